package com.braralix.vpn.utils

import com.google.gson.annotations.SerializedName

/**
 * Формат JSON:
 * [
 *   {"app": "com.package.name", "trafficThrough": false},  // bypass — идёт мимо VPN
 *   {"app": "com.package.name", "trafficThrough": true}    // принудительно через VPN
 * ]
 *
 * trafficThrough: false = bypass (мимо VPN, прямое подключение)
 * trafficThrough: true = принудительный VPN
 */
data class BypassAppEntry(
    @SerializedName("app") val app: String,
    @SerializedName("trafficThrough") val trafficThrough: Boolean
)
