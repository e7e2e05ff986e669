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

    private fun start(intent: Intent = Intent(app, SplashActivity::class.java)) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /** A later start: an earlier one stored the region, the code and its end date. */
    private fun storeCode(secondsLeft: Int) {
        settings.getLifecycle().firstStart = false
        settings.getApi().firebaseCountry = "DE"
        settings.getAccess().accountKey = "1234567890123"
        CodeRemainController(app).addEndDate(secondsLeft)
    }

    @Test(timeout = 60_000)
    fun firstStartGoesToOnboarding() {
        start()
        assertEquals(OnboardingActivity::class.java.name, nextStarted(15_000)?.component?.className)
    }

    @Test(timeout = 60_000)
    fun storedUnexpiredCodeGoesToMain() {
        storeCode(3600)
        start()
        val main = nextStarted(15_000)
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertFalse(main!!.getBooleanExtra("isExpiredCode", false))
        assertFalse(main.getBooleanExtra("isTimeout", false))
        assertTrue(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun expiredCodeIsCheckedRefusedAndLoggedOut() {
        storeCode(-60)
        start()
        val main = nextStarted(15_000)
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertTrue(main!!.getBooleanExtra("isExpiredCode", false))
        assertTrue(ComposeNodes.waitUntil { !settings.getAccess().hasAccess })
    }

    @Test(timeout = 60_000)
    fun noNetworkGoesToMainSayingSo() {
        storeCode(3600)
        offline()
        start()
        val main = nextStarted(15_000)
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertFalse(main!!.getBooleanExtra("isInternet", true))
    }

    @Test(timeout = 60_000)
    fun firstStartWithoutNetworkStillGoesToOnboarding() {
        offline()
        start()
        assertEquals(OnboardingActivity::class.java.name, nextStarted(15_000)?.component?.className)
    }

    @Test(timeout = 60_000)
    fun authDeepLinkStoresTheCodeForChecking() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("hidemyname://auth?code=1234567890123")).setClass(app, SplashActivity::class.java))
        assertEquals("1234567890123", settings.getAccount().codeFromQr)
        assertTrue(settings.getAccount().needToCheckCode)
        assertFalse(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun otherLinksStoreNothing() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://auth?code=1234567890123")).setClass(app, SplashActivity::class.java))
        assertEquals("", settings.getAccount().codeFromQr)
        assertFalse(settings.getAccount().needToCheckCode)
    }
}
