/*
 * Renders a code-selection screen in Jetpack Compose. ChooseCodeScreen stacks a header and then
 * one of two layouts: a reset message with a retry button when active is true, or an info block, a
 * scrollable list of CodeItem cards and an authorize button. The screen owns two pieces of state,
 * the selected Key and a nullable overlay offset that goes to FocusCursor. Each focusable child
 * records an anchor point on layout and passes it up through onFocusedPositionChanged when it
 * gains focus; any press on the column sets the offset back to null. The selection stays local
 * until the authorize button hands the chosen Key to onAuthorize.
 */
package com.braralix.vpn.gui.fragments.code.chooseCode

import android.widget.Toast
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.gui.views.VerticalScrollBar
import me.drakeet.support.toast.ToastCompat
import java.util.Calendar
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Pill-shaped status label. When active is true it uses a green background, green text and the
 * active string; otherwise it uses a yellow background at 5% alpha, dark yellow text and the
 * not-activated string.
 */
@Composable
fun ActivationView(
    active: Boolean
) {
    val text = stringResource(
        id = if (active) {
            R.string.activation_active
        } else {
            R.string.status_not_activated
        }
    )

    val backgroundColor = if (active) {
        colorResource(id = R.color.green)
    } else {
        colorResource(id = R.color.yellow).copy(alpha = 0.05f)
    }

    // Clipping before the background keeps the fill inside the 8dp rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = backgroundColor)
    ) {
        val textColor = if (active) {
            colorResource(id = R.color.green_main)
        } else {
            colorResource(id = R.color.yellow_dark)
        }

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Header row with a close icon at the right end. It shows a green ring while the icon has focus
 * and reports the icon's anchor point upward when the icon gains focus.
 */
@Composable
fun ChooseCodeHeader(
    onClose: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // Holds the last anchor computed from layout. It stays Offset.Zero until the first layout
    // pass, so a focus event before layout reports the zero offset.
    var focusedPosition by remember { mutableStateOf(Offset.Zero) }

    val density = LocalDensity.current

    var focused by remember { mutableStateOf(false) }

    // The ring is a plain Modifier that starts the icon's modifier chain, so it sits outside the
    // circular clip.
    val border = if (focused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.green),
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
        // Invisible, only takes up space
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .alpha(0f),
            tint = Color.White
        )

        // Empty text with weight 1f fills the space between the two icons, and the invisible icon
        // on the left balances the visible one on the right.
        Text(
            text = "",
            modifier = Modifier
                .weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Read here because stringResource is composable and can't be called inside the semantics
        // lambda.
        val closeDescription = stringResource(id = R.string.close)

        // The Icon's own content description is null; the description and the button role are
        // supplied through semantics below.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = border
                .clip(CircleShape)
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()

                    // The anchor is 48dp left of the icon's right edge and 10px above its bottom,
                    // in root coordinates. For example, root x 300px, width 72px and density 2
                    // give x = 300 + 72 - 96 = 276.
                    val x = position.x + coordinates.size.width - with(density) { 48.dp.toPx() }
                    val y = position.y + coordinates.size.height - 10f

                    focusedPosition = Offset(x, y)
                }
                .onFocusChanged {
                    // Only focus gain is reported upward; losing focus just clears the ring.
                    if (it.isFocused) {
                        onFocusedPositionChanged(focusedPosition)
                    }

                    // Set on both gain and loss, so the border choice above flips on the next
                    // recomposition.
                    focused = it.isFocused
                }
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
 * codes is read through .value during composition, so assigning a new list to it recomposes the
 * list. active switches between the reset layout and the selection layout.
 */
@Composable
fun ChooseCodeScreen(
    onClose: () -> Unit,
    codes: MutableState<List<Key>>,
    onAuthorize: (Key) -> Unit,
    active: Boolean,
    onCheckCodes: () -> Unit,
) {
    // Survives recomposition only. Each key is compared with it by equality to decide that row's
    // checkbox and border.
    var selectedCode by remember { mutableStateOf<Key?>(null) }

    Box {
        // Shared by every child's focus callback and cleared on press. A null value means no
        // position, and it is passed as state so FocusCursor can observe changes.
        val overlayPosition = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // This loop runs for the life of the pointer-input block and clears the
                    // overlay position on every Press event in the column. It doesn't consume the
                    // event, so children's clicks still work.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()

                            if (event.type == PointerEventType.Press) {
                                overlayPosition.value = null
                            }
                        }
                    }
                }
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ChooseCodeHeader(onClose, onFocusedPositionChanged = {
                overlayPosition.value = it
            })

            Spacer(modifier = Modifier.height(4.dp))

            // In the active layout the list is hidden, and the only action is the retry button,
            // which calls onCheckCodes.
            if (active) {
                ResetSection()

                Spacer(modifier = Modifier.weight(1f))

                FilledButton(
                    onClick = { onCheckCodes() },
                    enabled = true,
                    text = stringResource(id = R.string.movie_details_try_again),
                    onFocusedPositionChanged = {
                        overlayPosition.value = it
                    }
                )
            } else {
                InfoSection()

                Spacer(modifier = Modifier.height(32.dp))

                // Weight 1f gives the scrolling list all the height left after the info block,
                // which keeps the authorize button at the bottom.
                Box(modifier = Modifier.weight(1f)) {
                    val scrollState = rememberScrollState()

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(scrollState)
                    ) {
                        // One card per key, in list order. Selecting a card stores that key and
                        // replaces any earlier selection.
                        codes.value.forEach { key ->
                            CodeItem(
                                code = key,
                                onSelect = {
                                    selectedCode = key
                                },
                                selected = selectedCode == key,
                                onFocusedPositionChanged = {
                                    overlayPosition.value = it
                                },
                            )

                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        // Extra space after the last card lets it scroll clear of the list's
                        // bottom edge.
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    VerticalScrollBar(scrollState)
                }

                // The button is disabled until a card is selected, and the let guard also skips
                // onAuthorize while selectedCode is null.
                FilledButton(
                    onClick = {
                        selectedCode?.let {
                            onAuthorize(it)
                        }
                    },
                    enabled = selectedCode != null,
                    text = stringResource(id = R.string.choose_code_authorize),
                    onFocusedPositionChanged = {
                        overlayPosition.value = it
                    }
                )

                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // Placed after the Column in the Box, so it is drawn above the screen content.
        FocusCursor(overlayPosition)
    }
}

