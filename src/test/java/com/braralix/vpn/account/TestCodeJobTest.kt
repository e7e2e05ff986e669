/*
 * Opens PurchaseActivity with the test-code action and a one-day free tariff, fills the e-mail
 * field and presses the action button of the view-based layout. It then waits for the description
 * to become the wrong-email error, and checks that the account still has the test tariff enabled.
 */
package com.braralix.vpn.account

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The free test code by e-mail: the licence server refuses the address. */
@RunWith(RobolectricTestRunner::class)
class TestCodeJobTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun freeTestCodeByEmailIsRefused() {
        // The free tariff's card opens the screen with its tariff.
        val intent = Intent(app, PurchaseActivity::class.java).setAction(PurchaseActivity.ACTION_OBTAINNING_TEST_CODE)
            .putExtra(PurchaseActivity.EXTRA_TARIFF, VpnItem(days = 1, productId = "free"))
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.editTextEmail)!!.setText("user@example.com")
        // performClick runs the button's click listener directly, as a tap would.
        activity.findViewById<Button>(R.id.buttonAction)!!.performClick()

        val description = activity.findViewById<TextView>(R.id.textDescription)!!
        // The refusal arrives later, so the description text is polled until it equals the error
        // string.
        assertTrue(ComposeNodes.waitUntil { description.text.toString() == string(R.string.error_wrong_email) })
        // A refused address must not switch the test tariff off.
        assertTrue(settings.getAccount().testTariffEnabled)
    }
}
