/*
 * Drives the main VPN screen: it turns user actions, EventBus messages and VpnClient state changes
 * into connect, disconnect and server-selection work, and publishes the results as StateFlows for
 * the UI. A button press goes through onActionClicked, then startVpnPreparing (which checks the
 * server, certificates and auto-select), then prepareStartConnectionToVpn or onServerSelected, and
 * reaches startVpnConnecting, which calls connectToVpn or startAutoConnectionLoop on
 * VpnConnectionManager. Every client state goes through handleState on the main thread, which
 * updates the UI flows, counters, widget and persisted session status, and starts synchronization,
 * auto-connect and optimal-server selection. Most decisions re-read the shared Settings object,
 * which coroutines on the Main, IO and Default dispatchers both read and write. The owner must
 * call initBind to bind the client, subscribe and unsubscribe for EventBus, and
 * startNetworkListener for network changes.
 */
package com.braralix.vpn.viewmodel.main

import android.app.ActivityManager
import android.content.Context
import com.android.billingclient.api.Purchase
import com.braralix.vpn.billing.BillingQueueManager
import com.braralix.vpn.domain.connection.XrayConfigs
import com.braralix.vpn.domain.servers.IpAddressState
import io.reactivex.Observable
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.api.AppInnerAuthorization
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.AutoConnectGate
import com.braralix.vpn.connection.ConnectionCounters
import com.braralix.vpn.connection.ReplaceIpRequest
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.db.entities.NewPrivateIpsEntity
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.db.entities.RequestServer
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.QuickLinksRepository
import com.braralix.vpn.data.repository.RequestServersRepository
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase
import com.braralix.vpn.domain.certificates.CertificatesUseCase
import com.braralix.vpn.domain.connection.ConnectionSessionLog
import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.domain.connection.ManualConnectionCheck
import com.braralix.vpn.domain.connection.ManualRejection
import com.braralix.vpn.domain.connection.ObfuscationLabel
import com.braralix.vpn.domain.connection.ObfuscationPolicy
import com.braralix.vpn.domain.connection.ServerErrorText
import com.braralix.vpn.domain.connection.StatusLine
import com.braralix.vpn.domain.connection.TunnelState
import com.braralix.vpn.domain.servers.CountryName
import com.braralix.vpn.domain.servers.IpAddressSource
import com.braralix.vpn.domain.servers.IpModel
import com.braralix.vpn.domain.servers.ServerIpList
import com.braralix.vpn.domain.servers.ServerListFilter
import com.braralix.vpn.eventbus.LogoutVpnEvent
import com.braralix.vpn.eventbus.RefreshConnectionTypeEvent
import com.braralix.vpn.eventbus.RefreshFirstFetch
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.eventbus.RefreshServersEvent
import com.braralix.vpn.eventbus.RemoteConfigUpdatedEvent
import com.braralix.vpn.eventbus.UpdateFavoriteServersEvent
import com.braralix.vpn.eventbus.UpdateRefreshServersTime
import com.braralix.vpn.eventbus.servers.ServerSelectedEvent
import com.braralix.vpn.gui.fragments.main.MainActivityLoadingState
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.gui.widget.WidgetServerState
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.models.RequestServerModel
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.service.NetworkCheckingService
import com.braralix.vpn.service.NewStatusService
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppLanguage
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.common.DebounceKey
import com.braralix.vpn.utils.common.Debouncer
import com.braralix.vpn.utils.common.buildVersionString
import com.braralix.vpn.utils.formatOptimalServerFailure
import com.braralix.vpn.utils.localized
import com.braralix.vpn.utils.network.NetworkAvailability
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Collaborators are injected. The constructor itself starts coroutines through the init block, so
 * building an instance already reads settings and the database.
 */
