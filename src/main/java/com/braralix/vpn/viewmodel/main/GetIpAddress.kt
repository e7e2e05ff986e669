package com.braralix.vpn.viewmodel.main

import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.rx.RetryPolicies

/**
 * Fetches the user location and reports the result to [doOnComplete]: either success with the
 * ip and country name, or failure with nulls.
 */
internal suspend fun MainConnectionViewModel.fetchIpAddress(doOnComplete: (Boolean, String?, String?) -> Unit) {
    // Success marks an API call and stores the location before the callback runs; failure passes
    // false with both strings null.
    networkInfo.fetchUserLocation(RetryPolicies.geoIp, "geo_ip")
        .onSuccess { location ->
            mSettings.getApi().markApiCall()
            handleTestIpAddress(
                location.ip,
                location.countryCode,
                location.countryName
            )
            addLog("MainConnectionViewModel:  fetch user location: ${location.ip}, ${location.countryCode}, ${location.countryName}")
            // The caller gets the ip and country name; the country code is only stored and logged.
            doOnComplete(true, location.ip, location.countryName)
        }
        .onFailure { error ->
            doOnComplete(false, null, null)
            addLog("MainConnectionViewModel:  user location failed  ${error.message}")
        }
}
