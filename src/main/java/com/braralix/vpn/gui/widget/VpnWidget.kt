/*
 * Runs a home-screen widget with one button that shows the VPN state and toggles the connection,
 * and redraws every widget instance for each state change. onUpdate draws the disabled look, then
 * collects vpnClient.stateFlow and redraws on each emission. The button sends CONNECT_ACTION or
 * DISCONNECT_ACTION back to this provider, and onReceive handles them. With no access session,
 * those actions open SplashActivity. Otherwise onReceive binds the VpnClient and either
 * disconnects or calls connectToVpn, which picks a server and starts OpenVPN TCP, OpenVPN UDP,
 * IKEv2 or WireGuard by the stored connection type. The injected fields must be filled by
 * appComponent.inject before any other method runs, and the companion fields hold the state shared
 * across receiver instances.
 */
package com.braralix.vpn.gui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import com.braralix.core.VpnClient
import com.braralix.core.utils.LogHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.db.queries.QueriesToDBImpl
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.models.ConnectionModelImpl
import com.braralix.openvpn.profile.ProfileGeneratorImpl
import com.braralix.openvpn.until.AppUtilsImpl
import com.braralix.vpn.application.AndroidApplication
import com.braralix.vpn.data.repository.common.DataRepository
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.settings.Settings
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drakeet.support.toast.ToastCompat
import okhttp3.MultipartBody

/**
 * Every injected field is lateinit and is filled only by the inject calls in onUpdate and
 * onReceive. Any method reached before one of those calls would fail on an uninitialized property.
 */
class VpnWidget : AppWidgetProvider() {

    /**
     * Used in connectToVpn to store which server is selected.
     */
    @Inject
    lateinit var mServersManager: ServersManager

    @Inject
    lateinit var mSettings: Settings

    /**
     * Feeds state to the widget through stateFlow and the bind callback, and performs connect and
     * disconnect for every protocol.
     */
    @Inject
    lateinit var vpnClient: VpnClient

    /**
     * Used only to request a WireGuard config in fetchWgConfig.
     */
    @Inject
    lateinit var repository: DataRepository

    /**
     * Each state change and connection step of the widget is written to the log file through this
     * helper.
     */
    private fun addLog(context: Context, text: String) {
        LogHandler.writeToLogFile(context, text)
    }