class MainConnectionViewModel @Inject constructor(
    internal val applicationContext: Context,
    internal val mSettings: Settings,
    private val obfuscation: ObfuscationSettingsRepository,
    internal val networkInfo: NetworkInfoRepository,
    private val vpnClient: VpnClient,
    private val networkCheckingService: NetworkCheckingService,
    private val requestServers: RequestServersRepository,
    private val quickLinksRepository: QuickLinksRepository,
    internal val newServersManager: NewServersManager,
    private val appInnerAuthorization: AppInnerAuthorization,
    private val serversRepository: ServersRepository,
    private val certificates: CertificatesUseCase,
    private val retryBillingQueue: RetryBillingQueueUseCase,
    private val connectionManager: VpnConnectionManager,
    private val ipAddressSource: IpAddressSource,
) : ViewModel() {

    /**
     * Holds the coroutine started by startAutoConnectionLoop. disconnectFromVpn cancels it
     * together with the manager's own auto-connect.
     */
    private var autoConnectJob: Job? = null

    private var geoIpJob: Job? = null

    /**
     * The foreground IP polling loop. onAppForegrounded replaces it and onAppBackgrounded cancels
     * it and sets it to null, so at most one loop runs.
     */
    private var ipPollingJob: Job? = null

    /**
     * Each fetchQuickLinks call cancels the previous collector before storing the new one, so
     * repeated RefreshServersEvent messages do not stack collectors.
     */
    private var quickLinksJob: Job? = null

    /**
     * Set to true only by refreshServers(forceReset = true) and reset to false at each CONNECTED
     * through tryToRefreshWhenConnected. It is internal, so other code in the module can read it.
     */
    internal var isNeedToShowResultDialog = false

    /**
     * reinitValues sets it back to 0 before every refreshServers call.
     */
    private var successfullPages = 0
    /**
     * A one-shot flag for this instance. The first DISABLED handled with an idle tunnel and a
     * stored status other than Disabled clears it and asserts the next optimal server. Later
     * DISABLED states skip that block.
     */
    private var isNeedToUpdateOptimalInThisSession = true

    private companion object {
        const val BYTES_IN_MB = 1024 * 1024
        private const val TAG = "MainConnectionViewModel"
    }

    /**
     * Holds the synchronization subscription. handleState(DISABLED) only clears it, so
     * startSynchronization can add to it again later. onCleared disposes it for good.
     */
    private val _compositeDisposable = CompositeDisposable()

    /**
     * A single-slot event channel. StateFlow ignores setting a value equal to the current one, so
     * the same event is delivered again only after clearEvents has reset it to NONE.
     */
    internal val _events: MutableStateFlow<MainActivityModel.Event> =
        MutableStateFlow(MainActivityModel.Event.NONE)
    val events = _events.asStateFlow()

    /**
     * Filled from connect's onLaunchError with the exception message, or with the exception's
     * simple class name when the message is null. clearVpnLaunchError sets it back to null.
     */
    private val _vpnLaunchError = MutableStateFlow<String?>(null)
    val vpnLaunchError = _vpnLaunchError.asStateFlow()

    private val _favoriteServers = MutableStateFlow<List<NewConfigurationServersEntity>>(emptyList())
    val favoriteServers = _favoriteServers.asStateFlow()

    /**
     * fetchPublicIpAddresses fills it with every stored IP address row, on init and on each
     * RefreshServersEvent.
     */
    private val _publicIps = MutableStateFlow<List<NewIpAddressEntity>>(emptyList())
    val publicIps = _publicIps.asStateFlow()

    private val _privateIps = MutableStateFlow<List<IpModel>>(emptyList())
    val privateIps: StateFlow<List<IpModel>> = _privateIps

    internal val _serverReplaceIp = MutableStateFlow("")
    val serverReplaceIp: StateFlow<String> = _serverReplaceIp

    internal var _internet = MutableStateFlow(true)
    val internet = _internet.asStateFlow()

    /**
     * True only after an authorize succeeded. handleState(CONNECTED) starts a synchronization only
     * while it is false, and DISABLED resets it.
     */
    private val _synchronizationState = MutableStateFlow(false)
    val synchronizationState: StateFlow<Boolean> = _synchronizationState

    /**
     * Keeps CONNECTED from starting a second synchronization while one is running. Only a
     * successful compareAndSet(false, true) starts one. Success, failure and DISABLED set it back
     * to false.
     */
    private val syncInFlight = AtomicBoolean(false)

    /**
     * The wait in handleAutoConnection between checking the auto-connect settings and re-reading
     * the client state.
     */
    private val VPN_STATE_SETTLE_MS = 2000L

    /**
     * Updated from the retry policy's onAttempt as attemptNumber - 1. Attempt 1 shows 0, the first
     * retry shows 1, and so on. Start, success and failure reset it to 0.
     */
    private val _syncRetryAttempt = MutableStateFlow(0)
    val syncRetryAttempt: StateFlow<Int> = _syncRetryAttempt

    /**
     * Set true when the subscribe error handler runs. That hides the loader through loaderEnabled
     * until the next startSynchronization resets it.
     */
    private val _syncFailed = MutableStateFlow(false)
    val syncFailed: StateFlow<Boolean> = _syncFailed

    /**
     * Receives the connecting, connected and disabled transitions plus the last reason.
     * handleState logs any text its methods return.
     */
    private val sessionLog = ConnectionSessionLog()

    /**
     * reinitValues restores these paging counters to 1, 1 and 4 before each refreshServers call.
     */
    private var maxPages = 1
    private var currentPage = 1
    private var currentPerPage = 4

    /**
     * Shows only while syncing and not failed. A timeout of 0 stops collection as soon as the last
     * observer goes inactive.
     */
    val loaderEnabled = _synchronizationState.combine(_syncFailed) { syncing, failed ->
        syncing && !failed
    }.asLiveData(timeoutInMs = 0)


    /**
     * Exposes the repository's fetch state directly. observeRefreshResult also collects the same
     * flow inside this class.
     */
    val refreshState: StateFlow<LoadState> = serversRepository.state

    private val _serverList = MutableStateFlow<List<NewServersGroupByCountry>>(emptyList())
    val serverList = _serverList.asStateFlow()

    private val _selectedServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    val selectedServer = _selectedServer.asStateFlow()

    private val _tempServerName = MutableStateFlow<String?>(null)
    val tempServerName = _tempServerName.asStateFlow()

    internal val _replaceServerState = MutableStateFlow<NewConfigurationServersEntity?>(null)
    val replaceServerState = _replaceServerState.asStateFlow()

    private val _optimalServerState = MutableStateFlow<NewConfigurationServersEntity?>(null)
    val optimalServerState = _optimalServerState.asStateFlow()

    private val _selectedOptimalServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    val selectedOptimalServer = _selectedOptimalServer.asStateFlow()

    /**
     * The completion lambda reads _vpnState and isAutoConnectingMode, which are declared further
     * down. That is sound only because the lambda runs after construction, not while this property
     * is being initialized.
     */
    private val replaceIpRequest = ReplaceIpRequest(
        mSettings,
        appInnerAuthorization,
        ReplaceIpRequestReference(this),
        { success ->
            replaceIpRequestCallback(this, success)
            // On success the IP is refetched through replaceIpRequestCallback before the status
            // service is started. On failure neither happens.
            if (success) Intent(applicationContext, NewStatusService::class.java).also { intent ->
                val enabled = _vpnState.value is VpnClient.State.CONNECTED
                // The replace-IP flag is added only when auto-connect is running and the tunnel is
                // already CONNECTED. On any other success the status service starts without the
                // extra.
                if (isAutoConnectingMode.value && enabled) {
                    intent.putExtra(ReplaceIpRequest.NEED_TO_REPLACE_IP, true)
                }
                applicationContext.startService(intent)
            }
        }
    )

    /**
     * Holds the lastRefreshServers timestamp, copied by refreshServerTime when
     * UpdateRefreshServersTime arrives. It is 0 until then.
     */
    private val _currentRefreshServersTime = MutableStateFlow<Long>(0L)
    val currentRefreshServersTime = _currentRefreshServersTime.asStateFlow()

    /**
     * Mirrors autoSelectServer. enableAutoSelect and refreshSelectedServer copy the current
     * setting. selectServer copies it before disableAutoSelect runs, and refreshSelectedServer
     * (through onServerSelected) then brings it up to date.
     */
    private val _optimalState = MutableStateFlow(false)
    val optimalState = _optimalState.asStateFlow()

    /**
     * Traffic and duration counters. The counter and timer start on CONNECTED. CONNECTING stops
     * the counter, a confirmed DISABLED stops both, and onCleared releases them. rxBytes, txBytes
     * and timer expose them.
     */
    private val counters = ConnectionCounters(
        mSettings,
        CountersAddLogReference(this)
    )

    private val _fastLinkState = MutableStateFlow(false)
    val fastLinkState: StateFlow<Boolean> = _fastLinkState

    /**
     * Starts from the access flag at construction. Each checkAccess call refreshes it on the IO
     * dispatcher.
     */
    private val _isAuthorized = MutableStateFlow(mSettings.getAccess().hasAccess)
    private val isAuthorized = _isAuthorized.asStateFlow()

    fun isAuthorized(): StateFlow<Boolean> = isAuthorized

    /**
     * This class's own copy of the client state, written only inside handleState. CONNECTING
     * writes it at once. CONNECTED writes it after the side effects. DISABLED writes it only while
     * auto-connect runs or when the client still reports DISABLED.
     */
    internal val _vpnState = MutableStateFlow<VpnClient.State>(VpnClient.State.DISABLED)

    /**
     * Set by refreshInfo to the stored location, followed by "Unavailable" and the stored API
     * address.
     */
    internal val _currentInfoStatus =
        MutableStateFlow("")
    val currentInfoStatus = _currentInfoStatus.asStateFlow()

    /**
     * Loaded from currentApiAddress in refreshInfo. onUpdateWidget pushes the value it holds when
     * that coroutine runs.
     */
    internal val _currentIp = MutableStateFlow("")
    val currentIp = _currentIp.asStateFlow()

    /**
     * Set by checkIfServerWasAdded when a requested country shows up as a real server group.
     * clearTemp sets it back to null.
     */
    private val _addedTempServer = MutableStateFlow<NewServersGroupByCountry?>(null)
    val addedTempServer = _addedTempServer.asStateFlow()

    private val _serverSortState = MutableStateFlow<SortState>(SortState.Priority)
    val serverSortState = _serverSortState.asStateFlow()

    /**
     * The coarse status for the UI. Unlike _vpnState it is set to Connecting by the auto-connect
     * loop before any client state arrives.
     */
    private val _uiVpnState = MutableStateFlow<VpnStatus>(VpnStatus.Disconnected)
    val uiVpnState = _uiVpnState.asStateFlow()

    /**
     * True only while the last CONNECTED state used the XrayOld connection type. It is recomputed
     * on every CONNECTED.
     */
    private val _xrayOld = MutableStateFlow(false)
    val xrayOld = _xrayOld.asStateFlow()

    /**
     * Loading while connect reports the connecting loader as on. onActionClicked reads it: Loading
     * with connection type 4 cancels the WireGuard config fetch instead of starting anything.
     */
    private val _loadingState = MutableStateFlow<MainActivityLoadingState>(MainActivityLoadingState.None)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Holds the last WireGuard error built by handleWgException. clearWgErrorState resets it to
     * None.
     */
    private val _wgResponseEvent =
        MutableStateFlow<MainActivityModel.WireGuardResponse>(MainActivityModel.WireGuardResponse.None)
    val wgResponseEvent = _wgResponseEvent.asStateFlow()

    internal val _lastIpCheckState = MutableStateFlow(0L)
    val lastIpCheckState = _lastIpCheckState.asStateFlow()

    /**
     * Recomputed by checkAccess from StatusLine.build on every access check.
     */
    private val _infoState = MutableStateFlow("")
    val infoState: StateFlow<String> = _infoState

    internal val _quickLinks = MutableStateFlow<List<QuickLink>>(emptyList())
    val quickLinks: StateFlow<List<QuickLink>> = _quickLinks

    /**
     * A live view of the client's own state. onOptimalServerRefreshed and the delayed refresh in
     * tryToRefreshWhenConnected read this, not _vpnState, because _vpnState can lag behind or be
     * skipped.
     */
    private val state = vpnClient.stateFlow

    /**
     * Keyed debouncing. getIpAddress uses the GeoIpNetworkRecheck key, so only the last call
     * within its window runs.
     */
    private val debouncer = Debouncer()

    /**
     * 5 × 60 × 1000 = 300,000 ms, the pause between geo-IP fetches in the foreground polling loop.
     */
    private val IP_POLLING_INTERVAL_MS: Long = 5 * 60 * 1000L


    /**
     * The manager's running flag, read through .value. While it is true, handleState(DISABLED)
     * only stores the state and returns, which skips both the DISABLED branch and the DISABLED
     * clean-up after the when.
     */
    private val isAutoConnectingMode = connectionManager.autoConnectRunning

    /**
     * Each call below only launches a coroutine or starts a collector, so construction does not
     * wait for the database. Binding the client and registering on EventBus are left to initBind
     * and subscribe.
     */
    init {
        observeIpAddress()
        observeRefreshResult()
        refreshInfo()
        fetchServerList()
        fetchQuickLinks()
        refreshFastLinksState()
        fetchPublicIpAddresses()
    }


    /**
     * All logging in this class goes through this method into NewLogHandler.
     */
    internal fun addLog(text: String) {
        NewLogHandler.write(text)
    }

    // Stores the optimal server as the next random server and notifies listeners.
    // Returns false if there is no optimal server or the lookup failed.
    private suspend fun assertNextOptimalServer(): Boolean {
        val tag = "MainConnectionViewModel"
        // Builds a cache/refresh snapshot for the failure log.
        suspend fun cacheContext(): String {
            // runCatching reports a failing size query as -1. The age is -1 when nothing was ever
            // refreshed. Example: a refresh 90,500 ms ago gives lastRefreshAgeSec=90, because
            // integer division drops the remainder.
            val cacheSize = runCatching { newServersManager.getServerSize() }.getOrDefault(-1)
            val lastRefreshMs = mSettings.getServers().lastRefreshServers
            val ageSec = if (lastRefreshMs > 0) (System.currentTimeMillis() - lastRefreshMs) / 1000 else -1L
            return "cacheSize=$cacheSize lastRefreshAgeSec=$ageSec"
        }
        // Any exception from the lookup is logged with the cache context and turned into false.
        // The caller only gets a Boolean.
        return try {
            val availableForRandom = newServersManager.selectOptimalServer()
            if (availableForRandom == null) {
                addLog("$tag: no optimal server to assert yet — nothing cached")
                return false
            }
            // This id is what the auto-connect and fallback logs read back as nextRandomServerId.
            // The posted event reaches onOptimalServerRefreshed on the main thread while this
            // instance is subscribed.
            mSettings.getServers().nextRandomServerId = availableForRandom.idConfig
            EventBus.getDefault().post(RefreshOptimalEvent())
            true
        } catch (exception: Exception) {
            addLog(formatOptimalServerFailure(tag, exception, cacheContext()))
            false
        }
    }

    // Shows requested servers that have appeared in the server list and drops their requests.
    private fun checkIfServerWasAdded() {
        // Runs after fetchServerList has published the list and reads _serverList.value.
        // Placeholder groups are excluded by their isServerTemp flag, so only a real server group
        // for the requested country counts as added.
        viewModelScope.launch {
            addLog("MainConnectionViewModel: checking if requested server was added")
            val requestedServerGroups = requestServers.getAll()
            for (requestedServerGroup in requestedServerGroups) {
                val addedServerGroup = _serverList.value.find {
                    it.countryCode == requestedServerGroup.serverCountry && !it.isServerTemp.get()
                }
                if (addedServerGroup != null) {
                    addLog("MainConnectionViewModel: Requested server ${addedServerGroup.servers?.get(0)?.countryNameEn} added, showing dialog...")
                    // A request is removed and shown only when the matching group differs from the
                    // one already shown. If several requests match in one pass, the last one
                    // assigned stays in _addedTempServer.
                    if (_addedTempServer.value != addedServerGroup) {
                        requestServers.remove(requestedServerGroup)
                        _addedTempServer.value = addedServerGroup
                    }
                }
            }
        }
    }

    /**
     * A linear scan by country code that returns on the first match. An empty list returns false
     * without scanning.
     */
    private fun checkIsServerPresent(
        list: List<NewServersGroupByCountry>,
        countryCode: String
    ): Boolean {
        if (list.isEmpty()) {
            return false
        }
        for (server in list) {
            if (server.countryCode == countryCode) {
                return true
            }
        }
        return false
    }

    private fun clearLoadingState() {
        _loadingState.value = MainActivityLoadingState.None
    }

    /**
     * Every override defaults to null and is passed on unchanged to connectionManager.connect. All
     * the work runs on the IO dispatcher.
     */
    private fun connectToVpn(
        connectionType: Int,
        overrideChameleon: Boolean? = null,
        overrideTls: Boolean? = null,
        overrideTls2: Boolean? = null,
        overrideWs: Boolean? = null,
        overrideAwgVersion: Int? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The active masking flags are logged before connecting, so the log records which
            // options this attempt used.
            logObfuscateType()
            connectionManager.connect(
                connectionType,
                overrideChameleon,
                overrideTls,
                overrideTls2,
                overrideWs,
                overrideAwgVersion,
                VpnConnectionManager.ConnectCallbacks(
                    onLaunchError = { e -> _vpnLaunchError.value = e.message ?: e.javaClass.simpleName },
                    onSetConnectingLoading = { loading ->
                        if (loading) {
                            // The CONNECTING state reported here always carries the WireGuard
                            // type, whatever connectionType was passed. handleState then clears
                            // the autostart flag and stops the counter. Turning the loader off
                            // only resets _loadingState.
                            handleState(VpnClient.State.CONNECTING(VpnClient.ConnectionType.WireGuard))
                            _loadingState.value = MainActivityLoadingState.Loading
                        } else {
                            clearLoadingState()
                        }
                    },
                    onWgErrorTypeConnection = { message, type -> handleWgException(message, type) },
                    onBeforePrepareIterate = { handleState(VpnClient.State.DISABLED) }
                )
            )
        }
    }

    /**
     * The stream observes on the main thread, so the success and error handlers in
     * startSynchronization update settings and flows there.
     */
    private fun createRxAuthorize(username: String): Observable<String> {
        // Each subscription starts a new authorize call; the callback emits one value and
        // completes, or fails.
        return Observable.create<String> { emitter ->
            appInnerAuthorization.authorize(
                username,
                CreateRxAuthorizeCallback(this, emitter)
            )
        }.doOnSubscribe {
            // doOnSubscribe runs on every subscription, so each resubscription made by the retry
            // wrapper also logs and clears the stored private IPs before authorizing again.
            addLog("MainConnectionViewModel: start inner authorize")
            newServersManager.clearPrivateIps()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads current memory figures from ActivityManager and returns them as one line of text.
     */
    internal fun describeMemory(): String {
        val info = ActivityManager.MemoryInfo()
        val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(info)
        // Dividing by BYTES_IN_MB turns bytes into whole megabytes and drops the remainder, so
        // 3,221,749,760 bytes is reported as 3072MB.
        val availMb = info.availMem / BYTES_IN_MB
        val totalMb = info.totalMem / BYTES_IN_MB
        return "RAM: ${availMb}MB free / ${totalMb}MB total, lowMemory=${info.lowMemory}"
    }

    private fun disableAutoSelect() {
        mSettings.getServers().autoSelectServer = false
    }

    /**
     * The reason is set first so that the next disabled record in sessionLog carries it. The
     * default is "userAction". Other callers pass "logout", "connectionFailure" or "reconnect".
     */
    fun disconnectFromVpn(reason: String = "userAction") {
        viewModelScope.launch(Dispatchers.IO) {
            sessionLog.reason = reason
            addLog("MainConnectionViewModel: Disconnect from vpn")
            Timber.i("disconnectFromVpn")
            // Both the local job and the manager's auto-connect are cancelled before the client
            // disconnects, so the loop cannot start another attempt afterwards. The stored
            // connected_vpn_type is reset to 0.
            newServersManager.finishTest()
            autoConnectJob?.cancel()
            connectionManager.cancelAutoConnect("user disconnected")
            mSettings.setIntState("connected_vpn_type", 0)

            try {
                vpnClient.disconnect()
                // Passes on whatever the client reports right after disconnect(), which can still
                // be a non-disabled state. Only RemoteException is caught and logged. Any other
                // exception ends this coroutine.
                handleState(vpnClient.stateFlow.value)
            } catch (e: RemoteException) {
                addLog("MainConnectionViewModel: Exception when disconnecting: $e")
            }
        }
    }

    private fun fetchPrivateIpAddresses() {
        viewModelScope.launch(Dispatchers.IO) {
            //запрос ip-адресов сервера из БД
            val privateIpsFromDb: List<NewPrivateIpsEntity> = newServersManager.getPrivateIps()
            val privateIpsFromDbList: List<String> = privateIpsFromDb.map { it.address }
            // The public IPs come from the active server only, while the private IPs come from the
            // whole stored table. ServerIpList.build merges the two.
            val activeServerId = newServersManager.activeServerId()
            val publicIpsFromDb: List<NewIpAddressEntity> = newServersManager.getIpsById(activeServerId)
            val publicIpsFromDbList: List<String> = publicIpsFromDb.map { it.ipAddress }

            val combinedList: List<IpModel> =
                ServerIpList.build(privateIpsFromDbList, publicIpsFromDbList)

            // Setting the empty list first makes the flow change even when combinedList equals the
            // previous value. A slow collector may still see only the final list.
            _privateIps.value = emptyList()
            _privateIps.value = combinedList
        }
    }

    private fun fetchPublicIpAddresses() {
        viewModelScope.launch(Dispatchers.IO) {
            //запрос ip-адресов из БД
            val listIpAddressFromDb: List<NewIpAddressEntity> = newServersManager.getAllIps()
            _publicIps.value = listIpAddressFromDb
        }
    }

    private fun fetchQuickLinks() {
        quickLinksJob?.cancel()
        // Starts the collector on the scope's default dispatcher, unlike most loaders here, which
        // use IO.
        quickLinksJob = viewModelScope.launch {
            // This collect keeps running until viewModelScope is cancelled or the next call
            // replaces it, and every emission rebuilds the whole quick-link list.
            quickLinksRepository.observeAll().collect(FetchQuickLinksCollector(this@MainConnectionViewModel))
        }
    }

    /**
     * Looks the country code up in the full server list. handleTestIpAddress passes an empty code.
     */
    private suspend fun findServerName(countryCode: String): String? {
        val servers = newServersManager.getListServers()
        return CountryName.fromServers(servers, countryCode)
    }

    /**
     * onResult gets the looked-up IP and country, with null turned into an empty string, on the IO
     * dispatcher and not on the main thread.
     */
    internal fun getIpAddress(onResult: (success: Boolean, isp: String, host: String) -> Unit) {
        // Repeated network changes within two seconds lead to a single lookup
        debouncer.debounce(
            DebounceKey.GeoIpNetworkRecheck,
            {
                viewModelScope.launch(Dispatchers.IO) {
                    addLog("MainConnectionViewModel: GeoIpNetworkRecheck: network change recorded before geolocation request")
                    fetchIpAddress { ok, ip, country -> onResult(ok, ip.orEmpty(), country.orEmpty()) }
                }
            },
            2L,
            TimeUnit.SECONDS
        )
    }

    // Placeholder server group for the requested country
    private fun getTempServersEntity(requestServerModel: RequestServerModel): NewServersGroupByCountry {
        // Only the country code and the English and Russian names come from the request. Every
        // other field is a fixed value that only fills the constructor.
        val serversEntity = NewServersGroupByCountry(
            countryCode = requestServerModel.code
        )
        val servers = arrayListOf<NewConfigurationServersEntity>()
        servers.add(
            NewConfigurationServersEntity(
                1L,
                requestServerModel.code,
                "999999",
                requestServerModel.nameEn,
                requestServerModel.nameRu,
                999999L,
                "999999",
                "999999L",
                999999L,
                "9999999L",
                "9999999",
                9999999,
                "99999999",
                999999,
                "99999",
                null,
                0L,
                "",
                80L,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                "",
                "",
                "",
                null,
                null,
                null,
                null,
                false,
                null,
                null,
            )
        )
        // Marked enabled, not premium and temporary. The temporary flag lets checkIfServerWasAdded
        // tell this placeholder apart from a real server group for the same country.
        serversEntity.isEnabledServers.set(true)
        serversEntity.isPremiumServers.set(false)
        serversEntity.isServerTemp.set(true)
        serversEntity.servers = servers
        return serversEntity
    }

    private fun handleAutoConnection() {
        // These values are read only for the log line below. The launched block reads the settings
        // again after the gate and after the settle delay.
        val isAutoStart = mSettings.getAutoConnect().tryConnectToAutostartServer
        val isAutoConnect = mSettings.getAutoConnect().autoConnect
        val isChooseServerConnect = mSettings.getAutoConnect().chooseServerAutoConnect
        val isAutoSelect = mSettings.getServers().autoSelectServer
        val vpnState = vpnClient.stateFlow.value
        val lastConnectionStatus = mSettings.getSession().lastConnectionStatus
        val gateConsumed = AutoConnectGate.INSTANCE.isConsumed()

        addLog(
            "[AUTOCONNECT] handleAutoConnection called; " +
                "isTryToConnectAutoStartServer=$isAutoStart " +
                "isAutoConnect=$isAutoConnect " +
                "isChooseServerConnect=$isChooseServerConnect " +
                "isAutoSelectServer=$isAutoSelect " +
                "vpnState=$vpnState " +
                "lastConnectionStatus=$lastConnectionStatus " +
                "gateConsumed=$gateConsumed"
        )

        // Only the first caller claims the gate; later callers in this session skip.
        if (!AutoConnectGate.INSTANCE.tryClaim()) {
            addLog("[AUTOCONNECT] skip: gate already claimed in this session")
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            // Both paths require the autostart flag to be set.
            val shouldConnectAuto = mSettings.getAutoConnect().autoConnect &&
                mSettings.getAutoConnect().tryConnectToAutostartServer
            val shouldConnectOnlyChosenServer = mSettings.getAutoConnect().chooseServerAutoConnect &&
                mSettings.getAutoConnect().tryConnectToAutostartServer
            if (!shouldConnectAuto && !shouldConnectOnlyChosenServer) {
                // Clear the autostart flag so it does not carry over to a later session.
                mSettings.getAutoConnect().tryConnectToAutostartServer = false
                addLog(
                    "[AUTOCONNECT] skip: neither autoConnectPath nor " +
                        "chosenServerPath satisfied \u2014 no work to do"
                )
                return@launch
            }

            // Wait for the VPN service binding to settle before connecting.
            addLog("[AUTOCONNECT] paths ok (autoConnectPath=$shouldConnectAuto chosenServerPath=$shouldConnectOnlyChosenServer), settling ${VPN_STATE_SETTLE_MS}ms for VPN service bind")
            // Suspends on the Default dispatcher. The state read after it decides whether to
            // connect, not the state logged before it.
            delay(VPN_STATE_SETTLE_MS)
            val postSettleState = vpnClient.stateFlow.value
            addLog("[AUTOCONNECT] after settle: state=$postSettleState isTryToConnectAutoStartServer=${mSettings.getAutoConnect().tryConnectToAutostartServer}")
            // Any state other than DISABLED, such as CONNECTING or CONNECTED, means something else
            // already started the tunnel. The flag is cleared so a later run does not connect.
            if (postSettleState !is VpnClient.State.DISABLED) {
                // The VPN is no longer disabled, so no connection is started here.
                addLog("[AUTOCONNECT] skip: settled state is $postSettleState (not DISABLED)")
                mSettings.getAutoConnect().tryConnectToAutostartServer = false
                return@launch
            }
            // The autostart flag may have been cleared during the settle window.
            if (!mSettings.getAutoConnect().tryConnectToAutostartServer) {
                addLog("[AUTOCONNECT] skip: isTryToConnectAutoStartServer cleared during settle window")
                return@launch
            }

            // Only the auto path with auto-select refreshes the optimal server. The chosen-server
            // path keeps nextRandomServerId as it is. When both flags are set, the auto path is
            // taken here and in prepareStartConnectionToVpn.
            if (shouldConnectAuto && mSettings.getServers().autoSelectServer) {
                // A failed optimal-server lookup falls back to the current server id.
                try {
                    val optimalServer = newServersManager.selectOptimalServer()
                    if (optimalServer != null) {
                        mSettings.getServers().nextRandomServerId = optimalServer.idConfig
                        onOptimalServerRefreshed()
                    } else {
                        // When the lookup returns null, the log records why. A cache size of 0 is
                        // logged as server_list_empty, any other size as no_optimal_candidate.
                        val cacheSize = newServersManager.getServerSize()
                        val lastRefresh = mSettings.getServers().lastRefreshServers
                        val ageSeconds = if (lastRefresh > 0L) (System.currentTimeMillis() - lastRefresh) / 1000 else -1L
                        val reason = if (cacheSize == 0) "reason=server_list_empty" else "reason=no_optimal_candidate"
                        addLog("MainConnectionViewModel: optimal server is null, proceeding with fallback serverId=${mSettings.getServers().nextRandomServerId} \u2014 cacheSize=$cacheSize lastRefreshAgeSec=$ageSeconds $reason")
                    }
                } catch (e: Exception) {
                    addLog(formatOptimalServerFailure("MainConnectionViewModel", e, "fallback serverId=${mSettings.getServers().nextRandomServerId}"))
                }
            }
            addLog("[AUTOCONNECT] fire prepareStartConnectionToVpn, serverId=${mSettings.getServers().nextRandomServerId} isTryToConnectAutoStartServer=${mSettings.getAutoConnect().tryConnectToAutostartServer}")
            // tryConnectToAutostartServer is still true here, so prepareStartConnectionToVpn takes
            // its first or second branch.
            prepareStartConnectionToVpn()
        }
    }

    internal fun handleState(state: VpnClient.State) {
        // All state handling runs on the main thread. Calls from the IO and Default dispatchers
        // are queued there in launch order.
        viewModelScope.launch(Dispatchers.Main) {
            val lastKnown = mSettings.getSession().lastConnectionStatus
            val autoConnectingMode = isAutoConnectingMode.value
            val pendingAutostart = mSettings.getAutoConnect().tryConnectToAutostartServer
            addLog("[AUTOCONNECT] handleState enter: state=$state lastConnectionStatus=$lastKnown autoConnectingMode=$autoConnectingMode tryToConnectFlag=$pendingAutostart")

            when (state) {
                is VpnClient.State.CONNECTING -> {
                    // Comparing with the persisted status keeps repeated CONNECTING states from
                    // logging and restarting the session record. Everything after the if still
                    // runs on every CONNECTING.
                    if (mSettings.getSession().lastConnectionStatus != LastConnectionStatus.Connecting) {
                        addLog("MainConnectionViewModel:  got $state")
                        sessionLog.onConnecting(state.type.name, System.currentTimeMillis())
                    }
                    _vpnState.value = state
                    _uiVpnState.value = VpnStatus.Connecting
                    checkAccess(true)
                    if (mSettings.getAutoConnect().tryConnectToAutostartServer)
                        addLog("[AUTOCONNECT] flag CLEARED at handleState(CONNECTING)")
                    // Clearing the autostart flag once a connection is under way keeps
                    // handleAutoConnection and prepareStartConnectionToVpn from starting a second
                    // one.
                    mSettings.getAutoConnect().tryConnectToAutostartServer = false
                    mSettings.getSession().lastConnectionStatus = LastConnectionStatus.Connecting
                    counters.stopCounter()
                    try {
                        onUpdateWidget()
                    } catch (e: Exception) {
                        addLog("MainConnectionViewModel: Failure updating widgets")
                    }
                }

                is VpnClient.State.CONNECTED -> {
                    // Only the first CONNECTED after another status logs, sets needToClose and
                    // records the session. The rest of the branch runs on every CONNECTED.
                    if (mSettings.getSession().lastConnectionStatus != LastConnectionStatus.Connected) {
                        addLog("MainConnectionViewModel: got $state")
                        mSettings.getLifecycle().needToClose = true
                        addLog(
                            sessionLog.onConnected(
                                state.type.name,
                                System.currentTimeMillis(),
                                _selectedServer.value?.countryNameEn ?: "unknown"
                            )
                        )
                    }
                    try {
                        onUpdateWidget()
                    } catch (e: Exception) {
                        addLog("MainConnectionViewModel: Failure updating widget")
                        Timber.e(e, "MainConnectionViewModel: widget update failed")
                    }

                    // Starts a synchronization only when none has succeeded and none is running.
                    // Both _synchronizationState and syncInFlight are reset on DISABLED.
                    if (!_synchronizationState.value) {
                        if (syncInFlight.compareAndSet(false, true)) startSynchronization()
                    }

                    fetchPrivateIpAddresses()

                    if (mSettings.getAutoConnect().tryConnectToAutostartServer)
                        addLog("[AUTOCONNECT] flag CLEARED at handleState(CONNECTED)")
                    mSettings.getAutoConnect().tryConnectToAutostartServer = false
                    counters.startCounter()
                    counters.startTimer()
                    // Side effects run before _vpnState, _uiVpnState and the persisted status
                    // become Connected. Code that reads _vpnState in between still sees the
                    // previous state.
                    tryToRefreshWhenConnected()
                    onFetchIpAddress()
                    checkAccess(true)
                    _uiVpnState.value = VpnStatus.Connected
                    _vpnState.value = state
                    mSettings.getSession().lastConnectionStatus = LastConnectionStatus.Connected

                    // The flag is set or cleared on every CONNECTED, so a later connection of
                    // another type clears it.
                    if (state.type == VpnClient.ConnectionType.XrayOld) {
                        _xrayOld.value = true
                    } else {
                        _xrayOld.value = false
                    }
                }

                VpnClient.State.DISABLED -> {
                    if (isAutoConnectingMode.value) {
                        addLog("[AUTOCONNECT] handleState(DISABLED) early-return: auto-connect is running")
                        _vpnState.value = state
                        return@launch
                    }
                    // Only a change into DISABLED picks a new random optimal server. A repeated
                    // DISABLED with the Disabled status already stored does not.
                    if (mSettings.getSession().lastConnectionStatus != LastConnectionStatus.Disabled) {
                        selectNewRandom()
                        addLog("MainConnectionViewModel: got $state")
                    }

                    // Needs the one-shot session flag, a stored status other than Disabled and an
                    // idle tunnel according to _vpnState. The flag is cleared before the call, so
                    // a failed assertion is not retried from here.
                    if (isNeedToUpdateOptimalInThisSession && mSettings.getSession().lastConnectionStatus != LastConnectionStatus.Disabled) {
                        if (isTunnelIdle()) {
                            isNeedToUpdateOptimalInThisSession = false
                            assertNextOptimalServer()
                        }
                    }
                }

                else -> {
                    _vpnState.value = state
                    _uiVpnState.value = VpnStatus.Disconnected
                }
            }

            // Runs for DISABLED after the when, unless the auto-connect early return was taken.
            // Cancelling authorization and clearing the disposables stops a synchronization in
            // progress.
            if (state == VpnClient.State.DISABLED) {
                _synchronizationState.value = false
                syncInFlight.set(false)
                appInnerAuthorization.authorizeCancel()
                _compositeDisposable.clear()
                onFetchIpAddress()

                try {
                    onUpdateWidget()
                } catch (e: Exception) {
                    addLog("MainConnectionViewModel:  Failed to update widget")
                }

                // Auto-connect is considered on every DISABLED. The gate inside
                // handleAutoConnection makes only the first call do anything.
                handleAutoConnection()
                sessionLog.onDisabled(
                    System.currentTimeMillis(),
                    _selectedServer.value?.countryNameEn ?: "unknown",
                    HandleStateDescribeMemoryReference(this@MainConnectionViewModel)
                )?.let { addLog(it) }
                // Only stop the counters and commit Disabled if the client still reports it, so a
                // connection started meanwhile is not overwritten.
                if (vpnClient.stateFlow.value == VpnClient.State.DISABLED) {
                    counters.stopTimer()
                    counters.stopCounter()
                    _vpnState.value = state
                    _uiVpnState.value = VpnStatus.Disconnected
                    mSettings.getSession().lastConnectionStatus = LastConnectionStatus.Disabled
                }
                checkAccess(true)
            }
        }
    }

    internal fun handleTestIpAddress(ipAddress: String?, countryCode: String, countryName: String?) {
        // Runs on the main thread. The address is stored even when null, as an empty string,
        // before the widget is refreshed.
        viewModelScope.launch(Dispatchers.Main) {
            addLog("MainConnectionViewModel: Handling Ip: $ipAddress, code: $countryCode, name: $countryName")
            mSettings.getApi().currentApiAddress = ipAddress ?: ""
            onUpdateWidget()

            // In Russian the name found in the server list wins. A non-null name returns early
            // even when it is empty, so countryName is then ignored. In any other language only
            // countryName is used, and an empty one leaves the stored location unchanged.
            findServerName(countryCode)
                ?.takeIf { AppLanguage.isRussian() }
                ?.let {
                    if (it.isNotEmpty()) mSettings.getApi().userLocation = it
                    return@launch
                }

            countryName?.takeIf { it.isNotEmpty() }?.let { mSettings.getApi().userLocation = it }
        }
    }

    private fun handleWgException(httpCode: Int?, errorMessage: String?) {
        // The current client state is re-applied first, unless this is the first onResume, before
        // the error is turned into text.
        updateState()
        val humanMessage = when {
            // blank body and no usable HTTP code
            errorMessage.isNullOrBlank() && (httpCode == null || httpCode == 999) ->
                applicationContext.getString(R.string.wg_error_generic)

            // readable text from the response body, with a fallback
            !errorMessage.isNullOrBlank() ->
                ServerErrorText.fromResponseBody(errorMessage)
                    ?: applicationContext.getString(R.string.wg_error_payment)

            else ->
                applicationContext.getString(R.string.wg_error_http, httpCode.toString())
        }
        // Only the body length is logged, not its content.
        val configLen = errorMessage?.length ?: 0
        addLog("MainConnectionViewModel: WireGuard error — httpCode=$httpCode configLen=$configLen message=$humanMessage")
        _wgResponseEvent.value = MainActivityModel.WireGuardResponse.Error(httpCode, humanMessage)
    }

    /**
     * Uses this class's copy of the state, not the live client flow.
     */
    private fun isTunnelIdle(): Boolean = TunnelState.isIdle(_vpnState.value)

    // logging functions

    private fun logObfuscateType(){
        // Each enabled option gets its own line. WebSocket is logged only with connection type 1,
        // which infoString labels as OpenVPN (TCP).
        if (obfuscation.chameleon) addLog("MainConnectionViewModel: Obfuscate type Chameleon add")
        if (obfuscation.tls) addLog("MainConnectionViewModel: Obfuscate type TLS add")
        if (obfuscation.tlsV2) addLog("MainConnectionViewModel: Obfuscate type TLS v2 add")
        if (obfuscation.wsNew && mSettings.getObfuscation().connectionType == 1) addLog("MainConnectionViewModel: Obfuscate type WS add")
    }

    private fun observeIpAddress() {
        // The collector lives for the whole ViewModel scope. Each IP state is handed to
        // ObserveIpAddressCollector.
        viewModelScope.launch {
            ipAddressSource.state.collect(ObserveIpAddressCollector(this@MainConnectionViewModel))
        }
    }

    private fun observeRefreshResult() {
        viewModelScope.launch {
            serversRepository.state.collect(ObserveRefreshResultCollector(this@MainConnectionViewModel))
        }
    }

    /**
     * With last-connected servers enabled, that path is taken and the featured list is not
     * reloaded here. Otherwise featured servers are reloaded only when the stored featured list
     * holds at least one server.
     */
    private fun onFavouritesChanged() {
        addLog("MainConnectionViewModel: update favorite servers event")
        val featuredServers = mSettings.getServers().featuredServers
        if (mSettings.getServers().enableUseLastConnectedServers) {
            updateLastConnectedServers()
        } else if (featuredServers != null && featuredServers.servers != null && featuredServers.servers!!.size > 0) {
            updateFeaturedServers()
        }
    }

    private fun onOptimalServerRefreshed() {
        addLog("MainConnectionViewModel: refresh optimal event")
        // Checks the live client state, so server info is refreshed only when the tunnel is really
        // up. The selected server is refreshed in every case.
        if (state.value is VpnClient.State.CONNECTED) {
            refreshServersInfo()
        }
        refreshSelectedServer()
    }

    /**
     * Makes the given server the selected one, refreshes the widget and server info,
     * then starts the first connection.
     */
    private fun onServerSelected(configurationServersEntity: NewConfigurationServersEntity?) {
        // Runs on the main thread. startFirstConnection is reached even when the entity is null.
        // In that case nothing is selected and the connection starts with whatever server is
        // already active.
        viewModelScope.launch(Dispatchers.Main) {
            addLog("MainConnectionViewModel: ServerSelected invoked")
            if (configurationServersEntity != null) {
                // The id is stored before the widget and the server flows are refreshed, so they
                // read the new selection.
                newServersManager.setSelectedServer(configurationServersEntity.idConfig)
                onUpdateWidget()
                refreshServersInfo()
                refreshSelectedServer()
            }
            startFirstConnection()
        }
    }

    private fun onStartConnection() {
        // Connects only with access and an idle tunnel. Otherwise it only logs, and there is no
        // event for the UI.
        viewModelScope.launch(Dispatchers.Main) {
            addLog("MainConnectionViewModel: onStartConnection")
            if (mSettings.getAccess().hasAccess) {
                addLog("MainConnectionViewModel: session accessed")
                if (isTunnelIdle()) {
                    addLog("MainConnectionViewModel: not currently connected")
                    prepareStartConnectionToVpn()
                }
            } else {
                addLog("MainConnectionViewModel: Not accessed")
            }
        }
    }

    internal fun onUpdateWidget() {
        // The IP pushed is the _currentIp value when this coroutine runs on Main, not when
        // onUpdateWidget was called.
        viewModelScope.launch(Dispatchers.Main) {
            WidgetServerState.push(
                applicationContext, mSettings, newServersManager,
                _currentIp.value
            )
        }
    }

    /**
     * isFromOptimal is only logged. The branch is chosen only by the settings and by _vpnState.
     */
    private fun prepareStartConnectionToVpn(isFromOptimal: Boolean = false) {
        viewModelScope.launch(Dispatchers.Default) {
            // Each branch logs which condition was evaluated and what the
            // inputs were, so the path that ran can be traced.
            addLog(
                "[AUTOCONNECT] prepareStartConnectionToVpn entry " +
                    "isFromOptimal=$isFromOptimal " +
                    "isAutoConnect=${mSettings.getAutoConnect().autoConnect} " +
                    "isChooseServerConnect=${mSettings.getAutoConnect().chooseServerAutoConnect} " +
                    "isAutoSelectServer=${mSettings.getServers().autoSelectServer} " +
                    "isTryToConnectAutoStartServer=${mSettings.getAutoConnect().tryConnectToAutostartServer} " +
                    "nextRandomServerId=${mSettings.getServers().nextRandomServerId} " +
                    "selectedServerId=${mSettings.getServers().selectedServerId}"
            )

            when {
                // ═══════════════════════════════════════════════════════════════
                // 1. Автоподключение к ранее использованному серверу
                //    Условие: autoConnect + tryConnectToAutostartServer
                // ═══════════════════════════════════════════════════════════════
                mSettings.getAutoConnect().autoConnect && mSettings.getAutoConnect().tryConnectToAutostartServer -> {
                    mSettings.getAutoConnect().tryConnectToAutostartServer = false
                    addLog("[AUTOCONNECT] branch=AutoConnect (last server) — selecting the previously used server")

                    val serverToConnect = newServersManager.getSelectedServer()
                    onServerSelected(serverToConnect)
                }

                // ═══════════════════════════════════════════════════════════════
                // 2. Автоподключение к выбранному серверу (Choose Server)
                //    Условие: chooseServerAutoConnect + tryConnectToAutostartServer
                // ═══════════════════════════════════════════════════════════════
                mSettings.getAutoConnect().chooseServerAutoConnect && mSettings.getAutoConnect().tryConnectToAutostartServer -> {
                    mSettings.getAutoConnect().tryConnectToAutostartServer = false

                    addLog("[AUTOCONNECT] branch=ChooseServerConnect — looking up autorun server")
                    // With an autorun server configured, auto-select is switched off so the chosen
                    // server is not replaced by the optimal one. Without one, the current
                    // selection is reconnected.
                    val serverToConnect = newServersManager.getSelectedAutorunServer()
                    if (serverToConnect != null) {
                        // Autorun server takes priority over optimal server auto-selection.
                        if (mSettings.getServers().autoSelectServer) {
                            mSettings.getServers().autoSelectServer = false
                            addLog("[AUTOCONNECT] disabled Optimal (isAutoSelectServer=false) because chosen autorun server takes priority")
                        }
                        addLog("MainConnectionViewModel: Choose Server is ok - ${serverToConnect.countryNameEn}, initiating connect")
                        onServerSelected(serverToConnect)
                    } else {
                        addLog("MainConnectionViewModel: Autorun server not configured, keeping current selection: ${mSettings.getServers().selectedServerId}")
                        // nextRandomServerId не меняем — используем текущий выбор
                        val currentServer = newServersManager.getSelectedServer()
                        onServerSelected(currentServer)
                    }
                }

                // ═══════════════════════════════════════════════════════════════
                // 3. Без доступа — отключение; иначе ручное подключение
                // ═══════════════════════════════════════════════════════════════
                !mSettings.getAccess().hasAccess -> {
                    addLog("[AUTOCONNECT] branch=noAccessSession — falling through to disconnect(logout)")
                    disconnectFromVpn("logout")
                }

                else -> {
                    addLog(
                        "[AUTOCONNECT] branch=manual/accessSession — not auto-connecting; " +
                            "vpnState=${_vpnState.value} " +
                            "connectivity=${NetworkAvailability.isOnline(applicationContext)}"
                    )
                    // The manual branch acts as a toggle. When offline it disconnects with
                    // "connectionFailure". When CONNECTING or CONNECTED it disconnects with the
                    // default reason. Only an idle, online tunnel starts connecting.
                    if (!NetworkAvailability.isOnline(applicationContext)) {
                        disconnectFromVpn("connectionFailure")
                        return@launch
                    }
                    if (_vpnState.value is VpnClient.State.CONNECTING ||
                        _vpnState.value is VpnClient.State.CONNECTED
                    ) {
                        disconnectFromVpn()
                        return@launch
                    }
                    startVpnConnecting()
                }
            }
        }
    }

    private fun startFirstConnection() {
        // Does nothing without access. The reconnect disconnect is launched on IO and is not
        // awaited. The 200 ms delay only gives it a head start before preparing again.
        viewModelScope.launch(Dispatchers.Default) {
            addLog("MainConnectionViewModel: FirstStartConnectionEvent invoked")
            if (mSettings.getAccess().hasAccess) {
                if (_uiVpnState.value != VpnStatus.Disconnected) {
                    disconnectFromVpn("reconnect")
                }
                delay(200)
                addLog("MainConnectionViewModel: Starting onStartConnection from FirstStartConnectEvent")
                // Passes isFromOptimal = true, so with auto-select on, startVpnPreparing goes
                // straight to prepareStartConnectionToVpn instead of calling onServerSelected
                // again.
                startVpnPreparing(false, true)
            }
        }
    }

    private fun refreshInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            val userLoc = mSettings.getApi().userLocation
            val addr = mSettings.getApi().currentApiAddress
            // The text is always built with "Unavailable" after the location. The address part
            // falls back to "Unavailable" only when the stored address is null.
            _currentInfoStatus.value = "$userLoc: Unavailable · ${addr ?: "Unavailable"}"
            _currentIp.value = mSettings.getApi().currentApiAddress
            onUpdateWidget()
        }
    }

    // No-op completion callback of the server refresh.
    private fun refreshServersCallback() {
    }

    private fun replaceIpRequestCallback(
        scope: MainConnectionViewModel,
        forceIpUpdate: Boolean
    ) {
        // Used by the replace-IP completion lambda. A successful replacement starts a new geo-IP
        // refresh.
        if (forceIpUpdate) {
            scope.onFetchIpAddress()
        }
    }

    /**
     * Called at the start of refreshServers, whether or not a fetch follows.
     */
    private fun reinitValues() {
        maxPages = 1
        currentPage = 1
        currentPerPage = 4
        successfullPages = 0
    }

    private fun setInfoState(state: String) {
        _infoState.value = state
    }

    private fun reportLaunchFailure(reason: String) {
        connectionManager.reportLaunchFailure(reason)
    }

    /**
     * The protocol check in startVpnPreparing runs only when the tunnel is idle, the user has
     * access and a server was chosen by hand. For example, with auto-select on it returns false
     * and the server is never rejected.
     */
    private fun shouldWarnAboutServer(): Boolean {
        val notConnected = (_vpnState.value !is VpnClient.State.CONNECTING) &&
            (_vpnState.value !is VpnClient.State.CONNECTED)
        return notConnected && mSettings.getAccess().hasAccess && !mSettings.getServers().autoSelectServer
    }

    /**
     * Fire-and-forget on the Default dispatcher. The Boolean result of the assertion is ignored.
     */
    private fun selectNewRandom() {
        viewModelScope.launch(Dispatchers.Default) {
            assertNextOptimalServer()
        }
    }

    /**
     * A snapshot of the current protocol and masking flags. fetchServerList and onActionClicked
     * both use it, so the list shown and the availability check filter the same way.
     */
    private fun serverListFilter(): ServerListFilter = ServerListFilter.current(
        mSettings.getObfuscation().connectionType,
        obfuscation.chameleon,
        obfuscation.tls,
        obfuscation.tlsV2,
        obfuscation.wsNew,
    )

	
	private fun startSynchronization() {
        Timber.i("startSynchronization")
		addLog("MainConnectionViewModel: Starting synchronization")

		// All flags are reset before subscribing, so the loader shows again and an earlier failure
		// is hidden while the new attempt runs.
		mSettings.getAccount().synchronizationSuccess = false
        _synchronizationState.value = false
        _syncRetryAttempt.value = 0
        _syncFailed.value = false

		// Authorizes with the stored account key. On success the returned value is stored as
		// innerAccountKey.
		val rxAuthorize = createRxAuthorize(mSettings.getAccess().accountKey)
		val rxAuthorizeWithRetry = rxAuthorize.withRetryPolicy(
			policy = RetryPolicies.vpnPanelAuth,
			tag = "vpn_panel_auth",
			onAttempt = { attemptNumber, _ ->
				_syncRetryAttempt.value = attemptNumber - 1
			}
		)
		// The subscription is added to the composite so that DISABLED (clear) and onCleared
		// (dispose) can stop it.
		_compositeDisposable.add(
			rxAuthorizeWithRetry
				.subscribe(
					{
						mSettings.getAccess().innerAccountKey = it
						mSettings.getAccount().synchronizationSuccess = true
						addLog("MainConnectionViewModel: synchronization success")
                        _synchronizationState.value = true
                        syncInFlight.set(false)
                        _syncRetryAttempt.value = 0
                        // Private IPs are loaded again after success, because each subscription
                        // cleared them before authorizing.
                        fetchPrivateIpAddresses()
					},
					{
                        Timber.e(it)
						mSettings.getAccount().synchronizationSuccess = false
                        syncInFlight.set(false)
                        _syncRetryAttempt.value = 0
                        // A failure leaves _synchronizationState false. With _syncFailed true the
                        // loader hides, and retrySynchronization can start again.
                        _syncFailed.value = true
						addLog("MainConnectionViewModel: synchronization failure, retrying...")
					},
				),
		)

	}
	
	// -------------------------------------------------------------------------
	// VPN connection
	// -------------------------------------------------------------------------
	
	private fun startVpnConnecting() {
		addLog("MainConnectionViewModel: Start vpn connecting")
		
		// Read once. Types 1 to 5 are single protocols as labelled in infoString, and 6 is the
		// automatic choice.
		val connectionType =
			mSettings.getObfuscation().connectionType
		
		// XRay (type 5) can't run on devices without XRay support
		if (connectionType == 5) {
			// Type 5 on a device without XRay support sends XRAY_NOT_SUPPORTED and does not
			// connect.
			if (!mSettings.getConfigCache().xrayDeviceSupported) {
				addLog("MainConnectionViewModel: XRay selected but not supported on this device (32-bit), showing dialog")
				_events.value = MainActivityModel.Event.XRAY_NOT_SUPPORTED
				return
			}
		}
		
		// Connection type 6 runs the auto-connection loop
		if (connectionType == 6) {
			startAutoConnectionLoop()
		} else {
			// Connect directly with the selected connection type
			connectToVpn(connectionType)
		}
	}
	
	private fun startVpnPreparing(isDisconnect: Boolean, isFromOptimal: Boolean) {
		// Runs on the IO dispatcher. Each path that cannot connect sets an event for the UI and
		// returns.
		viewModelScope.launch(Dispatchers.IO) {
			addLog("MainConnectionViewModel: Preparing started")
			
			// Determine selected server
			val selectedServer: NewConfigurationServersEntity? =
				when (val activeServerId = newServersManager.activeServerId()) {
					0L -> newServersManager.getFirstServer()
					else -> newServersManager.getServerById(activeServerId)
				}
			
			when {
				selectedServer != null -> {
					// Validate current protocol and obfuscation preferences against the selected server
					val rejection = if (shouldWarnAboutServer()) {
						ManualConnectionCheck.rejectionFor(
							server = selectedServer,
							protocolType = mSettings.getObfuscation().connectionType,
							useObfuscation = obfuscation.chameleon,
							useTlsCrypt = obfuscation.tls,
							useTlsCryptV2 = obfuscation.tlsV2,
							needWebSockets = ObfuscationPolicy.isWsAvailable(mSettings)
						)
					} else null
					if (rejection != null) {
						addLog("MainConnectionViewModel: server rejected — $rejection")
						_events.value = when (rejection) {
							ManualRejection.PROTOCOL -> MainActivityModel.Event.SHOW_PROTOCOL_ERROR
							ManualRejection.OBFUSCATION -> MainActivityModel.Event.SHOW_OBFUSCATION_UNAVAILABLE
							ManualRejection.XRAY_CONFIG -> MainActivityModel.Event.SHOW_PROTOCOL_ERROR
						}
						return@launch
					}
					// Order matters here. Disconnect comes first and needs no certificates. A
					// connect is stopped with MISSING_CERT when ensureForCurrentProtocol returns
					// false. Only then does auto-select decide the path.
					if (isDisconnect) {
						addLog("MainConnectionViewModel: button pressed disconnect")
						disconnectFromVpn()
					} else if (!certificates.ensureForCurrentProtocol()) {
						addLog("MainConnectionViewModel: certs missing, aborting connect")
						_events.value = MainActivityModel.Event.MISSING_CERT
						return@launch
					} else if (mSettings.getServers().autoSelectServer) {
						addLog("MainConnectionViewModel: optimal server selecting")
						// From a button press (isFromOptimal true) auto-select goes straight to
						// the connect decision. Otherwise the server is selected first, and that
						// leads back here through startFirstConnection.
						if (isFromOptimal)
							prepareStartConnectionToVpn(true)
						else {
                            onServerSelected(selectedServer)
                        }
					} else
						prepareStartConnectionToVpn(false)
				}
				// Both fallback branches do the same lookup. A server matching the stored country
				// code gives MISSING_REPLACE. Otherwise a random optimal server gives
				// MISSING_OPTIMAL_SERVER, or MISSING_OPTIMAL when there is none.
				_tempServerName.value != null -> {
					addLog("Main: Selected server is null, trying temp server ${_tempServerName.value}")
					addLog("Main: selected server is null, proceeding change procedure...")
					
					val tempServer =
						newServersManager.getServerByCode(mSettings.getServers().selectedServerCode)
					when (tempServer) {
						null -> {
							addLog("Main: change procedure -> server by code is null, trigger optimal warning")
							val optimalServer = newServersManager.getRandomSelectedServer()
							when (optimalServer) {
								null -> {
									_events.value = MainActivityModel.Event.MISSING_OPTIMAL
									return@launch
								}
								else -> {
									addLog("Main: optimal server is not null, country is ${optimalServer.countryNameEn}")
									_optimalServerState.value = optimalServer
									_events.value = MainActivityModel.Event.MISSING_OPTIMAL_SERVER
									return@launch
								}
							}
						}
						else -> {
							addLog("Main: change procedure -> server by code not null, trigger replace warning")
							_replaceServerState.value = tempServer
							_events.value = MainActivityModel.Event.MISSING_REPLACE
							return@launch
						}
					}
				}
				else -> {
					addLog("Main: Selected server is null, trying temp server ${_tempServerName.value}")
					val tempServer =
						newServersManager.getServerByCode(mSettings.getServers().selectedServerCode)
					when (tempServer) {
						null -> {
							addLog("Main: selected server is null, but tempServer is also empty, changing to optimal")
							val optimalServer = newServersManager.getRandomSelectedServer()
						if (optimalServer != null) {
								addLog("Main: optimal server is not null, country is ${optimalServer.countryNameEn}")
								_optimalServerState.value = optimalServer
								_events.value = MainActivityModel.Event.MISSING_OPTIMAL_SERVER
								return@launch
							} else {
								addLog("Main: optimal server is null, but enabling optimal")
				_events.value = MainActivityModel.Event.MISSING_OPTIMAL
				return@launch
			}
						}
						else -> {
							addLog("Main: change procedure -> server by code is null, but tempServer missing, trigger replace warning")
							_replaceServerState.value = tempServer
							_events.value = MainActivityModel.Event.MISSING_REPLACE
							return@launch
						}
					}
				}
			}
			// Device is offline and no connection is in progress
			if (!NetworkAvailability.isOnline(applicationContext) &&
				_vpnState.value !is VpnClient.State.CONNECTING &&
				_vpnState.value !is VpnClient.State.CONNECTED
			) {
				withContext(Dispatchers.Main) {
					addLog("MainConnectionViewModel: network is offline")
				}
			}
		}
	}
	
	/**
	 * If the server list is incomplete, refreshes it after 30 seconds
	 * when the VPN is still connected.
	 */
	private fun tryToRefreshWhenConnected() {
		// Reset on every CONNECTED. The delayed refresh below sets it back to true through
		// refreshServers(true).
		isNeedToShowResultDialog = false
		val serversSettings = mSettings.getServers()
		if (serversSettings.serversNotFull) {
			viewModelScope.launch(Dispatchers.IO) {
				// Waits 30,000 ms and checks the live client state again, so a tunnel dropped in
				// the meantime gets no refresh.
				delay(30000)
				if (state.value is VpnClient.State.CONNECTED) {
					refreshServers(true)
				}
			}
		}
	}

    fun clearVpnLaunchError() {
        _vpnLaunchError.value = null
    }

    @Suppress("unused")
    fun checkEnabledStatus(statusCode: Long): Boolean {
        // Passes the status code straight to NewServersManager.
        return newServersManager.isEnabledStatus(statusCode)
    }

    fun cancelReplaceIp() {
        replaceIpRequest.cancel()
    }

    fun cancelRefreshServers() {
        serversRepository.cancelFetch()
    }

    /**
     * Queues an unacknowledged Google Play subscription, so the billing queue retry that follows
     * delivers it to the backend.
     */
    fun checkSubscriptionFromGoogle(settings: Settings, purchase: Purchase) {
        // Uses the Settings passed in, not mSettings. A null userMail is queued as an empty
        // string.
        addLog("MainConnectionViewModel: queueing unacknowledged purchase orderId=${purchase.orderId}")
        BillingQueueManager.enqueue(
            settings,
            purchase.originalJson,
            purchase.signature,
            settings.getAccount().lastSkuJson,
            settings.getAccount().userMail ?: ""
        )
    }

    fun getXrayUnavailableIds(): Set<String> =
        XrayConfigs.refused(mSettings.getConfigCache().xrayUnavailableServers)

    fun checkAndRefreshMissingCertsBackground() {
        // Runs on IO and does not wait for any connection state.
        viewModelScope.launch(Dispatchers.IO) { certificates.refreshMissing() }
    }

    fun doReplacement(serverId: Int) {
        // The replacement runs on the IO dispatcher. No event or state is set here when it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            runReplacement(serverId)
        }
    }

    fun clearEvents() {
        _events.value = MainActivityModel.Event.NONE
    }

    fun clearAuthCode() {
        mSettings.getAccount().codeFromQr = ""
    }

    fun checkIsListNotFull(): Boolean {
        return mSettings.getServers().serversNotFull
    }

    fun checkAccess(internet: Boolean) {
        // Runs on IO. The internet flag passed in is stored, and test-tariff mode is switched off
        // once access exists. The status line is rebuilt on every call.
        viewModelScope.launch(Dispatchers.IO) {
            _isAuthorized.value = mSettings.getAccess().hasAccess
            mSettings.getSession().internet = internet
            if (mSettings.getAccess().hasAccess) {
                mSettings.getAccount().testTariffEnabled = false
            }
            setInfoState(StatusLine.build(applicationContext, mSettings))
        }
    }

    /**
     * Retries the billing queue; when the retry needs an authorization code,
     * the UI is asked to open the code-entry screen.
     */
    fun checkAndRetryBillingQueue() {
        viewModelScope.launch {
            // Failed and Nothing are ignored. CodeReady and NeedsCodeEntry both ask the UI to open
            // the code-entry screen.
            when (retryBillingQueue()) {
                is RetryBillingQueueUseCase.Outcome.Failed,
                RetryBillingQueueUseCase.Outcome.Nothing,
                -> Unit
                is RetryBillingQueueUseCase.Outcome.CodeReady,
                RetryBillingQueueUseCase.Outcome.NeedsCodeEntry,
                -> _events.value = MainActivityModel.Event.OPEN_CODE_ENTRY_FOR_BILLING_RETRY
            }
        }
    }

    fun enableAutoSelect() {
        addLog("MainConnectionViewModel: enabling auto select")
        // The flow is updated from the setting just written. onStartConnection then connects only
        // when the user has access and the tunnel is idle.
        mSettings.getServers().autoSelectServer = true
        _optimalState.value = mSettings.getServers().autoSelectServer
        onStartConnection()
    }

    fun clearWgErrorState() {
        _wgResponseEvent.value = MainActivityModel.WireGuardResponse.None
    }

    fun connectViaOpenVpnUdp() {
        // Type 2 is OpenVPN (UDP) in infoString. The button path then runs as a connect press.
        mSettings.getObfuscation().connectionType = 2
        onActionClicked(false)
    }

    fun changeToOpenVpnAndLaunch() {
        addLog("MainConnectionViewModel: changing to openVpnAndLaunch")
        // The same as connectViaOpenVpnUdp, with an access check and status-line refresh before
        // the press.
        mSettings.getObfuscation().connectionType = 2
        checkAccess(true)
        onActionClicked(false)
    }

    fun connectViaWireguard() {
        // Type 4 is WireGuard in infoString.
        mSettings.getObfuscation().connectionType = 4
        onActionClicked(false)
    }

    fun clearTemp() {
        _addedTempServer.value = null
    }

    // update main servers list
    fun fetchServerList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Fetched with the current filter, so groups the active protocol and flags exclude are
            // not listed.
            val fetchedServers = newServersManager.getServersGroupByCountry(serverListFilter()).toMutableList()
            val gson = Gson()
            val serversJson = mSettings.getServers().jsonRequestServers
            // An empty JSON string means no requested servers. Malformed JSON is logged and
            // treated the same way, so the list still publishes.
            val requestServers: List<RequestServerModel>? = try {
                if (serversJson.isNotEmpty()) {
                    val arr: Array<RequestServerModel> = gson.fromJson(serversJson, Array<RequestServerModel>::class.java)
                    arr.toList()
                } else {
                    null
                }
            } catch (e: Exception) {
                addLog("MainConnectionViewModel: exception when fetching request servers: $e")
                null
            }
            // add temp server here
            requestServers?.let { list ->
                list.forEach { requestServer ->
                    val isServerView = checkIsServerPresent(
                        fetchedServers,
                        requestServer.code,
                    )
                    if (!isServerView) {
                        addLog("MainConnectionViewModel: request server is not present, adding: ${requestServer.nameEn}")
                        fetchedServers.add(getTempServersEntity(requestServer))
                    }
                }
            }
            // Published before checkIfServerWasAdded, because that check reads _serverList.value.
            _serverList.value = fetchedServers
            checkIfServerWasAdded()
        }
    }

    fun addRequestServer(item: NewServersGroupByCountry) {
        viewModelScope.launch(Dispatchers.IO) {
            addLog("MainConnectionViewModel: Added request server: ${item.countryCode}")
            // Only the country code is stored. fetchServerList turns it into a placeholder later,
            // and checkIfServerWasAdded removes it once a real group appears.
            val requestServer = RequestServer(item.countryCode)
            requestServers.add(requestServer)
        }
    }

    // update featured servers
    private fun updateFeaturedServers() {
        viewModelScope.launch(Dispatchers.IO) {
            addLog("MainConnectionViewModel: updated Featured Servers")
            val updatedServers = newServersManager.fetchFeaturedServers()
            // Both branches set the flow, so an empty result clears favourites already shown.
            if (updatedServers.isEmpty()) {
                Timber.i("favoriteServers is empty")
                _favoriteServers.value = emptyList()
            } else {
                Timber.i("favoriteServers not empty")
                _favoriteServers.value = updatedServers
            }
        }
    }

    fun getConnectionType() = mSettings.getObfuscation().connectionType
    /**
     * Examples: type 4 gives "WireGuard: " plus the ASCII labels. Type 2 gives "OpenVPN (UDP): "
     * plus localized labels. Type 6 shows the live protocol only while auto-connect runs. Any
     * other value gives an empty string.
     */
    val infoString get() = when (val connectionType = mSettings.getObfuscation().connectionType) {
        1, 2, 3, 4, 5 -> {
            val prefix = when (connectionType) {
                1 -> "OpenVPN (TCP): "
                2 -> "OpenVPN (UDP): "
                3 -> "IKEv2: "
                4 -> "WireGuard: "
                5 -> "XRay: "
                else -> ""
            }
            val parts = ObfuscationLabel.partsFor(
                protocol = connectionType,
                chameleon = obfuscation.chameleon,
                basic1 = obfuscation.tls,
                basic2 = obfuscation.tlsV2,
                webSocket = obfuscation.wsNew,
                awgVersion = mSettings.getObfuscation().awgVersion
            )
            // OpenVPN labels are localized, the other protocols use plain ASCII labels
            val obs = if (connectionType == 1 ||
                connectionType == 2
            ) parts.localized(applicationContext) else ObfuscationLabel.ascii(parts)
            prefix + obs
        }

        // 6 is the automatic protocol choice
        6 -> if (isAutoConnectingMode.value) "auto: ${mSettings.getProtocol().autoProtocolString}" else "Auto"
        else -> ""
    }

    val isAccessSession get() = mSettings.getAccess().hasAccess
    /**
     * Backed directly by account settings, with no caching in this class.
     */
    var isNeedToCheckCode: Boolean
        get() = mSettings.getAccount().needToCheckCode
        set(value) = setIsNeedToCheckCode(value)
    fun getIsRiveEnabled() = mSettings.getUi().riveAvailable
    val lastRecyclerPosition get() = mSettings.getUi().recyclerPosition
    val newAuthCode get() = mSettings.getAccount().codeFromQr
    fun getObfuscateStatus(): ObfuscateStatus = ObfuscateStatus(
        chameleon = obfuscation.chameleon,
        tls1 = obfuscation.tls,
        tls2 = obfuscation.tlsV2,
        ws = obfuscation.wsNew,
        awgVersion = mSettings.getObfuscation().awgVersion
    ).also {
        addLog("MainConnectionViewModel: Fetching obfuscate status : $it")
    }

    /**
     * Delegates to ReplaceIpRequest, so it changes as the request starts and finishes.
     */
    val loadingReplaceIp get() = replaceIpRequest.loading
    fun getReferrer() = mSettings.getUi().urlTags

    val rxBytes get() = counters.rxBytes
    val timer get() = counters.timer
    val txBytes get() = counters.txBytes
    fun initBind(activity: AppCompatActivity) {
        viewModelScope.launch {
            addLog("MainConnectionViewModel:  init bind")
            // Hands the client a reference to this ViewModel while binding, on the main scope.
            vpnClient.bind(activity, HandleStateVmReference(this@MainConnectionViewModel))
            addLog("MainConnectionViewModel: init bind end")
        }
    }

    val version: String get() = buildVersionString(mSettings)
    /**
     * True once the current time reaches the time saved by saveNotificationLaterTime.
     */
    fun isNotificationTime() =
        System.currentTimeMillis() >= mSettings.getUi().notificationLaterTime

    fun onActionClicked(isDisconnect: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // Checks run in order: without access the not-activated screen opens. A WireGuard
            // press while loading cancels the config fetch. An empty filtered server list shows
            // the protocol error.
            if (!mSettings.getAccess().hasAccess) {
                addLog("MainConnectionViewModel: button pressed, not accessed")
                _events.value =
                    MainActivityModel.Event.OPEN_NOT_ACTIVATED
                return@launch
            }

            // Connection type 4 is WireGuard
            if (mSettings.getObfuscation().connectionType == 4 &&
                _loadingState.value == MainActivityLoadingState.Loading
            ) {
                addLog("MainConnectionViewModel: Connecting WG, need to disconnect, disposing")
                connectionManager.cancelWireGuardConfigFetch("main button pressed while connecting")
                return@launch
            }
            val hasAvailableServers =
                newServersManager.getServersGroupByCountry(serverListFilter())
                    .isNotEmpty() && mSettings.getAccess().hasAccess
            if (hasAvailableServers) {
                addLog("MainConnectionViewModel:  button pressed, startPreparing ")
                // isFromOptimal is true, so with auto-select on, startVpnPreparing goes straight
                // to the connect decision without re-selecting a server.
                startVpnPreparing(isDisconnect, true)
            } else {
                addLog("MainConnectionViewModel: button pressed, filter by connection type got no servers")
                _events.value =
                    MainActivityModel.Event.SHOW_PROTOCOL_ERROR
            }
        }

    }

    fun onAppBackgrounded() {
        // Stops the polling loop. A geo-IP refresh already started keeps running.
        ipPollingJob?.cancel()
        ipPollingJob = null
    }

    fun onAppForegrounded() {
        ipPollingJob?.cancel()
        // Fetches once at once and then every 300,000 ms until cancelled. Foregrounding again
        // replaces the loop instead of adding a second one.
        ipPollingJob = viewModelScope.launch(Dispatchers.Default) {
            onFetchIpAddress()
            while (true) {
                delay(IP_POLLING_INTERVAL_MS)
                onFetchIpAddress()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases counters and the replace-IP request and disposes the synchronization. EventBus
        // registration is not removed here, so unsubscribe has to be called separately.
        counters.release()
        replaceIpRequest.release()
        geoIpJob?.cancel()
        _compositeDisposable.dispose()
    }

    fun onFetchIpAddress() {
        Timber.d("onFetchIpAddress")
        addLog("MainConnectionViewModel:  onFetchIpAddress")
        // The API call is marked before the refresh starts. Each state the source reports goes to
        // handleIpRefreshResult.
        mSettings.getApi().markApiCall()
        ipAddressSource.refresh(
            "geo_ip",
            onState = { state -> handleIpRefreshResult(this, state) }
        )
    }

    /**
     * The screen follows ipAddressSource.state; a received address also updates the stored
     * location and the widget.
     */
    private fun handleIpRefreshResult(scope: MainConnectionViewModel, state: IpAddressState) {
        // Only a received state updates stored data. It passes an empty country code, so the
        // location comes from findServerName with that code in Russian, or from state.location
        // otherwise.
        if (state.stage.isReceived) {
            scope.handleTestIpAddress(state.ipAddress, "", state.location)
        }
    }

    @Subscribe(
        threadMode = ThreadMode.POSTING
    )
    /**
     * POSTING runs on the thread that posted the event. It only sets the reason the next disabled
     * record logs.
     */
    fun onLogoutVpnEvent(event: LogoutVpnEvent) {
        sessionLog.reason = event.reason
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onMessageEvent(event: ServerSelectedEvent) {
        // A selection from another screen takes the same path as onServerSelected, including
        // starting the first connection.
        onServerSelected(event.server)
    }

    fun onSaveToFavorites(item: NewConfigurationServersEntity) {
        viewModelScope.launch(Dispatchers.Default) {
            // The choice uses the favourites shown at the time of the call. A server is removed
            // when its idConfig is already listed and saved otherwise, and the list is then
            // reloaded.
            val isAlreadyFavorite = _favoriteServers.value.any { it.idConfig == item.idConfig }

            if (isAlreadyFavorite) {
                addLog("MainConnectionViewModel: removing favorite server: ${item.countryNameEn}")
                newServersManager.removeFeaturedServer(item)
                updateFeaturedServers()
                onFavouritesChanged()
            } else {
                addLog("MainConnectionViewModel: adding favorite server: ${item.countryNameEn}")
                newServersManager.saveFeaturedServer(item)
                updateFeaturedServers()
                onFavouritesChanged()
            }
        }
    }

    fun refreshFastLinksState() {
        viewModelScope.launch(Dispatchers.Default) {
            // Copies the setting on the Default dispatcher. init and RefreshServersEvent call it.
            _fastLinkState.value = mSettings.getUi().quickLinksEnabled
        }


    }

    fun refreshSelectedServer() {
        viewModelScope.launch(Dispatchers.Default) {
            addLog("MainConnectionViewModel:   refreshing selected server")
            // When no server is selected, the random optimal server is used.
            // _selectedOptimalServer changes only when that lookup returns a server.
            val randomServer = newServersManager.getRandomSelectedServer()
            val selectedServer = newServersManager.getSelectedServer()

            val resolvedSelected = selectedServer ?: randomServer?.also {
                addLog("MainConnectionViewModel:   selected server is null, falling back to random optimal: ${it.countryNameEn}")
            }
            _selectedServer.value = resolvedSelected
            if (resolvedSelected != null) {
                addLog("MainConnectionViewModel:   selected server not null, saving: ${resolvedSelected.countryNameEn}")
                // The name and code are saved so that startVpnPreparing can find a replacement by
                // code later, when the selected server itself is gone.
                mSettings.getServers().selectedServerName = resolvedSelected.countryNameEn.orEmpty()
                mSettings.getServers().selectedServerCode = resolvedSelected.countryCode

                _tempServerName.value = resolvedSelected.countryNameEn
            } else {
                addLog("MainConnectionViewModel:   selected server is null, ressurecting ${mSettings.getServers().selectedServerName}")
                // With nothing resolved, the last saved name is restored as the temporary name.
                // That sends startVpnPreparing into its temp-server branch.
                _tempServerName.value = mSettings.getServers().selectedServerName
            }
            randomServer?.let {
                _selectedOptimalServer.value = it
            }
            _optimalState.value = mSettings.getServers().autoSelectServer
        }
    }

    fun refreshServers(forceReset: Boolean) {
        reinitValues()

        // A fetch needs access and either an expired refresh interval or forceReset. Only a forced
        // fetch asks for the result dialog. The completion callback passed is empty.
        if ((mSettings.getServers().isTimeForRefresh || forceReset) && mSettings.getAccess().hasAccess) {
            if (forceReset)
                isNeedToShowResultDialog = true

            serversRepository.startFetch(mSettings.getAccess().accountKey, "MainConnectionViewModelOnResume", {})
        }
    }

    fun refreshServersInfo() {
        viewModelScope.launch(Dispatchers.Default) {
            addLog("MainConnectionViewModel: refresh servers info")
            Timber.i("checkServers")
            // Last-connected servers are refreshed only when that mode is on. Featured servers are
            // reloaded every time.
            if (mSettings.getServers().enableUseLastConnectedServers) {
                updateLastConnectedServers()
            }
            updateFeaturedServers()
        }
    }

    fun refreshServerTime() {
        _currentRefreshServersTime.value = mSettings.getServers().lastRefreshServers
    }

    fun refreshState() {
        addLog("[AUTOCONNECT] refreshState() invoked, currentStateFlow=${vpnClient.stateFlow.value}")
        // revalidateState returns true when the client had to correct a stale CONNECTED. Either
        // way the current client state is then handled.
        if (vpnClient.revalidateState()) {
            addLog("[AUTOCONNECT] refreshState(): stale CONNECTED corrected, no VPN transport present")
        }
        handleState(vpnClient.stateFlow.value)
    }

    fun retrySynchronization() {
        startSynchronization()
    }

    fun saveLastVisibleIndexList(index: Int) {
        mSettings.getUi().recyclerPosition = index
    }

    // Postpones the notification by three days.
    fun saveNotificationLaterTime() {
        // 3 × 24 × 3,600 × 1,000 = 259,200,000 ms. isNotificationTime returns false until that
        // point.
        mSettings.getUi()::notificationLaterTime.set(System.currentTimeMillis() + 259200000L)
    }

    fun selectServer(item: NewConfigurationServersEntity) {
        addLog("MainConnectionViewModel: select server: ${item.countryNameEn}")
        // Copies the setting before disableAutoSelect, so the flow keeps the earlier value until
        // onServerSelected refreshes the selected server.
        _optimalState.value = mSettings.getServers().autoSelectServer
        disableAutoSelect()
        onServerSelected(item)
    }

    private fun setIsNeedToCheckCode(value: Boolean) {
        mSettings.getAccount().needToCheckCode = value
    }

    fun startAutoConnectionLoop() {
        // Three callbacks are passed: one per attempt, which shows Connecting and refreshes access
        // and the widget; one per retry, which sets the session reason; and one at the end with
        // the outcome.
        autoConnectJob = viewModelScope.launch(Dispatchers.Default) {
            connectionManager.runAutoConnect(
                { _, _, _, _ ->
                    _uiVpnState.value = VpnStatus.Connecting
                    checkAccess(true)
                    runCatching { onUpdateWidget() }
                },
                { sessionLog.reason = "autoConnectRetry" },
                { connected, anyProtocolOffered ->
                    if (!connected) {
                        addLog(
                            if (anyProtocolOffered) "MainConnectionViewModel: auto protocol did not connect"
                            else "MainConnectionViewModel: server offers none of the sequence"
                        )
                        mSettings.getObfuscation().connectionType = 6
                        handleState(VpnClient.State.DISABLED)
                        _events.value = MainActivityModel.Event.SHOW_AUTO_PROTOCOL_ERROR
                    }
                }
            )
        }
    }

    fun startNetworkListener() {
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest cancels an onNetworkChanged call still running when a newer network
            // state arrives.
            networkCheckingService.startNetworkListener()
            networkCheckingService.networkState.collectLatest { isConnected ->
                onNetworkChanged(isConnected)
            }
        }
    }

    fun subscribe() {
        val eventBus = EventBus.getDefault()
        // The check makes repeated calls harmless, because EventBus throws when the same
        // subscriber registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    fun tryReplaceIp(newIpAddress: String) {
        replaceIpRequest.start(newIpAddress)
    }

    fun unsubscribe() {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    fun updateServerSortState(state: SortState) {
        _serverSortState.value = state
    }

    fun updateState() {
        // The first call after firstOnResume was set only clears that flag. Later calls re-apply
        // the client's current state.
        if (!mSettings.getLifecycle().firstOnResume) {
            val stateFlow = vpnClient.stateFlow
            this@MainConnectionViewModel.handleState(stateFlow.value)
        } else {
            mSettings.getLifecycle().firstOnResume = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshOptimalEvent) {
        // Posted by assertNextOptimalServer. It refreshes server info when connected and then the
        // selected server.
        onOptimalServerRefreshed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateFavoriteServersEvent) {
        onFavouritesChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshServersEvent) {
        Timber.d("MainConnectionViewModel: RefreshServersEvent received, reloading the server list")
        // Reloads the same data as init and also refreshes the selected server, so its flows
        // follow the new list.
        refreshInfo()
        fetchServerList()
        fetchQuickLinks()
        refreshFastLinksState()
        fetchPublicIpAddresses()
        refreshSelectedServer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateRefreshServersTime) {
        refreshServerTime()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshFirstFetch) {
        // Stores internet as false and refreshes access and the status line.
        checkAccess(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshConnectionTypeEvent) {
        checkAccess(_internet.value)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RemoteConfigUpdatedEvent) {
        // The sticky event is removed first, so a later registration does not receive the same
        // config update again.
        EventBus.getDefault().removeStickyEvent(event)
        addLog("MainConnectionViewModel: RemoteConfigUpdated — calling checkAccess")
        checkAccess(_internet.value)
    }

    private fun updateLastConnectedServers() {
    }
}
