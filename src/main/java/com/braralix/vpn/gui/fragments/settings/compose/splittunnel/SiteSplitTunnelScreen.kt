/*
 * Builds the settings screen for per-site split tunnelling: a header with a back control, a lock
 * notice, an on/off switch, a two-way mode selector, an input for adding a site, an error line and
 * the list of added sites with delete buttons. SiteSplitTunnelScreen collects the enabled, mode,
 * sites, input-error and locked flows from SiteSplitTunnelViewModel and passes plain values and
 * callbacks down to the private composables, which hold no state of their own. The text being
 * typed lives only in the screen's remembered state and reaches the view model only when addSite
 * is called. Every editing control is gated on the same condition, enabled && !locked.
 */
package com.braralix.vpn.gui.fragments.settings.compose.splittunnel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState

import com.braralix.vpn.R
import com.braralix.vpn.domain.splittunnel.SiteDomain
import com.braralix.vpn.domain.splittunnel.SiteSplitMode
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuSwitchItem
import com.braralix.vpn.viewmodel.settings.splittunnel.SiteSplitTunnelViewModel

/**
 * Segmented selector with one equal-width segment per SiteSplitMode entry, laid out left to right
 * in declaration order. Tapping any segment, including the one already selected, calls
 * onModeChange with that entry; when enabled is false the segments ignore taps but still show the
 * current selection.
 */
