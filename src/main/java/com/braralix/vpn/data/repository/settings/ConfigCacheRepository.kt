/*
 * Caches connection configs in settings. Configs handled by the wireguard methods are stored under
 * keys built at run time from a protocol-specific prefix plus a file name, so they go straight
 * through Settings rather than fixed PreferenceKeys. Each save also writes a timestamp under a
 * matching date prefix. The Xray values use typed keys through PreferenceStore, and ALL holds only
 * those three, never the run-time cache keys.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigCacheRepository @Inject constructor(
    private val settings: Settings,
    private val store: PreferenceStore,
) {

    constructor(settings: Settings) : this(settings, PreferenceStore(settings))

    // Key prefix of the cached config for the given protocol
    private fun prefixFor(protocol: Int): String = when (protocol) {
        // Protocol 2 maps to "PREF_CACHE_CONFIG_" and 3 maps to the AWG2 prefix; any other value,
        // including 0 or a negative, falls through to the AWG3 prefix.
        2 -> CACHE_CONFIG
        3 -> CACHE_CONFIG_AWG2
        else -> CACHE_CONFIG_AWG3
    }

    // Key prefix of the cache timestamp for the given protocol
    private fun datePrefixFor(protocol: Int): String = when (protocol) {
        // Uses the same protocol mapping as prefixFor, so each config key has a date key with the
        // same suffix.
        2 -> CACHE_CONFIG_DATE
        3 -> CACHE_CONFIG_AWG2_DATE
        else -> CACHE_CONFIG_AWG3_DATE
    }

    fun saveWireguardConfig(protocol: Int, fileName: String?, config: String?) {
        // A null file name becomes "", so for one protocol every null-named save shares the
        // bare-prefix key; for example, protocol 3 writes to "PREF_CACHE_CONFIG_AWG2_".
        val key = fileName ?: ""
        // A null config is stored as "", which wireguardConfig cannot tell apart from an entry
        // that was never saved.
        settings.setStringState(prefixFor(protocol) + key, config ?: "")
        settings.setLongStateFor(datePrefixFor(protocol) + key, System.currentTimeMillis())
    }

    /**
     * Rebuilds the same key that saveWireguardConfig wrote and returns "" when nothing is stored.
     */
    fun wireguardConfig(protocol: Int, fileName: String?): String =
        settings.getStringState(prefixFor(protocol) + (fileName ?: ""), "")

    var xrayConfig: String
        get() = store[XrayConfig]
        set(value) { store[XrayConfig] = value }

    var xrayUnavailableServers: String
        get() = store[XrayUnavailableServers]
        set(value) { store[XrayUnavailableServers] = value }

    var xrayDeviceSupported: Boolean
        get() = store[XrayDeviceSupported]
        set(value) { store[XrayDeviceSupported] = value }

    companion object {
        val XrayConfig: PreferenceKey.LargeStringKey = PreferenceKey.largeString("PREF_XRAY_CONFIG")
        val XrayUnavailableServers: PreferenceKey.StringKey = PreferenceKey.string("PREF_XRAY_UNAVAILABLE_SERVERS", "")
        /**
         * Reads as true until false is stored.
         */
        val XrayDeviceSupported: PreferenceKey.BoolKey = PreferenceKey.bool("PREF_XRAY_DEVICE_SUPPORTED", true)

        private const val CACHE_CONFIG = "PREF_CACHE_CONFIG_"
        private const val CACHE_CONFIG_AWG2 = "PREF_CACHE_CONFIG_AWG2_"
        private const val CACHE_CONFIG_AWG3 = "PREF_CACHE_CONFIG_AWG3_"
        private const val CACHE_CONFIG_DATE = "PREF_CACHE_CONFIG_DATE_"
        private const val CACHE_CONFIG_AWG2_DATE = "PREF_CACHE_CONFIG_AWG2_DATE_"
        private const val CACHE_CONFIG_AWG3_DATE = "PREF_CACHE_CONFIG_AWG3_DATE_"

        val ALL: List<PreferenceKey<*>> = listOf(
            XrayConfig, XrayUnavailableServers, XrayDeviceSupported,
        )
    }
}
