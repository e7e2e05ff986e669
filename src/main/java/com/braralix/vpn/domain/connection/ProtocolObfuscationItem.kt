package com.braralix.vpn.domain.connection

import com.google.gson.annotations.SerializedName

/**
 * Gson may leave these null if a JSON key is absent.
 */
data class ProtocolObfuscationItem(
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("obfuscation")
    val obfuscation: List<String>
)
