/*
 * Lists apps with their label, package name, icon and a checkbox showing whether the package name
 * is in allowedApps. Each bind hands the item and the shared allowedApps list to the holder. A
 * checkbox click edits that same list in place and saves it through Settings, so later binds read
 * the updated state.
 */
package com.braralix.openvpn.gui.adapter

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braralix.openvpn.R
import com.braralix.vpn.settings.Settings

import timber.log.Timber

/**
 * allowedApps is held by reference and changed in place by checkbox clicks, so it is the live
 * selection for every row.
 */
class AllowedAppsAdapter(
        val items: ArrayList<ApplicationInfo>,
        val clickListener: (ApplicationInfo) -> Unit,
        val context: Context,
        val allowedApps: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder
            = AllowedAppsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_appinfo, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as AllowedAppsViewHolder).bindItem(items[position], context, clickListener, allowedApps).also {
                // Holders are recycled, and bindItem only ever sets the box to true, so it is
                // cleared first; otherwise a row reused from a ticked app would stay ticked.
                holder.chbAppAllowed.isChecked = false
                if (allowedApps.contains(holder.tvPackageName.text)) {
                    holder.chbAppAllowed.isChecked = true
                }
            }

    override fun getItemCount(): Int = items.size

    class AllowedAppsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvAppname: TextView = itemView.findViewById(R.id.tvAppName)
        val ivAppIcon: ImageView = itemView.findViewById(R.id.ivAppIcon)
        val tvPackageName: TextView = itemView.findViewById(R.id.tvPackageName)
        val chbAppAllowed: CheckBox = itemView.findViewById(R.id.chbAppAllowed)

        /**
         * A new click listener is attached on every bind, replacing the one left from the row's
         * previous app.
         */
        fun bindItem(appItem: ApplicationInfo, context: Context, clickListener: (ApplicationInfo) -> Unit, allowedApps: ArrayList<String>) {
            val packageManager = context.packageManager
            val settings = Settings.from(context)
            tvAppname.text = appItem.loadLabel(packageManager).toString()
            tvPackageName.text = appItem.packageName
            ivAppIcon.setImageDrawable(appItem.loadIcon(packageManager))
            Timber.d("appName: %s", appItem.name)
            if (allowedApps.contains(appItem.packageName)) {
                chbAppAllowed.isChecked = true
            }
            // The listener runs after the box has toggled, so isChecked is the new state: ticking
            // adds the package name and unticking removes one occurrence of it.
            chbAppAllowed.setOnClickListener {
                when {
                    chbAppAllowed.isChecked -> allowedApps.add(appItem.packageName)
                    else -> allowedApps.remove(appItem.packageName)
                }

                // When Settings.from yields null, the list changes only in memory and is not
                // saved.
                settings?.saveAllowedApps(allowedApps)
            }

        }
    }

}
