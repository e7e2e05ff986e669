/*
 * Builds the Compose UI of a subscription shop. It shows a header, a list of selectable tariffs
 * from ShopViewModel, a price hint and a subscribe button, or a fallback view when the shop cannot
 * be shown. ShopScreen observes the view model's tariffs, isGmsUnavailable and isLoading, keeps
 * the user's selection in local state and hands it to onSubscribe. Headers, tariff cards and
 * buttons each report a point near their lower-right corner through onFocusedPositionChanged. All
 * of these callbacks write the same cursorPosition state, which FocusCursor draws over the screen.
 * Tagged spans in AnnotatedRow and in the details text turn taps into the onTerms, onPrivacy and
 * onDetails callbacks.
 */
package com.braralix.vpn.gui.fragments.shop.compose.shop

import android.view.MotionEvent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor
import com.braralix.vpn.gui.views.VerticalScrollBar
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.calcPricePerMonth
import com.braralix.vpn.utils.getCurrencySymbol
import com.braralix.vpn.viewmodel.shop.ShopViewModel
import kotlinx.coroutines.delay

/**
 * Renders one centered line of small gray text with the terms and privacy titles underlined in the
 * accent color, and maps a tap on either title to its callback. ShopScreen and UnavailableView
 * both place it at the bottom, so both screens share the same legal line.
 */
@Composable
fun AnnotatedRow(
    onTerms: () -> Unit,
    onPrivacy: () -> Unit
) {
    val text = buildAnnotatedString {
        append(stringResource(R.string.wizard_start_share))
        append(" ")
        // The span is tagged "terms", and onClick reads only this tag, never the annotation value.
        // Each pushStringAnnotation is closed by pop(), so the tag covers just the title and not
        // the text appended after it.
        pushStringAnnotation(tag = "terms", annotation = "https://example.com")
        withStyle(style = SpanStyle(
            color = colorResource(R.color.accent),
            textDecoration = TextDecoration.Underline
        )) {
            append(stringResource(R.string.documents_terms))
        }
        pop()
        append(" ")
        append(stringResource(R.string.wizard_share_and))
        append(" ")
        pushStringAnnotation(tag = "policy", annotation = "https://example.com")
        withStyle(style = SpanStyle(
            color = colorResource(R.color.accent),
            textDecoration = TextDecoration.Underline
        )) {
            append(stringResource(R.string.documents_policy))
        }
        pop()
    }

    // onClick receives the character index of the tap. Querying with start and end both equal to
    // that index returns only spans that cover that character, so taps on the lead-in text, the
    // spaces or the joining word call nothing. Both tags are checked separately, but their spans
    // do not overlap, so one tap fires at most one callback.
    ClickableText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(
            color = colorResource(R.color.text_gray),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            text.getStringAnnotations(tag = "terms", start = offset, end = offset)
                .firstOrNull()?.let {
                    onTerms()
                }
            text.getStringAnnotations(tag = "policy", start = offset, end = offset)
                .firstOrNull()?.let {
                    onPrivacy()
                }
        }
    )
}

/**
 * Lays out a back arrow at the start and a close cross at the end, with an empty weighted Text
 * between them. Shortly after the header appears, focus is requested on the arrow so D-pad users
 * start there. On focus, each icon reports its cursor point to the caller.
 */
