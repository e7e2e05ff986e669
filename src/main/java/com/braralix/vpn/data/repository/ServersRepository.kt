package com.braralix.vpn.data.repository

import android.content.Context
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.network.dto.ServersEntity
import com.braralix.vpn.data.network.dto.xray.XRayConfig
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.connection.TunnelState
import com.braralix.vpn.domain.connection.XrayConfigs
import com.braralix.vpn.domain.diagnostics.StorageDiagnostics
import com.braralix.vpn.eventbus.UpdateRefreshServersTime
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.formatOptimalServerFailure
import dagger.hilt.android.qualifiers.ApplicationContext
import io.sentry.Sentry
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class ServersRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mSettings: Settings,
    private val vpnClient: VpnClient,
    private val serversApi: ServersApiRepository,
    private val certificates: CertificatesRepository,
    private val serversManager: NewServersManager,
) {

    // Guards the read-modify-write of the xray config cache in `storeXrayConfigs`. Both the
    // background fetch (`checkNeedUpdateXrayConfig`) and the on-demand fetch
    // (`fetchXrayConfigFor`) end up there.
    private val xrayCacheLock = Mutex()

    private val _state = MutableStateFlow<LoadState>(LoadState.Idle)
    val state: StateFlow<LoadState> = _state

    // Job of the current fetch — so we can cancel it.
    private var fetchJob: Job? = null

    /**
     * With SupervisorJob one failing launch doesn't cancel the other jobs of this scope.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO +
            // Background errors are logged and reported to Sentry.
            CoroutineExceptionHandler { _, throwable -> report("background job", throwable) },
    )

    /** Send a background error to Sentry without crashing the app. */
    private fun report(where: String, throwable: Throwable) {
        // The storage state right at the failure — "disk full/read-only" looks like random write errors.
        val storage = StorageDiagnostics.describe(context, "app_database")
        NewLogHandler.write(
            "ServersRepository: $where failed: ${throwable.javaClass.simpleName}: ${throwable.message} | $storage"
        )
        // A failing Sentry call must not escape the exception handler.
        runCatching { Sentry.captureException(throwable) }
            .onFailure { NewLogHandler.write("ServersRepository: Sentry report failed: ${it.message}") }
    }

    /**
     * Common server-list parsing.
     */
    private suspend fun handleServersResponse(entity: ServersEntity?) {
        // The Boolean result of the ingest is not used by the fetch path.
        ingestServers(entity)
    }

    /**
     * Takes a fresh server list into the app.
     *
     * Returns `true` when the list was accepted and stored, `false` when it was refused (null or
     * empty) and the stored one was kept.
     *
     * An empty list is never stored, and a failed optimal-server selection never fails the ingest.
     */
    suspend fun ingestServers(entity: ServersEntity?): Boolean {
        val items = entity?.items?.size ?: 0

        if (entity == null) NewLogHandler.write("ServersRepository: ingest received null — body was empty, unparseable, or unsupported format")
        else NewLogHandler.write("ServersRepository: ingest received $items servers")
        // A null entity gives items 0, so one check covers both null and empty.
        if (entity == null || items == 0) {
            // Never store an empty list over a working one.
            NewLogHandler.write("ServersRepository: ingest refused an empty list, keeping the stored one")
            return false
        }

        // Store first; a failure of the optimal selection below is caught, so the fresh list stays stored.
        serversManager.handleConfigListResponse(entity)
        // The xray config refresh runs in its own coroutine so it cannot fail the ingest.
        checkNeedUpdateXrayConfig(entity, RetryPolicies.firstFetchAndWgConfig)
        var hasSelectedServer = false
        // An established tunnel is left untouched on purpose.
        if (TunnelState.isUp(vpnClient.stateFlow.value)) {
            NewLogHandler.write("ServersRepository: tunnel is up, leaving the optimal server alone")
        } else try {
            // The optimal server is chosen only while the tunnel is down.
            val optimal = serversManager.selectOptimalServer()
            if (optimal == null) {
                // The list is stored but no server fits the criteria yet.
                NewLogHandler.write("ServersRepository: no optimal server to assert yet — nothing cached")
            } else {
                // The id is stored before the event is posted, so listeners read the new value.
                mSettings.getServers().nextRandomServerId = optimal.idConfig
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(com.braralix.vpn.eventbus.RefreshOptimalEvent())
                hasSelectedServer = true
            }
        } catch (e: Exception) {
            // Log the cache size and the refresh age alongside the failure.
            val cacheSize = runCatching { serversManager.getServerSize() }.getOrDefault(-1)
            val lastRefresh = mSettings.getServers().lastRefreshServers
            // -1 when no refresh was ever stored; a refresh 90 000 ms ago gives 90.
            val ageSec = if (lastRefresh > 0L) (System.currentTimeMillis() - lastRefresh) / 1000 else -1L
            NewLogHandler.write(
                formatOptimalServerFailure(
                    "ServersRepository",
                    e,
                    "cacheSize=$cacheSize lastRefreshAgeSec=$ageSec",
                )
            )
        }
        // Consumers of a fresh list listen for this event; it follows the optimal selection, so they
        // read the new list's optimal server and not the one stored before it.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.braralix.vpn.eventbus.RefreshServersEvent())
        if (hasSelectedServer) NewLogHandler.write("Servers updated! Updating optimal server")
        // items is at least 1 here, so this returns true.
        return items > 0
    }

    /**
     * Cancel the current fetch, marking the refresh time and the API call, and go back to Idle.
     */
    fun cancelFetch() {
        // Cancelling also stamps the refresh time and the API call, so anything keyed on them
        // counts a cancelled fetch as a refresh.
        mSettings.getServers().lastRefreshServers = System.currentTimeMillis()
        mSettings.getApi().markApiCall()
        fetchJob?.cancel()
        fetchJob = null
        // Leaving Loading here is what lets the next startFetch pass its guard.
        _state.value = LoadState.Idle
    }

    /**
     * The second, decoupled part of "servers updated": fetch the xray config ONLY for servers that
     * are missing from the stored config or have a changed version. If that fails, the server list
     * has already been saved; this part is non-fatal.
     * The fetch is delegated to CertificatesRepository; the result is saved by `storeXrayConfigs`.
     */
    fun checkNeedUpdateXrayConfig(
        serversEntity: ServersEntity?,
        policy: RetryPolicy = RetryPolicies.background
    ) {
        val items = serversEntity?.items ?: return
        // When nothing is stored or it doesn't parse, every versioned server counts as changed.
        val storedXrayConfig = XrayConfigs.parse(mSettings.getConfigCache().xrayConfig)

        // Only servers with a non-empty xray version take part. Stored {"5": v1} with items 5→v2,
        // 7→v1 and 9 without a version gives toUpdate ["5","7"] and the request "5,7".
        val idAndVersion = items.mapNotNull {
            val version = it.servicesEntity?.xrayEntity?.version
            if (version.isNullOrEmpty()) null else it.id.toString() to version
        }
        val toUpdate = idAndVersion.filter { (id, version) ->
            storedXrayConfig?.get(id)?.version != version
        }.map { it.first }

        if (toUpdate.isEmpty()) {
            return
        }

        val joined = toUpdate.joinToString(separator = ",")
        fetchXrayServers(joined, policy) { xrayConfig ->
            storeXrayConfigs(toUpdate, xrayConfig)
        }
    }

    /**
     * Additive save: merge into what is already stored so separate requests can't wipe each
     * other's configs. Servers the reply doesn't cover are recorded as unavailable. Returns whether
     * the reply covered everything that was asked.
     */
    private suspend fun storeXrayConfigs(
        requested: List<String>,
        xrayConfig: Map<String, XRayConfig>,
    ): Boolean = xrayCacheLock.withLock {
        // An empty reply never rewrites the cached configs; it only feeds the unavailable list.
        if (xrayConfig.isNotEmpty()) {
            mSettings.getConfigCache().xrayConfig =
                XrayConfigs.merged(mSettings.getConfigCache().xrayConfig, xrayConfig)
        }
        val stillMissing = requested.filter { it !in xrayConfig }

        // Servers that answered leave the unavailable set; the ones still missing join it.
        val kept = XrayConfigs.refused(mSettings.getConfigCache().xrayUnavailableServers)
        // Stored unavailable [3,5], requested [5,7], reply with 5 only: 5 leaves, 7 joins, giving
        // [3,7].
        val updated = kept - xrayConfig.keys + stillMissing
        // Settings are written only when the unavailable list actually changed.
        if (updated != kept) {
            mSettings.getConfigCache().xrayUnavailableServers = XrayConfigs.refusedToString(updated)
        }

        if (stillMissing.isNotEmpty()) {
            NewLogHandler.write(
                "ServersRepository: xray config response has nothing for ${stillMissing.size} of " +
                    "${requested.size} requested servers: ${stillMissing.joinToString(",")}"
            )
        }
        // Resolved = nothing missing.
        stillMissing.isEmpty()
    }

    /**
     * The on-demand leg of `checkNeedUpdateXrayConfig`: fetch exactly one server's config the moment a
     * user hits Connect without one, instead of waiting for the next auto-refresh.
     *
     * Returns:
     *  - `true`  — the reply covered the server and its config is cached.
     *  - `false` — the fetch failed or the reply had nothing for the server (non-fatal).
     */
    suspend fun fetchXrayConfigFor(serverId: Long): Boolean {
        val id = serverId.toString()

        val result = certificates.fetchXrayServers(
            id,
            RetryPolicies.firstFetchAndWgConfig,
            "xray_config_on_demand",
        )
        result.onFailure { e ->
            NewLogHandler.write(
                "ServersRepository: on-demand xray config for $id failed: ${e.javaClass.simpleName}: ${e.message}"
            )
            // onFailure is inline, so this returns from fetchXrayConfigFor itself.
            return false
        }
        // Reached only on success, so getOrThrow never throws here. Only the store is under the
        // lock, not the network call.
        return storeXrayConfigs(requested = listOf(id), xrayConfig = result.getOrThrow())
    }

    /**
     * Fetch the xray-config JSON for specific server ids and hand it to [onSuccess]. Retries are done
     * by the certificates repository according to [policy].
     */
    fun fetchXrayServers(
        serversId: String,
        policy: RetryPolicy = RetryPolicies.background,
        onSuccess: suspend (Map<String, XRayConfig>) -> Unit,
    ) {
        // Fire-and-forget: a failed fetch is only logged and onSuccess is skipped; a throw inside
        // onSuccess reaches the scope's exception handler.
        scope.launch {
            val result = certificates.fetchXrayServers(serversId, policy, "vpn_get_config_xray")
            result.exceptionOrNull()?.let {
                NewLogHandler.write("ServersRepository: xray config fetch failed: $it")
            }
            result.getOrNull()?.let { onSuccess(it) }
        }
    }

    /**
     * Fetch the server list in the background; does nothing while a fetch is already loading.
     * Retries follow `RetryPolicies.firstFetchAndWgConfig` and happen in [ServersApiRepository].
     * [onSuccess] fires once a successful response is stored.
     *
     * [onRetry], if given, is invoked with (attempt, maxAttempts) on each retry.
     */
    fun startFetch(
        activationCode: String,
        debugMessage: String,
        onSuccess: () -> Unit,
        onRetry: ((attempt: Int, max: Int) -> Unit)? = null
    ) {
        // A call made while a fetch is loading is dropped, not queued, and its onSuccess and
        // onRetry are never used.
        if (_state.value is LoadState.Loading) return
        fetchJob?.cancel()
        _state.value = LoadState.Loading
        fetchJob = scope.launch {
            val result = serversApi.fetchServers(
                activationCode,
                debugMessage,
                RetryPolicies.firstFetchAndWgConfig,
                "serverlist",
                { attempt, _ -> onRetry?.invoke(attempt, RetryPolicies.firstFetchAndWgConfig.maxAttempts) }
            )
            // On success the refresh time, the event and the API mark happen before the list is
            // stored, so they fire even for a null body or when storing throws below; onSuccess
            // comes once the list is stored, so a caller that re-reads it sees the fresh one.
            result.fold(
                onSuccess = { entity ->
                    mSettings.getServers().lastRefreshServers = System.currentTimeMillis()
                    org.greenrobot.eventbus.EventBus.getDefault().post(UpdateRefreshServersTime())
                    mSettings.getApi().markApiCall()
                    // Cancellation is rethrown; any other failure while storing the list becomes an Error state.
                    try {
                        handleServersResponse(entity)
                        onSuccess()
                        if (entity == null)
                            NewLogHandler.write("ServersRepository: fetch returned null (HTTP 200 but body empty or unparseable)")
                        // A null or refused list still ends in Success; only a throw while storing
                        // gives Error.
                        _state.value = LoadState.Success(entity)
                    } catch (c: kotlinx.coroutines.CancellationException) {
                        // The catch below takes every Throwable, so cancellation is rethrown
                        // first; otherwise cancelFetch would end in an Error state instead of
                        // stopping the job.
                        throw c
                    } catch (e: Throwable) {
                        // The call succeeded, but parsing, caching or optimal selection threw.
                        report("storing the server list", e)
                        _state.value = LoadState.Error(e)
                    }
                },
                onFailure = { throwable ->
                    // Extract the HTTP code if this is an HTTP error, so the log shows it distinctly
                    // from other errors.
                    val httpCode = (throwable as? retrofit2.HttpException)?.code()
                    val codeInfo = httpCode?.let { " HTTP=$it" } ?: ""
                    NewLogHandler.write("ServersRepository: fetch failed after all retries: ${throwable.javaClass.simpleName}$codeInfo: ${throwable.message}")
                    _state.value = LoadState.Error(throwable)
                }
            )
        }
    }
}
