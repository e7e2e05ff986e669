package com.braralix.vpn.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState

/**
 * Rive is enabled only when the Rive runtime is ready and the device supports it.
 */
@Composable
fun rememberRiveEnabled(deviceSupportsRive: () -> Boolean): Boolean {
    // collectAsState recomposes when readiness changes; deviceSupportsRive is called only once
    // Rive is ready.
    return isRiveEnabledState(RiveReady.isReady().collectAsState()) &&
            deviceSupportsRive()
}

private fun isRiveEnabledState(state: State<Boolean>) =
    state.value
