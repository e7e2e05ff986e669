package com.braralix.vpn.viewmodel.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.api.AppInnerAuthorization
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.RequestServersRepository
import com.braralix.vpn.data.repository.settings.servers
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.gui.fragments.main.MainActivityLoadingState
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.formatOptimalServerFailure
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MainConnectionViewModel @Inject constructor(
    internal val mSettings: Settings,
    private val requestServers: RequestServersRepository,
    internal val newServersManager: NewServersManager,
    private val appInnerAuthorization: AppInnerAuthorization,
    private val connectionManager: VpnConnectionManager
) : ViewModel() {

    private val _vpnLaunchError = MutableStateFlow<String?>(null)
    private val _serverList = MutableStateFlow<List<NewServersGroupByCountry>>(emptyList())
    private val _addedTempServer = MutableStateFlow<NewServersGroupByCountry?>(null)
    private val _loadingState = MutableStateFlow<MainActivityLoadingState>(MainActivityLoadingState.None)

    // Stores the optimal server as the next random server and notifies listeners.
    // Returns false if there is no optimal server or the lookup failed.
    private suspend fun assertNextOptimalServer(): Boolean {
        val tag = "MainConnectionViewModel"
        // Builds a cache/refresh snapshot for the failure log.
        suspend fun cacheContext(): String {
            // A failing size lookup is logged as -1 so that building this snapshot never throws
            // and hides the exception being reported.
            val cacheSize = runCatching { newServersManager.getServerSize() }.getOrDefault(-1)
            val lastRefreshMs = mSettings.servers.lastRefreshServers
            // Age is whole seconds and is -1 when no refresh time was ever stored; for example, a
            // refresh 90,500 ms ago gives 90.
            val ageSec = if (lastRefreshMs > 0) (System.currentTimeMillis() - lastRefreshMs) / 1000 else -1L
            return "cacheSize=$cacheSize lastRefreshAgeSec=$ageSec"
        }
        return try {
            val availableForRandom = newServersManager.selectOptimalServer()
            // A null result returns false and leaves the stored next random server id unchanged.
            if (availableForRandom == null) {
                addLog("$tag: no optimal server to assert yet — nothing cached")
                return false
            }
            // The id is stored before the event is posted, so listeners reacting to it can read
            // the new id.
            mSettings.servers.setNextRandomServerId(availableForRandom.idConfig)
            EventBus.getDefault().post(RefreshOptimalEvent())
            true
        } catch (exception: Exception) {
            // The cache snapshot is only built on this failure path, not on every call.
            addLog(formatOptimalServerFailure(tag, exception, cacheContext()))
            false
        }
    }

    // Shows requested servers that have appeared in the server list and drops their requests.
    private fun checkIfServerWasAdded() {
        viewModelScope.launch {
            addLog("MainConnectionViewModel: checking if requested server was added")
            val requestedServerGroups = requestServers.getAll()
            for (requestedServerGroup in requestedServerGroups) {
                // Temporary groups do not count as added, and only the first group with the
                // requested country code is matched.
                val addedServerGroup = _serverList.value.find {
                    it.countryCode == requestedServerGroup.serverCountry && !it.isServerTemp.value
                }
                if (addedServerGroup != null) {
                    addLog("MainConnectionViewModel: Requested server ${addedServerGroup.servers?.get(0)?.countryNameEn} added, showing dialog...")
                    // The request is dropped only when its group is not the one already being
                    // shown. If that group is already shown, the request stays stored.
                    if (_addedTempServer.value != addedServerGroup) {
                        requestServers.remove(requestedServerGroup)
                        _addedTempServer.value = addedServerGroup
                    }
                }
            }
        }
    }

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

    private fun connectToVpn(
        connectionType: Int,
        overrideChameleon: Boolean? = null,
        overrideTls: Boolean? = null,
        overrideTls2: Boolean? = null,
        overrideWs: Boolean? = null,
        overrideAwgVersion: Int? = null
    ) {
        // Runs on the IO dispatcher. The callbacks write only to StateFlows, which accept writes
        // from any thread.
        viewModelScope.launch(Dispatchers.IO) {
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

    private fun createRxAuthorize(username: String): Single<String> {
        // Each subscription starts a new authorize call. Because this is a Single, only the first
        // success or error it emits is delivered.
        return Single.create<String> { emitter ->
            appInnerAuthorization.authorize(
                username,
                object : AppInnerAuthorization.Callback {
                    override fun onSuccess(code: String) {
                        emitter.onSuccess(code)
                    }

                    override fun onError(throwable: Throwable?, code: String, desc: String?) {
                        // A non-null throwable takes precedence over desc, and code is not carried
                        // into the error.
                        var error: RuntimeException?
                        if (throwable != null) {
                            error = RuntimeException("throwable=$throwable")
                        } else {
                            error = RuntimeException(desc)
                        }
                        emitter.onError(error)
                    }

                    override fun onStart() {
                    }
                }
            )
        }.doOnSubscribe {
            addLog("MainConnectionViewModel: start inner authorize")
            newServersManager.clearPrivateIps()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
