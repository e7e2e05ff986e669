/*
 * Writes the chosen server into settings, drops an active connection so the new choice applies,
 * then refreshes the selected server state; a type other than 1 or 2 only does the last two steps.
 */
package com.braralix.vpn.viewmodel.main

import com.braralix.core.VpnClient
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.getServers

/**
 * Applies the server choice for [type] (1: the server picked for replacement,
 * 2: auto-select) and reconnects if currently connected.
 */
internal suspend fun MainConnectionViewModel.runReplacement(type: Int) {
    when (type) {
        1 -> {
            val picked = _replaceServerState.value
            // With no picked server the stored id falls back to 0.
            mSettings.getServers().selectedServerId = picked?.idConfig ?: 0L
        }

        2 -> {
            mSettings.getServers().autoSelectServer = true
            val firstServer: NewConfigurationServersEntity? = newServersManager.getFirstServer()
            newServersManager.setSelectedServer(firstServer?.idConfig ?: 0L)
        }
    }

    // Only a connected tunnel is torn down; any other state goes straight to the refresh.
    if (_vpnState.value is VpnClient.State.CONNECTED) {
        disconnectFromVpn("reconnect")
    }

    refreshSelectedServer()
}
