/*
 * Carries the chosen server entry, which may be null, as an event whose string form lists its
 * fields by reflection.
 */
package com.braralix.vpn.eventbus.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class ServerSelectedEvent(val server: NewConfigurationServersEntity?) {

    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
