/*
 * Builds country groups of server entities and renders the server selection sheet over them in a
 * bare activity. It then reads back the shown texts to check protocol filtering, order under each
 * sort, and where requested countries are placed. show composes the sheet with a fixed protocol
 * number and sort, runs the looper, collects texts from all windows, and destroys the activity
 * before returning, so each call reads a fresh sheet. countries() reduces those texts to the
 * test's country names in display order. The last test renders the main server row on its own.
 */
package com.braralix.vpn.gui.fragments.main.views

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The server sheet's list rules: which servers it offers for the chosen protocol, in which order
 * for each sort, and where the countries one may request are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerSheetRulesTest {

    /** A server that offers OpenVPN UDP (2) and, when [tcp], OpenVPN TCP (1) as well. */
    private fun server(id: Long, code: String, country: String, priority: Int, tcp: Boolean = true) =
        NewConfigurationServersEntity(
            idConfig = id, countryCode = code, lanIp = "", countryNameEn = "$country, City$id",
            countryNameRu = "$country, City$id", idServiceTun = null,
            ipSecIp = null, ipTun = if (tcp) "192.0.2.$id" else null, portTun = if (tcp) 443L else null, subnetTun = null,
            tease = null, randomPriority = priority, ipTest = "", portTest = 0, tlsCrypt = null,
            tlsCryptV2 = null, udpId = null, udpIp = "198.51.100.$id", udpPort = 1194L, udpSubnet = null,
            udpTlsCrypt = null, udpTlsCryptV2 = null, obfKey = null, obfPort = null, wssAddr = null,
            wssHost = null, wssSni = null, wssSelfSigned = false, wssUrl = null, ipWg = null, portWg = null,
            wgRandomPriority = null, ikevRandomPriority = null, tcpRandomPriority = null,
            udpRandomPriority = null, signal = null, version = null,
        )

    /**
     * The group's country code comes from its first server, so calling this with no servers
     * throws. The vararg array is copied into a new mutable list.
     */
    private fun group(vararg servers: NewConfigurationServersEntity) =
        NewServersGroupByCountry(servers.first().countryCode).apply { this.servers = servers.toMutableList() }

    /**
     * A one-server group (id 900, priority 0) marked through isServerTemp. The tests expect such
     * groups to be offered apart from, and after, the regular countries.
     */
    private fun requested(code: String, country: String) =
        group(server(900, code, country, 0)).apply { isServerTemp.set(true) }

    /**
     * A getter, so each show call gets new group objects and nothing one sheet does to a group
     * reaches the next. Priorities: Germany 1, France two servers at 4, and the Netherlands 5 with
     * no TCP address.
     */
    private val groups
        get() = listOf(
            group(server(1, "DE", "Germany", 1)),
            group(server(2, "FR", "France", 4), server(3, "FR", "France", 4)),
            group(server(4, "NL", "Netherlands", 5, tcp = false)),
        )

    @OptIn(ExperimentalMaterial3Api::class)
    private fun show(
        groups: List<NewServersGroupByCountry>,
        sort: SortState,
        connectionType: Int,
    ): List<String> {
        // Each call has its own activity, and it is destroyed before show returns.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // The protocol lambda returns the test's connectionType and the sort is passed near
            // the end. The other arguments are empty lists, no-op callbacks or fixed answers, so
            // only groups, protocol and sort vary between calls.
            ServerSelectModalDialog(
                rememberModalBottomSheetState(skipPartiallyExpanded = true), true, {}, groups, null, {}, {},
                emptyList(), {}, {}, { connectionType }, { ObfuscateStatus(false, false, false, false) },
                { emptySet() }, {}, { 0 }, LoadState.Idle, { false }, {}, remember { mutableStateOf(0L) },
                { true }, {}, { true }, {}, rememberLazyListState(), emptyList(), false, "", sort, {},
            )
        }
        // Twenty 50 ms steps give the sheet up to a second of virtual time to compose and lay out
        // its list.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // The texts of every window the activity shows, the sheet's own window included.
        val shown = ComposeNodes.texts(ComposeNodes.windowNodes())
        // Closing the screen removes its windows, so the next sheet is read alone.
        controller.pause().stop().destroy()
        // Runs what destroying the activity queued, so the next show starts with an empty main
        // looper.
        shadowOf(Looper.getMainLooper()).idle()
        return shown
    }

    /**
     * Keeps only texts that equal a bare country name, in their shown order. Server rows read
     * "Germany, City1" and the like, so they never match. A country shown in two separate texts
     * would be counted twice.
     */
    private fun List<String>.countries() = filter { it in setOf("Germany", "France", "Netherlands", "Spain") }

    /**
     * Each show call composes a new sheet with the same three groups and protocol 2 (UDP), which
     * all three servers offer.
     */
    @Test(timeout = 60_000)
    fun sortOrdersCountries() {
        // Priority puts the highest summed priority first: France 4+4, Netherlands 5, Germany 1.
        assertEquals(listOf("France", "Netherlands", "Germany"), show(groups, SortState.Priority, 2).countries())
        // Up keeps the list's order and Down reverses it.
        assertEquals(listOf("Germany", "France", "Netherlands"), show(groups, SortState.Up, 2).countries())
        // Down is the reverse of Up: Netherlands, France, Germany.
        assertEquals(listOf("Netherlands", "France", "Germany"), show(groups, SortState.Down, 2).countries())
    }

    @Test(timeout = 60_000)
    fun serversWithoutTheProtocolAreLeftOutAndRequestableCountriesListedApart() {
        // Protocol 1 is TCP, per the server helper. The Spain group keeps the default tcp = true,
        // so only the Netherlands lacks the protocol.
        val shown = show(groups + requested("ES", "Spain"), SortState.Up, 1)
        // OpenVPN TCP: the Netherlands server offers UDP only.
        assertFalse(shown.contains("Netherlands"))
        // Germany and France keep their Up order, and Spain comes last even though its group was
        // added to the list as a regular group would be.
        assertEquals(listOf("Germany", "France", "Spain"), shown.countries())
        // Compares positions in the full text list, not only among the country names.
        assertTrue(shown.indexOf("Spain") > shown.indexOf("France"))
    }

    @Test(timeout = 60_000)
    fun mainRowNamesTheChosenServerWhileNoOptimalIsKnown() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // The chosen-server state holds Germany, City1. The two other nullable states start
            // null and the status starts Disconnected.
            ServerRow(
                remember { mutableStateOf(server(1, "DE", "Germany", 1)) }, remember { mutableStateOf(null) },
                false, remember { mutableStateOf(null) }, {}, remember { mutableStateOf(VpnStatus.Disconnected) }, {},
            )
        }
        // Five 50 ms steps are enough for a single row to compose.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Reads only the activity's own window, since the row is not shown in a sheet of its own.
        val shown = ComposeNodes.texts(controller.get())
        controller.pause().stop().destroy()
        // The list is the assertion message, so a failure prints what the row did show.
        assertTrue(shown.toString(), shown.contains("Germany, City1"))
        assertFalse(shown.contains("Choose country"))
    }
}
