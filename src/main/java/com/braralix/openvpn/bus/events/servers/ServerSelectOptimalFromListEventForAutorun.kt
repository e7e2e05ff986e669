/*
 * Has the same shape as the non-autorun list event: a nullable server list printed by reflection.
 * Only the class type tells the two apart.
 */
package com.braralix.openvpn.bus.events.servers

import com.braralix.openvpn.entities.ConfigurationServersEntity

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class ServerSelectOptimalFromListEventForAutorun constructor(
    val servers: ArrayList<ConfigurationServersEntity>?
) {
    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
