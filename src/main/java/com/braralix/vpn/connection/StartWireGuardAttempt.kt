/*
 * Connects WireGuard with a freshly obtained config and falls back to the config cached for the
 * same ipWg and awgVersion. The cache is read before the first connect, so a fallback uses the
 * previously stored config. After a successful connect, a non-local config is saved with
 * storeConfig. Only when the cached retry also throws is the error reported and passed to
 * onFailure.
 */
package com.braralix.vpn.connection

import com.braralix.core.VpnClient
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.utils.NewLogHandler

internal suspend fun startWireGuardAttempt(
    config: String?,
    server: NewConfigurationServersEntity,
    isLocal: Boolean,
    awgVersion: Int,
    manager: VpnConnectionManager,
    codeResponse: Int?,
    onFailure: (Throwable) -> Unit,
) {
    // This is used only for logging. It is the text after "=" on the first line starting with
    // Endpoint, ignoring case, so "Endpoint = host:51820" gives "host:51820". It is null if config
    // is null or has no such line.
    val endpoint = config?.lineSequence()
        ?.firstOrNull { it.trim().startsWith("Endpoint", ignoreCase = true) }
        ?.substringAfter("=")
        ?.trim()
    NewLogHandler.write("VpnConnectionManager: starting WireGuard | ipWg=${server.ipWg} | config Endpoint=$endpoint | isLocal=$isLocal | awg=$awgVersion")
    val profile = manager.withSplitTunnel(VpnClient.Profile())
    val vpnServer = VpnClient.Server(
        name = ServerDisplayName.of(server),
        ip = "${ServerDisplayName.flag(server.countryCode)} ${server.ipWg}",
        vpnType = VpnClient.VpnType.WIRE_GUARD,
    )
    val cached = manager.cachedConfig(server.ipWg, awgVersion)
    try {
        // First try the freshly fetched config.
        manager.vpnClient.connect(profile, vpnServer, VpnClient.VpnType.WIRE_GUARD, config)
        if (!isLocal) manager.storeConfig(server.ipWg, awgVersion, config)
    } catch (e: Exception) {
        NewLogHandler.write("VpnConnectionManager: WireGuard from API failed (httpCode=$codeResponse, len=${config?.length ?: 0}, isLocal=$isLocal): ${e::class.java.simpleName}")
        // The fetched config failed; retry with the cached one before giving up.
        try {
            manager.vpnClient.connect(profile, vpnServer, VpnClient.VpnType.WIRE_GUARD, cached)
        } catch (eAgain: Exception) {
            manager.reportLaunchFailure("wireguard: ${eAgain::class.java.simpleName}: ${eAgain.message}")
            onFailure(eAgain)
        }
    }
}
