/*
 * Shows the per-app split tunnel settings from four state flows of SplitTunnelViewModel and
 * recomposes when any of them emits. User actions go straight back to the view model: the switch
 * calls saveSplitStatus, the mode switch calls saveSplitTypeStatus with a Boolean, and a row's
 * remove action calls removeApp. Adding apps is left to the caller through onAddLink. The inner
 * column takes all height left under the switch, and the list takes what is left inside it, so the
 * add button stays at the bottom of the screen.
 */
package com.braralix.vpn.gui.fragments.settings.compose.splittunnel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.domain.splittunnel.SiteSplitMode
import com.braralix.vpn.gui.fragments.settings.compose.addlinks.AppItem
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuSwitchItem
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.SettingsHeader
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.viewmodel.settings.splittunnel.SplitTunnelViewModel

/**
 * Split tunnelling by app: the on/off switch, the mode (only the listed apps go through the VPN,
 * or all apps except them), the listed apps with a remove action, and a button that opens the
 * app picker.
 */
@Composable
fun SplitTunnelScreen(
    viewModel: SplitTunnelViewModel,
    onAddLink: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    // collectAsState without an initial value only compiles on a StateFlow, so the first frame
    // already shows each flow's current value rather than a default.
    val enabled by viewModel.isSplitTunnelEnabled.collectAsState()
    val onlyAllowed by viewModel.isOnlyAllowedApps.collectAsState()
    val allowedApps by viewModel.allowedApps.collectAsState()
    // Read only to hold back the empty-list message until loading has finished.
    val isLoading by viewModel.isLoading.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsHeader(
            title = stringResource(R.string.split_tunneling_title),
            onNavBack = onNavigateUp,
            backText = stringResource(R.string.txt_back),
            backColor = colorResource(R.color.color_uncategorized),
            titleColor = colorResource(R.color.color_secondary_bg)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The switch sits outside the faded column, so split tunnelling can always be turned back
        // on.
        VpnMenuSwitchItem(
            title = stringResource(R.string.split_tunneling_title),
            onCheckedChange = { viewModel.saveSplitStatus(it) },
            checked = enabled,
            description = stringResource(R.string.split_tunneling_sub),
            locked = false,
            onPositioned = {},
        )
        // The mode and the list stay visible while split tunnelling is off, only faded and
        // inactive, as on the site split screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .alpha(if (enabled) 1f else 0.45f),
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The Boolean is turned into a mode and back again: onlyAllowed = true shows
            // OnlySelected, and picking AllExceptSelected saves false.
            ModeSwitch(
                mode = if (onlyAllowed) SiteSplitMode.OnlySelected else SiteSplitMode.AllExceptSelected,
                enabled = enabled,
                onModeChange = { viewModel.saveSplitTypeStatus(it == SiteSplitMode.OnlySelected) },
            )
            Spacer(modifier = Modifier.height(16.dp))
            // While loading, an empty list still takes the LazyColumn branch, so the empty message
            // does not flash before the apps arrive.
            if (!isLoading && allowedApps.isEmpty()) {
                Text(
                    text = stringResource(R.string.txt_site_split_empty),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
                    color = colorResource(R.color.color_uncategorized),
                    fontSize = 13.sp,
                )
                // The weighted spacer takes the room the list would fill, so the add button keeps
                // its place.
                Spacer(modifier = Modifier.weight(1f))
            } else {
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(24.dp))
                        .background(colorResource(R.color.space_300)),
                ) {
                    // The package name is the row key, so a row's state follows its app when a
                    // removal shifts the rows; Compose rejects duplicate keys, so the same package
                    // must not be listed twice.
                    items(allowedApps, key = { it.packageName }) { app ->
                        AppItem(
                            packageName = app.packageName,
                            label = app.label,
                            loadIcon = viewModel::icon,
                            onItemSelected = {},
                            selected = true,
                            onDeselect = { if (enabled) viewModel.removeApp(app) },
                            disabled = !enabled,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Opening the app picker is only possible while split tunnelling is on.
            FilledButton(
                onClick = onAddLink,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                text = stringResource(R.string.add_title),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