    /**
     * Called when widgets are installed or refreshed. The disabled look is drawn first, so the
     * widget shows something before the state flow emits.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.i("VpnWidgetTest", "On update invoked")
        addLog(context, "Widget on UPDATE called (installed or renewed)")
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Updates go to the provider's ComponentName rather than to appWidgetIds, so every
        // instance of this widget gets the same views.
        val widgetName = ComponentName(context, VpnWidget::class.java)
        val views = RemoteViews(context.packageName, R.layout.app_widget_vpn_connection)
        // This assignment happens before inject, so mSettings is usable whether or not the
        // injection sets it.
        mSettings = Settings(context)

        // SupervisorJob keeps a failure in one child from cancelling the scope's other children.
        val job = SupervisorJob()
        // This scope is local and not stored. The previous state collection is cancelled
        // through stateJob before a new one starts.
        val scope = CoroutineScope(Dispatchers.IO + job)

        (context.applicationContext as AndroidApplication).appComponent.inject(this)

        //Init the default state (disabled)
        disabledStatus(context, widgetName, views, appWidgetManager)
        //Subscribe on VPN state changes
        stateJob?.cancel()
        // stateJob lives in the companion, so the collector from a previous onUpdate is cancelled
        // first. Without that cancel, each refresh would add another collector, and every emission
        // would redraw the widget once per collector.
        stateJob = scope.launch {
            vpnClient.stateFlow.collect {
                // appWidgetIds is passed along, but updateWidgetViews addresses widgets by
                // component name.
                updateWidgetViews(context, appWidgetManager, appWidgetIds, it)
            }
        }
    }

    /**
     * Draws the idle look and points the button at CONNECT_ACTION. PendingIntents with request
     * code 0 still stay distinct per action, because intent matching compares the action.
     * FLAG_UPDATE_CURRENT lets a later call refresh the stored intent instead of creating a new
     * one.
     */
    internal fun disabledStatus(
        context: Context,
        widgetName: ComponentName,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager
    ) {
        val connectIntent = Intent(context, this.javaClass)
        connectIntent.action = CONNECT_ACTION
        views.setOnClickPendingIntent(
            R.id.image_view_on_off,
            PendingIntent.getBroadcast(
                context, 0, connectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // Uses the normal icon and hides the progress bar, which connectingStatus shows.
        views.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal)
        views.setViewVisibility(R.id.progress_bar, View.INVISIBLE)
        // The RemoteViews passed in replaces the layout of every instance of this provider.
        appWidgetManager.updateAppWidget(widgetName, views)
    }

    /**
     * Draws the connected look and points the button at DISCONNECT_ACTION.
     */
    private fun connectedStatus(
        context: Context,
        widgetName: ComponentName,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager
    ) {
        // The start time is saved only when the timer is not already running. Repeated CONNECTED
        // states therefore keep the original start instead of resetting the elapsed time.
        if (!mSettings.isTimerActive) {
            mSettings.saveStartConnectionTime(System.currentTimeMillis())
            mSettings.timerEnable()
        }
        views.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_connected_new)
        views.setViewVisibility(R.id.progress_bar, View.INVISIBLE)
        val disconnectIntent = Intent(context, this.javaClass)
        disconnectIntent.action = DISCONNECT_ACTION
        // A tap while connected sends DISCONNECT_ACTION to this provider.
        views.setOnClickPendingIntent(
            R.id.image_view_on_off,
            PendingIntent.getBroadcast(
                context, 0, disconnectIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        appWidgetManager.updateAppWidget(widgetName, views)
    }

    /**
     * Shows the same icon as the idle look but with the progress bar visible. The button already
     * sends DISCONNECT_ACTION, so a tap during connecting cancels the attempt.
     */
    private fun connectingStatus(
        context: Context,
        widgetName: ComponentName,
        views: RemoteViews,
        appWidgetManager: AppWidgetManager
    ) {
        val disconnectIntent = Intent(context, this.javaClass)
        disconnectIntent.action = DISCONNECT_ACTION
        val localIntent = PendingIntent.getBroadcast(
            context, 0, disconnectIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal)
        views.setOnClickPendingIntent(R.id.image_view_on_off, localIntent)
        views.setViewVisibility(R.id.progress_bar, View.VISIBLE)
        appWidgetManager.updateAppWidget(widgetName, views)
    }

    /**
     * Maps a VpnClient state to one of three looks. DISCONNECTING, AUTH_FAILED and any other state
     * all render as disabled. CONNECTING and CONNECTED are matched with "is" because they carry
     * data; CONNECTING, for example, takes a ConnectionType. Unlike handleState, this path does
     * not record lastConnectionStatus.
     */
    internal fun updateWidgetViews(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        state: VpnClient.State
    ) {
        // A fresh RemoteViews starts with no queued actions, so each redraw holds only the actions
        // of the current state.
        val views = RemoteViews(context.packageName, R.layout.app_widget_vpn_connection)
        Log.i("WidgetTest", "handling state in widget: $state")
        val widgetName = ComponentName(context, VpnWidget::class.java)
        if (state == VpnClient.State.DISABLED) {
            addLog(context, "Widget: Got state Disabled")
            disabledStatus(context, widgetName, views, appWidgetManager)
        } else if (state is VpnClient.State.CONNECTING) {
            addLog(context, "Widget: Got state Connecting")
            connectingStatus(context, widgetName, views, appWidgetManager)
        } else if (state is VpnClient.State.CONNECTED) {
            addLog(context, "Widget: Got state Connected")
            connectedStatus(context, widgetName, views, appWidgetManager)
        } else if (state == VpnClient.State.DISCONNECTING) {
            addLog(context, "Widget: Got state Disconnecting")
            disabledStatus(context, widgetName, views, appWidgetManager)
        } else if (state == VpnClient.State.AUTH_FAILED) {
            addLog(context, "Widget: Got state Auth failed")
            disabledStatus(context, widgetName, views, appWidgetManager)
        } else {
            addLog(context, "Widget: Got state Unknown")
            disabledStatus(context, widgetName, views, appWidgetManager)
        }
    }


    /**
     * Resolves the server to use, then starts the protocol chosen by connectionType. The protocol
     * helpers launch their own coroutines, so this returns before the connection is up.
     */
    suspend fun connectToVpn(context: Context) {
        Log.i("MainViewModel", "connectToVpn invoked")
        val queriesToDB = QueriesToDBImpl()
        addLog(context, "Widget: preparing connection");
        // Looks up the stored selection first. The two checks below may replace the result.
        var server = queriesToDB.getServerById(mSettings.selectedServerId);
        // An id of 0 means nothing is selected. The first database record is then stored as the
        // selection and used.
        if (mSettings.selectedServerId == 0L) {
            mServersManager.setSelectedServer(context, queriesToDB.firstRecord.idConfig)
            server = queriesToDB.firstRecord
        }
        // A random server is fetched on every call, but it is used only when auto-select is on. In
        // that case it overrides both the manual selection and the id-0 fallback.
        val newSelectedServer = ServersManager.getRandomSelectedServer(context)
        if (mSettings.isAutoSelectServer) {
            mServersManager.setSelectedServer(context, newSelectedServer.idConfig)
            server = newSelectedServer
        }
        // 1 is OpenVPN TCP, 2 is OpenVPN UDP, 3 is IKEv2 and 4 is WireGuard. Any other value
        // matches no branch, and no connection is started.
        when (mSettings.connectionType) {
            1 ->
            {
                addLog(context, "Starting connection to ${server.countryNameEn}: ${server.ipTun} , OpenVPN TCP.");
                logObfuscateType(context, mSettings)
                startTcpOpenVpn(server, context)
            }
            2 ->
            {
                addLog(context, "Starting connection to ${server.countryNameEn}: ${server.udpIp} , OpenVPN UDP.");
                logObfuscateType(context, mSettings)
                startUdpOpenVpn(server, context)
            }
            3 -> {
                addLog(context, "Starting connection to ${server.countryNameEn}: ${server.ipSecIp} ,  IKeV2.");
                startIkev2Vpn(server, context)
            }
            4 -> {
                addLog(context, "Starting connection to ${server.countryNameEn}: ${server.ipSecIp} ,  WireGuard.");
                // The account key is sent to the config request as the "code" form field.
                val pubKey = mSettings.accountKey
                fetchWgConfig(server, pubKey, context)
            }
        }
    }

    /**
     * Posts a multipart form with the server's WireGuard address, the code and awg=1. A non-null
     * response body is used as the config. A null body or a request error falls back to the config
     * cached for that address, passed with isLocal = true so it is not cached again.
     */
    private fun fetchWgConfig(
        server: ConfigurationServersEntity,
        code: String,
        context: Context
    ) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_vpn_connection)
        val widgetName = ComponentName(context, VpnWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        try {
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("server", server.ipWg)
                .addFormDataPart("code", code)
                .addFormDataPart("awg", "1")
                .build()
            // Switches the widget to connecting before the request, so the user sees progress
            // during the network call.
            connectingStatus(context, widgetName, views, appWidgetManager)
            // The subscription is kept in the companion so that a DISCONNECT_ACTION handled by
            // another receiver instance can dispose it. Disposing before the response arrives
            // means startWireGuardVpn is never reached.
            localDisposable = repository.fetchWGConfig(requestBody)
                ?.observeOn(Schedulers.io())
                ?.subscribe({ response ->
                    val body = response?.body()
                    // A response without a body is handled like a failed request, using the cached
                    // config.
                    if (body != null) {
                        startWireGuardVpn(server, body.toString(), false, context)
                    } else {
                        startWireGuardVpn(server, mSettings.getPrefCacheConfig(server.ipWg), true, context)
                    }
                }, { throwable ->
                    addLog(context, "got wg request error: $throwable, message: ${throwable.message}")
                    Log.i("test_wg","failure get config")
                    // An error arriving through the Rx error callback also uses the cache. If
                    // nothing was cached for server.ipWg, whatever getPrefCacheConfig returns is
                    // passed on as the config.
                    val cachedConfig = mSettings.getPrefCacheConfig(server.ipWg)
                    startWireGuardVpn(server, cachedConfig, true, context)
                })
        } catch (ex: Exception) {
            // Only exceptions thrown synchronously while building the form or subscribing land
            // here. Request failures go to the error callback above.
            Log.e("error", " server does not support wireguard yet")
            addLog(context," server ${server.countryNameEn} does not support wireguard yet")
        }
    }

    /**
     * Connects over WireGuard with the given config text, and on failure retries once with the
     * cached config.
     */
    private fun startWireGuardVpn(server: ConfigurationServersEntity, config: String?, isLocal: Boolean, context: Context) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_vpn_connection)
        val widgetName = ComponentName(context, VpnWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.IO + job)

