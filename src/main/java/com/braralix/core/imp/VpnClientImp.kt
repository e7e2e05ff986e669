/*
 * Runs four VPN protocols behind one VpnClient and merges their status reports into a single
 * StateFlow: IKEv2 through a bound VpnStateService, OpenVPN through an AIDL service, XRay through
 * TProxyService, and WireGuard through an in-process GoBackend. bind() registers a listener, binds
 * the IKEv2, OpenVPN and XRay services once, and replays a WireGuard tunnel that is already up;
 * connect() hands its arguments to connectBody on the IO dispatcher. Each start path records its
 * protocol in typeVpnConnection and asks for VPN consent through the registered
 * ActivityResultLauncher, and the consent result re-enters the same path. Service callbacks, the
 * WireGuard tunnel callback and its liveness task all report state through publish(), which also
 * stamps when CONNECTING began so revalidateState() can reset stale states. Cross-protocol guards
 * drop one protocol's teardown reports while another protocol is up or a switch is pending, and
 * failures are written to a log file in app storage.
 */
package com.braralix.core.imp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.Build
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.util.Base64
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.app.xraylib.service.IProxyCallback
import com.app.xraylib.service.IProxyService
import com.app.xraylib.service.TProxyService
import com.braralix.core.StateListeners
import com.braralix.core.VpnClient
import com.braralix.core.mapper.StateMapper
import com.braralix.core.repository.VpnRepository
import com.braralix.core.split.AllowedAppsParser
import com.braralix.core.state.StaleConnectingPolicy
import com.braralix.core.wireguard.WireGuardLiveness
import com.google.gson.Gson
import de.blinkt.openvpn.api.IOpenVPNAPIService
import de.blinkt.openvpn.api.IOpenVPNStatusCallback
import de.blinkt.openvpn.core.NativeUtils
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.amnezia.awg.backend.BackendException
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Statistics
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.BadConfigException
import org.amnezia.awg.config.Config
import org.amnezia.awg.config.Interface
import org.strongswan.android.logic.VpnStateService
import timber.log.Timber

/**
 * startActivityIntent is handed to VpnStateService before an IKEv2 connect and is the first choice
 * for the PendingIntent sent to the XRay service; when it is null, XRay falls back to the app's
 * launch intent.
 */
