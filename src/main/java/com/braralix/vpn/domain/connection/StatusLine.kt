/*
 * Assembles a single comma-separated status summary. It holds the remaining access time or a
 * no-access string, the protocol label, online or offline with the time of the last API call, and
 * a build version string. Offline is shown when the last API call timed out or the session reports
 * no internet. nowMs defaults to the system clock and only affects how the last-call time is
 * formatted.
 */
package com.braralix.vpn.domain.connection

import android.content.Context
import com.braralix.vpn.R
import com.braralix.vpn.data.repository.account.CodeRemainController
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.buildVersionString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StatusLine {

    fun build(context: Context, settings: Settings, nowMs: Long = System.currentTimeMillis()): String {
        val access = if (settings.getAccess().hasAccess)
            CodeRemainController(context).getRemainingTimeFormatted()
        else
            context.getString(R.string.no_access)
        val data = if (settings.getApi().timeout || !settings.getSession().internet)
            context.getString(R.string.offline_status)
        else
            context.getString(R.string.online_status)
        val build = version(settings)

        // Shape is "<access>, <protocol>, <online/offline> <last call>, <version>".
        return "$access, ${protocolLabel(settings)}, $data ${lastApiCall(settings, nowMs)}, $build"
    }

    private fun lastApiCall(settings: Settings, nowMs: Long): String {
        val timestamp = settings.getApi().lastApiCallAt
        val warnPostfix = if (settings.getServers().serversNotFull) "!" else ""
        // Zero means no call was recorded; the "!" suffix for serversNotFull is added in both
        // branches.
        if (timestamp == 0L) return "no_info$warnPostfix"
        // Calls older than 24 hours (86,400,000 ms before nowMs) also show day and month.
        val pattern = if (timestamp < nowMs - 24 * 60 * 60 * 1000) "HH:mm dd/MM" else "HH:mm"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp)) + warnPostfix
    }

    private fun protocolLabel(settings: Settings): String {
        val requested = settings.getObfuscation().connectionType
        // Connection type 6 is the automatic protocol choice
        if (requested == 6) {
            // A null or empty stored auto protocol string shows as "auto".
            return settings.getProtocol().autoProtocolString
                ?.takeIf { it.isNotEmpty() } ?: "auto"
        }
        val store = ObfuscationSettingsRepository(PreferenceStore(settings))
        val chameleon = store.chameleon
        val tls = store.tls
        val tlsV2 = store.tlsV2
        // WebSocket is forced only for connection type 1, and only when wsNew and wsAvailable are
        // both set.
        val forceWs = store.wsNew && store.wsAvailable && requested == 1
        return ProtocolAttempt(requested, chameleon, tls, tlsV2, forceWs, null).descriptor(store.awgVersion)
    }

    private fun version(settings: Settings): String = buildVersionString(settings)
}