@Composable
fun ShopHeader(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // These hold the last cursor points measured for the back and close icons. They stay at
    // Offset.Zero until the first layout pass, so a focus event that arrived before layout would
    // report the root's top-left corner.
    var buttonPosition by remember { mutableStateOf(Offset.Zero) }
    var titlePosition by remember { mutableStateOf(Offset.Zero) }
    // This shifts the cursor left from the icon's right edge. It is converted to pixels with the
    // current density inside each layout callback.
    val cursorOffset = 48.dp
    val density = LocalDensity.current
    var isFocused by remember { mutableStateOf(false) }
    val focusRequester = FocusRequester()
    // Only the back icon updates isFocused, so only it gets the 2dp accent ring. The border sits
    // before clip in the modifier chain, so the circular clip does not cut it off.
    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.accent),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    // LaunchedEffect(Unit) runs once when the header enters composition. The 100 ms delay gives
    // the icon time to attach focusRequester before requestFocus is called. Any exception from the
    // request is logged and does not propagate out of the effect.
    LaunchedEffect(Unit) {
        try {
            delay(100)
            focusRequester.requestFocus()
        } catch (e: Exception) {
            NewLogHandler.write("Exception when trying to focus input field")
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = stringResource(id = R.string.a11y_text_button),
            modifier = focusModifier
                .semantics { role = Role.Button }
                .clip(CircleShape)
                .focusRequester(focusRequester)
                .onGloballyPositioned { coordinates ->
                    // Курсор ставится у правого нижнего угла кнопки
                    val position = coordinates.positionInRoot()
                    // The cursor point is the icon's root position plus its size, minus
                    // cursorOffset horizontally and minus 10 px vertically. For example, at
                    // density 2 the offset is 96 px, so an icon at (100, 200) sized 48×48 px gives
                    // (52, 238).
                    val offsetPx = with(density) { cursorOffset.toPx() }
                    buttonPosition = Offset(
                        position.x + coordinates.size.width - offsetPx,
                        position.y + coordinates.size.height - 10
                    )
                }
                .onFocusChanged {
                    // The stored point is reported only when focus is gained. Losing focus reports
                    // nothing, so the cursor stays put until the next focused element moves it.
                    if (it.isFocused) {
                        onFocusedPositionChanged(buttonPosition)
                    }
                    isFocused = it.isFocused
                }
                .clickable { onBack() },
            tint = Color.White
        )
        // This empty text takes all the remaining width through weight(1f), which pushes the close
        // icon to the far edge of the row.
        Text(
            "",
            modifier = Modifier
                .weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The close icon's accessible label is set in the semantics block, because the Icon itself
        // passes a null contentDescription. The string is read here, outside the semantics lambda,
        // because stringResource is composable.
        val closeDescription = stringResource(id = R.string.shop_title)
        Icon(
            painter = painterResource(id = R.drawable.ic_cross_blue), contentDescription = null,
            modifier = Modifier
                .semantics {
                    contentDescription = closeDescription
                    role = Role.Button
                }
                .clip(CircleShape)
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val offsetPx = with(density) { cursorOffset.toPx() }
                    titlePosition = Offset(
                        position.x + coordinates.size.width - offsetPx,
                        position.y + coordinates.size.height - 10
                    )
                }
                .onFocusChanged {
                    // The close icon moves the cursor when focused but never sets isFocused, so it
                    // gets no focus ring.
                    if (it.isFocused) {
                        onFocusedPositionChanged(titlePosition)
                    }
                }
                .clickable { onClose() },
            tint = Color.White
        )
    }
}

/**
 * Chooses a header by fromSettings, then shows either the tariff list with its hint, subscribe
 * button and legal row, or UnavailableView. Every focus callback below writes the same
 * cursorPosition, which FocusCursor draws on top of the whole screen.
 */
