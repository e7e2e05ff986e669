/*
 * Mirrors a VpnClient state into the session's lastConnectionStatus and tells ConnectionTimer
 * whether the tunnel is up. Only CONNECTED reports the tunnel up. Every other state reports it
 * down.
 */
package com.braralix.vpn.domain.connection

import com.braralix.core.VpnClient
import com.braralix.vpn.connection.ConnectionTimer
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.settings.Settings

object SessionStateMirror {

    fun apply(settings: Settings, state: VpnClient.State) {
        when (state) {
            is VpnClient.State.CONNECTING ->
                settings.getSession().lastConnectionStatus = LastConnectionStatus.Connecting

            is VpnClient.State.CONNECTED -> {
                settings.getSession().lastConnectionStatus = LastConnectionStatus.Connected
                // onTunnelUp is reached only from CONNECTED.
                ConnectionTimer.onTunnelUp(settings)
            }

            VpnClient.State.DISABLED -> {
                settings.getSession().lastConnectionStatus = LastConnectionStatus.Disabled
                ConnectionTimer.onTunnelDown(settings)
            }

            else -> ConnectionTimer.onTunnelDown(settings)
        }
    }
}
