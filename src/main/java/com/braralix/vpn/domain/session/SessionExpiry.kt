package com.braralix.vpn.domain.session

import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.settings.Settings

/**
 * Pure check of whether the access the settings say we hold has run out.
 * The date is an epoch second as a string; anything missing or unparseable counts as expired,
 * so a malformed value fails closed.
 */
object SessionExpiry {
    private const val MILLIS_IN_SECOND = 1_000L

    fun hasExpired(settings: Settings?, now: Long = System.currentTimeMillis()): Boolean {
        // Missing settings count as not expired, unlike a missing end date, which counts as
        // expired.
        if (settings == null) return false
        return hasExpired(settings.getAccess().hasAccess, settings.getAccess().endDateCertificate, now)
    }

    fun hasExpired(hasAccess: Boolean, endDate: String?, now: Long): Boolean {
        // Without access there is nothing to run out.
        if (!hasAccess) return false
        val endEpochSeconds = endDate?.toLongOrNull() ?: return true
        // Integer division drops the milliseconds, so access lapses only after the end second has
        // fully passed: 1_700_000_000_999 ms is still second 1_700_000_000, which is not expired.
        return now / MILLIS_IN_SECOND > endEpochSeconds
    }
}
