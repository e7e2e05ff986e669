/*
 * Builds the screen that shows a signed-in user's activation keys, with a back header, a sign-in
 * card when signed out, and a logout button. MyCodesScreen collects the key list, auth flag and
 * progress flag from MyCodesViewModel and passes each Key to CodeItem, which works out the
 * remaining time and highlights the key whose text equals the view model's current code. Each
 * focusable piece reports a root-space point near its bottom-right corner through
 * onFocusedPositionChanged. The screen keeps that point in one shared state handed to FocusCursor,
 * and any pointer event on the column sets it back to null. A tap on a key reaches the caller as
 * one of two alert callbacks carrying the key text.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mycodes

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.core.extensions.copyText
import com.braralix.vpn.gui.fragments.code.chooseCode.ActivationView
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.AppOutlinedButtonContent
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.viewmodel.settings.mycodes.MyCodesViewModel
import java.util.Calendar
import kotlin.time.Duration.Companion.seconds

/**
 * Root of the screen; the list and the logout button appear only while authState is true,
 * otherwise UnauthorizedCard takes their place.
 */
@Composable
fun MyCodesScreen(
    onBack: () -> Unit,
    viewModel: MyCodesViewModel,
    onOpenFaq: () -> Unit,
    onLogout: () -> Unit,
    onContactSupport: () -> Unit,
    onNotActivatedAlert: (String) -> Unit,
    onNewKeyAlert: (String) -> Unit,
    onSignIn: () -> Unit,
    onFeedBack: () -> Unit
) {
    val codes by viewModel.codes.collectAsState()
    val authState by viewModel.authState.collectAsState()
    val currentCode = viewModel.currentCode
    val progressShow by viewModel.progressShow.collectAsState()

    Box {
        // Single holder for the focus cursor point; header, key items, sign-in button and logout
        // button all write into it, and the pointer loop below clears it.
        val overlayPosition = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .pointerInput(Unit) {
                    // awaitPointerEvent does not consume events, so children still get their taps
                    // while this loop sees each one first.
                    awaitPointerEventScope {
                        while (true) {
                            awaitPointerEvent()
                            // Any touch or mouse event resets the shared point to null, so
                            // FocusCursor gets no point until the next focus change writes a fresh
                            // one.
                            overlayPosition.value = null
                        }
                    }
                }
        ) {
            MyCodesHeader(onBack, onFocusedPositionChanged = { overlayPosition.value = it })
            Column {
                // weight with fill = false lets the scrolling part shrink to its content yet never
                // push the logout button below the screen when the list is long.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f, fill = false)
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Signed in: a progress spinner, then the key list; signed out: only the
                    // sign-in card.
                    if (authState) {
                        Spacer(modifier = Modifier.height(16.dp))
                        if (progressShow) {
                            CircularProgressIndicator(color = colorResource(R.color.focus_border_color))
                        }
                        // The list is hidden while progressShow is true and is animated in once it
                        // turns false, so spinner and list are never shown together.
                        AnimatedVisibility(visible = !progressShow) {
                            Column {
                                // Each Key becomes one CodeItem; canSelect is true only for the
                                // key whose text equals viewModel.currentCode.
                                codes.forEach { item ->
                                    CodeItem(
                                        code = item,
                                        onSelect = {
                                            if (item.duration > 0L && item.activated <= 0L) {
                                                // Taken when the key has a positive duration but no
                                                // positive activation time, e.g. duration 2592000
                                                // and activated 0; any other key, such as duration 0
                                                // or activated 1700000000, goes to onNewKeyAlert
                                                // instead.
                                                onNotActivatedAlert(item.code.toString())
                                            } else {
                                                onNewKeyAlert(item.code.toString())
                                            }
                                        },
                                        canSelect = item.code.toString() == currentCode,
                                        onFocusedPositionChanged = { overlayPosition.value = it }
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                            }
                        }
                    }
                    else{
                        UnauthorizedCard(onSignIn, onFocusedPositionChanged = { overlayPosition.value = it })
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                // The logout button exists only for a signed-in user and also feeds its focus
                // point into the shared state.
                if (authState) {
                    AppOutlinedButtonContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        onClick = {
                            onLogout()
                        },
                        enabled = true,
                        content = {
                            Text(text = stringResource(R.string.logout))
                        },
                        onFocusedPositionChanged = { overlayPosition.value = it }
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // Drawn after the Column inside the same Box, so the cursor sits on top of the content at
        // the stored root position.
        FocusCursor(overlayPosition)
    }
}

/**
 * Clickable card with an optional bold title, an optional subtitle and a forward-pointing arrow;
 * when focused it reports its cursor anchor.
 */
@Composable
fun QuestionItem(title: String?, subtitle: String?, onClick: () -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    var position by remember { mutableStateOf(Offset.Unspecified) }
    val overlaySize = 48.dp
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .background(colorResource(R.color.card_background), RoundedCornerShape(16.dp))
            .onGloballyPositioned { coords ->
                // Focus cursor anchor: bottom-right corner of the item, shifted left by the cursor size
                val positionInRoot = coords.positionInRoot()
                // Converts the 48.dp cursor size to pixels so it can be subtracted from pixel
                // coordinates; with density 2.0 that is 96 px, so a card at x 32 and 600 px wide
                // gives an anchor x of 536.
                val overlaySizePx = with(density) { overlaySize.toPx() }
                position = Offset(
                    positionInRoot.x + coords.size.width - overlaySizePx,
                    positionInRoot.y + coords.size.height - 10
                )
            }
            .onFocusChanged {
                // Sends the anchor measured during the most recent layout; before the first layout
                // it is still Offset.Unspecified.
                if (it.isFocused) {
                    onFocusedPositionChanged(position)
                }
            }
            .clickable {
                onClick()
            }
            .clip(RoundedCornerShape(16.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // A null title or subtitle draws no Text at all rather than an empty line.
                title?.let {
                    Text(
                        color = colorResource(R.color.title_text_color),
                        text = it,
                        fontWeight = FontWeight.Medium
                    )
                }
                subtitle?.let {
                    Text(
                        color = colorResource(R.color.desc_text_color),
                        text = it
                    )
                }
            }
            // The weighted spacer pushes the arrow to the right edge whatever the text width.
            Spacer(modifier = Modifier.weight(1f))
            // The back-arrow drawable turned 180 degrees so it points forward.
            Icon(
                painter = painterResource(R.drawable.baseline_arrow_back_24),
                contentDescription = null,
                modifier = Modifier.rotate(180f),
                tint = colorResource(R.color.desc_text_color)
            )
        }
    }
}

/**
 * Card for one key: selection icon, key text, copy button, remaining time and activation state; it
 * draws a focus border when focused and a second border when canSelect is true.
 */
@Composable
fun CodeItem(code: Key, onSelect: () -> Unit, canSelect: Boolean, onFocusedPositionChanged: (Offset) -> Unit) {
    val context = LocalContext.current
    // Cursor anchor in root coordinates, refreshed on every layout and only sent upward when focus
    // is gained.
    var position by remember { mutableStateOf(Offset.Unspecified) }
    val overlaySize = 48.dp
    val density = LocalDensity.current
    var isFocused by remember { mutableStateOf(false) }

    // The focus border is set before clip in the chain below, so it follows the item's 24.dp
    // rounded outline.
    val borderModifier = if (isFocused) {
        Modifier.border(width = 2.dp, color = colorResource(R.color.focus_border_color), shape = RoundedCornerShape(24.dp))
    } else {
        Modifier
    }

    // Starts from the full duration in seconds and is replaced by the remaining time when the
    // activated branch runs.
    var duration = code.duration.seconds
    if (code.activated != 10L) {
        // Current time in whole epoch seconds, the same unit the subtraction treats activated and
        // duration in.
        val now = Calendar.getInstance().timeInMillis / 1000
        // Remaining = duration minus elapsed since activation; e.g. duration 259200 activated 3600
        // s ago gives 255600 s, about 2.96 days.
        duration = (code.duration - (now - code.activated)).seconds
    }

    // These are totals, not remainders: 255600 s gives 2 days, 71 hours and 4260 minutes, and the
    // chain below shows only the largest non-zero unit.
    val days = duration.inWholeDays
    val hours = duration.inWholeHours
    val minutes = duration.inWholeMinutes

    val builder = StringBuilder()
    // Order picks one unit: days if any, else hours, else minutes; e.g. 5400 s gives 0 days and 1
    // hour, so only the hours plural for 1 is shown. Under an hour the minutes branch always runs,
    // so 30 s shows minutes with 0. If days, hours and minutes are all negative, no branch runs
    // and the text stays empty.
    if (days > 0L) {
        builder.append(pluralStringResource(R.plurals.days, days.toInt(), days.toInt()))
    } else if (hours > 0L) {
        builder.append(pluralStringResource(R.plurals.hours, hours.toInt(), hours.toInt()))
    } else if (minutes > 0L || (days == 0L && hours == 0L)) {
        builder.append(pluralStringResource(R.plurals.minutes, minutes.toInt(), minutes.toInt()))
    }
    // trim drops any whitespace around the plural text before it is displayed.
    val durationText = builder.toString().trim()

    // Modifier order matters here: focus border, clip, background, position, focus and click, then
    // the selection border drawn inside the clipped area.
    Box(
        modifier = borderModifier
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.card_background))
            .onGloballyPositioned { coords ->
                // Focus cursor anchor: bottom-right corner of the item, shifted left by the cursor size
                val positionInRoot = coords.positionInRoot()
                val overlaySizePx = with(density) { overlaySize.toPx() }
                position = Offset(
                    positionInRoot.x + coords.size.width - overlaySizePx,
                    positionInRoot.y + coords.size.height - 10
                )
            }
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // Tells the screen where to draw the cursor only on gaining focus; losing
                    // focus sends nothing, so the screen keeps the last point until another item
                    // or a pointer event replaces it.
                    onFocusedPositionChanged(position)
                }
                // Stored after the callback so the next recomposition adds or removes the focus
                // border.
                isFocused = focusState.isFocused
            }
            .clickable {
                onSelect()
            }
            .border(
                width = 2.dp,
                color = if (canSelect) colorResource(R.color.focus_border_color) else Color.Transparent,
                shape = RoundedCornerShape(24.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selected and unselected states get both different drawables and different spoken
                // descriptions.
                Icon(
                    painter = painterResource(if (canSelect) R.drawable.ic_selected else R.drawable.ic_unselected),
                    contentDescription = stringResource(if (canSelect) R.string.selected else R.string.not_selected),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text =
                        code.code.toString(),
                    color = colorResource(R.color.title_text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The copy icon has its own clickable, so a tap on it copies the key and is
                // handled there rather than by the card's onSelect.
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = stringResource(R.string.copy),
                    modifier = Modifier
                        .size(16.dp)
                        .semantics { role = Role.Button }
                        .clickable {
                            // Copies only the key text, under the clipboard label "activation
                            // code".
                            context.copyText(code.code.toString(), label = "activation code")
                        },
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp)
            ) {
                Text(
                    text = durationText,
                    color = colorResource(R.color.key_duration_text_color)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.padding(start = 32.dp)
            ) {
                // Passes true only when the key has both a positive duration and a positive
                // activation time.
                ActivationView((code.duration > 0) && (code.activated > 0))
            }
        }
    }
}

/**
 * Card shown to a signed-out user with an icon, a title and a sign-in button that reports its
 * focus point upward.
 */
@Composable
fun UnauthorizedCard(onSign: () -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    var isFocused by remember { mutableStateOf<Boolean>(false) }
    val borderModifier = if (isFocused) {
        Modifier.border(width = 2.dp, color = colorResource(R.color.focus_border_color), shape = RoundedCornerShape(24.dp))
    } else {
        Modifier
    }
    Box(
        modifier = Modifier
            .background(colorResource(R.color.card_background), RoundedCornerShape(16.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_unauthorized),
                contentDescription = null,
                modifier = Modifier.size(52.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                color = colorResource(R.color.title_text_color),
                text = stringResource(R.string.unauthorized_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(24.dp))
            // The button gets onFocusedPositionChanged directly, so the shared cursor follows it
            // like the other focusables.
            FilledButton(
                onClick = onSign,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.sign_in),
                onFocusedPositionChanged = onFocusedPositionChanged
            )
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * Card with a title, a subtitle and an outlined contact-support button that reports its focus
 * point upward.
 */
@Composable
fun ContactItem(onClick: () -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    Box(
        modifier = Modifier
            .background(colorResource(R.color.card_background), RoundedCornerShape(16.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
        ) {
            Text(
                color = colorResource(R.color.title_text_color),
                text = stringResource(R.string.title_contact_item),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                color = colorResource(R.color.secondary_text_color),
                text = stringResource(R.string.subtitle_contact_item)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Tapping calls onClick straight through; focus reports go to the same shared cursor
            // handler.
            AppOutlinedButton(
                onClick = onClick,
                text = stringResource(R.string.btn_contact_support),
                onFocusedPositionChanged = onFocusedPositionChanged
            )
        }
    }
}

/**
 * Header with a focusable back button at the left and the screen title centred across the full
 * width.
 */
@Composable
fun MyCodesHeader(onBackPressed: () -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    var position by remember { mutableStateOf(Offset.Unspecified) }
    val overlaySize = 48.dp
    val density = LocalDensity.current
    var isFocused by remember { mutableStateOf(false) }

    val borderModifier = if (isFocused) {
        Modifier.border(width = 2.dp, color = colorResource(R.color.focus_border_color), shape = RoundedCornerShape(24.dp))
    } else {
        Modifier
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Only this back row is focusable and clickable; its anchor is measured from the row
        // itself, not from the full-width Box.
        Row(
            modifier = borderModifier
                .onGloballyPositioned { coords ->
                    // Focus cursor anchor: bottom-right corner of the button, shifted left by the cursor size
                    val positionInRoot = coords.positionInRoot()
                    val overlaySizePx = with(density) { overlaySize.toPx() }
                    position = Offset(
                        positionInRoot.x + coords.size.width - overlaySizePx,
                        positionInRoot.y + coords.size.height - 10
                    )
                }
                .onFocusChanged {
                    if (it.isFocused) {
                        onFocusedPositionChanged(position)
                    }
                    isFocused = it.isFocused
                }
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clip(RoundedCornerShape(24.dp))
                .clickable { onBackPressed() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.baseline_arrow_back_24),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                color = colorResource(R.color.desc_text_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                text = stringResource(R.string.back_button)
            )
        }
        // Aligned to the centre of the full-width Box, so the title stays centred on the screen
        // regardless of the back row's width, the two overlapping if the title is long.
        Text(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.title_text_color),
            text = stringResource(R.string.menu_my_keys),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
