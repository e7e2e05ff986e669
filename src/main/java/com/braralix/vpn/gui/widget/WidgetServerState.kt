package com.braralix.vpn.gui.widget

import android.content.Context

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.settings.Settings

import timber.log.Timber

/**
 * Pushes the current server state (display name, country code, auto-select flag and, if given,
 * the IP) into the state of every placed GlanceVpnWidget and re-renders all placed widgets.
 */
object WidgetServerState {
    /**
     * Any exception, including one from getActiveServer, is logged and swallowed, so callers never
     * see a failure. Widgets already updated before the failure keep their new state.
     */
    suspend fun push(
        context: Context,
        settings: Settings,
        serverManager: NewServersManager,
        currentIp: String? = null,
    ) {
        try {
            val server = serverManager.getActiveServer()
            val glanceManager = GlanceAppWidgetManager(context)
            val glanceIds =
                glanceManager
                    .getGlanceIds(GlanceVpnWidget::class.java)
            for (glanceId in glanceIds) {
                updateAppWidgetState(context, glanceId) { prefs ->
                    prefs[GlanceVpnWidget.serverStateKey] = ServerDisplayName.twoLine(server)
                    // A null active server is stored as an empty country code rather than left
                    // unset.
                    prefs[GlanceVpnWidget.serverCountryCode] = server?.countryCode ?: ""
                    prefs[GlanceVpnWidget.autoSelectState] = settings.getServers().autoSelectServer
                    // With no IP given, the IP stored earlier stays in place.
                    if (currentIp != null) {
                        prefs[GlanceVpnWidget.ipStateKey] = currentIp
                    }
                }
                // State is written before update, so the re-render reads the new values.
                GlanceVpnWidget().update(context, glanceId)
            }

            // The compact widget stores no server state; it is only re-rendered.
            val compactIds =
                glanceManager
                    .getGlanceIds(SmallGlanceVpnWidget::class.java)
            for (glanceId in compactIds) {
                SmallGlanceVpnWidget().update(context, glanceId)
            }
        } catch (e: Exception) {
            Timber.e(e, "WidgetServerState: failed to update widgets")
        }
    }
}
