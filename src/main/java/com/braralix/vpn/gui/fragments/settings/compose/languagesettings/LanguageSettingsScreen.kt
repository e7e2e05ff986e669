/*
 * Renders a language picker made of a back header, three option rows and a save button, all
 * reporting into one shared highlightState that a FocusCursor overlay reads. A local language key
 * is seeded once from currentLanguage and changed by row taps. Saving passes that key to
 * saveSelected, and the button is enabled only while the key differs from currentLanguage(). Each
 * focusable child recomputes its cursor anchor on every layout and pushes it into highlightState
 * when it gains focus, so the overlay follows focus. Rows animate press scale, background colour
 * and the size of an inner dot.
 */
package com.braralix.vpn.gui.fragments.settings.compose.languagesettings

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.gui.views.FocusCursor

/**
 * The caller owns the persisted value. currentLanguage is read once in the effect below and again
 * on every recomposition for the save button's enabled flag.
 */
@Composable
fun LanguageSettingsScreen(
    onBackPressed: () -> Unit,
    currentLanguage: () -> String,
    saveSelected: (String) -> Unit,
) {
    // Starts empty, so no row shows as selected on the first frame until the effect below has run.
    var language by remember { mutableStateOf("") }

    // Keyed on Unit, so it runs once per entry into composition; later changes in what
    // currentLanguage returns don't overwrite a choice already made here.
    LaunchedEffect(Unit) { language = currentLanguage() }

    Box(
        modifier = Modifier
            .semantics {
                // Groups the header, rows and button so accessibility services traverse them
                // together.
                isTraversalGroup = true
            }
    ) {
        //  состояние подсветки и позиция для кольца/стрелки
        val highlightState = remember { mutableStateOf<Offset?>(null) }

        // Fills the height so the weighted spacer further down can push the save button to the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
        ) {
            // Заголовок как отдельная фокусируемая/подсвечиваемая зона
            LanguageSettingsHeader(
                onBackPressed = onBackPressed,
                onFocusedPositionChanged = { pos -> highlightState.value = pos }
            )

            Spacer(Modifier.height(24.dp))

            // Строки — перемещаем state -> highlightState при фокусе
            LanguageRow(
                lang = stringResource(R.string.russian_lang),
                selected = language == "russian",
                onSelect = { language = "russian" },
                testTag = "row_lang_russian",
                onFocusedPositionChanged = { pos ->
                    highlightState.value = pos
                }
            )

            Spacer(Modifier.height(8.dp))

            // The keys "russian", "ukrainian" and "english" are what saveSelected receives and
            // what is compared with currentLanguage(). The visible label comes separately from
            // string resources.
            LanguageRow(
                lang = stringResource(R.string.ukrainian_lang),
                selected = language == "ukrainian",
                onSelect = { language = "ukrainian" },
                testTag = "row_lang_ukrainian",
                onFocusedPositionChanged = { pos -> highlightState.value = pos }
            )

            Spacer(Modifier.height(8.dp))

            LanguageRow(
                lang = stringResource(R.string.english_lang),
                selected = language == "english",
                onSelect = { language = "english" },
                testTag = "row_lang_english",
                onFocusedPositionChanged = { pos -> highlightState.value = pos }
            )

            // Takes all leftover height, placing the save button 12dp above the bottom. The button
            // is disabled whenever the picked key equals currentLanguage(), so choosing the
            // already-saved language again greys it out.
            Spacer(Modifier.weight(1f))

            // кнопка SAVE
            FilledButton(
                onClick = {
                    saveSelected(language)
                },
                modifier = Modifier.testTag("btn_save_language"),
                enabled = !(currentLanguage() == language),
                text = stringResource(R.string.save_text),
                onFocusedPositionChanged = { pos -> highlightState.value = pos }
            )
            Spacer(Modifier.height(12.dp))
        }

        // Declared after the Column in the same Box, so it draws on top of the content.
        // highlightState stays null until some child first gains focus.
        FocusCursor(overlayPosition = highlightState)
    }
}

/**
 * A back control sits at the start, with a title centred across the full width. Only the Row is
 * focusable and clickable.
 */
