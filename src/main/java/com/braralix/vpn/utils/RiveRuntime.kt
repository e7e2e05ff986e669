package com.braralix.vpn.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the Rive runtime has been loaded. Nothing loads it on a host without its native
 * libraries, so it stays false there and the screens draw their static art.
 */
object RiveReady {
    private val ready = MutableStateFlow(false)

    fun isReady(): StateFlow<Boolean> = ready
}
