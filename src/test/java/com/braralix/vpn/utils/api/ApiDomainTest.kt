/*
 * Runs ApiDomain.normalize under Robolectric with a plain Application and checks both outcomes: an
 * accepted address comes back with an http or https scheme, its port and path kept and a closing
 * slash, while a rejected one comes back as null.
 */
package com.braralix.vpn.utils.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiDomainTest {

    @Test(timeout = 60_000)
    fun normalizeKeepsSchemeAndPortAndEndsWithSlash() {
        // A bare host, with its spaces trimmed, takes https.
        assertEquals("https://api.example.com/", ApiDomain.normalize(" api.example.com "))
        // An upper-case scheme comes back lower-cased.
        assertEquals("http://127.0.0.1:8080/v1/", ApiDomain.normalize("HTTP://127.0.0.1:8080/v1/"))
    }

    @Test(timeout = 60_000)
    fun normalizeRejectsQueryForeignSchemeAndBareHost() {
        assertNull(ApiDomain.normalize("https://api.example.com/?a=1"))
        assertNull(ApiDomain.normalize("ftp://api.example.com"))
        assertNull(ApiDomain.normalize("localhost"))
    }
}
