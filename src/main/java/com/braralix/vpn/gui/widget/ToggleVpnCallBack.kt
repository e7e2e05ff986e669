/*
 * The home-screen widget's VPN toggle: a tap either starts a connection or stops the current one,
 * depending on the client's state and on saved auto-connect progress. onAction reads everything it
 * needs from the Hilt entry point, binds the VPN client and routes each state change through
 * handleState, which refreshes the IP text, drives ConnectionTimer and asks for a new optimal
 * server. Every widget update runs in its own fire-and-forget IO coroutine that writes a Glance
 * preference for each placed widget and redraws it. The settings string "SAVED_AUTO_INFO_STRING"
 * links the auto loop and the tap handler: while it is non-empty, a tap is treated as a stop.
 */
package com.braralix.vpn.gui.widget

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.ConnectionTimer
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.connection.OpenVpnBlocker
import com.braralix.vpn.domain.servers.IpAddressSource
import com.braralix.vpn.domain.servers.IpAddressState
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.Debouncer
import com.braralix.vpn.utils.formatOptimalServerFailure
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Glance action callback; Glance creates it and calls onAction when the widget button is tapped.
 */
class ToggleVpnCallBack : ActionCallback {

    companion object {
        private var geoIpJob: Job? = null
        private val debouncer = Debouncer()
    }

    /**
     * Hands the connect request to the connection manager. The callbacks turn a blocker into a log
     * line and a toast, and a loading flag into widget state. The default connectionType is read
     * from settings at call time, so a caller that passes nothing gets the currently selected
     * protocol.
     */
    suspend fun connectToVpn(
        context: Context,
        mSettings: Settings,
        connectionType: Int = mSettings.getObfuscation().connectionType,
        isManual: Boolean? = null,
        force: Boolean? = null,
        isNewRandom: Boolean? = null,
        autoAttr: Boolean? = null
    ) {
        // The entry point is resolved from the application context because the Hilt entry point is
        // looked up on the application.
        val app = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(app, GlanceVpnWidget.GlanceProviderEntryPoint::class.java)
        entryPoint.connectionManager().connect(
            connectionType, isManual, force, isNewRandom, autoAttr,
            callbacks = VpnConnectionManager.ConnectCallbacks(
                { blocker: OpenVpnBlocker ->
                    WidgetVpnLauncher.addLog("Widget: connection blocked \u2014 $blocker")
                    WidgetVpnLauncher.toastBlocker(context, blocker)
                },
                { _: Throwable ->
                    // Connection type 3 falls back to opening the app on error
                    if (connectionType == 3) WidgetVpnLauncher.openApp(context)
                },
                { isLoading: Boolean -> onUpdateWgState(context, isLoading) },
            ),
        )
    }

    /**
     * CONNECTED refreshes the IP and starts the tunnel timer. DISABLED stops the timer, refreshes
     * the IP and picks the next random server. Every other state leaves the widget unchanged.
     */
    private fun handleState(
        newState: VpnClient.State,
        mNetInfo: NetworkInfoRepository,
        mSettings: Settings,
        context: Context,
        serversManager: NewServersManager,
        ipAddressSource: IpAddressSource,
    ) {
        when (newState) {
            is VpnClient.State.CONNECTED -> {
                onFetchIpAddress(context, ipAddressSource)

                ConnectionTimer.onTunnelUp(mSettings)
            }
            is VpnClient.State.DISABLED  -> {
                ConnectionTimer.onTunnelDown(mSettings)

                onFetchIpAddress(context, ipAddressSource)
                selectNewRandom(serversManager, mSettings, context)
            }
            else                 -> { }
        }
    }

    private fun onFetchIpAddress(context: Context, ipAddressSource: IpAddressSource) {
        WidgetVpnLauncher.addLog("Main: onFetchIpAddress")
        // Pushes the IP text for each stage into the Glance state
        // (RECEIVED → value, CHECKING / UNAVAILABLE → placeholder).
        ipAddressSource.refresh(tag = "geo_ip_widget") { state ->
            when (state.stage) {
                // A RECEIVED state with a null address shows an empty string instead of failing.
                IpAddressState.Stage.RECEIVED -> onUpdateIp(context, state.ipAddress ?: "")
                IpAddressState.Stage.CHECKING -> onUpdateIp(context, context.getString(R.string.text_checking))
                IpAddressState.Stage.UNAVAILABLE -> onUpdateIp(context, "Unavailable")
            }
        }
    }

