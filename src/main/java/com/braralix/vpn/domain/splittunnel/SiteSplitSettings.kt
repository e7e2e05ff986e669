/*
 * Site-split configuration; Default has splitting disabled, OnlySelected mode and no sites, which
 * the planner maps to FullTunnel.
 */
package com.braralix.vpn.domain.splittunnel

data class SiteSplitSettings(
    val isEnabled: Boolean,
    val mode: SiteSplitMode,
    val sites: List<String>,
) {
    companion object {
        val Default = SiteSplitSettings(
            isEnabled = false,
            mode = SiteSplitMode.OnlySelected,
            sites = emptyList(),
        )
    }
}
