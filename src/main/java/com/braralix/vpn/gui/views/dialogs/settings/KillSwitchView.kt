/*
 * Builds a Compose sheet that explains the auto-turn-on setting and offers a button to open its
 * settings. KillSwitchView passes a fully-expanding sheet state, the close callback and its
 * content to TvOrPhoneSelector. The content is a header with a focus-aware close button, a title,
 * three icon-and-text steps, a compatibility note, the settings button and a caption taken from
 * infoState. The same onClose reaches both the selector and the header's close button, while
 * onSettings is tied only to the button.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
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

/**
 * Draws a centred header row whose close icon shows a focus border, for D-pad navigation. The row
 * balances an invisible icon on the left against the close icon on the right, with an empty
 * weighted text between them. Focus is kept in a remembered flag that onFocusChanged writes; each
 * change recomposes the row and chooses between the bordered modifier and a plain Modifier.
 */
@Composable
fun KIllSwitchHeader(onClose: () -> Unit) {
    // Remembered so the focus flag survives recomposition; it starts false, so no border shows
    // until the button first takes focus.
    val isToolTvCheckedInteractionSrc = remember { mutableStateOf(false) }

    // Focus border is drawn only while the close button is focused
    val tvModifier =
        if (isToolTvCheckedInteractionSrc.value) {
            // This modifier opens the close icon's chain, so the border is applied before the
            // circle clip and keeps its own 24dp rounded outline instead of being cut to a circle.
            Modifier.border(
                width = 2.dp,
                color = colorResource(R.color.focused_stroke),
                shape = RoundedCornerShape(24.dp),
            )
        } else Modifier

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invisible icon balances the close button on the other side
        Icon(
            contentDescription = null,
            modifier = Modifier.alpha(0f),
            painter = painterResource(R.drawable.ic_auto_turn_on_termentv_on_brn_focus),
        )
        // Weight 1f makes this empty text take all width left between the two icons, which pins
        // the close icon to the right edge.
        Text(
            modifier = Modifier.weight(1f),
            text = "",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable semantics block below.
        val closeBtnDescription =
            stringResource(id = R.string.accessibility_desc_close_kill_switch_dialog)

        val itemIconExitPainter: Painter =
            painterResource(R.drawable.ic_auto_turn_on_termentv_on_brn_focus)

        // The icon's own contentDescription is null; the description and Role.Button come from the
        // semantics block, so accessibility services announce it as a button. onFocusChanged sits
        // before clickable so it sees the focus target that clickable adds.
        Icon(
            contentDescription = null,
            modifier = tvModifier
                .onFocusChanged {
                    // Writing the state triggers the recomposition that rebuilds tvModifier with
                    // or without the border.
                    isToolTvCheckedInteractionSrc.value = it.isFocused
                }
                .clip(CircleShape)
                .semantics {
                    contentDescription = closeBtnDescription
                    role = Role.Button
                }.clickable(
                    onClick = onClose,
                ),
            painter = itemIconExitPainter,
            tint = Color.Unspecified,
        )
    }
}

/**
 * Lays out the auto-turn-on explanation inside TvOrPhoneSelector. infoState defaults to empty, and
 * the caption under the button then renders blank but still keeps its row and top padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KillSwitchView(
    onClose: () -> Unit,
    onSettings: () -> Unit,
    infoState: String = "",
) {
    // skipPartiallyExpanded = true gives a sheet state with no half-expanded step, so it moves
    // only between hidden and fully expanded.
    val modalSheetPlatformState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    TvOrPhoneSelector(
        modalSheetPlatformState,
        onClose,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
        ) {
            // The header gets the same onClose passed to the selector, so its close button and the
            // selector share one dismiss path.
            KIllSwitchHeader(onClose)

            Spacer(Modifier.height(16.dp))
            // This inner column adds its own 12dp padding on top of the outer column's, so the
            // body text sits 24dp from the sheet edges while the header keeps only 12dp.
            Column(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
            ) {
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.auto_turn_on_title),
                    fontSize = 24.sp,
                    color = colorResource(R.color.colorPrimaryDark),
                    fontWeight = FontWeight.Medium,
                )

                Spacer(Modifier.height(16.dp))

                //
                //  item 1
                //
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Color.Unspecified leaves the drawable's own colours untinted, as in every
                    // step row.
                    Icon(
                        contentDescription = null,
                        painter = painterResource(R.drawable.starting_app),
                        tint = Color.Unspecified,
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // The 2dp top padding lowers the text slightly so it lines up better with the
                    // icon beside it.
                    Text(
                        text = stringResource(R.string.auto_turn_on_item_info_1),
                        fontWeight = FontWeight.Black,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(R.color.colorPrimaryDark),
                    )
                }

                Spacer(Modifier.height(8.dp))

                //
                //  item 2
                //
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(
                        contentDescription = null,
                        painter = painterResource(R.drawable.cv_box),
                        tint = Color.Unspecified,
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    Text(
                        text = stringResource(R.string.auto_turn_on_item_info_2),
                        fontWeight = FontWeight.Black,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(R.color.colorPrimaryDark),
                    )
                }

                Spacer(Modifier.height(8.dp))

                //
                //  item 3
                //
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Icon(
                        contentDescription = null,
                        painter = painterResource(R.drawable.connect_vpn),
                        tint = Color.Unspecified,
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    Text(
                        text = stringResource(R.string.auto_turn_on_item_info_3),
                        fontWeight = FontWeight.Black,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(R.color.colorPrimaryDark),
                    )
                }

                Spacer(Modifier.height(16.dp))

                // Uses the secondary text colour, which sets this note apart from the three step
                // lines above it.
                Text(
                    text = stringResource(R.string.android_8_compatibility_android_9_info),
                    color = colorResource(R.color.colorSecondaryText),
                )

                // The 40dp gap separates the explanatory text from the action button.
                Spacer(Modifier.height(40.dp))

                // onSettings runs only from this button; no other control in the view calls it.
                FilledButton(
                    onClick = onSettings,
                    text = stringResource(R.string.auto_turn_on_button),
                    backgroundColor = colorResource(R.color.colorOnPrimary),
                    //@formatter:off
                    contentColor = colorResource(R.color.colorPrimaryContainer),
                    //@formatter:on
                    onFocusedPositionChanged = {
                    },
                )

                // hint info
                Text(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    text = infoState,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.colorSecondaryText),
                )

                // Trailing space below the caption keeps the last line clear of the sheet's bottom
                // edge.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
