package com.braralix.vpn.gui.fragments.shop.compose.trial

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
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
    Box {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) { content(this) }
        FocusCursor(overlayPosition)
    }
}
