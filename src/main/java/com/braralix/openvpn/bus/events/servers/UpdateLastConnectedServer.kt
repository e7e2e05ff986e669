/*
 * Event object that carries one boolean flag, printed through reflection in toString.
 */
package com.braralix.openvpn.bus.events.servers

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

@Suppress("unused")
class UpdateLastConnectedServer(val isUpdated:Boolean) {
    override fun toString(): String = ReflectionToStringBuilder.toString(this)
}
