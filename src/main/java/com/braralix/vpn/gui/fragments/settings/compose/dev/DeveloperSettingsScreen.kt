/*
 * Renders a developer settings list from three view-model state flows and leaves every action to
 * the caller's callbacks. DeveloperSettingsScreen reads the flows during composition, turns each
 * raw value into a display string, and passes title, value and click callback into one MenuItem
 * per row. DeveloperSettingsHeader draws the back control and screen title above the rows. The
 * screen changes no state itself; edits happen wherever the callbacks lead, and new values return
 * through the same flows, which recompose it.
 */
package com.braralix.vpn.gui.fragments.settings.compose.dev

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.viewmodel.settings.dev.DeveloperSettingsViewModel

@Composable
fun DeveloperSettingsScreen(
    onBackPressed: () -> Unit,
    viewModel: DeveloperSettingsViewModel,
    onChangeDomain: () -> Unit,
    onChangePadding: () -> Unit,
    onChangeWsStatus: () -> Unit,
    showResetDialog: () -> Unit,
) {
    // collectAsState subscribes while the screen is in composition, and reading value here makes
    // every new emission recompose the screen with fresh labels.
    val padding = viewModel.paddingState.collectAsState().value
    val wsState = viewModel.wsState.collectAsState().value
    val domainState = viewModel.domainState.collectAsState().value

    // Only a positive padding is shown as a number: 12 shows "12", while 0 or any negative value
    // shows the default label.
    val paddingText = if (padding > 0) "$padding" else stringResource(R.string.settings_value_default)
    // The state is compared as a string: "ns" shows the default label, "true" and "false" map to
    // enabled and disabled, and any other value leaves the row's value blank.
    val wsStatusText = when (wsState) {
        "ns" -> stringResource(id = R.string.settings_value_default)
        "true" -> stringResource(id = R.string.fragment_settings_enabled)
        "false" -> stringResource(id = R.string.fragment_settings_disabled)
        else -> ""
    }
    // An empty domain string falls back to the default label; any other value is shown exactly as
    // stored.
    val domainStatusText =
        if (domainState.isNotEmpty()) domainState else stringResource(id = R.string.settings_value_default)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeveloperSettingsHeader(onBackPressed)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Clipping comes before the background, so the shared button colour fills only the
            // rounded 24dp shape that holds all the rows.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(colorResource(id = R.color.bg_buttons)),
            ) {
                Column(modifier = Modifier.padding(0.dp)) {
                    MenuItem(stringResource(id = R.string.fragment_settings_padding), paddingText, onChangePadding)
                    MenuItem(
                        stringResource(id = R.string.fragment_settings_domain),
                        domainStatusText,
                        onChangeDomain,
                    )
                    MenuItem(
                        stringResource(id = R.string.ws_title),
                        wsStatusText,
                        onChangeWsStatus,
                    )
                    // This row shows no value, and passing false hides its arrow, so only the
                    // title is visible; tapping it calls showResetDialog.
                    MenuItem(
                        stringResource(id = R.string.vpn_turbo_mode),
                        "",
                        showResetDialog,
                        false,
                    )
                }
            }
        }
    }
}

@Composable
private fun DeveloperSettingsHeader(onBackPressed: () -> Unit) {
    // The back control and the title are stacked in the same Box, so the title is centred across
    // the full width whatever the back control's width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clickable(onClick = onBackPressed)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(id = R.string.developer_menu_txt),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(id = R.color.text_dull),
                fontSize = 14.sp,
                fontWeight = FontWeight.W600
            )
        }
        // Aligning to Center inside the Box overlays this title on the back row rather than
        // placing it beside it.
        Text(
            text = stringResource(id = R.string.fragment_settings),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.text_pri),
            fontSize = 16.sp,
            fontWeight = FontWeight.W600
        )
    }
}

@Composable
private fun MenuItem(
    title: String,
    value: String,
    onClick: () -> Unit,
    iconVisible: Boolean = true,
    color: Color = colorResource(id = R.color.text_pri)
) {
    // Clipping before clickable keeps the touch feedback inside the rounded shape, and the padding
    // after clickable enlarges the tappable area; the two padding calls add up to 10dp vertically,
    // 20dp at the start and 8dp at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp)
            .padding(start = 20.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = color, fontWeight = FontWeight.W500)
        Spacer(modifier = Modifier.width(8.dp))
        // The weight lets this text take all the width left after the title and icon, and end
        // alignment places the value against the icon.
        Text(
            text = value,
            color = colorResource(id = R.color.text_dull),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        // Zero alpha hides the icon but keeps its 24dp slot in the layout, so value text ends at
        // the same place on every row; the 180 degree rotation flips the same drawable the header
        // uses.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .alpha(if (iconVisible) 1f else 0f)
                .size(24.dp)
                .rotate(180f),
            tint = colorResource(id = R.color.text_dull)
        )
    }
}
