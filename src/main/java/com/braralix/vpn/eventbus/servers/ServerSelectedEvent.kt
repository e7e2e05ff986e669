package com.braralix.vpn.eventbus.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

import org.apache.commons.lang3.builder.k0_2

/**
 * server is nullable, so receivers must handle a null selection.
 */
class ServerSelectedEvent(val server: NewConfigurationServersEntity?) {

    override fun toString(): String {
        return k0_2.L0(this)
    }
}
