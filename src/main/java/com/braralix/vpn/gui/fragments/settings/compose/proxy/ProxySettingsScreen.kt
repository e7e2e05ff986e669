/*
 * Builds a Compose proxy settings screen made of a back header, a rounded card of proxy rows and a
 * save button. ProxySettingsScreen turns each StateFlow into Compose State and passes those States
 * to ProxyBox, which reads them while drawing the rows. Editing happens outside this screen: the
 * switches pass their new value to the update callbacks, the other rows call parameterless change
 * callbacks, and the button calls onSave. The header, the card's rows and the button each get a
 * callback that writes into one shared focused position, and FocusCursor reads that position to
 * draw the cursor.
 */
package com.braralix.vpn.gui.fragments.settings.compose.proxy

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuItem
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuSwitchItem
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MenuDivider
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.gui.views.VerticalScrollBar
import com.braralix.vpn.models.ProxySettingsModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads each State's value during composition, so a change to any of them recomposes the card with
 * the new row text or visibility.
 */
@Composable
fun ProxyBox(
    localProxyEnabled: State<Boolean>,
    localProxyType: State<ProxySettingsModel.ProxyType?>,
    localServer: State<String>,
    localPort: State<String>,
    localIsAuthorization: State<Boolean>,
    localLogin: State<String>,
    localPassword: State<String>,
    updateProxyEnabled: (Boolean) -> Unit,
    updateIsAuthorization: (Boolean) -> Unit,
    onChangeProxyType: () -> Unit,
    onChangeServer: () -> Unit,
    onChangePort: () -> Unit,
    onChangeLogin: () -> Unit,
    onChangePassword: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // One scroll state is shared by the column's verticalScroll and VerticalScrollBar, so the bar
    // tracks the same offset the content scrolls by.
    val scrollState = rememberScrollState()

    // The card is clipped before the background is drawn, so the fill takes the 24.dp rounded
    // corners. The Box also lets the scroll bar be stacked over the column.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.color_menu_surface))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            // The top and bottom spacers sit inside the scrolled column, so they scroll with the
            // rows instead of staying fixed.
            Spacer(modifier = Modifier.height(16.dp))

            VpnMenuSwitchItem(
                title = stringResource(R.string.proxy_settings_enabled),
                checked = localProxyEnabled.value,
                onCheckedChange = updateProxyEnabled,
                description = stringResource(R.string.proxy_settings_enabled_description),
                showArrow = false,
                onFocusedPositionChanged = onFocusedPositionChanged,
            )

            // Every row after the enabled switch exists only while proxy is on. Hiding the rows
            // does not clear their values, which live in the flows.
            AnimatedVisibility(
                visible = localProxyEnabled.value
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    MenuDivider()
                    // Shows the enum constant's name as the value, or null when no proxy type is
                    // chosen.
                    VpnMenuItem(
                        title = stringResource(R.string.proxy_settings_type),
                        onClick = onChangeProxyType,
                        value = localProxyType.value?.name,
                        showArrow = false,
                        onFocusedPositionChanged = onFocusedPositionChanged
                    )
                    MenuDivider()
                    VpnMenuItem(
                        title = stringResource(R.string.proxy_settings_server),
                        onClick = onChangeServer,
                        value = localServer.value,
                        showArrow = false,
                        onFocusedPositionChanged = onFocusedPositionChanged
                    )
                    MenuDivider()
                    VpnMenuItem(
                        title = stringResource(R.string.proxy_settings_port),
                        onClick = onChangePort,
                        value = localPort.value,
                        showArrow = false,
                        onFocusedPositionChanged = onFocusedPositionChanged
                    )
                    MenuDivider()
                    VpnMenuSwitchItem(
                        title = stringResource(R.string.proxy_settings_authorization),
                        checked = localIsAuthorization.value,
                        onCheckedChange = updateIsAuthorization,
                        description = stringResource(R.string.proxy_settings_authorization_description),
                        showArrow = false,
                        onFocusedPositionChanged = onFocusedPositionChanged
                    )

                    // This block sits inside the enabled block, so login and password appear only
                    // when both switches are on.
                    AnimatedVisibility(
                        visible = localIsAuthorization.value
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            MenuDivider()
                            VpnMenuItem(
                                title = stringResource(R.string.proxy_settings_login),
                                onClick = onChangeLogin,
                                value = localLogin.value,
                                showArrow = false,
                                onFocusedPositionChanged = onFocusedPositionChanged
                            )
                            MenuDivider()
                            // Only the length of the password is shown. For example, a
                            // six-character password becomes "******", and an empty one becomes an
                            // empty string.
                            VpnMenuItem(
                                title = stringResource(R.string.proxy_settings_password),
                                onClick = onChangePassword,
                                value = "*".repeat(localPassword.value.length),
                                showArrow = false,
                                onFocusedPositionChanged = onFocusedPositionChanged
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The scroll bar comes after the column in the Box, so it is drawn on top of the rows.
        VerticalScrollBar(scrollState)
    }
}

/**
 * Draws a row that works as a back button, with the screen title centred over the same width. Its
 * focus position is worked out at layout time and reported when the row gains focus.
 */
@Composable
private fun ProxySettingsHeader(
    onBackPressed: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // focusPosition is written on each layout pass and read in the focus callback. hasFocus drives
    // the border.
    val focusPosition = remember { mutableStateOf(Offset.Zero) }
    val hasFocus = remember { mutableStateOf(false) }

    val height = 48.dp
    val density = LocalDensity.current

    // The highlight border is added only while the row has focus, so gaining or losing focus
    // recomposes the row with a different modifier chain.
    val borderModifier = if (hasFocus.value) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.color_shadow),
            shape = RoundedCornerShape(24.dp)
        )
    } else Modifier

    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = borderModifier
                .onGloballyPositioned { coordinates ->
                    val localPos = coordinates.positionInWindow()
                    // For example, with density 2 the 48.dp height is 96px. A row at window x=16
                    // and width 400 then gives x = 16 + 400 - 96 = 320, and y is the row's bottom
                    // minus 10px.
                    val size = coordinates.size

                    // Anchor the focus cursor near the bottom-right corner of the header.
                    focusPosition.value = Offset(
                        localPos.x + size.width - with(density) { height.toPx() },
                        localPos.y + size.height - 10f
                    )
                }
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // This reports the offset stored by the latest layout pass. If focus
                        // arrived before any layout, it would still be Offset.Zero.
                        onFocusedPositionChanged(focusPosition.value)
                    }
                    // Updated after the position is reported, so the border appears on the next
                    // recomposition.
                    hasFocus.value = focusState.isFocused
                }
                .semantics(mergeDescendants = true) {
                    // Merging descendants makes the icon and label one button node. The icon has
                    // no description of its own, so the label's text describes the button.
                    role = Role.Button
                }
                .clip(RoundedCornerShape(24.dp))
                .clickable { onBackPressed() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_24),
                contentDescription = null,
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.settings_proxy),
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.color_on_background_secondary_disabled),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The Box stacks this title over the row: the row hugs the start edge and the title is
        // centred across the full width.
        Text(
            text = stringResource(R.string.title_settings),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.color_on_background),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Collects the flows, keeps the most recently reported focus position and lays out the header, the
 * card and the save button in a full-size column with FocusCursor above it.
 */
