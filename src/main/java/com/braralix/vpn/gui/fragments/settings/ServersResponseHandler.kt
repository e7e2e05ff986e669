/*
 * Callback that passes each received ServersEntity unchanged to the fragment's
 * handleServersResponse.
 */
package com.braralix.vpn.gui.fragments.settings

import com.braralix.openvpn.entities.response.ServersEntity

class ServersResponseHandler(private val receiver: AdditionallySettingsFragment) :
    Function1<ServersEntity, Unit> {
    override fun invoke(p1: ServersEntity) {
        receiver.handleServersResponse(p1)
    }
}
