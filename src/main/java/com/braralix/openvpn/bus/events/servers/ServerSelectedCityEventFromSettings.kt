/*
 * Holds one non-null server configuration entity. Its toString uses reflection to print every
 * field, including the server.
 */
package com.braralix.openvpn.bus.events.servers

import com.braralix.openvpn.entities.ConfigurationServersEntity

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class ServerSelectedCityEventFromSettings constructor(
    val server: ConfigurationServersEntity

) {
    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
