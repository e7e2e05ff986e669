/*
 * Quick Settings tile service whose dependencies are injected by Hilt. While the tile is
 * listening, a single collector binds the VPN client, copies each session state into Settings and
 * shows it on the tile. A tap does one of three things: it opens the app, disconnects, or starts a
 * connection with the stored connection type, auto-connect being used when that type is 6. All
 * coroutines run in one main-thread scope; stateJob is replaced on each onStartListening,
 * cancelled in onStopListening, and the whole scope ends in onDestroy.
 */
package com.braralix.vpn.gui.tileService

import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.service.quicksettings.Tile
import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.domain.connection.ProfileGenerator
import com.braralix.vpn.domain.connection.SessionStateMirror
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Quick Settings tile: shows whether the VPN is connected and toggles it. Without access or VPN
 * consent a tap opens the app instead.
 */
@AndroidEntryPoint
class VpnTileService : Hilt_VpnTileService() {

    /**
     * Hilt fills these fields when the service is created, before any listening or click callback
     * can use them.
     */
    @Inject lateinit var vpnClient: VpnClient
    @Inject lateinit var certificates: CertificatesRepository
    @Inject lateinit var mSettings: Settings
    @Inject lateinit var appUtils: AppUtilsImpl
    @Inject lateinit var newServersManager: NewServersManager
    @Inject lateinit var profileGenerator: ProfileGenerator
    @Inject lateinit var connectionManager: VpnConnectionManager

    /**
     * With SupervisorJob, a failing tap coroutine does not cancel the scope or the state
     * collector. The Main dispatcher keeps tile updates on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Tracks only the state collector; coroutines launched by taps are not kept here and run until
     * they finish or the service is destroyed.
     */
    private var stateJob: Job? = null

    override fun onStartListening() {
        super.onStartListening()
        // Cancelling first means a repeated onStartListening without a stop in between still
        // leaves only one collector.
        stateJob?.cancel()
        stateJob = scope.launch {
            // The client is bound before collecting, and the bind callback copies every state into
            // Settings through SessionStateMirror.
            vpnClient.bind(applicationContext) { state -> SessionStateMirror.apply(mSettings, state) }
            // Collecting a StateFlow never finishes by itself, so this job runs until
            // onStopListening or onDestroy cancels it.
            vpnClient.stateFlow.collect { state -> showState(state) }
        }
    }

    override fun onStopListening() {
        stateJob?.cancel()
        stateJob = null
        super.onStopListening()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onClick() {
        super.onClick()
        // Access is checked first, so without access even a connected VPN is not toggled from the
        // tile.
        if (!mSettings.getAccess().hasAccess) {
            log("tap without access — opening the app")
            openApp()
            return
        }
        // CONNECTED, CONNECTING or a running auto-connect all count as on, so a tap during a
        // connection attempt aborts it; every other state falls through to connecting.
        val state = vpnClient.stateFlow.value
        if (state is VpnClient.State.CONNECTED || state is VpnClient.State.CONNECTING ||
            connectionManager.autoConnectRunning.value
        ) {
            log("tap: disconnect")
            // Both pending tasks are cancelled on the main thread before the disconnect coroutine
            // starts.
            connectionManager.cancelWireGuardConfigFetch("tile: disconnect")
            connectionManager.cancelAutoConnect("tile: disconnect")
            scope.launch { vpnClient.disconnect() }
            return
        }
        // A non-null result means the user has not consented to the VPN yet; the app asks.
        if (VpnService.prepare(this) != null) {
            log("tap without VPN consent — opening the app")
            openApp()
            return
        }
        // A stored type of 6 takes the auto-connect path; any other value is passed to connect as
        // it is.
        val protocol = mSettings.getObfuscation().connectionType
        log("tap: connect, protocol=$protocol")
        scope.launch {
            // Taps do not depend on stateJob, which may already be cancelled, so the client is
            // bound here again with the same mirror callback.
            vpnClient.bind(applicationContext) { newState -> SessionStateMirror.apply(mSettings, newState) }
            if (protocol == 6) {
                // The callbacks only log; any resulting state change reaches the tile through the
                // collector while the tile is listening.
                connectionManager.runAutoConnect(
                    onProgress = { attempt, _, _, _ -> log("auto: trying ${attempt.shortProtocol()}") },
                    onOutcome = { success, _ -> log("auto finished, success=$success") },
                )
            } else {
                connectionManager.connect(
                    connectionType = protocol,
                    callbacks = VpnConnectionManager.ConnectCallbacks(
                        onBlocked = { blocker -> log("connect blocked — $blocker") },
                        onLaunchError = { e -> log("connect failed: ${e.message}") },
                    ),
                )
            }
        }
    }

    private fun showState(state: VpnClient.State) {
        // Without a tile object nothing is updated.
        val tile = qsTile ?: return
        val (tileState, label) = when (state) {
            is VpnClient.State.CONNECTED -> Tile.STATE_ACTIVE to R.string.connected
            is VpnClient.State.CONNECTING -> Tile.STATE_ACTIVE to R.string.status_connecting
            else -> Tile.STATE_INACTIVE to R.string.status_disconnected
        }
        tile.state = tileState
        // The subtitle exists from API 29; on older devices only the active or inactive look
        // shows, and CONNECTING looks the same as CONNECTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) tile.subtitle = getString(label)
        tile.updateTile()
    }

    private fun openApp() {
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 34 the PendingIntent overload is used; older versions take the Intent overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE),
            )
        } else {
            @Suppress("DEPRECATION")
            startActivityAndCollapse(intent)
        }
    }

    private fun log(message: String) {
        NewLogHandler.write("VpnTileService: $message")
    }
}
