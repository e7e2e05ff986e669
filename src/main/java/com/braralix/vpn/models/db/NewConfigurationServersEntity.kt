/*
 * One server entry of a configuration, holding addresses, ports and keys for several connection
 * transports plus a shared priority and optional per-transport priorities, between which
 * getRandomPriority picks by a numeric connection type.
 */
package com.braralix.vpn.models.db

/**
 * Only ipSecIp and isSelected are var; generated equals and copy include isSelected, so entries
 * differing only in selection compare unequal.
 */
data class NewConfigurationServersEntity(
    val idConfig: Long,
    val countryCode: String,
    val lanIp: String,
    val countryNameEn: String?,
    val countryNameRu: String?,
    val idServiceTun: Long?,
    val ipTun: String?,
    var ipSecIp: String?,
    val portTun: Long?,
    val subnetTun: String?,
    val tease: String?,
    val randomPriority: Int,
    val ipTest: String,
    val portTest: Int,
    val tlsCrypt: String?,
    val tlsCryptV2: String?,
    val udpId: Long?,
    val udpIp: String?,
    val udpPort: Long?,
    val udpSubnet: String?,
    val udpTlsCrypt: String?,
    val udpTlsCryptV2: String?,
    val obfKey: String?,
    val obfPort: String?,
    val wssAddr: String?,
    val wssHost: String?,
    val wssSni: String?,
    val wssSelfSigned: Boolean,
    val wssUrl: String?,
    val ipWg: String?,
    val portWg: String?,


    val wgRandomPriority: Int?,
    val ikevRandomPriority: Int?,
    val tcpRandomPriority: Int?,
    val udpRandomPriority: Int?,
    var isSelected: Boolean = false,
    val signal: Int?,

    val version: String?
) {

    // Per-protocol priority, falling back to the common one; -9999 marks an unset IKEv2 priority
    fun getRandomPriority(connectionType: Int): Int{
        // Example: type 2 with udpRandomPriority null and randomPriority 5 returns 5; types
        // outside 1 to 4 always return randomPriority.
        return when(connectionType){
            1 -> tcpRandomPriority ?: randomPriority
            2 -> udpRandomPriority ?: randomPriority
            3 -> {
                // An elvis operator alone would pass -9999 through, so the sentinel is checked
                // explicitly.
                if (ikevRandomPriority == null || ikevRandomPriority==-9999){
                    randomPriority
                }else{
                    ikevRandomPriority
                }
            }
            4 -> wgRandomPriority ?: randomPriority
            else -> randomPriority
        }
    }
}
