package com.braralix.vpn.connection

import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.domain.connection.AutoProtocolSequence
import com.braralix.vpn.domain.connection.BypassApps
import com.braralix.vpn.domain.connection.ConnectionAttemptOutcome
import com.braralix.vpn.domain.connection.Ikev2Availability
import com.braralix.vpn.domain.connection.ObfuscationPolicy
import com.braralix.vpn.domain.connection.OpenVpnBlocker
import com.braralix.vpn.domain.connection.OpenVpnPrerequisites
import com.braralix.vpn.domain.connection.ProfileGenerator
import com.braralix.vpn.domain.connection.ProtocolAttempt
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.domain.connection.ServerProtocolSupport
import com.braralix.vpn.domain.connection.XrayConfigs
import com.braralix.vpn.domain.connection.XrayProxyRandomizer
import com.braralix.vpn.domain.splittunnel.SiteSplitPublisher
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Starts a connection of one protocol type (1 OpenVPN TCP, 2 OpenVPN UDP, 3 IKEv2, 4 WireGuard,
 * 5 Xray) on the active server, or runs the auto mode (6) through the protocol sequence, through
 * [vpnClient]. Shared by the main screen, the widgets, the tile, the shortcut and the update
 * receiver.
 */
@Singleton
class VpnConnectionManager @Inject constructor(
    val vpnClient: VpnClient,
    val settings: Settings,
    private val obfuscation: ObfuscationSettingsRepository,
    private val appUtils: AppUtilsImpl,
    val profileGenerator: ProfileGenerator,
    private val certificates: CertificatesRepository,
    private val servers: NewServersManager,
    private val siteSplit: SiteSplitPublisher,
    private val serversRepository: ServersRepository,
) {

    /**
     * What a connect reports back: a server that cannot carry the OpenVPN options, a start that
     * failed, the WireGuard config fetch running, a WireGuard config refused by the API (HTTP code
     * and body), and the moment before the start is prepared.
     */
    class ConnectCallbacks(
        val onBlocked: (OpenVpnBlocker) -> Unit = {},
        val onLaunchError: (Throwable) -> Unit = {},
        val onSetConnectingLoading: (Boolean) -> Unit = {},
        val onWgErrorTypeConnection: (Int?, String?) -> Unit = { _, _ -> },
        val onBeforePrepareIterate: () -> Unit = {},
    )

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and with it every later
     * launch; all work runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The WireGuard fetch in flight; each fetchWireGuardConfig call cancels it and replaces it.
     */
    private var wireGuardFetchJob: Job? = null
    private var autoConnectJob: Job? = null

    /**
     * True from the first line of an auto run until its finally block, or until cancelAutoConnect
     * clears it.
     */
    private val _autoConnectRunning = MutableStateFlow(false)
    val autoConnectRunning: StateFlow<Boolean> = _autoConnectRunning.asStateFlow()

    /** Starts [connectionType] on the active server; the overrides replace the stored options. */
    suspend fun connect(
        connectionType: Int = settings.getObfuscation().connectionType,
        overrideChameleon: Boolean? = null,
        overrideTls: Boolean? = null,
        overrideTls2: Boolean? = null,
        overrideWs: Boolean? = null,
        overrideAwgVersion: Int? = null,
        callbacks: ConnectCallbacks = ConnectCallbacks(),
    ) {
        // This is called before any check, so it fires even in auto mode and when there is no
        // active server.
        callbacks.onBeforePrepareIterate()
        // Auto mode ignores the overrides and every other callback, and suspends until the whole
        // run is over.
        if (connectionType == AUTO) {
            runAutoConnect({ _, _, _, _ -> })
            return
        }
        val server = servers.getActiveServer()
        if (server == null) {
            reportLaunchFailure("connect: no server to connect to")
            callbacks.onLaunchError(IllegalStateException("No server to connect to"))
            return
        }
        // A null override falls back to the stored option: overrideTls = false with tls stored as
        // true gives isTls false, and the other flags stay as stored.
        val attempt = ProtocolAttempt(
            protocol = connectionType,
            isChameleon = overrideChameleon ?: obfuscation.chameleon,
            isTls = overrideTls ?: obfuscation.tls,
            isTls2 = overrideTls2 ?: obfuscation.tlsV2,
            isWs = overrideWs ?: obfuscation.wsNew,
            awgVersionOverride = overrideAwgVersion,
        )
        // The result of start is dropped; the caller learns of failures only through the
        // callbacks.
        start(attempt, server, callbacks)
    }

    /** Starts one attempt; returns false when nothing could be started. */
    private suspend fun start(
        attempt: ProtocolAttempt,
        server: NewConfigurationServersEntity,
        callbacks: ConnectCallbacks,
    ): Boolean {
        log("start ${attempt.descriptor(obfuscation.awgVersion)} on ${server.idConfig}")
        // Every branch except the unknown type returns true once its start is handed off. Failures
        // after that, such as a missing certificate or a refused WireGuard config, arrive only
        // through the callbacks, which is why runAutoConnect also watches them.
        when (attempt.protocol) {
            OPENVPN_TCP, OPENVPN_UDP -> {
                val udp = attempt.protocol == OPENVPN_UDP
                // From here on, the repaired flags decide both the prerequisite check and the
                // start, not the attempt's own flags; the server's WebSocket support is one input
                // to the repair.
                val flags = ObfuscationPolicy.repairForStart(
                    attempt.protocol,
                    ObfuscationPolicy.Flags(attempt.isChameleon, attempt.isTls, attempt.isTls2, attempt.isWs),
                    ServerProtocolSupport.supportsWebSocket(server),
                    "connect",
                )
                val blocker = OpenVpnPrerequisites.blocker(server, udp, flags.chameleon, flags.tls, flags.tlsV2)
                // A blocker ends the attempt before the site split plan is written or anything is
                // started.
                if (blocker != null) {
                    reportLaunchFailure("openvpn: server ${server.idConfig} blocked: $blocker")
                    callbacks.onBlocked(blocker)
                    return false
                }
                // In this class the site split plan is written only before OpenVPN and Xray
                // starts; if writing it fails, that is logged and the start goes on.
                publishSiteSplit()
                startOpenVpnAttempt(udp, flags.chameleon, flags.tls, flags.tlsV2, flags.ws, this, callbacks.onLaunchError, server)
            }
            IKEV2 -> {
                // Both checks must pass: the settings must not block IKEv2 and the server must
                // support it. runAutoConnect also requires isOffered before an attempt gets here.
                if (Ikev2Availability.isBlocked(settings) || !ServerProtocolSupport.supports(server, IKEV2)) {
                    reportLaunchFailure("ikev2: not offered for server ${server.idConfig}")
                    callbacks.onLaunchError(IllegalStateException("IKEv2 is not available"))
                    return false
                }
                startIkev2Attempt(server, callbacks.onLaunchError)
            }
            WIREGUARD -> {
                // An override wins over the stored version: an override of 2 with 1 stored asks
                // the API for version 2 and reads the cache under version 2.
                val awgVersion = attempt.awgVersionOverride ?: obfuscation.awgVersion
                // This returns as soon as the fetch job is launched; the WireGuard start itself
                // happens inside that job.
                fetchWireGuardConfig(server, settings.getAccess().accountKey, awgVersion, callbacks)
            }
            XRAY -> startXrayAttempt(server, callbacks.onLaunchError)
            else -> {
                // An unknown type fires no callback and is only logged.
                reportLaunchFailure("connect: unknown connection type ${attempt.protocol}")
                return false
            }
        }
        return true
    }

    fun startOpenVpn(server: NewConfigurationServersEntity, isUdp: Boolean) {
        scope.launch {
            val attempt = ProtocolAttempt(
                if (isUdp) OPENVPN_UDP else OPENVPN_TCP,
                obfuscation.chameleon, obfuscation.tls, obfuscation.tlsV2, obfuscation.wsNew, null,
            )
            start(attempt, server, ConnectCallbacks())
        }
    }

    fun startIkev2(server: NewConfigurationServersEntity) {
        scope.launch { startIkev2Attempt(server) {} }
    }

    suspend fun startXray(server: NewConfigurationServersEntity) {
        startXrayAttempt(server) {}
    }

    private suspend fun startIkev2Attempt(server: NewConfigurationServersEntity, onFailure: (Throwable) -> Unit) {
        try {
            // The certificate file name is built from the account key: key abc reads in_abc.p12. A
            // missing file becomes an exception, which the catch below handles.
            val certName = "in_" + settings.getAccess().accountKey + ".p12"
            val cert = appUtils.readCertificate(certName)
                ?: throw IllegalStateException("IKEv2 certificate $certName is missing")
            val certString = cert.use { vpnClient.convertBytesToStringCert(it.readBytes()) }
            val profile = withSplitTunnel(VpnClient.Profile(null, null, certString, appUtils.readP12Password()))
            // A server without an IPsec address is passed with an empty ip rather than failing
            // here.
            val vpnServer = VpnClient.Server(
                name = "${ServerDisplayName.flag(server.countryCode)} ${ServerDisplayName.of(server)}",
                ip = server.ipSecIp.orEmpty(),
                vpnType = VpnClient.VpnType.IKEV2_CERT,
                allowLocalNetwork = settings.getRouting().allowLocalNetwork,
                vpnControlPoint = settings.getRouting().vpnControlPoint,
                vpnRoutes = settings.getRouting().vpnRoutes,
            )
            vpnClient.connect(profile, vpnServer, VpnClient.VpnType.IKEV2_CERT)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportLaunchFailure("ikev2: ${e::class.java.simpleName}: ${e.message}")
            onFailure(e)
        }
    }

    private suspend fun startXrayAttempt(server: NewConfigurationServersEntity, onFailure: (Throwable) -> Unit) {
        try {
            var xray = XrayConfigs.configFor(settings.getConfigCache().xrayConfig, server.idConfig)
            // A second lookup is made only when fetchXrayConfigFor reports true; otherwise the
            // missing config ends in the exception below.
            if (xray == null && serversRepository.fetchXrayConfigFor(server.idConfig)) {
                xray = XrayConfigs.configFor(settings.getConfigCache().xrayConfig, server.idConfig)
            }
            if (xray == null) throw IllegalStateException("No Xray config for server ${server.idConfig}")
            // Routing is read after randomize, so any change it makes to the settings is what the
            // proxy address and port below carry.
            XrayProxyRandomizer.randomize(settings)
            val routing = settings.getRouting()
            publishSiteSplit()
            val vpnServer = VpnClient.Server(
                name = ServerDisplayName.of(server),
                ip = "${ServerDisplayName.flag(server.countryCode)} ${server.lanIp}",
                vpnType = VpnClient.VpnType.XRAY,
                xrayConfig = appUtils.buildConfig(Gson().toJson(xray.outbounds), routing.xrayProxyAddress, routing.xrayProxyPort),
                lanIp = server.lanIp,
                allowLocalNetwork = routing.allowLocalNetwork,
                vpnControlPoint = routing.vpnControlPoint,
                vpnRoutes = routing.vpnRoutes,
                xrayProxyAddress = routing.xrayProxyAddress,
                xrayProxyPort = routing.xrayProxyPort,
            )
            vpnClient.connect(withSplitTunnel(VpnClient.Profile()), vpnServer, VpnClient.VpnType.XRAY)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportLaunchFailure("xray: ${e::class.java.simpleName}: ${e.message}")
            onFailure(e)
        }
    }

    /**
     * Asks the API for the WireGuard config of [server]; when the answer is slow or refused the
     * config cached for the server is used instead.
     */
    fun fetchWireGuardConfig(
        server: NewConfigurationServersEntity,
        accountKey: String,
        awgVersion: Int = obfuscation.awgVersion,
        callbacks: ConnectCallbacks = ConnectCallbacks(),
    ) {
        // Only one fetch runs at a time: the previous job is cancelled before the new one is
        // launched.
        wireGuardFetchJob?.cancel()
        wireGuardFetchJob = scope.launch {
            // Only the side here that wins compareAndSet(false, true) starts WireGuard, and the
            // same flag is handed to the fallback.
            val started = AtomicBoolean(false)
            callbacks.onSetConnectingLoading(true)
            try {
                // coroutineScope holds the finally block until the fallback child has also
                // finished, so the loading flag goes off only after both paths are done.
                coroutineScope {
                    val fallback = launch {
                        fetchWireGuardConfigAfterDelay(
                            started, this@VpnConnectionManager, server, cachedConfig(server.ipWg, awgVersion),
                            awgVersion, callbacks.onLaunchError, callbacks.onSetConnectingLoading,
                        )
                    }
                    val body = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("server", server.ipWg.orEmpty())
                        .addFormDataPart("code", accountKey)
                        .addFormDataPart("awg", awgVersion.toString())
                        .build()
                    val result = certificates.fetchWGConfig(body)
                    val response = result.getOrNull()
                    val config = response?.body()
                    // The fallback is cancelled once the answer is in; if started was already
                    // claimed, both branches below are skipped.
                    fallback.cancel()
                    // A successful response with a blank body counts as refused: a 200 with an
                    // empty config takes the else branch with code 200.
                    if (response != null && response.isSuccessful && !config.isNullOrBlank()) {
                        if (started.compareAndSet(false, true)) {
                            startWireGuard(response.code(), server, config, false, awgVersion, callbacks.onLaunchError)
                        }
                    } else if (started.compareAndSet(false, true)) {
                        // A network failure leaves response null and code null. A cached start
                        // then gets code 0, and without a cache the error callback gets null plus
                        // the exception message.
                        val code = response?.code()
                        log("WireGuard config refused: http=$code error=${result.exceptionOrNull()?.message}")
                        val cached = cachedConfig(server.ipWg, awgVersion)
                        if (cached.isNullOrEmpty()) {
                            reportLaunchFailure("wireguard: no config (http=$code)")
                            callbacks.onWgErrorTypeConnection(code, response?.errorBody()?.string() ?: result.exceptionOrNull()?.message)
                        } else {
                            startWireGuard(code ?: 0, server, cached, true, awgVersion, callbacks.onLaunchError)
                        }
                    }
                }
            } finally {
                // This also runs on cancellation, so cancelWireGuardConfigFetch or a newer fetch
                // still turns the loading indicator off.
                callbacks.onSetConnectingLoading(false)
            }
        }
    }

    suspend fun startWireGuard(
        codeResponse: Int,
        server: NewConfigurationServersEntity,
        config: String?,
        isLocal: Boolean,
        awgVersion: Int,
        onFailure: (Throwable) -> Unit,
    ) = startWireGuardAttempt(config, server, isLocal, awgVersion, this, codeResponse, onFailure)

    fun cancelWireGuardConfigFetch(reason: String) {
        // The cancellation is logged only when a fetch was still running; nulling the field leaves
        // the next fetch nothing to cancel.
        if (wireGuardFetchJob?.isActive == true) log("WireGuard config fetch cancelled: $reason")
        wireGuardFetchJob?.cancel()
        wireGuardFetchJob = null
    }

    /**
     * The stored default is the empty string, which maps to null, so a missing entry and an empty
     * one read the same.
     */
    fun cachedConfig(ipWg: String?, awgVersion: Int): String? =
        settings.getStringState(wgCacheKey(ipWg, awgVersion), "").ifEmpty { null }

    fun storeConfig(ipWg: String?, awgVersion: Int, config: String?) {
        // Null and empty configs are skipped, so this method never writes an empty entry.
        if (!config.isNullOrEmpty()) settings.setStringState(wgCacheKey(ipWg, awgVersion), config)
    }

    /**
     * One entry per WireGuard address and version: a null ipWg with version 1 gives the key
     * wg_config_cache_null_1.
     */
    private fun wgCacheKey(ipWg: String?, awgVersion: Int) = "wg_config_cache_${ipWg}_$awgVersion"

    /**
     * [profile] with the split tunnel apps of the settings: allAppsThroughVpn is the "only these
     * apps" mode, so its list is included, the other mode's excluded; switched off, no app rule.
     */
    fun withSplitTunnel(profile: VpnClient.Profile): VpnClient.Profile {
        val routing = settings.getRouting()
        // The third argument is the inverse of allAppsThroughVpn. A null app list leaves
        // mAllowedAppsVpn null, and any other list is stored as its Gson JSON.
        val (apps, disallowed) =
            BypassApps.effectiveProfile(routing.splitEnabled, routing.allowedApps, !routing.allAppsThroughVpn)
        // copy keeps the certificate and password the caller already set on the profile.
        return profile.copy(
            mAllowedAppsVpn = apps?.let { Gson().toJson(it) },
            isSplitTunnelEnabled = routing.splitEnabled,
            mAllowedAppsIsDisallowed = disallowed,
        )
    }

    private suspend fun publishSiteSplit() {
        try {
            siteSplit.publishForConnect()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log("site split plan not written: ${e.message}")
        }
    }

    /**
     * Tries the protocols of the auto sequence on the active server, one after the other, until
     * one connects. [onProgress] hears each attempt (attempt, number, count, label), [onRetry]
     * each failed one, [onOutcome] the end: connected, and whether the server offered any.
     */
    suspend fun runAutoConnect(
        onProgress: (ProtocolAttempt, Int, Int, String) -> Unit,
        onRetry: () -> Unit = {},
        onOutcome: (Boolean, Boolean) -> Unit = { _, _ -> },
    ) {
        // The previous run is cancelled and its finally block finishes first, so a new run starts
        // only after the old one has reported its outcome.
        autoConnectJob?.cancelAndJoin()
        // The run belongs to the manager's scope, not the caller's. Cancelling the caller only
        // ends the join below; the run goes on until cancelAutoConnect or another runAutoConnect
        // cancels it.
        val job = scope.launch {
            _autoConnectRunning.value = true
            var connected = false
            var offered = false
            try {
                val server = servers.getActiveServer()
                val items = AutoProtocolSequence.build(
                    settings.getProtocol().autoProtocolJson,
                    settings.getProtocol().lastSuccessfulAutoProtocol,
                )
                // Items that fail to decode are dropped. With no active server every attempt is
                // filtered out, so server!! below is never reached with null.
                val attempts = items.mapNotNull { item -> ProtocolAttempt.decode(item)?.let { item to it } }
                    .filter { (_, attempt) ->
                        server != null && ServerProtocolSupport.supports(server, attempt.protocol) &&
                            (attempt.protocol != IKEV2 || Ikev2Availability.isOffered(settings))
                    }
                // When nothing passes the filter, the loop is skipped and onOutcome reports
                // (false, false).
                offered = attempts.isNotEmpty()
                for ((index, pair) in attempts.withIndex()) {
                    val (item, attempt) = pair
                    val label = attempt.label(obfuscation.awgVersion, index + 1, attempts.size)
                    // Attempt numbers start at 1: the second of three attempts reports 2 and 3.
                    onProgress(attempt, index + 1, attempts.size, label)
                    log("auto: trying $label")
                    // The callbacks can fire from another coroutine after start has returned, so
                    // the flag is atomic and is also checked while awaiting.
                    val failed = AtomicBoolean(false)
                    val callbacks = ConnectCallbacks(
                        onBlocked = { failed.set(true) },
                        onLaunchError = { failed.set(true) },
                        onWgErrorTypeConnection = { _, _ -> failed.set(true) },
                    )
                    // Only an attempt that was handed off and has not already failed waits on the
                    // connection state; the wait stops early once a callback sets failed.
                    if (start(attempt, server!!, callbacks) && !failed.get()) {
                        connected = ConnectionAttemptOutcome.await(
                            vpnClient.stateFlow,
                            shouldStop = { failed.get() },
                        )
                    }
                    if (connected) {
                        // The winning item, as JSON, is passed to AutoProtocolSequence.build on
                        // the next run.
                        settings.getProtocol().lastSuccessfulAutoProtocol = Gson().toJson(item)
                        break
                    }
                    onRetry()
                    // A WireGuard fetch still in flight is cancelled so it cannot start after the
                    // run has moved on, and the current tunnel is then dropped.
                    cancelWireGuardConfigFetch("auto: next attempt")
                    vpnClient.disconnect()
                }
            } finally {
                // This runs on success, on exhaustion and on cancellation alike; a cancelled run
                // reports connected as false.
                _autoConnectRunning.value = false
                onOutcome(connected, offered)
            }
        }
        // The job is stored after launch so cancelAutoConnect can reach the running run.
        autoConnectJob = job
        // The caller is suspended until the run ends, so when runAutoConnect returns normally all
        // of its callbacks have fired.
        job.join()
    }

    fun cancelAutoConnect(reason: String) {
        if (autoConnectJob?.isActive == true) log("auto connect cancelled: $reason")
        autoConnectJob?.cancel()
        autoConnectJob = null
        // The flag is cleared at once, before the cancelled job's own finally block runs.
        _autoConnectRunning.value = false
    }

    fun reportLaunchFailure(reason: String) {
        log("launch failed: $reason")
    }

    private fun log(message: String) = NewLogHandler.write("VpnConnectionManager: $message")

    companion object {
        const val OPENVPN_TCP = 1
        const val OPENVPN_UDP = 2
        const val IKEV2 = 3
        const val WIREGUARD = 4
        const val XRAY = 5
        const val AUTO = 6
    }
}
