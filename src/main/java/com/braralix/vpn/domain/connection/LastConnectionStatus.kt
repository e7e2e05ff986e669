/*
 * Connection states with their stored strings; toString returns that string, so values round-trip
 * through of.
 */
package com.braralix.vpn.domain.connection

enum class LastConnectionStatus(val stored: String) {
    Connecting("CONNECTING"),
    Connected("CONNECTED"),
    Disabled("DISABLED"),
    Unknown(""),
    ;

    override fun toString() = stored

    companion object {
        /**
         * Null or unrecognized input yields Unknown instead of throwing.
         */
        fun of(stored: String?) = entries.find { it.stored == stored } ?: Unknown
    }
}
