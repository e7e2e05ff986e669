/*
 * Binds a last-used server to its row: the row shows the server's city name, and a tap turns off
 * automatic server choice and posts the chosen server on the default event bus.
 */
package com.braralix.vpn.databinding.adapters

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.bus.events.servers.ServerSelectedEvent
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.settings.Settings

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

object LastUsedServersDataBindingAdapter {
    @JvmStatic
    @BindingAdapter("lastUsedServersSelected")
    fun lastUsedServersSelected(view: View, server: ConfigurationServersEntity?) {
        // Drops any old listener first, so a reused view bound to null cannot still post an
        // earlier server.
        view.setOnClickListener(null)
        if (server == null) {
            Timber.e("ConfigurationServersEntity cannot be null")
            return
        }

        view.setOnClickListener {
            // Removes itself so repeated taps post the selection only once.
            view.setOnClickListener(null)
            Settings.from(it.context)?.getServers()?.autoSelectServer = false
            EventBus.getDefault().post(ServerSelectedEvent(server))
        }
    }

    @JvmStatic
    @BindingAdapter("lastUsedServersShowCountryName")
    fun lastUsedServersShowCountryName(view: TextView, server: ConfigurationServersEntity?) {
        // Cleared first so a null server leaves no stale name.
        view.text = ""

        if (server == null) {
            Timber.e("ServerItem cannot be null")
            return
        }

        view.text = ServersManager.fetchCityName(server)
    }
}
