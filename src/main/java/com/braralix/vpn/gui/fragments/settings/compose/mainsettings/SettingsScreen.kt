/*
 * Builds the main settings screen and the shared pieces other settings screens reuse: the section
 * title, the divider, the rounded card and the back header. SettingsScreen collects the code, the
 * version and the view model's dev-mode and access flows. hasAccess decides which account rows,
 * and whether the logout row, appear, and devMode adds the developer row. Each row reports its
 * focus position to one overlay state read by FocusCursor. UserRow shows the account code or a
 * not-authorized message and passes its hold state, coroutine scope and haptics to the
 * userRowPointerInput handler, which calls enableDevMode.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mainsettings

import androidx.annotation.StringRes
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuItem
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuNavItem
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.viewmodel.settings.main.MainSettingsViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Main settings: the account card (code, copy; holding it ten seconds turns on developer mode),
 * then account, VPN, app and help sections, reset and logout, and the version line.
 */
@Composable
fun SettingsScreen(
    mainViewModel: MainSettingsViewModel,
    onNavBack: () -> Unit,
    code: StateFlow<String>,
    onCopyCode: () -> Unit,
    version: StateFlow<String>,
    onOpenAdditionallySettings: () -> Unit,
    onLogout: () -> Unit,
    onOpenLogs: () -> Unit,
    onHelp: () -> Unit,
    onFeedBack: () -> Unit,
    onTerms: () -> Unit,
    onOpenQuickLinks: () -> Unit,
    onOpenSpeedTest: () -> Unit,
    onBecomePartner: () -> Unit,
    onLogInAnotherDevice: () -> Unit,
    onResetSettings: () -> Unit,
    onDeveloperSettings: () -> Unit,
    onMyCodes: () -> Unit,
    onRestoreCode: () -> Unit,
    onShop: () -> Unit,
    onAppSettings: () -> Unit,
    showUpdateDot: Boolean,
) {
    // collectAsState recomposes the screen whenever one of these flows emits, so logging in or out
    // changes the rows without reopening the screen.
    val currentCode by code.collectAsState()
    val currentVersion by version.collectAsState()
    val devMode by mainViewModel.devModeStatus.collectAsState()
    val hasAccess by mainViewModel.isAccessSession.collectAsState()
    // Null means no focus cursor; rows report their position when they gain focus, and a pointer
    // release clears it.
    val overlayPosition = remember { mutableStateOf<Offset?>(null) }
    val updatePosition: (Offset) -> Unit = { overlayPosition.value = it }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .pointerInput(Unit) { awaitPointerEventScope { resetOverlayOnRelease(overlayPosition) } }
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SettingsHeader(stringResource(R.string.title_settings), onNavBack)
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Spacer(modifier = Modifier.height(12.dp))
                // The dev-mode callback is wrapped in a lambda, so UserRow never sees the view
                // model.
                UserRow(
                    code = currentCode,
                    hasAccess = hasAccess,
                    onCopyCode = onCopyCode,
                    enableDevMode = { mainViewModel.enableDevMode() },
                )
                Spacer(modifier = Modifier.height(12.dp))
                SettingsCard {
                    SectionHeader(title = stringResource(R.string.menu_my_keys))
                    // For example, with hasAccess false this card shows only the restore and shop
                    // rows, with one divider between them.
                    if (hasAccess) {
                        MenuRow(R.string.menu_my_keys, onMyCodes, updatePosition)
                        MenuDivider()
                    }
                    MenuRow(R.string.restore_codes, onRestoreCode, updatePosition)
                    MenuDivider()
                    MenuRow(R.string.shop_title, onShop, updatePosition)
                    // The divider sits inside the condition, so there is never a trailing divider
                    // without a row after it.
                    if (hasAccess) {
                        MenuDivider()
                        MenuRow(R.string.sign_in_with_another_device_title, onLogInAnotherDevice, updatePosition)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                SettingsCard {
                    SectionHeader(title = stringResource(R.string.settings))
                    MenuRow(R.string.fragment_settings, onOpenAdditionallySettings, updatePosition)
                    MenuDivider()
                    VpnMenuNavItem(
                        title = stringResource(R.string.quick_links),
                        value = stringResource(R.string.quick_link_settings_desc),
                        onClick = onOpenQuickLinks,
                        onFocusedPositionChanged = updatePosition
                    )
                    MenuDivider()
                    VpnMenuNavItem(
                        title = stringResource(R.string.pref_speedtest_title),
                        value = stringResource(R.string.pref_speedtest_summary),
                        onClick = onOpenSpeedTest,
                        onFocusedPositionChanged = updatePosition
                    )
                    MenuDivider()
                    // The Box lets the dot overlay the row's top-start corner without changing the
                    // row's layout.
                    Box {
                        MenuRow(R.string.settings_caption, onAppSettings, updatePosition)
                        // A remote config announcing a newer APK marks the app settings row.
                        if (showUpdateDot) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .padding(start = 10.dp, top = 10.dp)
                                    .size(8.dp)
                                    .clip(CircleShape)
                                    .background(colorResource(R.color.red))
                            )
                        }
                    }
                    MenuDivider()
                    MenuRow(R.string.logs, onOpenLogs, updatePosition)
                    // The developer row appears only once the view model reports dev mode, which
                    // the long press on the user row can turn on.
                    if (devMode) {
                        MenuDivider()
                        MenuRow(R.string.developer_menu_txt, onDeveloperSettings, updatePosition)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                SettingsCard {
                    SectionHeader(title = stringResource(R.string.help))
                    MenuRow(R.string.faq, onHelp, updatePosition)
                    MenuDivider()
                    MenuRow(R.string.feedback, onFeedBack, updatePosition)
                    MenuDivider()
                    MenuRow(R.string.documents_terms, onTerms, updatePosition)
                    MenuDivider()
                    MenuRow(R.string.main_menu_open_site, onBecomePartner, updatePosition)
                }
                Spacer(modifier = Modifier.height(12.dp))
                SettingsCard {
                    // Reset is always shown; showArrow false marks it as an action, not a page.
                    VpnMenuItem(
                        title = stringResource(R.string.dialog_warning_reset_settings_title),
                        onClick = onResetSettings,
                        showArrow = false,
                        onFocusedPositionChanged = updatePosition
                    )
                    // Logout needs an active session and is drawn in red.
                    if (hasAccess) {
                        MenuDivider()
                        VpnMenuItem(
                            title = stringResource(R.string.logout),
                            onClick = onLogout,
                            showArrow = false,
                            textColor = colorResource(R.color.red),
                            onFocusedPositionChanged = updatePosition
                        )
                    }
                }
                // The version line is inside the scrolling column, so it shows only at the end of
                // the list.
                Text(
                    text = currentVersion,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    color = colorResource(R.color.colorSecondaryText),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Drawn after the content so the cursor sits above it.
        FocusCursor(overlayPosition = overlayPosition)
    }
}

/**
 * Start padding of 20dp matches MenuDivider's 20dp inset, so titles and dividers line up inside a
 * card.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp, end = 8.dp, top = 16.dp, bottom = 4.dp),
        color = colorResource(R.color.colorSecondaryText),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * A 1dp white line at 5% alpha, inset 20dp on both sides so it does not touch the card's rounded
 * edges.
 */
@Composable
fun MenuDivider() {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        color = colorResource(R.color.colorWhite).copy(alpha = 0.05f),
        thickness = 1.dp
    )
}

/** A row that only opens [onClick]; it reports its position to [onFocused] when it gains focus. */
@Composable
private fun MenuRow(@StringRes title: Int, onClick: () -> Unit, onFocused: (Offset) -> Unit) {
    // Used for every row that has only a title and an action; rows with a value or a switch call
    // the item components directly.
    VpnMenuItem(title = stringResource(title), onClick = onClick, onFocusedPositionChanged = onFocused)
}

/**
 * Clip comes before background, so the fill follows the 24dp rounded shape; the column stacks
 * whatever rows the caller gives.
 */
@Composable
internal fun SettingsCard(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.bg_card))
    ) {
        Column { content() }
    }
}

