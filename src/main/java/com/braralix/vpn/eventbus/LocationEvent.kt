/*
 * Event object that carries a country name, which may be null.
 */
package com.braralix.vpn.eventbus

data class LocationEvent(
    val country: String?
)
