/*
 * Renders one onboarding slide as a horizontally centered column. It reads an icon resource and a
 * text resource from the given model, then draws the icon above a bold, centered heading.
 */
package com.braralix.vpn.gui.fragments.onboarding.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.openvpn.R
import com.braralix.vpn.gui.fragments.onboarding.OnboardingModel

/**
 * All content comes from the model, so both resource ids it holds must point to an existing
 * drawable and string, or the resource lookup fails during composition.
 */
@Composable
@UiComposable
fun SliderItem(item: OnboardingModel) {

    // The 16dp horizontal padding insets both the icon and the heading from the slide edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified draws the drawable in its own colors instead of the default content
        // tint. The null description means accessibility services do not announce the icon.
        Icon(
            painter = painterResource(id = item.iconId),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 20.dp),
            tint = Color.Unspecified
        )
        // A fixed 32dp gap separates the icon from the heading.
        Spacer(modifier = Modifier.height(32.dp))
        // Full width combined with center alignment keeps wrapped lines of the heading centered
        // under the icon.
        Text(
            text = stringResource(id = item.textId),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.heading_text),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

}
