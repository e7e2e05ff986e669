/*
 * Collects each emitted list of stored quick links, logs its size and replaces the view model's
 * quick-link state with the UI-converted list.
 */
package com.braralix.vpn.viewmodel.main

import com.braralix.vpn.data.db.entities.QuickLinkDb
import com.braralix.vpn.data.db.entities.convertToUi
import kotlinx.coroutines.flow.FlowCollector

internal class FetchQuickLinksCollector(
    private val viewModel: MainConnectionViewModel,
) : FlowCollector<List<QuickLinkDb>> {
    override suspend fun emit(quickLinks: List<QuickLinkDb>) {
        viewModel.addLog("MainConnectionViewModel: Fetching quick links, size = ${quickLinks.size}")
        // The mapping keeps order, and an empty list clears the state.
        viewModel._quickLinks.value = quickLinks.map { it.convertToUi() }
    }
}
