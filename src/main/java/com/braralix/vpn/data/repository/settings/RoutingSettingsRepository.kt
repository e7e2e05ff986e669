/*
 * Keeps the tunnel routing settings in a PreferenceStore and converts between stored strings and
 * typed values. Lists and the proxy settings are stored as Gson JSON strings. When read, an empty
 * string gives the default, and unreadable JSON gives the default after being logged through
 * NewLogHandler. allowedApps adds BypassApps.PACKAGES to the stored list on every read, while its
 * setter stores the given list as it is. blockIpv6 is held as a string and parsed on each read,
 * and the proxy address is a constant that is never stored.
 */
package com.braralix.vpn.data.repository.settings

import javax.inject.Inject
import javax.inject.Singleton

import com.braralix.vpn.domain.connection.BypassApps
import com.braralix.vpn.domain.splittunnel.SiteSplitMode
import com.braralix.vpn.domain.splittunnel.SiteSplitSettings
import com.braralix.vpn.models.ProxySettingsModel
import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * Everything that decides what goes through the tunnel and where:
 * per-app and per-site split tunnelling, local-network access, IPv6
 * blocking, routes, DNS, the proxy settings and the bypass list.
 */
@Singleton
class RoutingSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {
    /**
     * Wraps the Settings in a new PreferenceStore; getRouting uses this constructor.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var allowedApps: List<String>
        get() {
            // The parsed list is copied into a mutable list so that bypass packages can be
            // appended to it.
            val packages = readJsonList(AllowedApps).toMutableList()
            // Appends each bypass package that is missing and keeps the stored order. For example,
            // stored ["a"] with packages ["b","a"] gives ["a","b"].
            for (pkg in BypassApps.PACKAGES) {
                if (!packages.contains(pkg))
                    packages.add(pkg)
            }
            return packages
        }
        set(value) {
            // Stores the list exactly as given, so passing back the getter's result also stores
            // the merged bypass packages.
            store[AllowedApps] = Gson().toJson(value)
        }
    var allAppsThroughVpn: Boolean
        get() = store[AllAppsThroughVpn]
        set(value) {
            store[AllAppsThroughVpn] = value
        }
    var splitEnabled: Boolean
        get() = store[SplitEnabled]
        set(value) {
            store[SplitEnabled] = value
        }
    var bypassAppsRemote: String
        get() = store[BypassAppsRemote]
        set(value) {
            store[BypassAppsRemote] = value
        }

    /**
     * The three keys are read separately. The site list goes through readJsonList, so a missing or
     * broken list becomes empty.
     */
    var siteSplit: SiteSplitSettings
        get() = SiteSplitSettings(
            store[SiteSplitEnabled],
            SiteSplitMode.of(store[SiteSplitModeKey]),
            readJsonList(SiteSplitSites),
        )
        set(value) {
            // Writes the three keys one after another, and the mode goes in as its stored string.
            store[SiteSplitEnabled] = value.isEnabled
            store[SiteSplitModeKey] = value.mode.stored
            store[SiteSplitSites] = Gson().toJson(value.sites)
        }

    var allowLocalNetwork: Boolean
        get() = store[AllowLocalNetwork]
        set(value) {
            store[AllowLocalNetwork] = value
        }
    var blockIpv6: Boolean
        get() = store[BlockIpv6].toBoolean()
        set(value) {
            store[BlockIpv6] = value.toString()
        }
    var vpnRoutes: List<String>
        get() = readJsonList(VpnRoutes)
        set(value) {
            store[VpnRoutes] = Gson().toJson(value)
        }
    var serverDns: String
        get() = store[ServerDns]
        set(value) {
            store[ServerDns] = value
        }
    var vpnControlPoint: String
        get() = store[VpnControlPoint]
        set(value) {
            store[VpnControlPoint] = value
        }
    var proxySettings: ProxySettingsModel
        get() {
            val json = store[ProxySettings]
            // An empty string skips parsing and returns a default-constructed model.
            if (json.isEmpty()) return ProxySettingsModel()
            return try {
                // Gson returns null for the JSON literal null, and the elvis operator turns that
                // into the default. Only JsonSyntaxException is caught here.
                Gson().fromJson<ProxySettingsModel>(json, object : TypeToken<ProxySettingsModel>() {}.type)
                    ?: ProxySettingsModel()
            } catch (e: JsonSyntaxException) {
                NewLogHandler.write(
                    "PreferenceJson: '" + ProxySettings.name + "' is unreadable, falling back to the default: " +
                        JsonSyntaxException::class.java.simpleName + ": " + e.message
                )
                ProxySettingsModel()
            }
        }
        set(value) {
            store[ProxySettings] = Gson().toJson(value)
        }

    var xrayProxyPort: Int
        get() = store[XrayProxyPort]
        set(value) {
            store[XrayProxyPort] = value
        }

        /**
         * A fixed loopback address. It is not stored and is not part of ALL.
         */
        val xrayProxyAddress: String
        get() = XRAY_PROXY_ADDRESS

    /**
     * An empty or unreadable value is read as an empty list; an unreadable
     * one is logged.
     */
    private fun readJsonList(key: PreferenceKey<String>): List<String> {
        // The same empty and unreadable handling is used for allowedApps, the site list and
        // vpnRoutes.
        val json = store[key]
        if (json.isEmpty()) return emptyList()
        return try {
            // For example, ["a","b"] gives two entries, null gives an empty list, and a broken
            // value such as [ is logged and also gives an empty list.
            Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: JsonSyntaxException) {
            NewLogHandler.write(
                "PreferenceJson: '" + key.name + "' is unreadable, falling back to the default: " +
                    JsonSyntaxException::class.java.simpleName + ": " + e.message
            )
            emptyList()
        }
    }

    companion object {
        private const val XRAY_PROXY_ADDRESS = "127.0.0.1"

        val AllowedApps = PreferenceKey.string("allowedApps", "")
        val AllAppsThroughVpn = PreferenceKey.bool("allowedAppsDisallowed", true)
        val SplitEnabled = PreferenceKey.bool("PREF_IS_SPLIT_ENABLED", false)
        val BypassAppsRemote = PreferenceKey.string("bypass_apps_remote", "")
        val SiteSplitEnabled = PreferenceKey.bool("site_split_enabled", false)
        val SiteSplitModeKey = PreferenceKey.string("site_split_mode", "")
        val SiteSplitSites = PreferenceKey.string("site_split_sites", "")
        val AllowLocalNetwork = PreferenceKey.bool("pref_allow_local_network", true)
        /**
         * Stored as a string rather than a bool and parsed by blockIpv6.
         */
        val BlockIpv6 = PreferenceKey.string("pref_setting_block_ipv6", "true")
        val VpnRoutes = PreferenceKey.string("pref_vpn_routes", "")
        val ServerDns = PreferenceKey.string("pref_settings_server_dns", "1.1.1.1")
        val VpnControlPoint = PreferenceKey.string("pref_vpn_control_point", "10.117.0.1")
        val ProxySettings = PreferenceKey.string("pref_proxy_settings", "")

        val XrayProxyPort = PreferenceKey.int("xrayProxyPort", 1301)
        /**
         * Holds all 14 stored keys, including XrayProxyPort but not the constant address.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            AllowedApps,
            AllAppsThroughVpn,
            SplitEnabled,
            BypassAppsRemote,
            SiteSplitEnabled,
            SiteSplitModeKey,
            SiteSplitSites,
            AllowLocalNetwork,
            BlockIpv6,
            VpnRoutes,
            ServerDns,
            VpnControlPoint,
            ProxySettings,
            XrayProxyPort
        )
    }
}
