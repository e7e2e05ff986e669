/*
 * Holds one speed-test server's location and address; only isTesting and speed can change, and the
 * ping figures default to null.
 */
package com.braralix.vpn.models

data class SpeedTestServerItem(
    val city: String,
    val country: String,
    val countryCode: String,
    val code: String,
    val serverIp: String,
    val port: String,
    var isTesting: Boolean = false,
    val minPing: Float? = null,
    val maxPing: Float? = null,
    val avgPing: Float? = null,
    var speed: Double? = null,
)