/**
 * The back row at the start and [title] centred over the full width; a screen may give its own
 * back label, colours and weight.
 */
@Composable
internal fun SettingsHeader(
    title: String,
    onNavBack: () -> Unit,
    backText: String = stringResource(R.string.back),
    backColor: Color = colorResource(R.color.colorSecondaryText),
    titleColor: Color = colorResource(R.color.colorWhite),
    fontWeight: FontWeight = FontWeight.Bold,
) {
    // The title is aligned to the centre of the full-width Box, so it stays centred however wide
    // the back label is.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Clip before clickable keeps the ripple inside the rounded shape, and padding after
        // clickable makes the padding part of the tap area.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .clickable { onNavBack() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back_btn),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = backText,
                modifier = Modifier.padding(vertical = 8.dp),
                color = backColor,
                fontSize = 14.sp,
                fontWeight = fontWeight
            )
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = titleColor,
            fontSize = 16.sp,
            fontWeight = fontWeight
        )
    }
}

@Composable
private fun UserRow(
    code: String,
    hasAccess: Boolean,
    onCopyCode: () -> Unit,
    enableDevMode: () -> Unit,
) {
    // The hold state is remembered across recompositions so the pointer handler and the row share
    // it.
    val isHolding = remember { mutableStateOf(false) }
    // The scope is cancelled when UserRow leaves the composition, so work the pointer handler
    // starts in it cannot outlive the row.
    val scope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current
    // pointerInput comes before padding, so the whole card, padding included, receives the press.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.bg_card))
            .pointerInput(Unit) { userRowPointerInput(isHolding, scope, enableDevMode, hapticFeedback) }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_user_logo),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The code shows only when there is access and it is non-empty; for example, hasAccess
        // true with an empty code still shows the not-authorized message.
        Text(
            text = if (hasAccess && code.isNotEmpty()) code else stringResource(R.string.not_authorized_message),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.colorWhite),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // Uses the same condition as the text, so the copy icon never appears next to the
        // not-authorized message.
        if (hasAccess && code.isNotEmpty()) {
            // The copy icon is the only icon here with a content description, so screen readers
            // announce it as an action.
            val copyDescription = stringResource(R.string.copy)
            Icon(
                painter = painterResource(R.drawable.ic_copy),
                contentDescription = copyDescription,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable { onCopyCode() },
                tint = Color.Unspecified
            )
        }
    }
}
