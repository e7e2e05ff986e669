/*
 * Persists profile, server, WireGuard, OpenVPN and Xray settings in one private SharedPreferences
 * file, one key per value. Getters never return null: strings fall back to an empty string unless
 * a specific default is given, and booleans and the port have fixed defaults. Setters that accept
 * null store an empty string or false instead. Reading back after saving null therefore matches
 * the result when nothing was saved. Each setter performs its own separate edit, so a group of
 * related values is not written atomically.
 */
package com.braralix.pushconfig.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class VpnCharonDatastore(context: Context) {
    /**
     * Instances opened with the same name in one process share the same preferences object, so a
     * value written through one instance is seen by the others.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getAllowLocalNetwork(): Boolean {
        // Defaults to true, so local network access counts as allowed until it is explicitly
        // turned off.
        return prefs.getBoolean(KEY_ALLOW_LOCAL_NETWORK, true)
    }

    fun getAllowedApps(): String {
        // getString is declared nullable, so the elvis fallback keeps this and the other string
        // getters non-null.
        return prefs.getString(KEY_PROFILE_ALLOWED_APPS, "") ?: ""
    }

    fun getAllowedAppsDisallowed(): Boolean {
        return prefs.getBoolean(KEY_PROFILE_ALLOWED_APPS_DISALLOWED, false)
    }

    fun getIsSplitTunnelEnabled(): Boolean {
        return prefs.getBoolean(KEY_SPLIT_TUNNEL_KEY, false)
    }

    fun getLocalConfig(): String {
        return prefs.getString(KEY_LOCAL_WIRE_CONFIG, "") ?: ""
    }

    fun getOpenVpnConfig(): String {
        return prefs.getString(KEY_OPENVPN_CONFIG, "") ?: ""
    }

    fun getProfileKey(): String {
        return prefs.getString(KEY_PROFILE_KEY, "") ?: ""
    }

    fun getProfileName(): String {
        return prefs.getString(KEY_PROFILE_NAME, "") ?: ""
    }

    fun getProfilePassword(): String {
        return prefs.getString(KEY_PROFILE_PASSWORD, "") ?: ""
    }

    fun getProfileUserCertificate(): String {
        return prefs.getString(KEY_PROFILE_USER_CERTIFICATE, "") ?: ""
    }

    fun getServerIp(): String {
        return prefs.getString(KEY_SERVER_IP, "") ?: ""
    }

    fun getServerName(): String {
        return prefs.getString(KEY_SERVER_NAME, "") ?: ""
    }

    fun getServerRemoteId(): String {
        return prefs.getString(KEY_SERVER_REMOTE_ID, "") ?: ""
    }

    fun getWireGuardDns(): String {
        return prefs.getString(KEY_WIRE_GUARD_INTERFACE_DNS, "") ?: ""
    }

    fun getWireGuardInterfacePublicKey(): String {
        return prefs.getString(KEY_WIRE_GUARD_INTERFACE_PUBLIC_KEY, "") ?: ""
    }

    fun getWirePearList(): String {
        return prefs.getString(KEY_WIRE_GUARD_PEAR_LIST, "") ?: ""
    }

    fun getXrayConfig(): String {
        return prefs.getString(KEY_XRAY_CONFIG, "") ?: ""
    }

    fun getXrayLanIp(): String {
        return prefs.getString(KEY_XRAY_LAN_IP, "") ?: ""
    }

    fun getXrayProxyAddress(): String {
        return prefs.getString(KEY_XRAY_PROXY_ADDRESS, "127.0.0.1") ?: "127.0.0.1"
    }

    fun getXrayProxyPort(): Int {
        // Returns 1301 when no port has been saved.
        return prefs.getInt(KEY_XRAY_PROXY_PORT, 1301)
    }

    fun getXrayVpnControlPoint(): String {
        return prefs.getString(KEY_XRAY_VPN_CONTROL_POINT, "10.117.0.1") ?: "10.117.0.1"
    }

    /**
     * Raw routes JSON. Empty string when none has been saved.
     */
    fun getXrayVpnRoutes(): String {
        return prefs.getString(KEY_XRAY_VPN_ROUTES, "") ?: ""
    }

    fun saveOpenVpnConfig(openVpnConfig: String?) {
        // With default arguments, the KTX edit helper applies the change: the in-memory value
        // updates at once and the disk write runs in the background.
        prefs.edit {
            putString(KEY_OPENVPN_CONFIG, openVpnConfig ?: "")
        }
    }

    fun saveWireGuardDns(dns: String?) {
        prefs.edit {
            putString(KEY_WIRE_GUARD_INTERFACE_DNS, dns ?: "")
        }
    }

    fun saveWireGuardInterfacePublicKey(publicKey: String?) {
        prefs.edit {
            putString(KEY_WIRE_GUARD_INTERFACE_PUBLIC_KEY, publicKey ?: "")
        }
    }

    /**
     * Unlike the nullable setters, this takes a non-null string and stores it exactly as given,
     * including an empty one.
     */
    fun saveWirePearList(wireGuardPearList: String) {
        prefs.edit {
            putString(KEY_WIRE_GUARD_PEAR_LIST, wireGuardPearList)
        }
    }

    fun saveXrayConfig(xrayConfig: String?) {
        prefs.edit {
            putString(KEY_XRAY_CONFIG, xrayConfig ?: "")
        }
    }

    /**
     * Non-null parameter, so an empty string passed here is stored as is and cannot be told apart
     * from the unset default.
     */
    fun saveXrayLanIp(lanIp: String) {
        prefs.edit {
            putString(KEY_XRAY_LAN_IP, lanIp)
        }
    }

    fun saveXrayProxyAddress(address: String) {
        prefs.edit {
            putString(KEY_XRAY_PROXY_ADDRESS, address)
        }
    }

    fun saveXrayProxyPort(xrayProxyPort: Int) {
        prefs.edit {
            putInt(KEY_XRAY_PROXY_PORT, xrayProxyPort)
        }
    }

    fun saveXrayVpnControlPoint(vpncp: String) {
        prefs.edit {
            putString(KEY_XRAY_VPN_CONTROL_POINT, vpncp)
        }
    }

    fun saveXrayVpnRoutes(routesJson: String) {
        prefs.edit {
            putString(KEY_XRAY_VPN_ROUTES, routesJson)
        }
    }

    fun setAllowLocalNetwork(allowLocalNetwork: Boolean) {
        prefs.edit {
            putBoolean(KEY_ALLOW_LOCAL_NETWORK, allowLocalNetwork)
        }
    }

    fun setAllowedApps(allowedApps: String?) {
        prefs.edit {
            putString(KEY_PROFILE_ALLOWED_APPS, allowedApps ?: "")
        }
    }

    /**
     * Null is stored as false, the same value the getter returns when nothing is saved.
     */
    fun setAllowedAppsDisallowed(allowedAppsDisallowed: Boolean?) {
        prefs.edit {
            putBoolean(KEY_PROFILE_ALLOWED_APPS_DISALLOWED, allowedAppsDisallowed ?: false)
        }
    }

    fun setAllowedAppsDisallowedBlocked(allowedAppsDisallowed: Boolean?) {
        // Writes the same key as setAllowedAppsDisallowed, so calling either one has the same
        // effect.
        setAllowedAppsDisallowed(allowedAppsDisallowed)
    }

    /**
     * Null is stored as false, matching the getter default.
     */
    fun setIsSplitTunnelEnabled(isSplitTunnelEnabled: Boolean?) {
        prefs.edit {
            putBoolean(KEY_SPLIT_TUNNEL_KEY, isSplitTunnelEnabled ?: false)
        }
    }

    /**
     * Stored unchanged; an empty string reads back the same as an unset config.
     */
    fun setLocalConfig(config: String) {
        prefs.edit {
            putString(KEY_LOCAL_WIRE_CONFIG, config)
        }
    }

    fun setProfileKey(key: String?) {
        prefs.edit {
            putString(KEY_PROFILE_KEY, key ?: "")
        }
    }

    fun setProfileName(profileName: String?) {
        prefs.edit {
            putString(KEY_PROFILE_NAME, profileName ?: "")
        }
    }

    fun setProfilePassword(profilePassword: String?) {
        prefs.edit {
            putString(KEY_PROFILE_PASSWORD, profilePassword ?: "")
        }
    }

    fun setProfileUserCertificate(profileUserCertificate: String?) {
        prefs.edit {
            putString(KEY_PROFILE_USER_CERTIFICATE, profileUserCertificate ?: "")
        }
    }

    /**
     * Takes a non-null string, unlike setServerRemoteId, which converts null to an empty string.
     */
    fun setServerIp(ip: String) {
        prefs.edit {
            putString(KEY_SERVER_IP, ip)
        }
    }

    fun setServerName(name: String) {
        prefs.edit {
            putString(KEY_SERVER_NAME, name)
        }
    }

    fun setServerRemoteId(serverId: String?) {
        prefs.edit {
            putString(KEY_SERVER_REMOTE_ID, serverId ?: "")
        }
    }

    /**
     * These strings are the identifiers on disk. If one is renamed, values saved under the old key
     * are no longer found, and the getters return their defaults.
     */
    companion object {
        private const val PREFS_NAME = "vpn_charon_prefs"

        private const val KEY_ALLOW_LOCAL_NETWORK = "profile.allow_local_network"
        private const val KEY_LOCAL_WIRE_CONFIG = "local.wire_config"

        private const val KEY_OPENVPN_CONFIG = "openvpn.config"

        private const val KEY_PROFILE_ALLOWED_APPS = "profile.allowed_apps"
        private const val KEY_PROFILE_ALLOWED_APPS_DISALLOWED = "profile.allowed_apps_disallowed"

        private const val KEY_SPLIT_TUNNEL_KEY = "profile.split_tunnel"

        private const val KEY_PROFILE_KEY = "profile.key"

        private const val KEY_PROFILE_NAME = "profile.name"
        private const val KEY_PROFILE_PASSWORD = "profile.password"
        private const val KEY_PROFILE_USER_CERTIFICATE = "profile.user_certificate"

        private const val KEY_SERVER_IP = "server.ip"

        private const val KEY_SERVER_NAME = "server.name"

        private const val KEY_SERVER_REMOTE_ID = "server.remote_id"

        private const val KEY_WIRE_GUARD_INTERFACE_DNS = "wireguard.interface.dns"
        private const val KEY_WIRE_GUARD_INTERFACE_PUBLIC_KEY = "wireguard.interface.public.key"
        /**
         * The key text keeps the same spelling as its constant and accessors, so saved lists are
         * read back under it.
         */
        private const val KEY_WIRE_GUARD_PEAR_LIST = "wireguard.pear.list"

        private const val KEY_XRAY_CONFIG = "xray.config"
        private const val KEY_XRAY_LAN_IP = "xray.lan_ip"
        private const val KEY_XRAY_PROXY_ADDRESS = "xray.proxy_address"
        private const val KEY_XRAY_PROXY_PORT = "xray.proxy_port"
        private const val KEY_XRAY_VPN_CONTROL_POINT = "xray.vpn_control_point"
        private const val KEY_XRAY_VPN_ROUTES = "xray.vpn_routes"

    }
}
