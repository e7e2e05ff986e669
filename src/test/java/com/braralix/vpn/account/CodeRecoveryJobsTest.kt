package com.braralix.vpn.account

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Restoring codes by e-mail, as far as the stand-in's refusal of the address lets it go. */
@RunWith(RobolectricTestRunner::class)
class CodeRecoveryJobsTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun restoreByEmailIsRefusedWithItsReason() {
        val activity = enter("user@example.com", CodeActionsActivity.ACTION_CODE_RESET, R.string.reset_password)

        val refusal = string(R.string.text_error_incorrect_email)
        val sheets = { dialogs(activity).filterIsInstance<SingleActionDialog>().map { it.description } }
        assertTrue(ComposeNodes.waitUntil { refusal in sheets() })
        // The refusal's sheet alone, no empty one beneath it.
        assertEquals(listOf(refusal), sheets())
        // Only an accepted address is kept for the PIN step.
        assertEquals("", settings.getAccount().tempEmail)
    }
}
