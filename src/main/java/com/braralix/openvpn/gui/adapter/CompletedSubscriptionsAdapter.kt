/*
 * Shows a list of Key objects as RecyclerView rows. Each row is inflated from
 * item_completed_subscriptions and wrapped in a CompletedSubscriptionsViewHolder, and the row
 * count follows the size of items.
 */
package com.braralix.openvpn.gui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braralix.openvpn.R
import com.braralix.vpn.billing.model.restore.Key
import java.util.ArrayList

class CompletedSubscriptionsAdapter (
    val items: ArrayList<Key>,
    val context: Context
) : RecyclerView.Adapter<CompletedSubscriptionsViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CompletedSubscriptionsViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView, which attaches the view itself.
        return CompletedSubscriptionsViewHolder(layoutInflater.inflate(R.layout.item_completed_subscriptions, viewGroup, false))
    }

    override fun onBindViewHolder(completedKeysViewHolder: CompletedSubscriptionsViewHolder, position: Int) {
        val keyItem: Key = items[position]
    }
}
