/*
 * Maps a pager page number to one of five log streams and shows it with LogsView. When showIkev is
 * false, every index from 2 up is bumped by one, so the IKEv page is skipped and the pager should
 * show four pages instead of five. Every page writes the position of its focused line into the one
 * shared overlayPosition state.
 */
package com.braralix.vpn.gui.fragments.settings.compose.logs

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.StateFlow

class LogsScreenPagerContent(
    private val showIkev: Boolean,
    private val appLogs: StateFlow<List<String>>,
    private val openVpnLogs: StateFlow<List<String>>,
    private val ikevLogs: StateFlow<List<String>>,
    private val wireGuardLogs: StateFlow<List<String>>,
    private val xRayLogs: StateFlow<List<String>>,
    private val overlayPosition: MutableState<Offset>
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        index: Int
    ) {
        // With showIkev false, index 2 becomes 3 (WireGuard) and index 3 becomes 4 (XRay).
        var safeIndex = index
        // Without the IKEv page, later pages shift one slot to the left
        if (!showIkev && index >= 2) safeIndex++
        when (safeIndex) {
            0 -> {
                // All pages write to the same overlayPosition, so the line focused last, on any
                // page, decides where the overlay goes.
                LogsView(logs = appLogs) { newPos ->
                    overlayPosition.value = newPos
                }
            }
            1 -> {
                LogsView(logs = openVpnLogs) { newPos ->
                    overlayPosition.value = newPos
                }
            }
            2 -> {
                LogsView(logs = ikevLogs) { newPos ->
                    overlayPosition.value = newPos
                }
            }
            3 -> {
                LogsView(logs = wireGuardLogs) { newPos ->
                    overlayPosition.value = newPos
                }
            }
            4 -> {
                LogsView(logs = xRayLogs) { newPos ->
                    overlayPosition.value = newPos
                }
            }
        }
    }
}
