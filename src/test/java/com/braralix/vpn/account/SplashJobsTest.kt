/*
 * Cold-starts SplashActivity under different stored states and checks which activity it starts
 * next and with which extras. Each test writes the settings before the start, because the splash
 * reads them when it starts: firstStart, the country, the account key and an end date written
 * through CodeRemainController. A code with time left leads to Main with access. An expired code
 * leads to Main flagged as expired, and access is revoked afterwards. Going offline leads to Main
 * with isInternet false, and a first start goes to onboarding even offline.
 */
package com.braralix.vpn.account

import android.content.Intent
import android.net.Uri
import com.braralix.vpn.data.repository.account.CodeRemainController
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.onboarding.OnboardingActivity
import com.braralix.vpn.gui.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher's decisions, each from a cold start of SplashActivity. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsTest : AccountTestBase() {

    /**
     * The default is a plain launch intent; the link test passes its own view intent.
     */
    private fun start(intent: Intent = Intent(app, SplashActivity::class.java)) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /** Cold-starts the splash and returns the intent of the [screen] it goes on to. */
    private fun startGoesTo(screen: Class<*>): Intent {
        start()
        // If nothing starts within 15 seconds, next is null and the class-name check fails before
        // the !! is reached.
        val next = nextStarted(15_000)
        assertEquals(screen.name, next?.component?.className)
        return next!!
    }

    /** A later start: an earlier one stored the region, the code and its end date. */
    private fun storeCode(secondsLeft: Int) {
        settings.getLifecycle().firstStart = false
        settings.getApi().firebaseCountry = "DE"
        settings.getAccess().accountKey = "1234567890123"
        // A positive secondsLeft such as 3600 leaves the code valid for an hour; -60 puts its end
        // a minute in the past, which the expired-code test relies on.
        CodeRemainController(app).addEndDate(secondsLeft)
    }

    @Test(timeout = 60_000)
    fun firstStartGoesToOnboarding() {
        startGoesTo(OnboardingActivity::class.java)
    }

    @Test(timeout = 60_000)
    fun storedUnexpiredCodeGoesToMain() {
        storeCode(3600)
        val main = startGoesTo(MainActivity::class.java)
        assertFalse(main.getBooleanExtra("isExpiredCode", false))
        assertFalse(main.getBooleanExtra("isTimeout", false))
        assertTrue(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun expiredCodeIsCheckedRefusedAndLoggedOut() {
        storeCode(-60)
        val main = startGoesTo(MainActivity::class.java)
        assertTrue(main.getBooleanExtra("isExpiredCode", false))
        // The access is revoked only after the redirect to Main, so it is polled instead of read
        // once.
        assertTrue(ComposeNodes.waitUntil { !settings.getAccess().hasAccess })
    }

    @Test(timeout = 60_000)
    fun noNetworkGoesToMainSayingSo() {
        storeCode(3600)
        offline()
        val main = startGoesTo(MainActivity::class.java)
        // The default of true makes this check fail when the extra is absent, so the extra must be
        // present and false.
        assertFalse(main.getBooleanExtra("isInternet", true))
    }

    @Test(timeout = 60_000)
    fun laterStartWithoutACodeGoesToMainWhenTheSplashTimerEnds() {
        // Sets the same state as storeCode but without the account key and end date.
        settings.getLifecycle().firstStart = false
        settings.getApi().firebaseCountry = "DE"
        val main = startGoesTo(MainActivity::class.java)
        assertFalse(main.getBooleanExtra("isExpiredCode", false))
        assertFalse(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun firstStartWithoutNetworkStillGoesToOnboarding() {
        offline()
        startGoesTo(OnboardingActivity::class.java)
    }

    @Test(timeout = 60_000)
    fun otherLinksStoreNothing() {
        // The splash must not take this link as a code: nothing is stored and no check is
        // requested.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://auth?code=1234567890123")).setClass(app, SplashActivity::class.java))
        assertEquals("", settings.getAccount().codeFromQr)
        assertFalse(settings.getAccount().needToCheckCode)
    }
}
