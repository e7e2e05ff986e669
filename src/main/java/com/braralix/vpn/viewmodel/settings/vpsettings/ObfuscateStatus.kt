package com.braralix.vpn.viewmodel.settings.vpsettings

/**
 * Active obfuscators and AWG version for the VPN settings. [awgVersion] defaults to `4`.
 */
data class ObfuscateStatus(
    val chameleon: Boolean,
    val tls1: Boolean,
    val tls2: Boolean,
    val ws: Boolean,
    val awgVersion: Int = 4
)
