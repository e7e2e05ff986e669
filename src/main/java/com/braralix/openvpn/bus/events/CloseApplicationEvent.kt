/*
 * Event object carrying a single isClose flag.
 */
package com.braralix.openvpn.bus.events

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class CloseApplicationEvent(val isClose: Boolean) {
    override fun toString(): String {
        // Builds the text by reflection, so it lists isClose and its value.
        return ReflectionToStringBuilder.toString(this)
    }
}
