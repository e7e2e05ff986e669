/*
 * Carries a list of server configuration entities that may be null. toString prints the field by
 * reflection, showing the list or a null marker.
 */
package com.braralix.openvpn.bus.events.servers

import com.braralix.openvpn.entities.ConfigurationServersEntity

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class ServerSelectOptimalFromListEvent constructor(
    val servers: ArrayList<ConfigurationServersEntity>?
) {
    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
