/*
 * Builds an OpenVPN profile for one transport choice and hands it to the VPN client, reporting any
 * failure. The generator output becomes the config of a VpnClient.Server, whose routing fields
 * come from the stored routing settings. The credentials profile goes through the manager's
 * split-tunnel step before connect. A null or empty profile, or any exception along the way, is
 * reported through reportLaunchFailure with an openvpn_udp or openvpn_tcp tag and then passed to
 * onFailure.
 */
package com.braralix.vpn.connection

import com.braralix.core.VpnClient
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.utils.NewLogHandler

internal suspend fun startOpenVpnAttempt(
    isUdp: Boolean,
    chameleon: Boolean,
    tls: Boolean,
    tls2: Boolean,
    ws: Boolean,
    manager: VpnConnectionManager,
    onFailure: (Throwable) -> Unit,
    server: NewConfigurationServersEntity,
) {
    NewLogHandler.write("VpnConnectionManager: starting OpenVPN (${if (isUdp) "UDP" else "TCP"}) chameleon=$chameleon tls=$tls tls2=$tls2 ws=$ws")
    try {
        val profileContent = manager.profileGenerator.generateProfile(isUdp, chameleon, tls, tls2, ws)
        // Null and empty are treated alike, and returning here skips connect, so this case calls
        // onFailure once and never reaches the catch.
        if (profileContent.isNullOrEmpty()) {
            manager.reportLaunchFailure("openvpn_${if (isUdp) "udp" else "tcp"}: profile could not be generated")
            onFailure(IllegalStateException("OpenVPN profile could not be generated"))
            return
        }
        // ip holds the flag plus the address for the transport: udpIp for UDP, ipTun for
        // TCP.
        val vpnServer = VpnClient.Server(
            name = ServerDisplayName.of(server),
            ip = "${ServerDisplayName.flag(server.countryCode)} ${if (isUdp) server.udpIp else server.ipTun}",
            openVpnConfig = profileContent,
            allowLocalNetwork = manager.settings.getRouting().allowLocalNetwork,
            vpnControlPoint = manager.settings.getRouting().vpnControlPoint,
            vpnRoutes = manager.settings.getRouting().vpnRoutes,
        )
        val profile = manager.withSplitTunnel(VpnClient.Profile("OPENVPN_USERNAME", "OPENVPN_PASSWORD"))
        manager.vpnClient.connect(profile, vpnServer, VpnClient.VpnType.OPEN_VPN)
    } catch (e: Exception) {
        // This catches failures from profile generation, settings reads and connect alike, and the
        // tag names the transport, for example "openvpn_tcp: IOException: ...".
        manager.reportLaunchFailure("openvpn_${if (isUdp) "udp" else "tcp"}: ${e::class.java.simpleName}: ${e.message}")
        onFailure(e)
    }
}