@Composable
fun ShopScreen(
    viewModel: ShopViewModel,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onSubscribe: (VpnItem) -> Unit,
    fromSettings: Boolean?,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    onDetails: () -> Unit,
    onSite: () -> Unit,
) {

    // tariffs and isGmsUnavailable are LiveData read through observeAsState, so both are null
    // until their first value arrives. isLoading is collected from a StateFlow, which always has a
    // current value.
    val vpnItem by viewModel.tariffs.observeAsState()
    val isGmsUnavailable by viewModel.isGmsUnavailable.observeAsState()
    // The selection exists only in this composition. It starts as null, so the subscribe button
    // stays disabled and the hint stays hidden until the user picks a card. Because it is kept
    // with remember rather than rememberSaveable, it does not survive the composable leaving
    // composition.
    var selectedItem by remember { mutableStateOf<VpnItem?>(null) }
    val isLoading by viewModel.isLoading.collectAsState()
    // The "faq" span follows the same tag-and-pop pattern as AnnotatedRow. It is rebuilt on every
    // recomposition.
    val detailsText = buildAnnotatedString {
        append(stringResource(R.string.shop_details))
        append(" ")
        pushStringAnnotation(tag = "faq", annotation = "https://example.com")
        withStyle(style = SpanStyle(
            color = colorResource(R.color.accent),
            textDecoration = TextDecoration.Underline
        )) {
            append(stringResource(R.string.shop_details_faq))
        }
        pop()
    }

    Box {
        // Every header, card and button feeds this shared state. It stays null until the first
        // focus report arrives.
        val cursorPosition = remember { mutableStateOf<Offset?>(null) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // fromSettings is nullable, and only true selects the settings header. Both null and
            // false fall through to ShopHeader.
            if (fromSettings == true) {
                ShopSettingsHeader(
                    onBackPressed = onBack,
                    onFocusedPositionChanged = { newPosition ->
                        cursorPosition.value = newPosition
                    })

            } else {
                ShopHeader(
                    onClose = onClose,
                    onBack = onBack,
                    onFocusedPositionChanged = { newPosition ->
                        cursorPosition.value = newPosition
                    }
                )
            }

            // The shop content appears when isGmsUnavailable is not true, with null before the
            // first value counting as available, and the view is either loading or has at least
            // one tariff. For example, with isLoading false and an empty or null list,
            // UnavailableView is shown instead.
            if (isGmsUnavailable != true && (isLoading || !vpnItem.isNullOrEmpty())) {
                val scrollState = rememberScrollState()
                // With no selection, days falls back to 0 and calcPricePerMonth receives null.
                // These derived values are only displayed when selectedItem is not null.
                val days = selectedItem?.days ?: 0
                val pricePerMonth = calcPricePerMonth(selectedItem)
                // Итоговая цена за период выбранного тарифа
                val totalPrice = when {
                    // The period total is bucketed by days: up to 31 uses one month's price, 32 to
                    // 365 uses six times that, and above 365 uses twelve times. For example, with
                    // pricePerMonth 5.0, a 180-day item gives 30.0 and a 400-day item gives 60.0.
                    days <= 31 -> pricePerMonth
                    days <= 365 -> pricePerMonth * 6
                    else -> pricePerMonth * 12
                }
                // The hint uses the same day buckets. canTrial equal to true picks the trial
                // wording, while false or null picks the regular wording.
                val hintRes = when {
                    days <= 31 -> if (selectedItem?.canTrial == true) R.string.shop_trial_price_month else R.string.shop_price_month
                    days <= 365 -> if (selectedItem?.canTrial == true) R.string.shop_trial_price_six_months else R.string.shop_price_six_months
                    else -> if (selectedItem?.canTrial == true) R.string.shop_trial_price_year else R.string.shop_price_year
                }
                val currencySymbol = getCurrencySymbol(selectedItem?.sku?.price_currency_code)

                // Inside this column, the weighted box takes whatever height is left, so the hint,
                // button and legal row stay pinned at the bottom while only the tariff area
                // scrolls.
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(modifier = Modifier.weight(1f)) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(scrollState)
                        ) {
                            Spacer(modifier = Modifier.size(16.dp))

                            Text(
                                text = stringResource(id = R.string.shop_trial_title),
                                color = colorResource(R.color.text_white),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.size(16.dp))

                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Check, contentDescription = null, tint = colorResource(R.color.accent))
                                Spacer(modifier = Modifier.size(8.dp))
                                Text(text = stringResource(id = R.string.shop_advantage_1), color = colorResource(R.color.text_white))
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Check, contentDescription = null, tint = colorResource(R.color.accent))
                                Spacer(modifier = Modifier.size(8.dp))
                                Text(text = stringResource(id = R.string.shop_advantage_3), color = colorResource(R.color.text_white))
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Check, contentDescription = null, tint = colorResource(R.color.accent))
                                Spacer(modifier = Modifier.size(8.dp))
                                Text(text = stringResource(id = R.string.shop_advantage_4), color = colorResource(R.color.text_white))
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Check, contentDescription = null, tint = colorResource(R.color.accent))
                                Spacer(modifier = Modifier.size(8.dp))
                                Text(text = stringResource(id = R.string.shop_advantage_2), color = colorResource(R.color.text_white))
                            }

                            Spacer(modifier = Modifier.size(16.dp))

                            ClickableText(
                                text = detailsText,
                                style = TextStyle(
                                    color = colorResource(R.color.text_gray),
                                    fontSize = 14.sp
                                ),
                                onClick = { offset ->
                                    detailsText.getStringAnnotations(tag = "faq", start = offset, end = offset)
                                        .firstOrNull()?.let {
                                            onDetails()
                                        }
                                }
                            )

                            Spacer(modifier = Modifier.size(16.dp))

                            // Отображение состояния загрузки
                            if (isLoading) {
                                // The spinner replaces the cards while loading. Because the
                                // visibility check above allows loading with an empty list, the
                                // spinner can appear before any tariffs arrive.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    CircularProgressIndicator(color = colorResource(R.color.accent))
                                }
                            } else {
                                // A card counts as selected when it equals selectedItem. Tapping
                                // any card stores that card as the new selection and replaces the
                                // previous one.
                                vpnItem?.forEach { item ->
                                    VpnItemView(
                                        vpnItem = item,
                                        selected = selectedItem == item,
                                        onSelect = { selectedItem = item },
                                        onFocusedPositionChanged = { newPosition ->
                                            cursorPosition.value = newPosition
                                        })
                                    Spacer(modifier = Modifier.size(4.dp))
                                }
                            }

                            Spacer(modifier = Modifier.size(16.dp))
                        }
                        // The scrollbar shares scrollState with the column above it and is drawn
                        // over it inside the same Box.
                        VerticalScrollBar(scrollState)
                    }

                    if (selectedItem != null) {
                        // totalPrice.toInt() drops the fraction, and the currency symbol is
                        // appended directly. For example, a total of 29.99 is shown as 29 followed
                        // by the symbol.
                        Text(
                            text = stringResource(id = hintRes, "${totalPrice.toInt()}$currencySymbol"),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            color = colorResource(R.color.hint_text),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    // The subscribe button after this spacer is enabled only when a tariff is
                    // selected. Its onClick still unwraps selectedItem with let, so onSubscribe is
                    // never called with null.
                    Spacer(modifier = Modifier.size(8.dp))

                    // Кнопка подписки
                    FilledButton(
                        onClick = { selectedItem?.let { onSubscribe(it) } },
                        enabled = selectedItem != null,
                        text = stringResource(id = R.string.shop_button),
                        onFocusedPositionChanged = { newPosition ->
                            cursorPosition.value = newPosition
                        }
                    )

                    Spacer(modifier = Modifier.size(8.dp))


                    // This is the same legal line that UnavailableView shows.
                    AnnotatedRow(onTerms, onPrivacy)

                    Spacer(modifier = Modifier.size(4.dp))

                }
            } else {
                // This fallback appears when GMS is reported unavailable or there is nothing to
                // list. It still offers the site, terms and privacy actions and writes to the
                // shared cursor.
                UnavailableView(
                    onTerms = onTerms,
                    onFocusedPositionChanged = { newPosition ->
                        cursorPosition.value = newPosition
                    },
                    onPrivacy = onPrivacy,
                    onSite = onSite
                )
            }
        }
        // FocusCursor is the last child of the Box, so it is drawn above the column. It receives
        // the MutableState itself rather than the current value.
        FocusCursor(cursorPosition)
    }
}

