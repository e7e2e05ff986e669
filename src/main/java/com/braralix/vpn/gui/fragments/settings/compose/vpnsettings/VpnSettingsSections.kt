package com.braralix.vpn.gui.fragments.settings.compose.vpnsettings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.braralix.core.VpnClient
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.database.models.ConnectionEncodingModel
import com.braralix.vpn.database.models.ConnectionTypeModel
import com.braralix.vpn.domain.connection.ObfuscationLabel
import com.braralix.vpn.gui.fragments.main.views.Loader
import com.braralix.vpn.gui.fragments.main.views.PagerLoader
import com.braralix.vpn.gui.fragments.settings.compose.components.AuthorizeView
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuItem
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuNavItem
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuSwitchItem
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MenuDivider
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.SectionHeader
import com.braralix.vpn.utils.localized
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Unlike the other sections, the caller's modifier goes on the outer Box instead of a fixed
 * rounded card, so the caller decides its look. The server switch and the authorize hint both
 * depend on currentAuthState.
 */
@Composable
internal fun AutoConnectSection(
    modifier: Modifier,
    currentAutoConnectState: StateFlow<Boolean>,
    onChangeCurrentAutoConnectState: (Boolean) -> Unit,
    currentServerAutoConnectState: StateFlow<Boolean>,
    onChangeCurrentServerAutoConnectState: (Boolean) -> Unit,
    currentAutoConnectServer: StateFlow<NewConfigurationServersEntity?>,
    onChangeAutoConnectServer: () -> Unit,
    currentAuthState: State<Boolean>,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    // collectAsState subscribes for as long as the section stays in composition, and reading
    // .value below makes the section recompose on each emission.
    val autoConnectState = currentAutoConnectState.collectAsState()
    val serverAutoConnectState = currentServerAutoConnectState.collectAsState()
    val autoConnectServer = currentAutoConnectServer.collectAsState()
    Box(modifier = modifier) {
        Column {
            SectionHeader(title = stringResource(id = R.string.title_auto_connect))
            VpnMenuSwitchItem(
                title = stringResource(id = R.string.auto_connect),
                onChangeState = { onChangeCurrentAutoConnectState(it) },
                checkedState = autoConnectState.value,
                subtitle = stringResource(R.string.auto_enable_connect_v2_tunnel_when_turning_on_your_device_sub),
                disabledWithStyle = false,
                onFocusedPositionChanged = onFocusedPositionChanged
            )
            MenuDivider()
            // Only authorization decides the disabled styling here. The switch also gets the whole
            // auto-connect server State and onChangeAutoConnectServer as its action for opening
            // the server list.
            VpnMenuSwitchItem(
                title = stringResource(id = R.string.auto_connect_to_server),
                subtitle = stringResource(id = R.string.auto_connect_to_server_sub),
                checkedState = serverAutoConnectState.value,
                onChangeState = { onChangeCurrentServerAutoConnectState(it) },
                onFocusedPositionChanged = onFocusedPositionChanged,
                disabledWithStyle = !currentAuthState.value,
                serverLocalConfiguration = autoConnectServer,
                onOpenServersClick = onChangeAutoConnectServer
            )
            // The hint is shown in exactly the case where the switch above is styled as disabled.
            if(!currentAuthState.value) {
                AuthorizeView(subtitle = stringResource(R.string.auto_connect_authorize_sub))
            }
        }
    }
}

/**
 * Emits two cards with a 12dp spacer between them as siblings, with no container of its own, so
 * the caller's layout decides how they stack.
 */
