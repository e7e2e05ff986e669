/*
 * Turns a server-list response into database rows. parse first rewrites every teaser entry inside
 * the response itself. It then builds one row per entry through either the premium or the regular
 * path, and collects public-IP rows for non-premium entries only. A row that throws while being
 * built is dropped and its exception text goes to failures, so one bad entry does not stop the
 * rest.
 */
package com.braralix.vpn.data.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.network.dto.ItemEntity
import com.braralix.vpn.data.network.dto.OpenVpnEntity
import com.braralix.vpn.data.network.dto.ServersEntity
import com.braralix.vpn.data.network.dto.WssEntity

object ServerListParser {

    /**
     * Stored as ikevRandomPriority on regular rows whose entry has no IPsec service; premium rows
     * store null there instead.
     */
    private const val NO_IKEV_PRIORITY = -9999

    fun parse(response: ServersEntity): ParsedServerList {
        // Must run before the loop, because regular teaser rows and their IP rows are built from
        // the values it writes. The caller's response is changed in place.
        blankOutTeaserTunnels(response.items)
        val servers = mutableListOf<NewConfigurationServersEntity>()
        val ipEntries = mutableListOf<NewIpAddressEntity>()
        val failures = mutableListOf<String>()
        var premiumCount = 0

        for (entry in response.items) {
            // A null isPremiumServer takes the regular path.
            val config = if (entry.isPremiumServer == true) {
                // Counted before the row is built, so a premium entry whose row fails still adds
                // to premiumCount.
                premiumCount++
                premiumServer(entry, failures)
            } else {
                // IP rows are added before regularServer runs, so they remain even when that
                // entry's row fails. A teaser entry yields three rows here, each holding
                // EMPTY_PLACEHOLDER, because its publicIps were replaced.
                for (publicIp in entry.publicIps) {
                    ipEntries += NewIpAddressEntity(entry.id, publicIp)
                }
                regularServer(entry, failures)
            }
            // A null from either builder means that row failed, and nothing is added for it.
            config?.let { servers += it }
        }

        return ParsedServerList(servers, ipEntries, premiumCount, failures)
    }

    /**
     * Stands in for missing values: teaser public IPs, and ipSecIp when an entry has no IPsec
     * service.
     */
    private const val EMPTY_PLACEHOLDER = "e.m.p.t.y"

    // Teaser entries get a placeholder TCP tunnel and placeholder public IPs.
    private fun blankOutTeaserTunnels(items: List<ItemEntity>) {
        // A single list instance is shared by every teaser item.
        val placeholderIps = listOf(EMPTY_PLACEHOLDER, EMPTY_PLACEHOLDER, EMPTY_PLACEHOLDER)
        for (item in items) {
            // Any non-null tease marks a teaser, whatever its value; only a null tease skips the
            // entry.
            item.tease ?: continue
            val services = item.servicesEntity
            // Only tlsCrypt survives from the old TCP tunnel. The right side is evaluated before
            // the assignment, so it still reads the original. The endpoint is taken from httpd.
            // Positional: serviceId, ip, port, vpnSubnet, tlsCrypt, tlsCryptV2, obfKey, obfPort, wss.
            services.openVpnTun = OpenVpnEntity(
                0, testEndpointIp(item),
                testEndpointPort(item).toLong(), "empty",
                item.servicesEntity.openVpnTun.tlsCrypt,
                "", "", "",
                WssEntity(),
            )
            item.publicIps = placeholderIps
        }
    }

    private fun premiumServer(
        entry: ItemEntity,
        failures: MutableList<String>,
    ): NewConfigurationServersEntity? = try {
        // Premium rows keep identity, the IPsec address and the httpd endpoint. All tunnel fields
        // are blanked, and tease is always "true".
        NewConfigurationServersEntity(
            idConfig = entry.id,
            countryCode = entry.countryCode,
            lanIp = entry.lanIp,
            countryNameEn = entry.nameEn,
            countryNameRu = entry.nameRu,
            idServiceTun = 0,
            ipTun = "",
            ipSecIp = if (entry.servicesEntity.ipsecEntity == null) EMPTY_PLACEHOLDER
            else entry.servicesEntity.ipsecEntity.ip,
            portTun = 0,
            subnetTun = "",
            tease = true.toString(),
            randomPriority = 0,
            ipTest = testEndpointIp(entry),
            portTest = testEndpointPort(entry),
            tlsCrypt = "",
            tlsCryptV2 = "",
            udpId = 0,
            udpIp = "",
            udpPort = 0,
            udpSubnet = "",
            udpTlsCrypt = "",
            udpTlsCryptV2 = "",
            obfKey = "",
            obfPort = "",
            wssAddr = "",
            wssHost = "",
            wssSni = "",
            wssSelfSigned = false,
            wssUrl = "",
            ipWg = "",
            portWg = "",
            wgRandomPriority = null,
            ikevRandomPriority = null,
            tcpRandomPriority = null,
            udpRandomPriority = null,
            signal = 0,
            version = null,
        )
    } catch (e: Exception) {
        // This message differs from the one in the regular path, so the failures list shows which
        // builder threw.
        failures += "Exception while creating premium server config : $e"
        null
    }

