/*
 * Builds the route plan for a connection from stored routing settings, persists it through
 * SiteSplitPlan.write, logs a summary and returns it. Addresses are resolved only when site split
 * is enabled with at least one site; otherwise FullTunnel is used directly.
 */
package com.braralix.vpn.domain.splittunnel

import android.content.Context
import com.braralix.pushconfig.splittunnel.SiteSplitPlan
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import javax.inject.Inject
import javax.inject.Singleton

/** Resolves the configured sites and writes the resulting [SiteSplitPlan] for connecting. */
@Singleton
class SiteSplitPublisher @Inject constructor(
    private val context: Context,
    private val settings: Settings,
    private val resolver: SiteAddressResolver,
) {
    suspend fun publishForConnect(includeIpv6: Boolean = false): SiteRoutePlan {
        val routing = settings.getRouting()
        // Same guard as SiteRoutePlanner.plan, checked here so disabled or empty settings skip the
        // resolver call.
        val plan = if (!routing.siteSplit.isEnabled || routing.siteSplit.sites.isEmpty()) {
            SiteRoutePlan.FullTunnel
        } else {
            val resolution = resolver.resolve(routing.siteSplit.sites)
            SiteRoutePlanner.plan(routing.siteSplit, resolution, includeIpv6)
        }

        // Written in every case, FullTunnel included.
        SiteSplitPlan.write(
            context = context,
            include = plan.include,
            exclude = plan.exclude,
            suppressCatchAll = plan.suppressCatchAll,
        )

        // The fallback note appears when splitting is enabled but the plan came out full tunnel,
        // e.g. no sites or no usable addresses.
        NewLogHandler.write(
            "SiteSplit: plan mode=${routing.siteSplit.mode.stored} " +
                "enabled=${routing.siteSplit.isEnabled} sites=${routing.siteSplit.sites.size} " +
                "include=${plan.include.size} exclude=${plan.exclude.size} " +
                "noCatchAll=${plan.suppressCatchAll}" +
                if (routing.siteSplit.isEnabled && plan.isFullTunnel) " → fell back to full tunnel" else "",
        )
        return plan
    }
}
