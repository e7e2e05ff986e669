/*
 * Handles a tap on the small home-screen VPN widget. Without access it opens the splash screen and
 * stops. With access it binds to the VPN client: each state the client reports redraws every small
 * widget, and a connect or disconnect also drives the connection timer. A disconnect additionally
 * picks a fresh optimal server. The tap then either cancels auto-connect and disconnects, or
 * starts a connection: the auto loop for connection type 6, a single connect for any other type.
 * The string setting "SAVED_AUTO_INFO_STRING" is shared state: the auto loop's progress messages
 * fill it, and a non-empty value counts as the loop running.
 */
package com.braralix.vpn.gui.widget

import android.content.Context
import android.content.Intent

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.ConnectionTimer
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.formatOptimalServerFailure

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class SmallToggleVpnCallBack : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // Hilt entry points are looked up from the application context, so a missing one aborts
        // the action with an exception.
        val appContext = context.applicationContext ?: throw IllegalStateException()

        val hiltEntryPoint = EntryPointAccessors.fromApplication(
            appContext,
            SmallGlanceVpnWidget.SmallGlanceProviderEntryPoint::class.java,
        )

        val settings = hiltEntryPoint.mSettings()
        val vpnClient = hiltEntryPoint.vpnClient()
        val appUtils = hiltEntryPoint.appUtils()
        val newServersManager = hiltEntryPoint.newServersManager()
        val certificates = hiltEntryPoint.certificates()
        val generatorProfile = hiltEntryPoint.profileGenerator()

        // Without access, nothing is bound or connected. NEW_TASK is required to start an activity
        // from a non-activity context, and CLEAR_TOP with SINGLE_TOP reuses an existing splash
        // instance instead of stacking another.
        if (!settings.getAccess().hasAccess) {
            val intent = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(intent)
            return
        }

        // The callback given to bind receives new client states. For each one it schedules a
        // widget redraw before reacting to the state in handleState.
        vpnClient.bind(context.applicationContext) { newState ->
            onUpdateGlance(appContext, newServersManager, settings)
            handleState(newState, settings, appContext, newServersManager)
        }

        // A non-empty auto status means the auto-connect loop is running
        val isAutoRunning = settings.getStringState("SAVED_AUTO_INFO_STRING").isNotEmpty()
        // The choice uses the client's state at tap time. For example, CONNECTING with an empty
        // auto string makes needConnect false, so the tap disconnects. DISABLED with an empty
        // string makes needConnect true, so the tap connects.
        val vpnState = vpnClient.stateFlow.value
        val needConnect = vpnState !is VpnClient.State.CONNECTED &&
            vpnState !is VpnClient.State.CONNECTING && !isAutoRunning

        if (!needConnect) {
            // The auto loop is cancelled first, then the string marking it as running is cleared,
            // and only then is the tunnel disconnected. onAction suspends until this work on
            // Dispatchers.Default finishes.
            withContext(Dispatchers.Default) {
                EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    GlanceVpnWidget.GlanceProviderEntryPoint::class.java,
                ).connectionManager().cancelAutoConnect(
                    reason = "user pressed the widget button",
                )
                settings.setStringState("SAVED_AUTO_INFO_STRING", "")
                WidgetVpnLauncher.disconnect(vpnClient)
            }
        } else {
            // Connection type 6 runs the auto-connect loop. Every other type is passed straight to
            // connectToVpn, which defaults to the same saved type.
            if (settings.getObfuscation().connectionType == 6) {
                WidgetVpnLauncher.addLog("Widget: User selected AUTO mode, starting loop")
                startAutoConnectionLoop(context, settings)
            } else {
                connectToVpn(context, settings)
            }
        }
    }

    /**
     * CONNECTED starts the connection timer. DISABLED stops it and schedules a new optimal server
     * choice. All other states are ignored.
     */
    private fun handleState(
        state: VpnClient.State,
        settings: Settings,
        context: Context,
        newServersManager: NewServersManager,
    ) {
        when (state) {
            is VpnClient.State.CONNECTED -> {
                ConnectionTimer.onTunnelUp(settings)
            }

            is VpnClient.State.DISABLED -> {
                ConnectionTimer.onTunnelDown(settings)
                selectNewRandom(newServersManager, settings, context)
            }

            else -> {}
        }
    }

    fun onUpdateGlance(context: Context, newServersManager: NewServersManager, settings: Settings) {
        // The new scope with a SupervisorJob is tied to no lifecycle, so this returns at once
        // while the redraw runs separately. Failures are only logged.
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        scope.launch {
            try {
                val manager = androidx.glance.appwidget.GlanceAppWidgetManager(context)
                val glanceIds = manager.getGlanceIds(SmallGlanceVpnWidget::class.java)
                glanceIds.forEach { glanceId ->
                    SmallGlanceVpnWidget().update(context, glanceId)
                }
            } catch (e: Exception) {
                Timber.e(e, "SmallGlanceVpnWidget: onUpdateGlance failed")
            }
        }
    }

    /**
     * Writes isActive into each small widget's Glance state under wgLoadingState, then redraws
     * that widget so its next render reads the new flag.
     */
    private fun onUpdateWgState(context: Context, isActive: Boolean) {
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        scope.launch {
            try {
                val manager = androidx.glance.appwidget.GlanceAppWidgetManager(context)
                val glanceIds = manager.getGlanceIds(SmallGlanceVpnWidget::class.java)
                glanceIds.forEach { glanceId ->
                    updateAppWidgetState(context, glanceId) { prefs ->
                        prefs[SmallGlanceVpnWidget.wgLoadingState] = isActive
                    }
                    SmallGlanceVpnWidget().update(context, glanceId)
                }
            } catch (e: Exception) {
                Timber.e(e, "SmallGlanceVpnWidget: onUpdateWgState failed")
            }
        }
    }

    private fun selectNewRandom(
        newServersManager: NewServersManager,
        settings: Settings,
        context: Context,
    ) {
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        scope.launch {
            val tag = "SmallGlanceVpnWidget"
            try {
                // A found server's idConfig becomes nextRandomServerId, and RefreshOptimalEvent is
                // posted to EventBus subscribers. A null result only logs.
                val newServer = newServersManager.selectOptimalServer()
                if (newServer == null) {
                    WidgetVpnLauncher.addLog("$tag: no optimal server to assert yet — nothing cached")
                } else {
                    settings.getServers().nextRandomServerId = newServer.idConfig
                    EventBus.getDefault().post(RefreshOptimalEvent())
                }
            } catch (e: Exception) {
                // Diagnostics use -1 when reading the cache size throws or no refresh time is
                // stored. For example, a last refresh 90 000 ms ago gives ageSec 90.
                val size = runCatching { newServersManager.getServerSize().toInt() }.getOrDefault(-1)
                val lastRefresh = settings.getServers().lastRefreshServers
                val ageSec = if (lastRefresh > 0L) {
                    (System.currentTimeMillis() - lastRefresh) / 1000
                } else {
                    -1L
                }
                WidgetVpnLauncher.addLog(
                    formatOptimalServerFailure(
                        tag = tag,
                        ex = e,
                        detail = "cacheSize=$size lastRefreshAgeSec=$ageSec",
                    ),
                )
            }
            // Runs after success, a null result or a caught exception, so the widgets always
            // redraw once selection ends.
            onUpdateGlance(context, newServersManager, settings)
        }
    }

    /**
     * Launches the auto loop in a detached scope, so the tap returns without waiting. onProgress
     * stores each message, which makes the next tap see the loop as running. onOutcome clears the
     * string and logs when no protocol connected.
     */
    private fun startAutoConnectionLoop(context: Context, settings: Settings) {
        val scope =
            CoroutineScope(Dispatchers.Default + SupervisorJob())
        scope.launch {
            val appContext = context.applicationContext
            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                appContext,
                GlanceVpnWidget.GlanceProviderEntryPoint::class.java,
            )
            hiltEntryPoint.connectionManager().runAutoConnect(
                onProgress = { _, _, _, message ->
                    settings.setStringState("SAVED_AUTO_INFO_STRING", message)
                },
                onOutcome = { success, _ ->
                    settings.setStringState("SAVED_AUTO_INFO_STRING", "")
                    if (!success) {
                        WidgetVpnLauncher.addLog("SmallWidget: auto protocol did not connect")
                    }
                },
            )
        }
    }

    /**
     * type defaults to the saved connection type. The nullable flags are handed unchanged to
     * connect as overrideChameleon, overrideTls, overrideTls2 and overrideWs, in that order.
     */
    suspend fun connectToVpn(
        context: Context,
        settings: Settings,
        type: Int = settings.getObfuscation().connectionType,
        byClick: Boolean? = null,
        byPing: Boolean? = null,
        byLocation: Boolean? = null,
        useRandomFromObfuscation: Boolean? = null,
    ) {
        val appContext = context.applicationContext
        val callbacks = VpnConnectionManager.ConnectCallbacks(
            onBlocked = { blocker ->
                WidgetVpnLauncher.addLog("SmallWidget: connection blocked — $blocker")
                WidgetVpnLauncher.toastBlocker(context, blocker)
            },
            onLaunchError = { _ ->
                if (type == 3) {
                    // Only connection type 3 opens the app on a launch error. Other types ignore
                    // the error here.
                    WidgetVpnLauncher.openApp(context)
                }
            },
            onSetConnectingLoading = { isWgActive ->
                onUpdateWgState(context, isWgActive)
            },
        )
        // The connection manager comes from GlanceVpnWidget's entry point rather than the small
        // widget's. connect is awaited, so the caller resumes after it returns.
        EntryPointAccessors.fromApplication(
            appContext,
            GlanceVpnWidget.GlanceProviderEntryPoint::class.java,
        ).connectionManager().connect(
            connectionType = type,
            overrideChameleon = byClick,
            overrideTls = byPing,
            overrideTls2 = byLocation,
            overrideWs = useRandomFromObfuscation,
            callbacks = callbacks,
        )
    }
}
