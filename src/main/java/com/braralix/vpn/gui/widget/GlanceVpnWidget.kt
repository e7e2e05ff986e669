/*
 * Renders a home-screen VPN status widget with Glance. provideGlance fetches singletons through a
 * Hilt entry point and reads the active and connected servers once. Inside provideContent it
 * merges the widget's stored Preferences state with the VPN client's live state flow. It then
 * hands the resulting plain values to VpnWidgetContent, which picks labels, colours and which rows
 * to show. Tapping the widget body opens SplashActivity, while the button runs ToggleVpnCallBack.
 */
package com.braralix.vpn.gui.widget

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.domain.connection.ProfileGenerator
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.domain.servers.IpAddressSource
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.views.CountryFlags
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.getCircularBitmap

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class GlanceVpnWidget : GlanceAppWidget() {

    /**
     * Hilt cannot inject this widget directly, so provideGlance uses EntryPointAccessors with this
     * interface to pull bindings from the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface GlanceProviderEntryPoint {
        fun newServersManager(): NewServersManager
        fun ipAddressSource(): IpAddressSource
        fun mSettings(): Settings
        fun vpnClient(): VpnClient

        fun appUtils(): AppUtilsImpl

        fun connectionManager(): VpnConnectionManager

        fun profileGenerator(): ProfileGenerator

        fun certificates(): CertificatesRepository

        fun networkInfo(): NetworkInfoRepository
    }

    @Composable
    private fun VpnWidgetContent(context: Context, vpnState: VpnClient.State, ipAddress: String, countryCode: String?, autoSelect: Boolean?, serverName: String?) {
        val isConnected = vpnState is VpnClient.State.CONNECTED

        // The flag bitmap is built on every composition, but it is only drawn in the CONNECTED
        // branch near the end of the layout.
        val flag = CountryFlags.bitmap(context, countryCode)
        val bitmap = getCircularBitmap(flag, 100)

        val statusText = if (isConnected) context.getString(R.string.vpn_protected) else context.getString(R.string.vpn_unprotected)
        val buttonText = if (isConnected) {
            context.getString(R.string.lbl_disconnect_button)
        } else if (vpnState is VpnClient.State.CONNECTING) {
            context.getString(R.string.connecting)
        } else {
            context.getString(R.string.connect)
        }

        val lockIcon = if (isConnected) R.drawable.ic_lock else R.drawable.ic_lock_open
        val btnColor = if (isConnected) R.color.connected else if (vpnState is VpnClient.State.CONNECTING) R.color.connecting else R.color.unconnected
        val statusColor = if (isConnected) R.color.green else R.color.red

        // Label precedence: a null or empty name gives the unknown-server string. With auto-select
        // on, only the part before the first comma is kept. For example, "Germany, Frankfurt"
        // becomes "Germany" followed by the autoselect suffix. Otherwise the full name is shown.
        var text =  serverName ?: ""
        if (serverName.isNullOrEmpty()) {
            text = context.getString(R.string.unknown_server_server)
        } else if (autoSelect == true){
            val country = extractCountry(serverName)
            text = country + context.getString(R.string.autoselect_server)
        }


        val intent =
            Intent(
                context,
                SplashActivity::class.java,
            )
        // NEW_TASK is needed to start an activity from the widget's non-activity context.
        // CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity at the top of its task
        // instead of stacking another copy.
        intent.flags =
            (
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                    )

        // The whole fixed-height box is the tap target for opening the app. The button below has
        // its own separate action.
        Box(
            modifier = GlanceModifier
                .background(R.color.background)
                .fillMaxWidth()
                .height(164.dp)
                .clickable(
                    actionStartActivity(
                        intent = intent
                    )
                )
        ) {
            // The Column holds status, name, IP and button. The flag Row after it is a second
            // child of the Box, so it is drawn over the Column's top-right area.
            Column(
                modifier = GlanceModifier
                    .padding(8.dp)
                    .fillMaxSize(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Horizontal.Start,
                    verticalAlignment = Alignment.Vertical.CenterVertically
                ) {
                    Image(
                        provider = ImageProvider(lockIcon),
                        contentDescription = null,
                        modifier = GlanceModifier
                            .size(10.dp),
                        colorFilter = ColorFilter.tint(ColorProvider(color = Color(context.getColor(statusColor)))))
                    Spacer(modifier = GlanceModifier.size(2.dp))
                    Text(
                        text = statusText,
                        style = TextStyle(
                            color = ColorProvider(color = Color(context.getColor(statusColor))),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                Spacer(modifier = GlanceModifier.size(6.dp))

                Row(
                    modifier = GlanceModifier.fillMaxWidth()
                ) {
                    Text(
                        text = text,
                        style = TextStyle(
                            color = ColorProvider(day = Color(context.getColor(R.color.text_color)), night = Color(context.getColor(R.color.text_color_night))),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                // The IP row appears only when CONNECTED, not while CONNECTING.
                if (vpnState is VpnClient.State.CONNECTED) {
                    Row(
                        modifier = GlanceModifier.fillMaxWidth(),
                    ) {
                        Text(
                            text = ipAddress,
                            style = TextStyle(
                                color = ColorProvider(color = Color(context.getColor(R.color.ip_text_color))),
                                fontSize = 10.sp,
                            )
                        )
                    }
                }
                // This weighted spacer takes the remaining height so the button sits at the bottom
                // of the 164dp box.
                Spacer(modifier = GlanceModifier.defaultWeight())

                // The click is handled by ToggleVpnCallBack through actionRunCallback, not by the
                // box's activity launch.
                Button(
                    text = buttonText,
                    onClick = actionRunCallback<ToggleVpnCallBack>(),
                    modifier = GlanceModifier.fillMaxWidth(),
                    style =
                        TextStyle(
                            fontWeight = FontWeight.Bold,
                            fontSize = 10.sp,
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ColorProvider(color = Color(context.getColor(btnColor))),
                        contentColor = ColorProvider(color = Color(context.getColor(R.color.btn_text_color))),
                    )
                )
            }
            // This is the same CONNECTED check as the IP row. The top padding and trailing 12dp
            // spacer place the circular flag in from the top-right corner.
            if (vpnState is VpnClient.State.CONNECTED) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth().padding(top = 12.dp),
                    horizontalAlignment = Alignment.Horizontal.End,
                ) {

                    Image(
                        provider = ImageProvider(bitmap),
                        contentDescription = null,
                        modifier = GlanceModifier.size(22.dp)
                    )

                    Spacer(
                        modifier = GlanceModifier.size(12.dp)
                    )
                }
            }
        }
    }

    /**
     * Returns the trimmed text before the first comma. A string without a comma comes back whole
     * but trimmed, and an empty string gives an empty result.
     */
    fun extractCountry(fullText: String): String {
        // Split the text at the comma
        val parts = fullText.split(",")
        return parts[0].trim()
    }

    companion object {
        /**
         * These are the keys read from the widget's Preferences state in provideGlance. A missing
         * key reads as null and falls back to the values described below.
         */
        val ipStateKey = stringPreferencesKey("ip_key")
        val serverStateKey = stringPreferencesKey("server_name")
        val serverCountryCode = stringPreferencesKey("country_code")
        val autoSelectState = booleanPreferencesKey("auto_select_state")
        val wgLoadingState =    booleanPreferencesKey("wg_loading")
    }

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId
    ) {
        // A null applicationContext makes the widget fail with IllegalStateException instead of
        // rendering.
        val hiltEntryPoint =  context.applicationContext?.let {
            EntryPointAccessors.fromApplication<GlanceProviderEntryPoint>(it)
        } ?: throw IllegalStateException()
        val vpnClient = hiltEntryPoint.vpnClient()
        val mSettings = hiltEntryPoint.mSettings()
        val newServersManager = hiltEntryPoint.newServersManager()
        // The active and connected servers and the auto-select setting are read once here, outside
        // provideContent. Recompositions reuse these captured values rather than fetching them
        // again.
        val selectedServer = newServersManager.getActiveServer()
        val autoSelectServer = mSettings.getServers().autoSelectServer
        val selectedServerName = ServerDisplayName.twoLine(selectedServer)
        val connectedServer = newServersManager.getConnectedServer()
        val connectedName = connectedServer?.let { ServerDisplayName.twoLine(it) }
        // The lambda recomposes when Glance state changes or when stateFlow emits through
        // collectAsState.
        provideContent {
            val prefs = currentState<Preferences>()
            val ipFromState = prefs[ipStateKey]
            val serverNameFromState = prefs[serverStateKey]
            var countryCode = prefs[serverCountryCode]
            val autoSelect = prefs[autoSelectState]
            val wgLoading = prefs[wgLoadingState]
            val flow = vpnClient.stateFlow
            val vpnState = flow.collectAsState()
            // A true wg_loading flag overrides the client's state and shows CONNECTING with
            // WireGuard type, whatever stateFlow reports.
            val connectedState = if (wgLoading == true) {
                VpnClient.State.CONNECTING(type = VpnClient.ConnectionType.WireGuard)
            } else vpnState.value
            // Here CONNECTING also counts as connected, so the connected server's name and country
            // are shown while a connection is still being set up.
            val isConnected = connectedState is VpnClient.State.CONNECTED || connectedState is VpnClient.State.CONNECTING
            var ipAddress = ipFromState
            // When no IP is stored, the current API address from settings is shown instead.
            if (ipAddress == null) {
                ipAddress = mSettings.getApi().currentApiAddress
            }

            // The name is chosen in order. First comes the connected server's two-line name when
            // connected or connecting and that name is non-empty. Next is the stored name if
            // non-empty. Last is the active server's two-line name.
            var serverName = if (isConnected && !connectedName.isNullOrEmpty())
                connectedName
            else
                serverNameFromState
                    ?.takeIf { it.isNotEmpty() }
                    ?: selectedServerName


            // The country is chosen in order. First comes the connected server's code when
            // connected or connecting. Next is the stored code, then the active server's code, and
            // finally an empty string. A stored empty string is kept as it is, because only null
            // falls through.
            countryCode = if (isConnected && connectedServer != null)
                connectedServer.countryCode
            else
                countryCode
                    ?: selectedServer?.countryCode
                            ?: ""



            // A stored auto-select flag takes priority. When it is absent, the autoSelectServer
            // value from settings is used.
            VpnWidgetContent(context, connectedState, ipAddress, countryCode, autoSelect ?: autoSelectServer, serverName)
        }
    }
}
