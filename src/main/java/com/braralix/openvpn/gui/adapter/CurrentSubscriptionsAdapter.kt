/*
 * Lists Key items as subscription rows through KeyViewHolder.bindItem. Each bind receives the
 * adapter's context, the click callback, a divider flag and the account key, which is read once
 * from Settings at construction. A row's title counts months when its key has more than 30 days
 * and days otherwise. If the key is the stored account key, the row shows tvIsUsed instead of the
 * button. An activated key that has not expired gets its remaining days and a green use button.
 * Tapping the button hands the row's Key to clickListener.
 */
package com.braralix.openvpn.gui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braralix.openvpn.R
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.settings.Settings
import timber.log.Timber

class CurrentSubscriptionsAdapter(
    val items: ArrayList<Key>,
    val clickListener: (Key) -> Unit,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mPreferencesUtils: Settings? = Settings.from(context)
    /**
     * Read once, so later changes to the account key are not seen by this adapter. The !! throws
     * if Settings or its accountKey is null.
     */
    private var code: String = mPreferencesUtils?.accountKey!!
    /**
     * Shared adapter state that is recomputed before every bind, so it only holds for the bindItem
     * call right after.
     */
    private var showDivider: Boolean = true

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return KeyViewHolder(layoutInflater.inflate(R.layout.item_current_subscriptions, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The first row hides its divider so the list does not start with a separator.
        if (position == 0) showDivider = false else showDivider = true
        (holder as KeyViewHolder).bindItem(items[position], context, clickListener, showDivider, code)
    }

    class KeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(keyItem: Key, context: Context, clickListener: (Key) -> Unit, showDivider: Boolean, code: String) {

            // Epoch seconds, the same unit as activated and generated.
            val timestamp = System.currentTimeMillis() / 1000
            divider.visibility = if (showDivider) View.VISIBLE else View.GONE

            // Months are rounded from days / 30.5, so 90 days gives 2.95, shown as "3", and 31
            // days shows "1".
            if (keyItem.days > 30) {
                tvTitle.text = String.format(
                    context.getString(R.string.text_item_title_months),
                    keyItem.code,
                    String.format("%.0f", keyItem.days / 30.5f)
                )
            } else {
                // Up to 30 days the count uses a plural day form, so 7 gives the third form of
                // duration_in_days.
                tvTitle.text = String.format(context.getString(R.string.text_item_title_days), keyItem.code, keyDurationString(
                    keyItem.days, context.resources.getStringArray(R.array.duration_in_days)))
            }

            tvDate.text = getDateTime(keyItem.generated)

            // A zero activation time means the key was never activated, and then none of the
            // status views below are changed.
            if (keyItem.activated != 0L) {

                if (keyItem.code.toString() == code) {
                    btnStatus.visibility = View.GONE
                    tvIsUsed.visibility = View.VISIBLE
                }

                // Expiry in seconds minus now. With a 30 day key activated 2.5 days ago, this
                // leaves 27.5 days of seconds, which is positive.
                val total = keyItem.activated + keyItem.days * 86400 - timestamp
                if (total > 0) {
                    // Whole elapsed days are truncated by integer division, so 30 - 2 = 28 for the
                    // example above.
                    val days = (keyItem.days - (timestamp - keyItem.activated)/86400).toInt()

                    tvDescription.text = String.format(
                        context.getString(R.string.text_item_description),
                        getDateTime(keyItem.activated),
                        keyDurationString(days, context.resources.getStringArray(R.array.duration_in_days))
                    )

                    Timber.d("Days = %s", days)
                    btnStatus.background = setBackground(Color.parseColor("#79BC00"))
                    btnStatus.text = context.getString(R.string.text_btn_status_use)
                }
            }
            // The listener is set again on every bind, so a recycled holder reports its current
            // key.
            btnStatus.setOnClickListener { clickListener(keyItem) }
        }

        /**
         * Views are looked up once per holder, as property initializers.
         */
        val divider: TableRow = itemView.findViewById(R.id.divider)

        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        val tvDate: TextView = itemView.findViewById(R.id.tvDate)

        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)

        val btnStatus: Button = itemView.findViewById(R.id.btnStatus)

        val tvIsUsed: TextView = itemView.findViewById(R.id.tvIsUsed)

    }
}