        scope.launch {
            // The cache is read before the first connect, so the retry uses the config as it was
            // before this attempt, not one this attempt has just written.
            val savedConfig = mSettings.getPrefCacheConfig(server.ipWg)
            val currentLocale = context.resources.configuration.locales.get(0)
            val countryFlag = countryCodeToEmojiFlag(server.countryCode)
            // The Russian name is used only when it exists and the locale equals Locale("ru").
            // With no Russian name, the English name is used, and with neither, "Missing name" is
            // shown.
            val countryName = if (server.countryNameRu != null) {
                if (currentLocale == Locale("ru")) server.countryNameRu else server.countryNameEn
            } else if (server.countryNameEn != null) {
                server.countryNameEn
            } else {
                "Missing name"
            }
            // The second field is the flag, a space, then the WireGuard address. A country code
            // "de", for example, gives the German regional-indicator flag followed by " " and
            // server.ipWg.
            val clientServer = VpnClient.Server(countryName, "$countryFlag " + server.ipWg, null, null, null,
                VpnClient.VpnType.WIRE_GUARD, null, null)
            try {
                // WireGuard takes no profile here; the config text alone carries the connection
                // settings.
                vpnClient.connect(null, clientServer, VpnClient.VpnType.WIRE_GUARD, config)
                // Only configs fetched from the server are cached, once connecting with them
                // succeeds. A config that came from the cache is not written back.
                if (!isLocal) {
                    // Caching happens only after connect returns without throwing, so a config
                    // that fails to connect is never stored.
                    mSettings.setPrefCacheConfig(server.ipWg, config)
                }
            } catch (ex: Exception) {
                // Fall back to the cached config if connecting with the given one fails
                try {
                    // savedConfig may be whatever the cache held before this attempt, including
                    // the same text that just failed, if a previous attempt cached it.
                    vpnClient.connect(null, clientServer, VpnClient.VpnType.WIRE_GUARD, savedConfig)
                } catch (ex: Exception) {
                    Log.e("AmneziaWG/Error", ex.stackTrace.toString())
                    // When both attempts fail, the widget goes back to the disabled look so it
                    // does not stay on connecting.
                    disabledStatus(context, widgetName, views, appWidgetManager)
                }
            }
        }
    }

    private fun logObfuscateType(context: Context, mSettings: Settings) {
        if (mSettings.prefIsChameleonEnabled) {
            addLog(context, "Obfuscate type Chameleon add");
        }
        if (mSettings.prefIsTlsEnabled) {
            addLog(context, "Obfuscate type TLS add");
        }
        if (mSettings.prefIsTlsV2Enabled) {
            addLog(context, "Obfuscate type TLS v2 add");
        }
        if (mSettings.prefIsWsNewEnabled) {
            addLog(context, "Obfuscate type WS add");
        }
    }

    /**
     * Starts the disconnect in a separate coroutine and, without waiting for it, picks the next
     * optimal server and stores its id for later use.
     */
    fun disconnectFromVpn(context: Context) {
        try {
            val job = SupervisorJob()
            CoroutineScope(Dispatchers.IO + job).launch {
                vpnClient.disconnect()
            }
            try {
                val selectedServer = ServersManager.selectOptimalServer(context)
                // If selectOptimalServer returns null, the !! throws NullPointerException, and the
                // inner catch only logs it. The disconnect already launched is not affected.
                mSettings.nextRandomServerId = selectedServer?.idConfig!!
                Log.i("HERE", "got random server id: ${selectedServer?.idConfig} on here")
            } catch (ex: Exception) {
                addLog(context, "Failed to assert next optimal server")
            }
        } catch (e: RemoteException) {
            // Only a RemoteException thrown directly in this block is caught here. Exceptions
            // inside the launched coroutine do not reach it.
            Log.e("Disconnect", "error " + e.message)
        }
    }

    /**
     * Gson writes the list as a JSON array of strings; for example, ["a","b"] becomes the text
     * ["a","b"]. The OpenVPN profiles use it to pass the allowed apps.
     */
    internal fun convertToJson(list: ArrayList<String>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    /**
     * Turns the callback of ProfileGeneratorImpl into a suspend call. It resumes with the profile
     * text on success and throws a Throwable carrying msg on error, so the exception surfaces in
     * the coroutine of startUdpOpenVpn or startTcpOpenVpn.
     */
    internal suspend fun getConfig(context: Context) = suspendCoroutine { cont ->
        val profileGenerator = ProfileGeneratorImpl(context)
        profileGenerator.generateProfile(object : ConnectionModelImpl.ProfileGeneratorCallback {
            override fun onSuccess(newProfile: String) {
                cont.resumeWith(Result.success(newProfile))
            }

            override fun onError(msg: String?) {
                Log.i("vpn","error generating profile")
                cont.resumeWithException(Throwable(msg))
            }
        })
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts, such as update, to onUpdate. The
     * inject call must come before mSettings is read below.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        (context.applicationContext as AndroidApplication).appComponent.inject(this)

        // Without an access session, both button actions open SplashActivity instead.
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
        if (!mSettings.isAccessSession) {
            if (intent?.action == CONNECT_ACTION || intent?.action == DISCONNECT_ACTION) {
                val intentVPN = Intent(context, SplashActivity::class.java)
                intentVPN.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intentVPN)
            }
        } else {
            val job = SupervisorJob()
            CoroutineScope(Dispatchers.IO + job).launch {
                // bind registers handleState as the state callback. The action is handled in the
                // same coroutine, after the bind call.
                vpnClient.bind(context.applicationContext, VpnClient.Server("Ukraine S1",
                    "203.0.113.16", "vpn-server.example", null, null,
                    VpnClient.VpnType.IKEV2_EAP, null, null)) { state ->
                    handleState(context, state)
                }

                when(intent?.action) {
                    CONNECT_ACTION -> {
                        addLog(context, "Widget: Got action connect");
                        // The connecting look is drawn right away, before the server is resolved.
                        // The ConnectionType is OpenVPN whichever protocol connectToVpn later
                        // picks.
                        handleState(context, VpnClient.State.CONNECTING(VpnClient.ConnectionType.OpenVPN));
                        connectToVpn(context)
                    }
                    DISCONNECT_ACTION -> {
                        addLog(context, "Widget: Got action disconnect");
                        // The pending WireGuard request is disposed before disconnecting, so a
                        // late config response cannot start a new connection after the user
                        // pressed disconnect.
                        localDisposable?.dispose()
                        disconnectFromVpn(context)
                    }
                }
            }
        }
    }

    /**
     * Draws the same three looks as updateWidgetViews and also records the state name in
     * lastConnectionStatus. An unknown state leaves the stored status unchanged.
     */
    internal fun handleState(context: Context, state: VpnClient.State) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_vpn_connection)
        val widgetName = ComponentName(context, VpnWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (state == VpnClient.State.DISABLED) {
            mSettings?.lastConnectionStatus = "DISABLED"
            addLog(context, "Widget: Got state Disabled");
            disabledStatus(context, widgetName, views, appWidgetManager)
        } else if (state is VpnClient.State.CONNECTING) {
            mSettings?.lastConnectionStatus = "CONNECTING"
            addLog(context, "Widget: Got state Connecting");
            connectingStatus(context, widgetName, views, appWidgetManager)
        } else if (state is VpnClient.State.CONNECTED) {
            mSettings?.lastConnectionStatus = "CONNECTED"
            addLog(context, "Widget: Got state Connected");
            connectedStatus(context, widgetName, views, appWidgetManager)
        } else if (state == VpnClient.State.DISCONNECTING) {
            mSettings?.lastConnectionStatus = "DISCONNECTING"
            addLog(context, "Widget: Got state Disconnecting");
            disabledStatus(context, widgetName, views, appWidgetManager)
        } else if (state == VpnClient.State.AUTH_FAILED) {
            mSettings?.lastConnectionStatus = "AUTH_FAILED"
            addLog(context, "Widget: Got state Auth failed");
            disabledStatus(context, widgetName, views, appWidgetManager)
        } else {
            addLog(context, "Widget: Got state Unknown state");
            disabledStatus(context, widgetName, views, appWidgetManager)
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    private suspend fun startUdpOpenVpn(server: ConfigurationServersEntity, context: Context) {
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.IO + job)
        // With TLS v2 enabled and server.tlsCryptV2 null or empty, this gate fails and the toast
        // below is shown.
        if (!mSettings.prefIsTlsV2Enabled || !server.tlsCryptV2.isNullOrEmpty()) {
            if (!mSettings.prefIsTlsEnabled || !server.tlsCrypt.isNullOrEmpty()) {
                // Chameleon needs both obfKey and obfPort to differ from the literal "e.m.p.t.y".
                if (!mSettings.prefIsChameleonEnabled || (server.obfKey != "e.m.p.t.y" && server.obfPort != "e.m.p.t.y")) {
                    scope.launch {
                        Log.i("MainViewModel", "UdpOpenVpn with module")
                        val currentLocale = context.applicationContext.resources.configuration.locales.get(0)
                        // The profile is generated inside the launched coroutine, so a generation
                        // error ends that coroutine and not the caller.
                        val newConfig = getConfig(context)
                        val countryFlag = countryCodeToEmojiFlag(server.countryCode)
                        val countryName = if (currentLocale == Locale("ru")) server.countryNameRu else server.countryNameEn
                        val clientServer = VpnClient.Server(countryName, "$countryFlag " + server.udpIp, null, null, null, null, newConfig, null)
                        // The allowed apps are passed as JSON, together with the flag for sending
                        // all apps through the VPN.
                        val profile = VpnClient.Profile("<openvpn_username>", "<openvpn_password>", null, null, convertToJson(mSettings.allowedApps) ?: "", mSettings.isAllAppsWorkThroughVpnConnection)
                        Log.i("VpnWidget", "invoking connect")
                        vpnClient.connect(
                            profile,
                            clientServer,
                            VpnClient.VpnType.OPEN_VPN,
                            null
                        )
                    }
                    // Returning here skips the toast. The connection itself continues in the
                    // launched coroutine.
                    return
                }
            }
        }
        // The toast is shown on the main dispatcher because callers reach this function from
        // coroutines on the IO dispatcher.
        withContext(Dispatchers.Main) {
            ToastCompat.makeText(context, context.getString(R.string.dialog_code_obfuscation_unavailable), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private suspend fun startTcpOpenVpn(server: ConfigurationServersEntity, context: Context) {
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.IO + job)
        // ipTun is also the address shown in the server name below.
        if (server.ipTun != "e.m.p.t.y") {
            if (!mSettings.prefIsTlsV2Enabled || !server.tlsCryptV2.isNullOrEmpty()) {
                if (!mSettings.prefIsTlsEnabled || !server.tlsCrypt.isNullOrEmpty()) {
                    if (!mSettings.prefIsChameleonEnabled || (server.obfKey != "e.m.p.t.y" && server.obfPort != "e.m.p.t.y")) {
                        scope.launch {
                            Log.i("VpnWidget", "TcpOpenVpn with module")
                            val currentLocale = context.resources.configuration.locales.get(0)
                            val newConfig = getConfig(context)
                            val countryFlag = countryCodeToEmojiFlag(server.countryCode)
                            val countryName = if (currentLocale == Locale("ru")) server.countryNameRu else server.countryNameEn
                            val clientServer = VpnClient.Server(countryName, "$countryFlag " + server.ipTun, null, null, null, null, newConfig, null)
                            val profile = VpnClient.Profile("<openvpn_username>", "<openvpn_password>", null, null, convertToJson(mSettings.allowedApps), mSettings.isAllAppsWorkThroughVpnConnection)
                            vpnClient.connect(
                                profile,
                                clientServer,
                                VpnClient.VpnType.OPEN_VPN,
                                null
                            )
                        }
                        return
                    }
                }
            }
            withContext(Dispatchers.Main) {
                ToastCompat.makeText(context, context.getString(R.string.dialog_code_obfuscation_unavailable), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            withContext(Dispatchers.Main) {
                ToastCompat.makeText(context, context.getString(R.string.dialog_protocol_error), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    // Maps each letter to its regional indicator symbol
    internal fun countryCodeToEmojiFlag(countryCode: String): String =
        countryCode.toUpperCase(Locale.US)
            .map { char -> Character.codePointAt("$char", 0) - 0x41 + 0x1F1E6 }
            .map { codePoint -> Character.toChars(codePoint) }
            .joinToString(separator = "") { charArray -> String(charArray) }

    private fun startIkev2Vpn(server: ConfigurationServersEntity, context: Context) {
        val job = SupervisorJob()
        val scope = CoroutineScope(Dispatchers.IO + job)
        scope.launch {
            val appUtils = AppUtilsImpl()
            Log.i("VpnWidget", "startIkev2Vpn with module")
            val currentLocale = context.resources.configuration.locales.get(0)
            val countryFlag = countryCodeToEmojiFlag(server.countryCode)
            val countryName = if (currentLocale == Locale("ru")) server.countryNameRu else server.countryNameEn
            val clientCert = appUtils.readCertificate("in_" + mSettings.getStringState("key_hideme") + ".p12")
            val stringCertFromStream = vpnClient.convertBytesToStringCert(clientCert.readBytes())
            val p12Password = appUtils.readP12Password()
            val profile = VpnClient.Profile(null, null, stringCertFromStream, p12Password, null, null)
            val clientServer = VpnClient.Server("$countryFlag $countryName", server.ipSecIp, null, null, null, VpnClient.VpnType.IKEV2_CERT, null, null)
            vpnClient.connect(
                profile,
                clientServer,
                VpnClient.VpnType.IKEV2_CERT,
                null
            )
        }
    }

    /**
     * Holds the action strings and the state that must outlive the single receiver instance
     * handling each broadcast.
     */
    companion object {
        /**
         * onReceive matches these strings against the actions set on the button's PendingIntents.
         */
        const val CONNECT_ACTION = "android.intent.action.CONNECT_TO_VPN"
        const val DISCONNECT_ACTION = "android.intent.action.DISCONNECT_FROM_VPN"

        /**
         * This holds the WireGuard config request so that DISCONNECT_ACTION can dispose it.
         * It is shared because each broadcast is handled by a new receiver instance.
         */
        @Volatile
        private var localDisposable: Disposable? = null

        /**
         * The flow collector started by the latest onUpdate, kept here so the next onUpdate can
         * cancel it.
         */
        @Volatile
        private var stateJob: Job? = null
    }
}
