/*
 * Binds per-country server groups into list rows and reports row or chevron taps to the shared
 * item listener. At bind time two flags on each group are derived from its servers: enabled is
 * raised when any server is enabled, and premium is lowered by the access-session and tease
 * checks. Clicks find their item again through the holder's current position instead of the bound
 * position.
 */
package com.braralix.vpn.gui.adapters.server

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.basemodule.gui.adapter.BaseDiffUtilCallback
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.databinding.ItemServersGroupByCountryBinding
import com.braralix.openvpn.models.ServersGroupByCountry
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.RecyclerViewDiffUtilCallback

import java.lang.ref.WeakReference

/**
 * Each row is one ServersGroupByCountry; the diff callback passed in is only applied once the
 * first view holder is created.
 */
class ServersByCountryRvAdapter(callback: RecyclerViewDiffUtilCallback) :
        BaseRecyclerListAdapter<ServersGroupByCountry, ServersByCountryRvAdapter.ServersGroupByCountryViewHolder>() {
    private val callback: RecyclerViewDiffUtilCallback

    init {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServersGroupByCountryViewHolder {
        // Runs on every holder creation, so the same callback is set again each time; the cast
        // throws if the callback is not a BaseDiffUtilCallback.
        setDiffUtilCallback(callback as BaseDiffUtilCallback)
        val inflater = LayoutInflater.from(parent.context)
        // The strong local reference is still held, so get() returns the inflater here.
        val layoutInflater: LayoutInflater? = WeakReference(inflater).get()
        val binding = ItemServersGroupByCountryBinding.inflate(layoutInflater!!, parent, false)
        return ServersGroupByCountryViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ServersGroupByCountryViewHolder, position: Int) {
        holder.mBinding?.setServersGroup(getItem(position))

        holder.mBinding?.serversGroup?.servers?.let { servers ->
            for (server in servers) {
                // Stops at the first enabled server. For servers [disabled, enabled], the flag is
                // raised on the second pass. The flag is never lowered here, so a group with no
                // enabled server keeps its earlier value.
                if (ServersManager.isEnabledStatus(holder.mBinding!!.root.context, server.idConfig)) {
                    holder.mBinding?.serversGroup?.isEnabledServers?.set(true)
                    break
                }
            }

            // Premium flag is cleared without an access session, or once a server without a tease is found
            for (server in servers) {
                // The session is checked once per server. Without a session the flag is cleared on
                // every pass, because this branch does not break. An empty server list leaves both
                // flags untouched.
                if (holder.mBinding?.root?.context?.let { ctx -> Settings.from(ctx)?.isAccessSession() } != true) {
                    holder.mBinding?.serversGroup?.isPremiumServers?.set(false)
                } else {
                    if ((server.tease.isNullOrEmpty())) {
                        holder.mBinding?.serversGroup?.isPremiumServers?.set(false)
                        break
                    }
                }
            }
        }

        holder.mBinding?.root?.setOnClickListener {
            System.out.println("onbindviewholder")
            // The item is looked up when the click happens, using the holder's current position.
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter item, so the tap is
            // dropped.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mOnItemClickListener.onItemClick(getItem(currentPosition), it)
        }
        // The chevron reports to the same listener as the row and also logs an analytics event
        // tagged with the item's country code.
        holder.mBinding?.imageViewChevron?.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(currentPosition)
            mOnItemClickListener.onItemClick(item, it)
            AppsFlyerEventHelper.onMenuItemClick(
                holder.mBinding!!.root.context,
                "Manually selected server " + item.countryCode
            )
        }
    }

    inner class ServersGroupByCountryViewHolder(itemView: View) :

        RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the view has no data-binding layout, which is why every use is null-safe.
         */
        val mBinding: ItemServersGroupByCountryBinding? =
            DataBindingUtil.bind(itemView)

    }
}
