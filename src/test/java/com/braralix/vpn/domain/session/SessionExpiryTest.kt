/*
 * Checks when a session counts as expired, given access, the stored end date and the current time.
 */
package com.braralix.vpn.domain.session

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionExpiryTest {

    /**
     * The current time is given in milliseconds.
     */
    private val now = 1_700_000_000_000L

    @Test(timeout = 60_000)
    fun withoutAccessNothingExpires() {
        assertFalse(SessionExpiry.hasExpired(false, null, now))
    }

    @Test(timeout = 60_000)
    fun missingOrUnreadableEndDateFailsClosed() {
        assertTrue(SessionExpiry.hasExpired(true, null, now))
        assertTrue(SessionExpiry.hasExpired(true, "tomorrow", now))
    }

    @Test(timeout = 60_000)
    fun endDateIsComparedInSeconds() {
        // now is 1,700,000,000,000 ms, which is 1,700,000,000 s. An end equal to that has not
        // expired, while one second earlier has.
        assertFalse(SessionExpiry.hasExpired(true, "1700000000", now))
        assertTrue(SessionExpiry.hasExpired(true, "1699999999", now))
    }
}
