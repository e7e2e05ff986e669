/*
 * Shows a modal sheet in which the user picks one connection type from a caller-supplied list, and
 * reports the chosen type's id back through a callback. The caller fills the private fields
 * through the setters before the dialog is shown, and onCreateView passes them to
 * ConnectionTypeScreen when the content is composed. The screen keeps a pending selection of its
 * own. Tapping a row changes only that pending value, and the confirm button alone sends its id
 * out and closes the dialog. A second button forwards to the how-to callback, and the info text is
 * shown under both buttons.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.database.models.ConnectionTypeModel
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for picking a connection type. The caller sets the fields below before showing it.
 * They are not kept in arguments or saved state, so a dialog the system recreates starts with an
 * empty list and no selection, and closes itself.
 */
class ConnectionTypeBottomSheetDialog : BottomSheetDialogFragment() {

    private var types: List<ConnectionTypeModel> = listOf()
    private var selectedConnectionType: ConnectionTypeModel? = null
    private var infoState: String = ""
    /**
     * Null here is read by onStart as the sign that the dialog was never configured, and the
     * dialog then closes itself.
     */
    private var onUpdateConnectionType: ((Int) -> Unit)? = null
    private var onHowToChooseProtocol: (() -> Unit)? = null

    /**
     * The fields are plain properties, not Compose state, so calling a setter after the content
     * has been composed does not redraw the sheet. Rows appear in the list's order.
     */
    fun setTypes(types: List<ConnectionTypeModel>) { this.types = types }

    /**
     * Only read once, when the screen first enters composition. It is matched to rows by id, so an
     * instance that is not in the list but has the same id still marks that row.
     */
    fun setSelectedConnectionType(selectedConnectionType: ConnectionTypeModel?) { this.selectedConnectionType = selectedConnectionType }

    fun setInfoState(infoState: String) { this.infoState = infoState }

    /**
     * The callback receives the chosen model's id, not the model itself.
     */
    fun setOnUpdateConnectionType(onUpdateConnectionType: (Int) -> Unit) { this.onUpdateConnectionType = onUpdateConnectionType }

