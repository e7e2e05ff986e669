/*
 * Turns site-split settings and resolved addresses into a SiteRoutePlan: addresses become
 * deduplicated CIDRs, and the mode decides whether they are tunneled alone or bypass the tunnel.
 */
package com.braralix.vpn.domain.splittunnel

/** Pure mapping: resolved addresses + mode → routing lists (no Android deps). */
object SiteRoutePlanner {

    fun plan(
        settings: SiteSplitSettings,
        resolution: SiteAddressResolver.Resolution,
        includeIpv6: Boolean = false,
    ): SiteRoutePlan {
        if (!settings.isEnabled || settings.sites.isEmpty()) {
            return SiteRoutePlan.FullTunnel
        }
        // IPv4 entries always pass and IPv6 only with includeIpv6; toSet keeps first-seen order
        // and merges addresses sharing one cidr into one entry.
        val cidrs = resolution.addresses
            .filter { includeIpv6 || !it.isIpv6 }
            .map { it.cidr }
            .toSet()
            .toList()
        // For example, only IPv6 results with includeIpv6 false yield FullTunnel in either mode.
        if (cidrs.isEmpty()) return SiteRoutePlan.FullTunnel

        return when (settings.mode) {
            SiteSplitMode.OnlySelected -> SiteRoutePlan(
                include = cidrs,
                exclude = emptyList(),
                suppressCatchAll = true,
            )
            SiteSplitMode.AllExceptSelected -> SiteRoutePlan(
                include = emptyList(),
                exclude = cidrs,
                suppressCatchAll = false,
            )
        }
    }
}
