/*
 * Turns stored settings and the VPN client's live state into short text codes. Protocol codes and
 * add-on codes both key off the same integer connection type, so renumbering it changes both
 * methods.
 */
package com.braralix.openvpn.api.interceptor

import com.braralix.core.VpnClient
import com.braralix.vpn.settings.Settings

class RealVpnSessionState(
    private val sharedPrefs: Settings,
    private val vpnServiceManager: VpnClient
) : VpnSessionState {
    override fun getUserCode(): String = sharedPrefs.accountKey
    override fun getActiveProtocol(): String {
        val t = sharedPrefs.connectionType
        // Types 1 to 5 give fixed codes; any other value, e.g. 7, comes back as "7".
        return when (t) {
            1 -> "ot"
            2 -> "ou"
            3 -> "ik"
            4 -> "wg"
            5 -> "xr"

            else -> t.toString()
        }
    }

    override fun getObfuscationInfo(): String {
        val t = sharedPrefs.connectionType
        return when (t) {
            3 -> ""
            4 -> if (sharedPrefs.prefIsTlsV2Enabled) "awg2" else "awg1"
            5 -> "vl"
            else -> {
                val obfuscation = StringBuilder()
                if (sharedPrefs.prefIsTlsEnabled) obfuscation.append("b1")
                if (sharedPrefs.prefIsTlsV2Enabled) obfuscation.append("b2")
                if (sharedPrefs.prefIsChameleonEnabled && t == 1) obfuscation.append("c1")
                if (sharedPrefs.prefIsWsNewEnabled && t == 1) obfuscation.append("ws")
                if (sharedPrefs.prefIsChameleonEnabled && t == 2) obfuscation.append("c2")
                obfuscation.toString()
            }
        }
    }

    override fun getGeoRegion(): String = sharedPrefs.firebaseCounty
    override fun getVpnState() = vpnServiceManager.stateFlow.value.toString()
}
