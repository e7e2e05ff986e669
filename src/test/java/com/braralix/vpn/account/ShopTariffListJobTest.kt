package com.braralix.vpn.account

import android.content.Intent
import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.start.AppLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start, with Play services and the store on the device: the shop (Settings, then Shop) lists the
 * backend's tariffs at the store's prices (its catalogue, play-store.json), and lists them once the network
 * comes back after it was opened offline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServices::class, PlayStore.Connection::class])
class ShopTariffListJobTest {

    private val month = "1 month, ${PlayStore.catalogue().getValue("vpn_30_days").formatted}"
    private val year = "1 year, ${PlayStore.catalogue().getValue("vpn_365_days").formatted}"

    /** A fresh install from its launcher to the main screen, then Settings, as a user taps them. */
    private fun AppLauncher.openSettings() {
        assertTrue(skipOnboardingToMain())
        // The main screen's buttons come with its fragment, a moment after the activity.
        assertTrue(settleUntil { it.clickText(app.getString(R.string.settings)) })
        assertTrue(settleUntil { it.screenName().contains("MainSettingsFragment") })
    }

    private fun AppLauncher.openShop() = assertTrue(clickText(app.getString(R.string.shop_title)))

    /** Lays the windows out first, as drawing does on a device: the unavailable view composes its text in layout. */
    private fun AppLauncher.shows(text: String): Boolean {
        ComposeNodes.layOutWindows()
        return ComposeNodes.texts(ComposeNodes.windowNodes()).any { it.contains(text) }
    }

    @Test(timeout = 90_000)
    fun theShopListsTheBackendsTariffsAtStorePricesAndSendsBuyersToTheSite() {
        AppLauncher.launch().use { app ->
            app.openSettings()
            app.openShop()
            assertTrue(app.settleUntil(30_000) { it.shows(month) })
            assertTrue(app.shows(year))

            assertTrue(app.clickText(year))
            assertTrue(app.clickText(app.app.getString(R.string.shop_button)))
            // This build's channel (DistributionChannel.SITE) takes the order on the site, not in the store.
            val site = ComposeNodes.nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, site.action)
            assertTrue(site.dataString!!.contains("order/vpn"))
            assertFalse(Settings.of(app.app).getAccess().hasAccess)
        }
    }

    @Test(timeout = 120_000)
    fun theShopOpenedOfflineShowsTheErrorAndListsTheTariffsOnceTheNetworkIsBack() {
        AppLauncher.launch().use { app ->
            app.openSettings()
            app.offline()
            app.openShop()
            // The shop's request is tried again with growing pauses before it gives up.
            assertTrue(app.settleUntil(30_000) { it.shows(app.app.getString(R.string.shop_error)) })
            assertFalse(app.shows(month))

            app.online()
            assertTrue(app.settleUntil(30_000) { it.shows(month) })
        }
    }

    @Test(timeout = 90_000)
    fun aStoreThatKnowsNoneOfTheTariffsEndsInTheShopError() {
        PlayStore.prices = emptyMap()
        try {
            AppLauncher.launch().use { app ->
                app.openSettings()
                app.openShop()
                val error = app.app.getString(R.string.shop_error)
                assertTrue(app.settleUntil(30_000) { it.shows(error) && it.shows(app.app.getString(R.string.shop_unavailable_text)) })
            }
        } finally {
            PlayStore.prices = PlayStore.catalogue()
        }
    }
}
