package com.braralix.vpn.gui.views.dialogs.settings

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.database.models.ObfuscateTypeModel
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ObfuscationScreen(
    onClose: () -> Unit,
    types: List<ObfuscateTypeModel>,
    status: ObfuscateStatus?,
    onSave: (ObfuscateStatus) -> Unit,
    onWhatIsObfuscation: () -> Unit,
    infoState: String = ""
) {
    // Локальное состояние для работы с выбором
    var localModel by remember {
        // remember has no key, so this copy is made once per composition and later changes to
        // status do not reset it; a null status starts with ws, tls1, tls2 and chameleon all
        // false.
        mutableStateOf(status ?: ObfuscateStatus(ws = false,
            tls1 = false,
            tls2 = false,
            chameleon = false
        ))
    }

    // Counts only the four boolean flags and not awgVersion; for example ws and tls1 on gives 2,
    // which the tap guard below uses to keep at least one flag ticked.
    val enabledCount = listOf(localModel.ws,
        localModel.tls1,
        localModel.tls2,
        localModel.chameleon).count { it }

    TvOrPhoneSelector(rememberModalBottomSheetState(skipPartiallyExpanded = true), onClose) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp)
        ){
            // Верхняя часть
            ObfuscationDialogHeader(onClose)

            Spacer(
                modifier = Modifier.height(16.dp)
            )

            Text(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.main_text_color),
                text = stringResource(R.string.protocol_text),
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )

            Spacer(
                modifier = Modifier.height(24.dp)
            )

            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                // Each type becomes one row; the row's tick and its tap handling both depend on
                // type.id.
                types.forEachIndexed { index, type ->
                    val isSelected = when (type.id) {
                        // Ids 1, 2, 3 and 6 read one boolean flag each; any id not listed here is
                        // never shown as ticked.
                        1 -> localModel.chameleon
                        2->localModel.tls1
                        3->localModel.tls2
                        6->localModel.ws
                        // Ids 14, 16 and 17 are ticked when awgVersion is 2, 3 or 4 respectively,
                        // so at most one of these three rows is ticked at a time.
                        14 -> localModel.awgVersion == 2
                        16 -> localModel.awgVersion == 3
                        17 -> localModel.awgVersion == 4
                        else -> false
                    }

                    // onClick captures isSelected and enabledCount from this composition, so each
                    // tap acts on the state as it was last drawn.
                    ObfuscationTypeRow(model = type, selected
                    = isSelected, onClick = {
                        // Повторное нажатие на выбранный элемент игнорируется, если включён только один тип
                        if (enabledCount != 1 || !isSelected) {
                            // Reached unless exactly one flag is on and this row is ticked. For
                            // example, with only ws on, tapping ws does nothing, but tapping tls1
                            // turns it on. With no flags on, every tap passes.
                            localModel = when (type.id) {
                                1 -> localModel.copy(chameleon = !isSelected)
                                2 -> {
                                    // tls1 and tls2 exclude each other: with tls2 on, tapping tls1
                                    // gives tls1 true and tls2 false.
                                    if (localModel.tls2) localModel.copy(tls1 = !isSelected, tls2 = false)
                                    else localModel.copy(tls1 = !isSelected)
                                }

                                3 -> {
                                    // Mirror of the tls1 case: turning tls2 on clears tls1.
                                    if (localModel.tls1) localModel.copy(tls2 = !isSelected, tls1 = false)
                                    else localModel.copy(tls2 = !isSelected)
                                }

                                6 -> localModel.copy(ws = !isSelected)
                                // These ids only set awgVersion and never clear it, so tapping a
                                // ticked one assigns the same value again; unknown ids leave the
                                // model unchanged.
                                14 -> localModel.copy(awgVersion = 2)
                                16 -> localModel.copy(awgVersion = 3)
                                17 -> localModel.copy(awgVersion = 4)
                                else -> localModel
                            }
                        }
                    })

                    // Добавляем разделитель между элементами (но не после последнего)
                    if (index != types.size - 1) {
                        // Drawn after every row but the last, so n types get n - 1 dividers.
                        Divider(
                            color = colorResource(id = R.color.main_text_color).copy(alpha = 0.05f),
                            thickness = 1.dp,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier.height(40.dp)
            )

            // onSave gets the local model before onClose dismisses the sheet; closing any other
            // way drops the edits.
            FilledButton(onClick = {
                onSave(localModel)
                onClose()
            }, text = stringResource(R.string.text_To_Save)
            ) {}

            Spacer(
                modifier = Modifier.height(12.dp)
            )

            AppOutlinedButton(
                text = stringResource(R.string.the_type_of_obfuscation),
                onClick = onWhatIsObfuscation,
                borderColor = Color.Red
            ) {}

            // Shows the caller's infoState in small secondary text directly under the buttons.
            Text(
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                color = colorResource(id = R.color.main_third_text),
                text = infoState,
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 4.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Top bar of the sheet; only the right-hand icon does anything, calling onClose when clicked.
 */
@Composable
private fun ObfuscationDialogHeader(onClose: () -> Unit) {
    // Переменная для отслеживания фокуса
    var isFocusedClose by remember { mutableStateOf(false) }
    // A rounded primary-colour border appears only while the close icon holds focus, so the
    // focused control is visible when navigating by focus rather than touch.
    val focusModifier = if (isFocusedClose) {
        Modifier.border(
            width = 2.dp, color = colorResource(id = R.color.colorPrimary), shape = RoundedCornerShape(24.dp)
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
        // Невидимая иконка слева для симметрии с кнопкой закрытия
        Icon(
            painter = painterResource(id = R.drawable.back_button),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )

        // This weighted empty text takes all free width, pushing the close icon to the right edge.
        Text(
            text = "",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            modifier = Modifier.weight(1f)
        )

        // The border modifier comes first so it sits outside the circular clip, and onFocusChanged
        // sits before clickable so it sees the focus of the focusable that clickable adds.
        Icon(
            painter = painterResource(id = R.drawable.back_button), contentDescription = null, modifier = focusModifier
                .onFocusChanged { isFocusedClose = it.isFocused }
                .clip(CircleShape)
                .clickable { onClose() },
            tint = Color.Unspecified
        )
    }
}

/**
 * Draws one selectable row: the type's title on the left and an animated check box on the right.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ObfuscationTypeRow(
    model: ObfuscateTypeModel, selected: Boolean, onClick: () -> Unit
) { // Состояние для отслеживания нажатия
    // Set on touch down and cleared on up or cancel; it drives the box scale, the check size and
    // the border.
    var isPressed by remember { mutableStateOf(false) }
    // Повторное нажатие на уже выбранный элемент
    var isReselected by remember { mutableStateOf(false) } // Анимация масштабирования при нажатии
    // While pressed, the check box shrinks to 0.95 of its size over 150 ms and grows back on
    // release.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f, animationSpec = tween(durationMillis = 150), label = "scaleAnim"
    ) // Размер галочки
    // A ticked row shows a 12 dp check that grows to 14 dp while pressed; an unticked row animates
    // the check to 0 dp over 300 ms, so it fades out by shrinking.
    val animatedCheckSize by animateDpAsState(
        targetValue = if (selected && !isReselected) {
            if (isPressed) 14.dp else 12.dp
        } else 0.dp,
        animationSpec = tween(durationMillis = 300),
        label = "deselectSize"
    ) // Цвета для анимации
    // The box fill moves between the primary colour when ticked and the disabled check colour
    // otherwise over 300 ms.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) colorResource(id = R.color.colorPrimary) else colorResource(id = R.color.check_disabled_color),
        animationSpec = tween(durationMillis = 300),
        label = "backgroundColor"
    ) // Цвет границы для невыбранного состояния (только при нажатии)
    // The 1 dp primary border shows when the row is ticked or being pressed; otherwise it is
    // transparent with zero width.
    val rowBorderColor = if (!selected && !isPressed) Color.Transparent else colorResource(id = R.color.colorPrimary)
    // Ширина границы для не выбранного (только при нажатии)
    val checkBorderWidth = if (!isPressed && !selected) 0.dp else 1.dp
    // Переменная для отслеживания фокуса
    var focusedItem by remember { mutableStateOf(false) } // Модификатор для визуального отображения фокуса
    // Same focus border as the header's close icon, applied to the whole row.
    val focusModifier = if (focusedItem) {
        Modifier.border(
            width = 2.dp, color = colorResource(id = R.color.colorPrimary), shape = RoundedCornerShape(24.dp)
        )
    } else {
        Modifier
    }

    // Основной контейнер
    Row(modifier = focusModifier.onFocusChanged { isFocused ->
        focusedItem = isFocused.isFocused
    }
        .fillMaxWidth()
        .pointerInteropFilter { event ->
            when (event.action) {
                // Returning true claims the gesture so the filter also receives the following up
                // or cancel events.
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    true
                }

                // Release clears the pressed look and reports the tap to the parent, which decides
                // whether the selection changes.
                MotionEvent.ACTION_UP -> {
                    isPressed = false
                    if (selected) {
                        isReselected = true
                        isReselected = false
                    }
                    onClick()
                    true
                }

                // A cancelled gesture only clears the pressed look and never calls onClick.
                MotionEvent.ACTION_CANCEL -> {
                    isPressed = false
                    true
                }

                else -> false
            }
        }
        .clip(shape = RoundedCornerShape(24.dp))
        .clickable { onClick() }
        .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Название элемента
        Text(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(id = R.color.main_text_color),
            text = stringResource(model.title),
            modifier = Modifier.padding(vertical = 16.dp)
        )

        // Pushes the check box to the right end of the row whatever the title length.
        Spacer(modifier = Modifier.weight(1f))

        // Чекбокс/галочка
        Box(
            contentAlignment = Alignment.Center, modifier = Modifier
                .size(24.dp)
                .scale(scale)
                .border(
                    width = checkBorderWidth,
                    color = rowBorderColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(backgroundColor, RoundedCornerShape(8.dp))
        ) {
            // The check icon is always composed; its animated size alone decides whether it is
            // visible.
            Icon(
                painter = painterResource(id = R.drawable.ic_check_empty),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(animatedCheckSize)
            )
        }
    }
}
