package com.braralix.vpn.account

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the code field takes as an e-mail, and what it never sends to the licence server. */
@RunWith(RobolectricTestRunner::class)
class CodeInputRulesTest : AccountTestBase() {

    @Test(timeout = 60_000)
    fun onlyAWholeAddressCountsAsAnEmail() {
        // Not an address: it goes to the licence server as a code, which refuses it.
        assertTrue(enter("user@example").waitForText(string(R.string.no_such_channel)))
        assertEquals("", settings.getAccount().tempEmail)
    }

    @Test(timeout = 60_000)
    fun anEmptyFieldTheActiveCodeOrNoNetworkSendNothing() {
        assertTrue(enter("   ").waitForText(string(R.string.activation_code_empty_dlg)))

        settings.getAccess().accountKey = "1234567890123"
        assertTrue(enter(" 1234567890123 ").waitForText(string(R.string.account_already_authorized_error)))

        offline()
        assertTrue(enter("9876543210987").waitForText(string(R.string.need_connection_for_auth)))
        assertEquals("1234567890123", settings.getAccess().accountKey)
    }
}
