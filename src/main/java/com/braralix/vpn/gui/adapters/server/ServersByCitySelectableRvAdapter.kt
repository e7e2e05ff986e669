/*
 * Lists ServerByCitySelectable models and implements SelectableAdapter by reading and writing each
 * model's own isSelected flag, so the selection state lives in the models rather than in the
 * adapter. A click on the row or on its checkbox only reports the bound model to
 * mOnItemClickListener; the adapter does not change the flag on click. selectAll and deselectAll
 * set the flag on every model in mList and make no notify call here.
 */
package com.braralix.vpn.gui.adapters.server

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.databinding.ItemServerByCitySelectableBinding
import com.braralix.vpn.gui.adapters.SelectableAdapter
import com.braralix.vpn.models.ServerByCitySelectable
import java.lang.ref.WeakReference

class ServersByCitySelectableRvAdapter : BaseRecyclerListAdapter<ServerByCitySelectable, ServersByCitySelectableRvAdapter.ServersByCitySelectableViewHolder>(), SelectableAdapter<ServerByCitySelectable> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServersByCitySelectableViewHolder {
        val inflater = WeakReference(LayoutInflater.from(parent.context)).get()
        val binding = ItemServerByCitySelectableBinding.inflate(inflater!!, parent, false)
        return ServersByCitySelectableViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ServersByCitySelectableViewHolder, position: Int) {
        holder.binding?.model = mList[position]
        // Both listeners read holder.binding.model when the click happens, so they report whatever
        // model the row shows at that moment.
        holder.binding?.checkBoxInclude?.setOnClickListener { mOnItemClickListener.onItemClick(holder.binding.model) }
        holder.binding?.root?.setOnClickListener { mOnItemClickListener.onItemClick(holder.binding.model) }
    }

    /**
     * Stops at the first unselected model. An empty list returns true.
     */
    fun isAllItemsAreSelected(): Boolean {
        mList.forEach { if (!isSelected(it)) return false }
        return true
    }

    override fun isSelected(model: ServerByCitySelectable): Boolean {
        // The selection is read straight from the model, so the adapter keeps no selection state
        // of its own.
        return model.isSelected.get()
    }

    override fun select(model: ServerByCitySelectable) {
        model.isSelected.set(true)
    }

    override fun deselect(model: ServerByCitySelectable) {
        model.isSelected.set(false)
    }

    override fun selectAll() {
        mList.forEach { select(it) }
    }

    override fun deselectAll() {
        mList.forEach { deselect(it) }
    }

    inner class ServersByCitySelectableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ItemServerByCitySelectableBinding>(itemView)
    }
}
