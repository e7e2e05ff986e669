/*
 * Starts a connection for one protocol: saves any given profile and server, marks the target as
 * switching, stops other protocols and launches the matching service.
 */
package com.braralix.core.imp

import com.braralix.core.VpnClient
import timber.log.Timber

internal suspend fun VpnClientImp.connectBody(
    profile: VpnClient.Profile?,
    server: VpnClient.Server?,
    type: VpnClient.VpnType,
    wireGuardConfig: String?
) {
    // A null profile or server leaves the stored value untouched.
    profile?.let { repository.updateProfile(it) }
    server?.let { repository.updateServer(it) }

    Timber.d("Initiating connection for protocol: $type")
    // switchingTo holds the target connection type only while other protocols stop and the new one
    // starts.
    switchingTo = asConnectionType(type)
    try {
        stopOtherProtocols(type)

        when (type) {
            // Both IKEv2 variants share the StrongSwan service, and wireGuardConfig is used only
            // for WireGuard.
            VpnClient.VpnType.IKEV2_EAP, VpnClient.VpnType.IKEV2_CERT -> startStrongSwanVpnService()
            VpnClient.VpnType.OPEN_VPN -> startOpenVpnService()
            VpnClient.VpnType.WIRE_GUARD -> startWireGuardService(wireGuardConfig)
            VpnClient.VpnType.XRAY -> {
                Timber.i(
                    "starting Xray | configLen=${server?.xrayConfig?.length ?: 0} | " +
                        "lanIp=${server?.lanIp} | ip=${server?.ip} | name=${server?.name}"
                )
                // Each argument falls back to the repository on its own, so a server with a null
                // xrayProxyPort still gets the stored port, which is passed as a string.
                startXray(
                    xrayConfig = server?.xrayConfig ?: repository.getXrayConfig(),
                    xrayLocalAddress = server?.xrayProxyAddress ?: repository.getXrayProxyAddress(),
                    xrayLocalPort = (server?.xrayProxyPort ?: repository.getXrayProxyPort()).toString(),
                    xrayLanIp = server?.lanIp ?: repository.getXrayLanIp(),
                    notificationMsg = server?.let { "${it.ip} - ${it.name}" } ?: repository.getNotificationMsg(),
                    allowLocalNetwork = server?.allowLocalNetwork ?: repository.getXrayAllowLocalNetwork(),
                    vpnControlPoint = server?.vpnControlPoint ?: repository.getXrayVpnControlPoint(),
                    vpnRoutes = server?.vpnRoutes ?: repository.getXrayVpnRoutes()
                )
            }
        }
    } finally {
        // Clear the pending protocol switch whether starting succeeded or failed.
        switchingTo = null
    }
}
