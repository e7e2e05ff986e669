/*
 * Passes each emitted VPN state to MainViewModel.handleState; emit returns once the transition is
 * launched.
 */
package com.braralix.vpn.viewmodel.main

import com.braralix.core.VpnClient

import kotlinx.coroutines.flow.FlowCollector

class VpnStateCollector(private val model: MainViewModel) : FlowCollector<VpnClient.State> {
	override suspend fun emit(value: VpnClient.State) = model.handleState(value)
}
