/*
 * Shows ConfigurationServersEntity items in a RecyclerView. Each row is inflated from the
 * ItemLastUsedServersBinding layout, and the view holder looks the binding up again from the row's
 * root view, so binding a row only sets that position's entity as the layout model.
 */
package com.braralix.vpn.gui.adapters.server

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.databinding.ItemLastUsedServersBinding
import com.braralix.openvpn.entities.ConfigurationServersEntity
import java.lang.ref.WeakReference

class LastUsedServersRvAdapter : BaseRecyclerListAdapter<ConfigurationServersEntity, LastUsedServersRvAdapter.LastUsedServersViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastUsedServersViewHolder {
        val inflater = WeakReference(LayoutInflater.from(parent.context)).get()
        val binding = ItemLastUsedServersBinding.inflate(inflater!!, parent, false)
        return LastUsedServersViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: LastUsedServersViewHolder, position: Int) {
        // The safe call skips the assignment when no binding was found for the row.
        holder.mBinding?.model = mList[position]
    }

    inner class LastUsedServersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns the binding already attached to the inflated root, the one
         * created in onCreateViewHolder.
         */
        val mBinding = DataBindingUtil.bind<ItemLastUsedServersBinding>(itemView)
    }
}
