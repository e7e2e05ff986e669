/*
 * Shows a list of proxy types in a sheet hosted by TvOrPhoneSelector, where the user picks one and
 * confirms it with a connect button. ProxyTypeScreen keeps one local MutableState for the pending
 * choice and hands the same state object to every ProxyTypeRow. Each row reads that state to
 * decide whether it looks selected, and writes its own model into it when tapped or clicked.
 * Nothing reaches the caller until the connect button passes the pending choice to
 * onUpdateProxyType and then calls onClose.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy

import android.view.MotionEvent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.models.ProxySettingsModel

/**
 * Header row with an invisible left icon, a weighted title slot and a close icon that calls
 * onClose and shows a rounded border while it holds focus.
 */
@Composable
private fun ProxyTypeDialogHeader(onClose: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    // The border is placed ahead of onFocusChanged in the modifier chain, so it wraps the whole
    // clipped, clickable icon.
    val borderModifier = if (isFocused) Modifier.border(2.dp, colorResource(R.color.light_blue), RoundedCornerShape(24.dp)) else Modifier

    Row(
            modifier = Modifier.fillMaxWidth().padding(0.dp, 12.0f.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invisible icon keeps the title centered against the close icon
        Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.alpha(0f)
        )
        Text(
                "",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
        )
        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable semantics block.
        val closeDescription = stringResource(R.string.settings_close_btn)
        Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = borderModifier
                    .onFocusChanged { isFocused = it.isFocused }
                    .clip(CircleShape)
                    .semantics { contentDescription = closeDescription; role = Role.Button }
                    .clickable { onClose() },
                tint = Color.Unspecified
        )
    }
}

/**
 * One selectable row: the model name on the left and a custom radio circle on the right, whose
 * scale, dot size and fill colour animate from the press and selection state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProxyTypeRow(model: ProxySettingsModel.ProxyType, currentType: MutableState<ProxySettingsModel.ProxyType?>) {
    // Rows are matched by id, not by instance, so an equal-id copy still counts as selected; a
    // null current type leaves every row unselected.
    val isSelected = currentType.value?.id == model.id
    var isPressed by remember { mutableStateOf(false) }

    var isTapTarget by remember { mutableStateOf(false) }

    // While a finger is down the radio circle shrinks to 95% over 150 ms, then springs back to
    // full size when released.
    val scale by animateFloatAsState(
            targetValue = if (isPressed) 0.95f else 1f,
            animationSpec = tween(150),
            label = "scaleAnim"
    )

    // Inner dot diameter: an unselected row gets 0 dp, a selected row gets 12 dp, and a selected
    // row being pressed grows to 14 dp. The dot stays inside the 24 dp circle in every case.
    val deselectSize by animateDpAsState(
            targetValue = if (isSelected) {
                if (!isTapTarget) {
                    if (isPressed) 14.dp else 12.dp
                } else {
                    0.dp
                }
            } else 0.dp,
            animationSpec = tween(300),
            label = "deselectSize"
    )

    val backgroundColor by animateColorAsState(
            targetValue = if (isSelected) colorResource(R.color.light_blue) else colorResource(R.color.default_button_background),
            animationSpec = tween(300),
            label = "backgroundColor"
    )

    // Tracks keyboard or remote focus for the outer row border, separately from the selection ring
    // drawn on the circle.
    var isHighlighted by remember { mutableStateOf(false) }
    val borderModifier = if (isHighlighted) Modifier.border(2.dp, colorResource(R.color.light_blue), RoundedCornerShape(24.dp)) else Modifier

    // The circle's ring is drawn when the row is selected or pressed and is transparent otherwise;
    // borderWidth below follows the same two flags.
    val borderColor = if (!isSelected && !isPressed) Color.Transparent else colorResource(R.color.light_blue)
    val borderWidth = if (!isPressed && !isSelected) 0.dp else 1.dp

    Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = borderModifier
                .fillMaxWidth()
                .onFocusChanged {
                    isHighlighted = it.isFocused
                }
                .padding(horizontal = 12.dp)
                .pointerInteropFilter { motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isPressed = true
                            true
                        }
                        // Lifting the finger clears the press and makes this row the shared
                        // selection, which at once deselects whichever row held it before.
                        MotionEvent.ACTION_UP -> {
                            isPressed = false
                            if (isSelected) {
                                isTapTarget = true
                                isTapTarget = false
                            }
                            currentType.value = model
                            true
                        }
                        // A cancelled gesture, for example when the list starts scrolling, only
                        // clears the press and does not change the selection.
                        MotionEvent.ACTION_CANCEL -> {
                            isPressed = false
                            true
                        }
                        else -> false
                    }
                }
                .clickable {
                    // Also selects the row when it is activated through clickable rather than
                    // through these touch events, such as a key press on a focused row.
                    currentType.value = model
                }
    ) {
        Text(
                text = model.name,
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp
        )

        Spacer(modifier = Modifier.weight(1f))
        Box(
                modifier = Modifier
                    .size(24.dp)
                    .scale(scale)
                    .border(borderWidth, borderColor, CircleShape)
                    .background(backgroundColor, CircleShape),
                contentAlignment = Alignment.Center
        ) {
            Box(
                    modifier = Modifier
                        .size(deselectSize)
                        .background(colorResource(R.color.radio_button_dot), CircleShape)
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProxyTypeScreen(
        onClose: () -> Unit,
        types: List<ProxySettingsModel.ProxyType>,
        type: ProxySettingsModel.ProxyType?,
        onUpdateProxyType: (ProxySettingsModel.ProxyType?) -> Unit,
        infoState: String = ""
) {
    // The pending choice starts as null and is filled from type once, after the first composition.
    // Because neither remember nor the effect is keyed on type, later changes to type do not reset
    // a choice the user has already made.
    val localConnectedType = remember { mutableStateOf<ProxySettingsModel.ProxyType?>(null) }
    LaunchedEffect(Unit) {
        localConnectedType.value = type
    }
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // half-open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    TvOrPhoneSelector(sheetState, onClose) {
        Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.0f.dp),
        ) {
            ProxyTypeDialogHeader(onClose = onClose)
            Spacer(modifier = Modifier.height(16.0f.dp))
            Text(
                    stringResource(R.string.settings_menu_proxy_type),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.white),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.0f.dp)
            )
            Spacer(modifier = Modifier.height(16.0f.dp))

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Rows all share localConnectedType, so selecting one deselects the rest. Dividers
                // go only between rows: with three types, rows 0 and 1 get one and row 2 does not.
                items(types.size) { index ->
                    ProxyTypeRow(types[index], localConnectedType)

                    if (index != types.size - 1) {
                        Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.white).copy(alpha = 0.05f),
                                thickness = 1.dp
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(40.0f.dp))
            FilledButton(
                    onClick = {
                        localConnectedType.value?.let {
                            onUpdateProxyType(it)
                            onClose()
                        }
                    },
                    text = stringResource(R.string.settings_btn_connect),
                    onFocusedPositionChanged = {}
            )
            // Shows the caller-supplied status text in the connected colour directly under the
            // button.
            Text(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.0f.dp),
                    text = infoState,
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.connected),
                    fontSize = 10.sp
            )
            Spacer(modifier = Modifier.height(12.0f.dp))
        }
    }
}
