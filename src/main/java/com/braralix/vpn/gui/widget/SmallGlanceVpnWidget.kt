package com.braralix.vpn.gui.widget

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.domain.connection.ProfileGenerator
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Small Glance VPN widget that shows a toggle switch.
 *
 * The displayed state comes from its own preferences key ([wgLoadingState])
 * and the [VpnClient] state flow.
 *
 * Hilt dependencies are pulled through the nested [EntryPoint] interface.
 */
class SmallGlanceVpnWidget : GlanceAppWidget() {

    /**
     * Nested [EntryPoint] providing Hilt-managed dependencies to the widget.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SmallGlanceProviderEntryPoint {
        fun vpnClient(): VpnClient
        fun appUtils(): AppUtilsImpl
        fun certificates(): CertificatesRepository
        fun mSettings(): Settings
        fun newServersManager(): NewServersManager
        fun profileGenerator(): ProfileGenerator
    }

    companion object {
        /** DataStore Preferences key for the WireGuard loading state. */
        val wgLoadingState: Preferences.Key<Boolean> = booleanPreferencesKey("wg_loading")
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // EntryPointAccessors.fromApplication needs the application context, so a null one fails
        // here.
        val appContext = context.applicationContext ?: throw IllegalStateException()
        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            SmallGlanceProviderEntryPoint::class.java,
        )
        val vpnClient = entryPoint.vpnClient()

        // The loading flag is read from the widget's own Glance state on each composition. The
        // client state is collected for as long as the content is active.
        provideContent {
            // Loading flag stored in the widget's own preferences.
            val prefs = currentState<Preferences>()
            // A missing key reads as null, so the widget counts as not loading until the flag has
            // been written as true.
            val intentIsConnect = prefs[wgLoadingState] == true

            // Observe VPN client state for the actual current state.
            val vpnState by vpnClient.stateFlow.collectAsState()

            // While the loading flag is set the widget shows CONNECTING,
            // otherwise the observed client state.
            val effectiveState: VpnClient.State = if (intentIsConnect) {
                // While the flag is set, the widget shows CONNECTING even if the client already
                // reports another state. It only switches back when the flag is cleared.
                VpnClient.State.CONNECTING(VpnClient.ConnectionType.WireGuard)
            } else {
                vpnState
            }

            VpnToggleSwitch(state = effectiveState)
        }
    }
}
