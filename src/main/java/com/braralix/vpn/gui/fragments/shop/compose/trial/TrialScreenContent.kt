/*
 * Draws a trial-offer screen in Compose: a header with close and back actions, a centered image
 * with a title and subtitle, and two buttons that start the trial or show all options. The outer
 * column is at least as tall as the available space and spreads its three groups to the top,
 * middle and bottom, and it scrolls when the content is taller. The header and both buttons share
 * the one overlayPosition state through small writer lambdas. The caller must pass a
 * BoxWithConstraintsScope, so the screen is drawn from inside a BoxWithConstraints.
 */
package com.braralix.vpn.gui.fragments.shop.compose.trial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.EmailEntryHeader
import com.braralix.vpn.gui.views.FilledButton

/**
 * The five values are fixed per instance, and invoke draws the screen with them. The header and
 * both buttons each write an Offset into overlayPosition, so whichever reports last decides the value.
 */
class TrialScreenContent(
    private val onClose: () -> Unit,
    private val onBack: () -> Unit,
    private val overlayPosition: MutableState<Offset?>,
    private val onTrial: () -> Unit,
    private val onAll: () -> Unit
) {
    /**
     * Only maxHeight is read from the scope, and it sets the minimum height of the outer column.
     */
    @Composable
    operator fun invoke(boxWithConstraints: BoxWithConstraintsScope) {
        val maxHeight = boxWithConstraints.maxHeight
        // A plain Modifier is reused as the base for every child; Modifier chains are immutable,
        // so one child's padding or size never carries over to another.
        val modifier = Modifier

        // heightIn(min = maxHeight) lets SpaceBetween push the header to the top and the buttons
        // to the bottom on tall screens; on short screens the content grows past maxHeight and
        // verticalScroll takes over.
        Column(
            modifier = modifier.fillMaxWidth().heightIn(min = maxHeight)
                .verticalScroll(rememberScrollState(0))
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // remember keeps the same callback instance across recompositions, so the header gets
            // a stable lambda rather than a new one on each pass.
            EmailEntryHeader(onClose, onBack, remember<(Offset) -> Unit> { { overlayPosition.value = it } })
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top)
            {
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(R.drawable.ic_splash_big),
                        contentDescription = null)
                }
                Spacer(modifier.height(32.dp))
                Text(
                    text = stringResource(R.string.screen_trial_title),
                    color = colorResource(R.color.color_white),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold)
                Spacer(modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.screen_trial_subtitle),
                    color = colorResource(R.color.color_gray),
                    fontSize = 14.sp)
            }
            // As the last child of the SpaceBetween column, this button group sits at the bottom
            // edge whenever the content is shorter than the screen.
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top) {
                FilledButton(
                    onClick = onTrial,
                    modifier = modifier,
                    text = stringResource(R.string.screen_trial_start_button),
                    onFocusedPositionChanged = remember<(Offset) -> Unit> { { overlayPosition.value = it } })
                Spacer(modifier.height(8.dp))
                AppOutlinedButton(
                    onClick = onAll,
                    text = stringResource(R.string.screen_trial_all_button),
                    onFocusedPositionChanged = remember<(Offset) -> Unit> { { overlayPosition.value = it } })
                // The trailing spacer keeps a 12 dp gap under the outlined button at the bottom of
                // the scroll area.
                Spacer(modifier.height(12.dp))
            }
        }
    }
}
