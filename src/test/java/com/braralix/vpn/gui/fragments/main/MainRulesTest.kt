package com.braralix.vpn.gui.fragments.main

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ManualConnectionCheck
import com.braralix.vpn.domain.connection.ManualRejection
import com.braralix.vpn.domain.servers.ServerSearchFilter
import com.braralix.vpn.models.NewServersGroupByCountry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rules under the main screen's jobs: the server sheet's search, and the check that turns a
 * press of the main button into the protocol or obfuscation error dialog.
 */
class MainRulesTest {

    private fun server(id: Long, name: String, udp: Boolean = true, tcp: Boolean = true, obfKey: String? = null) =
        NewConfigurationServersEntity(
            idConfig = id, countryCode = name.take(2).uppercase(), lanIp = "", countryNameEn = name,
            countryNameRu = name, idServiceTun = null,
            ipSecIp = null, ipTun = if (tcp) "192.0.2.$id" else null, portTun = if (tcp) 443L else null, subnetTun = null,
            tease = null, randomPriority = 1, ipTest = "", portTest = 0, tlsCrypt = null,
            tlsCryptV2 = null, udpId = null, udpIp = if (udp) "198.51.100.$id" else null, udpPort = if (udp) 1194L else null,
            udpSubnet = null, udpTlsCrypt = null, udpTlsCryptV2 = null, obfKey = obfKey, obfPort = obfKey?.let { "4443" },
            wssAddr = null, wssHost = null, wssSni = null, wssSelfSigned = false, wssUrl = null, ipWg = null, portWg = null,
            wgRandomPriority = null, ikevRandomPriority = null, tcpRandomPriority = null,
            udpRandomPriority = null, signal = null, version = null,
        )

    private fun groups() = listOf(
        NewServersGroupByCountry("DE").apply { servers = mutableListOf(server(11, "Germany, Frankfurt"), server(12, "Germany, Berlin")) },
        NewServersGroupByCountry("NL").apply { servers = mutableListOf(server(21, "Netherlands, Amsterdam")) },
    )

    @Test(timeout = 60_000)
    fun searchMatchesWholeCountryOrCityNamesAndConfigIds() {
        // A country keeps all its servers; a city narrows its country to that server.
        assertEquals(listOf(11L, 12L), ServerSearchFilter.filterServersByQuery(groups(), "germany", emptyList())!!.single().servers!!.map { it.idConfig })
        assertEquals(listOf(12L), ServerSearchFilter.filterServersByQuery(groups(), "Berlin", emptyList())!!.single().servers!!.map { it.idConfig })
        // A part of a name finds nothing; "#" searches the config ids.
        assertEquals(emptyList<NewServersGroupByCountry>(), ServerSearchFilter.filterServersByQuery(groups(), "ger", emptyList()))
        assertEquals(listOf(21L), ServerSearchFilter.filterServersByQuery(groups(), "#21", emptyList())!!.flatMap { it.servers!! }.map { it.idConfig })
        // A blank query is no search.
        assertEquals(2, ServerSearchFilter.filterServersByQuery(groups(), "  ", emptyList())!!.size)
    }

    @Test(timeout = 60_000)
    fun mainButtonCheckRejectsAMissingProtocolOrObfuscation() {
        // OpenVPN UDP (2) on a TCP-only server: the protocol error.
        assertEquals(ManualRejection.PROTOCOL, ManualConnectionCheck.rejectionFor(server(1, "Germany, A", udp = false), 2, false, false, false, false))
        // Obfuscation asked for on a server without its key: the obfuscation error.
        assertEquals(ManualRejection.OBFUSCATION, ManualConnectionCheck.rejectionFor(server(2, "Germany, B"), 2, true, false, false, false))
        assertEquals(ManualRejection.OBFUSCATION, ManualConnectionCheck.rejectionFor(server(3, "Germany, C"), 1, false, true, false, false))
        // The same server with its key, or without obfuscation, passes.
        assertNull(ManualConnectionCheck.rejectionFor(server(4, "Germany, D", obfKey = "k3y"), 2, true, false, false, false))
        assertNull(ManualConnectionCheck.rejectionFor(server(5, "Germany, E"), 1, false, false, false, false))
    }
}