@Composable
private fun LanguageSettingsHeader(
    onBackPressed: () -> Unit,
    onFocusedPositionChanged: (Offset) -> Unit
) {
    var focused by remember { mutableStateOf(false) }
    // Stays Unspecified until the first layout pass, and is replaced on every later one.
    var focusPosition by remember { mutableStateOf(Offset.Unspecified) }
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .then(
                    if (focused) Modifier.border(
                        2.dp,
                        colorResource(R.color.primary),
                        RoundedCornerShape(24.dp)
                    ) else Modifier
                )
                .onGloballyPositioned { coordinates ->
                    // точка курсора: правый нижний угол, сдвинутый влево на 48dp и вверх на 10px
                    val pos = coordinates.positionInRoot()
                    // For example, at density 2 with the row at x=16px and 1000px wide, 48dp is
                    // 96px, so x = 16 + 1000 - 96 = 920.
                    val xPx = pos.x + coordinates.size.width - with(density) { 48.dp.toPx() }
                    // The 10f is raw pixels, not dp, so this vertical offset doesn't scale with
                    // density.
                    val yPx = pos.y + coordinates.size.height - 10f
                    focusPosition = Offset(xPx, yPx)
                }
                .onFocusChanged { state ->
                    if (state.isFocused) onFocusedPositionChanged(focusPosition)
                    // Only gaining focus reports a position, and it is whatever the last layout
                    // measured. Losing focus leaves highlightState at its previous value.
                    focused = state.isFocused
                }
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clip(RoundedCornerShape(24.dp))
                .clickable { onBackPressed() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Merged into the Row's Button semantics. Unspecified tint keeps the drawable's own
            // colours.
            Icon(
                painterResource(R.drawable.ic_21241968),
                contentDescription =
                    null,
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(6.dp))
            Text(
                modifier = Modifier.padding(vertical = 8.dp),
                text = stringResource(R.string.settings_caption),
                color = colorResource(R.color.main_text_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        // Centred in the outer Box independently of the Row, so it is outside the clickable back
        // area.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(R.string.language2),
            color = colorResource(R.color.white),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * The opt-in covers pointerInteropFilter. selected is owned by the caller; this row keeps only
 * press, focus and click-pulse state locally.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LanguageRow(
    lang: String,
    selected: Boolean,
    onSelect: () -> Unit,
    testTag: String = "",
    onFocusedPositionChanged: (Offset) -> Unit
) {
    // Set by the raw touch handler below. It drives the 0.95 scale over 150ms, the larger dot and
    // the visible border.
    var isPressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(150),
        label = "scaleAnim",
    )

    // состояние фокуса и позиция для подсветки
    var focused by remember { mutableStateOf(false) }

    //  anim circle state
    var isClicked by remember { mutableStateOf(false) }
    // The target is 12dp while selected, 14dp while selected and held, and 0dp when unselected.
    // Tapping an already-selected row sets isClicked, so the target becomes 0dp and the dot
    // shrinks over 300ms. finishedListener then clears isClicked, the target returns to 12dp, and
    // the dot regrows.
    val circleAlpha by animateDpAsState(
        if (selected) {
            if (!isClicked) {
                if (isPressed) 14.dp else 12.dp
            } else {
                0.dp
            }

        } else 0.dp,

        animationSpec = tween(300),
        label = "deselectSize",
        finishedListener = { if (isClicked) isClicked = false },
    )

    // Fills the outer circle, cross-fading over 300ms between primary and card_bg as selection
    // changes.
    val rowColor by animateColorAsState(
        if (selected) {
            colorResource(R.color.primary)
        } else colorResource(R.color.card_bg),
        animationSpec = tween(300),
        label = "backgroundColor"
    )

    // Same anchor rule as the header: right edge minus 48dp, bottom minus 10px.
    var focusPosition by remember { mutableStateOf(Offset.Unspecified) }

    // An empty testTag adds no tag at all.
    val qrTag = if (testTag.isNotEmpty()) Modifier.testTag(testTag) else Modifier
    // обводка кружка выбора: видна, если строка выбрана или нажата
    val borderWidth = if (!selected && !isPressed) 0.dp else
        1.dp

    // The ring shows while the row is selected or held down. An untouched, unselected row shows
    // only the filled circle.
    val borderColor = if (!selected && !isPressed) Color.Transparent else colorResource(R.color.primary)

    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .then(if (focused) Modifier.border(2.dp, colorResource(R.color.primary), RoundedCornerShape(24.dp)) else Modifier)
            .then(qrTag)
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.language_row_bg))
                .pointerInteropFilter { event ->
                    when (event.action) {
                        // Returning true claims the gesture, so the matching UP or CANCEL reaches
                        // this handler.
                        MotionEvent.ACTION_DOWN -> {
                            isPressed = true;true
                        }

                        MotionEvent.ACTION_UP -> {
                            // isClicked is set only when the row was already selected, which
                            // starts the shrink-and-regrow pulse. onSelect is called on every
                            // release.
                            isPressed = false; if (selected) {
                            isClicked = true
                        }; onSelect(); true
                        }

                        // A cancelled gesture clears the press without selecting. Every other
                        // action, such as a move, returns false and is left unhandled.
                        MotionEvent.ACTION_CANCEL -> {
                            isPressed = false;true
                        }

                        else -> false
                    }
                }
            .onGloballyPositioned { coordinates ->
                // точка курсора: правый нижний угол, сдвинутый влево на 48dp и вверх на 10px
                val pos = coordinates.positionInRoot()
                // Recomputed on every layout, so the anchor follows the row if it moves.
                val xPx = pos.x + coordinates.size.width - with(density) { 48.dp.toPx() }
                val yPx = pos.y + coordinates.size.height - 10f
                focusPosition = Offset(xPx, yPx)
            }
            .onFocusChanged { state ->
                if (state.isFocused) onFocusedPositionChanged(focusPosition)
                // Updated after the callback. It only toggles the 2dp focus border drawn above.
                focused = state.isFocused
            }
            .clickable { onSelect() },
    ) {
        //     name of lang
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed indent before the label. The weighted spacer after the text pushes the circle
            // to the end.
            Spacer(Modifier.width(24.dp))
            Text(
                text = lang,
                modifier = Modifier
                    .padding(vertical = 18.dp),
                color = colorResource(R.color.white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(Modifier.weight(1f))
            //        circle
            Box(
                Modifier
                    .size(24.dp)
                    .scale(scale)
                    .border(borderWidth, borderColor, CircleShape)
                    .background(rowColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Sized by circleAlpha and centred in the 24dp circle, so at 0dp nothing is drawn.
                Box(
                    Modifier
                        .size(circleAlpha)
                        .background(colorResource(R.color.primary2), CircleShape)
                )
            }
            // Keeps the circle 12dp from the row's end edge.
            Spacer(Modifier.width(12.dp))
        }

    }
}
