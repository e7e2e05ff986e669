package com.braralix.vpn.utils.billing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Which store services the device has. */
object BillingServicesUtil {
    /** True when Google Play services are present and usable, so Play Billing can be used. */
    @JvmStatic
    fun isGmsAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
