package com.braralix.vpn.viewmodel.settings.vpsettings

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.pushconfig.datastore.VpnCharonDatastore
import com.braralix.vpn.R
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.database.managers.SettingsDatabaseManager
import com.braralix.vpn.database.models.ConnectionEncodingModel
import com.braralix.vpn.database.models.ConnectionTypeModel
import com.braralix.vpn.database.models.ObfuscateTypeModel
import com.braralix.vpn.domain.connection.Ikev2Availability
import com.braralix.vpn.domain.connection.ObfuscationPolicy
import com.braralix.vpn.domain.servers.ServerCountryGrouping
import com.braralix.vpn.domain.servers.ServerListFilter
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VpnSettingsViewModel @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val obfuscation: ObfuscationSettingsRepository,
    private val mSettingsDatabaseManager: SettingsDatabaseManager,
    private val vpnClient: VpnClient,
    private val newServersManager: NewServersManager,
    private val serversRepository: ServersRepository,
) : ViewModel() {
    private val _currentConnectionType = MutableStateFlow<ConnectionTypeModel?>(null)
    val currentConnectionTypeModel: StateFlow<ConnectionTypeModel?> = _currentConnectionType

    private val _allServers = MutableStateFlow<List<NewServersGroupByCountry>>(emptyList())
    val allServers: StateFlow<List<NewServersGroupByCountry>> = _allServers

    private val _currentAutoConnectServer = MutableStateFlow<NewConfigurationServersEntity?>(null)
    val currentAutoConnectServer: StateFlow<NewConfigurationServersEntity?> = _currentAutoConnectServer

    /**
     * Live phase of the server-list fetch.
     */
    val refreshState: StateFlow<LoadState> = serversRepository.state

    private val _currentObfuscateState = MutableStateFlow<ObfuscateStatus?>(null)
    val currentObfuscateStatus: StateFlow<ObfuscateStatus?> = _currentObfuscateState

    private val _currentEncryption = MutableStateFlow<ConnectionEncodingModel?>(null)
    val currentEncryption: StateFlow<ConnectionEncodingModel?> = _currentEncryption

    private val _currentDns = MutableStateFlow<String?>(null)
    val currentDns: StateFlow<String?> = _currentDns

    /**
     * Seeded with the client's current state so the flow has a value before the collector launched
     * in initCollect delivers its first one.
     */
    private val _currentVpnState = MutableStateFlow(vpnClient.stateFlow.value)
    val currentVpnState: StateFlow<VpnClient.State> = _currentVpnState

    private val _currentIpv6State = MutableStateFlow(false)
    val currentIpv6State: StateFlow<Boolean> = _currentIpv6State

    private val _currentBasicState = MutableStateFlow(false)
    val currentBasicState: StateFlow<Boolean> = _currentBasicState

    /**
     * Starts at true only until refreshAllowLocalNetwork replaces it with the stored value during
     * init.
     */
    private val _currentAllowLocalNetworkState = MutableStateFlow(true)
    val currentAllowLocalNetworkState: StateFlow<Boolean> = _currentAllowLocalNetworkState

    private val _currentAuthorizationState = MutableStateFlow(false)
    val currentAuthorizationState: StateFlow<Boolean> = _currentAuthorizationState

    private val _currentAutoConnectState = MutableStateFlow(false)
    val currentAutoConnectState: StateFlow<Boolean> = _currentAutoConnectState

    private val _currentServerAutoConnectState = MutableStateFlow(false)
    val currentServerAutoConnectState: StateFlow<Boolean> = _currentServerAutoConnectState

    private val _currentCollapseState = MutableStateFlow(false)
    val currentCollapseState: StateFlow<Boolean> = _currentCollapseState

    /**
     * Holds lastRefreshServers in epoch milliseconds; 0 means no refresh has been recorded, as
     * checkLastTimeRefreshedServers treats it.
     */
    private val _currentRefreshServersTime = MutableStateFlow(0L)
    val currentRefreshServersTime = _currentRefreshServersTime.asStateFlow()

    /**
     * Empty until checkLastTimeRefreshedServers or the fetch's page-progress callback writes a
     * localized message.
     */
    private val _refreshServersState = MutableStateFlow("")
    val refreshServersState: StateFlow<String> = _refreshServersState

    /**
     * True from the moment a fetch is kicked off until it completes (success or
     * failure).
     */
    private val _isServersLoading = MutableStateFlow(false)
    val isServersLoading = _isServersLoading.asStateFlow()

    /**
     * One-shot error from the fetch, emitted without replay.
     */
    private val _serverFetchError = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val serverFetchError = _serverFetchError.asSharedFlow()

    /**
     * The two collectors are launched before the reads. The rest matches refreshAll, and
     * fetchAllServers and fetchAutoConnectServer finish later in their own coroutines.
     */
    init {
        initCollect()
        watchRefresh()
        refreshConnectionTypeState()
        refreshDnsState()
        refreshAuthState()
        refreshEncoding()
        refreshObfuscateStatus()
        refreshIpv6()
        refreshBasic()
        refreshAllowLocalNetwork()
        checkLastTimeRefreshedServers()
        refreshAutoConnectState()
        refreshServerAutoConnect()
        refreshCollapseState()
        fetchAllServers()
        fetchAutoConnectServer()
        refreshServerTime()
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkLastTimeRefreshedServers() {
        // Within a minute of the last refresh, that refresh cannot also be over 24 hours old, so
        // this branch always formats as HH:mm. For example, a refresh 30 seconds ago shows only
        // the time.
        if (mSettings.getServers().lastRefreshServers + 60 * 1000 > System.currentTimeMillis()) {
            val dateFormat =
                if (System.currentTimeMillis() - 24 * 60 * 60 * 1000 > mSettings.getServers().lastRefreshServers) SimpleDateFormat("dd/MM/yyyy HH:mm") else SimpleDateFormat(
                    "HH:mm"
                )
            val date = dateFormat.format(Date(mSettings.getServers().lastRefreshServers))
            _refreshServersState.value = applicationContext.getString(R.string.loading_servers, date)
            return
        }
        // Outside the one-minute window, a refresh older than 24 hours gets a full date, such as
        // one 25 hours ago shown as dd/MM/yyyy HH:mm, while one 2 hours ago shows only HH:mm.
        val dateFormat =
            if (System.currentTimeMillis() - 24 * 60 * 60 * 1000 > mSettings.getServers().lastRefreshServers) SimpleDateFormat("dd/MM/yyyy HH:mm") else SimpleDateFormat(
                "HH:mm"
            )
        val date = dateFormat.format(Date(mSettings.getServers().lastRefreshServers))
        // A stored 0 means no refresh has happened yet, so the first-time message replaces the
        // formatted date.
        if (mSettings.getServers().lastRefreshServers == 0L) {
            _refreshServersState.value = applicationContext.getString(R.string.loading_servers_first_time)
            return
        }
        _refreshServersState.value = applicationContext.getString(R.string.loading_servers, date)
    }

    /**
     * Clears the four shared flags but leaves awgVersion untouched, so the protocol being loaded
     * starts from a blank slate before its saved flags are copied in.
     */
    private fun disableAllObf() {
        obfuscation.chameleon = false
        obfuscation.tls = false
        obfuscation.tlsV2 = false
        obfuscation.wsNew = false
    }

    /**
     * The filter is built from the protocol and flags at launch time, and the grouped list arrives
     * asynchronously.
     */
    private fun fetchAllServers() = viewModelScope.launch {
        _allServers.value = newServersManager.getServersGroupByCountry(serverListFilter())
    }

    /**
     * Keeps the stored autorun server only if it still exists and matches the current filter.
     * Otherwise it falls back to the priority server and persists that server's id. If no priority
     * server exists, both the flow and the stored id are left unchanged. A stored id of 0 goes
     * straight to the fallback.
     */
    private fun fetchAutoConnectServer() = viewModelScope.launch {
        val storedId = mSettings.getServers().selectedAutorunServerId
        if (storedId != 0L) {
            val retained = newServersManager.getServerById(storedId)
            if (retained != null && ServerCountryGrouping.matches(retained, serverListFilter())) {
                _currentAutoConnectServer.value = retained
                return@launch
            }
            if (retained != null) {
                NewLogHandler.write(
                    "VpnSettingsViewModel: autorun server ${retained.idConfig} does not " +
                        "support the selected protocol, picking another",
                )
            }
        }
        val server = newServersManager.getPriorityServerFromGroup(serverListFilter())
            ?: return@launch

        mSettings.getServers().selectedAutorunServerId = server.idConfig
        _currentAutoConnectServer.value = server
    }

    /**
     * Collects for the ViewModel's whole lifetime and is cancelled with viewModelScope.
     */
    private fun initCollect() = viewModelScope.launch {
        vpnClient.stateFlow.collect {
            _currentVpnState.value = it
        }
    }

    /**
     * Reached from the fetch's completion callback and from watchRefresh on Success. It clears the
     * loading flag first, then reloads all settings, the refresh message and the timestamp.
     */
    private fun onServersRefreshed() {
        _isServersLoading.value = false
        refreshAll()
        checkLastTimeRefreshedServers()
        refreshServerTime()
    }

    private fun refreshAllowLocalNetwork() {
        _currentAllowLocalNetworkState.value = mSettings.getRouting().allowLocalNetwork
    }

    private fun refreshAuthState() {
        _currentAuthorizationState.value = mSettings.getAccess().hasAccess
    }

    private fun refreshAutoConnectState() {
        _currentAutoConnectState.value = mSettings.getAutoConnect().autoConnect
    }

    private fun refreshBasic() {
        _currentBasicState.value = mSettings.getLifecycle().factory
    }

    private fun refreshCollapseState() {
        _currentCollapseState.value = mSettings.getUi().collapseAfterConnection
    }

    /**
     * Any IKEv2 replacement is written first so the lookup below resolves the replaced id. The
     * flow becomes null when no stored model has that id.
     */
    private fun refreshConnectionTypeState() {
        // Persist the replacement protocol, if any, before resolving the model below.
        Ikev2Availability.replacementFor(mSettings)?.let {
            mSettings.getObfuscation().connectionType = it
        }
        _currentConnectionType.value =
            mSettingsDatabaseManager.getConnectionTypes().firstOrNull { it.id == mSettings.getObfuscation().connectionType }
    }

    private fun refreshDnsState() {
        _currentDns.value = mSettings.getRouting().serverDns
    }

    private fun refreshEncoding() {
        _currentEncryption.value =
            mSettingsDatabaseManager.getConnectionEncodings().firstOrNull { it.id == mSettings.getProtocol().encoding }
    }

    private fun refreshIpv6() {
        _currentIpv6State.value = mSettings.getRouting().blockIpv6
    }

    /**
     * StateFlow skips a value equal to the current one. Assigning null first means the new state
     * is never equal to the current value, so it is not discarded by that check.
     */
    private fun refreshObfuscateStatus() {
        val state = ObfuscateStatus(
            obfuscation.chameleon,
            obfuscation.tls,
            obfuscation.tlsV2,
            obfuscation.wsNew,
            obfuscation.awgVersion,
        )
        _currentObfuscateState.value = null
        _currentObfuscateState.value = state
    }

    private fun refreshServerAutoConnect() {
        _currentServerAutoConnectState.value = mSettings.getAutoConnect().chooseServerAutoConnect
    }

    private fun refreshServerTime() {
        _currentRefreshServersTime.value = mSettings.getServers().lastRefreshServers
    }

    /**
     * The pager counters return to their defaults of 1, 1, 0 and 4 through reinitPagerValues
     * before every fetch started by onUpdateServers.
     */
    private var maxPages = 1
    private var currentPage = 1
    private var successfulPages = 0
    private var currentPerPage = 4
    private fun reinitPagerValues() {
        maxPages = 1
        currentPage = 1
        successfulPages = 0
        currentPerPage = 4
    }

    /**
     * Must run while connectionType still names the outgoing protocol. Type 1 saves into the Tcp
     * slots, type 2 into the Udp slots and type 4 only the AWG version; any other type saves
     * nothing. wsNewTcp is written only when WS is available.
     */
    private fun saveCurrentObfuscationTypes() {
        when (mSettings.getObfuscation().connectionType) {
            1 -> {
                obfuscation.chameleonTcp = obfuscation.chameleon
                obfuscation.tlsTcp = obfuscation.tls
                obfuscation.tlsV2Tcp = obfuscation.tlsV2
                if (ObfuscationPolicy.isWsAvailable(mSettings)) obfuscation.wsNewTcp = obfuscation.wsNew
            }

            2 -> {
                obfuscation.chameleonUdp = obfuscation.chameleon
                obfuscation.tlsUdp = obfuscation.tls
                obfuscation.tlsV2Udp = obfuscation.tlsV2
            }

            4 -> {
                obfuscation.awgVersionPrev = obfuscation.awgVersion
            }

            else -> {}
        }
    }

    private fun serverListFilter(): ServerListFilter =
        ServerListFilter.current(
            mSettings.getObfuscation().connectionType,
            obfuscation.chameleon,
            obfuscation.tls,
            obfuscation.tlsV2,
            obfuscation.wsNew,
        )

    /**
     * Updates are ignored unless this ViewModel raised the loading flag. On Error it clears the
     * flag, refreshes the timestamp and emits the throwable once. Other states change nothing.
     */
    private fun watchRefresh() {
        viewModelScope.launch {
            serversRepository.state.collect { progress ->
                if (!_isServersLoading.value) return@collect
                when (progress) {
                    is LoadState.Error -> {
                        _isServersLoading.value = false
                        refreshServerTime()
                        _serverFetchError.tryEmit(progress.throwable)
                    }

                    is LoadState.Success -> onServersRefreshed()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Stops the repository fetch and re-reads every setting.
     */
    fun cancelRefresh() {
        serversRepository.cancelFetch()
        refreshAll()
    }

    /**
     * Chooses from the displayed connection type rather than from Settings, so it depends on
     * refreshConnectionTypeState having run. A null or unlisted id falls back to the generic list.
     */
    fun fetchObfuscateTypes(): List<ObfuscateTypeModel> {
        return when (_currentConnectionType.value?.id) {
            4 -> mSettingsDatabaseManager.wireGuardObfuscateTypes
            3 -> mSettingsDatabaseManager.ikevObfuscateTypes
            1 -> mSettingsDatabaseManager.newWsObfuscateTypes
            2 -> mSettingsDatabaseManager.newUdpObfuscateTypes
            5 -> mSettingsDatabaseManager.xRayObfuscateTypes
            else -> mSettingsDatabaseManager.obfuscateTypes
        }
    }

    /**
     * Removes id 3 when IKEv2 is not offered and id 5 when Xray is unsupported. For example, if
     * the stored ids are 1 to 5 and neither is allowed, the result is 1, 2 and 4.
     */
    fun getConnectionTypes(): List<ConnectionTypeModel> {
        var types = mSettingsDatabaseManager.getConnectionTypes()
        if (!Ikev2Availability.isOffered(mSettings)) {
            types = types.filterNot { it.id == 3 }
        }
        // Offer the Xray protocol only on devices marked as supporting it.
        if (!mSettings.getConfigCache().xrayDeviceSupported) {
            types = types.filterNot { it.id == 5 }
        }
        return types
    }

    fun getEncryptionTypes(): List<ConnectionEncodingModel> {
        return mSettingsDatabaseManager.getConnectionEncodings()
    }

    fun getInfoState(): String {
        return mSettings.infoState
    }

    fun getIsRiveEnabled(): Boolean {
        return mSettings.getUi().riveAvailable
    }

    /**
     * Returns the raw epoch-millisecond value; 0 means no refresh has been recorded.
     */
    fun getLastUpdatedTime(): Long {
        return mSettings.getServers().lastRefreshServers
    }

    /**
     * Persists the chosen autorun server and resolves it again.
     */
    fun onSelectAutoConnectServer(item: NewConfigurationServersEntity) {
        // The id is stored first, and fetchAutoConnectServer then re-validates it. If the chosen
        // server fails the current filter, it is replaced by the priority server and the stored id
        // is overwritten.
        viewModelScope.launch {
            mSettings.getServers().selectedAutorunServerId = item.idConfig
            fetchAutoConnectServer()
        }
    }

    /**
     * Without access the request returns immediately and the loading flag stays false.
     */
    fun onUpdateServers() {
        if (!mSettings.getAccess().hasAccess) {
            return
        }

        reinitPagerValues()
        // The flag has to be up before startFetch because watchRefresh ignores every state that
        // arrives while it is false.
        _isServersLoading.value = true  // mark loading before the fetch starts
        // The last callback reports progress as page and total, shown through the updating_servers
        // string, such as page 2 of 4.
        serversRepository.startFetch(
            mSettings.getAccess().accountKey,
            "fromAdditionalSettings",
            { onServersRefreshed() },
            { page, total ->
                _refreshServersState.value = applicationContext.getString(R.string.updating_servers, page, total)
            },
        )
    }

    /**
     * Re-reads every value in the same order as init, without starting the collectors again.
     */
    fun refreshAll() {
        refreshConnectionTypeState()
        refreshDnsState()
        refreshAuthState()
        refreshEncoding()
        refreshObfuscateStatus()
        refreshIpv6()
        refreshBasic()
        refreshAllowLocalNetwork()
        checkLastTimeRefreshedServers()
        refreshAutoConnectState()
        refreshServerAutoConnect()
        refreshCollapseState()
        fetchAllServers()
        fetchAutoConnectServer()
        refreshServerTime()
    }

    /**
     * Settings and the flow are updated at once, while the datastore write finishes later in its
     * own coroutine.
     */
    fun updateAllowLocalNetwork(enabled: Boolean) {
        mSettings.getRouting().allowLocalNetwork = enabled
        // Mirror the value to the native datastore.
        viewModelScope.launch { VpnCharonDatastore(applicationContext).setAllowLocalNetwork(enabled) }
        refreshAllowLocalNetwork()
    }

    /**
     * Automatic connection and automatic server choice exclude each other. Enabling this one calls
     * updateServerAutoConnect(false), which does not call back because it only turns this setting
     * off when passed true.
     */
    fun updateAutoConnectState(enabled: Boolean) {
        mSettings.getAutoConnect().autoConnect = enabled
        if (enabled) {
            updateServerAutoConnect(false)
        }
        refreshAutoConnectState()
    }

    fun updateBasic(enabled: Boolean) {
        mSettings.getLifecycle().factory = enabled
        refreshBasic()
    }

    fun updateCollapseState(enabled: Boolean) {
        mSettings.getUi().collapseAfterConnection = enabled
        refreshCollapseState()
    }

    /**
     * Saving comes first, while the stored type still names the old protocol. The target's saved
     * flags are loaded next, then the type is stored, enforced and re-read. For type 4 only the
     * AWG version is restored, and types 3 and 5 restore nothing.
     */
    fun updateConnectionType(type: Int) {
        viewModelScope.launch {
            saveCurrentObfuscationTypes()
            mSettings.getProtocol().lastSettingChangeDate = System.currentTimeMillis()
            when (type) {
                1 -> {
                    // When WS is not available, wsNew stays false after this reset because the
                    // copy below is skipped.
                    disableAllObf()
                    if (ObfuscationPolicy.isWsAvailable(mSettings)) {
                        obfuscation.wsNew = obfuscation.wsNewTcp
                    }
                    obfuscation.tls = obfuscation.tlsTcp
                    obfuscation.tlsV2 = obfuscation.tlsV2Tcp
                    obfuscation.chameleon = obfuscation.chameleonTcp
                }

                2 -> {
                    disableAllObf()
                    obfuscation.tls = obfuscation.tlsUdp
                    obfuscation.tlsV2 = obfuscation.tlsV2Udp
                    obfuscation.chameleon = obfuscation.chameleonUdp
                }

                4 -> {
                    obfuscation.awgVersion = obfuscation.awgVersionPrev
                }

                else -> {}
            }
            mSettings.getObfuscation().connectionType = type
            // Normalise the obfuscation settings against the protocol just selected.
            ObfuscationPolicy.enforce(mSettings, "VpnSettings: protocol switch", type)
            refreshConnectionTypeState()
            refreshObfuscateStatus()
        }
    }

    fun updateDns(dns: String) {
        mSettings.getRouting().serverDns = dns
        refreshDnsState()
    }

    fun updateEncoding(id: Int) {
        viewModelScope.launch {
            mSettings.getProtocol().encoding = id
            refreshEncoding()
        }
    }

    fun updateIpv6(enabled: Boolean) {
        mSettings.getRouting().blockIpv6 = enabled
        refreshIpv6()
    }

    /**
     * The change date is updated even when state is null. Only a non-null state writes flags, runs
     * the policy and refreshes the flow.
     */
    fun updateObfuscateStatus(state: ObfuscateStatus?) {
        viewModelScope.launch {
            mSettings.getProtocol().lastSettingChangeDate = System.currentTimeMillis()
            state?.let {
                obfuscation.chameleon = it.chameleon
                obfuscation.tls = it.tls1
                obfuscation.tlsV2 = it.tls2
                obfuscation.wsNew = it.ws
                obfuscation.awgVersion = it.awgVersion
                // Reconcile the obfuscation settings after the manual selection.
                ObfuscationPolicy.enforce(mSettings, "VpnSettings: obfuscation dialog")
                refreshObfuscateStatus()
            }
        }
    }

    /**
     * Enabling this turns off plain auto-connect through updateAutoConnectState(false), which
     * stops there because only a true argument disables the other setting.
     */
    fun updateServerAutoConnect(serverAutoConnect: Boolean) {
        mSettings.getAutoConnect().chooseServerAutoConnect = serverAutoConnect
        if (serverAutoConnect) {
            updateAutoConnectState(false)
        }
        refreshServerAutoConnect()
    }
}
