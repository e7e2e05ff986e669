package com.braralix.vpn.gui.fragments.main

import kotlinx.coroutines.flow.FlowCollector

internal class MainFragmentUpdateDotCollector(
    private val outer: MainFragment,
) : FlowCollector<Boolean> {
    /**
     * The dot state is set before the update check runs, so the dot shows even if checkAutoUpdate
     * suspends or throws.
     */
    override suspend fun emit(
        boolean: Boolean,
    ) {
        val fragment = outer
        fragment._showUpdateDot.value = boolean
        // A false value only hides the dot; no check runs.
        if (boolean) fragment.checkAutoUpdate()
    }
}
