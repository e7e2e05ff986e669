/*
 * Shows a full-height bottom sheet of explanatory text: a header with a close icon, six
 * title-and-description paragraphs taken from string resources, a full-width button and a small
 * info line. `HowToChooseProtocolView` lays out the sheet and draws each text pair through
 * `Paragraph`. The same `onClose` callback goes to three places: `TvOrPhoneSelector`'s
 * `closeServersSheet`, the header's close icon and the button. So tapping the icon or the button
 * ends in the same close action.
 */
package com.braralix.vpn.gui.views.dialogs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.FilledButton

/**
 * Draws the sheet's top row, which has an empty title between two copies of the cancel icon. Only
 * the right icon is interactive, and it calls `closeDialog` when clicked.
 */
@Composable
fun HowToChooseProtocolDialogHeader(closeDialog: () -> Unit) {
    // This is written only by the right icon's `onFocusChanged` callback. Each change recomposes
    // the header, so the border appears or disappears with focus.
    var isFocused by remember { mutableStateOf(false) }

    // When the icon is unfocused this is the empty `Modifier`, and `then(focusBorder)` adds
    // nothing. The icon then draws no border at all rather than an invisible one.
    val focusBorder = if (isFocused) {
        // The rounded 24.dp border is applied before `clip(CircleShape)` in the icon's chain, so
        // the circle clip does not cut it off.
        Modifier.border(
            width = 2.dp,
            color = colorResource(R.color.white),
            shape = RoundedCornerShape(24.dp)
        )
    } else Modifier


    // The title has `weight(1f)`, so it takes all the width left over after the two icons. The
    // empty string centers inside that space. In the right icon, `onFocusChanged` comes ahead of
    // `clickable`, whose focus it reports. `clip` also precedes `clickable`, so the click ripple
    // stays inside the circle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Левая иконка — невидимая, но для симметрии
        Icon(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = null,
            modifier = Modifier.alpha(0f) // скрытая
        )

        // Заголовок (пустой)
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Правая иконка с рамкой фокуса и кликом
        Icon(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .then(focusBorder)
                .onFocusChanged { focusState -> isFocused = focusState.isFocused }
                .clip(CircleShape)
                .clickable { closeDialog() }
        )
    }
}

/**
 * `infoState` defaults to an empty string. The info `Text` below the button is still composed in
 * that case and keeps its 4.dp top padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HowToChooseProtocolView(onClose: () -> Unit,infoState: String = "") {

    // `skipPartiallyExpanded = true` makes the sheet state skip the half-open position, so it has
    // only the expanded and hidden states. The state is created here with `remember`, so it lasts
    // only as long as this view.
    TvOrPhoneSelector(
        serversSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        closeServersSheet = onClose
    ) {
        // The clip is applied before `verticalScroll`. Content scrolled past the top therefore
        // disappears behind the rounded 24.dp top corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This passes the same `onClose` as the button and the sheet, so every exit path
            // behaves identically.
            HowToChooseProtocolDialogHeader(closeDialog = onClose)
            // Vertical rhythm of the sheet: 44.dp under the header, 24.dp between paragraphs,
            // 69.dp before the button and 12.dp at the bottom.
            Spacer(modifier = Modifier.height(44.dp))
            Paragraph(
                stringResource(R.string.multiupdating_recommended_title),
                stringResource(R.string.multiupdating_recommended_description))
            Spacer(modifier = Modifier.height(24.dp))
            Paragraph(
                stringResource(R.string.multiupdating_critical_title),
                stringResource(R.string.multiupdating_critical_description))

            Spacer(modifier = Modifier.height(24.dp))

            Paragraph(
                stringResource(R.string.multiupdating_radical_title),
                stringResource(R.string.multiupdating_radical_description))

            Spacer(modifier = Modifier.height(24.dp))

            Paragraph(
                stringResource(R.string.multiupdating_streaming_title),
                stringResource(R.string.multiupdating_streaming_description))

            Spacer(modifier = Modifier.height(24.dp))

            Paragraph(
                stringResource(R.string.multiupdating_fun_title),
                stringResource(R.string.multiupdating_fun_description))

            Spacer(modifier = Modifier.height(24.dp))

            Paragraph(
                stringResource(R.string.multiupdating_average_title),
                stringResource(R.string.multiupdating_average_description))
            Spacer(modifier = Modifier.height(69.dp))
            // The button does not record anything; it simply closes the sheet through `onClose`.
            FilledButton(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.btn_split_understand),
            )

            // The text is drawn in 10sp dark gray, centered across the full width under the
            // button.
            Text(
                text = infoState,
                fontSize = 10.sp,
                color = colorResource(R.color.darkGray),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}


/**
 * Draws a 24sp bold title over a 14sp description, with a 12.dp gap between them. The `Column` has
 * no width modifier, so it wraps its content. Inside the parent's `CenterHorizontally`, a short
 * paragraph is centered as a block while its lines stay start-aligned.
 */
@Composable
fun Paragraph(title: String, description: String) {

    Column (
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = colorResource(R.color.cardview_dark_background),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = description,
            color = colorResource(R.color.dual_color_text),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }

}