@Composable
fun ProxySettingsScreen(
    onBackPressed: () -> Unit,
    proxyEnabled: StateFlow<Boolean>,
    proxyType: StateFlow<ProxySettingsModel.ProxyType?>,
    server: StateFlow<String>,
    port: StateFlow<String>,
    isAuthorization: StateFlow<Boolean>,
    password:StateFlow<String>,
    login: StateFlow<String>,
    updateProxyEnabled: (Boolean) -> Unit,
    updateIsAuthorization: (Boolean) -> Unit,
    onChangeProxyType: () -> Unit,
    onChangeServer: () -> Unit,
    onChangePort: () -> Unit,
    onChangeLogin: () -> Unit,
    onChangePassword: () -> Unit,
    onSave: () -> Unit
) {
    // collectAsState starts from the StateFlow's current value, so the first frame already shows
    // the stored settings.
    val localProxyEnabled = proxyEnabled.collectAsState()
    val localProxyType = proxyType.collectAsState()
    val localServer = server.collectAsState()
    val localPort = port.collectAsState()
    val localIsAuthorization = isAuthorization.collectAsState()
    val localPassword = password.collectAsState()
    val localLogin = login.collectAsState()

    Box {
        // Starts as null until something reports focus. The header, the rows and the button all
        // write here, so the last element to report its position decides where the cursor goes.
        val focusedPosition = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            ProxySettingsHeader(
                onBackPressed = onBackPressed,
                onFocusedPositionChanged = { focusedPosition.value = it }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // These arguments are positional and must follow ProxyBox's parameter order. Login
            // comes before password there, although this function declares password first.
            ProxyBox(
                localProxyEnabled,
                localProxyType,
                localServer,
                localPort,
                localIsAuthorization,
                localLogin,
                localPassword,
                updateProxyEnabled,
                updateIsAuthorization,
                onChangeProxyType,
                onChangeServer,
                onChangePort,
                onChangeLogin,
                onChangePassword,
                onFocusedPositionChanged = { focusedPosition.value = it },
            )

            // The weighted spacer takes the column's leftover height, which pins the save button
            // near the bottom when the card is short.
            Spacer(modifier = Modifier.weight(1f))

            FilledButton(
                onClick = onSave,
                text = stringResource(R.string.common_save),
                onFocusedPositionChanged = { focusedPosition.value = it }
            )

            Spacer(modifier = Modifier.height(12.dp))
        }

        // Drawn after the column in the Box, so the cursor appears above all the content. It
        // receives the State itself rather than its current value.
        FocusCursor(focusedPosition)
    }
}
