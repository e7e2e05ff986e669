package com.braralix.vpn.gui.views.dialogs.settings.proxy

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The proxy port sheet's Add button is enabled only for ports that isValidPort accepts. */
class ProxyPortRuleTest {

    @Test(timeout = 60_000)
    fun acceptsPortsUpTo65535() {
        listOf("0", "80", "080", "8080", "1080", "10000", "59999", "64999", "65499", "65529", "65535")
            .forEach { assertTrue(it, isValidPort(it)) }
    }

    @Test(timeout = 60_000)
    fun rejectsOutOfRangeSignedPaddedAndEmpty() {
        listOf("65536", "65540", "70000", "99999", "01234", "123456", "", " 80", "80 ", "-1", "+80", "8o")
            .forEach { assertFalse(it, isValidPort(it)) }
    }
}
