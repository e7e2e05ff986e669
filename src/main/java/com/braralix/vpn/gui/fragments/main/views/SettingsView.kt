package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import com.braralix.vpn.R

/**
 * Top-row button of the main screen that opens the settings. isEnabled shows the dot that marks an
 * available update.
 */
@Composable
fun SettingsView(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    openSettings: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    TopRowButton(
        modifier = modifier,
        text = stringResource(R.string.settings),
        icon = R.drawable.ic_settings,
        showDot = isEnabled,
        onClick = openSettings,
        onFocusedPositionChanged = onFocusedPositionChanged,
    )
}
