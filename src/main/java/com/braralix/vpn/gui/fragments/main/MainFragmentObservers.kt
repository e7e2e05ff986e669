/*
 * Wires a MainFragment to its view model by launching one coroutine per stream in the caller's
 * scope, so each collector runs independently until that scope is cancelled; handled errors are
 * reported back to the view model for clearing.
 */
package com.braralix.vpn.gui.fragments.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.braralix.vpn.R

fun MainFragment.observeViewModel(scope: CoroutineScope) {
    scope.launch {
        observeAutoUpdate()
    }
    scope.launch {
        mViewModel.events.collect(MainFragmentEventCollector(this@observeViewModel))
    }
    scope.launch {
        mViewModel.addedTempServer.collect { country ->
            handleTemp(country)
        }
    }
    scope.launch {
        mViewModel.wgResponseEvent.collect { response ->
            handleWireGuardResponseError(response)
            mViewModel.clearWgErrorState()
        }
    }
    scope.launch {
        mViewModel.vpnLaunchError.collect { error ->
            error?.let {
                showErrorDialog(
                    getString(R.string.title_dialog_warning),
                    it,
                    getString(R.string.text_alert_button_ok)
                )
                mViewModel.clearVpnLaunchError()
            }
        }
    }
}
