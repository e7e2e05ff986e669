/*
 * Shows one lazy-list row per speed-test server, each a SpeedTestItem followed by an 8 dp gap, and
 * sends every row's reported overlay position into one shared state.
 */
package com.braralix.vpn.gui.fragments.settings.compose.speedtest

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.braralix.vpn.models.SpeedTestServerItem

internal fun LazyListScope.speedTestItemContent(
    items: List<SpeedTestServerItem>,
    onTestServer: (SpeedTestServerItem) -> Unit,
    isRiveAvailable: Boolean,
    overlayPosition: MutableState<Offset>
) {
    // Each row keeps its own remembered callback, but all rows write the same overlayPosition, so
    // the row that reported last decides the value.
    items(items) { item ->
        // Stores the reported position of the item overlay
        val onOverlayPosition: (Offset) -> Unit = remember {
          { offset ->
            overlayPosition.value = offset
          }
        }

        SpeedTestItem(
          item,
          onTestServer,
          onOverlayPosition,
          isRiveAvailable
        )

      Spacer(Modifier.height(8.dp))
    }
}
