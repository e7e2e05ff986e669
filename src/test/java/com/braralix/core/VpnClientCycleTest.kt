/*
 * Runs VpnClient under Robolectric against the OpenVPN and WireGuard engines and checks the states
 * it reaches. The cases are an authentication failure without credentials, a WireGuard config
 * rejected at connect, a switch from one engine to the other, and revalidation against the VPN
 * network ConnectivityManager reports. The main looper is paused, so setUp and every test advance
 * it explicitly. awaitState does that in small steps while polling the client's stateFlow. Each
 * test gets a newly built and bound client from setUp.
 */
package com.braralix.core

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.braralix.vpn.start.DeviceHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/**
 * connect → connected → disconnect through VpnClient for each engine, with the engines' services
 * bound the way the system binds them (their binders registered for the intents the client uses).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VpnClientCycleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var client: VpnClient
    private val states = mutableListOf<VpnClient.State>()

    @Before
    fun setUp() {
        // Registers the engine binders first, so the bind a few lines down finds services to
        // connect to.
        DeviceHost.bindEngines(app)
        client = VpnClient.Builder(app).setStartActivityIntent(Intent()).build()
        // bind suspends, hence runBlocking. The idle that follows runs work queued on the paused
        // main looper, such as the service connections, before any test starts.
        runBlocking { client.bind(app) { synchronized(states) { states.add(it) } } }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 s of wall-clock time. Each round advances the looper clock by 100 ms and
     * sleeps 20 ms so engine threads can progress. On timeout the final assert reports the actual
     * state, instead of the test hanging until its 60 s timeout.
     */
    private fun awaitState(expected: VpnClient.State) {
        val deadline = System.currentTimeMillis() + 10_000
        while (client.stateFlow.value != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(expected, client.stateFlow.value)
    }

    /**
     * auth-user-pass makes the engine ask for a username and password, which the first test leaves
     * out. trimIndent drops the shared indentation so each directive starts its own line.
     */
    private fun ovpn(proto: String) = """
        client
        dev tun
        proto $proto
        remote 127.0.0.1 1194
        auth-user-pass
        obfuscate-udp k3y 16
        <ca>
        -----BEGIN CERTIFICATE-----
        MIIB
        -----END CERTIFICATE-----
        </ca>
    """.trimIndent()

    @Test(timeout = 60_000)
    fun openVpnWithoutCredentialsFailsAuthentication() {
        runBlocking {
            client.connect(
                VpnClient.Profile(),
                VpnClient.Server(name = "Test", ip = "127.0.0.1", vpnType = VpnClient.VpnType.OPEN_VPN, openVpnConfig = ovpn("udp")),
                VpnClient.VpnType.OPEN_VPN,
            )
        }
        awaitState(VpnClient.State.AUTH_FAILED)
    }

    /**
     * This one key value fills both the interface's PrivateKey and the peer's PublicKey.
     */
    private val key = "yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk="
    private val wgConfig = """
            [Interface]
            PrivateKey = $key
            Address = 10.8.0.2/32
            DNS = 1.1.1.1
            Jc = 4
            Jmin = 40
            Jmax = 70
            H1 = 1234567

            [Peer]
            PublicKey = $key
            AllowedIPs = 0.0.0.0/0
            Endpoint = 127.0.0.1:51820
        """.trimIndent()

    private val wgServer = VpnClient.Server(name = "Test", ip = "127.0.0.1", vpnType = VpnClient.VpnType.WIRE_GUARD)

    @Test(timeout = 60_000)
    fun wireGuardConfigThatDoesNotParseIsRejected() {
        // The replacement leaves the Endpoint without a port. connect must then throw
        // BadConfigException, and the state must stay DISABLED once the looper has run.
        val broken = wgConfig.replace("Endpoint = 127.0.0.1:51820", "Endpoint = nowhere")
        val error = runCatching {
            runBlocking { client.connect(VpnClient.Profile(), wgServer, VpnClient.VpnType.WIRE_GUARD, broken) }
        }.exceptionOrNull()
        assert(error is org.amnezia.awg.config.BadConfigException) { "got $error" }
        idle()
        assertEquals(VpnClient.State.DISABLED, client.stateFlow.value)
    }

    @Test(timeout = 60_000)
    fun switchingFromOpenVpnToWireGuardEndsConnectedOnWireGuard() {
        runBlocking {
            client.connect(
                VpnClient.Profile("user", "secret"),
                VpnClient.Server(name = "Test", ip = "127.0.0.1", vpnType = VpnClient.VpnType.OPEN_VPN, openVpnConfig = ovpn("udp")),
                VpnClient.VpnType.OPEN_VPN,
            )
        }
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.OpenVPN))
        // The second connect comes without a disconnect, so the client itself must move from the
        // OpenVPN engine to WireGuard.
        runBlocking { client.connect(VpnClient.Profile(), wgServer, VpnClient.VpnType.WIRE_GUARD, wgConfig) }
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        // The OpenVPN engine's EXITING/NOPROCESS of the switch must not bring the state down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard), client.stateFlow.value)
    }

    @Test(timeout = 60_000)
    fun revalidationKeepsATunnelWithItsVpnNetworkAndDropsOneWithout() {
        runBlocking { client.connect(VpnClient.Profile(), wgServer, VpnClient.VpnType.WIRE_GUARD, wgConfig) }
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        // On a device the engine's VpnService establishes the VPN network; here the test adds it.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val vpn = ShadowNetwork.newInstance(VPN_NET_ID)
        // The added network is registered as CONNECTED with TYPE_VPN and the VPN transport
        // capability, as a network set up by a VpnService would be.
        shadowOf(cm).addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, true))
        shadowOf(cm).setNetworkCapabilities(vpn, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) })
        // false means the state was left as it was. The later true, after the network is removed,
        // comes together with the state corrected to DISABLED.
        assertEquals(false, client.revalidateState())
        assertEquals(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard), client.stateFlow.value)

        // The network is gone (the tunnel died with its process): the stale state is corrected.
        shadowOf(cm).removeNetwork(vpn)
        assertEquals(true, client.revalidateState())
        assertEquals(VpnClient.State.DISABLED, client.stateFlow.value)
    }

    private companion object {
        const val VPN_NET_ID = 1042
    }
}
