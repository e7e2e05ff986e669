/*
 * Maps each StrongSwan state change to a client state and publishes it, unless it is unchanged, a
 * teardown while another protocol is active, or hidden by an up WireGuard tunnel.
 */
package com.braralix.core.imp

import com.braralix.core.VpnClient
import org.amnezia.awg.backend.Tunnel
import org.strongswan.android.logic.VpnStateService
import timber.log.Timber

/**
 * IKEv2 (StrongSwan) state change listener.
 */
class StrongSwanStateListener(
    private val client: VpnClientImp
) : VpnStateService.VpnStateListener {

    override fun stateChanged() {
        val newState = client.stateMapper.mapToState(
            client.vpnStrongSwanStateService?.state
        )

        // Skip if state hasn't changed.
        if (client._stateFlow.value == newState) return

        // A disabled or disconnecting IKEv2 report is not published while another protocol is
        // reported active.
        if ((newState == VpnClient.State.DISABLED || newState == VpnClient.State.DISCONNECTING) &&
            client.isOtherProtocolActive(VpnClient.ConnectionType.IKEv2)
        ) {
            Timber.d("StrongSwan state changed to $newState but another protocol is active. Ignoring.")
            return
        }

        // Don't publish IKEv2 state while the WireGuard tunnel is up.
        val wireGuardState = client.wireGuardTunnel?.let { tunnel ->
            client.wireGuardBackend?.getState(tunnel)
        }
        // With no tunnel or backend the state is null, so publishing goes ahead.
        if (wireGuardState != Tunnel.State.UP) {
            // The StrongSwan error state is logged only when the connection ends as disabled.
            if (newState == VpnClient.State.DISABLED) {
                client.writeToLogFile(
                    "[PROTO-DISCONNECT] IKEv2 errorState=${client.vpnStrongSwanStateService?.error}"
                )
            }

            Timber.d("StrongSwan (IKEv2) state changed: $newState")
            client.publish(newState)
        }
    }
}
