package com.braralix.vpn.connection

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.utils.NewLogHandler
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Gives the WireGuard config fetch five seconds; if nothing has started a VPN by then (guarded by
 * [started]), connects from the cached config while the fetch continues.
 */
internal suspend fun fetchWireGuardConfigAfterDelay(
    started: AtomicBoolean,
    manager: VpnConnectionManager,
    server: NewConfigurationServersEntity,
    cachedConfig: String?,
    awgVersion: Int,
    onFailure: (Throwable) -> Unit,
    onLoading: (Boolean) -> Unit,
) {
    // Gives the fetch five seconds before falling back to the cached config.
    delay(5000L)
    // Only one path may start the VPN: if the fetch already set the flag, this does nothing.
    if (started.compareAndSet(false, true)) {
        NewLogHandler.write("VpnConnectionManager: WireGuard API slow, connecting from cache while the fetch continues")
        manager.startWireGuard(999, server, cachedConfig, true, awgVersion, onFailure)
        onLoading(false)
    }
}
