/*
 * Selects a server and then closes the servers sheet, in that order, on every call.
 */
package com.braralix.vpn.gui.fragments.main.views

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

class ServerListSelectCallback(
    val onServerSelected: (NewConfigurationServersEntity) -> Unit,
    val closeServersSheet: () -> Unit
) : (NewConfigurationServersEntity) -> Unit {
    override fun invoke(server: NewConfigurationServersEntity) {
        // If onServerSelected throws, closeServersSheet is never reached.
        onServerSelected(server)
        closeServersSheet()
    }
}
