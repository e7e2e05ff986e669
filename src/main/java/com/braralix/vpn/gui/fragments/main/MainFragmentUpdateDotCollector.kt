/*
 * Mirrors each auto-update flag into the fragment's _showUpdateDot state and, only when the flag
 * is true, calls checkAutoUpdate on the fragment.
 */
package com.braralix.vpn.gui.fragments.main

import kotlinx.coroutines.flow.FlowCollector

internal class MainFragmentUpdateDotCollector(
    private val fragment: MainFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(
        showDot: Boolean,
    ) {
        fragment._showUpdateDot.value = showDot
        if (showDot) fragment.checkAutoUpdate()
    }
}
