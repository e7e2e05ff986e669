/*
 * Wraps one non-null server configuration entity. toString prints its fields by reflection, so
 * logs show the server's contents.
 */
package com.braralix.openvpn.bus.events.servers

import com.braralix.openvpn.entities.ConfigurationServersEntity

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class ServerAutorunSelectedEvent constructor(
    val server: ConfigurationServersEntity
) {
    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
