/*
 * Binds a list of AllowedAppViewModel rows into a RecyclerView through data binding and turns the
 * rows' current isAllowed flags into a list of package names. Each view holder reads its binding
 * back from the inflated root view, and onBindViewHolder hands it the model at that position. The
 * allowed state therefore lives in the models, which fetchAllowedApps reads.
 */
package com.braralix.vpn.gui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.databinding.ItemAllowedAppBinding
import com.braralix.vpn.databinding.viewmodels.AllowedAppViewModel

import java.lang.ref.WeakReference

class AllowedAppsRvAdapter :
    BaseRecyclerListAdapter<AllowedAppViewModel, AllowedAppsRvAdapter.AllowedAppViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllowedAppViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemAllowedAppBinding = ItemAllowedAppBinding.inflate(
            WeakReference(inflater).get()!!, parent, false
        )
        // Only the root is passed on, and the holder recovers the same binding from it.
        return AllowedAppViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: AllowedAppViewHolder, position: Int) {
        // If the holder got no binding, the row is left without a model.
        holder.mBinding?.viewModel = mList[position]
    }

    /**
     * Returns the package names to let through. The first entry is always "com.braralix.openvpn",
     * followed by every model with isAllowed set, in list order. An empty list still gives that
     * one entry.
     */
    fun fetchAllowedApps(): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        list.add("com.braralix.openvpn")
        for (model in mList) {
            if (model.isAllowed.get()) {
                list.add(model.packageName)
            }
        }
        return list
    }

    inner class AllowedAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBinding: ItemAllowedAppBinding? = DataBindingUtil.bind(itemView)
    }
}
