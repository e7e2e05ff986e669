/*
 * Routing lists plus a catch-all flag; isFullTunnel holds only for a plan equal to FullTunnel
 * (empty lists, catch-all kept).
 */
package com.braralix.vpn.domain.splittunnel

data class SiteRoutePlan(
    val include: List<String>,
    val exclude: List<String>,
    val suppressCatchAll: Boolean,
) {
    val isFullTunnel: Boolean get() = include.isEmpty() && exclude.isEmpty() && !suppressCatchAll

    companion object {
        val FullTunnel = SiteRoutePlan(emptyList(), emptyList(), suppressCatchAll = false)
    }
}