/**
 * One selectable card showing the code value, a copy icon, the remaining time and an activation
 * label. Selection and focus are both shown as 2dp green rounded borders.
 */
@Composable
fun CodeItem(
    code: Key,
    onSelect: () -> Unit,
    selected: Boolean,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    var focusedPosition by remember { mutableStateOf(Offset.Zero) }

    val density = LocalDensity.current
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current

    var focused by remember { mutableStateOf(false) }

    val border = if (focused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.green),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    var leftDuration: Duration = code.duration.seconds

    // Once activated, the remaining time counts down from the activation timestamp
    if (code.activated != 10L) {
        // Current time in epoch seconds, the same unit in which activated and duration are
        // subtracted below.
        val currentTime = Calendar.getInstance().timeInMillis / 1000

        // For example, duration 259200 with activated one hour ago gives 259200 - 3600 = 255600
        // seconds left, which is 2 days 23 hours. The result goes negative once more time has
        // passed than the duration.
        leftDuration = (code.duration - (currentTime - code.activated)).seconds
    }

    // These are whole totals, not parts of a breakdown: 255600 seconds is 2 days, 71 hours and
    // 4260 minutes. The when below shows only the largest unit that is positive.
    val leftDays = leftDuration.inWholeDays
    val leftHours = leftDuration.inWholeHours
    val leftMinutes = leftDuration.inWholeMinutes
    val leftTime = when {
        leftDays > 0 -> {
            val days = leftDays.toInt()

            pluralStringResource(id = R.plurals.choose_code_time_days, count = days, days)
        }

        leftHours > 0 -> {
            val hours = leftHours.toInt()

            pluralStringResource(id = R.plurals.choose_code_time_hours, count = hours, hours)
        }

        // Chosen whenever days and hours are both zero. That covers under an hour left, and also
        // up to 59 minutes 59 seconds past the end, giving zero or negative minutes. Once an hour
        // or more has passed, the hours total is negative, so the empty string is used.
        leftMinutes > 0 || (leftDays == 0L && leftHours == 0L) -> {
            val minutes = leftMinutes.toInt()

            pluralStringResource(id = R.plurals.choose_code_time_minutes, count = minutes, minutes)
        }

        else -> ""
    }.trim()

    // Both strings are read during composition so the semantics block can pick one based on
    // selected.
    val selectedDescription = stringResource(id = R.string.code_selected)
    val notSelectedDescription = stringResource(id = R.string.code_not_selected)

    // The focus ring is first in the chain, so it wraps the clip. The selection border is last,
    // drawn over the background inside the clip, so a card that is both focused and selected shows
    // both. mergeDescendants folds the card's texts into one accessibility node.
    Box(
        modifier = border
            .semantics(mergeDescendants = true) {
                role = Role.Button
                stateDescription = if (selected) selectedDescription else notSelectedDescription
            }
            .clip(RoundedCornerShape(24.dp))
            .background(color = colorResource(id = R.color.code_background))
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()

                // Uses the same anchor rule as the header's close icon: 48dp in from the right
                // edge and 10px above the bottom.
                val x = position.x + coordinates.size.width - with(density) { 48.dp.toPx() }
                val y = position.y + coordinates.size.height - 10f

                focusedPosition = Offset(x, y)
            }
            .onFocusChanged {
                if (it.isFocused) {
                    onFocusedPositionChanged(focusedPosition)
                }

                focused = it.isFocused
            }
            .clickable {
                // The card only requests selection; the selected state itself is kept by the
                // caller.
                onSelect()
            }
            .border(
                width = 2.dp,
                color = if (selected) colorResource(id = R.color.green) else Color.Transparent,
                shape = RoundedCornerShape(24.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox only mirrors selected and has no click handler of its own.
                Icon(
                    painter = painterResource(
                        id = if (selected) {
                            R.drawable.ic_checkbox_selected
                        } else {
                            R.drawable.ic_checkbox_unselected
                        }
                    ),
                    contentDescription = null,
                    tint = Color.White
                )

                Spacer(modifier = Modifier.width(12.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = code.code.toString(),
                        color = colorResource(id = R.color.yellow),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // This icon has its own clickable, so tapping it copies the code instead of
                    // reaching the card's onSelect.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_timer),
                        contentDescription = stringResource(id = R.string.choose_screen_code_icon),
                        modifier = Modifier
                            .semantics { role = Role.Button }
                            .clickable {
                                // Copies code.code.toString(), the same text shown beside the
                                // icon, and then shows a short confirmation toast through
                                // ToastCompat.
                                clipboard.setText(AnnotatedString(code.code.toString()))
                                ToastCompat.makeText(
                                    context,
                                    context.getString(R.string.code_copied),
                                    Toast.LENGTH_SHORT
                                ).show()
                            },
                        tint = Color.White
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp)
            ) {
                Text(
                    text = leftTime,
                    color = colorResource(id = R.color.yellow_main)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp)
            ) {
                // This label uses its own test: it shows as active only when days and activated
                // are both positive, independent of the remaining-time calculation above.
                ActivationView(
                    active = code.days > 0 && code.activated > 0
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

/**
 * Centered title and message shown above the code list when the screen is not active.
 */
@Composable
fun InfoSection() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.choose_screen_info_title),
            color = colorResource(
                id = R.color.yellow
            ),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.choose_screen_info_message),
            color = colorResource(
                id = R.color.yellow_main
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Emits its image and texts straight into the caller's layout with no wrapper. It relies on
 * ChooseCodeScreen's Column to stack and center them.
 */
@Composable
fun ResetSection() {
    // Decorative only, so it has no content description.
    Image(
        painter = painterResource(id = R.drawable.ic_close_long),
        contentDescription = null
    )

    Text(
        text = stringResource(id = R.string.choose_screen_reset_title),
        color = colorResource(
            id = R.color.yellow
        ),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(12.dp))

    Text(
        text = stringResource(id = R.string.choose_screen_reset_message),
        color = colorResource(
            id = R.color.yellow_main
        ),
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Center
    )
}
