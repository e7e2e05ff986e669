/*
 * Builds the main screen's Compose tree from a MainFragment. It reads the update-dot state and the
 * fragment's view model, turns fragment and view-model calls into callbacks, and hands them all to
 * MainScreen inside one Box, with the app version drawn after it. The update dot is collected as
 * Compose state, so each new value MainFragmentUpdateDotCollector writes recomposes this content.
 * quickLinks and fastLinkState are passed on as StateFlows rather than collected here, so their
 * changes do not recompose this function.
 */
package com.braralix.vpn.gui.fragments.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel

import kotlinx.coroutines.flow.StateFlow

internal class MainFragmentContent(
    private val fragment: MainFragment,
) {
    @Composable
    fun Content(
        padding: PaddingValues,
    ) {
        Box(Modifier) {
            // MainFragmentUpdateDotCollector only ever writes Boolean values into _showUpdateDot.
            val showUpdateDotState = fragment._showUpdateDot.collectAsState()
            // Passed whole to MainScreen in addition to the narrower callbacks built from it.
            val mViewModel: MainConnectionViewModel = fragment.mViewModel
            // Reading value here subscribes this composition to the state, so a change of the dot
            // value triggers recomposition, while a repeated equal value does not, because
            // StateFlow drops equal values.
            val showUpdateDot = showUpdateDotState.value
            // Each callback below is cached and rebuilt only when the fragment instance changes,
            // so MainScreen gets the same reference on every recomposition.
            val openSettings = remember(fragment) { OpenSettingsScreenAction(fragment) }
            val openFavourite = remember(fragment) { OpenFavouritesAction(fragment) }
            val onCopyIpAddress = remember(fragment) { CopyIpAddressAction(fragment) }
            val onTempServer = remember(fragment) { TempServerPressedHandler(fragment) }
            // Read fresh on every composition and not remembered; this is the view model's flow
            // itself, not a snapshot of its list.
            val quickLinks: StateFlow<List<QuickLink>> = fragment.mViewModel.quickLinks
            val onAuthorize = remember(fragment) { OpenNotActivatedScreenAction(fragment) }
            val onOpenQuickSettings = remember(fragment) { OpenQuickSettingsAction(fragment) }
            val onQuickLinkClick = remember(fragment) { QuickLinkClickHandler(fragment) }
            val fastLinkState: StateFlow<Boolean> = fragment.mViewModel.fastLinkState
            val onShowPermissionNotification = remember(fragment) { OpenNotificationDialogAction(fragment) }
            // The lambdas from here on reach the view model through fragment.mViewModel when they
            // are called instead of capturing the local mViewModel, so they use whatever view
            // model the fragment holds when the user acts.
            val onActionButton: (Boolean) -> Unit = remember(fragment) {
                { enabled -> fragment.mViewModel.onActionClicked(enabled) }
            }
            // Disabled servers are reported to the fragment instead of being selected
            val onServerSelected: (NewConfigurationServersEntity) -> Unit = remember(fragment) {
                { entity ->
                    if (fragment.mViewModel.checkEnabledStatus(entity.idConfig)) {
                        // For example, an entity whose idConfig checkEnabledStatus reports as
                        // enabled becomes the selected server; any other entity goes to
                        // onDisabledServer and selectServer is not called.
                        fragment.mViewModel.selectServer(entity)
                    } else {
                        fragment.onDisabledServer(entity)
                    }
                }
            }
            val enableAutoSelect: () -> Unit = remember(fragment) { { fragment.mViewModel.enableAutoSelect() } }
            val onSaveToFavorite: (NewConfigurationServersEntity) -> Unit = remember(fragment) {
                { entity -> fragment.mViewModel.onSaveToFavorites(entity) }
            }
            val onReplaceIp: (String) -> Unit = remember(fragment) {
                { ip -> fragment.mViewModel.tryReplaceIp(ip) }
            }
            val onCancelReplaceIp: () -> Unit = remember(fragment) { { fragment.mViewModel.cancelReplaceIp() } }
            val onFetchIp: () -> Unit = remember(fragment) { { fragment.mViewModel.onFetchIpAddress() } }
            // Passed as a lambda so infoString is read each time MainScreen invokes it, not once
            // when this content composes.
            val longInfo: () -> String = remember(fragment) { { fragment.mViewModel.infoString } }
            // Arguments are positional and must follow MainScreen's parameter order exactly.
            MainScreen(
                onActionButton,
                openSettings,
                showUpdateDot,
                onServerSelected,
                enableAutoSelect,
                openFavourite,
                onSaveToFavorite,
                onReplaceIp,
                onCancelReplaceIp,
                onCopyIpAddress,
                onFetchIp,
                onTempServer,
                quickLinks,
                onOpenQuickSettings,
                onQuickLinkClick,
                fastLinkState,
                longInfo,
                onShowPermissionNotification,
                mViewModel,
                onAuthorize,
            )
            // VersionView is emitted after MainScreen in the same box scope and placed at the
            // bottom centre.
            VersionView(
                fragment.mViewModel.version,
                Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
