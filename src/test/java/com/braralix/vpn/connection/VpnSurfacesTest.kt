package com.braralix.vpn.connection

import android.app.Application
import android.app.PendingIntent
import android.app.Service
import android.graphics.drawable.Icon
import android.os.Binder
import android.os.IBinder
import android.service.quicksettings.IQSService
import android.service.quicksettings.TileService
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import backend.BackendStandIn
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.service.quicksettings.Tile
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.app.xraylib.service.TProxyService
import com.braralix.core.VpnClient
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.tileService.VpnTileService
import com.braralix.vpn.gui.widget.GlanceVpnWidget
import com.braralix.vpn.gui.widget.ToggleVpnCallBack
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.workers.ServersRefreshWorker
import dagger.hilt.android.EntryPointAccessors
import de.blinkt.openvpn.api.ExternalOpenVPNService
import de.blinkt.openvpn.api.IOpenVPNAPIService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import java.time.Duration

/**
 * The connection jobs through the app as its graph joins them: the connection manager per protocol
 * type against the backend stand-in's configs, the Quick Settings tile, the widget toggle, the
 * shortcut and the server refresh worker; and without a stored code each surface opens the app.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VpnSurfacesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val graph get() = EntryPointAccessors.fromApplication(app, GlanceVpnWidget.GlanceProviderEntryPoint::class.java)
    private val settings get() = graph.mSettings()
    private val client get() = graph.vpnClient()
    private lateinit var backend: BackendStandIn

    /** The system's Quick Settings host that a bound tile talks to. */
    private class QsHost : IQSService.Stub() {
        val tile = Tile()
        var started: PendingIntent? = null
        override fun getTile(token: IBinder?) = tile
        override fun updateQsTile(tile: Tile?, token: IBinder?) = Unit
        override fun updateStatusIcon(token: IBinder?, icon: Icon?, contentDescription: String?) = Unit
        override fun onShowDialog(token: IBinder?) = Unit
        override fun onStartActivity(token: IBinder?) = Unit
        override fun startActivity(token: IBinder?, pendingIntent: PendingIntent?) { started = pendingIntent }
        override fun isLocked() = false
        override fun isSecure() = false
        override fun startUnlockAndRun(token: IBinder?) = Unit
        override fun onDialogHidden(token: IBinder?) = Unit
        override fun onStartSuccessful(token: IBinder?) = Unit
    }

    /** The tile as the system binds it to its Quick Settings host. */
    private fun boundTile(host: QsHost): VpnTileService {
        val intent = Intent(app, VpnTileService::class.java)
            .putExtra(TileService.EXTRA_SERVICE, host.asBinder())
            .putExtra(TileService.EXTRA_TOKEN, Binder())
        return Robolectric.buildService(VpnTileService::class.java, intent).create().bind().get()
    }

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        ApiController.saveApiDomain(backend.baseUrl)
        settings.getRouting().vpnControlPoint = backend.panelAddress
        // The user has given the VPN consent; the engines' services are bound as the system binds them.
        ShadowVpnService.setPrepareResult(null)
        bindable(Intent(app, VpnStateService::class.java), VpnStateService::class.java)
        bindable(Intent(IOpenVPNAPIService::class.java.name).setPackage(app.packageName), ExternalOpenVPNService::class.java)
        bindable(Intent(app, TProxyService::class.java), TProxyService::class.java)
    }

    @After
    fun tearDown() {
        runBlocking { client.disconnect() }
        settle(500)
        backend.stop()
    }

    private fun <T : Service> bindable(intent: Intent, type: Class<T>) {
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
    }

    /** Behind the access gate: the test stores a code and an end date itself. */
    private fun storeCode() {
        settings.getAccess().accountKey = TEST_CODE
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 30 * 86_400).toString()
    }

    private fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
        }
    }

    private fun settleUntil(millis: Long = 20_000, done: () -> Boolean): Boolean {
        var left = millis
        while (!done()) {
            if (left <= 0) return false
            settle(100)
            left -= 100
        }
        return true
    }

    private fun awaitState(expected: VpnClient.State) {
        settleUntil { client.stateFlow.value == expected }
        assertEquals(expected, client.stateFlow.value)
    }

    /** Server list and certificates as the app's start loads them. */
    private fun loadServersAndCertificates() {
        refreshServers()
        runBlocking {
            graph.certificates().fetchOpenVpnCertifications(TEST_CODE, app, com.braralix.vpn.rx.RetryPolicies.background, "test").getOrThrow()
            graph.certificates().fetchIKev2Certifications(TEST_CODE, app, com.braralix.vpn.rx.RetryPolicies.background, "test").getOrThrow()
        }
    }

    /** Runs the server refresh worker now, as its schedule would. */
    private fun refreshServers() {
        WorkManager.getInstance(app).enqueueUniqueWork(
            ServersRefreshWorker.WORK_NAME, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(ServersRefreshWorker::class.java),
        )
        assertTrue("no servers stored", settleUntil(30_000) { runBlocking { graph.newServersManager().getServerSize() } > 0 })
    }

    private fun connectCycle(type: Int, connected: VpnClient.ConnectionType) {
        settings.getObfuscation().connectionType = type
        runBlocking { graph.connectionManager().connect(connectionType = type) }
        awaitState(VpnClient.State.CONNECTED(connected))
        runBlocking { client.disconnect() }
        awaitState(VpnClient.State.DISABLED)
    }

    @Test
    fun refreshWorkerStoresAFreshServerList() {
        storeCode()
        // The app schedules the refresh when it starts.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(ServersRefreshWorker.WORK_NAME).get().isNotEmpty())
        assertEquals(0, runBlocking { graph.newServersManager().getServerSize() })
        refreshServers()
    }

    @Test
    fun eachProtocolConnectsAndDisconnectsThroughTheManager() {
        storeCode()
        loadServersAndCertificates()
        runBlocking { client.bind(app) {} }
        connectCycle(2, VpnClient.ConnectionType.OpenVPN) // OpenVPN UDP
        connectCycle(1, VpnClient.ConnectionType.OpenVPN) // OpenVPN TCP
        connectCycle(4, VpnClient.ConnectionType.WireGuard)
        connectCycle(3, VpnClient.ConnectionType.IKEv2)
    }

    @Test
    fun autoModeTriesTheSequenceInOrderUntilOneConnects() {
        storeCode()
        loadServersAndCertificates()
        runBlocking { client.bind(app) {} }
        // The first protocol cannot start (no server offers it), the next one connects.
        settings.getProtocol().autoProtocolJson =
            """{"protocol-obfuscation":[{"protocol":"ovpn_udp","obfuscation":["basic-2"]},{"protocol":"wg","obfuscation":["awg2"]}]}"""
        settings.getProtocol().lastSuccessfulAutoProtocol = ""
        val tried = mutableListOf<String>()
        var outcome: Boolean? = null
        runBlocking {
            graph.connectionManager().runAutoConnect(
                onProgress = { attempt, _, _, _ -> tried += attempt.shortProtocol() },
                onOutcome = { connected, _ -> outcome = connected },
            )
        }
        assertEquals(true, outcome)
        assertEquals(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard), client.stateFlow.value)
        assertEquals(listOf("ou:", "wg:"), tried)
        assertTrue(settings.getProtocol().lastSuccessfulAutoProtocol.contains("wg"))
    }

    @Test
    fun tileTogglesTheConnectionAndShowsIt() {
        storeCode()
        loadServersAndCertificates()
        settings.getObfuscation().connectionType = 4
        val host = QsHost()
        val tile = boundTile(host)
        tile.onStartListening()
        tile.onClick()
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        settle(200)
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        tile.onClick()
        awaitState(VpnClient.State.DISABLED)
        settle(200)
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
    }

    @Test
    fun widgetButtonTogglesTheConnection() {
        storeCode()
        loadServersAndCertificates()
        settings.getObfuscation().connectionType = 4
        val widget = object : GlanceId {}
        runBlocking { ToggleVpnCallBack().onAction(app, widget, actionParametersOf()) }
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        runBlocking { ToggleVpnCallBack().onAction(app, widget, actionParametersOf()) }
        awaitState(VpnClient.State.DISABLED)
    }

    @Test
    fun shortcutConnectsAndDisconnects() {
        storeCode()
        loadServersAndCertificates()
        settings.getObfuscation().connectionType = 4
        Robolectric.buildActivity(VpnShortcutActivity::class.java, VpnShortcutActivity.intent(app, VpnShortcutActivity.Action.CONNECT)).create()
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        Robolectric.buildActivity(VpnShortcutActivity::class.java, VpnShortcutActivity.intent(app, VpnShortcutActivity.Action.DISCONNECT)).create()
        awaitState(VpnClient.State.DISABLED)
    }

    @Test
    fun withoutAStoredCodeEverySurfaceOpensTheAppAndConnectsNothing() {
        settings.getObfuscation().connectionType = 4
        fun opensSplash(what: String, started: Intent? = shadowOf(app).nextStartedActivity) {
            settle(300)
            assertEquals(what, SplashActivity::class.java.name, started?.component?.className)
            assertEquals(what, VpnClient.State.DISABLED, client.stateFlow.value)
        }
        val host = QsHost()
        boundTile(host).onClick()
        opensSplash("tile", host.started?.let { shadowOf(it).savedIntent })
        runBlocking { ToggleVpnCallBack().onAction(app, object : GlanceId {}, actionParametersOf()) }
        opensSplash("widget")
        Robolectric.buildActivity(VpnShortcutActivity::class.java, VpnShortcutActivity.intent(app, VpnShortcutActivity.Action.CONNECT)).create()
        opensSplash("shortcut")
    }

    private companion object {
        const val TEST_CODE = "TESTCODE1"
    }
}
