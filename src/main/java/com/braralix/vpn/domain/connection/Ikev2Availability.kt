package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import java.util.Locale

/** IKEv2 is blocked for Russian UI locale and Russian system language. */
object Ikev2Availability {
    private const val RUSSIAN_SETTING = "russian"
    private const val RUSSIAN_CODE = "ru"

    /**
     * Locale is read on every call, so a system language change applies without restart.
     */
    fun isBlocked(settings: Settings): Boolean =
        settings.getUi().language == RUSSIAN_SETTING ||
            Locale.getDefault().language == RUSSIAN_CODE

    fun isOffered(settings: Settings): Boolean = !isBlocked(settings)

    /**
     * Protocol to use when IKEv2 was selected but is no longer available.
     * null -> no replacement needed (IKEv2 is not selected or not blocked).
     */
    fun replacementFor(settings: Settings): Int? {
        val current = settings.getObfuscation().connectionType
        // Only connection type 3 is ever replaced; any other type returns null.
        if (current != 3) return null
        if (!isBlocked(settings)) return null

        // 5 only when the cached config marks xray as supported, otherwise 2.
        return if (settings.getConfigCache().xrayDeviceSupported) {
            5
        } else {
            2
        }
    }
}
