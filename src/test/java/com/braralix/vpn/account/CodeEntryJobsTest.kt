/*
 * Drives CodeActionsActivity through each way a code reaches it: typed into its field, handed over
 * by a deep link, or chosen in My Codes. AccountTestBase starts the backend before each test, and
 * the licence server refuses every code. Each test therefore waits for the refusal text, then
 * checks that access stays off and that any handed-over setting has been cleared.
 */
package com.braralix.vpn.account

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Entering an activation code, and the codes other screens hand over; the licence server refuses all. */
@RunWith(RobolectricTestRunner::class)
class CodeEntryJobsTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun enteredCodeIsCheckedAndRefused() {
        val activity = enter("1234567890123")

        assertTrue(activity.waitForText(string(R.string.no_such_channel)))
        assertFalse(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun anEmailInTheFieldAsksForRecoveryInstead() {
        val activity = enter("user@example.com")

        // The stand-in refuses the address at api/confirmation.php, which only a recovery request reaches.
        assertTrue(activity.waitForText(string(R.string.text_error_incorrect_email)))
        // The address was refused, so tempEmail is never set.
        assertEquals("", settings.getAccount().tempEmail)
    }

    @Test(timeout = 60_000)
    fun deepLinkCodeIsCheckedOnceOnOpening() {
        // Both deep-link fields are set before the screen opens, because ACTION_CODE_CHECK acts on
        // them at start.
        settings.getAccount().codeFromQr = "1234567890123"
        settings.getAccount().needToCheckCode = true
        val activity = openCodeActions(CodeActionsActivity.ACTION_CODE_CHECK)

        assertTrue(activity.waitForText(string(R.string.no_such_channel)))
        // The handed-over code is also shown on screen, not only sent.
        assertTrue(ComposeNodes.hasText(activity, "1234567890123"))
        // Both fields are cleared after the check, so opening the screen again does not check the
        // code a second time.
        assertEquals("", settings.getAccount().codeFromQr)
        assertFalse(settings.getAccount().needToCheckCode)
        assertFalse(settings.getAccess().hasAccess)
    }

    @Test(timeout = 60_000)
    fun codeChosenInMyCodesIsChecked() {
        settings.getAccount().codeFromMyCodes = "9876543210987"
        val activity = openCodeActions(CodeActionsActivity.ACTION_CODE_CHECK_MY_CODES)

        assertTrue(activity.waitForText(string(R.string.no_such_channel)))
        // The chosen code is consumed even though it was refused.
        assertEquals("", settings.getAccount().codeFromMyCodes)
        assertFalse(settings.getAccess().hasAccess)
    }
}
