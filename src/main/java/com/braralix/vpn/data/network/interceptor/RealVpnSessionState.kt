package com.braralix.vpn.data.network.interceptor

import com.braralix.core.VpnClient
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings

class RealVpnSessionState(
    private val sharedPrefs: Settings,
    private val vpnServiceManager: VpnClient,
) : VpnSessionState {

    private val obfuscation = ObfuscationSettingsRepository(
        PreferenceStore(sharedPrefs)
    )

    override fun getUserCode(): String
        = sharedPrefs.getAccess().accountKey

    override fun getGeoRegion(): String
        = sharedPrefs.getApi().firebaseCountry

    /**
     * Types 1 to 5 map to fixed short codes, and any other value is returned as its number, so 7
     * gives "7".
     */
    override fun getActiveProtocol(): String
        = when (sharedPrefs.getObfuscation().connectionType) {
            1 -> "ot"
            2 -> "ou"
            3 -> "ik"
            4 -> "wg"
            5 -> "xr"
            else -> sharedPrefs.getObfuscation().connectionType.toString()
        }

    override fun getObfuscationInfo(): String
        {
            val type = sharedPrefs.getObfuscation().connectionType

            if (type == 3) return ""
            if (type == 4) return if (obfuscation.tlsV2) "awg2" else "awg1"
            if (type == 5) return "vl"

            // Flags are appended in a fixed order, so type 1 with tls and chameleon set gives
            // "b1c1". Types other than 1 and 2 can only get b1 or b2, and with no flags set the
            // result is empty.
            return buildString {
                if (obfuscation.tls) append("b1")
                if (obfuscation.tlsV2) append("b2")
                if (obfuscation.chameleon && type == 1) append("c1")
                if (obfuscation.wsNew && type == 1) append("ws")
                if (obfuscation.chameleon && type == 2) append("c2")
            }
        }

    override fun getVpnState(): String
        = vpnServiceManager.stateFlow.value.toString()
}