@Composable
internal fun ModeSwitch(
    mode: SiteSplitMode,
    enabled: Boolean,
    onModeChange: (SiteSplitMode) -> Unit,
) {
    val modes = SiteSplitMode.entries
    val bg = colorResource(R.color.color_search_background)
    val primary = colorResource(R.color.primary_color)
    val uncategorized = colorResource(R.color.color_uncategorized)
    val textColor = colorResource(R.color.color_secondary_bg)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(bg)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        modes.forEach { item ->
            val selected = item == mode
            // weight(1f) gives every segment the same share of the row, so with two entries each
            // gets half of the width left after the 4dp outer padding and the 4dp gap. Clipping
            // comes before background and clickable so both the fill and the touch ripple follow
            // the rounded corners.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (selected) primary else Color.Transparent)
                    .clickable(enabled = enabled) { onModeChange(item) }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // This when is used as a value, so it must cover every SiteSplitMode entry; adding
                // an entry to the mode type means adding a label branch here, or the code will not
                // compile.
                val label = when (item) {
                    SiteSplitMode.OnlySelected -> stringResource(R.string.txt_split_mode_only)
                    SiteSplitMode.AllExceptSelected -> stringResource(R.string.txt_split_mode_except)
                }
                Text(
                    text = label,
                    color = if (selected) textColor else uncategorized,
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 4.dp),
        color = colorResource(R.color.color_uncategorized),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Stateless text field: the caller owns value and must feed each change back through
 * onValueChange. onSubmit can be triggered by the keyboard's Done action or by the Add button, so
 * the caller's submit logic runs the same way for both.
 */
@Composable
private fun SiteInput(
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val bg = colorResource(R.color.color_search_background)
        val textColor = colorResource(R.color.color_secondary_bg)
        val primary = colorResource(R.color.primary_color)
        val uncategorized = colorResource(R.color.color_uncategorized)
        // weight(1f) lets the field take whatever width the Add button leaves, so the field widens
        // again when the button disappears.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(bg)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            enabled = enabled,
            textStyle = androidx.compose.ui.text.TextStyle(
                color = textColor,
                fontSize = 14.sp,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Uri,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { onSubmit() }),
            singleLine = true,
            cursorBrush = SolidColor(primary),
            decorationBox = { inner ->
                if (value.isEmpty()) {
                    // The hint uses isEmpty while the Add button below uses isNotBlank: for an
                    // input of "  " the hint is hidden and no Add button is shown, but pressing
                    // Done still calls onSubmit.
                    Text(
                        text = stringResource(R.string.txt_site_split_hint),
                        color = uncategorized,
                        fontSize = 14.sp,
                    )
                }
                inner()
            },
        )
        if (value.isNotBlank()) {
            Spacer(modifier = Modifier.width(8.dp))
            // The button is still shown while disabled but its click is turned off, so the field
            // and the button stop responding together.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, uncategorized, RoundedCornerShape(12.dp))
                    .clickable(enabled = enabled) { onSubmit() }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                Text(
                    text = stringResource(R.string.txt_site_split_add),
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * One site entry with a trailing delete control; onRemove fires only while enabled is true.
 */
@Composable
private fun SiteRow(
    site: String,
    enabled: Boolean,
    onRemove: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.color_search_background))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = site,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.color_secondary_bg),
            fontSize = 14.sp,
        )
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(enabled = enabled) { onRemove() }
                .padding(6.dp),
        ) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it.
            Icon(
                painter = androidx.compose.ui.res.painterResource(R.drawable.ic_delete_btn),
                contentDescription = stringResource(R.string.txt_delete),
                modifier = Modifier.height(24.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Back control on the left, with the title centred over the full width of the Box, so the title
 * stays centred no matter how wide the back control is.
 */
@Composable
private fun SiteSplitHeader(onBackPressed: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .clickable { onBackPressed() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = androidx.compose.ui.res.painterResource(R.drawable.ic_back_btn),
                contentDescription = null,
                modifier = Modifier,
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.txt_back),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.color_uncategorized),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = stringResource(R.string.title_site_split_tunnel),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.color_secondary_bg),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * The whole area below the header scrolls, so a long site list pushes the content down instead of
 * being cut off.
 */
@Composable
fun SiteSplitTunnelScreen(
    mViewModel: SiteSplitTunnelViewModel,
    onBackPressed: () -> Unit,
) {
    val enabled by mViewModel.isEnabled.collectAsState()
    val mode by mViewModel.mode.collectAsState()
    val sites by mViewModel.sites.collectAsState()
    val error by mViewModel.inputError.collectAsState()
    val locked by mViewModel.isLocked.collectAsState()
    val scrollState = rememberScrollState()
    // The typed text is kept only here; the view model is told of edits through onInputChanged
    // without the text and receives the text only in addSite.
    var input by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SiteSplitHeader(onBackPressed)
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // While locked, a warning is shown above the switch, and every control below is
            // disabled through the same enabled && !locked check.
            if (locked) {
                Text(
                    text = stringResource(R.string.split_locked),
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                    color = colorResource(R.color.color_error),
                    fontSize = 13.sp,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // locked is passed to the switch item so it can handle its own locked state; no
            // position callback is needed here, so onPositioned is a no-op.
            VpnMenuSwitchItem(
                title = stringResource(R.string.txt_split_desc_launcher),
                onCheckedChange = { mViewModel.setEnabled(it) },
                checked = enabled,
                description = stringResource(R.string.txt_split_desc1_launcher),
                locked = locked,
                onPositioned = {},
            )
            // Alpha only dims the section; the actual blocking of input comes from the enabled
            // flags passed to each child. For example, enabled = true and locked = true still
            // gives 0.45 and disabled controls.
            Column(
                modifier = Modifier.alpha(if (enabled && !locked) 1f else 0.45f),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                SectionTitle(stringResource(R.string.title_site_split_mode))
                Spacer(modifier = Modifier.height(8.dp))
                ModeSwitch(
                    mode = mode,
                    enabled = enabled && !locked,
                    onModeChange = { mViewModel.setMode(it) },
                )
                Spacer(modifier = Modifier.height(24.dp))
                SectionTitle(stringResource(R.string.title_site_split_add))
                Spacer(modifier = Modifier.height(8.dp))
                // The field clears only when addSite returns true; on false the text stays so it
                // can be corrected, and the reason comes back through inputError.
                SiteInput(
                    value = input,
                    enabled = enabled && !locked,
                    onValueChange = {
                        input = it
                        mViewModel.onInputChanged()
                    },
                    onSubmit = {
                        if (mViewModel.addSite(input)) input = ""
                    },
                )
                // Only a Duplicate result gets its own message; every other non-null error result
                // shows the generic invalid-site message.
                if (error != null) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = stringResource(
                            if (error is SiteDomain.Result.Duplicate) {
                                R.string.error_site_duplicate
                            } else {
                                R.string.error_site_invalid
                            },
                        ),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = colorResource(R.color.color_error),
                        fontSize = 12.sp,
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                if (sites.isEmpty()) {
                    Text(
                        text = stringResource(R.string.txt_site_split_empty),
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
                        color = colorResource(R.color.color_uncategorized),
                        fontSize = 13.sp,
                    )
                } else {
                    // Each row removes its site by its string value. A spacer follows every row,
                    // the last one included, before the 24dp bottom gap.
                    sites.forEach { site ->
                        SiteRow(
                            site = site,
                            enabled = enabled && !locked,
                            onRemove = { mViewModel.removeSite(site) },
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
