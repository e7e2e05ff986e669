/*
 * Parses raw server-list JSON the way the app does. It goes through AppUtilsImpl.parseServerList,
 * then ServersEntity, then ServerListParser.parse. The tests check the resulting server rows, the
 * address rows and the premium count. One case also passes the rows on to ServerCountryGrouping.
 */
package com.braralix.vpn.data.servers

import com.braralix.vpn.data.network.dto.ServersEntity
import com.braralix.vpn.domain.servers.ServerCountryGrouping
import com.braralix.vpn.domain.servers.ServerListFilter
import com.braralix.vpn.utils.AppUtilsImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerListParserTest {

    /**
     * Wraps the given items in an object under "items", so each test only writes the item entries.
     */
    private fun parse(items: String) =
        ServerListParser.parse(ServersEntity(AppUtilsImpl().parseServerList("""{"items": {$items}}""").items))

    @Test(timeout = 60_000)
    fun premiumItemKeepsIdentityAndLosesItsTunnels() {
        // An item without a tease field and without an ovpn_tun service.
        val parsed = parse(""""7": {"id": 7, "name_en": "Japan", "name_ru": "Япония", "country_code": "JP",
            "lan_ip": "10.0.0.7", "public_ips": ["192.0.2.7"], "random_priority": 9,
            "services": {"httpd": {"ip": "192.0.2.7", "port": 8080}}}""")

        val server = parsed.servers.single()
        // Such an item counts toward the premium count.
        assertEquals(1, parsed.premiumCount)
        assertEquals(7L, server.idConfig)
        // No tunnel address, while the test address is taken from the httpd service.
        assertEquals("", server.ipTun)
        assertEquals("true", server.tease)
        assertEquals("192.0.2.7", server.ipTest)
        // Premium rows bring no addresses.
        assertTrue(parsed.ips.isEmpty())
    }

    @Test(timeout = 60_000)
    fun teaserItemIsReachedThroughHttpdWithPlaceholderAddresses() {
        // A teaser carries a tease value and has both httpd and ovpn_tun services.
        val parsed = parse(""""8": {"id": 8, "name_en": "US", "name_ru": "США", "country_code": "US",
            "lan_ip": "10.0.0.8", "public_ips": ["192.0.2.8"], "random_priority": 4, "tease": "premium",
            "services": {"httpd": {"ip": "192.0.2.80", "port": 8080},
                         "ovpn_tun": {"service_id": 81, "ip": "192.0.2.81", "port": 1194, "tls-crypt": "key"}}}""")

        val server = parsed.servers.single()
        assertEquals(0, parsed.premiumCount)
        assertEquals("192.0.2.80", server.ipTun)
        assertEquals(8080L, server.portTun)
        assertEquals("key", server.tlsCrypt)
        assertEquals("premium", server.tease)
        // The teaser gets three identical "e.m.p.t.y" address rows instead of its real public IP.
        assertEquals(listOf("e.m.p.t.y", "e.m.p.t.y", "e.m.p.t.y"), parsed.ips.map { it.ipAddress })
    }

    @Test(timeout = 60_000)
    fun ukItemsFormTheGbGroup() {
        val parsed = parse(""""9": {"id": 9, "name_en": "United Kingdom", "name_ru": "Великобритания", "country_code": "UK",
            "lan_ip": "10.0.0.9", "public_ips": ["192.0.2.9"], "random_priority": 4,
            "services": {"httpd": {"ip": "192.0.2.90", "port": 8080},
                         "ovpn_tun": {"service_id": 91, "ip": "192.0.2.91", "port": 1194}}}""")

        // The item's code is UK, but grouping with connection type 1 must file it under GB.
        val groups = ServerCountryGrouping.groupByCountry(parsed.servers, ServerListFilter(connectionType = 1))
        assertEquals(listOf("GB"), groups.map { it.countryCode })
        assertEquals(listOf(9L), groups.single().servers!!.map { it.idConfig })
    }
}
