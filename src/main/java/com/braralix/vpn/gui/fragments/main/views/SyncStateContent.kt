/*
 * Shows the SyncState view as animated-visibility content, centered and pushed down by a fixed
 * gap. The instance itself is the composable lambda and holds the values it passes on unchanged.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit

class SyncStateContent(
    private val isRiveEnabled: Boolean,
    private val syncRetryAttempt: Int,
    private val syncFailed: Boolean,
    private val onRetrySynchronization: () -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The 56dp gap sits above SyncState in every state it shows.
            Spacer(Modifier.height(56.dp))
            // All four constructor values are passed straight through, and the scope argument is
            // not used.
            SyncState(
                isRiveEnabled = isRiveEnabled,
                syncRetryAttempt = syncRetryAttempt,
                syncFailed = syncFailed,
                onRetrySynchronization = onRetrySynchronization,
            )
        }
    }
}
