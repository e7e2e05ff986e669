package com.braralix.vpn.viewmodel.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.ReplaceIpRequest
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.RequestServer
import com.braralix.vpn.data.repository.RequestServersRepository
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase
import com.braralix.vpn.domain.certificates.CertificatesUseCase
import com.braralix.vpn.domain.connection.StatusLine
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.models.RequestServerModel
import com.braralix.vpn.settings.Settings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MainConnectionViewModel(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val requestServers: RequestServersRepository,
    private val newServersManager: NewServersManager,
    private val serversRepository: ServersRepository,
    private val certificates: CertificatesUseCase,
    private val retryBillingQueue: RetryBillingQueueUseCase,
    private val replaceIpRequest: ReplaceIpRequest,
) : ViewModel() {

    /**
     * StateFlow drops a value equal to the current one, so an event stays set until clearEvents
     * resets it to NONE; the same event cannot fire twice in a row without that reset.
     */
    private val _events = MutableStateFlow(MainActivityModel.Event.NONE)

    private val _vpnLaunchError = MutableStateFlow<String?>(null)

    private val _favoriteServers = MutableStateFlow<List<NewConfigurationServersEntity>>(emptyList())

    private val _serverList = MutableStateFlow<List<NewServersGroupByCountry>>(emptyList())

    private val _optimalState = MutableStateFlow(false)

    private val _isAuthorized = MutableStateFlow(false)

    private val _addedTempServer = MutableStateFlow<NewServersGroupByCountry?>(null)

    /**
     * Holds the last WireGuard response until clearWgErrorState puts it back to None.
     */
    private val _wgResponseEvent =
        MutableStateFlow<MainActivityModel.WireGuardResponse>(MainActivityModel.WireGuardResponse.None)

    fun clearVpnLaunchError() {
        _vpnLaunchError.value = null
    }

    @Suppress("unused")
    fun checkEnabledStatus(statusCode: Long): Boolean {
        return newServersManager.isEnabledStatus(statusCode)
    }

    fun cancelReplaceIp() {
        replaceIpRequest.cancel()
    }

    fun cancelRefreshServers() {
        serversRepository.cancelFetch()
    }

    fun checkAndRefreshMissingCertsBackground() {
        viewModelScope.launch(Dispatchers.IO) { certificates.refreshMissing() }
    }

    fun doReplacement(serverId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            runReplacement(serverId)
        }
    }

    fun clearEvents() {
        _events.value = MainActivityModel.Event.NONE
    }

    fun clearAuthCode() {
        getAccount(mSettings).codeFromQr = ""
    }

    fun checkIsListNotFull(): Boolean {
        return getServers(mSettings).serversNotFull
    }

    fun checkAccess(internet: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _isAuthorized.value = getAccess(mSettings).hasAccess
            getSession(mSettings).internet = internet
            // A user with access never keeps the test tariff flag enabled.
            if (getAccess(mSettings).hasAccess) {
                getAccount(mSettings).testTariffEnabled = false
            }
            // Built after the internet flag and tariff flag are written, so the status line
            // reflects both.
            setInfoState(StatusLine.build(applicationContext, mSettings))
        }
    }

    /**
     * Retries the billing queue; when the retry needs an authorization code,
     * the UI is asked to open the code-entry screen.
     */
    fun checkAndRetryBillingQueue() {
        viewModelScope.launch {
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
        getServers(mSettings).autoSelectServer = true
        // Read back from settings so the UI state mirrors what was stored.
        _optimalState.value = getServers(mSettings).autoSelectServer
        onStartConnection()
    }

    fun clearWgErrorState() {
        _wgResponseEvent.value = MainActivityModel.WireGuardResponse.None
    }

    fun connectViaOpenVpnUdp() {
        // Written before onActionClicked so the launch uses the new connection type.
        getObfuscation(mSettings).connectionType = 2
        onActionClicked(false)
    }

    fun changeToOpenVpnAndLaunch() {
        addLog("MainConnectionViewModel: changing to openVpnAndLaunch")
        getObfuscation(mSettings).connectionType = 2
        // checkAccess only launches its work, which may still be running when onActionClicked
        // starts.
        checkAccess(true)
        onActionClicked(false)
    }

    fun connectViaWireguard() {
        getObfuscation(mSettings).connectionType = 4
        onActionClicked(false)
    }

    fun clearTemp() {
        _addedTempServer.value = null
    }

    // update main servers list
    fun fetchServerList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Temp entries for requested countries are appended to this copy, not to the manager's
            // result.
            val fetchedServers = newServersManager.getServersGroupByCountry(serverListFilter()).toMutableList()
            val gson = Gson()
            val serversJson = getServers(mSettings).jsonRequestServers
            val requestServers: List<RequestServerModel>? = try {
                // An empty stored string yields no request servers and skips the merge.
                if (serversJson.isNotEmpty()) {
                    val arr: Array<RequestServerModel> = gson.fromJson(serversJson, Array<RequestServerModel>::class.java)
                    arr.toList()
                } else {
                    null
                }
            } catch (e: Exception) {
                // Malformed JSON is logged and treated as no request servers, so the fetched list
                // is still published.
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
                    // Only codes absent from the fetched list get a temp entry; present ones keep
                    // the real entry.
                    if (!isServerView) {
                        addLog("MainConnectionViewModel: request server is not present, adding: ${requestServer.nameEn}")
                        fetchedServers.add(getTempServersEntity(requestServer))
                    }
                }
            }
            // Published after the merge so observers never see the list without its temp entries.
            _serverList.value = fetchedServers
            checkIfServerWasAdded()
        }
    }

    fun addRequestServer(item: NewServersGroupByCountry) {
        viewModelScope.launch(Dispatchers.IO) {
            addLog("MainConnectionViewModel: Added request server: ${item.countryCode}")
            // Only the country code is stored for the request.
            val requestServer = RequestServer(item.countryCode)
            requestServers.add(requestServer)
        }
    }

    // update featured servers
    private fun updateFeaturedServers() {
        viewModelScope.launch(Dispatchers.IO) {
            addLog("MainConnectionViewModel: updated Featured Servers")
            val updatedServers = newServersManager.fetchFeaturedServers()
            // An empty result replaces the previous favorites instead of keeping stale ones.
            if (updatedServers.isEmpty()) {
                Timber.i("favoriteServers is empty")
                _favoriteServers.value = emptyList()
            } else {
                Timber.i("favoriteServers not empty")
                _favoriteServers.value = updatedServers
            }
        }
    }
}
