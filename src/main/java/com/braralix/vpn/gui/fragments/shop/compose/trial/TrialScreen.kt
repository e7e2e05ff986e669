package com.braralix.vpn.gui.fragments.shop.compose.trial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.FocusCursor

/**
 * Trial offer: "try" opens the trial page, "all tariffs" the shop, the header closes or goes back.
 * The focus cursor is drawn over the content.
 */
@Composable
fun TrialScreen(onClose: () -> Unit, onBack: () -> Unit, onTrial: () -> Unit, onAll: () -> Unit) {
    val overlayPosition = remember { mutableStateOf<Offset?>(null) }
    val content = remember(onClose, onBack, onTrial, onAll) {
        TrialScreenContent(onClose, onBack, overlayPosition, onTrial, onAll)
    }
    // The host's container is white, under white text: the screen lies on the app's background.
    Box(modifier = Modifier.background(colorResource(R.color.main_background_color))) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) { content(this) }
        FocusCursor(overlayPosition)
    }
}