@Composable
internal fun ConnectSection(
    onDns: () -> Unit,
    currentConnectionType: StateFlow<ConnectionTypeModel?>,
    onChangeConnectionType: () -> Unit,
    currentStatus: State<VpnClient.State>,
    currentDns: StateFlow<String?>,
    onChangeEncryption: () -> Unit,
    currentEncryption: StateFlow<ConnectionEncodingModel?>,
    currentObfuscateStatus: StateFlow<ObfuscateStatus?>,
    onChangeObfuscate: () -> Unit,
    currentIpv6: StateFlow<Boolean>,
    onChangeIpv6: (Boolean) -> Unit,
    currentAllowLocalNetwork: StateFlow<Boolean>,
    onChangeAllowLocalNetwork: (Boolean) -> Unit,
    currentBasic: StateFlow<Boolean>,
    onChangeBasic: (Boolean) -> Unit,
    onUpdateServers: () -> Unit,
    currentRefreshServersState: StateFlow<String>,
    onKillSwitch: () -> Unit,
    onOpenProxy: () -> Unit,
    onOpenSplitTunneling: () -> Unit,
    onOpenSiteSplit: () -> Unit,
    isLoading: State<LoadState>,
    lastServersTime: State<Long>,
    onFocusedPositionChanged: (Offset) -> Unit,
    cancelRefresh: () -> Unit,
    currentAuthState: State<Boolean>,
    isRiveEnabled: () -> Boolean
) {

    val connectionType = currentConnectionType.collectAsState()
    val dns = currentDns.collectAsState()
    val encryption = currentEncryption.collectAsState()
    val obfuscateStatus = currentObfuscateStatus.collectAsState()
    val context = LocalContext.current
    val ipv6 = currentIpv6.collectAsState()
    val allowLocalNetwork = currentAllowLocalNetwork.collectAsState()
    val basic = currentBasic.collectAsState()
    val refreshServersState = currentRefreshServersState.collectAsState()
    val isVpnConnected = currentStatus.value is VpnClient.State.CONNECTED

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(color = colorResource(id = R.color.bg_card))
    ) {
        Column {
            SectionHeader(
                title = stringResource(id = R.string.category_connect)
            )
            VpnMenuItem(
                title = stringResource(id = R.string.protocol),
                value = connectionType.value?.title,
                onClick = { onChangeConnectionType() },
                onFocusedPositionChanged = onFocusedPositionChanged,
                disabled = isVpnConnected
            )
            MenuDivider()

            // Clicks are blocked while connected, and the row is styled as disabled unless the
            // protocol id is 1, 2 or 4. For example, id 3 makes all three comparisons true and
            // gives styled-disabled, and a null connection type does the same because null != 2.
            VpnMenuItem(
                title = stringResource(id = R.string.use_obfuscation),
                value = getObfString(
                    obfStatus = obfuscateStatus.value,
                    context = context,
                    connectionTypeModel = connectionType.value
                ),
                onClick = { onChangeObfuscate() },
                disabled = isVpnConnected,
                disabledWithStyle = connectionType.value?.id != 2 &&
                        connectionType.value?.id != 1 && connectionType.value?.id != 4,
                onFocusedPositionChanged = onFocusedPositionChanged,
            )
        }
    }
    Spacer(
        modifier = Modifier
            .height(12.dp)
    )

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(color = colorResource(id = R.color.bg_card))
    ) {
        Column {
            SectionHeader(
                title = stringResource(id = R.string.settings)
            )
            VpnMenuItem(
                title = stringResource(id = R.string.dns),
                value = dns.value,
                onFocusedPositionChanged = onFocusedPositionChanged,
                onClick = onDns,
                disabled = currentStatus.value is VpnClient.State.CONNECTED,
            )
            MenuDivider()
            VpnMenuItem(
                title = stringResource(id = R.string.encryption),
                value = encryption.value?.title?.let { stringResource(it) } ?: "",
                onFocusedPositionChanged = onFocusedPositionChanged,
                onClick = { onChangeEncryption() },
                disabled =
                    currentStatus.value is VpnClient.State.CONNECTED,
                disabledWithStyle =
                    connectionType.value?.id != 2 && connectionType.value?.id != 1,
            )
            MenuDivider()
            // Clicks are blocked only when the protocol is 1 or 2 and the client is connected. For
            // other protocols the switch is only styled as disabled, e.g. id 4 while connected
            // gives disabled false and disabledWithStyle true.
            VpnMenuSwitchItem(
                title = stringResource(id = R.string.ipv6),
                onFocusedPositionChanged = onFocusedPositionChanged,
                subtitle = stringResource(R.string.use_ipv6_sub),
                onChangeState = onChangeIpv6,
                checkedState = ipv6.value,
                disabled = (connectionType.value?.id == 2 || connectionType.value?.id == 1) &&
                        currentStatus.value is VpnClient.State.CONNECTED,
                disabledWithStyle = connectionType.value?.id != 2 && connectionType.value?.id != 1
            )
            MenuDivider()
            // Blocked while connected whatever the protocol, and never styled as disabled.
            VpnMenuSwitchItem(
                title = stringResource(id = R.string.allow_local_network),
                subtitle = stringResource(id = R.string.allow_local_network_sub),
                checkedState = allowLocalNetwork.value,
                onChangeState = onChangeAllowLocalNetwork,
                disabled = currentStatus.value is VpnClient.State.CONNECTED,
                onFocusedPositionChanged = onFocusedPositionChanged
            )
            MenuDivider()
            // The value is a fixed string resource, not bound to any state, so the row always
            // shows the same text.
            VpnMenuNavItem(
                title = stringResource(id = R.string.kill_switch),
                value = stringResource(id = R.string.menu_always_off),
                onClick = { onKillSwitch() },
                onFocusedPositionChanged = onFocusedPositionChanged,
            )
            MenuDivider()
            VpnMenuNavItem(
                title = stringResource(id = R.string.proxy_settings),
                value = stringResource(id = R.string.proxy_settings_sub),
                onClick = onOpenProxy,
                onFocusedPositionChanged = onFocusedPositionChanged,
            )
            MenuDivider()
            // Split tunneling and site split are also blocked during CONNECTING, unlike the other
            // rows, which check only CONNECTED.
            VpnMenuNavItem(
                title = stringResource(id = R.string.split_tunneling_title),
                value = stringResource(id = R.string.split_tunneling_sub),
                onClick = onOpenSplitTunneling,
                onFocusedPositionChanged = onFocusedPositionChanged,
                disabled = currentStatus.value is VpnClient.State.CONNECTED ||
                        currentStatus.value is VpnClient.State.CONNECTING
            )
            MenuDivider()
            VpnMenuNavItem(
                title = stringResource(id = R.string.site_split_title),
                value = stringResource(id = R.string.site_split_sub),
                onClick = onOpenSiteSplit,
                onFocusedPositionChanged = onFocusedPositionChanged,
                disabled = currentStatus.value is VpnClient.State.CONNECTED ||
                        currentStatus.value is VpnClient.State.CONNECTING
            )
            MenuDivider()
            // Styled as disabled when the user is not authorized. isRiveEnabled is called on every
            // recomposition, and isLoading and lastServersTime go in as State objects so the row
            // reads them itself; isLoadingServerList keeps its default of false.
            VpnMenuRefreshServersItem(
                text = stringResource(id = R.string.refresh_servers_list),
                description = refreshServersState.value,
                disabledWithStyle = !currentAuthState.value,
                isRive = isRiveEnabled(),
                onClick = { onUpdateServers() },
                isLoading = isLoading,
                lastServersTime = lastServersTime,
                onFocusedPositionChanged = onFocusedPositionChanged,
                cancelRefresh = cancelRefresh
            )
            MenuDivider()
            // Never styled as disabled and not tied to the connection state, so it can be toggled
            // at any time.
            VpnMenuSwitchItem(
                title = stringResource(id = R.string.settings_basic_title),
                subtitle = stringResource(id = R.string.settings_basic_subtitle),
                checkedState = basic.value,
                onChangeState = onChangeBasic,
                disabledWithStyle = false,
                onFocusedPositionChanged = onFocusedPositionChanged,
            )
        }
    }
}