/**
 * Renders a focusable back row, made of an arrow and a subtitle, on the left, with the shop title
 * centered over the full width in the same Box. Focus is requested on the back row as soon as the
 * header appears.
 */
@Composable
fun ShopSettingsHeader(
    onBackPressed: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {
    // Состояние для хранения позиции заголовка и фокуса
    var titlePosition by remember { mutableStateOf(Offset.Zero) }
    val cursorOffset = 48.dp
    val density = LocalDensity.current
    // The requester is remembered, so the one attached to the Row and the one the effect calls
    // stay the same object across recompositions.
    val focusRequester = remember { FocusRequester() }


    // Запрашиваем фокус при появлении заголовка
    LaunchedEffect(Unit) {
        try {
            // Unlike ShopHeader, there is no delay here, so the request relies on the Row already
            // being attached when the effect starts. A failed request is logged.
            focusRequester.requestFocus()
        } catch (e: Exception) {
            NewLogHandler.write("Exception when trying to focus input field")
        }
    }

    var isFocused by remember { mutableStateOf(false) }
    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.accent),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The modifier order matters here. The focus ring is applied outside the clip,
        // focusRequester comes before focusable so it binds to that focus target, and padding
        // comes last so the spacing lies inside the clickable area. mergeDescendants makes the
        // arrow and subtitle read as a single button.
        Row(
            modifier = focusModifier
                .semantics(mergeDescendants = true) { role = Role.Button }
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInRoot()
                    val offsetPx = with(density) { cursorOffset.toPx() }
                    titlePosition = Offset(
                        position.x + coordinates.size.width - offsetPx,
                        position.y + coordinates.size.height - 10
                    )
                }
                .onFocusChanged {
                    if (it.isFocused) {
                        onFocusedPositionChanged(titlePosition)
                    }
                    isFocused = it.isFocused
                }
                .clip(RoundedCornerShape(24.dp))
                .clickable {
                    onBackPressed()
                }
                .focusRequester(focusRequester)
                .focusable()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left_white),
                contentDescription = null,
                tint = Color.White
            )

            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = stringResource(id = R.string.shop_settings_subtitle),
                fontSize = 14.sp,
                color = colorResource(R.color.text_settings),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(vertical = 8.dp)
            )
        }

        // This second child of the Box is centered across the full width and drawn above the back
        // row.
        Text(
            text = stringResource(id = R.string.shop_trial_title),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.text_white),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

    }
}

