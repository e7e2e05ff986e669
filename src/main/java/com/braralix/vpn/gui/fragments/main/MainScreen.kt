/*
 * Builds the main VPN screen from the state of MainConnectionViewModel: every flow it reads is
 * collected into Compose state, so any change recomposes the layout. The column holds header
 * buttons, the main connection panel, a status line and the server row, with two modal bottom
 * sheets layered on top. Each sheet is composed only while its visibility flag is true, and it has
 * a companion "TvShowSave" flag that is set and cleared together with it. All children share one
 * overlayPosition state for the focus cursor: they write offsets into it, and any touch on the
 * column resets it to null. User actions are not handled here; they pass up through the callback
 * parameters or go to view-model methods.
 */
package com.braralix.vpn.gui.fragments.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.gui.fragments.main.views.FavoriteView
import com.braralix.vpn.gui.fragments.main.views.MainPart
import com.braralix.vpn.gui.fragments.main.views.ServerSelectModalDialog
import com.braralix.vpn.gui.fragments.main.views.ServerRow
import com.braralix.vpn.gui.fragments.main.views.SettingsServerModalDialog
import com.braralix.vpn.gui.fragments.main.views.SettingsView
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.utils.rememberRiveEnabled
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Every callback is forwarded unchanged to a child or a sheet. isEnabled defaults to false and
 * reaches only SettingsView.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    onActionButton: (Boolean) -> Unit,
    openSettings: () -> Unit,
    isEnabled: Boolean = false,
    onServerSelected: (NewConfigurationServersEntity) -> Unit,
    enableAutoSelect: () -> Unit,
    openFavourite: () -> Unit,
    onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    onReplaceIp: (String) -> Unit,
    onCancelReplaceIp: () -> Unit,
    onCopyIpAddress: () -> Unit,
    onFetchIp: () -> Unit,
    onTempServer: (server: NewServersGroupByCountry) -> Unit,
    quickLinks: StateFlow<List<QuickLink>>,
    onOpenQuickSettings: () -> Unit,
    onQuickLinkClick: (QuickLink) -> Unit,
    fastLinkState: StateFlow<Boolean>,
    longInfo: () -> String,
    onShowPermissionNotification: () -> Unit,
    mViewModel: MainConnectionViewModel,
    onAuthorize: () -> Unit
) {
    // Some of these State objects are handed to children as State, such as uiVpnState, timer and
    // currentRefreshServersTimeState, so the child reads the current value itself. Others are
    // unwrapped with .value here, so the child gets the value as of this recomposition.
    val selectedServer = mViewModel.selectedServer.collectAsState()
    val tempServerName = mViewModel.tempServerName.collectAsState()
    val selectedOptimalServer = mViewModel.selectedOptimalServer.collectAsState()
    val uiVpnState = mViewModel.uiVpnState.collectAsState()
    val currentInfoStatus = mViewModel.currentInfoStatus.collectAsState()
    val timer = mViewModel.timer.collectAsState()
    val serverList = mViewModel.serverList.collectAsState()
    val optimalState = mViewModel.optimalState.collectAsState()
    val favoriteServers = mViewModel.favoriteServers.collectAsState()
    val rxBytes = mViewModel.rxBytes.collectAsState()
    val txBytes = mViewModel.txBytes.collectAsState()
    val currentIp = mViewModel.currentIp.collectAsState()
    val synchronizationStateState = mViewModel.synchronizationState.collectAsState()
    val syncRetryAttemptState = mViewModel.syncRetryAttempt.collectAsState()
    val syncFailedState = mViewModel.syncFailed.collectAsState()
    val privateIpsState = mViewModel.privateIps.collectAsState()
    val publicIpsState = mViewModel.publicIps.collectAsState()
    val serverReplaceIpState = mViewModel.serverReplaceIp.collectAsState()
    val loadingReplaceIpState = mViewModel.loadingReplaceIp.collectAsState()
    val infoState = mViewModel.infoState.collectAsState()
    val refreshState = mViewModel.refreshState.collectAsState()
    val currentRefreshServersTimeState = mViewModel.currentRefreshServersTime.collectAsState()
    val serverSortState = mViewModel.serverSortState.collectAsState()
    val isAuthorized = mViewModel.isAuthorized().collectAsState()

    // In optimal mode the flag comes from the optimal server, otherwise from the manual selection.
    // For example, with optimalState true and selectedOptimalServer carrying countryCode "de",
    // serverCountryCode becomes "de". If the chosen server is null, serverCountryCode is null too.
    val serverForFlag = if (optimalState.value) selectedOptimalServer.value else selectedServer.value

    val serverCountryCode = serverForFlag?.countryCode

    // This scope is bound to this composition. It runs the suspending hide() calls started from
    // the sheet close callbacks.
    val coroutineScope = rememberCoroutineScope()

    val lastIpCheckStateState = mViewModel.lastIpCheckState.collectAsState()

    val isRiveEnabledReact = rememberRiveEnabled({ mViewModel.getIsRiveEnabled() })

    // The list state is remembered here rather than inside the servers dialog. That lets
    // sheetState's confirmValueChange check isScrollInProgress, and it keeps the scroll state
    // alive while the dialog is out of composition between openings.
    val serversListState = rememberLazyListState()

    // Не даём скрыть шторку, пока прокручивается список серверов
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden || !serversListState.isScrollInProgress })

    // The settings sheet has no scroll guard, so every change of sheet value is accepted.
    // skipPartiallyExpanded means it opens straight to full height.
    val sheetSettingsState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

    // While a flag is false, the matching dialog below is not composed at all.
    val isBottomSheetVisibleMutableState = remember { mutableStateOf(false) }
    val isBottomSettingsServerVisibleMutableState = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Both open paths set the visibility flag and its paired flag to true together. Both close
    // paths reset the pair to false, and only after the hide animation has finished.
    val serversTvShowSaveState = remember { mutableStateOf(false) }
    val settingsTvShowSaveState = remember { mutableStateOf(false) }

    // The effect runs once on first composition. It runs again every time the servers sheet opens
    // or closes and every time refreshState changes.
    LaunchedEffect(isBottomSheetVisibleMutableState.value, refreshState.value) {
        mViewModel.refreshServerTime()
    }

    // Запускаем фоновую проверку и обновление недостающих сертификатов
    LaunchedEffect(Unit) {
        mViewModel.checkAndRefreshMissingCertsBackground()
    }

    // Offers the notification permission while the app may not post notifications; the fragment
    // decides whether it is time to ask again.
    LaunchedEffect(Unit) {
        // This check runs only when the screen enters composition. If the user turns notifications
        // on or off later, nothing is re-evaluated until the screen is composed again.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            onShowPermissionNotification()
        }
    }

    // Children of the Box are drawn in order, so FocusCursor, declared last, is painted after the
    // column and the sheet composables.
    Box {
        // This is the shared position for the focus cursor. Children write the Offset they report,
        // and null hides the cursor.
        val overlayPosition = remember { mutableStateOf<Offset?>(null) }
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 16.dp, bottom = 16.dp)
                .pointerInput(Unit) {
                    // Любое касание скрывает курсор фокуса
                    awaitPointerEventScope {
                        // The loop never finishes by itself and ends only when the pointerInput
                        // coroutine is cancelled. awaitPointerEvent does not consume the event, so
                        // children still receive it, and every down, move or up event clears the
                        // cursor.
                        while (true) {
                            awaitPointerEvent()
                            overlayPosition.value = null
                        }
                    }
                }
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Both header views use weight 1f, so they split the row width equally after the 8
                // dp spacer. Each one reports its cursor offset through the trailing lambda.
                SettingsView(
                    modifier = Modifier.weight(1f),
                    isEnabled = isEnabled,
                    openSettings = openSettings
                ) { overlayPosition.value = it }
                Spacer(modifier = Modifier.width(8.dp))
                FavoriteView(
                    modifier = Modifier.weight(1f),
                    openFavourite = openFavourite
                ) { overlayPosition.value = it }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // This is read as a plain property on each recomposition, not collected. The same
            // property is passed to the settings sheet.
            val xrayOld = mViewModel.xrayOld

            // weight(1f) gives MainPart all the column height left after the header row, the
            // spacers, the status text and the server row. openSettingsSheet sets both settings
            // flags so the settings sheet is composed. isContentVisible follows the collected
            // authorization state.
            MainPart(
                modifier = Modifier
                    .background(colorResource(R.color.onboarding_item_background), RoundedCornerShape(44.dp))
                    .weight(1f),
                vpnState = uiVpnState,
                oldXray = xrayOld,
                onActionButton = onActionButton,
                ipInfo = currentInfoStatus,
                elapsedTime = timer,
                sessionTime = serverCountryCode,
                openSettingsSheet = {
                    isBottomSettingsServerVisibleMutableState.value = true
                    settingsTvShowSaveState.value = true
                },
                quickLinks = quickLinks,
                onOpenQuickSettings = onOpenQuickSettings,
                onQuickLinkClick = onQuickLinkClick,
                fastLinkState = fastLinkState,
                { overlayPosition.value = it },
                { isRiveEnabledReact },
                isContentVisible = isAuthorized.value,
                onClickInner = onAuthorize
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The same infoState string is also passed to the servers sheet.
            Text(
                text = infoState.value,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.purple_gray),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(10.dp))

            // onOpenServers ignores the tap while serverList is empty, so the servers sheet can
            // never open with an empty list.
            ServerRow(
                selectedServer,
                selectedOptimalServer,
                optimalState.value,
                tempServerName,
                onOpenServers = {
                    if (serverList.value.isNotEmpty()) {
                        isBottomSheetVisibleMutableState.value = true
                        serversTvShowSaveState.value = true
                    }
                },
                vpnState = uiVpnState
            ) { overlayPosition.value = it }
        }
        if (isBottomSheetVisibleMutableState.value) {
            // closeServersSheet waits for sheetState.hide() to finish and only then clears the
            // flags. Clearing them first would remove the sheet from composition at once, with no
            // exit animation. lastRecyclerPosition and isAccessSession are passed as lambdas, so
            // the dialog reads their current values when it needs them rather than values fixed at
            // this recomposition.
            ServerSelectModalDialog(
                sheetState,
                serversTvShowSaveState.value,
                closeServersSheet = {
                    coroutineScope.launch {
                        sheetState.hide()
                        isBottomSheetVisibleMutableState.value = false
                        serversTvShowSaveState.value = false
                    }
                },
                serverList.value,
                entity = selectedOptimalServer.value,
                onServerSelected,
                enableAutoSelect = enableAutoSelect,
                favoriteList = favoriteServers.value,
                onSaveToFavorite = onSaveToFavorite,
                onTempServer = onTempServer,
                getConType = mViewModel::getConnectionType,
                getObfModel = mViewModel::getObfuscateStatus,
                getXrayUnavailableIds = mViewModel::getXrayUnavailableIds,
                saveLastRecyclerPosition = { position -> mViewModel.saveLastVisibleIndexList(position) },
                getLastRecyclerPosition = { mViewModel.lastRecyclerPosition },
                localRefreshStatus = refreshState.value,
                listNotFullState = mViewModel::checkIsListNotFull,
                onRefreshServers = { mViewModel.refreshServers(true) },
                lastServersTime = currentRefreshServersTimeState,
                checkEnabledStatus = { servers ->
                    mViewModel.checkEnabledStatus(
                        servers
                    )
                },
                cancelRefreshServers = { mViewModel.cancelRefreshServers() },
                isAuthorized = { mViewModel.isAccessSession },
                onAuthorize = onAuthorize,
                serversListState,
                publicIps = publicIpsState.value,
                isRiveEnabledReact,
                infoState = infoState.value,
                sortState = serverSortState.value,
                onSortChanged = { state -> mViewModel.updateServerSortState(state) }
            )
        }
        // This sheet uses the same close order as the servers sheet: hide first, then clear both
        // flags. Most of its data arrives as values unwrapped at this recomposition, while
        // lastIpCheckState is passed as State for the dialog to read itself.
        if (isBottomSettingsServerVisibleMutableState.value) {
            SettingsServerModalDialog(
                settingsTvShowSaveState.value,
                sheetSettingsState,
                onDismissRequest = {
                    coroutineScope.launch {
                        sheetSettingsState.hide()
                        isBottomSettingsServerVisibleMutableState.value = false
                        settingsTvShowSaveState.value = false
                    }
                },
                selectedOptimalServer.value,
                selectedServer.value,
                optimalState.value,
                timer.value,
                rxBytes.value,
                txBytes.value,
                currentIp.value,
                synchronizationStateState.value,
                syncRetryAttemptState.value,
                syncFailedState.value,
                { mViewModel.retrySynchronization() },
                privateIpsState.value,
                serverReplaceIpState.value,
                loadingReplaceIpState.value,
                onReplaceIp,
                onCancelReplaceIp,
                onCopyIpAddress,
                favoriteServers.value,
                onSaveToFavorite,
                onFetchIp,
                longInfo,
                xrayOld = mViewModel.xrayOld,
                lastIpCheckState = lastIpCheckStateState,
                isRiveEnabledReact
            )
        }
        // FocusCursor reads the shared offset, so any child's write or any touch that resets it to
        // null recomposes the cursor.
        FocusCursor(overlayPosition)
    }
}
