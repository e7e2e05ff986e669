/*
 * Pairs an optional country code with an optional site URL, and both fields accept null.
 */
package com.braralix.vpn.models

data class SiteDomains(
    val countryCode: String?,
    val siteURL: String?,
)
