/*
 * Event reporting the device IP lookup state; ipAddress and location default to null when omitted.
 */
package com.braralix.vpn.eventbus

/**
 * Событие определения IP-адреса устройства
 **/
data class IpAddressEvent(
    val state: State,
    val ipAddress: String? = null,
    val location: String? = null
) {

    enum class State {
        CHECKING,
        RECEIVED,
        UNAVAILABLE;

        /**
         * True only for RECEIVED.
         */
        val isReceived: Boolean
            get() = this == RECEIVED
    }
}
