/*
 * Builds the logs screen's data: one read-only list flow per log channel, each holding a
 * configuration header followed by that channel's stored lines. On creation, a background
 * coroutine trims stored lines older than the retention window and then loads every channel once.
 * The header is rebuilt from the current settings and device fields on every load or read. The
 * selected tab index in currentState picks which channel getCurrentLogs reads and
 * onClearCurrentLogs wipes, so updateState must be called for a tab before those two act on it.
 */
package com.braralix.vpn.viewmodel.settings.logs

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.data.logs.LogChannel
import com.braralix.vpn.data.logs.LogFileStore
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.connection.BypassApps
import com.braralix.vpn.domain.connection.Ikev2Availability
import com.braralix.vpn.domain.connection.ObfuscationLabel
import com.braralix.vpn.domain.splittunnel.SiteSplitMode
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.buildVersionString
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LogsViewModel @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val obfuscation: ObfuscationSettingsRepository,
) : ViewModel() {

    /**
     * Holds the tab index; only 0 to 4 map to a channel in channelFor, and any other value leaves
     * getCurrentLogs empty and makes onClearCurrentLogs do nothing.
     */
    private val _currentState = MutableStateFlow(0)
    val currentState: StateFlow<Int> = _currentState
    /**
     * Each channel's flow stays empty until the init coroutine loads it, so collectors may first
     * see an empty list.
     */
    private val _openVpnLogs = MutableStateFlow<List<String>>(emptyList())
    val openVpnLogs: StateFlow<List<String>> = _openVpnLogs
    private val _ikevLogs = MutableStateFlow<List<String>>(emptyList())
    val ikevLogs: StateFlow<List<String>> = _ikevLogs
    private val _wireguardLogs = MutableStateFlow<List<String>>(emptyList())
    val wireGuardLogs: StateFlow<List<String>> = _wireguardLogs
    private val _appLogs = MutableStateFlow<List<String>>(emptyList())
    val appLogs: StateFlow<List<String>> = _appLogs
    private val _xrayLogs = MutableStateFlow<List<String>>(emptyList())
    val xrayLogs: StateFlow<List<String>> = _xrayLogs

    /**
     * Log files live under the app's private files directory, so the store reads and writes the
     * same place on every launch.
     */
    private val store = LogFileStore(applicationContext.filesDir)

    init {
        // Runs on the IO dispatcher because trimming and reading touch disk; trimming comes first
        // so lines removed by the cutoff are never loaded into a flow.
        viewModelScope.launch(Dispatchers.IO) {
            // Cutoff is now minus RETENTION_HOURS, for example a screen opened at 10:00 keeps only
            // lines from 10:00 the previous day onward.
            store.trimOlderThan(LocalDateTime.now().minus(RETENTION_HOURS, ChronoUnit.HOURS))
            // Loads each channel once; afterwards only onClearCurrentLogs changes a flow, so lines
            // written later appear only through getCurrentLogs.
            LogChannel.entries.forEach { collect(it) }
        }
    }

    /** Maps the screen tab index (0=App … 4=Xray) to a channel. */
    private fun channelFor(index: Int): LogChannel? = when (index) {
        0 -> LogChannel.APP
        1 -> LogChannel.OPENVPN
        2 -> LogChannel.IKEV2
        3 -> LogChannel.WIREGUARD
        4 -> LogChannel.XRAY
        else -> null
    }

    /**
     * Loads one channel's on-disk lines into its flow, behind the configuration header.
     */
    private fun collect(channel: LogChannel) {
        // The header is the list's first item and reflects the settings at load time, not later
        // changes.
        flowFor(channel).value = listOf(getCurrentSettingsAndDeviceInfo()) + store.read(channel)
    }

    /**
     * The when covers every LogChannel value with no else, so adding a channel fails to compile
     * until it gets a flow here.
     */
    private fun flowFor(channel: LogChannel): MutableStateFlow<List<String>> = when (channel) {
        LogChannel.APP -> _appLogs
        LogChannel.OPENVPN -> _openVpnLogs
        LogChannel.IKEV2 -> _ikevLogs
        LogChannel.WIREGUARD -> _wireguardLogs
        LogChannel.XRAY -> _xrayLogs
    }

    /**
     * Maps the stored connection-type code to a label, for example 4 gives "WireGuard" and 0 or 7
     * give "Unknown Connection Type".
     */
    private fun getCurrentConnectionType(): String {
        return when (mSettings.getObfuscation().connectionType) {
            1 -> "OpenVPN (TCP)"
            2 -> "OpenVPN (UDP)"
            3 -> "IKeV2"
            4 -> "WireGuard"
            5 -> "XRAY"
            6 -> "Auto"
            else -> "Unknown Connection Type"
        }
    }

    // ASCII-only form of the obfuscation label.
    private fun getCurrentObfuscationStatus(): String = ObfuscationLabel.ascii(
        ObfuscationLabel.partsFor(
            mSettings.getObfuscation().connectionType,
            obfuscation.chameleon,
            obfuscation.tls,
            obfuscation.tlsV2,
            obfuscation.wsNew,
            obfuscation.awgVersion,
        ),
    )

    /**
     * Reports the lifecycle factory flag: true prints "Enabled", false prints "Disabled".
     */
    private fun getDefaultStatus(): String {
        return when (mSettings.getLifecycle().factory) {
            true -> "Enabled"
            false -> "Disabled"
        }
    }

    /**
     * Codes 1 to 6 map to cipher names, for example 5 gives "AES-256-GCM"; any other code falls to
     * the else text.
     */
    private fun getEncryption(): String {
        return when (mSettings.getProtocol().encoding) {
            1 -> "Auto"
            2 -> "AES-256"
            3 -> "AES-128"
            4 -> "BF"
            5 -> "AES-256-GCM"
            6 -> "AES-128-GCM"
            else -> " Unknown Encryption"
        }
    }

    private fun getLastServerUpdate(): String {
        // Day-first pattern in the default locale and time zone, so the same timestamp prints
        // differently on devices in different zones.
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm")
        // The stored value is read as epoch milliseconds; 0 prints as 01/01/1970 00:00 only when
        // the device zone is UTC.
        return format.format(Date(mSettings.getServers().lastRefreshServers))
    }

    private fun proxyBlock(): String {
        val proxy = mSettings.getRouting().proxySettings
        return buildString {
            appendLine("[Proxy]")
            appendLine("Status: " + if (proxy.isEnabled) "Enabled" else "Disabled")
            // Type and server lines appear only when the proxy is enabled.
            if (proxy.isEnabled) {
                appendLine("Type: " + proxy.proxyType.orEmpty().ifEmpty { "Unknown" })
                val host = proxy.server.orEmpty().ifEmpty { "Not set" }
                val port = proxy.port.orEmpty()
                // An empty port still keeps the colon, for example a null server with port "1080"
                // prints "Server: Not set:1080".
                appendLine("Server: $host:$port")
            }
            appendLine()
        }
    }

    private fun regionBlock(): String {
        val firebase = mSettings.getApi().firebaseCountry
        val source = mSettings.getApi().regionSource
        // Only "probe" and "fallback" are recognised; any other source, including an empty one,
        // prints "Unknown".
        val fallback = when (source) {
            "probe" -> "No"
            "fallback" -> "Yes"
            else -> "Unknown"
        }
        return buildString {
            appendLine("[Region]")
            appendLine("Region: " + firebase.ifEmpty { "Not determined yet" })
            appendLine("Fallback: $fallback")
            appendLine()
        }
    }

    private fun splitTunnelingBlock(): String {
        val siteSplit = mSettings.getRouting().siteSplit
        // Passes the split flag, the allowed apps, and the inverse of allAppsThroughVpn, and gets
        // back a nullable app list plus a bypass flag.
        val (enabledApps, bypass) = BypassApps.effectiveProfile(
            mSettings.getRouting().splitEnabled,
            mSettings.getRouting().allowedApps,
            !mSettings.getRouting().allAppsThroughVpn,
        )
        return buildString {
            appendLine("[Split Tunneling]")
            appendLine("Status: " + if (siteSplit.isEnabled) "Enabled" else "Disabled")
            // Mode is printed even when site splitting is disabled, so it shows the stored choice
            // and not whether it is in effect.
            appendLine("Mode: " + when (siteSplit.mode) {
                SiteSplitMode.OnlySelected -> "Only selected sites use VPN"
                SiteSplitMode.AllExceptSelected -> "All sites except selected use VPN"
            })
            // An empty site list prints "None" instead of a blank.
            appendLine("Sites: " + (siteSplit.sites.takeIf { it.isNotEmpty() }?.joinToString(", ") ?: "None"))
            appendLine(
                "Apps: " + when {
                    // A null app list means app splitting is off; with 3 apps, bypass true prints
                    // "3 bypass VPN" and false prints "only 3 use VPN".
                    enabledApps == null -> "Disabled"
                    bypass -> "${enabledApps.size} bypass VPN"
                    else -> "only ${enabledApps.size} use VPN"
                }
            )
            appendLine()
        }
    }

    /** Logs for the visible tab, read from disk; the first item is the configuration header. */
    fun getCurrentLogs(): List<String> {
        // An index outside 0 to 4 returns an empty list without a header.
        val channel = channelFor(_currentState.value) ?: return emptyList()
        // Reads the disk on each call, so it can include lines written after the flow was last
        // loaded.
        return listOf(getCurrentSettingsAndDeviceInfo()) + store.read(channel)
    }

    /**
     * Builds the header shared by every channel; each section ends with a blank line, and the
     * region, split tunneling and proxy blocks follow the VPN settings in that order.
     */
    fun getCurrentSettingsAndDeviceInfo(): String {
        return buildString {
            appendLine("========= APP CONFIGURATION =========")
            appendLine()

            appendLine("[App]")
            appendLine("Name: samplevpn.example (Android)")
            appendLine("Version: ${buildVersionString(mSettings)} (Build 612)")
            appendLine()

            appendLine("[Device]")
            appendLine("Manufacturer: ${Build.MANUFACTURER}")
            appendLine("Model: ${Build.MODEL}")
            appendLine("Android: ${Build.VERSION.SDK_INT}")
            appendLine()

            appendLine("[User]")
            // Both a null and an empty account key print "Unauthorized".
            appendLine("Authorization Code: " + (mSettings.getAccess().accountKey?.ifEmpty { "Unauthorized" } ?: "Unauthorized"))
            appendLine()

            appendLine("[VPN Settings]")
            appendLine("Protocol: ${getCurrentConnectionType()}")
            appendLine("Obfuscation: ${getCurrentObfuscationStatus()}")
            appendLine("Encryption: ${getEncryption()}")
            appendLine("KillSwitch: Info unavailable")
            appendLine("DNS: ${mSettings.getRouting().serverDns}")
            appendLine("Last Server Update: ${getLastServerUpdate()}")
            appendLine("Default Settings: ${getDefaultStatus()}")
            appendLine("Auto Start: ${mSettings.getAutoConnect().autoConnect}")
            appendLine("Chosen AutoStart: ${mSettings.getAutoConnect().chooseServerAutoConnect}")
            appendLine("Optimal Server: ${mSettings.getServers().autoSelectServer}")
            appendLine()

            append(regionBlock())
            append(splitTunnelingBlock())
            append(proxyBlock())

            appendLine("==================================")
        }
    }

    fun getInfo(): String {
        // The ws value is forced to false when the connection type is 2, which the mapping above
        // labels OpenVPN (UDP).
        val ws = if (mSettings.getObfuscation().connectionType != 2) {
            obfuscation.wsNew
        } else {
            false
        }
        val model = Build.MODEL
        val man = Build.MANUFACTURER
        val type = mSettings.getObfuscation().connectionType
        val tls = obfuscation.tls
        val tls2 = obfuscation.tlsV2
        val chameleon = obfuscation.chameleon

        return "Current phone: 3.2.101; $model: $man" +
            "Current settings: connection type = $type, ws = $ws,  tls =  $tls,  tlsv2 =  $tls2,  chameleon = $chameleon "
    }

    fun isIkevVisible(): Boolean = Ikev2Availability.isOffered(mSettings)

    /** Wipes the visible channel's stored lines and resets its flow to the header. */
    fun onClearCurrentLogs() {
        // Does nothing when the tab index maps to no channel.
        val channel = channelFor(_currentState.value) ?: return
        // Removes the stored lines first, so the flow reset below matches what is on disk.
        store.clear(channel, "user")
        // Only this channel's flow is reset, and it keeps just a fresh header.
        flowFor(channel).value = listOf(getCurrentSettingsAndDeviceInfo())
    }

    /**
     * The value is stored without checks; the channel lookups decide what an out-of-range index
     * does.
     */
    fun updateState(screenState: Int) {
        _currentState.value = screenState
    }

    private companion object {
        const val RETENTION_HOURS = 24L
    }
}
