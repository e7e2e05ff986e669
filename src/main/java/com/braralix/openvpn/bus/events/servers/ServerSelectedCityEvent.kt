/*
 * Event object that carries a non-null server entity and prints its fields through reflection.
 */
package com.braralix.openvpn.bus.events.servers

import com.braralix.vpn.models.db.NewConfigurationServersEntity
import org.apache.commons.lang3.builder.ReflectionToStringBuilder

@Suppress("unused")
class ServerSelectedCityEvent(val server: NewConfigurationServersEntity) {
    override fun toString(): String = ReflectionToStringBuilder.toString(this)
}
