/*
 * Shows a bottom sheet where the user picks one ConnectionEncodingModel from a list and confirms
 * the choice with a button. EncryptionBottomSheetDialog holds the list, the current encoding, a
 * callback and a status string, and renders EncryptionScreen in a ComposeView. EncryptionScreen
 * keeps the pending choice in one MutableState that every EncryptionTypeRow reads to draw its
 * indicator and writes when tapped. Nothing reaches the callback until the button is pressed; it
 * then receives the chosen id and the sheet closes. The setters must run before the content first
 * composes, because the fields are plain vars and changing them later does not trigger
 * recomposition.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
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
import com.braralix.vpn.database.models.ConnectionEncodingModel
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.FilledButton

/**
 * Header row of the sheet, with a close icon on the right that calls onClose when clicked.
 */
@Composable
private fun EncryptionDialogHeader(
    onClose: () -> Unit
) {
    // Tracks input focus on the close icon so it can get a visible border when focused rather than
    // touched.
    var isFocused by remember { mutableStateOf(false) }

    // The border is the first modifier, so it outlines the icon's full bounds before the circular
    // clip is applied further down the chain.
    val focusModifier = if (isFocused) {
        Modifier.border(2.dp, colorResource(R.color.button_background), RoundedCornerShape(24.dp))
    } else Modifier

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible placeholder that keeps the empty title centred between two icons
        Icon(painterResource(R.drawable.ic_close), null, modifier = Modifier.alpha(0f))
        // The empty title has weight 1f, so it takes the remaining width and pushes the close icon
        // to the right edge of the row.
        Text(
            text = "",
            modifier = Modifier.weight(1f), fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // stringResource is composable, so the text is read here; the semantics lambda below is
        // not a composable scope and could not call it.
        val closeDescription = stringResource(androidx.compose.ui.R.string.close_sheet)
        // The Icon's own contentDescription is null because the description and button role are
        // supplied through the semantics block instead.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            null,
            modifier = focusModifier
                .onFocusChanged { isFocused = it.isFocused }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clickable { onClose() },
            tint = Color.White
        )
    }
}

