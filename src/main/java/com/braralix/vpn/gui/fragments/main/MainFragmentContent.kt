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
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel

import kotlinx.coroutines.flow.StateFlow

/**
 * Composable body that passes MainFragment's view-model callbacks and flows to MainScreen, and
 * places VersionView in the same box scope.
 */
internal class MainFragmentContent(
    private val outer: MainFragment,
) {
    @Composable
    fun Content(
        padding: PaddingValues,
    ) {
        val fragment = outer
        val modifier = Modifier
        Box(modifier) {
            // MainFragmentUpdateDotCollector only ever writes Boolean values into _showUpdateDot.
            val showUpdateDotState = fragment._showUpdateDot.collectAsState()
            val mViewModel: MainConnectionViewModel = fragment.mViewModel
            val booleanValue = showUpdateDotState.value
            // Each callback below is cached and rebuilt only when the fragment instance changes,
            // so MainScreen gets the same reference on every recomposition.
            val mainFragmentFunctionRef1 = remember(fragment) { OpenSettingsScreenAction(fragment) }
            val mainFragmentFunctionRef2 = remember(fragment) { OpenFavouritesAction(fragment) }
            val mainFragmentFunctionRef3 = remember(fragment) { CopyIpAddressAction(fragment) }
            val mainFragmentFunctionRef4 = remember(fragment) { TempServerPressedHandler(fragment) }
            val quickLinks: StateFlow<List<QuickLink>> = fragment.mViewModel.quickLinks
            val mainFragmentFunctionRef5 = remember(fragment) { OpenNotActivatedScreenAction(fragment) }
            val mainFragmentFunctionRef6 = remember(fragment) { OpenQuickSettingsAction(fragment) }
            val mainFragmentFunctionRef7 = remember(fragment) { QuickLinkClickHandler(fragment) }
            val fastLinkState: StateFlow<kotlin.Boolean> = fragment.mViewModel.fastLinkState
            val mainFragmentFunctionRef8 = remember(fragment) { OpenNotificationDialogAction(fragment) }
            // Passes the flag through unchanged; the view model decides what enabled means.
            val mainFragmentFunctionRef9: (kotlin.Boolean) -> Unit = remember(fragment) {
                { enabled -> fragment.mViewModel.onActionClicked(enabled) }
            }
            // Disabled servers are reported to the fragment instead of being selected
            val mainFragmentFunctionRef10: (NewConfigurationServersEntity) -> Unit = remember(fragment) {
                { entity ->
                    // The enabled check uses only idConfig, not the whole entity.
                    if (fragment.mViewModel.checkEnabledStatus(entity.idConfig)) {
                        fragment.mViewModel.selectServer(entity)
                    } else {
                        fragment.onDisabledServer(entity)
                    }
                }
            }
            val function02: () -> Unit = remember(fragment) { { fragment.mViewModel.enableAutoSelect() } }
            val mainFragmentFunctionRef11: (NewConfigurationServersEntity) -> Unit = remember(fragment) {
                { entity -> fragment.mViewModel.onSaveToFavorites(entity) }
            }
            // The IP string goes to tryReplaceIp as received, without checks here.
            val mainFragmentFunctionRef12: (kotlin.String) -> Unit = remember(fragment) {
                { ip -> fragment.mViewModel.tryReplaceIp(ip) }
            }
            val function03: () -> Unit = remember(fragment) { { fragment.mViewModel.cancelReplaceIp() } }
            val function04: () -> Unit = remember(fragment) { { fragment.mViewModel.onFetchIpAddress() } }
            // infoString is read each time the lambda is called, so callers see the current
            // value, not one fixed at composition.
            val function05: () -> kotlin.String = remember(fragment) { { fragment.mViewModel.infoString } }
            // Arguments are positional and must follow MainScreen's parameter order exactly.
            MainScreen(
                mainFragmentFunctionRef9,
                mainFragmentFunctionRef1,
                booleanValue,
                mainFragmentFunctionRef10,
                function02,
                mainFragmentFunctionRef2,
                mainFragmentFunctionRef11,
                mainFragmentFunctionRef12,
                function03,
                mainFragmentFunctionRef3,
                function04,
                mainFragmentFunctionRef4 as (NewServersGroupByCountry) -> Unit,
                quickLinks,
                mainFragmentFunctionRef6,
                mainFragmentFunctionRef7 as (QuickLink) -> Unit,
                fastLinkState,
                function05,
                mainFragmentFunctionRef8,
                mViewModel,
                mainFragmentFunctionRef5,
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
