/*
 * Drives PurchaseActivity from an intent carrying a 30-day tariff, types an e-mail and taps the
 * purchase button, then checks what the billing path left behind. The steps must run in this
 * order, since typing and clicking need the set-up, idled screen. The assertions read the shared
 * settings: the account keeps the typed address, while the billing queue stays empty and access is
 * not granted.
 */
package com.braralix.vpn.account

import android.content.Intent
import com.braralix.vpn.R
import com.braralix.vpn.billing.BillingQueueManager
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Buying a tariff: the store answers unpaid, so no code arrives. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun playBillingAnswersUnpaidAndNoCodeArrives() {
        val intent = Intent(app, PurchaseActivity::class.java)
            .setAction(PurchaseActivity.ACTION_OPEN_PURCHASE)
            .putExtra(PurchaseActivity.EXTRA_TARIFF, VpnItem(days = 30, productId = "vpn_month"))
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        // Idles the composed screen so the e-mail input and the button exist before they are typed
        // into and clicked.
        ComposeNodes.idle(200)
        ComposeNodes.type(activity, "user@example.com")
        ComposeNodes.click(activity, string(R.string.purchase_button))

        // The latest toast is null until one is shown, so the test waits for any toast before it
        // checks the text for the billing message.
        assertTrue(ComposeNodes.waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Billing"))
        assertEquals("user@example.com", settings.getAccount().userMail)
        // The queue is read from the same settings the activity used; it must be empty because no
        // purchase was recorded.
        assertTrue(BillingQueueManager.getQueue(settings).isEmpty())
        assertFalse(settings.getAccess().hasAccess)
    }
}
