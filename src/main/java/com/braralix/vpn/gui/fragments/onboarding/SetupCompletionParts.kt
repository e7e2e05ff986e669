/*
 * Supplies the three pieces the setup-complete screen places: the picture, the title and the area
 * under the title. The picture is scaled with Fit inside whatever modifier the caller passes and
 * has no content description, so accessibility services skip it. The title is bold 18sp white
 * text, centred across the full width. The area under the title shows the gears loader and no
 * text.
 */
package com.braralix.vpn.gui.fragments.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.SetupGearsLoader

// The three entrances of SetupCompletionScreen, as its compiled lambdas draw them.

@Composable
internal fun CompletionIllustration(modifier: Modifier = Modifier) {
    // ContentScale.Fit keeps the whole drawing visible and its aspect ratio intact inside the
    // bounds the caller gives.
    Image(
        painter = painterResource(R.drawable.setup_complete),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

@Composable
internal fun CompletionTitleText() {
    // fillMaxWidth is needed for TextAlign.Center to centre the text on the screen rather than
    // inside its own width.
    Text(
        text = stringResource(R.string.all_set_setup_complete),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        color = colorResource(R.color.white),
        modifier = Modifier.fillMaxWidth(),
    )
}

/** Below the title the gears turn while the region check settles. */
@Composable
internal fun CompletionDescriptionText() {
    SetupGearsLoader()
}
