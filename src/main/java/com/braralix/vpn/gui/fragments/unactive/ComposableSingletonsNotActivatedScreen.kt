package com.braralix.vpn.gui.fragments.unactive

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R

// Content of the outlined button on the "not activated" screen
internal val emptyTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.not_activated_empty_text),
        color = colorResource(id = R.color.light_gray),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    )
}