/**
 * Fallback screen that shows an image, a message, an open-site button and the legal line. These
 * stay spread over the full height when they fit, and the screen scrolls when they do not.
 */
@Composable
fun UnavailableView(
    onTerms: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
    onPrivacy: () -> Unit,
    onSite: () -> Unit
) {
    // maxHeight comes from BoxWithConstraints. heightIn(min = maxHeight) placed before
    // verticalScroll keeps the column at least as tall as the viewport, so SpaceBetween puts the
    // image at the top, the text in the middle and the buttons at the bottom. Taller content
    // scrolls instead.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = maxHeight)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header Image
            Image(
                painter = painterResource(id = R.drawable.explore),
                contentDescription = null,
            )

            // Unavailable Text
            Text(
                text = stringResource(id = R.string.shop_unavailable_text),
                fontSize = 28.sp,
                color = colorResource(R.color.text_white),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Column(modifier = Modifier.fillMaxWidth()) {
                // This button is always enabled. It reports focus through the caller's callback,
                // which ShopScreen connects to its shared cursor.
                FilledButton(
                    onClick = { onSite() },
                    enabled = true,
                    text = stringResource(id = R.string.main_menu_open_site),
                    onFocusedPositionChanged = onFocusedPositionChanged
                )

                Spacer(modifier = Modifier.size(8.dp))

                AnnotatedRow(onTerms, onPrivacy)

                Spacer(modifier = Modifier.size(4.dp))

            }
        }
    }
}

