/*
 * Draws a centered column with one IpView per private IP, as the content of an animated-visibility
 * block. The class itself is the composable lambda, so an instance can be passed wherever
 * AnimatedVisibilityScope content is expected, with the IP list and replace state fixed at
 * construction.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.braralix.vpn.domain.servers.IpModel
import kotlin.Unit

class PrivateIpsContent(
    private val privateIps: List<IpModel>,
    private val replaceIp: String?,
    private val loadingReplaceIp: String?,
    private val onReplaceIp: (String) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An empty list draws an empty column.
            privateIps.forEach {
                IpView(
                    ip = it,
                    replaceIp = replaceIp,
                    loadingReplaceIp = loadingReplaceIp,
                    onReplaceIp = onReplaceIp,
                )
                // Every entry, including the last, is followed by an 8dp spacer, so the column
                // ends with trailing space.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
