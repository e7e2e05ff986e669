package com.braralix.core.imp

/**
 * Task coroutine: disconnects the client via [disconnect].
 */
internal suspend fun VpnClientImp.runTaskDisconnect1() {
    // Suspends until disconnect() returns; its exceptions reach the caller.
    disconnect()
}
