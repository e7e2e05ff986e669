/*
 * Holds one server's connection settings for several tunnel protocols as an immutable record,
 * apart from the mutable ipSecIp and isSelected. It derives a normalized country code and picks a
 * priority for a requested connection type, falling back to the shared randomPriority when the
 * type-specific value is absent.
 */
package com.braralix.vpn.models.db

data class RoomConfigurationServersEntity(
    val idConfig: Long = 0L,
    val countryCode: String = "",
    val lanIp: String = "",
    val countryNameEn: String = "",
    val countryNameRu: String = "",
    val idServiceTun: Long = 0,
    val ipTun: String = "",
    var ipSecIp: String = "",
    val portTun: Long = 0,
    val subnetTun: String = "",
    val tease: String = "",
    val randomPriority: Int = 0,
    val ipTest: String = "",
    val portTest: Int = 0,

    val tlsCrypt: String = "",
    val tlsCryptV2: String = "",

    val udpId: Long = 0,
    val udpIp: String = "e.m.p.t.y",
    val udpPort: Long = 0,
    val udpSubnet: String = "",
    val udpTlsCrypt: String = "",
    val udpTlsCryptV2: String = "",

    val obfKey: String = "e.m.p.t.y",
    val obfPort: String = "e.m.p.t.y",

    val wssAddr: String = "",
    val wssHost: String = "",
    val wssSni: String = "",
    val wssSelfSigned: Boolean = false,
    val wssUrl: String = "",

    val ipWg: String = "",
    val portWg: String = "",

    val wgRandomPriority: Int? = null,
    val ikevRandomPriority: Int? = null,
    val tcpRandomPriority: Int? = null,
    val udpRandomPriority: Int? = null,

    var isSelected : Boolean = false
) {

    /**
     * Recomputed on each read, so "UK" becomes "GB" while every other code, such as "DE", passes
     * through unchanged.
     */
    val countryCodeFixed: String get() {
        if (countryCode == "UK")
            return "GB"
        else
            return countryCode
    }

    // Connection types: 1 - TCP, 2 - UDP, 3 - IKEv2, 4 - WireGuard; -9999 marks an unset IKEv2 priority
    fun getRandomPriority(connectionType: Int): Int {
        return when (connectionType) {
            // The IKEv2 value counts as unset when it is null or -9999. For example, with
            // ikevRandomPriority -9999 and randomPriority 5, the result is 5.
            3 -> ikevRandomPriority.let { if (it == -9999) null else it } ?: randomPriority
            // The TCP, UDP and WireGuard branches fall back only on null, not on -9999.
            1 -> tcpRandomPriority ?: randomPriority
            2 -> udpRandomPriority ?: randomPriority
            4 -> wgRandomPriority ?: randomPriority
            else -> {
                // Unrecognized types such as 0 use the shared priority.
                randomPriority
            }
        }
    }
}
