package com.braralix.vpn.connection

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.service.quicksettings.IQSService
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.BackendStandIn
import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.tileService.VpnTileService
import com.braralix.vpn.gui.widget.GlanceVpnWidget
import com.braralix.vpn.gui.widget.SmallToggleVpnCallBack
import com.braralix.vpn.gui.widget.ToggleVpnCallBack
import com.braralix.vpn.recievers.ConnectivityChangeReceiver
import com.braralix.vpn.recievers.GlanceVpnWidgetReceiver
import com.braralix.vpn.recievers.NetworkReceiver
import com.braralix.vpn.recievers.PackageChangeReceiver
import com.braralix.vpn.recievers.SmallGlanceVpnWidgetReceiver
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.service.NewStatusService
import com.braralix.vpn.start.DeviceHost
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.network.NetworkAvailability
import com.braralix.vpn.workers.ServersRefreshWorker
import dagger.hilt.android.EntryPointAccessors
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
import org.xmlpull.v1.XmlPullParser
import java.time.Duration

/**
 * The surfaces outside the activity, each started the way Android starts it, through the app as its
 * graph joins them against the backend stand-in: the connection manager per protocol type, the
 * Quick Settings tile, the home-screen widgets as a launcher places them, the launcher shortcuts,
 * the update, package and network receivers, the server refresh work and the status service;
 * without a stored code each surface opens the app and connects nothing.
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
        DeviceHost.startProviders(app)
        backend = BackendStandIn.start()
        backend.pointAppAt(settings)
        DeviceHost.bindEngines(app)
    }

    @After
    fun tearDown() {
        runBlocking { client.disconnect() }
        settle(500)
        backend.stop()
    }

    /** Behind the access gate: the test stores a code and an end date itself. */
    private fun storeCode() {
        settings.getAccess().accountKey = TEST_CODE
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 30 * 86_400).toString()
    }

    /** Runs the main looper in simulated steps, giving the app's background threads real time. */
    private fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
        }
    }

    /** Settles until [done] holds, for at most [seconds] of real time. */
    private fun settleUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            settle(100)
        }
        return true
    }

    private fun awaitState(expected: VpnClient.State) {
        settleUntil { client.stateFlow.value == expected }
        assertEquals(expected, client.stateFlow.value)
    }

    private fun serverCount() = runBlocking { graph.newServersManager().getServerSize() }

    /** The system reports the device's network as validated: work that needs a network may run. */
    private fun networkValidated() = DeviceHost.online(app, validated = true)

    /** Server list (the app's refresh work) and certificates, as the app's start loads them. */
    private fun loadServersAndCertificates(openVpn: Boolean = true) {
        networkValidated()
        assertTrue("no servers stored", settleUntil(30) { serverCount() > 0 })
        ApplicationDataFolders.recreate(AppUtilsImpl())
        runBlocking {
            if (openVpn) graph.certificates().fetchOpenVpnCertifications(TEST_CODE, app, RetryPolicies.background, "test").getOrThrow()
            graph.certificates().fetchIKev2Certifications(TEST_CODE, app, RetryPolicies.background, "test").getOrThrow()
        }
    }

    /** Behind the gate with the servers and certificates loaded, WireGuard chosen: a surface may connect. */
    private fun readyForWireGuard() {
        storeCode()
        loadServersAndCertificates()
        settings.getObfuscation().connectionType = 4
    }

    /** The launcher's shortcut [id], read from the shortcuts the manifest gives the launcher activity. */
    private fun shortcut(id: String): Intent {
        val info = app.packageManager.getActivityInfo(ComponentName(app, SplashActivity::class.java), PackageManager.GET_META_DATA)
        val xml = info.loadXmlMetaData(app.packageManager, "android.app.shortcuts")!!
        var shortcutId: String? = null
        var intent: Intent? = null
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            fun attr(name: String) = xml.getAttributeValue(ANDROID, name)
            when (xml.name) {
                "shortcut" -> shortcutId = attr("shortcutId")
                "intent" -> if (shortcutId == id) intent = Intent(attr("action")).setClassName(attr("targetPackage"), attr("targetClass"))
                "extra" -> if (shortcutId == id) intent!!.putExtra(attr("name"), attr("value"))
            }
        }
        return intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    private fun connectCycle(type: Int, connected: VpnClient.ConnectionType) {
        settings.getObfuscation().connectionType = type
        runBlocking { graph.connectionManager().connect(connectionType = type) }
        awaitState(VpnClient.State.CONNECTED(connected))
        runBlocking { client.disconnect() }
        awaitState(VpnClient.State.DISABLED)
    }

    @Test(timeout = 60_000)
    fun refreshWorkStoresAFreshServerList() {
        storeCode()
        // The app schedules the refresh when it starts; it waits for a network.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ServersRefreshWorker.WORK_NAME).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        assertEquals(0, serverCount())
        networkValidated()
        assertTrue("no servers stored", settleUntil(30) { serverCount() > 0 })
    }

    @Test(timeout = 120_000)
    fun eachProtocolConnectsAndDisconnectsThroughTheManager() {
        storeCode()
        loadServersAndCertificates()
        runBlocking { client.bind(app) {} }
        connectCycle(2, VpnClient.ConnectionType.OpenVPN) // OpenVPN UDP
        connectCycle(1, VpnClient.ConnectionType.OpenVPN) // OpenVPN TCP
        connectCycle(4, VpnClient.ConnectionType.WireGuard)
        connectCycle(3, VpnClient.ConnectionType.IKEv2)
    }

    @Test(timeout = 60_000)
    fun autoModeTriesTheSequenceInOrderUntilOneConnects() {
        storeCode()
        // Without the OpenVPN certificates and sign-in the first protocol fails; the next one connects.
        loadServersAndCertificates(openVpn = false)
        runBlocking { client.bind(app) {} }
        settings.getProtocol().autoProtocolJson =
            """{"protocol-obfuscation":[{"protocol":"ovpn_udp","obfuscation":["basic-2"]},{"protocol":"wg","obfuscation":["awg2"]}]}"""
        settings.getProtocol().lastSuccessfulAutoProtocol = ""
        val tried = mutableListOf<String>()
        var outcome: Boolean? = null
        // The sequence runs off the main thread, as the surfaces launch it, while the engines report.
        Thread {
            runBlocking {
                graph.connectionManager().runAutoConnect(
                    onProgress = { attempt, _, _, _ -> tried += attempt.shortProtocol() },
                    onOutcome = { connected, _ -> outcome = connected },
                )
            }
        }.start()
        settleUntil(50) { outcome != null }
        assertEquals(true, outcome)
        assertEquals(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard), client.stateFlow.value)
        assertEquals(listOf("ou:", "wg:"), tried)
        assertTrue(settings.getProtocol().lastSuccessfulAutoProtocol.contains("wg"))
    }

    @Test(timeout = 60_000)
    fun tileTogglesTheConnectionAndShowsIt() {
        readyForWireGuard()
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

    /** What the launcher's host shows of placed widget [id], each text or description with its view. */
    private fun drawn(id: Int): Map<String, View> {
        val shown = mutableMapOf<String, View>()
        fun walk(v: View) {
            (v as? TextView)?.text?.let { shown[it.toString()] = v }
            v.contentDescription?.let { shown[it.toString()] = v }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)?.let(::walk)
        return shown
    }

    /** A tap on [v] reaches the innermost clickable view that holds it, as touch dispatch does. */
    private fun tap(v: View) {
        var target = v
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    @Test(timeout = 60_000)
    fun placedWidgetsShowTheStateAndTheirTogglesToggleIt() {
        readyForWireGuard()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val (large, small) = 1 to 2
        for ((id, type) in listOf(large to GlanceVpnWidgetReceiver::class.java, small to SmallGlanceVpnWidgetReceiver::class.java)) {
            // The launcher binds the placed widget to its provider; the system then sends the provider its update.
            val provider = ComponentName(app, type)
            host.addInstalledProvider(AppWidgetProviderInfo().also { it.provider = provider })
            host.bindAppWidgetId(id, provider)
            val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
            // Robolectric would hand it to every receiver taking the action; the system hands it to the provider alone.
            shadowOf(app).getReceiversForIntent(update).single { it.javaClass == type }
                .apply { pendingResult = BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0) }
                .onReceive(app, update)
        }
        val off = mapOf(large to listOf(app.getString(R.string.vpn_unprotected), app.getString(R.string.connect)), small to listOf("VPN Disabled"))
        val on = mapOf(large to listOf(app.getString(R.string.vpn_protected), app.getString(R.string.lbl_disconnect_button)), small to listOf("VPN Connected"))
        fun shows(state: Map<Int, List<String>>) = state.forEach { (id, texts) ->
            assertTrue("widget $id: ${drawn(id).keys}", settleUntil { drawn(id).keys.containsAll(texts) })
        }
        shows(off)
        for (id in listOf(large, small)) { // each widget's toggle is the last of its texts
            tap(drawn(id).getValue(off.getValue(id).last()))
            awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
            shows(on)
            tap(drawn(id).getValue(on.getValue(id).last()))
            awaitState(VpnClient.State.DISABLED)
            shows(off)
        }
    }

    @Test(timeout = 60_000)
    fun launcherShortcutsConnectAndDisconnect() {
        readyForWireGuard()
        Robolectric.buildActivity(VpnShortcutActivity::class.java, shortcut("connect")).create()
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        Robolectric.buildActivity(VpnShortcutActivity::class.java, shortcut("disconnect")).create()
        awaitState(VpnClient.State.DISABLED)
    }

    @Test(timeout = 60_000)
    fun updateReceiverRestoresTheTunnelAfterAnAppUpdate() {
        readyForWireGuard()
        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName)
        // The tunnel was down when the update replaced the app: it stays down.
        settings.getSession().lastConnectionStatus = LastConnectionStatus.Disabled
        app.sendBroadcast(replaced)
        settleUntil(4) { false } // the receiver starts 2 s after the broadcast
        assertEquals(VpnClient.State.DISABLED, client.stateFlow.value)
        // The tunnel was up: it is restored.
        settings.getSession().lastConnectionStatus = LastConnectionStatus.Connected
        app.sendBroadcast(replaced)
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
    }

    @Test(timeout = 60_000)
    fun packageChangesDropTheInstalledAppsCache() {
        // The receiver the manifest declares for the package broadcasts. Robolectric keeps only the
        // actions of a manifest receiver's filter, not its data scheme, so the broadcast is handed to it.
        val receiver = shadowOf(app).getReceiversForIntent(Intent(Intent.ACTION_PACKAGE_ADDED))
            .filterIsInstance<PackageChangeReceiver>().single()
        fun packageAdded(name: String) = receiver.onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$name")))
        packageAdded(app.packageName)
        val installedApps = receiver.installedApps
        runBlocking { installedApps.refresh() }
        assertTrue(installedApps.cached().isNotEmpty())

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.example.browser" })
        packageAdded("org.example.browser")
        assertTrue(installedApps.cached().isEmpty())
        assertTrue(runBlocking { installedApps.refresh() }.any { it.packageName == "org.example.browser" })
    }

    @Test(timeout = 60_000)
    fun networkReceiversFollowTheActiveNetwork() {
        // Registered as the speed-test and shop-history screens register them.
        app.registerReceiver(ConnectivityChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        app.registerReceiver(NetworkReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        val online = mutableListOf<Boolean>()
        NetworkReceiver.setNetworkChangeReceiverListener { online += it }
        try {
            networkValidated()
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            settle(100)
            assertEquals(NetworkAvailability.Transport.WIFI.legacyCode, settings.getSession().mobileConnectionType)
            assertEquals(listOf(true), online)

            DeviceHost.offline(app)
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            settle(100)
            assertEquals(NetworkAvailability.Transport.NONE.legacyCode, settings.getSession().mobileConnectionType)
            assertEquals(listOf(true, false), online)
        } finally {
            NetworkReceiver.setNetworkChangeReceiverListener(null)
        }
    }

    @Test(timeout = 60_000)
    fun statusServiceReconnectsAfterAnIpReplacement() {
        storeCode()
        loadServersAndCertificates()
        val states = mutableListOf<VpnClient.State>()
        runBlocking { client.bind(app) { synchronized(states) { states += it } } }
        connectCycle(4, VpnClient.ConnectionType.WireGuard)
        runBlocking { graph.connectionManager().connect(connectionType = 4) }
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        synchronized(states) { states.clear() }

        // Started by the main screen once the backend has replaced the server's address.
        val controller = Robolectric.buildService(
            NewStatusService::class.java,
            Intent(app, NewStatusService::class.java).putExtra(ReplaceIpRequest.NEED_TO_REPLACE_IP, true),
        ).create().startCommand(0, 1)
        assertTrue(settleUntil { shadowOf(controller.get()).isStoppedBySelf })
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        synchronized(states) {
            assertTrue("states: $states", states.contains(VpnClient.State.DISABLED))
            assertEquals("states: $states", VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard), states.last())
            states.clear()
        }

        // Replaced again, and started once more for a refresh alone while the reconnect runs: the
        // service asks to stop, and the system destroys it, only once the reconnect is done.
        val again = Robolectric.buildService(
            NewStatusService::class.java,
            Intent(app, NewStatusService::class.java).putExtra(ReplaceIpRequest.NEED_TO_REPLACE_IP, true),
        ).create().startCommand(0, 1).withIntent(Intent(app, NewStatusService::class.java)).startCommand(0, 2)
        assertTrue(settleUntil { shadowOf(again.get()).stopSelfId == 2 })
        again.destroy()
        awaitState(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        synchronized(states) { assertTrue("states: $states", states.contains(VpnClient.State.DISABLED)) }
    }

    @Test(timeout = 60_000)
    fun withoutVpnConsentTheTileAndTheShortcutOpenTheApp() {
        storeCode()
        settings.getObfuscation().connectionType = 4
        // The user has not yet allowed the app to set up a VPN: the app asks for it.
        ShadowVpnService.setPrepareResult(Intent("com.android.vpndialogs.ConfirmDialog"))
        val host = QsHost()
        boundTile(host).onClick()
        settle(300)
        assertEquals(SplashActivity::class.java.name, host.started?.let { shadowOf(it).savedIntent }?.component?.className)
        Robolectric.buildActivity(VpnShortcutActivity::class.java, shortcut("connect")).create()
        settle(300)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(VpnClient.State.DISABLED, client.stateFlow.value)
    }

    @Test(timeout = 60_000)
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
        runBlocking { SmallToggleVpnCallBack().onAction(app, object : GlanceId {}, actionParametersOf()) }
        opensSplash("small widget")
        Robolectric.buildActivity(VpnShortcutActivity::class.java, shortcut("connect")).create()
        opensSplash("shortcut")
        // The status service reconnects nothing either.
        val status = Robolectric.buildService(
            NewStatusService::class.java,
            Intent(app, NewStatusService::class.java).putExtra(ReplaceIpRequest.NEED_TO_REPLACE_IP, true),
        ).create().startCommand(0, 1)
        assertTrue(settleUntil { shadowOf(status.get()).isStoppedBySelf })
        assertEquals(VpnClient.State.DISABLED, client.stateFlow.value)
        // The refresh work runs once there is a network and, behind the gate, stores no servers.
        networkValidated()
        val refresh = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(ServersRefreshWorker.WORK_NAME).get().single() }
        assertTrue(settleUntil { refresh().nextScheduleTimeMillis > System.currentTimeMillis() + 30 * 60_000 })
        assertEquals(0, serverCount())
    }

    private companion object {
        const val TEST_CODE = "TESTCODE1"
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
