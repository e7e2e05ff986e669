/*
 * Writes each reported Offset into overlayPosition, overwriting whatever position was stored
 * before.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class OverlayPositionUpdater(val overlayPosition: MutableState<Offset?>): (Offset) -> Unit {
    override fun invoke(it: Offset) {
        overlayPosition.value = it
    }
}