/**
 * Sheet content with the title, one row per encoding type, a confirm button and a small status
 * line under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EncryptionScreen(
    onClose: () -> Unit,
    types: List<ConnectionEncodingModel>,
    model: ConnectionEncodingModel?,
    onUpdateEncoding: (Int) -> Unit,
    infoState: String = ""
) {
    // Pending selection shared by all rows. It is separate from the model argument so picking a
    // row does not change anything until the button is pressed.
    val connectedType = remember {
        mutableStateOf<ConnectionEncodingModel?>(null)
    }
    // Keyed on Unit, so this runs once after the first composition. The first frame shows no
    // selection, and a later model argument does not reset the choice.
    LaunchedEffect(Unit) {
        connectedType.value = model
    }
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    TvOrPhoneSelector(
        serversSheetState = sheetState,
        closeServersSheet = onClose,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp)
            ) {
                EncryptionDialogHeader(onClose)
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.use_preset_name),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(R.color.text_color)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The lambda's model shadows the outer model parameter. Each row receives the
                    // same connectedType state, so selecting one row unselects the others.
                    types.forEachIndexed { index, model ->
                        EncryptionTypeRow(
                            model = model,
                            connectedType = connectedType
                        )
                        // A divider goes between rows but not after the last one. With three
                        // types, only indices 0 and 1 get one; an empty list draws nothing.
                        if (index != types.size - 1)
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.text_color).copy(alpha = 0.05f),
                                thickness = 1.dp
                            )
                    }

                }
                Spacer(modifier = Modifier.height(40.dp))
                FilledButton(
                    onClick = {
                        if (connectedType.value != null) {
                            // The id comes from the state read just above. Then onClose dismisses
                            // the sheet after the callback has run.
                            onUpdateEncoding(connectedType.value!!.id)
                            onClose()
                        }
                    },
                    text = stringResource(R.string.connect_button_text),
                    onFocusedPositionChanged = {}
                )
                // Shows infoState under the button. The default empty string renders an empty,
                // gray line.
                Text(
                    text = infoState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = colorResource(R.color.text_gray),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    )
}

/**
 * One tappable row with a radio-style indicator that animates on press and on selection.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun EncryptionTypeRow(
    model: ConnectionEncodingModel,
    connectedType: MutableState<ConnectionEncodingModel?>,
) {
    // Selection is decided by comparing ids, not whole objects, so an equal id from a different
    // instance still counts as selected.
    val isSelected = connectedType.value != null && model.id == connectedType.value?.id
    val isPressed = remember { mutableStateOf(false) }
    var isDeselecting by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }

    val focusModifier = if (isFocused) {
        Modifier.border(2.dp, colorResource(R.color.button_background), RoundedCornerShape(24.dp))
    } else Modifier
    // Shrinks the indicator to 95% while a finger is down and restores it over 150 ms.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.95f else 1f,
        animationSpec = tween(150), label = "scaleAnim"
    )
    // Inner dot diameter is 12 dp when selected, 14 dp while a selected row is pressed, and 0 dp
    // otherwise. Selecting a row grows the dot from 0 to 12 dp over 300 ms.
    val deselectSize by animateDpAsState(
        targetValue = if (isSelected && !isDeselecting) {
            if (isPressed.value) 14.dp else 12.dp
        } else {
            0.dp
        },
        animationSpec = tween(300),
        label = "deselectSize"
    )
    // The outer circle fades between the button color when selected and the sheet background when
    // not.
    val selectColorAnim by animateColorAsState(
        targetValue = if (isSelected) colorResource(R.color.button_background) else colorResource(R.color.bottom_sheet_background),
        animationSpec = tween(300),
        label = "backgroundColor"
    )

    val backgroundColor = selectColorAnim

    // The outline shows while the row is selected or pressed. Pressing an unselected row gives a 1
    // dp ring before any fill appears.
    val borderColor = if (!isSelected && !isPressed.value) {
        Color.Transparent
    } else colorResource(R.color.button_background)

    val borderWidth = if (!isPressed.value && !isSelected) 0.dp else 1.dp

    Row(
        modifier = focusModifier
            .fillMaxWidth()
            .onFocusChanged {
                isFocused = it.isFocused
            }
            .pointerInteropFilter { event ->
                when (event.action) {
                    // Returning true on ACTION_DOWN consumes the touch, so this filter also
                    // receives the matching ACTION_UP or ACTION_CANCEL.
                    MotionEvent.ACTION_DOWN -> {
                        isPressed.value = true
                        true
                    }

                    // Lifting the finger ends the press and selects this row. Tapping a row that
                    // is already selected leaves it selected; it never toggles off.
                    MotionEvent.ACTION_UP -> {
                        isPressed.value = false
                        if (isSelected) {
                            isDeselecting = true
                            isDeselecting = false
                        }
                        connectedType.value = model
                        true
                    }

                    // The gesture was taken away, for example by the scroll container. The press
                    // visuals are cleared without changing the selection.
                    MotionEvent.ACTION_CANCEL -> {
                        isPressed.value = false
                        true
                    }

                    else -> false
                }
            }
            .clip(RoundedCornerShape(24.dp))
            .clickable {
                // Also sets the selection for clicks that do not come through the touch filter,
                // such as focus-based activation. Setting the same model twice has no further
                // effect.
                connectedType.value = model
            }
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // model.title is used as a string resource id.
        Text(
            text = stringResource(model.title),
            modifier = Modifier
                .padding(vertical = 16.dp),
            color = colorResource(R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.weight(1f))
        // Outer 24 dp circle that holds the animated scale, border and fill.
        Box(
            modifier = Modifier
                .size(24.dp)
                .scale(scale)
                .border(borderWidth, borderColor, CircleShape)
                .background(backgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Inner dot whose animated size shows the selected state; at 0 dp it is not drawn.
            Box(
                modifier = Modifier
                    .size(deselectSize)
                    .background(colorResource(R.color.right_bar_background), CircleShape)
            )
        }
    }
}

/**
 * Fragment that hosts EncryptionScreen inside a Material bottom sheet and closes itself if it was
 * shown without a callback.
 */
class EncryptionBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set through the setters before the dialog is shown. These are plain fields read when the
     * content composes, so a fragment recreated by the system starts with these defaults and
     * closes itself.
     */
    private var types: List<ConnectionEncodingModel> = emptyList()
    /**
     * Passed to EncryptionScreen as the initial selection; null starts with no row selected.
     */
    private var selectedEncoding: ConnectionEncodingModel? = null
    /**
     * Null means the dialog was never configured; onStart checks this to decide whether to close.
     */
    private var onUpdateEncoding: ((Int) -> Unit)? = null
    /**
     * Status text shown under the confirm button.
     */
    private var infoState: String = ""

    fun setTypes(types: List<ConnectionEncodingModel>) { this.types = types }

    fun setSelectedEncoding(selectedEncoding: ConnectionEncodingModel?) { this.selectedEncoding = selectedEncoding }

    fun setOnUpdateEncoding(onUpdateEncoding: (Int) -> Unit) { this.onUpdateEncoding = onUpdateEncoding }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose content reads the fields when it composes, so they must already be set by
        // the time the view is created.
        return ComposeView(requireContext()).apply {
            setContent {
                // Both the header's close icon and a successful confirm call dismiss() through
                // onClose.
                EncryptionScreen(
                    onClose = { dismiss() },
                    types = types,
                    model = selectedEncoding,
                    onUpdateEncoding = { onUpdateEncoding?.invoke(it) },
                    infoState = infoState
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Uses the state-loss-tolerant dismiss, so closing does not throw if the fragment's state
        // has already been saved.
        if (onUpdateEncoding == null) dismissAllowingStateLoss()
    }
}
