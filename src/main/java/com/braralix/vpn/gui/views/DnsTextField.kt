/*
 * Builds a rounded text field for entering a DNS server address into caller-owned TextFieldValue
 * state. A remembered interaction source reports focus, and the focus state picks the border
 * color. Each edit is checked with isValidIpAddress before it is written back to the state. The
 * field's own outline is made transparent, and an outer border modifier draws the visible edge
 * instead.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.utils.isValidIpAddress

/**
 * The caller owns text, so the value survives recomposition and can be read elsewhere. This
 * composable only replaces it with accepted edits.
 */
@Composable
fun DnsTextField(
    modifier: Modifier = Modifier,
    text: MutableState<TextFieldValue>
) {
    // remember keeps one interaction source across recompositions. A new instance each time would
    // drop the focus state that the field reports into it.
    val interactionSource = remember { MutableInteractionSource() }
    // The delegated state recomposes the field whenever focus changes, which updates the border
    // color below.
    val isFocused: Boolean by interactionSource.collectIsFocusedAsState()
    // Focus only switches the color of the outer border modifier, because the built-in focused and
    // unfocused borders are set to transparent.
    val borderColor =
        if (isFocused) colorResource(id = R.color.border_button_focus) else colorResource(id = R.color.border_button)
    // One container color is used for the focused, unfocused and disabled states, so the
    // background never changes.
    val containerColor = colorResource(id = R.color.purple)

    // A rejected edit is not written back, so the field keeps showing the previous value and the
    // keystroke has no visible effect.
    OutlinedTextField(
        value = text.value,
        onValueChange = {
            // Only accept input that still forms a valid IP address
            if (isValidIpAddress(it.text))
                text.value = it
        },
        modifier = modifier
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(44.dp)
            ),
        readOnly = false,
        textStyle = TextStyle(
            color = colorResource(id = R.color.text),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        placeholder = {
            Text(text = "0.0.0.0")
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        keyboardActions = KeyboardActions(),
        singleLine = false,
        maxLines = 1,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(50.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = containerColor,
            unfocusedContainerColor = containerColor,
            disabledContainerColor = containerColor,
            cursorColor = Color.White,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        ),
    )
}
