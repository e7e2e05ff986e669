/*
 * Drives the settings jobs that reach the backend: server list refresh, per-server speed tests,
 * API calls through a saved proxy, and the APK update, all starting from the main settings screen
 * opened in @Before. openRow clicks a title and waits until the settings container holds the
 * expected fragment. View models come from those fragments, from the main fragment's factory, or
 * by reflection from the speed test fragment. The jobs run on real threads, so each result is
 * polled with ComposeNodes.waitUntil rather than read after a single idle. CountingProxy is a
 * loopback HTTP proxy that demands Basic credentials and records which requests got through.
 */
package com.braralix.vpn.settings

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.braralix.vpn.R
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.updates
import com.braralix.vpn.eventbus.PingTestEvent
import com.braralix.vpn.eventbus.SpeedTestEvent
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.gui.activity.settings.SettingsActivity
import com.braralix.vpn.gui.activity.settings.SettingsTestBase
import com.braralix.vpn.gui.fragments.settings.compose.appsettings.AppSettingsFragment
import com.braralix.vpn.utils.ApkUpdater
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MainSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.vpnsettings.AdditionallySettingsFragment
import com.braralix.vpn.viewmodel.settings.SpeedTestViewModel
import com.braralix.vpn.gui.activity.speedtest.ServersSpeedTestActivity
import com.braralix.vpn.gui.fragments.settings.compose.speedtest.ServersSpeedTestFragment
import com.braralix.vpn.gui.fragments.settings.compose.proxy.ProxySettingsFragment
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.viewmodel.settings.vpsettings.VpnSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.braralix.vpn.start.DeviceHost
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipFile
import kotlin.concurrent.thread