    /**
     * The launched job belongs to a new scope, so the caller returns at once and does not wait for
     * the server info to be pushed.
     */
    internal fun onUpdateGlance(context: Context, serversManager: NewServersManager, settings: Settings) {
        val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        mScope.launch {
            WidgetServerState.push(context, settings, serversManager)
        }
    }

    /**
     * Writes the IP text into ipStateKey for every GlanceVpnWidget instance. With no widgets
     * placed, the loop does nothing. Exceptions are logged and do not reach the caller.
     */
    private fun onUpdateIp(context: Context, geo: String) {
        val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        mScope.launch {        // IO вместо Main!
            try {
                val manager   = GlanceAppWidgetManager(context)
                val widgetIds = manager.getGlanceIds(GlanceVpnWidget::class.java)
                widgetIds.forEach { id ->
                    updateAppWidgetState(context, id) { prefs ->
                        prefs[GlanceVpnWidget.ipStateKey] = geo  // ← устанавливаем
                    }
                    // The write only changes stored state, and update re-renders the widget so the
                    // new value is displayed.
                    GlanceVpnWidget().update(context, id)       // ← перерисовываем
                }
            } catch (e: Exception) {
                Timber.e(e, "GlanceVpnWidget: onUpdateIp failed")
            }
        }
    }

    /**
     * Same pattern as onUpdateIp, but for the wgLoadingState flag that the connect callbacks set
     * while a connection is loading.
     */
    private fun onUpdateWgState(context: Context, newState: Boolean) {
        val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        mScope.launch {        // IO вместо Main!
            try {
                val manager   = GlanceAppWidgetManager(context)
                val widgetIds = manager.getGlanceIds(GlanceVpnWidget::class.java)
                widgetIds.forEach { id ->
                    updateAppWidgetState(context, id) { prefs ->
                        prefs[GlanceVpnWidget.wgLoadingState] = newState
                    }
                    GlanceVpnWidget().update(context, id)       // ← перерисовываем
                }
            } catch (e: Exception) {
                Timber.e(e, "GlanceVpnWidget: onUpdateWgState failed")
            }
        }
    }

    /**
     * Asks for the optimal server after a disconnect. On success its idConfig becomes
     * nextRandomServerId and a RefreshOptimalEvent is posted, while a null result is only logged.
     * Either way the widget's server info is refreshed afterwards.
     */
    private fun selectNewRandom(
        serversManager: NewServersManager,
        mSettings: Settings,
        context: Context,
    ) {
        val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        mScope.launch {
            val tag = "GlanceVpnWidget"
            try {
                val entity = serversManager.selectOptimalServer()
                if (entity == null) {
                    WidgetVpnLauncher.addLog("$tag: no optimal server to assert yet \u2014 nothing cached")
                } else {
                    mSettings.getServers().nextRandomServerId = entity.idConfig
                    EventBus.getDefault().post(RefreshOptimalEvent())
                }
            } catch (t: Exception) {
                // If counting the cache also throws, -1 is logged rather than a second exception.
                val cacheSize = runCatching { serversManager.getServerSize() }.getOrDefault(-1)
                val lastRefreshMs = mSettings.getServers().lastRefreshServers
                // Example: a last refresh 90,000 ms ago logs lastRefreshAgeSec=90. A stored value
                // of 0 or less means no refresh was recorded and logs -1.
                val ageSec = if (lastRefreshMs > 0) (System.currentTimeMillis() - lastRefreshMs) / 1000 else -1L
                WidgetVpnLauncher.addLog(formatOptimalServerFailure(tag, t, "cacheSize=$cacheSize lastRefreshAgeSec=$ageSec"))
            }
            // This sits outside the try, so it runs after success, a null result and a failure
            // alike.
            onUpdateGlance(context, serversManager, mSettings)
        }
    }