/**
 * A single card with one switch; the disabled parameters keep their defaults.
 */
@Composable
internal fun OtherSection(
    currentCollapseState: StateFlow<Boolean>,
    onChangeCollapseState: (Boolean) -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    val collapseState = currentCollapseState.collectAsState()
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(color = colorResource(id = R.color.bg_card))
    ) {
        Column {
            SectionHeader(
                title = stringResource(id = R.string.title_screen_state)
            )
            VpnMenuSwitchItem(
                title = stringResource(id = R.string.collapse),
                subtitle = stringResource(R.string.collapse_sub),
                onChangeState = { onChangeCollapseState(it) },
                checkedState = collapseState.value,
                onFocusedPositionChanged = onFocusedPositionChanged
            )
        }
    }
}

/**
 * Blocks refreshing for a cooldown measured from lastServersTime and shows the remaining seconds
 * in place of the refresh icon. Loading states replace that trailing slot with a loader, and an
 * error state replaces the description. Focus draws a border and reports the row's position
 * through onFocusedPositionChanged.
 */
@Composable
fun VpnMenuRefreshServersItem(
    text: String,
    onClick: () -> Unit,
    description: String = "",
    iconTextColor: Color = colorResource(id = R.color.text_primary),
    disabledWithStyle: Boolean = false,
    isLoadingServerList: Boolean = false,
    isLoading: State<LoadState>,
    lastServersTime: State<Long>,
    onFocusedPositionChanged: (Offset) -> Unit,
    cancelRefresh: () -> Unit,
    isRive: Boolean
) {
    // 60000 ms gives a 60 second cooldown after the last server list time.
    val cooldownMillis = 60000L
    // Starts at the full cooldown, so on the first composition the row counts as in cooldown until
    // the effect below has computed the real value.
    var remainingTime by remember { mutableStateOf(cooldownMillis) }
    // Refreshed on every layout pass and read only when focus arrives, so the reported position
    // matches the latest placement.
    var itemPosition by remember { mutableStateOf(Offset.Zero) }
    val loaderSize: Dp = 48.dp
    val density = LocalDensity.current
    // Drives the focus border; it is updated in onFocusChanged.
    val isFocused = remember { mutableStateOf(false) }
    val loading = isLoading.value
    val focusBorderModifier = if (isFocused.value) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.color_wave),
            shape = RoundedCornerShape(24.dp)
        )
    } else Modifier
    // Counts the refresh cooldown down once per second until it reaches zero.
    LaunchedEffect(lastServersTime.value) {
        while (true) {
            // Keyed on lastServersTime.value, so a new refresh time cancels the running loop and
            // starts a fresh count. Example: a last refresh 15000 ms ago gives 45000 remaining,
            // and the loop waits one second before recomputing.
            val elapsed = System.currentTimeMillis() - lastServersTime.value
            // coerceAtLeast(0) clamps the value once the time has passed, e.g. a last time 90
            // seconds ago gives -30000, which becomes 0.
            remainingTime = (cooldownMillis - elapsed).coerceAtLeast(0)
            // The loop ends as soon as the cooldown reaches zero. It is also cancelled when the
            // row leaves composition, since delay suspends inside the effect's coroutine.
            if (remainingTime > 0) delay(1000) else break
        }
    }

    val inCooldown = remainingTime > 0
    // The row is clickable only when it is not styled as disabled, the list is not flagged as
    // loading and no cooldown is running. The LoadState from isLoading is not part of this check.
    val clickable = !disabledWithStyle && !isLoadingServerList && !inCooldown

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Order matters: the border sits outside the 16dp clip, clickable comes before the padding
        // so the padded area is the touch target, and alpha is last so it fades the contents but
        // not the focus border.
        Row(
            modifier = focusBorderModifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                // Position near the item's bottom-right corner, reported when it gains focus.
                .onGloballyPositioned { coords ->
                    val position = coords.positionInWindow()
                    val size = coords.size
                    // Example: an item at x 0 with width 1080 px at density 3 has a 48dp loader of
                    // 144 px, giving x 936. The y value subtracts 10 raw pixels, not dp.
                    itemPosition = Offset(
                        position.x + size.width - with(density) { loaderSize.toPx() },
                        position.y + size.height - 10
                    )
                }
                .onFocusChanged {
                    // The position is reported only when focus is gained, using the last value
                    // stored by onGloballyPositioned. The focus flag is updated on both gain and
                    // loss.
                    if (it.isFocused) {
                        onFocusedPositionChanged(itemPosition)
                    }
                    isFocused.value = it.isFocused
                }
                .clickable(
                    enabled = clickable,
                    onClick = { onClick() }
                )
                .padding(vertical = 10.dp)
                .padding(start = 20.dp, end = 8.dp)
                .alpha(if (clickable) 1f else 0.4f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = text,
                    color = iconTextColor,
                    fontWeight = FontWeight.W500
                )
                Spacer(modifier = Modifier.height(2.dp))
                // An Error load state replaces the caller's description with the fixed error text;
                // all other states show the description.
                Text(
                    text = if (loading is LoadState.Error)
                        stringResource(id = R.string.refresh_servers_error)
                    else
                        description,
                    color = iconTextColor,
                    fontWeight = FontWeight.W400
                )
            }

            // Loading shows Loader(isRive, 24), and LoadingPager shows PagerLoader with the
            // loading state and cancelRefresh. Any other state shows the countdown or the refresh
            // icon. In the countdown, integer division truncates, so 45900 ms left displays 45.
            when(loading) {
                is LoadState.Loading -> {
                    Loader(isRive, 24)
                }
                is LoadState.LoadingPager -> {
                    PagerLoader(loading, cancelRefresh)
                }
                else -> if (inCooldown) {
                    Box(
                        modifier = Modifier.size(24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = (remainingTime / 1000).toString(),
                            color = iconTextColor,
                            fontWeight = FontWeight.W500
                        )
                    }
                } else {
                    Icon(
                        painterResource(
                            id = R.drawable.ic_refresh
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            Spacer(modifier = Modifier.width(6.dp))
        }
        // Shown under the row whenever it is styled as disabled, which the connection section sets
        // when the user is not authorized.
        if (disabledWithStyle) {
            AuthorizeView()
        }
    }
}

fun getObfString(
    obfStatus: ObfuscateStatus?,
    context: Context,
    connectionTypeModel: ConnectionTypeModel?
) = ObfuscationLabel.partsFor(
    protocol = connectionTypeModel?.id,
    chameleon = obfStatus?.chameleon == true,
    basic1 = obfStatus?.tls1 == true,
    basic2 = obfStatus?.tls2 == true,
    webSocket = obfStatus?.ws == true,
    awgVersion = obfStatus?.awgVersion
).localized(context)
