/*
 * Defines the Room table "config_table_new", where each row describes one server and its endpoints
 * for several protocols, keyed by idConfig. getRandomPriority picks the priority stored for one
 * protocol and falls back to the shared randomPriority when that protocol has none. toString
 * prints a one-line summary of the main addresses.
 */
package com.braralix.vpn.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room maps each constructor parameter to the named column. Only ipSecIp and isSelected are var,
 * so they are the only fields that can change after a row is loaded.
 */
@Entity(tableName = "config_table_new")
data class NewConfigurationServersEntity(
    @PrimaryKey
    @ColumnInfo(name = "id_config") val idConfig: Long,
    @ColumnInfo(name = "country_code") val countryCode: String,
    @ColumnInfo(name = "lan_ip") val lanIp: String,
    @ColumnInfo(name = "country_name_en") val countryNameEn: String?,
    @ColumnInfo(name = "country_name_ru") val countryNameRu: String?,
    @ColumnInfo(name = "id_service_tun") val idServiceTun: Long?,
    @ColumnInfo(name = "ip_tun") val ipTun: String?,
    @ColumnInfo(name = "ip_sec_ip") var ipSecIp: String?,
    @ColumnInfo(name = "port_tun") val portTun: Long?,
    @ColumnInfo(name = "subnet_tun") val subnetTun: String?,
    @ColumnInfo(name = "tease") val tease: String?,
    @ColumnInfo(name = "random_priority") val randomPriority: Int,
    @ColumnInfo(name = "ip_test") val ipTest: String,
    @ColumnInfo(name = "port_test") val portTest: Int,
    @ColumnInfo(name = "tls_crypt") val tlsCrypt: String?,
    @ColumnInfo(name = "tls_crypt_v2") val tlsCryptV2: String?,
    @ColumnInfo(name = "udp_id") val udpId: Long?,
    @ColumnInfo(name = "udp_ip") val udpIp: String?,
    @ColumnInfo(name = "udp_port") val udpPort: Long?,
    @ColumnInfo(name = "udp_subnet") val udpSubnet: String?,
    @ColumnInfo(name = "udp_tls_crypt") val udpTlsCrypt: String?,
    @ColumnInfo(name = "udp_tls_crypt_v2") val udpTlsCryptV2: String?,
    @ColumnInfo(name = "obf_key") val obfKey: String?,
    @ColumnInfo(name = "obf_port") val obfPort: String?,

    // WSS протокол
    @ColumnInfo(name = "wss_addr") val wssAddr: String?,
    @ColumnInfo(name = "wss_host") val wssHost: String?,
    @ColumnInfo(name = "wss_sni") val wssSni: String?,
    @ColumnInfo(name = "wss_self_signed") val wssSelfSigned: Boolean,
    @ColumnInfo(name = "wss_url") val wssUrl: String?,

    // WireGuard
    @ColumnInfo(name = "ip_wg") val ipWg: String?,
    @ColumnInfo(name = "port_wg") val portWg: String?,
    @ColumnInfo(name = "wg_random_priority") val wgRandomPriority: Int?,

    // Приоритеты для IKEv2, TCP, UDP
    @ColumnInfo(name = "ikev_random_priority") val ikevRandomPriority: Int?,
    @ColumnInfo(name = "tcp_random_priority") val tcpRandomPriority: Int?,
    @ColumnInfo(name = "udp_random_priority") val udpRandomPriority: Int?,
    @ColumnInfo(name = "is_selected") var isSelected: Boolean = false,
    @ColumnInfo(name = "signal") val signal: Int?,
    @ColumnInfo(name = "version") val version: String?

) {
    /**
     * Получает приоритет для нужного протокола
     * (1 - TCP, 2 - UDP, 3 - IKEv2, 4 - WireGuard)
     */
    fun getRandomPriority(priorityType: Int): Int {
        // The codes are 1 for TCP, 2 for UDP, 3 for IKEv2 and 4 for WireGuard. Any other code
        // returns randomPriority unchanged.
        return when (priorityType) {
            1 -> {
                // A null protocol priority falls back to the general one. For example,
                // tcpRandomPriority = null and randomPriority = 5 returns 5.
                tcpRandomPriority ?: randomPriority
            }

            3 -> {
                // Unlike the other branches, IKEv2 also treats -9999 like null. For example,
                // ikevRandomPriority = -9999 and randomPriority = 7 returns 7, while 3 returns 3.
                if(ikevRandomPriority == null || ikevRandomPriority == -9999 )  randomPriority  else ikevRandomPriority!!

            }

            2 -> {
                udpRandomPriority ?: randomPriority
            }

            4 -> {
                 wgRandomPriority ?: randomPriority
            }

            else -> randomPriority
        }
    }

    override fun toString(): String {
        return "Server(id=$idConfig, country=$countryCode/$countryNameEn, " +
                "tun=$ipTun:$portTun, udp=$udpIp:$udpPort, wg=$ipWg:$portWg, ikev2=$ipSecIp, signal=${signal}, version=${version})"
    }


}
