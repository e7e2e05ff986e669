/*
 * Checks when the app offers an APK update. offered writes the three update fields and reads the
 * derived isAutoUpdateActuallyAvailable flag.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rule behind the APK update offer: a newer version (compared part by part) with both switches on. */
@RunWith(RobolectricTestRunner::class)
class UpdateOfferRuleTest {

    private val updates = Settings.of(RuntimeEnvironment.getApplication()).updates

    /**
     * The fields persist between calls, so every call sets all three to keep earlier cases from
     * leaking in.
     */
    private fun offered(version: String, reported: Boolean = true, enabled: Boolean = true): Boolean {
        updates.autoUpdateNewVersion = version
        updates.needToShowAutoUpdate = reported
        updates.autoUpdateEnabled = enabled
        return updates.isAutoUpdateActuallyAvailable
    }

    @Test(timeout = 60_000)
    fun onlyANewerVersionIsOffered() {
        assertEquals(
            listOf(true, true, false, false, false, false),
            listOf("3.10.0", "3.2.96.1", "3.2.96", "3.2.95", "3.2", "unknown").map { offered(it) },
        )
    }

    @Test(timeout = 60_000)
    fun bothSwitchesMustBeOn() {
        // Turning off either switch alone blocks the offer, even for version 4.0.
        assertEquals(listOf(false, false), listOf(offered("4.0", reported = false), offered("4.0", enabled = false)))
    }
}
