package com.braralix.core

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.app.xraylib.service.TProxyService
import com.braralix.vpn.start.DeviceHost
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowVpnService
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration

/**
 * Xray: connect → connected → disconnect through VpnClient and TProxyService. The device gives the
 * TUN (VpnService.Builder), the tun2socks library (the service's natives, made no-ops by
 * instrumenting its package; both in robolectric.properties) and the core binary (DeviceHost); the
 * VPN server's panel that answers the connection check is played here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class XrayCycleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val panel = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() = panel.stop(0)

    @Test(timeout = 60_000)
    fun xrayConnectsAfterThePanelCheckAndDisconnects() {
        val states = connectAndStop { client, _ -> runBlocking { client.disconnect() } }
        synchronized(states) {
            assertTrue("states: $states", states.contains(VpnClient.State.CONNECTING(VpnClient.ConnectionType.Xray)))
            assertTrue("states: $states", states.contains(VpnClient.State.CONNECTED(VpnClient.ConnectionType.Xray)))
        }
    }

    @Test(timeout = 60_000)
    fun theNotificationsDisconnectActionStopsTheTunnel() {
        val states = connectAndStop { _, service ->
            // The system starts the service with the intent of the notification's disconnect button.
            val stop = shadowOf(service).lastForegroundNotification.actions.single().actionIntent
            service.onStartCommand(shadowOf(stop).savedIntent, 0, 2)
        }
        synchronized(states) { assertTrue("states: $states", states.contains(VpnClient.State.CONNECTED(VpnClient.ConnectionType.Xray))) }
    }

    @Test(timeout = 60_000)
    fun anAllowedAppThatIsNotInstalledDoesNotStopTheTunnel() {
        // Split tunnel in allowed mode, with an app that was uninstalled since it was chosen.
        val profile = VpnClient.Profile(mAllowedAppsVpn = "[\"com.example.uninstalled\"]", mAllowedAppsIsDisallowed = false)
        val states = connectAndStop(profile) { client, _ -> runBlocking { client.disconnect() } }
        synchronized(states) { assertTrue("states: $states", states.contains(VpnClient.State.CONNECTED(VpnClient.ConnectionType.Xray))) }
    }

    @Test(timeout = 60_000)
    fun connectingWithoutAServerUsesTheStoredOne() {
        val states = connectAndStop(server = { client, server ->
            // A first connect, before the VPN consent is given, stores the server and starts nothing.
            ShadowVpnService.setPrepareResult(Intent())
            runBlocking { client.connect(VpnClient.Profile(), server, VpnClient.VpnType.XRAY) }
            ShadowVpnService.setPrepareResult(null)
            null
        }) { client, _ -> runBlocking { client.disconnect() } }
        synchronized(states) { assertTrue("states: $states", states.contains(VpnClient.State.CONNECTED(VpnClient.ConnectionType.Xray))) }
    }

    /**
     * Connects Xray with the server that [server] gives for a test server and, once CONNECTED, ends
     * the tunnel with [stop] from another thread; returns the states the client reported, after
     * checking that it ends DISABLED.
     */
    private fun connectAndStop(
        profile: VpnClient.Profile = VpnClient.Profile(),
        server: (VpnClient, VpnClient.Server) -> VpnClient.Server? = { _, server -> server },
        stop: (VpnClient, TProxyService) -> Unit,
    ): List<VpnClient.State> {
        panel.createContext("/myip.php") { exchange ->
            val body = """{"ip":"10.8.0.9","xray":true}""".toByteArray()
            exchange.responseHeaders.add("Connection", "close")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        panel.start()

        DeviceHost.installXrayCore(app)

        val service = DeviceHost.bindEngines(app, xray = true)!!
        val client = VpnClient.Builder(app).setStartActivityIntent(Intent()).build()
        val states = mutableListOf<VpnClient.State>()
        runBlocking { client.bind(app) { synchronized(states) { states.add(it) } } }
        shadowOf(Looper.getMainLooper()).idle()

        val socksPort = ServerSocket(0).use { it.localPort }
        val outbounds = """[{"tag":"proxy","protocol":"vless","settings":{"vnext":[{"address":"127.0.0.1",
            "port":${panel.address.port},"users":[{"id":"5783a3e7-e373-51cd-8642-c83782b807c5","encryption":"none"}]}]},
            "streamSettings":{"network":"tcp","security":"reality"}}]"""
        val config = """{"inbounds":[{"tag":"socks","protocol":"socks","listen":"127.0.0.1","port":$socksPort,
            "settings":{"udp":true}}],"outbounds":$outbounds}"""
        val testServer = VpnClient.Server(
            name = "Test", ip = "127.0.0.1", vpnType = VpnClient.VpnType.XRAY, xrayConfig = config,
            lanIp = "10.8.0.1", xrayProxyAddress = "127.0.0.1", xrayProxyPort = socksPort,
        )

        // This thread runs the main looper, so the disconnect comes from another thread once the
        // state is CONNECTED.
        val disconnector = Thread {
            val deadline = System.currentTimeMillis() + 30_000
            while (client.stateFlow.value != VpnClient.State.CONNECTED(VpnClient.ConnectionType.Xray) &&
                System.currentTimeMillis() < deadline
            ) Thread.sleep(50)
            stop(client, service)
        }
        runBlocking { client.connect(profile, server(client, testServer), VpnClient.VpnType.XRAY) }
        disconnector.start()
        while (disconnector.isAlive) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("states: $states", VpnClient.State.DISABLED, client.stateFlow.value)
        return states
    }
}