class VpnClientImp(
    private val context: Context,
    private var startActivityIntent: Intent? = null,
) : VpnClient {

    /**
     * The string constants are raw statuses matched in OpenVPN's newStatus, and CONNECTED is also
     * matched in XRay's onStatusChanged; OpenVPN statuses not listed in that when are ignored.
     */
    companion object {
        private const val AUTH = "AUTH"
        private const val WAIT = "WAIT"
        private const val RESOLVE = "RESOLVE"
        private const val TCP_CONNECT = "TCP_CONNECT"
        private const val CONNECTED = "CONNECTED"
        private const val AUTH_FAILED = "AUTH_FAILED"
        private const val NONETWORK = "NONETWORK"
        private const val RECONNECTING = "RECONNECTING"
        private const val EXITING = "EXITING"
        private const val NOPROCESS = "NOPROCESS"
        /**
         * VPN_GEN_CONF is reported as CONNECTING, like the other in-progress OpenVPN statuses.
         */
        private const val VPN_GEN_CONF = "VPN_GENERATE_CONFIG"
        /**
         * Returned as the name of the Tunnel built in createWireGuardTunnel().
         */
        private const val WIRE_GUARD_CONFIGURE = "wgpreconf"

        // Poll interval and total wait for a bound service, and dispatch attempts.
        private const val BIND_POLL_INTERVAL_MS = 100L
        /**
         * With the 100 ms poll, awaitBoundService checks for the handle roughly 100 times before
         * it gives up at 10 s.
         */
        private const val BIND_WAIT_TIMEOUT_MS = 10_000L
        /**
         * This count includes the first try, so a dispatch gets one call plus at most two
         * clear-rebind-retry cycles; each cycle can wait the full 10 s again, so about 30 s of
         * waiting in the worst case.
         */
        private const val BIND_ATTEMPTS = 3

        // Returns true when [type] (a pending switch) is set, or when any protocol
        // not in [self] is CONNECTED or CONNECTING in [current].
        @JvmStatic
        internal fun isOtherProtocolActiveIn(
            current: VpnClient.State,
            self: Set<VpnClient.ConnectionType>,
            type: VpnClient.ConnectionType? = null
        ): Boolean {
            // A pending switch wins regardless of the current state: with current DISABLED and
            // type = OpenVPN the result is true, even if OpenVPN is in self.
            if (type != null) {
                return true
            }
            // Example: current = CONNECTED(WireGuard) with self = {Xray} returns true; with self =
            // {WireGuard} that entry is skipped, and the result is false unless some other entry
            // matches.
            for (candidate in VpnClient.ConnectionType.entries) {
                if (candidate in self) continue
                if (current == VpnClient.State.CONNECTED(candidate) ||
                    current == VpnClient.State.CONNECTING(candidate)
                ) return true
            }
            // Reached when no switch is pending and the current state belongs to a protocol in
            // self or to no protocol at all, such as DISABLED.
            return false
        }
    }

    // Start time (currentTimeMillis) of the current CONNECTING state; null when
    // the state is not CONNECTING. Used by revalidateState() to detect staleness.
    @Volatile
    private var connectingSinceMs: Long? = null

    /**
     * Store of configs and split-tunnel settings; the consent-result path reads the WireGuard and
     * XRay settings back from it.
     */
    internal val repository = VpnRepository(context)
    /**
     * Translates VpnStateService states into VpnClient.State, both for the IKEv2 listener and for
     * the initial-state check on bind.
     */
    internal val stateMapper = StateMapper()
    /**
     * Set only in bind(activity) before the activity is STARTED. While it is null, every
     * launcher?.launch(...) is skipped, so no consent dialog appears and handleActivityResult
     * never runs.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    // A listener that throws is reported here instead of propagating to the
    // thread that published the state.
    private val stateListeners = StateListeners<VpnClient.State> { t ->
        writeToLogFile("VpnClientImp: state listener threw ${t.javaClass.simpleName}: ${t.message}")
    }

    // Protocol a connect() is switching to; while set, isOtherProtocolActive()
    // treats it as active.
    @Volatile
    internal var switchingTo: VpnClient.ConnectionType? = null

    // Makes bindServices() a no-op after the first call.
    private val servicesBound = AtomicBoolean(false)

    // Single low-priority daemon thread for the one-off device-info log write.
    private val logExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "VpnClientImp-log").apply { isDaemon = true }
    }
    /**
     * Lets logDeviceInfoOnce write the device line at most once, although bindOpenVpnService runs
     * again on every OpenVPN rebind.
     */
    private val deviceInfoLogged = AtomicBoolean(false)

    /**
     * Records which start path asked for consent so that handleActivityResult re-runs the same
     * protocol; it starts as OPEN_VPN.
     */
    private enum class TypeVpn { STRONG_SWAN, OPEN_VPN, WIREGUARD, XRAY }

    /**
     * Only RESULT_OK continues; a denied or cancelled consent dialog is dropped with no state
     * change. After consent is granted, VpnService.prepare returns null, so the re-run start path
     * goes on to the service call.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (typeVpnConnection) {
                TypeVpn.STRONG_SWAN -> startStrongSwanVpnService()
                TypeVpn.OPEN_VPN -> startOpenVpnService()
                TypeVpn.WIREGUARD -> scope.launch {
                    try {
                        // Reads back the config that startWireGuardService saved, which is an
                        // empty string when that call got null.
                        val wireGuardLocalConfig = repository.getLocalConfig()
                        startWireGuardService(wireGuardLocalConfig)
                    } catch (exception: Exception) {
                        writeToLogFile(
                            "VpnClientImp: WireGuard start after permission failed: " +
                                "${exception.javaClass.simpleName}: ${exception.message}"
                        )
                    }
                }

                // This branch has no try: a failure in these reads or in startXray reaches the
                // scope's CoroutineExceptionHandler, which only logs it.
                TypeVpn.XRAY -> scope.launch {
                    val xrayConfig = repository.getXrayConfig()
                    val xrayLanIp = repository.getXrayLanIp()
                    val xrayNotificationMsg = repository.getNotificationMsg()
                    val allowLocalNetwork = repository.getXrayAllowLocalNetwork()
                    val vpnControlPoint = repository.getXrayVpnControlPoint()
                    val xrayVpnRoutes = repository.getXrayVpnRoutes()
                    val xrayLocalAddress = repository.getXrayProxyAddress()
                    // The stored port becomes a String here and is parsed back to an Int inside
                    // startXray.
                    val xrayLocalPort = repository.getXrayProxyPort().toString()
                    startXray(
                        xrayConfig,
                        xrayLocalAddress,
                        xrayLocalPort,
                        xrayLanIp,
                        xrayNotificationMsg,
                        allowLocalNetwork,
                        vpnControlPoint,
                        xrayVpnRoutes
                    )
                }
            }
        }
    }

    // ── Service-bind helpers ─────────────────────────────────────────────

    // State sources per protocol:
    //   - IKEv2   → VpnStateService listener registered on bind
    //   - OpenVPN → openVpnStatusCallback
    //   - XRay    → xrayCallback
    //   - WireGuard → tunnel state changes and the liveness task
    internal var vpnStrongSwanStateService: VpnStateService? = null
    /**
     * Turns the bound VpnStateService into IKEv2 state updates: it registers a listener for later
     * changes, then reports the initial state unless the WireGuard tunnel is already UP.
     */
    private val strongSwanServiceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                // A binder of another type is logged and ignored, which leaves
                // vpnStrongSwanStateService null, so later IKEv2 dispatches wait and are then
                // dropped.
                val binder = service as? VpnStateService.LocalBinder
                if (binder == null) {
                    writeToLogFile(
                        "[IKEv2] onServiceConnected got an unexpected binder: $service"
                    )
                    return
                }
                vpnStrongSwanStateService = binder.getService()
                // The listener is registered on every connection, including a reconnection that
                // brings a new service instance.
                vpnStrongSwanStateService?.registerListener(
                    object : VpnStateService.VpnStateListener {
                        override fun stateChanged() {
                            val mapped = stateMapper.mapToState(vpnStrongSwanStateService?.state)
                            // Cross-protocol guard: while another VPN is active, swallow
                            // intermediate StrongSwan states so the state does not oscillate.
                            if (isOtherProtocolActive(VpnClient.ConnectionType.IKEv2) &&
                                mapped != VpnClient.State.CONNECTED(VpnClient.ConnectionType.IKEv2) &&
                                mapped != VpnClient.State.DISABLED
                            ) {
                                Timber.d("Ignoring StrongSwan intermediate state because another protocol is active: $mapped")
                                return
                            }
                            // At this point mapped is IKEv2 CONNECTED, DISABLED, or any state at
                            // all when no other protocol is active.
                            publish(mapped)
                        }
                    }
                )
                // While the WireGuard tunnel is UP, the initial-state report is skipped, so
                // binding the IKEv2 service cannot override the CONNECTED(WireGuard) published by
                // replayWireGuardState.
                val wireGuardTunnelState = wireGuardTunnel
                    ?.let { wireGuardBackend?.getState(it) }
                if (wireGuardTunnelState == Tunnel.State.UP) return

                // current is read before anything is published here, so the DISABLED comparison
                // below uses the flow as it stood when the service connected.
                val mapped = stateMapper.mapToState(vpnStrongSwanStateService?.state)
                val current = _stateFlow.value

                // Cases: any CONNECTED and CONNECTING(IKEv2) are published. DISABLED or
                // DISCONNECTING is published only when no other protocol is active and the flow is
                // not already DISABLED. Any other mapped state is dropped.
                if (mapped is VpnClient.State.CONNECTED) {
                    Timber.d("StrongSwan (IKEv2) initial state: CONNECTED")
                    publish(mapped)
                } else if (mapped == VpnClient.State.CONNECTING(VpnClient.ConnectionType.IKEv2)) {
                    Timber.d("StrongSwan (IKEv2) initial state: CONNECTING")
                    publish(mapped)
                } else if (mapped == VpnClient.State.DISABLED ||
                    mapped == VpnClient.State.DISCONNECTING
                ) {
                    val otherActive = isOtherProtocolActive(VpnClient.ConnectionType.IKEv2)
                    if (!otherActive && current != VpnClient.State.DISABLED) {
                        Timber.d("StrongSwan (IKEv2) initial state: $mapped")
                        publish(mapped)
                    } else if (otherActive) {
                        Timber.d("StrongSwan initial state is $mapped but another protocol is active. Ignoring.")
                    }
                }
            }

            // Runs when the service's process dies. The helper forces DISABLED only if IKEv2 was
            // the active state, and the handle is then cleared so that dispatches wait for a new
            // connection.
            override fun onServiceDisconnected(className: ComponentName) {
                handleServiceProcessDeath("IKEv2", VpnClient.ConnectionType.IKEv2)
                vpnStrongSwanStateService = null
            }
        }

    /**
     * Binds through the context it is given; the rebind lambda in startStrongSwanVpnService passes
     * the class's own context.
     */
    private fun bindStrongSwanService(context: Context) {
        context.bindService(
            Intent(context.applicationContext, VpnStateService::class.java),
            strongSwanServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * AIDL handle. It is null until the service binds, and again after a disconnect or after a
     * failed dispatch clears it.
     */
    private var vpnOpenVpnService: IOpenVPNAPIService? = null

    private val openVpnServiceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                try {
                    // The handle is set before registration, so if registerStatusCallback throws,
                    // the service stays usable for dispatch but sends no status updates.
                    vpnOpenVpnService = IOpenVPNAPIService.Stub.asInterface(service)
                    vpnOpenVpnService?.registerStatusCallback(openVpnStatusCallback)
                } catch (e: Exception) {
                    writeToLogFile(
                        "[OpenVPN] registerStatusCallback failed: " +
                            "${e.javaClass.simpleName}: ${e.message}"
                    )
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                handleServiceProcessDeath("OpenVPN", VpnClient.ConnectionType.OpenVPN)
                // The handle is read and cleared first, so dispatches see null at once;
                // unregistering on the dead binder may throw, and that is only logged.
                val service = vpnOpenVpnService
                vpnOpenVpnService = null
                try {
                    service?.unregisterStatusCallback(openVpnStatusCallback)
                } catch (e: Exception) {
                    writeToLogFile(
                        "[OpenVPN] unregisterStatusCallback failed: " +
                            "${e.javaClass.simpleName}: ${e.message}"
                    )
                }
            }
        }

    /**
     * setPackage limits the match to a service declared in this app's own package under the AIDL
     * interface's name.
     */
    private fun bindOpenVpnService(context: Context) {
        try {
            val intent = Intent(IOpenVPNAPIService::class.java.name)
            intent.setPackage(context.applicationContext.packageName)
            context.bindService(intent, openVpnServiceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Timber.tag("BindOpenVpnException").e("Exception: " + e.message)
        }
        // Runs even when binding threw, so the device line is still logged.
        logDeviceInfoOnce()
    }

    private fun logDeviceInfoOnce() {
        // compareAndSet lets only the first caller through; later calls, including rebinds from
        // dispatchToBoundService, return at once.
        if (!deviceInfoLogged.compareAndSet(false, true)) return
        // The native lookup and the file write run on the single daemon executor, not on the
        // caller's thread.
        logExecutor.execute {
            try {
                val nativeApiName: String? = NativeUtils.getNativeAPI()
                writeToLogFile(
                    "Vpn service is running on " +
                            Build.BRAND + " " +
                            Build.MODEL + "(" +
                            Build.BOARD + ") " +
                            "Android " +
                            Build.VERSION.RELEASE + "(" +
                            Build.ID + ")" +
                            "API " +
                            Build.VERSION.SDK_INT + "ABI" +
                            nativeApiName + "(" +
                            Build.FINGERPRINT + ")"
                )
            } catch (e: Throwable) {
                // Best-effort: a failing native lookup is only logged.
                Timber.tag("BindOpenVpnException").e("NativeUtils error: ${e.message}")
            }
        }
    }

    /**
     * Created once so that onServiceDisconnected unregisters the same Stub instance that was
     * registered.
     */
    private val openVpnStatusCallback: IOpenVPNStatusCallback =
        createOpenVpnStateCallBack()

    private fun createOpenVpnStateCallBack(): IOpenVPNStatusCallback = object : IOpenVPNStatusCallback.Stub() {
        // Examples: AUTH, WAIT or RECONNECTING publish CONNECTING(OpenVPN); EXITING while
        // WireGuard is UP publishes nothing; a status not listed here, null included, is ignored.
        override fun newStatus(uuid: String?, state: String?, message: String?, level: String?) {
            Timber.d("OpenVPN raw state: $state")
            when (state) {
                CONNECTED -> {
                    Timber.d("OpenVPN state changed: CONNECTED")
                    publish(VpnClient.State.CONNECTED(VpnClient.ConnectionType.OpenVPN))
                }
                EXITING, NOPROCESS -> {
                    // A missing tunnel or backend counts as DOWN here.
                    val wgTunnelState =
                        wireGuardTunnel?.let { wireGuardBackend?.getState(it) }
                            ?: Tunnel.State.DOWN
                    // While the WireGuard tunnel is UP, EXITING and NOPROCESS are dropped without
                    // any log line.
                    if (wgTunnelState != Tunnel.State.UP) {
                        if (!isOtherProtocolActive(VpnClient.ConnectionType.OpenVPN)) {
                            writeToLogFile(
                                "[PROTO-DISCONNECT] OpenVPN state=$state " +
                                    "message=${message ?: ""}"
                            )
                            Timber.d("OpenVPN state changed: DISABLED ($state)")
                            publish(VpnClient.State.DISABLED)
                        } else {
                            Timber.d("OpenVPN $state ignored because another protocol is active.")
                        }
                    }
                }
                // AUTH_FAILED is published without any cross-protocol check.
                AUTH_FAILED -> {
                    Timber.w("OpenVPN state changed: AUTH_FAILED")
                    publish(VpnClient.State.AUTH_FAILED)
                }
                // NONETWORK and RECONNECTING count as CONNECTING, which starts or keeps the
                // connectingSinceMs clock that revalidateState uses.
                AUTH, WAIT, RESOLVE, TCP_CONNECT, VPN_GEN_CONF, NONETWORK, RECONNECTING -> {
                    Timber.d("OpenVPN state changed: CONNECTING ($state)")
                    publish(VpnClient.State.CONNECTING(VpnClient.ConnectionType.OpenVPN))
                }
            }
        }
    }

    /**
     * Built during construction; a missing native library leaves it null, and the WireGuard calls
     * guarded by ?.let are then skipped.
     */
    internal val wireGuardTunnel: Tunnel? =
        try {
            createWireGuardTunnel()
        } catch (e: UnsatisfiedLinkError) {
            Timber.e(e, "VpnClientImp: WireGuard tunnel unavailable, native library missing")
            null
        }

    /**
     * A missing native library or a runtime failure in the constructor leaves this null, and
     * getState and setState calls made through ?. then do nothing.
     */
    internal val wireGuardBackend: GoBackend? =
        try {
            GoBackend(context)
        } catch (e: UnsatisfiedLinkError) {
            Timber.e(e, "VpnClientImp: WireGuard backend unavailable, native library missing")
            null
        } catch (e: RuntimeException) {
            Timber.e(e, "VpnClientImp: WireGuard backend failed to start")
            null
        }

    private var typeVpnConnection: TypeVpn = TypeVpn.OPEN_VPN

    /**
     * Starts as DISABLED; within this class it is written only in publish().
     */
    internal val _stateFlow = MutableStateFlow<VpnClient.State>(VpnClient.State.DISABLED)
    override val stateFlow: StateFlow<VpnClient.State> = _stateFlow.asStateFlow()

    /**
     * Called from binder callbacks, the main-looper liveness task and IO coroutines.
     */
    internal fun publish(state: VpnClient.State) {
        // Record (or clear) the CONNECTING start so revalidateState() can detect
        // a stale CONNECTING with no live VPN transport.
        connectingSinceMs = if (state is VpnClient.State.CONNECTING) {
            // Keep the original start when CONNECTING is re-published; only
            // stamp a fresh timestamp on entry.
            if (_stateFlow.value is VpnClient.State.CONNECTING) connectingSinceMs
            else System.currentTimeMillis()
        } else {
            // Any state other than CONNECTING clears the stamp. Example: CONNECTING at t=1000
            // stamps 1000, CONNECTING again at t=1500 keeps 1000, and CONNECTED clears it, so a
            // later CONNECTING starts a fresh clock.
            null
        }

        // Single publish point: update the flow, then notify every listener
        // registered via stateListeners on the calling thread.
        _stateFlow.value = state
        // Listeners are called after the flow already holds the new value, so a listener that
        // reads stateFlow sees the state it is being given.
        stateListeners.publish(state)
    }

    /**
     * IO dispatcher with a SupervisorJob, so one failed launch does not cancel the others;
     * uncaught failures are only logged, never rethrown.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            writeToLogFile("VpnClientImp: coroutine failed: ${throwable.javaClass.simpleName}: ${throwable.message}")
        }
    )

    /**
     * Polls get() every 100 ms until it returns non-null or 10 s pass; a handle that is already
     * set returns at once without a log line. waitedMs is the sum of the requested delays, not the
     * measured time.
     */
    private suspend fun <T : Any> awaitBoundService(
        tag: String,
        get: () -> T?,
    ): T? {
        val deadline = System.currentTimeMillis() + BIND_WAIT_TIMEOUT_MS
        var waitedMs = 0L
        while (get() == null && System.currentTimeMillis() < deadline) {
            delay(BIND_POLL_INTERVAL_MS)
            waitedMs += BIND_POLL_INTERVAL_MS
        }
        // get() is read once more after the loop, so a handle that arrives right at the deadline
        // is still used.
        val service = get()
        if (service != null && waitedMs > 0) {
            writeToLogFile("$tag service became ready after ${waitedMs}ms")
        }
        return service
    }

    /**
     * Runs [dispatch] against a bound service. On [DeadObjectException] or
     * [RemoteException] the service handle is cleared and rebound and the call
     * is retried, at most [BIND_ATTEMPTS] times in total.
     */
    private suspend fun <T : Any> dispatchToBoundService(
        tag: String,
        serviceTypeName: String,
        target: String,
        action: String,
        get: () -> T?,
        clear: () -> Unit,
        rebind: () -> Unit,
        dispatch: (T) -> Unit,
    ) {
        // Example: a DeadObjectException on attempt 1 clears and rebinds, and attempt 2 waits for
        // the new handle; a failure on attempt 3 breaks out and logs the give-up. Exceptions of
        // other types from dispatch propagate to the caller.
        var attempt = 0
        while (true) {
            attempt++
            val service = awaitBoundService(tag, get)
            if (service == null) {
                writeToLogFile("$tag $serviceTypeName unbound after wait (attempt $attempt), $action dropped")
                return
            }
            try {
                dispatch(service)
                writeToLogFile("$tag $action dispatched (attempt $attempt)")
                return
            } catch (e: DeadObjectException) {
                writeToLogFile("$tag DeadObjectException on attempt $attempt, rebinding $target")
                // Clearing before the rebind makes the next awaitBoundService wait for
                // onServiceConnected to supply a fresh handle instead of reusing the dead one.
                clear()
                rebind()
            } catch (e: RemoteException) {
                writeToLogFile("$tag RemoteException on attempt $attempt: ${e.message}, rebinding")
                clear()
                rebind()
            }
            if (attempt >= BIND_ATTEMPTS) break
        }
        writeToLogFile("$tag $action gave up after $attempt attempts")
    }

    /**
     * The listener is registered before any binding, so states published by the WireGuard replay
     * and later connection callbacks reach it. A second bind() adds another listener but binds
     * nothing new.
     */
    override suspend fun bind(context: Context, onState: (state: VpnClient.State) -> Unit) {
        stateListeners.register(onState)
        val appCtx = context.applicationContext
        bindServices(appCtx)
        // Publishes CONNECTED(WireGuard) when the in-process tunnel is already UP; otherwise the
        // current state is left alone.
        replayWireGuardState()
    }

    private fun bindServices(appCtx: Context) {
        // Idempotent: binding twice would stack a second connection on the same service.
        if (!servicesBound.compareAndSet(false, true)) return

        // Binding order is IKEv2, OpenVPN, the WireGuard activity intent, then XRay; each service
        // connection completes later, on its own callback.
        bindStrongSwanService(appCtx)
        bindOpenVpnService(appCtx)
        bindWireGuardService(appCtx)
        bindXray(appCtx)
    }

    /**
     * Nothing is bound for WireGuard, since the backend runs in this process; only the app's
     * launch intent is passed on, when one exists.
     */
    private fun bindWireGuardService(appCtx: Context) {
        val intent = appCtx.packageManager.getLaunchIntentForPackage(appCtx.packageName)
        if (intent != null) {
            GoBackend.VpnService.setActivityIntent(intent)
        }
    }

    /**
     * Set in onServiceConnected and cleared on disconnect or after a failed dispatch; while it is
     * null, an XRay CONNECTING status is reported as DISABLED.
     */
    internal var proxyService: IProxyService? = null
    /**
     * A single instance, so unregisterCallback gets the same object that was registered.
     */
    internal val xrayCallback: IProxyCallback.Stub = creteXrayCallBack()

    /**
     * Native-library load errors from TProxyService are caught here and become DISABLED plus ABI
     * diagnostics in the log; other exceptions from bindService propagate.
     */
    private fun bindXray(appCtx: Context) {
        try {
            appCtx.bindService(
                Intent(appCtx, TProxyService::class.java),
                xrayServiceConnection,
                Context.BIND_AUTO_CREATE,
            )
        } catch (t: ExceptionInInitializerError) {
            writeToLogFile("VpnClientImp: XRay library failed to load: ${t.message} | ${xrayLibDiagnostics(appCtx)}")
            publish(VpnClient.State.DISABLED)
        } catch (t: UnsatisfiedLinkError) {
            writeToLogFile("VpnClientImp: XRay UnsatisfiedLinkError: ${t.message} | ${xrayLibDiagnostics(appCtx)}")
            publish(VpnClient.State.DISABLED)
        }
    }

    /**
     * Reports only whether the tunnel library file exists in nativeLibraryDir, together with the
     * device's supported ABI list.
     */
    private fun xrayLibDiagnostics(context: Context): String {
        val nativeLibDir = context.applicationInfo.nativeLibraryDir
        val soExists = File(nativeLibDir, "libhev-socks5-tunnel.so").exists()
        val abis = android.os.Build.SUPPORTED_ABIS.joinToString(", ")
        return "supportedABIs=[$abis] nativeLibDir=$nativeLibDir soExists=$soExists"
    }

    /**
     * Runs after bind so that a tunnel left UP in this process is reported; any other tunnel state
     * publishes nothing.
     */
    private fun replayWireGuardState() {
        val wgTunnelState = wireGuardTunnel?.let { wireGuardBackend?.getState(it) }
        if (wgTunnelState == Tunnel.State.UP) {
            Timber.d("WireGuard state mapped on bind: CONNECTED")
            publish(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
        }
    }

    /**
     * Same steps as bind(context), plus registering the consent launcher and setting this
     * activity's class as the WireGuard activity intent, which replaces the launch intent set by
     * bindWireGuardService.
     */
    override suspend fun bind(activity: AppCompatActivity, onState: (VpnClient.State) -> Unit) {
        stateListeners.register(onState)

        // registerForActivityResult is only allowed before the activity is STARTED.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // A registration failure is logged, and launcher keeps whatever value it had.
            try {
                launcher = activity.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result -> handleActivityResult(result) }
            } catch (e: Exception) {
                Timber.tag("registerActivityException").e(e.toString())
                writeToLogFile(
                    "[VPN-CONSENT] launcher registration failed: ${e.javaClass.simpleName}"
                )
            }
        } else if (launcher == null) {
            // A launcher from an earlier bind is kept; only a missing one is logged.
            writeToLogFile(
                "[VPN-CONSENT] activity is already STARTED and no launcher is " +
                "registered — the system VPN consent dialog cannot be shown"
            )
        }

        val appCtx = activity.applicationContext
        bindServices(appCtx)
        GoBackend.VpnService.setActivityIntent(Intent(activity, activity::class.java))
        replayWireGuardState()
    }

    override suspend fun connect(
        profile: VpnClient.Profile?,
        server: VpnClient.Server?,
        type: VpnClient.VpnType,
        xrayServerConfig: String?
    ) {
        // connectBody runs on Dispatchers.IO whatever dispatcher the caller uses.
        withContext(Dispatchers.IO) {
            connectBody(profile, server, type, xrayServerConfig)
        }
    }

    /**
     * Both IKEv2 variants map to one ConnectionType; the when has no else branch, so a new VpnType
     * value must be mapped here before it compiles.
     */
    internal fun asConnectionType(type: VpnClient.VpnType): VpnClient.ConnectionType = when (type) {
        VpnClient.VpnType.IKEV2_EAP, VpnClient.VpnType.IKEV2_CERT -> VpnClient.ConnectionType.IKEv2
        VpnClient.VpnType.WIRE_GUARD -> VpnClient.ConnectionType.WireGuard
        VpnClient.VpnType.OPEN_VPN -> VpnClient.ConnectionType.OpenVPN
        VpnClient.VpnType.XRAY -> VpnClient.ConnectionType.Xray
    }

    // Stops every protocol except the one of [type].
    internal suspend fun stopOtherProtocols(type: VpnClient.VpnType) {
        // All four stops share one try, so the first call that throws ends the sequence and is
        // logged, and the protocols after it are not stopped by this call.
        try {
            if (type != VpnClient.VpnType.IKEV2_EAP && type != VpnClient.VpnType.IKEV2_CERT) {
                vpnStrongSwanStateService?.disconnect()
            }
            if (type != VpnClient.VpnType.OPEN_VPN) {
                vpnOpenVpnService?.disconnect()
            }
            if (type != VpnClient.VpnType.XRAY) {
                proxyService?.stopXray()
            }
            if (type != VpnClient.VpnType.WIRE_GUARD) {
                // A DOWN reported back through the tunnel's onStateChange cancels the liveness
                // task and publishes DISABLED.
                wireGuardTunnel?.let { tunnel ->
                    wireGuardBackend?.setState(tunnel, Tunnel.State.DOWN, null)
                }
            }
        } catch (e: RemoteException) {
            writeToLogFile("VpnClientImp: RemoteException during stopOtherProtocols: ${e.message}")
        } catch (e: Throwable) {
            writeToLogFile("VpnClientImp: ${e.javaClass.simpleName} during stopOtherProtocols: ${e.message}")
        }
    }

    override suspend fun disconnect() {
        // Always ends in DISABLED, even when a service call fails.
        try {
            // One try covers all four stops: a throw from an earlier stop skips the later ones
            // before the finally runs.
            try {
                Timber.d("Disconnecting all protocols")
                // Disconnect all possible protocols
                vpnStrongSwanStateService?.disconnect()
                vpnOpenVpnService?.disconnect()
                proxyService?.stopXray()
                wireGuardTunnel?.let { tunnel ->
                    wireGuardBackend?.setState(tunnel, Tunnel.State.DOWN, null)
                }
            } catch (e: RemoteException) {
                writeToLogFile("VpnClientImp: RemoteException during disconnect: ${e.message}")
            } catch (e: Throwable) {
                writeToLogFile("VpnClientImp: ${e.javaClass.simpleName} during disconnect: ${e.message}")
            }
        } finally {
            writeToLogFile("[PROTO-DISCONNECT] disconnect() requested, forcing DISABLED")
            publish(VpnClient.State.DISABLED)
        }
    }

    /**
     * Returns true only when it forced DISABLED, by comparing the published state with whether any
     * current network has a VPN transport.
     */
    override fun revalidateState(): Boolean {
        val current = _stateFlow.value
        // Only CONNECTED / CONNECTING can be stale.
        if (current !is VpnClient.State.CONNECTED &&
            current !is VpnClient.State.CONNECTING
        ) {
            return false
        }

        // Assume a VPN transport is present unless the network scan completes
        // and finds none.
        var hasVpnTransport = true
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager
            if (cm != null) {
                // Synchronous one-shot check through the deprecated allNetworks API.
                @Suppress("DEPRECATION")
                val networks = cm.allNetworks
                // A null network array leaves hasVpnTransport true, so nothing is reset.
                if (networks != null) {
                    hasVpnTransport = networks.any { network ->
                        val caps = cm.getNetworkCapabilities(network)
                        caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                    }
                }
            }
        } catch (e: Exception) {
            // Best-effort: a query failure must not crash.
            writeToLogFile("[PROTO-DISCONNECT] revalidateState: capability query failed: ${e.message}")
        }

        // Example: CONNECTED(OpenVPN) with no VPN-transport network publishes DISABLED and returns
        // true; CONNECTING is reset only when StaleConnectingPolicy.isStale agrees, given the
        // stamp, the current time and the transport flag.
        return when (current) {
            is VpnClient.State.CONNECTING -> {
                // Only a CONNECTING that the policy considers stale is reconciled.
                val since = connectingSinceMs
                if (StaleConnectingPolicy.isStale(
                        since, System.currentTimeMillis(), hasVpnTransport
                    )
                ) {
                    // elapsed is null when no stamp was recorded and then prints as null in the
                    // log line.
                    val elapsed = since?.let { System.currentTimeMillis() - it }
                    writeToLogFile(
                        "[PROTO-DISCONNECT] revalidateState: CONNECTING is stale " +
                            "(${elapsed} ms, no VPN transport), forcing DISABLED"
                    )
                    publish(VpnClient.State.DISABLED)
                    true
                } else {
                    false
                }
            }
            else -> {
                if (hasVpnTransport) {
                    false
                } else {
                    writeToLogFile("[PROTO-DISCONNECT] revalidateState: no VPN transport present, state was $current")
                    publish(VpnClient.State.DISABLED)
                    true
                }
            }
        }
    }

    /**
     * Appends one timestamped line to applogs.file in internal storage; each call opens and closes
     * the file in append mode, and every call also goes to Timber.
     */
    fun writeToLogFile(text: String) {
        Timber.d("Logging: $text")
        val fileopen =
            File(context.filesDir, "applogs.file")
        // attempt to create the file
        try {
            // A failure to create the file is logged, and the append is still attempted;
            // FileWriter in append mode creates a missing file itself.
            if (!fileopen.exists()) {
                fileopen.createNewFile()
            }
        } catch (e: IOException) {
            Timber.tag("VpnClientImp").e("cannot create log file: ${e.message}")
        }

        try {
            val buf = BufferedWriter(FileWriter(fileopen, true))
            // use closes the writer, flushing the line, even when append throws.
            buf.use {
                // Messages that contain "no context" are kept out of the file but have already
                // gone to Timber above.
                if (!text.contains("no context")) {
                    buf.append(getTime() + "  ->  " + text)
                    buf.newLine()
                }
            }
        } catch (e: IOException) {
            Timber.tag("VpnClientImp").e("cannot write log file: ${e.message}")
        }
    }

    private fun getTime(): String {
        val now = Date(System.currentTimeMillis())
        // A new formatter on every call, using day-month-year and 24-hour time in the default
        // locale.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        return sdf.format(now)
    }

    // ── WireGuard ─────────────────────────────────────────────────────────

    private fun getWireGuardStatistics(): Statistics? =
        wireGuardTunnel?.let { wireGuardBackend?.getStatistics(it) }

    /**
     * Liveness loop on the main looper. It starts 500 ms after the tunnel reports UP and reads the
     * first peer's latest handshake. It reposts itself every 500 ms while the verdict is
     * Connecting and every 60 s while it is Connected. A Dead verdict posts nothing more and calls
     * disconnect().
     */
    val task: Runnable = object : Runnable {
        @SuppressLint("MissingPermission")
        override fun run() {
            try {
                val statistics = getWireGuardStatistics()
                val peers = statistics?.peers()

                // Only the first peer's handshake is checked; with no statistics or no peers the
                // time is 0, and it is passed to WireGuardLiveness as is.
                val key = peers?.firstOrNull()
                val latestHandshakeEpochMillis =
                    key?.let { statistics?.peer(it)?.latestHandshakeEpochMillis() } ?: 0L
                val wgTunnel =
                    wireGuardTunnel?.let { wireGuardBackend?.getState(it) }
                // goBackend holds whether the tunnel state is UP.
                val goBackend = wgTunnel == Tunnel.State.UP

                when (val verdict = WireGuardLiveness.verdict(
                    goBackend,
                    latestHandshakeEpochMillis,
                    System.currentTimeMillis(),
                )) {
                    is WireGuardLiveness.Verdict.Connecting -> {
                        Timber.d("WireGuard state changed: CONNECTING (handshake)")
                        writeToLogFile("WG: module state connecting handshake")
                        publish(VpnClient.State.CONNECTING(VpnClient.ConnectionType.WireGuard))
                        // Each Connecting verdict publishes CONNECTING again, which keeps the
                        // original connectingSinceMs stamp.
                        handler.postDelayed(this, 500)
                    }
                    is WireGuardLiveness.Verdict.Connected -> {
                        Timber.d("WireGuard state changed: CONNECTED")
                        writeToLogFile("module state connected")
                        publish(VpnClient.State.CONNECTED(VpnClient.ConnectionType.WireGuard))
                        handler.postDelayed(this, 60 * 1000L)
                    }
                    is WireGuardLiveness.Verdict.Dead -> {
                        writeToLogFile("WG: disconnecting — ${verdict.reason}")
                        // disconnect is a suspend call, so it is launched on the IO scope; this
                        // run posts no further copy of the task.
                        scope.launch {
                            disconnect()
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while reading statistics or state also tears down every protocol
                // through disconnect().
                Timber.e("WireGuard exception: ${e.message}")
                writeToLogFile("AmneziaWG${e.message}")
                scope.launch {
                    disconnect()
                }
            }
        }
    }
    /**
     * Main-looper handler, so the liveness task and its reposts run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The Tunnel handed to GoBackend. On UP its onStateChange starts the liveness task. On DOWN it
     * cancels pending runs and publishes DISABLED without checking other protocols.
     */
    private fun createWireGuardTunnel(): Tunnel =
        object : Tunnel {
            override fun getName() = WIRE_GUARD_CONFIGURE

            override fun onStateChange(newState: Tunnel.State) {
                when (newState) {
                    Tunnel.State.UP -> {
                        Timber.d("WireGuard tunnel state changed: UP")
                        // A second UP queues a second copy of the task; removeCallbacks on DOWN
                        // removes every queued copy.
                        handler.postDelayed(task, 500)
                    }

                    Tunnel.State.DOWN -> {
                        Timber.d("WireGuard tunnel state changed: DOWN (DISABLED)")
                        writeToLogFile("[PROTO-DISCONNECT] WireGuard tunnel DOWN")
                        handler.removeCallbacks(task)
                        publish(VpnClient.State.DISABLED)
                    }

                    else -> {}
                }
            }
        }

    /**
     * Saves the config, records WIREGUARD for the consent result and launches consent if needed.
     * It then rebuilds the interface with the split-tunnel app list and raises the tunnel. A
     * BackendException with VPN_NOT_AUTHORIZED is logged and swallowed, so the consent result can
     * retry with the saved config.
     */
    internal suspend fun startWireGuardService(wireGuardConfig: String?) {
        try {
            withContext(Dispatchers.IO) {
                // A null config is saved as an empty string and skips parsing below, so nothing is
                // started.
                repository.saveLocalConfig(wireGuardConfig.orEmpty())
                typeVpnConnection = TypeVpn.WIREGUARD
                // No return after launching consent; the code goes on toward setState.
                VpnService.prepare(context)?.let { launcher?.launch(it) }

                val wgConfig = wireGuardConfig?.let {
                    // Config.parse throws on malformed text; the outer catch logs that and
                    // rethrows it.
                    Config.parse(ByteArrayInputStream(it.toByteArray()))
                }

                val allowedApps =
                    repository.getAllowedApps()
                // An unreadable list is logged and treated as null, so neither include nor exclude
                // is applied; a readable list is copied into a mutable list.
                val parsedApps = allowedApps.let { AllowedAppsParser.parse(it) }.getOrElse { ex ->
                    writeToLogFile(
                        "VpnClientImp: split tunnel app list is unreadable, no rules applied: " +
                            "${ex.javaClass.simpleName}: ${ex.message}"
                    )
                    null
                }?.toMutableList()

                if (wgConfig != null) {
                    // A config with no interface section ends the block without starting anything.
                    val oldInterface = wgConfig.`interface` ?: return@withContext
                    val interfaceBuilder = getNewInterface(oldInterface)

                    val allowedAppsDisallowed =
                        repository.getAllowedAppsDisallowed()

                    // true means the listed apps bypass the tunnel; false means only the listed
                    // apps use it.
                    if (allowedAppsDisallowed) {
                        parsedApps?.let { interfaceBuilder.excludeApplications(it) }
                    } else {
                        parsedApps?.let { interfaceBuilder.includeApplications(it) }
                    }

                    // Peers are copied from the parsed config; only the interface is rebuilt.
                    val amTunnelWgConfig = Config.Builder()
                        .addPeers(wgConfig.peers)
                        .setInterface(interfaceBuilder.build())
                        .build()
                    // A null backend skips this call, so no tunnel comes up and the state is not
                    // changed.
                    wireGuardBackend?.setState(
                        wireGuardTunnel,
                        Tunnel.State.UP,
                        amTunnelWgConfig
                    )
                }
            }
        } catch (e: Exception) {
            writeToLogFile("VpnClientImp: WireGuard setState failed: ${e.javaClass.simpleName}: ${e.message}")
            // A missing VPN permission is left to the consent flow; everything else propagates.
            if (e is BackendException && e.reason == BackendException.Reason.VPN_NOT_AUTHORIZED) return
            throw e
        } catch (e: NoClassDefFoundError) {
            // NoClassDefFoundError is an Error, not an Exception, so it needs this separate catch;
            // it is rethrown as a ClassNotFoundException with the error as its cause.
            writeToLogFile("VpnClientImp: WireGuard classes missing: ${e.message}")
            throw ClassNotFoundException(e.message).initCause(e)
        }
    }

    /**
     * Copies the old interface into a fresh builder that the caller extends with app rules.
     * Optional fields are copied only when present, so absent ones keep the builder's defaults.
     */
    @Throws(BadConfigException::class)
    private fun getNewInterface(oldInterface: Interface): Interface.Builder {
        val newInterfaceBuilder = Interface.Builder()
        oldInterface.mtu.getOrNull()
            ?.let { newInterfaceBuilder.setMtu(it) }
        // keyPair is not an Optional, so it is copied unconditionally.
        oldInterface.keyPair.let { newInterfaceBuilder.setKeyPair(it) }
        oldInterface.listenPort.getOrNull()
            ?.let { newInterfaceBuilder.setListenPort(it) }
        oldInterface.junkPacketCount.getOrNull()
            ?.let { newInterfaceBuilder.setJunkPacketCount(it) }
        oldInterface.specialJunkI1.getOrNull()
            ?.let { newInterfaceBuilder.setSpecialJunkI1(it) }
        oldInterface.specialJunkI2.getOrNull()
            ?.let { newInterfaceBuilder.setSpecialJunkI2(it) }
        oldInterface.specialJunkI3.getOrNull()
            ?.let { newInterfaceBuilder.setSpecialJunkI3(it) }
        oldInterface.specialJunkI4.getOrNull()
            ?.let { newInterfaceBuilder.setSpecialJunkI4(it) }
        oldInterface.specialJunkI5.getOrNull()
            ?.let { newInterfaceBuilder.setSpecialJunkI5(it) }
        oldInterface.junkPacketMaxSize.getOrNull()
            ?.let { newInterfaceBuilder.setJunkPacketMaxSize(it) }
        oldInterface.initPacketJunkSize.getOrNull()
            ?.let { newInterfaceBuilder.setInitPacketJunkSize(it) }
        oldInterface.initPacketMagicHeader.getOrNull()
            ?.let { newInterfaceBuilder.setInitPacketMagicHeader(it) }
        oldInterface.junkPacketMinSize.getOrNull()
            ?.let { newInterfaceBuilder.setJunkPacketMinSize(it) }
        oldInterface.responsePacketJunkSize.getOrNull()
            ?.let { newInterfaceBuilder.setResponsePacketJunkSize(it) }
        oldInterface.responsePacketMagicHeader.getOrNull()
            ?.let { newInterfaceBuilder.setResponsePacketMagicHeader(it) }
        // Addresses, DNS servers and search domains are copied as whole collections.
        newInterfaceBuilder.addAddresses(oldInterface.addresses)
        newInterfaceBuilder.addDnsServers(oldInterface.dnsServers)
        newInterfaceBuilder.addDnsSearchDomains(oldInterface.dnsSearchDomains)
        oldInterface.transportPacketMagicHeader.getOrNull()
            ?.let { newInterfaceBuilder.setTransportPacketMagicHeader(it) }
        oldInterface.underloadPacketMagicHeader.getOrNull()
            ?.let { newInterfaceBuilder.setUnderloadPacketMagicHeader(it) }
        oldInterface.cookieReplyPacketJunkSize.getOrNull()
            ?.let { newInterfaceBuilder.setCookieReplyPacketJunkSize(it) }
        oldInterface.transportPacketJunkSize.getOrNull()
            ?.let { newInterfaceBuilder.setTransportPacketJunkSize(it) }
        return newInterfaceBuilder
    }

    // ── OpenVPN helpers ───────────────────────────────────────────────────

    internal fun startOpenVpnService() {
        // The routing file is written before the consent check, so it is written again when the
        // consent result re-runs this method.
        scope.launch {
            try {
                // 1. Get the Device Protected Storage
                val deviceContext = context.createDeviceProtectedStorageContext()

                // 2. Read the routing preferences
                val prefs = deviceContext.getSharedPreferences("hideMe", Context.MODE_PRIVATE)
                // Defaults when keys are missing: local network allowed, the literal control point
                // shown, and an empty JSON array of routes.
                val routingFlag = prefs.getBoolean("pref_allow_local_network", true)
                val controlPoint = prefs.getString("pref_vpn_control_point", "10.117.0.1") ?: "10.117.0.1"
                val customRoutes = prefs.getString("pref_vpn_routes", "[]") ?: "[]"

                // 3. Write them to the OpenVPN state file
                val stateData = "$routingFlag|$controlPoint|$customRoutes"
                Timber.tag("OpenVPN_Routing").d("UI Triggered -> Writing state to file: $stateData")

                val file = File(context.filesDir, "openvpn_state.txt")
                // writeText replaces the whole file each time.
                file.writeText(stateData)

                typeVpnConnection = TypeVpn.OPEN_VPN

                // Ask for VPN permission first; the activity result restarts this path.
                VpnService.prepare(context)?.let {
                    launcher?.launch(it)
                    return@launch
                }

                // A stored profile with a UUID is required; without one the start is logged and
                // dropped with no state change.
                val profile = repository.getOpenVpnProfile()
                val profileUuid = profile?.getUUIDString()
                if (profileUuid == null) {
                    writeToLogFile("[OpenVPN] no profile UUID, cannot startProfile")
                    return@launch
                }
                // Waits for the AIDL binding and retries after binder failures, rebinding through
                // bindOpenVpnService; its logDeviceInfoOnce call does nothing after the first
                // time.
                dispatchToBoundService(
                    tag = "[OpenVPN]",
                    serviceTypeName = "service",
                    target = "subprocess",
                    action = "startProfile",
                    get = { vpnOpenVpnService },
                    clear = { vpnOpenVpnService = null },
                    rebind = { bindOpenVpnService(context) },
                    dispatch = { it.startProfile(profileUuid) },
                )
            } catch (e: Exception) {
                writeToLogFile("[OpenVPN] startProfile failed: ${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    // ── StrongSwan/IKEv2 helpers ──────────────────────────────────────────

    internal fun startStrongSwanVpnService() {
        // Same consent-then-dispatch order as OpenVPN, but nothing is saved first; the consent
        // result re-enters here because typeVpnConnection is STRONG_SWAN.
        scope.launch {
            try {
                typeVpnConnection = TypeVpn.STRONG_SWAN

                VpnService.prepare(context)?.let {
                    launcher?.launch(it)
                    return@launch
                }

                // On every attempt, the activity intent is set on the service before
                // connect(true).
                dispatchToBoundService(
                    tag = "[IKEv2]",
                    serviceTypeName = "VpnStateService",
                    target = "VpnStateService",
                    action = "connect",
                    get = { vpnStrongSwanStateService },
                    clear = { vpnStrongSwanStateService = null },
                    rebind = { bindStrongSwanService(context) },
                    dispatch = {
                        it.setActivityIntent(startActivityIntent)
                        it.connect(true)
                    },
                )
            } catch (e: Exception) {
                writeToLogFile("[IKEv2] connect failed: ${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    /**
     * Base64.DEFAULT output contains line breaks and padding and uses the standard, not URL-safe,
     * alphabet.
     */
    override fun convertBytesToStringCert(byteArray: ByteArray): String = Base64.encodeToString(byteArray, Base64.DEFAULT)

    /**
     * WireGuard is checked live from the backend rather than from the flow, so an UP tunnel counts
     * as active even when the flow shows another state. Example: isOtherProtocolActive(Xray,
     * XrayOld) with the flow at CONNECTED(OpenVPN) returns true.
     */
    internal fun isOtherProtocolActive(vararg self: VpnClient.ConnectionType): Boolean {
        if (VpnClient.ConnectionType.WireGuard !in self) {
            val wgState = wireGuardTunnel?.let { wireGuardBackend?.getState(it) }
            if (wgState == Tunnel.State.UP) return true
        }

        // A pending switch to another protocol (switchingTo != null) also counts as active.
        return isOtherProtocolActiveIn(_stateFlow.value, self.toSet(), switchingTo)
    }

    // ── XRAY ─────────────────────────────────────────────────────────────

    private val xrayServiceConnection: ServiceConnection =
        createXrayServiceConnection()

    /**
     * CONNECTED and CONNECTED_OLD_TYPE publish the matching CONNECTED, and CONNECTING is published
     * only while proxyService is bound. Any other status, null included, becomes DISABLED unless
     * another protocol is active.
     */
    private fun creteXrayCallBack(): IProxyCallback.Stub = object : IProxyCallback.Stub() {
        override fun onStatusChanged(status: String?, msg: String?) {
            Timber.d("Xray raw status: $status")
            when (status) {
                CONNECTED -> {
                    Timber.d("Xray state changed: CONNECTED")
                    publish(VpnClient.State.CONNECTED(VpnClient.ConnectionType.Xray))
                }

                "CONNECTED_OLD_TYPE" -> {
                    Timber.d("Xray state changed: CONNECTED_OLD_TYPE")
                    publish(VpnClient.State.CONNECTED(VpnClient.ConnectionType.XrayOld))
                }

                "CONNECTING" -> {
                    // A CONNECTING that arrives after the handle was cleared is reported as
                    // DISABLED instead.
                    if (proxyService != null) {
                        Timber.d("Xray state changed: CONNECTING")
                        publish(VpnClient.State.CONNECTING(VpnClient.ConnectionType.Xray))
                    } else {
                        Timber.d("Xray state changed: DISABLED (proxyService is null)")
                        publish(VpnClient.State.DISABLED)
                    }
                }

                else -> {
                    // Both XRay variants are passed as self, so an XrayOld connection does not
                    // block its own teardown.
                    if (!isOtherProtocolActive(
                            VpnClient.ConnectionType.Xray,
                            VpnClient.ConnectionType.XrayOld
                        )
                    ) {
                        writeToLogFile("[PROTO-DISCONNECT] Xray status=$status message=${msg ?: ""}")
                        Timber.d("Xray state changed: DISABLED (default/else block)")
                        publish(VpnClient.State.DISABLED)
                    } else {
                        Timber.d("Xray disconnected but another protocol is active. Ignoring DISABLED state.")
                    }
                }
            }
        }
    }

    /**
     * Records XRAY for the consent result, and when consent is needed it launches the dialog and
     * returns before dispatch. handleActivityResult later calls this again with values read from
     * the repository.
     */
    internal suspend fun startXray(
        xrayConfig: String?,
        xrayLocalAddress: String? = "127.0.0.1",
        xrayLocalPort: String? = "1301",
        xrayLanIp: String?,
        notificationMsg: String?,
        allowLocalNetwork: Boolean,
        vpnControlPoint: String?,
        vpnRoutes: List<String?>?
    ) {
        Timber.d("starting xray here")
        typeVpnConnection = TypeVpn.XRAY

        val prepareIntent = VpnService.prepare(context)
        prepareIntent?.let { launcher?.launch(it) }

        // Fallback order: startActivityIntent, then this app's launch intent, then an empty
        // Intent.
        val activityIntent = startActivityIntent
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent()
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and refreshes it
        // on each call; FLAG_IMMUTABLE meets the mutability flag that newer Android versions
        // require.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The PendingIntent is built before this return, but it is sent only when consent is
        // already granted.
        if (prepareIntent != null) return

        val allowedApps = repository.getAllowedApps()
        val disallowed = repository.getAllowedAppsDisallowed()

        // The service takes the local port as an Int.
        val parsedPort = xrayLocalPort?.toIntOrNull() ?: 0
        if (xrayLocalPort != null && xrayLocalPort.toIntOrNull() == null) {
            writeToLogFile("[Xray] unparsable local port '$xrayLocalPort', falling back to 0")
        }

        // On every attempt the PendingIntent is sent before startXray. Routes are serialised with
        // Gson, so a null list is sent as the string null.
        dispatchToBoundService(
            tag = "[Xray]",
            serviceTypeName = "proxyService",
            target = "TProxyService",
            action = "startXray",
            get = { proxyService },
            clear = { proxyService = null },
            rebind = { bindXray(context) },
            dispatch = {
                it.sendPendingIntent(pendingIntent)
                it.startXray(
                    xrayLocalAddress,
                    parsedPort,
                    xrayConfig,
                    xrayLanIp,
                    notificationMsg,
                    allowLocalNetwork,
                    vpnControlPoint,
                    Gson().toJson(vpnRoutes),
                    allowedApps,
                    disallowed,
                )
            },
        )
    }

    /**
     * The handle is set at once, and callback registration runs later on the IO scope, reading the
     * handle again at that point; a failure there goes to the scope's exception handler.
     */
    private fun createXrayServiceConnection(): ServiceConnection {
        return object : ServiceConnection {
            override fun onServiceConnected(
                className: ComponentName?,
                service: IBinder?
            ) {
                proxyService = IProxyService.Stub.asInterface(service)
                scope.launch {
                    proxyService?.registerCallback(xrayCallback)
                }
            }

            /**
             * Checks both XRay types; unregistering on the dead binder is attempted, and any
             * failure is discarded by runCatching.
             */
            override fun onServiceDisconnected(className: ComponentName) {
                handleServiceProcessDeath(
                    "Xray",
                    VpnClient.ConnectionType.Xray,
                    VpnClient.ConnectionType.XrayOld,
                )
                val service = proxyService
                proxyService = null
                runCatching { service?.unregisterCallback(xrayCallback) }
            }
        }
    }

    /**
     * Publishes DISABLED when the service process of one of [connectionTypes]
     * died while that protocol was CONNECTED or CONNECTING; any other state is
     * left as it is.
     */
    private fun handleServiceProcessDeath(
        provider: String,
        vararg connectionTypes: VpnClient.ConnectionType,
    ) {
        // Example: CONNECTING(OpenVPN) when the OpenVPN service dies publishes DISABLED;
        // CONNECTED(WireGuard) when the XRay service dies is only logged.
        val current = _stateFlow.value
        if (connectionTypes.any {
                current == VpnClient.State.CONNECTED(it) ||
                    current == VpnClient.State.CONNECTING(it)
            }
        ) {
            writeToLogFile(
                "[PROTO-DISCONNECT] $provider service process died, state was $current"
            )
            publish(VpnClient.State.DISABLED)
        } else {
            writeToLogFile(
                "[PROTO-DISCONNECT] $provider service disconnected, " +
                    "state $current left as is"
            )
        }
    }
}
