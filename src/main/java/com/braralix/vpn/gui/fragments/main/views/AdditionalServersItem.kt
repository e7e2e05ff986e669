/*
 * Renders the added-server groups as one lazy-list item body with an 8 dp gap above and below. The
 * shared overlayPosition state is handed to AdditionalServersList and is also written by that
 * list's info clicks, so an info click stores its Offset as the overlay position.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.braralix.vpn.models.NewServersGroupByCountry

class AdditionalServersItem(
    val addedServers: List<NewServersGroupByCountry>,
    val overlayPosition: MutableState<Offset?>,
    val onTempServer: (NewServersGroupByCountry) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        Spacer(modifier = Modifier.height(8.dp))
        AdditionalServersList(
            addedServers = addedServers,
            overlayPosition = overlayPosition,
            expandReserveServer = onTempServer,
            onInfoClick = {
                overlayPosition.value = it
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