    /**
     * Runs the AUTO connection loop: mirrors the loop's progress text into
     * the saved auto-info state and clears it once the loop finishes.
     */
    private fun startAutoConnectionLoop(context: Context, mSettings: Settings) {
        val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        mScope.launch {
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                GlanceVpnWidget.GlanceProviderEntryPoint::class.java,
            )
            // onProgress keeps the loop's info text in settings, and onAction reads a non-empty
            // value as a loop in progress. onOutcome clears it whether or not the loop connected,
            // so the next tap can start a new attempt.
            entryPoint.connectionManager().runAutoConnect(
                onProgress = { _, _, _, info ->
                    mSettings.setStringState("SAVED_AUTO_INFO_STRING", info)
                },
                onOutcome = { connected, _ ->
                    mSettings.setStringState("SAVED_AUTO_INFO_STRING", "")
                    if (!connected) {
                        WidgetVpnLauncher.addLog("Widget: auto protocol did not connect")
                    }
                },
            )
        }
    }

    /**
     * Throws IllegalStateException when no application context is available.
     */
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val entryPoint = context.applicationContext?.let {
            EntryPointAccessors.fromApplication(it, GlanceVpnWidget.GlanceProviderEntryPoint::class.java)
        } ?: throw IllegalStateException()

        val mSettings         = entryPoint.mSettings()
        val mVpnClient        = entryPoint.vpnClient()
        val mUtils            = entryPoint.appUtils()
        val serverManager     = entryPoint.newServersManager()
        val mCerts            = entryPoint.certificates()
        val mNetInfo          = entryPoint.networkInfo()
        val profileGenerator  = entryPoint.profileGenerator()

        // Without access the splash screen opens and the method returns before the client is bound
        // or any connection is started.
        if (!mSettings.getAccess().hasAccess) {
            // Флаги: NEW_TASK (обязателен из Application context)
            //        + CLEAR_TOP + SINGLE_TOP (дедупликация).
            val intent = Intent(context, SplashActivity::class.java).apply {
                // NEW_TASK is needed because the activity is started from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(intent)
            return
        }

        // Bind to VPN service
        mVpnClient.bind(context.applicationContext) { newState ->
            //Updating on every status change,
            // you need to have information about the servers on top
            onUpdateGlance(context.applicationContext, serverManager, mSettings)

            // Handle state (fetch IP, save stats, etc)
            handleState(newState, mNetInfo, mSettings, context.applicationContext, serverManager, entryPoint.ipAddressSource())
        }

        // A non-empty value means an auto-connect loop is still running, even if the client is not
        // yet CONNECTING.
        val autoInfo = mSettings.getStringState("SAVED_AUTO_INFO_STRING")

        // Example: a DISABLED client with empty auto info starts a connection. A client that is
        // CONNECTING, or has auto info saved, goes to the stop branch.
        if (mVpnClient.stateFlow.value !is VpnClient.State.CONNECTED &&
            mVpnClient.stateFlow.value !is VpnClient.State.CONNECTING &&
            autoInfo.isEmpty()
        ) {
            // Type 6 is the AUTO mode named in the log below and runs the multi-attempt loop. Any
            // other type makes a single connect attempt.
            if (mSettings.getObfuscation().connectionType == 6) {
                WidgetVpnLauncher.addLog("Widget: User selected AUTO mode, starting loop")
                startAutoConnectionLoop(context, mSettings)
            } else connectToVpn(context, mSettings)
        }
        else withContext(Dispatchers.IO) {
            // Cancel any running auto-connect, clear its info and disconnect
            val em = EntryPointAccessors.fromApplication(
                context.applicationContext,
                GlanceVpnWidget.GlanceProviderEntryPoint::class.java,
            )
            // The loop is cancelled first, then its info is cleared so the next tap counts as a
            // connect, and only then is the client disconnected.
            em.connectionManager().cancelAutoConnect("user pressed the widget button")
            mSettings.setStringState("SAVED_AUTO_INFO_STRING","")
            WidgetVpnLauncher.disconnect(mVpnClient)
        }
    }
}
