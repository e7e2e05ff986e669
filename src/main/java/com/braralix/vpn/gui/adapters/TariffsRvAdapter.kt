/*
 * Shows a list of VpnItem tariffs as data-bound cards in a RecyclerView, reading the items from
 * mList in BaseRecyclerListAdapter. Both card buttons pass the bound item to the single callback
 * set by setOnItemClickListener, and two read-only properties give positions that a caller can
 * scroll to.
 */
package com.braralix.vpn.gui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.api.purchases.pojo.VpnItem
import com.braralix.openvpn.databinding.ItemTariffCardBinding

import java.lang.ref.WeakReference

class TariffsRvAdapter : BaseRecyclerListAdapter<VpnItem, TariffsRvAdapter.TariffViewHolder>() {

    private var mListener: OnItemClickListener<VpnItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val layoutInflater: WeakReference<LayoutInflater> = WeakReference(LayoutInflater.from(parent.context))
        val binding: ItemTariffCardBinding = ItemTariffCardBinding.inflate(layoutInflater.get()!!, parent, false)
        val view: View = binding.root
        return TariffViewHolder(view)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val model = mList[position]
        val binding = holder.binding

        // The listeners read the model from the binding at click time, so a recycled holder
        // reports the item it was bound to last.
        binding?.model = model
        holder.binding?.buttonBuyTariff?.setOnClickListener {
            mListener?.onItemClick(holder.binding!!.model!!)
        }

        holder.binding?.buttonOpenSite?.setOnClickListener {
            mListener?.onItemClick(holder.binding!!.model!!)
        }
    }

    val lastPosition: Int
        get() = mList.indices.last
    val profitableTariffPosition: Int
        get() = findProfitableTariff()

    private fun findProfitableTariff(): Int {
        if (mList.isEmpty()) {
            return -1
        }

        // Returns the index just after the first item that has a bgColor, so it returns 2 when
        // item 1 has one, and -1 when there is none.
        for (i in mList.indices) {
            if (mList[i].additionalInfo?.bgColor != null) {
                return i + 1
            }
        }

        return -1
    }

    /**
     * Wraps the Kotlin lambda in an OnItemClickListener, replacing any earlier callback.
     */
    fun setOnItemClickListener(clickCallback: (VpnItem) -> Unit) {
        mListener = object : OnItemClickListener<VpnItem> {
            override fun onItemClick(model: VpnItem) {
                clickCallback.invoke(model)
            }
        }
    }

    inner class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemTariffCardBinding? = DataBindingUtil.bind(itemView)
    }

    interface OnItemClickListener<M> {
        fun onItemClick(model: M)
    }
}
