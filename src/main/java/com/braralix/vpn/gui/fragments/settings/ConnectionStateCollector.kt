/*
 * Mirrors each VPN client state emitted to this collector into the fragment's binding model,
 * setting its connected flag on the main thread.
 */
package com.braralix.vpn.gui.fragments.settings

import com.braralix.core.VpnClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ConnectionStateCollector(private val fragment: AdditionallySettingsFragment) :
    FlowCollector<VpnClient.State> {
    override suspend fun emit(value: VpnClient.State) {
        // Any state other than CONNECTED sets the flag to false, and a null model skips the
        // update.
        if (value is VpnClient.State.CONNECTED) {
            withContext(Dispatchers.Main) {
                fragment.mBinding.model?.isConnected()?.set(true)
            }
        } else {
            withContext(Dispatchers.Main) {
                fragment.mBinding.model?.isConnected()?.set(false)
            }
        }
    }
}
