/*
 * Shows a modal bottom sheet where the user picks one of three status values ("ns", "false" or
 * "true") and saves it. WsStatusScreen keeps the pending choice in one state holder, which starts
 * as the value handed in. Each WsStatusItem reads that holder to know whether it is selected, and
 * writes its own value back when clicked. The save button passes the held value to onSave and then
 * closes the sheet. ChangeWsStatusDialog supplies the starting value through setCurrent and routes
 * closing to dismiss().
 */
package com.braralix.vpn.gui.views.dialogs.settings.dev

import com.braralix.vpn.gui.views.dialogs.settings.EntrySheetDialog
import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.animateColorAsState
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FilledButton

/**
 * Header row with a hidden icon on the left and a visible close icon on the right, so the title
 * between them stays centred; onClick fires when the visible icon is clicked.
 */
@Composable
private fun WsStatusHeader(onClick: () -> Unit) {
    // Driven by onFocusChanged below, so the white rounded border appears only while the close
    // icon holds focus.
    var isFocused by remember { mutableStateOf(false) }
    val iconFocusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.white),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible twin of the close icon keeps the title centered
        Icon(
            painter = painterResource(id = R.drawable.round_chevron_left_24),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Read here because stringResource is composable and cannot be called inside the
        // non-composable semantics block.
        val closeDescription = stringResource(R.string.accessibility_close_dialog)
        Icon(
            painter = painterResource(id = R.drawable.round_chevron_left_24),
            contentDescription = null,
            modifier = iconFocusModifier
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { onClick() },
            tint = Color.Unspecified
        )
    }
}

/**
 * pointerInteropFilter needs ExperimentalComposeUiApi because it works on raw Android
 * MotionEvents.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun WsStatusItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // Per-item state kept across recompositions; isPressed drives the press animations, and
    // isFocused drives the focus border.
    var isPressed by remember { mutableStateOf(false) }
    var wasSelected by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }

    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.white),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    // The radio circle shrinks to 95% while a finger is down and returns to full size over 150 ms
    // on release or cancel.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(durationMillis = 150),
        label = "scaleAnim"
    )

    // Size of the inner dot. For example, a selected item not being pressed animates it to 12dp,
    // pressing it grows it to 14dp, and an unselected item shrinks it to 0dp, all over 300 ms.
    val deselectEffect by animateDpAsState(
        targetValue = if (selected && !wasSelected) {
            if (isPressed) 14.dp else 12.dp
        } else {
            0.dp
        },
        animationSpec = tween(durationMillis = 300),
        label = "deselectSize"
    )

    // The circle fill fades between white and dark gray over 300 ms as selection changes.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) colorResource(R.color.white) else colorResource(R.color.gray_dark1),
        animationSpec = tween(durationMillis = 300),
        label = "backgroundColor"
    )

    // The outline shows while the item is selected or pressed, so a press on an unselected item
    // gives quick feedback before selection updates.
    val borderColor = if (selected || isPressed) {
        colorResource(R.color.white)
    } else {
        Color.Transparent
    }

    // For example, an unselected item not being pressed gets 0dp and no visible ring; any other
    // case gets 1dp.
    val borderWidth = (if (!isPressed && !selected) 0 else 1).dp

    Row(
        modifier = focusModifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            }
            .padding(horizontal = 12.dp)
            .pointerInteropFilter { motionEvent ->
                when (motionEvent.action) {

                    // Returning true claims the gesture, so later events of the same touch reach
                    // this filter.
                    MotionEvent.ACTION_DOWN -> {
                        isPressed = true
                        true
                    }

                    // A completed tap ends the press animation and reports the click, so touch
                    // selection goes through here.
                    MotionEvent.ACTION_UP -> {
                        isPressed = false
                        if (selected) {
                            wasSelected = true
                            wasSelected = false
                        }
                        onClick()
                        true
                    }

                    // A cancelled gesture, such as one taken over by list scrolling, only resets
                    // the press state and does not select.
                    MotionEvent.ACTION_CANCEL -> {

                        isPressed = false
                        true
                    }

                    else -> false
                }
            }
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 16.dp),
            color = colorResource(R.color.text_grey),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // Pushes the radio circle to the far end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .size(24.dp)
                .scale(scale)
                .border(borderWidth, borderColor, CircleShape)
                .background(backgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The coloured dot; at 0dp it is invisible, which is how an unselected item looks
            // empty.
            Box(
                modifier = Modifier
                    .size(deselectEffect)
                    .background(colorResource(R.color.status_indicator), CircleShape)
            )
        }
    }
}

/**
 * The sheet body; current is the starting choice, onSave receives the chosen value, and infoState
 * is shown as small text under the save button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WsStatusScreen(
    onClose: () -> Unit,
    current: String,
    onSave: (String) -> Unit,
    infoState: String = ""
) {
    // Starts empty, so no item is selected on the first frame until the effect below runs.
    val currentStatus = remember { mutableStateOf("") }
    // Keyed on Unit, so current is copied only once per entry into composition. Later changes to
    // the parameter do not reset the user's pending choice.
    LaunchedEffect(Unit) {
        currentStatus.value = current
    }
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.bg),
        contentColor = Color.Unspecified,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            // The header's close icon uses the same onClose as dismissing the sheet, so it closes
            // without saving.
            WsStatusHeader(onClick = onClose)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.ws_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = colorResource(R.color.text_grey),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                // All three options sit in one list item. Each compares the shared state to its
                // own value, so at most one shows as selected, and none does if the value matches
                // no option.
                item {
                    val selectedNs = currentStatus.value == "ns"
                    WsStatusItem(
                        text = stringResource(R.string.ws_ns),
                        selected = selectedNs,
                        onClick = {
                            currentStatus.value = "ns"
                        }
                    )

                    val selectedFalse = currentStatus.value == "false"
                    WsStatusItem(
                        text = stringResource(R.string.ws_default),
                        selected = selectedFalse,
                        onClick = {
                            currentStatus.value = "false"
                        }
                    )
                    val selectedTrue = currentStatus.value == "true"
                    WsStatusItem(
                        text = stringResource(R.string.ws_inapp),
                        selected = selectedTrue,
                        onClick = {
                            currentStatus.value = "true"
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))

            // Saves first and then closes, so onSave always sees the choice before the sheet goes
            // away.
            FilledButton(
                onClick = {
                    onSave(currentStatus.value)
                    onClose()
                },
                text = stringResource(R.string.edit),
                onFocusedPositionChanged = {}
            )
            // Shows whatever status text the caller passes. An empty string still takes up its top
            // padding.
            Text(
                text = infoState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(R.color.text_primary),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Connects the screen to EntrySheetDialog: Sheet's save callback becomes onSave, and closing calls
 * dismiss().
 */
class ChangeWsStatusDialog : EntrySheetDialog<String>() {

    /**
     * The starting value for the picker. It is empty unless setCurrent is called, and in that case
     * no option starts selected.
     */
    private var current: String = ""

    /**
     * Must be called before the sheet is composed, because WsStatusScreen copies the value only
     * once.
     */
    fun setCurrent(current: String) { this.current = current }

    @Composable
    override fun Sheet(save: (String) -> Unit, infoState: String) {
        // current is read at composition time, so the value set through setCurrent before showing
        // is the one the picker starts with.
        WsStatusScreen(
            onClose = { dismiss() },
            current = current,
            onSave = save,
            infoState = infoState
        )
    }
}
