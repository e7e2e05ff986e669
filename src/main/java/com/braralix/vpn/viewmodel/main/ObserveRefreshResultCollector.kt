/*
 * Turns a server refresh result into a one-time event for the screen, but only while the view
 * model's isNeedToShowResultDialog flag is set.
 */
package com.braralix.vpn.viewmodel.main

import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveRefreshResultCollector(
    private val viewModel: MainConnectionViewModel,
) : FlowCollector<LoadState> {
    override suspend fun emit(state: LoadState) {
        // With the flag cleared, every state, a late result included, is ignored.
        if (!viewModel.isNeedToShowResultDialog) return
        when (state) {
            is LoadState.Success -> {
                // The flag is cleared before the event is posted, so a later Success or Error
                // posts no second event until the flag is set again.
                viewModel.isNeedToShowResultDialog = false
                viewModel.addLog("MainConnectionViewModel: server refresh finished, showing the result")
                viewModel._events.value = MainActivityModel.Event.REFRESH_SERVERS_SUCCEEDED
            }
            is LoadState.Error -> {
                viewModel.isNeedToShowResultDialog = false
                viewModel.addLog("MainConnectionViewModel: server refresh failed: ${state.throwable.message}")
                viewModel._events.value = MainActivityModel.Event.REFRESH_SERVERS_FAILED
            }
            // Any other state keeps the flag set until a result arrives.
            else -> Unit
        }
    }
}
