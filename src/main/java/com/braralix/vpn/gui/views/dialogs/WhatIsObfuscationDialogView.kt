package com.braralix.vpn.gui.views.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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

@Composable
fun WhatIsObfuscationDialogHeader(closeDialog: () -> Unit) {
    // The flag is remembered so it survives recomposition; it starts false, so no border shows
    // until the icon actually gains focus.
    var focused by remember { mutableStateOf(value = false) }
    // Highlights the close icon while it has focus
    val borderModifier = if (focused) Modifier
        .border(2.dp, colorResource(R.color.main_color), RoundedCornerShape(24.dp))
    else Modifier
    // The middle Text has weight(1f), so it takes whatever width the two icons leave, and its
    // centered text sits in the middle of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invisible copy of the close icon keeps the title centered
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = null,
            modifier = Modifier.alpha(0f)
        )
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.W900,
            textAlign = TextAlign.Center
        )
        // The border comes before clip, so the rounded border is drawn around the circular clip
        // rather than cut by it. onFocusChanged comes before clickable because it reports the
        // focus of focus targets that follow it, here the one clickable adds; placed after
        // clickable it would see no focus target and focused would stay false.
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = null,
            modifier = borderModifier
                .onFocusChanged { focused = it.isFocused }
                .clip(CircleShape)
                .clickable { closeDialog() },
            tint = Color.Unspecified
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WhatIsObfuscationDialogView(
    onClose: () -> Unit,
    infoState: String = ""
) {

    // skipPartiallyExpanded = true gives the sheet state no half-open stop, so it opens straight
    // to full height.
    TvOrPhoneSelector(
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onClose
    ) {
        // The clip comes before verticalScroll, so scrolled content is also cut at the rounded top
        // corners; the scroll lets content taller than the sheet stay reachable.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WhatIsObfuscationDialogHeader(closeDialog = onClose)

            Spacer(modifier = Modifier.height(44.dp))
            Paragraph(
                title = stringResource(R.string.how_to_choose_protocol_first_1),
                description = stringResource(R.string.what_is_obfuscation_first_2)
            )
            Spacer(modifier = Modifier.height(69.dp))

            // The button reuses onClose, so pressing it closes the dialog exactly as the close
            // icon does.
            FilledButton(
                text = stringResource(R.string.obfuscation_ok),
                onClick = onClose,
                modifier = Modifier.fillMaxWidth()
            ) { }

            // When the caller passes no infoState, the caption is an empty Text that still takes
            // up space, including its 4 dp top padding.
            Text(
                text = infoState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
