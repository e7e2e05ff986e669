package com.braralix.vpn.viewmodel.main

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.connection.ConnectionCounters
import com.braralix.vpn.connection.ReplaceIpRequest
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.connection.ObfuscationLabel
import com.braralix.vpn.domain.servers.IpModel
import com.braralix.vpn.gui.fragments.main.MainActivityLoadingState
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.models.VpnStatus
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.localized
import com.braralix.vpn.utils.common.buildVersionString
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class MainConnectionViewModel(
    val mSettings: Settings,
    val applicationContext: Context,
) : ViewModel() {
    private val obfuscation: ObfuscationSettingsRepository = mSettings.getObfuscation()
    private val vpnClient = VpnClient.shared()
    val events = MutableStateFlow<MainActivityModel.Event?>(null)
    val vpnLaunchError = MutableStateFlow<String?>(null)
    val favoriteServers = MutableStateFlow<List<NewConfigurationServersEntity>>(emptyList())
    val publicIps = MutableStateFlow<List<NewIpAddressEntity>>(emptyList())
    val privateIps = MutableStateFlow<List<IpModel>>(emptyList())
    val serverReplaceIp = MutableStateFlow("")
    val internet = MutableStateFlow(false)
    val synchronizationState = MutableStateFlow(false)
    val syncRetryAttempt = MutableStateFlow(0)
    val syncFailed = MutableStateFlow(false)
    /**
     * zip pairs emissions one to one, so the loader updates only after both flows have emitted
     * again, and StateFlow conflation can drop intermediate values. It shows only while syncing
     * and not failed. A timeout of 0 stops collection as soon as the last observer goes inactive.
     */
    val loaderEnabled = synchronizationState.zip(syncFailed) { syncing, failed ->
        syncing && !failed
    }.asLiveData(timeoutInMs = 0)
    val refreshState = MutableStateFlow<LoadState?>(null)
    val serverList = MutableStateFlow<List<NewServersGroupByCountry>>(listOf())
    val selectedServer = MutableStateFlow(NewConfigurationServersEntity())
    val tempServerName = MutableStateFlow("")
    val replaceServerState = MutableStateFlow(NewConfigurationServersEntity())
    val optimalServerState = MutableStateFlow(NewConfigurationServersEntity())
    val selectedOptimalServer =
        MutableStateFlow(NewConfigurationServersEntity(id = -1, server = ""))
    private val replaceIpRequest = ReplaceIpRequest(applicationContext)
    val currentRefreshServersTime = MutableStateFlow(-1L)
    val optimalState = MutableStateFlow(false)
    private val counters = ConnectionCounters()
    val fastLinkState = MutableStateFlow(false)
    val isAuthorized = MutableStateFlow(false)
    val currentInfoStatus = MutableStateFlow("")
    val currentIp = MutableStateFlow("...")
    val addedTempServer = MutableStateFlow(NewServersGroupByCountry())
    val serverSortState = MutableStateFlow(SortState.BY_COUNTRY)
    val uiVpnState = MutableStateFlow(VpnStatus.DISCONNECTED)
    val xrayOld = MutableStateFlow(false)
    val loadingState = MutableStateFlow(MainActivityLoadingState())
    val wgResponseEvent = MutableStateFlow<MainActivityModel.WireGuardResponse?>(null)
    val lastIpCheckState = MutableStateFlow(0L)
    val infoState = MutableStateFlow("")
    val quickLinks = MutableStateFlow<List<com.braralix.vpn.data.db.entities.QuickLink>>(
        listOf()
    )
    val isAutoConnectingMode = MutableStateFlow(false)
    fun getConnectionType() = mSettings.getObfuscation().connectionType
    /**
     * Connection types 1 to 5 get a protocol prefix plus a label for their camouflage options, 6
     * is the automatic choice, and any other value yields an empty string.
     */
    fun getInfoString() = when (val connectionType = mSettings.getObfuscation().connectionType) {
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
                connectionType = connectionType,
                camouflaged = obfuscation.chameleon,
                typeOver = obfuscation.tls,
                tlsV2 = obfuscation.tlsV2,
                wsNew = obfuscation.wsNew,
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

    fun getIsAccessSession() = mSettings.getAccess().hasAccess
    fun getIsNeedToCheckCode() = mSettings.getAccount().needToCheckCode
    fun getIsRiveEnabled() = mSettings.getUi().riveAvailable
    fun getLastRecyclerPosition() = mSettings.getUi().recyclerPosition
    fun getNewAuthCode() = mSettings.getAccount().codeFromQr
    fun getObfuscateStatus(): ObfuscateStatus = ObfuscateStatus(
        chameleon = obfuscation.chameleon,
        typeOver = obfuscation.tls,
        tlsV2 = obfuscation.tlsV2,
        wsNew = obfuscation.wsNew,
        awgVersion = mSettings.getObfuscation().awgVersion
    ).also {
        // Writes a log entry on every call, so frequent polling fills the log.
        addLog("MainConnectionViewModel: Fetching obfuscate status : $it")
    }

    fun getLoadingReplaceIp() = replaceIpRequest.loading
    fun getReferrer() = mSettings.getUi().urlTags

    fun getRxBytes() = counters.rxBytes
    fun getTimer() = counters.timer
    fun getTxBytes() = counters.txBytes
    fun initBind(activity: AppCompatActivity) {
        // Runs in viewModelScope, so the bind is cancelled if the view model is cleared first.
        viewModelScope.launch {
            addLog("MainConnectionViewModel:  init bind")
            // The callback receives this view model rather than the activity.
            vpnClient.bind(activity, InitBindCallback(this@MainConnectionViewModel))
            addLog("MainConnectionViewModel: init bind end")
        }
    }

    fun getVersion(): String = buildVersionString(mSettings)
    /**
     * True once the current time reaches the stored time, so a stored 0 or any past value always
     * gives true.
     */
    fun isNotificationTime() =
        System.currentTimeMillis() >= mSettings.getUi().notificationLaterTime

}
