/*
 * Builds a two-page VPN settings screen: a header, a slider row and a horizontal pager that shows
 * connection settings on page 0 and automation settings on page 1. Most StateFlows and callbacks
 * arrive from the caller and are passed straight through to the tabs, while authorization, refresh
 * and Rive values are read here from the view model. One nullable Offset state is shared by the
 * header, slider row and both tabs through updatePosition lambdas. FocusCursor draws that state
 * above the column, and a pointer listener on the column sets it back to null on release.
 */
package com.braralix.vpn.gui.fragments.settings.compose.vpnsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.braralix.core.VpnClient
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.database.models.ConnectionEncodingModel
import com.braralix.vpn.database.models.ConnectionTypeModel
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.utils.rememberRiveEnabled
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import com.braralix.vpn.viewmodel.settings.vpsettings.VpnSettingsViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The caller supplies settings as StateFlow values paired with change callbacks; mViewModel is
 * used only for the values collected below and for cancelling a refresh.
 */
@Composable
fun VpnSettingsScreen(
    onBackPressed: () -> Unit,
    onChangeDns: () -> Unit,
    currentConnectionType: StateFlow<ConnectionTypeModel?>,
    onChangeConnectionType: () -> Unit,
    currentStatus: StateFlow<VpnClient.State>,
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
    currentAutoConnectState: StateFlow<Boolean>,
    onChangeCurrentAutoConnectState: (Boolean) -> Unit,
    currentServerAutoConnectState: StateFlow<Boolean>,
    onChangeCurrentServerAutoConnectState: (Boolean) -> Unit,
    currentCollapseState: StateFlow<Boolean>,
    onChangeCollapseState: (Boolean) -> Unit,
    currentAutoConnectServer: StateFlow<NewConfigurationServersEntity?>,
    onChangeAutoConnectServer: () -> Unit,
    onKillSwitch: () -> Unit,
    onOpenProxy: () -> Unit,
    onOpenSplitTunneling: () -> Unit,
    onOpenSiteSplit: () -> Unit,
    mViewModel: VpnSettingsViewModel
) {
    // Only this flow is collected here, so ConnectionTab receives a State for the status; the
    // other caller flows are forwarded unchanged.
    val currentStatusState = currentStatus.collectAsState()
    // The pageCount of 2 matches the two when branches below; a larger count without a new branch
    // would show an empty page, because the when has no else.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // One collected state is handed to both tabs, so they read the same authorization value.
    val currentAuthState = mViewModel.currentAuthorizationState.collectAsState()
    // The refresh flag and the last refresh time below go only to ConnectionTab, together with a
    // cancel callback that calls the view model.
    val isLoading = mViewModel.refreshState.collectAsState()
    val lastServersTime = mViewModel.currentRefreshServersTime.collectAsState()
    // The result is given to ConnectionTab inside a lambda instead of as a plain value.
    val riveEnabled = rememberRiveEnabled { mViewModel.getIsRiveEnabled() }

    Box(
        modifier = Modifier
    ) {
        // Null means no cursor is shown; remember keeps the offset across recompositions.
        val overlayPosition = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // Hide the focus cursor once a pointer is released
                    awaitPointerEventScope {
                        // The pointerInput key is Unit, so this loop starts once and runs until
                        // the modifier leaves the composition.
                        while (true) {
                            val event = awaitPointerEvent()
                            // Consumption is not checked, so a release still hides the cursor
                            // after a child has handled the gesture. Positions are only set by
                            // children through updatePosition.
                            if (event.type == PointerEventType.Release) {
                                overlayPosition.value = null
                            }
                        }
                    }
                }
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each child writes the same overlayPosition, so whichever child reported last decides
            // where the cursor is drawn.
            VpnSettingsHeader(
                onBackPressed = onBackPressed,
                updatePosition = { overlayPosition.value = it }
            )
            Spacer(modifier = Modifier.height(12.dp))
            // It receives the same pagerState as the pager below, so both work with one current
            // page.
            SliderRow(pagerState,
                updatePosition = { overlayPosition.value = it })
            Spacer(modifier = Modifier.height(12.dp))

            // userScrollEnabled lets the user swipe between the pages as well.
            HorizontalPager(
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically,
                userScrollEnabled = true,
            ) { page ->
                when(page) {
                    // Named arguments follow the positional ones, so this positional order must
                    // match ConnectionTab's parameter order.
                    0 -> ConnectionTab(
                    onChangeDns,
                    currentConnectionType,
                    onChangeConnectionType,
                    currentStatus = currentStatusState,
                    currentDns,
                    onChangeEncryption,
                    currentEncryption,
                    currentObfuscateStatus,
                    onChangeObfuscate,
                    currentIpv6,
                    onChangeIpv6,
                    currentAllowLocalNetwork,
                    onChangeAllowLocalNetwork,
                    currentBasic,
                    onChangeBasic,
                    onRefreshServers,
                    currentRefreshServersState,
                    onKillSwitch = onKillSwitch,
                    onOpenProxy = onOpenProxy,
                    onOpenSplitTunneling = onOpenSplitTunneling,
                    onOpenSiteSplit = onOpenSiteSplit,
                    isLoading = isLoading,
                    lastServersTime = lastServersTime,
                    updatePosition = {overlayPosition.value = it},
                    onCancelRefresh = { mViewModel.cancelRefresh() },
                    currentAuth = currentAuthState,
                    riveIsEnabled = { riveEnabled }
                    )
                    // The automation tab gets the caller's flows as they are, plus the same
                    // collected authorization state and cursor updater.
                    1 -> AutomationTab(
                        currentAutoConnectState,
                        onChangeCurrentAutoConnectState,
                        currentServerAutoConnectState,
                        onChangeCurrentServerAutoConnectState,
                        currentAutoConnectServer,
                        onChangeAutoConnectServer,
                        currentCollapseState,
                        onChangeCollapseState,
                        currentAuth = currentAuthState,
                        updatePosition = {overlayPosition.value = it}
                        )
                }
            }

            // Adds fixed space after the pager at the bottom of the column.
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Declared after the Column inside the Box, so the cursor is drawn on top of the screen
        // content.
        FocusCursor(overlayPosition = overlayPosition)
    }
}
