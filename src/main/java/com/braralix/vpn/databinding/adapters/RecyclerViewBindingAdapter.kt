/*
 * Binding adapters that pass list data and select-all state on to a RecyclerView's adapter. Each
 * call does nothing unless the adapter already set on the view has the expected type, so the
 * adapter must be attached before the binding runs.
 */
package com.braralix.vpn.databinding.adapters

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.BaseRecyclerAdapter
import com.braralix.vpn.gui.adapters.SelectableAdapter

object RecyclerViewBindingAdapter {
    @JvmStatic
    @BindingAdapter("data")
    fun <M> data(recyclerView: RecyclerView, data: Collection<M>) {
        val adapter = recyclerView.adapter
        if (adapter is BaseRecyclerAdapter) {
            adapter.setItems(data)
        }
    }

    @JvmStatic
    @BindingAdapter("selectAll")
    fun selectAll(recyclerView: RecyclerView, selectAll: Boolean) {
        val adapter = recyclerView.adapter
        if (adapter is SelectableAdapter<*>) {
            if (selectAll) {
                adapter.selectAll()
            } else {
                adapter.deselectAll()
            }
        }
    }
}
