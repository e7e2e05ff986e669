/*
 * Calls getValidUrl directly. Text without a scheme gains https and keeps its path, while an
 * explicit http scheme is kept. Empty input, a host without a dot, another scheme, a space, a
 * one-letter ending and a bare scheme all yield null.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The add-URL sheet of the quick links saves only what getValidUrl turns into a link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickLinkUrlRuleTest {

    @Test(timeout = 60_000)
    fun bareHostsGetHttpsAndKeepTheirPath() {
        assertEquals("https://example.com/news", getValidUrl("example.com/news").toString())
        assertEquals("http://www.example.org", getValidUrl("http://www.example.org").toString())
        assertEquals("example.com", getValidUrl("example.com")?.host)
    }

    @Test(timeout = 60_000)
    fun rejectsWhatIsNoWebAddress() {
        listOf("", "localhost", "ftp://example.com", "exa mple.com", "example.c", "https://").forEach {
            // The input is the assertion message, so a failure names which one was accepted.
            assertNull(it, getValidUrl(it))
        }
    }
}
