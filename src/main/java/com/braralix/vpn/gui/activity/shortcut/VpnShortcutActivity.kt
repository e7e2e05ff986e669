/*
 * Turns a home-screen shortcut or deep-link intent into a VPN connect or disconnect, then finishes
 * without showing any UI. onCreate picks the action with resolveAction, which prefers the
 * EXTRA_ACTION string and otherwise reads the URI host; if neither matches, SplashActivity is
 * opened instead. Connect checks access and VPN consent on the calling thread, then on an IO
 * coroutine binds vpnClient and starts either auto-connect or a single-protocol connect.
 * Disconnect cancels pending work first, then binds, disconnects and stores the next optimal
 * server. The coroutine scope is never cancelled here, so launched work keeps running after
 * finish().
 */
package com.braralix.vpn.gui.activity.shortcut

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.connection.SessionStateMirror
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.formatOptimalServerFailure
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Invisible trampoline behind the "Connect" / "Disconnect" shortcuts: it resolves the
 * requested action, dispatches it to `VpnConnectionManager` / `vpnClient` and finishes.
 */
@AndroidEntryPoint
class VpnShortcutActivity : Hilt_VpnShortcutActivity() {

    @Inject lateinit var connectionManager: VpnConnectionManager
    @Inject lateinit var vpnClient: VpnClient
    @Inject lateinit var newServersManager: NewServersManager
    @Inject lateinit var mSettings: Settings

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches; IO suits
     * the blocking bind, connect and server-selection calls.
     */
    private val scope = CoroutineScope(SupervisorJob(null) + Dispatchers.IO)

    enum class Action { CONNECT, DISCONNECT }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = resolveAction(intent)
        when (action) {
            Action.CONNECT -> connect()
            Action.DISCONNECT -> disconnect()
            null -> {
                // Unknown or garbled shortcut intent: open the app instead.
                log("unknown action for ${intent?.data} / ${intent?.action} — opening the app")
                openApp()
            }
        }

        // No UI to host — finish straight away after dispatching.
        finish()
    }

    /**
     * Both refusals send the user into the app rather than failing silently. VpnService.prepare
     * returns a non-null consent Intent while the user has not yet approved this app as a VPN, and
     * that consent cannot be requested from a finishing invisible activity.
     */
    private fun connect() {
        val access = mSettings.getAccess()
        if (!access.hasAccess) {
            log("connect refused: no access — opening the app")
            openApp()
            return
        }
        if (VpnService.prepare(this) != null) {
            log("connect refused: VPN consent not granted yet — opening the app")
            openApp()
            return
        }

        val protocol = mSettings.getObfuscation().connectionType
        log("connect requested, protocol=$protocol")
        scope.launch {
            // Bind first so the Settings mirror follows the session state.
            vpnClient.bind(applicationContext) { state -> SessionStateMirror.apply(mSettings, state) }

            // Protocol type 6 runs the automatic protocol selection.
            if (protocol == 6) {
                connectionManager.runAutoConnect(
                    onProgress = { attempt, _, _, _ ->
                        log("auto: trying ${attempt.shortProtocol()}")
                    },
                    onOutcome = { success, _ ->
                        log("auto finished, success=$success")
                    }
                )
            } else {
                // Only a missing WireGuard config reopens the app; blocked and launch errors are
                // just logged.
                val callbacks = VpnConnectionManager.ConnectCallbacks(
                    onBlocked = { blocker -> log("connect blocked — $blocker") },
                    onLaunchError = { _ -> log("connect failed") },
                    onWgErrorTypeConnection = { _, _ ->
                        log("no WireGuard config — opening the app")
                        openApp()
                    }
                )
                connectionManager.connect(
                    connectionType = protocol,
                    callbacks = callbacks
                )
            }
        }
    }

    private fun disconnect() {
        log("disconnect requested")

        // Cancelled synchronously, before the coroutine starts, so a pending config fetch or
        // auto-connect loop cannot carry on after the disconnect below.
        connectionManager.cancelWireGuardConfigFetch(reason = "shortcut: disconnect")
        connectionManager.cancelAutoConnect(reason = "shortcut: disconnect")

        scope.launch {
            // Repeated here because a disconnect shortcut may be the first thing to use vpnClient
            // in this process.
            vpnClient.bind(applicationContext) { state -> SessionStateMirror.apply(mSettings, state) }

            vpnClient.disconnect()

            // Assert the next optimal server into the settings now that we're disconnected;
            // a resolution failure is written to the log together with the cache state.
            val settings = mSettings
            val tag = "VpnShortcutActivity"
            try {
                val optimal = newServersManager.selectOptimalServer()
                if (optimal == null) {
                    NewLogHandler.write("$tag: no optimal server to assert yet — nothing cached")
                } else {
                    // The id is written before the event is posted, so any listener reacting to
                    // RefreshOptimalEvent reads the new value.
                    settings.getServers().nextRandomServerId = optimal.idConfig
                    EventBus.getDefault().post(RefreshOptimalEvent())
                }
            } catch (e: Exception) {
                // runCatching keeps a second failure while gathering diagnostics from escaping the
                // catch; -1 marks an unknown cache size. The age is -1 when lastRefresh is 0 or
                // less; otherwise, for example, 90,500 ms since the refresh logs as 90.
                val cacheSize = runCatching { newServersManager.getServerSize() }.getOrDefault(-1)
                val lastRefresh = settings.getServers().lastRefreshServers
                NewLogHandler.write(
                    formatOptimalServerFailure(
                        tag, e,
                        "cacheSize=$cacheSize lastRefreshAgeSec=" +
                            (if (lastRefresh > 0) (System.currentTimeMillis() - lastRefresh) / 1000 else -1L)
                    )
                )
            }
        }
    }

    private fun openApp() {
        startActivity(
            Intent(this, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Prefixes every line so shortcut entries can be picked out of the shared log.
     */
    private fun log(message: String) {
        NewLogHandler.write("VpnShortcutActivity: $message")
    }

    companion object {
        const val EXTRA_ACTION = "com.braralix.vpn.extra.SHORTCUT_ACTION"

        // Deep-link hosts understood by resolveAction.
        const val HOST_CONNECT = "connect"
        const val HOST_DISCONNECT = "disconnect"

        /**
         * Stores action.name, which resolveAction parses back by exact name; for example,
         * Action.DISCONNECT is sent as "DISCONNECT".
         */
        fun intent(context: Context, action: Action) =
            Intent(context, VpnShortcutActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .putExtra(EXTRA_ACTION, action.name)

        /**
         * The extra wins whenever it is present, even if it is unknown: an extra of "PAUSE"
         * returns null without looking at a data host of "connect". Host matching is exact string
         * equality, and a null intent or a URI without a host gives null.
         */
        fun resolveAction(intent: Intent?): Action? {
            intent?.getStringExtra(EXTRA_ACTION)?.let { name ->
                return Action.entries.firstOrNull { it.name == name }
            }
            return when (intent?.data?.host) {
                HOST_CONNECT -> Action.CONNECT
                HOST_DISCONNECT -> Action.DISCONNECT
                else -> null
            }
        }
    }
}