    fun setOnHowToChooseProtocol(onHowToChooseProtocol: () -> Unit) { this.onHowToChooseProtocol = onHowToChooseProtocol }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // Each callback is wrapped in a lambda that calls it with ?.invoke, so a callback
                // that was never set turns the button press into a no-op instead of a crash.
                ConnectionTypeScreen(
                    onClose = {
                        this@ConnectionTypeBottomSheetDialog.dismiss()
                    },
                    types = types,
                    selectedType = selectedConnectionType,
                    onUpdateConnectionType = {
                        onUpdateConnectionType?.invoke(it)
                    }, onHowToChooseProtocol = {
                        onHowToChooseProtocol?.invoke()
                    },
                    infoState = infoState
                )
            }
        }
    }

    /**
     * This check runs after the view exists but before the user can act. dismissAllowingStateLoss
     * is used because a plain dismiss throws if the fragment state has already been saved.
     */
    override fun onStart() {
        super.onStart()
        if (onUpdateConnectionType == null) dismissAllowingStateLoss()
    }

    @Composable
    private fun ConnectionTypeDialogHeader(
        onClose: () -> Unit
    ) {
        // Despite the name, this tracks input focus, for example from keyboard navigation. While
        // the icon is focused, it draws a 2dp rounded outline in the primary color.
        var isHovered by remember { mutableStateOf(false) }
        val fieldOutlineModifier = if (isHovered) Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.colorPrimary),
            shape = RoundedCornerShape(24.dp)
        ) else Modifier

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Invisible copy of the close icon keeps the title centered
            Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = null,
                modifier = Modifier.alpha(0f)
            )
            // The title is empty, but weight(1f) makes it fill all the space between the two
            // icons, which pushes the close icon to the row's end.
            Text(
                modifier = Modifier.weight(1f),
                text = "",
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            val closeText = stringResource(R.string.modal_close_button)
            val closeIcon = painterResource(R.drawable.close)
            // onFocusChanged sits before clickable because it only sees focus from focus targets
            // later in the chain. The border comes before clip, so the outline is not cut by the
            // circle. The Icon's own contentDescription is null and the label and role come from
            // semantics instead, while Color.Unspecified keeps the drawable's own colors.
            Icon(
                modifier = Modifier
                    .then(fieldOutlineModifier)
                    .onFocusChanged { isHovered = it.isFocused }
                    .clip(CircleShape)
                    .semantics {
                        this.contentDescription = closeText
                        this.role = Role.Button
                    }
                    .clickable {
                        onClose()
                    },
                painter = closeIcon,
                contentDescription = null,
                tint = Color.Unspecified
            )

        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ConnectionTypeRow(
        model: ConnectionTypeModel,
        currentType: MutableState<ConnectionTypeModel?>
    ) {
        // Comparing ids rather than instances keeps the mark correct when the pending model and
        // the row model are different objects for the same type.
        val selected = currentType.value?.id == model.id
        val isPressed = remember { mutableStateOf(false) }
        val isFocused = remember { mutableStateOf(false) }
        var isHovered by remember { mutableStateOf(false) }
        val fieldOutlineModifier = if (isHovered) Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.colorPrimary),
            shape = RoundedCornerShape(24.dp)
        ) else Modifier

        // While a finger is down, the 24dp indicator shrinks to 0.95, about 22.8dp, over 150ms.
        val scale by animateFloatAsState(
            targetValue = if (isPressed.value) 0.95f else 1f,
            animationSpec = tween(150),
            label = "scaleAnim"
        )

        // Size of the inner dot that turns the filled indicator into a ring. A selected row at
        // rest shows a 12dp dot on a 24dp primary-colored disc. Pressing grows the dot to 14dp. An
        // unselected row shrinks it to 0dp, so only the plain background disc remains.
        val circleSize by animateDpAsState(
            targetValue = if (selected && !isFocused.value) {
                if (isPressed.value) 14.dp else 12.dp
            } else 0.dp,
            animationSpec = tween(300),
            label = "deselectSize"
        )

        val bgColor by animateColorAsState(
            targetValue = if (selected) {
                colorResource(R.color.colorPrimary)
            } else {
                colorResource(R.color.apptheme_bg_color)
            },
            animationSpec = tween(300),
            label = "backgroundColor"
        )

        val selectString = stringResource(R.string.modal_switch_selected)
        val deselectString = stringResource(R.string.modal_switch_not_selected)

        // fieldOutlineModifier comes first, so the focus outline wraps the whole row.
        // mergeDescendants makes the title and the state description read as a single radio-button
        // node.
        Row(
            modifier = fieldOutlineModifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    role = Role.RadioButton
                    stateDescription = if (selected) selectString else deselectString
                }
                .onFocusChanged { isHovered = it.isFocused }
                .pointerInteropFilter {
                    // DOWN, UP and CANCEL are consumed by returning true, while other actions such
                    // as moves return false and pass on. UP both releases the press and sets the
                    // pending selection. CANCEL only releases the press and selects nothing.
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isPressed.value = true
                            true
                        }

                        MotionEvent.ACTION_UP -> {
                            isPressed.value = false
                            if (selected) {
                                isFocused.value = true
                                isFocused.value = false
                            }
                            currentType.value = model

                            true
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            isPressed.value = false
                            true
                        }

                        else -> false
                    }
                }
                .clip(RoundedCornerShape(24.dp))
                .clickable {
                    // This covers activation that does not arrive as a MotionEvent, such as keys
                    // or accessibility actions. Writing the same model that the touch handler
                    // already stored leaves the selection as it is.
                    currentType.value = model
                }
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = model.title,
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 16.dp),
                fontWeight = FontWeight.Medium,
                color = colorResource(R.color.textcolor)
            )
            // Takes up the leftover width so the indicator sits at the row's end whatever the
            // title length.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .scale(scale)
                    .border(
                        width = if (isPressed.value || selected) 1.dp else 0.dp,
                        color = if (selected || isPressed.value) colorResource(R.color.colorPrimary) else Color.Gray,
                        shape = CircleShape
                    )
                    .background(
                        color = bgColor,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(circleSize)
                        .background(
                            color = colorResource(R.color.apptheme_windowBackground),
                            shape = CircleShape
                        )
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ConnectionTypeScreen(
        onClose: () -> Unit,
        types: List<ConnectionTypeModel>,
        selectedType: ConnectionTypeModel?,
        onUpdateConnectionType: (Int) -> Unit,
        onHowToChooseProtocol: () -> Unit,
        infoState: String = ""
    ) {
        // remember keeps the user's pending choice across recompositions. It starts as null, so no
        // row is marked until the effect below has copied selectedType in.
        val localConnectedType = remember { mutableStateOf<ConnectionTypeModel?>(null) }

        // Keyed on Unit, so it runs once when the screen enters composition. A later change to the
        // selectedType argument does not overwrite what the user has picked.
        LaunchedEffect(Unit) {
            localConnectedType.value = selectedType
        }
        TvOrPhoneSelector(
            rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onClose
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                ConnectionTypeDialogHeader(onClose = onClose)

                Spacer(
                    modifier = Modifier.height(16.dp)
                )

                Text(
                    text = stringResource(id = R.string.modal_dialog_connection_types),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    color = colorResource(id = R.color.textcolor),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A divider goes only between rows. Three types give two dividers, and an
                    // empty list draws nothing.
                    types.forEachIndexed { index, it ->
                        ConnectionTypeRow(model = it, currentType = localConnectedType)
                        if (index != types.size - 1) {
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.textcolor)
                                    .copy(alpha = 0.05f),
                                thickness = 1.dp
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier.height(40.dp)
                )
                // The callback runs before onClose, so the caller receives the id before the
                // dialog is dismissed. If no type is pending, the click does nothing and the sheet
                // stays open.
                FilledButton(
                    onClick = {
                        localConnectedType.value?.let {
                            onUpdateConnectionType(it.id)
                            onClose()
                        }
                    },
                    text = stringResource(
                        id = R.string.modal_dialog_connection_types_select_connect_type
                    )
                ) {}

                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                // Only forwards to the caller, and the sheet stays open.
                AppOutlinedButton(
                    onClick = onHowToChooseProtocol,
                    text = stringResource(
                        id = R.string.modal_dialog_connection_types_who_is_safe
                    ),
                    borderColor = Color.Transparent
                ) {}

                // Shows infoState as given, in small centered text under both buttons.
                Text(
                    text = infoState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = colorResource(id = R.color.textcolorOpacity3),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
        }
    }

}
