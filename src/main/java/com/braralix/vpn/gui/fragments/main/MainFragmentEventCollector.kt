/*
 * Passes every MainActivityModel event it receives to MainFragment.handleEvents, one at a time in
 * the order the flow emits them.
 */
package com.braralix.vpn.gui.fragments.main

import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel

import kotlinx.coroutines.flow.FlowCollector

internal class MainFragmentEventCollector(
    private val fragment: MainFragment,
) : FlowCollector<MainActivityModel.Event> {
    override suspend fun emit(
        event: MainActivityModel.Event,
    ) {
        fragment.handleEvents(event)
    }
}