/**
 * The settings jobs that talk to the backend, each from the settings screen's view models as the
 * app's graph gives them, against the backend stand-in. Behind the gate: the test stores a code
 * and its end date first.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsBackendJobsTest : SettingsTestBase() {

    private lateinit var screen: SettingsActivity
    private lateinit var main: MainSettingsFragment

    @Before
    fun openMainSettings() {
        DeviceHost.framesAtVsync()
        screen = openSettings()
        // The cast fails the setup if the top screen is not the main settings.
        main = screen.top() as MainSettingsFragment
    }

    /**
     * Scoped to the main settings fragment, so repeated calls for the same class get the instance
     * kept in that fragment's ViewModelStore.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T =
        ViewModelProvider(main, main.viewModelFactory)[T::class.java]

    @Test(timeout = 60_000)
    fun refreshServerListFromSettings() {
        // The VPN settings, opened by the main settings' row.
        val vpnSettings = openRow(R.string.fragment_settings, AdditionallySettingsFragment::class.java).mViewModel

        click("Refresh servers list")

        // Both conditions are needed: before loading starts, isServersLoading is already false but
        // the list is still empty.
        assertTrue(ComposeNodes.waitUntil(20_000) { !vpnSettings.isServersLoading.value && vpnSettings.allServers.value.isNotEmpty() })
        // Sorting makes the check independent of the order in which the backend lists countries.
        assertEquals(listOf("DE", "FI", "JP", "NL", "US"), vpnSettings.allServers.value.map { it.countryCode }.sorted())
        // The refresh records a positive value, which stays zero if the refresh was never stored.
        assertTrue(settings.getServers().lastRefreshServers > 0)
    }

    @Test(timeout = 60_000)
    fun speedTestMeasuresTheServersOfThisMachineAndOrdersThem() {
        // The controller is returned so the finally block can destroy the speed test activity even
        // when an assertion fails.
        val (controller, speedTest) = openSpeedTest()
        try {
            val tests = controller.get()
            // Each card's play button tests its server.
            for (code in listOf("FI 31", "DE 11")) {
                // The list shows the card first (a lazy list composes what it shows).
                val card = speedTest.allServers.value.indexOfFirst { it.code == code }
                // The lazy list is the first node offering ScrollToIndex. The index comes from the
                // view model's list, so this relies on the card order matching that list.
                ComposeNodes.nodes(tests).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                    .config[SemanticsActions.ScrollToIndex].action!!.invoke(card)
                // Each poll lays out again, because the scrolled-to card only gets nodes after a
                // layout pass.
                assertTrue(ComposeNodes.waitUntil { ComposeNodes.layOut(tests); ComposeNodes.hasText(tests, code) })
                playButtonBeside(tests, code).config[SemanticsActions.OnClick].action!!.invoke()
                // The speed test runs on real threads; a non-null speed marks its row as finished.
                assertTrue(ComposeNodes.waitUntil(20_000) { speedTest.allServers.value.first { it.code == code }.speed != null })
            }
            // The filter sheet hands the chosen order to the view model.
            speedTest.onSort(SpeedTestViewModel.FILTER_SPEED)
            val tested = speedTest.allServers.value.filter { it.speed != null }
            // Frankfurt's httpd is the faster one (signal 5 against 3), so it leads the list.
            assertEquals(listOf("DE 11", "FI 31"), tested.map { it.code })
            // A strict comparison: equal speeds would fail the test even in the right order.
            assertTrue(tested[0].speed!! > tested[1].speed!!)
            assertTrue(tested.all { it.avgPing != null })
            // The tested rows must be the first two of the whole sorted list, not just ordered
            // among themselves.
            assertEquals(tested.map { it.code }, speedTest.allServers.value.take(2).map { it.code })
        } finally {
            // Runs even on failure, so the speed test activity does not outlive the test.
            controller.pause().stop().destroy()
        }
    }

    @Test(timeout = 60_000)
    fun aServerTestedAgainShowsItsResultOnceBothNewMeasurementsAreBack() {
        val (controller, speedTest) = openSpeedTest()
        // What came back for the second test: its ping and its speed.
        val arrived = CopyOnWriteArrayList<String>()
        // Methods marked @Subscribe on an anonymous object; EventBus finds them when the object is
        // registered. MAIN delivery happens on the looper that waitUntil runs.
        val results = object {
            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onPing(event: PingTestEvent) {
                // Only the listed status codes count, and each is recorded just as "ping" or
                // "speed"; the test asserts which kinds arrived.
                if (event.status == 3 || event.status == 4 || event.status == 0) arrived += "ping"
            }

            @Subscribe(threadMode = ThreadMode.MAIN)
            fun onSpeed(event: SpeedTestEvent) {
                if (event.status == 3 || event.status == 4) arrived += "speed"
            }
        }
        try {
            // A lambda, so each call reads the row the view model holds right now rather than the
            // object fetched first.
            val row = { speedTest.allServers.value.first { it.code == "FI 31" } }
            speedTest.startTest(row())
            // The first run must finish with both results before the subscriber is registered, so
            // its events are never recorded.
            assertTrue(ComposeNodes.waitUntil(20_000) { !row().isTesting && row().speed != null && row().avgPing != null })
            // Registered only now, so arrived holds events from the second run alone.
            EventBus.getDefault().register(results)
            speedTest.startTest(row())
            // Once the row stops testing, both kinds of result must already have arrived;
            // comparing sets ignores repeats and order.
            assertTrue(ComposeNodes.waitUntil(20_000) { !row().isTesting })
            assertEquals(setOf("ping", "speed"), arrived.toSet())
        } finally {
            // Unregistered in finally so the subscriber does not stay on the shared EventBus.
            EventBus.getDefault().unregister(results)
            controller.pause().stop().destroy()
        }
    }

    /** The speed test screen, as the main settings' row starts it, and its view model once the list shows. */
    private fun openSpeedTest(): Pair<ActivityController<ServersSpeedTestActivity>, SpeedTestViewModel> {
        // Loads the server list first, so the speed test screen has servers to show.
        refreshServers()
        click(screen.getString(R.string.pref_speedtest_title))
        // nextStartedActivity takes the intent the row click queued and removes it. Building from
        // it gives the activity the same extras.
        val controller = Robolectric.buildActivity(ServersSpeedTestActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val tests = controller.get()
        // single() fails unless exactly one such fragment was added.
        val fragment = tests.supportFragmentManager.fragments.filterIsInstance<ServersSpeedTestFragment>().single()
        // Reads the fragment's private field, so the test works with the very view model the
        // screen uses.
        val speedTest = ServersSpeedTestFragment::class.java.getDeclaredField("mViewModel")
            .apply { isAccessible = true }.get(fragment) as SpeedTestViewModel
        // The list is ready once the "FI 31" card is laid out and shown.
        assertTrue(ComposeNodes.waitUntil(20_000) { ComposeNodes.layOut(tests); ComposeNodes.hasText(tests, "FI 31") })
        return controller to speedTest
    }

    /** The play button in the card that shows [code]. */
    private fun playButtonBeside(activity: android.app.Activity, code: String): SemanticsNode {
        val nodes = ComposeNodes.nodes(activity)
        // The label is the first node whose text contains the code.
        val label = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(code) } }
        // Among the nodes described by the serve string, the one whose vertical center is nearest
        // the label's wins. With the label at y = 400 and buttons at 380 and 620, the distances 20
        // and 220 pick the first.
        return nodes.filter { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(activity.getString(R.string.serve)) }
            .minBy { Math.abs(it.boundsInRoot.center.y - label.boundsInRoot.center.y) }
    }

    @Test(timeout = 60_000)
    fun apiCallsGoThroughTheSavedProxy() {
        // Listens on a free loopback port and accepts only the login "user" with "secret".
        val proxy = CountingProxy("user", "secret")
        try {
            // The proxy screen, as the VPN settings open it.
            openRow(R.string.fragment_settings, AdditionallySettingsFragment::class.java)
            val proxyScreen = openRow(R.string.proxy_settings, ProxySettingsFragment::class.java)
            val proxySettings = proxyScreen.mViewModel
            // Switching the proxy on first; the entry values below are set afterwards.
            ComposeNodes.click(screen, screen.getString(R.string.proxy_settings_enabled))
            // The entry sheets hand their values to the screen's view model.
            proxySettings.updateProxyType(proxySettings.proxyTypes!!.first { it.name == "HTTPS" })
            proxySettings.updateServer("127.0.0.1")
            proxySettings.updatePort(proxy.port.toString())
            ComposeNodes.click(screen, screen.getString(R.string.proxy_settings_authorization))
            proxySettings.updateLogin("user")
            proxySettings.updatePassword("secret")
            // Save asks first while the proxy is on; the warning's positive button saves.
            ComposeNodes.click(screen, screen.getString(R.string.common_save))
            (screen.supportFragmentManager.findFragmentByTag("ProxyPortChange") as WarningDialog).onPositive!!()

            // The refresh after saving is the API call expected to go through the proxy.
            refreshServers()

            // requests shows the call reached the proxy at all, including an attempt the proxy
            // answered with 407.
            assertTrue(proxy.requests.any { it.contains("/api/serverlist.php") })
            // authorized shows the same call also came with the expected credentials.
            assertTrue(proxy.authorized.any { it.contains("/api/serverlist.php") })
        } finally {
            proxy.close()
        }
    }

    @Test(timeout = 60_000)
    fun apkUpdateIsDownloadedFromTheBackendAndHandedToTheInstaller() {
        // What the remote-config update check stores on this (site) channel when it reports a newer version.
        settings.getApi().lastLetter = "y"
        // The URL and version come from the backend, so the download and the version check below
        // target it.
        settings.updates.autoUpdateApkUrl = backend.updateApkUrl
        settings.updates.autoUpdateNewVersion = backend.updateVersion
        settings.updates.needToShowAutoUpdate = true
        // The user has let the app install packages.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // The app settings, opened by the main settings' row.
        val appSettings = openRow(R.string.settings_caption, AppSettingsFragment::class.java)

        click("Update app")
        // The first click switches automatic updates on, which this assertion confirms before the
        // update dialog is opened.
        assertTrue(settings.updates.autoUpdateEnabled)
        click("Update available")
        // The second "Update app" is looked for in the latest dialog, not on the screen that has a
        // row with the same text.
        click("Update app", inDialog = true)
        // peek leaves the intent queued, so it can be taken and inspected below.
        assertTrue(ComposeNodes.waitUntil(20_000) { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })

        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is handed over as a content URI from the app's own provider authority.
        assertEquals("${app.packageName}.provider", install.data!!.authority)
        // Without the read grant, the installer could not open the content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The installer reads the APK after the app has handed it over, so it is still there.
        val apk = java.io.File(app.filesDir, install.data!!.lastPathSegment!!)
        // The manifest entry is read as text, and the test expects the served version string to
        // appear in it.
        ZipFile(apk).use { zip ->
            assertTrue(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).reader().readText().contains(backend.updateVersion))
        }
        // After the hand-over, the updater is expected back in Idle rather than left in a download
        // state.
        assertEquals(ApkUpdater.State.Idle, appSettings.apkUpdater.state.value)
    }

    /** Clicks the settings row [title] and waits until [screenClass] is the visible settings screen. */
    private fun <F> openRow(title: Int, screenClass: Class<F>): F {
        // A lambda, so each call reads the fragment that is in the container at that moment.
        val shown = { screen.supportFragmentManager.findFragmentById(R.id.fragment_settings_container) }
        // The title must be shown before it can be clicked; the previous screen may still be
        // composing.
        assertTrue(ComposeNodes.waitUntil { ComposeNodes.hasText(screen, screen.getString(title)) })
        ComposeNodes.click(screen, screen.getString(title))
        assertTrue(ComposeNodes.waitUntil { screenClass.isInstance(shown()) })
        // cast re-reads the container and fails if the fragment changed after the wait.
        return screenClass.cast(shown())
    }

    /** Clicks the innermost clickable Compose node whose texts contain [text], on the screen or in the top dialog. */
    private fun click(text: String, inDialog: Boolean = false) {
        // In the dialog case, !! fails when no dialog or window exists. Otherwise the screen's own
        // decor view is searched.
        val window = if (inDialog) ShadowDialog.getLatestDialog()!!.window!!.decorView else screen.window.decorView
        // The first clickable node in node order whose texts contain the text, matched as a
        // substring.
        fun shown() = ComposeNodes.nodes(window).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } }
        // The wait's result is ignored; the next line queries again and fails with every shown
        // text in its message.
        ComposeNodes.waitUntil { shown() != null }
        val node = shown() ?: error("nothing clickable shows \"$text\": ${ComposeNodes.texts(ComposeNodes.nodes(window))}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's effects run before the caller continues.
        idle()
    }

    private fun refreshServers() {
        // The VPN settings view model from the main fragment's factory, not the one inside an
        // opened VPN settings screen.
        val vpnSettings = viewModel<VpnSettingsViewModel>()
        vpnSettings.onUpdateServers()
        // The same wait as in refreshServerListFromSettings: loading must have finished with a
        // non-empty list.
        assertTrue(ComposeNodes.waitUntil(20_000) { !vpnSettings.isServersLoading.value && vpnSettings.allServers.value.isNotEmpty() })
    }

    private fun idle() = ComposeNodes.idle(100)

    /**
     * A plain HTTP forward proxy on this machine that asks for Basic credentials (407) and records
     * each request line it is sent, and those that came with the right credentials.
     */
    private class CountingProxy(login: String, password: String) : AutoCloseable {
        // Port 0 lets the system pick a free port, with a backlog of 50, bound to loopback only.
        private val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        // The exact Proxy-Authorization value a client sends for these credentials under Basic
        // authentication.
        private val expected = "Basic " + java.util.Base64.getEncoder().encodeToString("$login:$password".toByteArray())
        val port: Int get() = socket.localPort
        val requests = CopyOnWriteArrayList<String>()
        val authorized = CopyOnWriteArrayList<String>()

        init {
            // accept throws once the socket is closed; runCatching turns that into null, which
            // ends the loop.
            thread(isDaemon = true) {
                while (!socket.isClosed) {
                    val client = runCatching { socket.accept() }.getOrNull() ?: break
                    // One daemon thread per connection. Errors in serve are swallowed, and the
                    // client socket is closed in every case.
                    thread(isDaemon = true) { runCatching { serve(client) }; client.close() }
                }
            }
        }

        private fun serve(client: Socket) {
            val input = client.getInputStream()
            // The loop keeps the connection open after a 407, so the client can retry with
            // credentials on the same socket. After one forwarded request it returns and the
            // connection closes.
            while (true) {
                // null means the client closed the stream, so serve ends.
                val head = readHead(input) ?: return
                val requestLine = head.first()
                requests += requestLine
                // Header names are lowercased for lookup; with a repeated name, associate keeps
                // the last value.
                val headers = head.drop(1).associate { it.substringBefore(":").lowercase() to it.substringAfter(":").trim() }
                // The body is read by its Content-Length, 0 when absent, so the next head on this
                // connection starts at the right byte.
                val body = ByteArray(headers["content-length"]?.toInt() ?: 0).also { readFully(input, it) }
                if (headers["proxy-authorization"] != expected) {
                    client.getOutputStream().write(
                        "HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"proxy\"\r\nContent-Length: 0\r\n\r\n".toByteArray(),
                    )
                    // Waits on the same connection for the request to come again with credentials.
                    continue
                }
                authorized += requestLine
                forward(client, requestLine, head.drop(1), body)
                return
            }
        }

        /** Sends the request on to its origin (absolute URI) and copies the answer back whole. */
        private fun forward(client: Socket, requestLine: String, headers: List<String>, body: ByteArray) {
            // The request line must have exactly three space-separated parts; any other count
            // throws, and the connection closes.
            val (method, uri, version) = requestLine.split(" ")
            // A proxy receives an absolute URI, so the host and port are taken from it.
            val url = java.net.URI(uri)
            Socket(url.host, url.port).use { origin ->
                val out = origin.getOutputStream()
                // The origin gets the path and query only, not the absolute form the proxy
                // received.
                val path = url.rawPath + (url.rawQuery?.let { "?$it" } ?: "")
                // Proxy headers and the client's Connection header are dropped, and Connection:
                // close is added. The origin then closes after its answer, which ends the copy
                // below.
                val kept = headers.filterNot { it.lowercase().startsWith("proxy-") || it.lowercase().startsWith("connection:") }
                out.write(("$method $path $version\r\n" + kept.joinToString("") { "$it\r\n" } + "Connection: close\r\n\r\n").toByteArray())
                out.write(body)
                out.flush()
                // copyTo returns only when the origin closes, so the whole answer is passed on.
                origin.getInputStream().copyTo(client.getOutputStream())
            }
        }

        // Reads one byte at a time so it never takes bytes past the blank line; the body is read
        // afterwards from the same stream. End of stream, even in the middle of a head, gives
        // null.
        private fun readHead(input: java.io.InputStream): List<String>? {
            val lines = mutableListOf<String>()
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0) return null
                if (c == '\n'.code) {
                    // Lines may end in CRLF or LF alone; the trailing CR is dropped.
                    val text = line.toString().trimEnd('\r')
                    line.clear()
                    // The blank line ends the head.
                    if (text.isEmpty()) return lines
                    lines += text
                } else {
                    line.append(c.toChar())
                }
            }
        }

        // read may return fewer bytes than asked for, so it loops. At end of stream it stops
        // early, leaving the rest of the array zero.
        private fun readFully(input: java.io.InputStream, into: ByteArray) {
            var read = 0
            while (read < into.size) {
                val n = input.read(into, read, into.size - read)
                if (n < 0) return
                read += n
            }
        }

        // Closing the server socket ends the accept loop; connections already being served go on
        // until they finish.
        override fun close() = socket.close()
    }
}
