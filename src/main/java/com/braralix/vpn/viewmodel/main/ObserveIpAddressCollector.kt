/*
 * Turns each IP lookup state into the view model's status text and IP fields, then asks it to
 * update the widget. While checking, and when unavailable, both fields show the same localized
 * string; on receipt they show location and address and record the check time. Every emission,
 * whatever its stage, ends in onUpdateWidget.
 */
package com.braralix.vpn.viewmodel.main

import com.braralix.vpn.R
import com.braralix.vpn.domain.servers.IpAddressState
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveIpAddressCollector(
    private val viewModel: MainConnectionViewModel,
) : FlowCollector<IpAddressState> {
    override suspend fun emit(state: IpAddressState) {
        viewModel.addLog("MainConnectionViewModel: IpAddressState : $state")
        when (state.stage) {
            IpAddressState.Stage.CHECKING -> {
                val checking =
                    viewModel.applicationContext.resources.getString(R.string.infoStatusChecking)
                viewModel._currentInfoStatus.value = checking
                viewModel._currentIp.value = checking
            }
            IpAddressState.Stage.RECEIVED -> {
                val location = state.location ?: "Unavailable"
                val ip = state.ipAddress ?: "Unavailable"
                viewModel._currentInfoStatus.value = "$location · $ip"
                viewModel._currentIp.value = ip
                viewModel._lastIpCheckState.value = System.currentTimeMillis()
                // Unlike the shown ip, this field gets an empty string when the address is null.
                viewModel._serverReplaceIp.value = state.ipAddress ?: ""
            }
            IpAddressState.Stage.UNAVAILABLE -> {
                val unavailable =
                    viewModel.applicationContext.resources.getString(R.string.unavailable)
                viewModel._currentInfoStatus.value = unavailable
                viewModel._currentIp.value = unavailable
            }
        }
        viewModel.onUpdateWidget()
    }
}