    private fun regularServer(
        entry: ItemEntity,
        failures: MutableList<String>,
    ): NewConfigurationServersEntity? = try {
        // For a teaser entry, the tunnel fields read the placeholder set by blankOutTeaserTunnels.
        // ipTun and portTun hold the httpd endpoint, subnetTun is "empty", tlsCryptV2 is blank and
        // the wss fields come from a default WssEntity. UDP, WireGuard and xray fields are still
        // copied from the response.
        NewConfigurationServersEntity(
            idConfig = entry.id,
            countryCode = entry.countryCode,
            lanIp = entry.lanIp,
            countryNameEn = entry.nameEn,
            countryNameRu = entry.nameRu,
            idServiceTun = entry.servicesEntity.openVpnTun.serviceId,
            ipTun = entry.servicesEntity.openVpnTun.ip,
            portTun = entry.servicesEntity.openVpnTun.port,
            subnetTun = entry.servicesEntity.openVpnTun.vpnSubnet,
            udpId = entry.servicesEntity.openVpnUdp.serviceId,
            udpIp = entry.servicesEntity.openVpnUdp.ip,
            udpPort = entry.servicesEntity.openVpnUdp.port,
            udpSubnet = entry.servicesEntity.openVpnUdp.vpnSubnet,
            udpTlsCrypt = entry.servicesEntity.openVpnUdp.tlsCrypt,
            ipSecIp = if (entry.servicesEntity.ipsecEntity == null) EMPTY_PLACEHOLDER
            else entry.servicesEntity.ipsecEntity.ip,
            tease = entry.tease,
            randomPriority = entry.randomPriority,
            ipTest = testEndpointIp(entry),
            portTest = testEndpointPort(entry),
            tlsCrypt = entry.servicesEntity.openVpnTun.tlsCrypt,
            tlsCryptV2 = entry.servicesEntity.openVpnTun.tlsCryptV2,
            udpTlsCryptV2 = entry.servicesEntity.openVpnUdp.tlsCryptV2,
            obfKey = entry.servicesEntity.openVpnUdp.obfKey,
            obfPort = entry.servicesEntity.openVpnUdp.obfPort,
            wssAddr = entry.servicesEntity.openVpnTun.wssEntity.addr,
            wssHost = entry.servicesEntity.openVpnTun.wssEntity.host,
            wssSni = entry.servicesEntity.openVpnTun.wssEntity.sni,
            wssSelfSigned = entry.servicesEntity.openVpnTun.wssEntity.seilfSigned,
            wssUrl = entry.servicesEntity.openVpnTun.wssEntity.url,
            ipWg = entry.servicesEntity.wgEntity.ip,
            portWg = entry.servicesEntity.wgEntity.port,
            wgRandomPriority = entry.servicesEntity.wgEntity.wgRandomPriority,
            ikevRandomPriority = if (entry.servicesEntity.ipsecEntity == null) NO_IKEV_PRIORITY
            else entry.servicesEntity.ipsecEntity.ikevRandomPriority,
            tcpRandomPriority = entry.servicesEntity.openVpnTun.tcpRandomPriority,
            udpRandomPriority = entry.servicesEntity.openVpnUdp.udpRandomPriority,
            signal = entry.signal,
            version = entry.servicesEntity.xrayEntity.version,
        )
    } catch (e: Exception) {
        // Records the exception text and returns null, so parse moves on to the next entry.
        failures += "Exception while creating server configuration: $e"
        null
    }

    private fun testEndpointIp(entry: ItemEntity): String {
        // Falls back to an empty string when the entry has no httpd service; both builders and the
        // teaser placeholder take the test IP from here.
        return entry.servicesEntity.httpd?.ip ?: ""
    }

    private fun testEndpointPort(entry: ItemEntity): Int {
        // Falls back to 0 when there is no httpd service; the teaser placeholder converts the
        // result to Long for its port.
        return entry.servicesEntity.httpd?.port ?: 0
    }
}
