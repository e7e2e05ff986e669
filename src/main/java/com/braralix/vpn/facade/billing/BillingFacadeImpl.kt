/*
 * Picks the billing backend for an activity: if Google Play services are available, it builds a
 * GMSBillingManager, calls connect() on it and returns it; otherwise it throws an Exception.
 */
package com.braralix.vpn.facade.billing

import android.app.Activity
import com.braralix.vpn.billing.BillingManager
import com.braralix.vpn.billing.gms.GMSBillingManager
import com.braralix.vpn.utils.billing.BillingServicesUtil

object BillingFacadeImpl : BillingFacade {

    override fun setupBillingManager(activity: Activity): BillingManager {
        if (BillingServicesUtil.isGmsAvailable(activity)) {
            return GMSBillingManager(activity, true).apply {
                connect()
            }
        } else {
            throw Exception("No GMS or HMS services installed on phone")
        }
    }

}
