package com.braralix.core.mapper

import com.braralix.core.VpnClient
import org.strongswan.android.logic.VpnStateService

/**
 * Maps the IKEv2 service state to the client state; no state maps to DISABLED.
 */
class StateMapper {

    fun mapToState(state: VpnStateService.State?): VpnClient.State = when (state) {
        VpnStateService.State.CONNECTING -> VpnClient.State.CONNECTING(VpnClient.ConnectionType.IKEv2)
        VpnStateService.State.CONNECTED -> VpnClient.State.CONNECTED(VpnClient.ConnectionType.IKEv2)
        VpnStateService.State.DISCONNECTING -> VpnClient.State.DISCONNECTING
        VpnStateService.State.DISABLED, null -> VpnClient.State.DISABLED
    }
}
