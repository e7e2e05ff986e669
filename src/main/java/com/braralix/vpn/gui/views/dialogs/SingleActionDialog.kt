/*
 * Shows a bottom-sheet dialog with one action: a header with a close icon, an info icon, a title,
 * a description, a single filled button and a small status line. SingleActionDialog holds the
 * texts and the optional callback in plain fields, and onCreateView hands them to
 * SingleActionDialogScreen inside a ComposeView, together with a close lambda that dismisses the
 * fragment's dialog. The button runs onPositive, when set, and then closes. The close icon and
 * sheet dismissal only close. The fields must be set before the view is created, because
 * composition reads them once and they are not observable state.
 */
package com.braralix.vpn.gui.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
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
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.R

@Composable
fun SingleActionDialogHeader(closeDialog: () -> Unit) {
    // Tracks keyboard or D-pad focus on the close icon, so the focus border appears only while the
    // icon is focused.
    var isFocused by remember { mutableStateOf(false) }
    // The border comes first in the icon's modifier chain, so it is drawn around the clipped,
    // clickable icon and follows a 24dp rounded outline.
    val focusBorder = if (isFocused)
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.focus_border),
            shape = RoundedCornerShape(24.dp)
        )
    else
        Modifier

    // The invisible icon on the left keeps the same width as the close icon on the right, so the
    // weight(1f) text slot between them stays centred across the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Невидимая иконка для симметрии
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )

        // Заголовок
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The string is resolved here because stringResource is composable and cannot be called
        // inside the non-composable semantics lambda below.
        val closeDescription = stringResource(R.string.close_description)

        // Кнопка закрыть
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = focusBorder
                .onFocusChanged { isFocused = it.isFocused }
                .clip(CircleShape)
                .semantics {
                    // The Icon itself passes a null contentDescription, so this semantics label is
                    // what accessibility services read for the close control.
                    contentDescription = closeDescription
                    // Marks the icon as a button so screen readers announce it as an actionable
                    // control rather than an image.
                    role = Role.Button
                }
                .clickable { closeDialog() },
            tint = Color.Unspecified
        )
    }
}

/**
 * ModalBottomSheet and rememberModalBottomSheetState are experimental Material 3 APIs, so this
 * opt-in is required to use them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleActionDialogScreen(
    onClose: () -> Unit,
    title: String,
    description: String,
    positiveText: String,
    onPositive: (() -> Unit)? = null,
    infoState: String = ""
) {
    val backgroundColor = colorResource(R.color.sheet_background)
    val contentColor = Color.Unspecified

    // skipPartiallyExpanded makes the sheet open straight to its full height instead of stopping
    // at a half-expanded position first.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Swiping the sheet down or tapping outside it reaches onClose through onDismissRequest. The
    // empty dragHandle lambda means no handle is drawn.
    ModalBottomSheet(
        onDismissRequest = { onClose() },
        sheetState = sheetState,
        containerColor = backgroundColor,
        contentColor = contentColor,
        dragHandle = {}
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header receives the same onClose, so its close icon behaves exactly like
            // dismissing the sheet.
            SingleActionDialogHeader(onClose)

            Spacer(modifier = Modifier.height(16.dp))

            // Only the width is fixed at 52dp, and the height follows from the drawable's own
            // proportions.
            Icon(
                painterResource(R.drawable.ic_info),
                null,
                modifier = Modifier.width(52.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = colorResource(R.color.title_color),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                color = colorResource(R.color.description_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The callback runs before onClose, so it executes while the dialog is still showing.
            // When onPositive is null, the button just closes the dialog.
            FilledButton(
                onClick = {
                    onPositive?.invoke()
                    onClose()
                },
                enabled = true,
                text = positiveText
            ) { }

            // An empty infoState, which is the default, still leaves this Text and its 4dp top
            // padding in the column.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                text = infoState,
                color = colorResource(R.color.info_color),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

class SingleActionDialog : BottomSheetDialogFragment() {

    /**
     * Set these before showing, either as properties or through the setters below. They are read
     * at composition and, being plain fields, revert to these defaults if the system recreates the
     * fragment.
     */
    var title = ""
    var description = ""
    var positiveText = ""
    /**
     * When this stays null, the button only dismisses the dialog.
     */
    var onPositive: (() -> Unit)? = null
    var infoState: String = ""

    /**
     * Each Kotlin property already generates a JVM setter such as setTitle, so these explicit
     * setters are given different JVM names to avoid a signature clash. Java callers reach them as
     * withTitle and the other with-names.
     */
    @JvmName("withTitle")
    fun setTitle(title: String) { this.title = title }

    @JvmName("withDescription")
    fun setDescription(description: String) { this.description = description }

    @JvmName("withPositiveText")
    fun setPositiveText(positiveText: String) { this.positiveText = positiveText }

    @JvmName("withOnPositive")
    fun setOnPositive(onPositive: () -> Unit) { this.onPositive = onPositive }

    @JvmName("withInfoState")
    fun setInfoState(infoState: String) { this.infoState = infoState }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached. onCreateView is only called once
        // it is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // The fields are read here as plain values, so changing them after the content is
                // composed does not update the sheet.
                SingleActionDialogScreen(
                    onClose = remember(this@SingleActionDialog) {
                        {
                            // The lambda is remembered per fragment instance, so recompositions
                            // keep passing the same object. The safe call makes this a no-op if
                            // the fragment has no dialog.
                            this@SingleActionDialog.dialog?.dismiss()
                        }
                    },
                    title = title,
                    description = description,
                    positiveText = positiveText,
                    onPositive = onPositive,
                    infoState = infoState
                )
            }
        }
    }
}
