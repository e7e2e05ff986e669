package com.braralix.vpn.viewmodel.main

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braralix.core.VpnClient
import com.braralix.vpn.api.AppInnerAuthorization
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.ConnectionCounters
import com.braralix.vpn.connection.ReplaceIpRequest
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.QuickLinksRepository
import com.braralix.vpn.data.repository.RequestServersRepository
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase
import com.braralix.vpn.domain.certificates.CertificatesUseCase
import com.braralix.vpn.domain.connection.ConnectionSessionLog
import com.braralix.vpn.domain.servers.IpAddressSource
import com.braralix.vpn.domain.servers.IpModel
import com.braralix.vpn.gui.fragments.main.MainActivityLoadingState
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.service.NetworkCheckingService
import com.braralix.vpn.service.NewStatusService
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.common.Debouncer
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainConnectionViewModel @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val obfuscation: ObfuscationSettingsRepository,
    private val networkInfo: NetworkInfoRepository,
    private val vpnClient: VpnClient,
    private val networkCheckingService: NetworkCheckingService,
    private val requestServers: RequestServersRepository,
    private val quickLinksRepository: QuickLinksRepository,
    private val newServersManager: NewServersManager,
    private val appInnerAuthorization: AppInnerAuthorization,
    private val serversRepository: ServersRepository,
    private val certificates: CertificatesUseCase,
    private val retryBillingQueue: RetryBillingQueueUseCase,
    private val connectionManager: VpnConnectionManager,
    private val ipAddressSource: IpAddressSource,
) : ViewModel() {

    private var autoConnectJob: Job? = null

    private var geoIpJob: Job? = null

    private var ipPollingJob: Job? = null

    internal var isNeedToShowResultDialog = false

    private var successfullPages = 0
    private var isNeedToUpdateOptimalInThisSession = true

    private companion object {
        /**
         * 1024 * 1024 = 1048576 bytes per megabyte. Dividing 5242880 bytes by this gives 5 MB.
         */
        const val BYTES_IN_MB = 1024 * 1024
    }

    private val _compositeDisposable = CompositeDisposable()

    private val _events: MutableStateFlow<MainActivityModel.Event> =
        MutableStateFlow(MainActivityModel.Event.NONE)
    private val events = _events.asStateFlow()

    private val _vpnLaunchError = MutableStateFlow<String?>(null)
    private val vpnLaunchError = _vpnLaunchError.asStateFlow()

    private val _favoriteServers = MutableStateFlow<List<NewConfigurationServersEntity>>(emptyList())
    private val favoriteServers = _favoriteServers.asStateFlow()

    private val _publicIps = MutableStateFlow<List<NewIpAddressEntity>>(emptyList())
    private val publicIps = _publicIps.asStateFlow()

    private val _privateIps = MutableStateFlow<List<IpModel>>(emptyList())
    /**
     * Typed as StateFlow so callers see it as read-only, while _privateIps stays the only writer.
     */
    private val privateIps: StateFlow<List<IpModel>> = _privateIps

    private val _serverReplaceIp = MutableStateFlow("")
    /**
     * Starts as an empty string until the replace-IP request reports its first text.
     */
    private val serverReplaceIp: StateFlow<String> = _serverReplaceIp

    private var _internet = MutableStateFlow(true)
    private val internet = _internet.asStateFlow()

    private val _synchronizationState = MutableStateFlow(false)
    private val synchronizationState: StateFlow<Boolean> = _synchronizationState

    /**
     * An atomic flag, so a sync-in-progress check and set can be done from any thread without a
     * lock.
     */
    private val syncInFlight = AtomicBoolean(false)

    /**
     * Two seconds allowed for the VPN state to settle.
     */
    private val VPN_STATE_SETTLE_MS = 2000L

    private val _syncRetryAttempt = MutableStateFlow(0)
    private val syncRetryAttempt: StateFlow<Int> = _syncRetryAttempt

    private val _syncFailed = MutableStateFlow(false)
    private val syncFailed: StateFlow<Boolean> = _syncFailed

    private val sessionLog = ConnectionSessionLog()

    /**
     * Paging starts at page 1 of at most 1, with 4 items per page, until the real page count is
     * known.
     */
    private var maxPages = 1
    private var currentPage = 1
    private var currentPerPage = 4

    private val _loaderEnabled = MutableLiveData(false)
    val loaderEnabled: LiveData<Boolean> = _loaderEnabled


    private val refreshState: StateFlow<LoadState> = serversRepository.state

    private val _serverList = MutableStateFlow<List<NewServersGroupByCountry>>(emptyList())
    private val serverList = _serverList.asStateFlow()

    private val _selectedServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    private val selectedServer = _selectedServer.asStateFlow()

    private val _tempServerName = MutableStateFlow<String?>(null)
    private val tempServerName = _tempServerName.asStateFlow()

    private val _replaceServerState = MutableStateFlow<NewConfigurationServersEntity?>(null)
    private val replaceServerState = _replaceServerState.asStateFlow()

    private val _optimalServerState = MutableStateFlow<NewConfigurationServersEntity?>(null)
    private val optimalServerState = _optimalServerState.asStateFlow()

    private val _selectedOptimalServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    private val selectedOptimalServer = _selectedOptimalServer.asStateFlow()

    /**
     * The lambda reads _vpnState when it runs, not when it is built, and _vpnState is declared
     * further down. It must therefore not be invoked before this view model has finished
     * constructing.
     */
    private val replaceIpRequest = ReplaceIpRequest(
        mSettings,
        appInnerAuthorization,
        ReplaceIpRequestCallback(this),
        { autoConnecting ->
            Intent(applicationContext, NewStatusService::class.java).also { intent ->
                val enabled = _vpnState.value == VpnClient.State.ENABLED
                // The replace-IP flag is added only when auto-connect is running and the tunnel is
                // already ENABLED. In every other case the status service starts without the
                // extra.
                if (autoConnecting && enabled) {
                    intent.putExtra(ReplaceIpRequest.NEED_TO_REPLACE_IP, true)
                }
                applicationContext.startService(intent)
            }
        }
    )

    private val _currentRefreshServersTime = MutableStateFlow<Long>(0L)
    private val currentRefreshServersTime = _currentRefreshServersTime.asStateFlow()

    private val _optimalState = MutableStateFlow(false)
    private val optimalState = _optimalState.asStateFlow()

    private val counters = ConnectionCounters(
        mSettings,
        CountersCallback(this)
    )

    private val _fastLinkState = MutableStateFlow(false)
    private val fastLinkState: StateFlow<Boolean> = _fastLinkState

    /**
     * Access is read once, at construction. Later changes in settings do not reach this flow
     * unless it is written again.
     */
    private val _isAuthorized = MutableStateFlow(getAccess(mSettings).hasAccess)
    private val isAuthorized = _isAuthorized.asStateFlow()

    /**
     * Internal rather than private because code outside this class sets the VPN state. The state
     * seen by the replace-IP service lambda comes from here, not from vpnClient.stateFlow.
     */
    internal val _vpnState = MutableStateFlow<VpnClient.State>(VpnClient.State.DISABLED)

    internal val _currentInfoStatus =
        MutableStateFlow("")
    private val currentInfoStatus = _currentInfoStatus.asStateFlow()

    internal val _currentIp = MutableStateFlow("")
    private val currentIp = _currentIp.asStateFlow()

    private val _addedTempServer = MutableStateFlow<NewServersGroupByCountry?>(null)
    private val addedTempServer = _addedTempServer.asStateFlow()

    private val _serverSortState = MutableStateFlow<SortState>(SortState.Priority)
    private val serverSortState = _serverSortState.asStateFlow()

    private val _uiVpnState = MutableStateFlow<VpnStatus>(VpnStatus.Disconnected)
    private val uiVpnState = _uiVpnState.asStateFlow()

    private val _xrayOld = MutableStateFlow(false)
    private val xrayOld = _xrayOld.asStateFlow()

    private val _loadingState = MutableStateFlow<MainActivityLoadingState>(MainActivityLoadingState.None)
    private val loadingState = _loadingState.asStateFlow()

    private val _wgResponseEvent =
        MutableStateFlow<MainActivityModel.WireGuardResponse>(MainActivityModel.WireGuardResponse.None)
    private val wgResponseEvent = _wgResponseEvent.asStateFlow()

    internal val _lastIpCheckState = MutableStateFlow(0L)
    private val lastIpCheckState = _lastIpCheckState.asStateFlow()

    private val _infoState = MutableStateFlow("")
    private val infoState: StateFlow<String> = _infoState

    internal val _quickLinks = MutableStateFlow<List<QuickLink>>(emptyList())
    private val quickLinks: StateFlow<List<QuickLink>> = _quickLinks

    /**
     * This is the client's own state stream, kept apart from _vpnState.
     */
    private val state = vpnClient.stateFlow

    private val debouncer = Debouncer()

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes between IP polls.
     */
    private val IP_POLLING_INTERVAL_MS: Long = 5 * 60 * 1000L


    private val isAutoConnectingMode = connectionManager.autoConnectRunning

    /**
     * This block comes after every property initializer, so all flows, counters and
     * replaceIpRequest are set before these calls run. Moving it above any declaration would let
     * these calls see uninitialized fields.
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
     * A named class holding a reference back to the view model. It forwards each text update into
     * _serverReplaceIp.
     */
    private class ReplaceIpRequestCallback(
        private val viewModel: MainConnectionViewModel
    ) : ReplaceIpRequest.IReplaceIpRequest {
        override fun updateText(value: String) {
            viewModel._serverReplaceIp.value = value
        }
    }

    private class CountersCallback(
        private val viewModel: MainConnectionViewModel
    ) : ConnectionCounters.ConnectionCountersCallback {

    }


    /**
     * All view-model logging goes through NewLogHandler.
     */
    private fun addLog(text: String) {
        NewLogHandler.write(text)
    }
}