/**
 * Draws one tariff card with a title and full price, a per-month line and an optional trial badge.
 * Raw touch events drive a press animation and the selection, and both touch and the clickable
 * modifier end in onSelect. pointerInteropFilter requires the ExperimentalComposeUiApi opt-in.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VpnItemView(
    vpnItem: VpnItem,
    selected: Boolean,
    onSelect: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit,
) {

    // itemPosition keeps the card's last measured cursor point. isPressed is true between
    // ACTION_DOWN and ACTION_UP or ACTION_CANCEL.
    var itemPosition by remember { mutableStateOf(Offset.Zero) }
    val cursorOffset = 48.dp
    val density = LocalDensity.current
    var isPressed by remember { mutableStateOf(false) }
    var isDeselected by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }
    val focusModifier = if (isFocused) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.accent),
            shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    // Анимация масштабирования при нажатии
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(durationMillis = 150), label = "scaleAnim"
    )

    // Анимация размера отметки выбора
    val checkSize by animateDpAsState(
        targetValue = (if (selected && !isDeselected) (if (isPressed) 14 else 12) else 0).dp,
        animationSpec = tween(durationMillis = 300), label = "deselectSize"
    )

    // Анимация цвета фона при выборе
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) colorResource(R.color.accent) else colorResource(R.color.circle_background),
        animationSpec = tween(durationMillis = 300), label = "backgroundColor"
    )

    // Together with the animations above: the radio circle scales to 0.95 while pressed (150 ms),
    // and the check icon grows to 12dp when selected, 14dp while pressed and selected, and 0
    // otherwise (300 ms). The fill fades between accent and circle_background. The outline is a
    // 1dp accent line when the card is pressed or selected, and absent otherwise.
    val circleBorderColor = if (!selected && !isPressed) Color.Transparent else colorResource(R.color.accent)
    val circleBorderWidth = if (!isPressed && !selected) 0.dp else 1.dp

    // Расчёт цены за месяц
    val pricePerMonth = calcPricePerMonth(vpnItem)
    // The currency code is read from the card's own sku, so it does not depend on the screen's
    // selection.
    val currencySymbol = getCurrencySymbol(vpnItem.sku.price_currency_code)


    // The chain applies the focus ring first, then the item background, then a clip to 24dp
    // corners, then a selection border that is 2dp in accent when selected and 0dp otherwise.
    Box(
        modifier = focusModifier
            .background(colorResource(R.color.item_background), RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
            .border(
                BorderStroke(
                    if (selected) 2.dp else 0.dp,
                    colorResource(R.color.accent)
                ),
                RoundedCornerShape(24.dp)
            )
            .pointerInteropFilter { event ->
                when (event.action) {
                    // The filter receives raw MotionEvents and returns true for down, up and
                    // cancel to claim the gesture. Every other action returns false.
                    MotionEvent.ACTION_DOWN -> {
                        isPressed = true
                        true
                    }

                    // Releasing clears isPressed, which reverses the scale and check-size
                    // animations. It then reports the selection to the parent, which stores this
                    // item.
                    MotionEvent.ACTION_UP -> {
                        isPressed = false
                        if (selected) {
                            isDeselected = true
                            isDeselected = false
                        }
                        onSelect()
                        true
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled gesture, for example one taken over by a parent, only clears
                        // the pressed state and does not select the card.
                        isPressed = false
                        true
                    }

                    else -> false
                }
            }
            .onGloballyPositioned { coordinates ->
                // Курсор ставится у правого нижнего угла элемента
                val position = coordinates.positionInRoot()
                // Same corner math as the headers. A card at (32, 400) sized 600×160 px with
                // density 3 (144 px offset) gives a cursor point of (488, 550).
                val offsetPx = with(density) { cursorOffset.toPx() }
                itemPosition = Offset(
                    position.x + coordinates.size.width - offsetPx,
                    position.y + coordinates.size.height - 10
                )
            }
            .onFocusChanged {
                // The card reports its stored point on gaining focus and toggles its own focus
                // ring.
                if (it.isFocused) {
                    onFocusedPositionChanged(itemPosition)
                }
                isFocused = it.isFocused
            }
            .clickable {
                // clickable also makes the card focusable, which the onFocusChanged handler above
                // depends on. It calls the same onSelect for non-touch clicks such as D-pad
                // confirm.
                onSelect()
            }
    ) {


        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .scale(scale)
                        .border(circleBorderWidth, circleBorderColor, CircleShape)
                        .background(backgroundColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(checkSize)
                    )
                }
                Spacer(modifier = Modifier.size(8.dp))
                // The first line joins the title and the sku's price string exactly as given,
                // separated by a comma.
                Text(
                    text = "${vpnItem.title}, ${vpnItem.sku.price}",
                    color = colorResource(R.color.text_white),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
            }
            // This row repeats a 24dp box and an 8dp spacer, so the per-month text starts directly
            // under the title text.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Невидимая отметка для выравнивания текста цены
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .alpha(0f),
                    contentAlignment = Alignment.Center
                ) {
                    // At alpha 0 this icon only keeps the box's layout identical to the visible
                    // one above and is never seen.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(checkSize)
                    )
                }
                Spacer(modifier = Modifier.size(8.dp))
                // The per-month price is truncated with toInt before being formatted with the
                // currency symbol into shop_item_price. For example, 4.99 is shown as 4.
                Text(
                    text = stringResource(
                        id = R.string.shop_item_price,
                        pricePerMonth.toInt(),
                        currencySymbol
                    ),
                    color = colorResource(R.color.text_white),
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            // canTrial is nullable, and the trial badge is shown only when it is exactly true.
            if (vpnItem.canTrial == true) {
                Box(
                    modifier = Modifier.background(
                        colorResource(R.color.badge_background),
                        RoundedCornerShape(8.dp)
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.shop_get_free_trial),
                        modifier = Modifier.padding(4.dp),
                        color = colorResource(R.color.badge_text),
                        fontWeight = FontWeight.Normal,
                        fontSize = 12.sp
                    )
                }
            }

        }

    }
}
