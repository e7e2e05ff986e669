/*
 * Event object that carries a server entity, which may be null, and prints its fields through
 * reflection.
 */
package com.braralix.openvpn.bus.events.servers

import com.braralix.vpn.models.db.NewConfigurationServersEntity
import org.apache.commons.lang3.builder.ReflectionToStringBuilder

@Suppress("unused")
class ServerSelectedEvent(val server: NewConfigurationServersEntity?) {
    override fun toString(): String = ReflectionToStringBuilder.toString(this)
}
