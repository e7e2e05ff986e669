/*
 * Shows countries whose servers can each be picked, with one nested list of city entries per
 * country row. Selection lives in the observable isSelected flags on the models. Toggling a city
 * entry updates its country's flag to match whether every entry is now selected, and
 * applySelection pushes a country's flag down to all of its servers. getServersBy then gathers the
 * server entities from every country whose flag matches the requested state.
 */
package com.braralix.vpn.gui.adapters.server

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.example.basemodule.gui.adapter.RecyclerCollectionAdapter
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ItemServerByCountrySelectableBinding
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.vpn.gui.decorators.HideDividerItemDecoration
import com.braralix.vpn.models.ServerByCitySelectable
import com.braralix.vpn.models.ServerByCountrySelectable

import java.lang.ref.WeakReference

class ServersByCountrySelectableRvAdapter: BaseRecyclerListAdapter<ServerByCountrySelectable, ServersByCountrySelectableRvAdapter.ServerByCountrySelectableViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServerByCountrySelectableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutInflater: LayoutInflater? = WeakReference(inflater).get()
        val binding = ItemServerByCountrySelectableBinding.inflate(layoutInflater!!, parent, false)


        return ServerByCountrySelectableViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ServerByCountrySelectableViewHolder, position: Int) {
        // Reads straight from the backing list, so the position must be valid for mList.
        holder.binding?.model = mList.get(position)

        holder.binding?.recyclerViewServers.let {
            if(it != null){
                // Adds a decoration and a fresh nested adapter on each bind of this row.
                it.addItemDecoration(HideDividerItemDecoration(false, R.id.divider))

                val mAdapter = ServersByCitySelectableRvAdapter()

                mAdapter.setOnItemClickListener(object : RecyclerCollectionAdapter.OnItemClickListener {
                    override fun onItemClick(item: Any?) {
                        (item as ServerByCitySelectable).let { server ->
                            if (mAdapter.isSelected(server)) {
                                mAdapter.deselect(server)
                            } else {
                                mAdapter.select(server)
                            }
                            holder.binding?.model?.let { serversByCountry ->
                                serversByCountry.isSelected?.set(mAdapter.isAllItemsAreSelected())
                            }
                        }
                    }

                    override fun onItemClick(view: View) {

                    }

                    override fun onItemClick(item: Any?, view: View) {


                    }
                })
                it.adapter = mAdapter

            }
        }

        // The checkbox, the whole row and the chevron all pass the same model upward. The listener
        // tells them apart by the view it receives.
        holder.binding?.checkBoxInclude?.let {
            it.setOnClickListener { view ->
                mOnItemClickListener.onItemClick(holder.binding?.model, view)
            }
        }

        holder.binding?.parentLayout?.let {
            it.setOnClickListener { view ->
                mOnItemClickListener.onItemClick(holder.binding?.model, view)
            }
        }

        holder.binding?.imageViewChevron?.let {
            it.setOnClickListener { view ->
                mOnItemClickListener.onItemClick(holder.binding?.model, view)
            }
        }
    }

    /**
     * A null flag changes nothing. Otherwise every server in the country is set to match it.
     */
    fun applySelection(model: ServerByCountrySelectable) {
        model.isSelected?.get()
            ?.let { isSelected -> if (isSelected) selectItem(model) else deselectItem(model) }
    }

    fun selectItem(model: ServerByCountrySelectable) {
        model.servers.forEach { it.isSelected.set(true) }
    }

    fun deselectItem(model: ServerByCountrySelectable) {
        model.servers.forEach { it.isSelected.set(false) }
    }

    /**
     * Flattens all countries in list order. For example, if A has s1 selected and s2 not, and B
     * has s3 selected, the default call returns [s1, s3] as entities, while false returns [s2].
     */
    fun getServersBy(isSelected: Boolean = true): List<ConfigurationServersEntity> {
        val selectedServers = mutableListOf<ConfigurationServersEntity>()

        mList.forEach {  serversByCountry ->
            selectedServers.addAll(serversByCountry.servers.filter { isSelected == it.isSelected.get() }.map { it.server })
        }

        return selectedServers
    }

    /**
     * binding is null when the item view carries no data-binding layout.
     */
    inner class ServerByCountrySelectableViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding: ItemServerByCountrySelectableBinding? =
            DataBindingUtil.bind(itemView)
    }
}
