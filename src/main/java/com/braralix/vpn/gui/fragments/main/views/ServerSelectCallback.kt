/*
 * Passes the chosen server to onServerSelected and then closes the servers sheet, running both
 * steps in that order on every call.
 */
package com.braralix.vpn.gui.fragments.main.views

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

class ServerSelectCallback(
    val onServerSelected: (NewConfigurationServersEntity) -> Unit,
    val closeServersSheet: () -> Unit
) : (NewConfigurationServersEntity) -> Unit {
    override fun invoke(it: NewConfigurationServersEntity) {
        onServerSelected(it)
        closeServersSheet()
    }
}
