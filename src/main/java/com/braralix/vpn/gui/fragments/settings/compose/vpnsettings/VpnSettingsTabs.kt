/*
 * Builds the VPN settings screen: a header, a two-tab row that drives a shared pager, and the
 * content of each pager page. The tab composables never read a value themselves. They hand the
 * StateFlow and State holders and the change callbacks unchanged to ConnectSection,
 * AutoConnectSection and OtherSection, which read them. The updatePosition callback goes to every
 * section as onFocusedPositionChanged, so each section can report the Offset of the element that
 * holds focus. SliderRow and the pager are tied together only through the PagerState they share,
 * so the selected tab and the visible page cannot drift apart.
 */
package com.braralix.vpn.gui.fragments.settings.compose.vpnsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.database.models.ConnectionEncodingModel
import com.braralix.vpn.database.models.ConnectionTypeModel
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.SettingsHeader
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * First page of the VPN settings pager: the connection settings, scrollable.
 */
@Composable
internal fun ConnectionTab(
    onChangeDns: () -> Unit,
    currentConnectionType: StateFlow<ConnectionTypeModel?>,
    onChangeConnectionType: () -> Unit,
    currentStatus: State<VpnClient.State>,
    currentDns: StateFlow<String?>,
    onChangeEncryption: () -> Unit,
    currentEncryption: StateFlow<ConnectionEncodingModel?>,
    currentObfuscateStatus: StateFlow<ObfuscateStatus?>,
    onChangeObfuscate: () -> Unit,
    currentIpv6: StateFlow<Boolean>,
    onChangeIpv6: (Boolean) -> Unit,
    currentAllowLocalNetwork: StateFlow<Boolean>,
    onChangeAllowLocalNetwork: (Boolean) -> Unit,
    currentBasic: StateFlow<Boolean>,
    onChangeBasic: (Boolean) -> Unit,
    onRefreshServers: () -> Unit,
    currentRefreshServersState: StateFlow<String>,
    onKillSwitch: () -> Unit,
    onOpenProxy: () -> Unit,
    onOpenSplitTunneling: () -> Unit,
    onOpenSiteSplit: () -> Unit,
    isLoading: State<LoadState>,
    lastServersTime: State<Long>,
    updatePosition: (Offset) -> Unit,
    onCancelRefresh: () -> Unit,
    currentAuth: State<Boolean>,
    riveIsEnabled: () -> Boolean,
) {
    // fillMaxSize comes before verticalScroll, so the viewport fills the page while the content
    // inside can grow taller and scroll; each tab keeps its own remembered scroll position while
    // it stays composed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Several parameters change names on the way down: onChangeDns becomes onDns,
        // onRefreshServers becomes onUpdateServers, updatePosition becomes
        // onFocusedPositionChanged, onCancelRefresh becomes cancelRefresh, currentAuth becomes
        // currentAuthState and riveIsEnabled becomes isRiveEnabled.
        ConnectSection(
            onDns = onChangeDns,
            currentConnectionType = currentConnectionType,
            onChangeConnectionType = onChangeConnectionType,
            currentStatus = currentStatus,
            currentDns = currentDns,
            onChangeEncryption = onChangeEncryption,
            currentEncryption = currentEncryption,
            currentObfuscateStatus = currentObfuscateStatus,
            onChangeObfuscate = onChangeObfuscate,
            currentIpv6 = currentIpv6,
            onChangeIpv6 = onChangeIpv6,
            currentAllowLocalNetwork = currentAllowLocalNetwork,
            onChangeAllowLocalNetwork = onChangeAllowLocalNetwork,
            currentBasic = currentBasic,
            onChangeBasic = onChangeBasic,
            onUpdateServers = onRefreshServers,
            currentRefreshServersState = currentRefreshServersState,
            onKillSwitch = onKillSwitch,
            onOpenProxy = onOpenProxy,
            onOpenSplitTunneling = onOpenSplitTunneling,
            onOpenSiteSplit = onOpenSiteSplit,
            isLoading = isLoading,
            lastServersTime = lastServersTime,
            onFocusedPositionChanged = updatePosition,
            cancelRefresh = onCancelRefresh,
            currentAuthState = currentAuth,
            isRiveEnabled = riveIsEnabled,
        )
        // Leaves a gap below the last item when the page is scrolled to its end.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Second page of the VPN settings pager: auto-connect and the screen behaviour after connecting.
 */
@Composable
internal fun AutomationTab(
    currentAutoConnectState: StateFlow<Boolean>,
    onChangeCurrentAutoConnectState: (Boolean) -> Unit,
    currentServerAutoConnectState: StateFlow<Boolean>,
    onChangeCurrentServerAutoConnectState: (Boolean) -> Unit,
    currentAutoConnectServer: StateFlow<NewConfigurationServersEntity?>,
    onChangeAutoConnectServer: () -> Unit,
    currentCollapseState: StateFlow<Boolean>,
    onChangeCollapseState: (Boolean) -> Unit,
    currentAuth: State<Boolean>,
    updatePosition: (Offset) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Only the auto-connect section gets its rounded card background from this call;
        // OtherSection is given no modifier here.
        AutoConnectSection(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(color = colorResource(id = R.color.bg_card)),
            currentAutoConnectState = currentAutoConnectState,
            onChangeCurrentAutoConnectState = onChangeCurrentAutoConnectState,
            currentServerAutoConnectState = currentServerAutoConnectState,
            onChangeCurrentServerAutoConnectState = onChangeCurrentServerAutoConnectState,
            currentAutoConnectServer = currentAutoConnectServer,
            onChangeAutoConnectServer = onChangeAutoConnectServer,
            currentAuthState = currentAuth,
            onFocusedPositionChanged = updatePosition,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The collapse setting shares updatePosition with the section above, so focus reports from
        // both sections go through the same callback.
        OtherSection(
            currentCollapseState = currentCollapseState,
            onChangeCollapseState = onChangeCollapseState,
            onFocusedPositionChanged = updatePosition,
        )
        // Same bottom gap as on the connection page, so both pages end alike.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Title and back action of the settings screen, with a W600 title weight; backText is not passed,
 * so SettingsHeader's default is used.
 */
@Composable
internal fun VpnSettingsHeader(
    onBackPressed: () -> Unit,
    updatePosition: (Offset) -> Unit,
) {
    SettingsHeader(
        title = stringResource(id = R.string.fragment_settings),
        onNavBack = onBackPressed,
        backColor = colorResource(id = R.color.text_dull),
        titleColor = colorResource(id = R.color.text_pri),
        fontWeight = FontWeight.W600
    )
}

/**
 * The two tabs above the pager; a tap animates the pager to its page, and a swipe moves the
 * selection because both read the same [pagerState].
 */
@Composable
internal fun SliderRow(
    pagerState: PagerState,
    updatePosition: (Offset) -> Unit,
) {
    // The scope belongs to this composition, so a page animation started by a tap is cancelled if
    // the row leaves the screen.
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(id = R.color.bg_card))
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The list index is the page number: 0 is the connection page and 1 the automation page.
        // The click handler only tells page 0 from every other index, so a third tab would also
        // need its own branch there.
        listOf(R.string.category_connect, R.string.title_auto_connect).forEachIndexed { page, title ->
            val selected = pagerState.currentPage == page
            // Each tab takes half the row because both boxes have weight 1.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (selected) colorResource(id = R.color.primary_color) else Color.Transparent)
                    .clickable {
                        scope.launch {
                            // Any tab other than index 0 goes to the second-page helper.
                            if (page == 0) sliderRowScrollToFirstPage(pagerState)
                            else sliderRowScrollToSecondPage(pagerState)
                        }
                    }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Text colour and weight follow the same selected flag as the tab background, so
                // both change together while the pager moves.
                Text(
                    text = stringResource(id = title),
                    color = colorResource(id = if (selected) R.color.color_secondary_bg else R.color.text_dull),
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
