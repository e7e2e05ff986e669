package com.braralix.vpn.viewmodel.main

import com.braralix.core.VpnClient

/**
 * Bound reference to [MainConnectionViewModel.handleState], usable as a plain
 * `Function1<VpnClient.State, Unit>`.
 */
internal class HandleStateVmReference(private val receiver: MainConnectionViewModel) :
    Function1<VpnClient.State, Unit> {
    /**
     * Each call hands the state to the view model's handleState.
     */
    override operator fun invoke(state: VpnClient.State) = receiver.handleState(state)
}
