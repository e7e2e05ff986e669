/*
 * Draws the inside of a filled button from four fixed constructor values. While loading it shows a
 * small spinner, and otherwise it shows the label text. A non-null forcedTextColor overrides the
 * color of both the spinner and the text. Without it, the spinner uses the secondary text color,
 * and the text uses the secondary or disabled color depending on enabled.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R

/**
 * The button's loading content, called from the button's RowScope content lambda; the scope is not
 * used.
 */
internal class FilledButtonContent(
    private val isLoading: Boolean,
    private val forcedTextColor: Color?,
    private val text: String,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The 16dp vertical padding applies to whichever child is shown, and Center places the
        // 20dp spinner in the middle of the box.
        Box(
            modifier = Modifier.padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Loading takes precedence: when isLoading is true, the text is not shown and enabled
            // has no effect on the spinner's color.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = forcedTextColor ?: colorResource(id = R.color.text_secondary),
                    strokeWidth = 2.dp
                )
            } else {
                // The elvis operator evaluates the whole if as its fallback. For example,
                // forcedTextColor = Color.Red with enabled = false still draws red text.
                Text(
                    text = text,
                    color = forcedTextColor
                        ?: if (enabled) {
                            colorResource(id = R.color.text_secondary)
                        } else {
                            colorResource(
                                id = R.color.text_disabled
                            )
                        }
                )
            }
        }
    }
}
