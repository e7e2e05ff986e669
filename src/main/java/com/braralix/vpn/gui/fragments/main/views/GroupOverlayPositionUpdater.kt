/*
 * Stores each reported Offset in the shared overlayPosition state, replacing the previous value;
 * this class never writes null.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class GroupOverlayPositionUpdater(val overlayPosition: MutableState<Offset?>): (Offset) -> Unit {
    override fun invoke(it: Offset) {
        overlayPosition.value = it
    }
}
