package com.braralix.vpn.viewmodel.main

import android.app.ActivityManager
import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.db.entities.NewPrivateIpsEntity
import com.braralix.vpn.data.repository.QuickLinksRepository
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.connection.ConnectionSessionLog
import com.braralix.vpn.domain.servers.CountryName
import com.braralix.vpn.domain.servers.IpModel
import com.braralix.vpn.domain.servers.ServerIpList
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.models.RequestServerModel
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.DebounceKey
import com.braralix.vpn.utils.common.Debouncer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MainConnectionViewModel @Inject constructor(
    private val newServersManager: NewServersManager,
    @ApplicationContext private val applicationContext: Context,
    private val mSettings: Settings,
    private val connectionManager: VpnConnectionManager,
    private val vpnClient: VpnClient,
    private val quickLinksRepository: QuickLinksRepository,
    private val sessionLog: ConnectionSessionLog,
    private val debouncer: Debouncer
) : ViewModel() {
    private val _publicIps = MutableStateFlow<List<NewIpAddressEntity>>(emptyList())

    private val _privateIps = MutableStateFlow<List<IpModel>>(emptyList())
    val privateIps: StateFlow<List<IpModel>> = _privateIps

    private var autoConnectJob: Job? = null

    internal fun describeMemory(): String {
        val info = ActivityManager.MemoryInfo()
        val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(info)
        // Dividing by 1024 * 1024 turns bytes into whole megabytes and drops the remainder, so
        // 3,221,749,760 bytes is reported as 3072MB.
        val availMb = info.availMem / (1024 * 1024)
        val totalMb = info.totalMem / (1024 * 1024)
        return "RAM: ${availMb}MB free / ${totalMb}MB total, lowMemory=${info.lowMemory}"
    }

    private fun disableAutoSelect() {
        getServers(mSettings).autoSelectServer = false
    }

    fun disconnectFromVpn(reason: String = "userAction") {
        viewModelScope.launch(Dispatchers.IO) {
            // The reason is recorded first so every later entry in this disconnect is logged under
            // it.
            sessionLog.setReason(reason)
            addLog("MainConnectionViewModel: Disconnect from vpn")
            Timber.i("disconnectFromVpn")
            newServersManager.finishTest()
            // Pending auto-connect work is cancelled before the tunnel is closed, so it cannot
            // bring the connection back up after the user disconnects.
            autoConnectJob?.cancel()
            connectionManager.cancelAutoConnect("user disconnected")
            mSettings.setIntState("connected_vpn_type", 0)

            // Only RemoteException is caught here. Any other exception from disconnect or
            // handleState ends the coroutine.
            try {
                vpnClient.disconnect()
                // The state is read right after disconnect returns and may still show the
                // connection as it was before.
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
            // Public addresses are limited to the active server, while the private list is loaded
            // without any server filter.
            val activeServerId = newServersManager.activeServerId()
            val publicIpsFromDb: List<NewIpAddressEntity> = newServersManager.getIpsById(activeServerId)
            val publicIpsFromDbList: List<String> = publicIpsFromDb.map { it.ipAddress }

            val combinedList: List<IpModel> =
                ServerIpList.build(privateIpsFromDbList, publicIpsFromDbList)

            // StateFlow skips a value equal to the current one, so clearing first makes the
            // combined list a new value even when it matches the previous one.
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
        viewModelScope.launch {
            // This collect keeps running until viewModelScope is cancelled, and every emission
            // rebuilds the whole quick-link list.
            quickLinksRepository.observeAll().collect { items ->
                addLog("MainConnectionViewModel: QuickLink: с сервера пришли ссылки для быстрого доступа")
                // Disabled links are dropped, and the rest keep the order given by their order
                // field.
                val enabledItems =
                    items
                        .filter { it.isEnabled }
                        .sortedBy { it.order }
                        .map { model ->
                            val country = findServerName(model.country)
                            QuickLink(
                                name = model.name,
                                country = country ?: model.country,
                                link = model.link
                            )
                        }
                enabledItems.forEach { quickLink ->
                    addLog("MainConnectionViewModel: Loaded quick link ${quickLink.name} ${quickLink.country}")
                }
                // Each emission replaces the stored quick links completely, and an empty emission
                // clears them.
                mSettings.quickLinks.set(enabledItems)
            }
        }
    }

    private suspend fun findServerName(countryCode: String): String? {
        // The server list is loaded again for every quick link in an emission.
        val servers = newServersManager.getListServers()
        return CountryName.fromServers(servers, countryCode)
    }

    internal fun getIpAddress(onResult: (success: Boolean, isp: String, host: String) -> Unit) {
        // Repeated network changes within two seconds lead to a single lookup
        debouncer.debounce(
            DebounceKey.GeoIpNetworkRecheck,
            {
                // Only the last call within two seconds reaches this block, so one log entry
                // stands for a burst of network changes.
                viewModelScope.launch(Dispatchers.IO) {
                    addLog("MainConnectionViewModel: GeoIpNetworkRecheck: network change recorded before geolocation request")
                }
            },
            2L,
            TimeUnit.SECONDS
        )
    }

    // Placeholder server group for the requested country
    private fun getTempServersEntity(requestServerModel: RequestServerModel): NewServersGroupByCountry {
        val serversEntity = NewServersGroupByCountry(
            name = requestServerModel.code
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
        serversEntity.isEnabledServers.set(true)
        serversEntity.isPremiumServers.set(false)
        // The group is flagged as temporary, enabled and not premium, so it can be told apart from
        // groups loaded from the server list.
        serversEntity.isServerTemp.set(true)
        serversEntity.servers = servers
        return serversEntity
    }

}
