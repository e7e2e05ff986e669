/*
 * Checks how SiteDomain.normalize turns user input into a bare host name. Blank input gives Empty,
 * an unusable host gives Invalid, and a host already in the list gives Duplicate.
 */
package com.braralix.vpn.domain.splittunnel

import org.junit.Assert.assertEquals
import org.junit.Test

/** The site split screen adds only what SiteDomain.normalize reports as Valid. */
class SiteDomainTest {

    @Test(timeout = 60_000)
    fun reducesUrlsToTheBareLowercaseHost() {
        assertEquals(SiteDomain.Result.Valid("example.com"), SiteDomain.normalize("  https://WWW.Example.com/path?q=1#top "))
        // A user part before @ and a port are removed too.
        assertEquals(SiteDomain.Result.Valid("api.example.co.uk"), SiteDomain.normalize("user@api.example.co.uk:8443"))
        // A trailing dot is dropped.
        assertEquals(SiteDomain.Result.Valid("example.com"), SiteDomain.normalize("example.com."))
    }

    @Test(timeout = 60_000)
    fun rejectsBlankSingleLabelAndBadLabels() {
        // Blank input gives Empty, not Invalid.
        assertEquals(SiteDomain.Result.Empty, SiteDomain.normalize("   "))
        // Rejected inputs are a single label, a leading or trailing hyphen, an empty label, a
        // space, non-ASCII letters and a 64-character label. Each input is passed as the assertion
        // message, so a failure names it.
        listOf("localhost", "-bad.com", "bad-.com", "a..com", "ex ample.com", "пример.рф", "a".repeat(64) + ".com")
            .forEach { assertEquals(it, SiteDomain.Result.Invalid, SiteDomain.normalize(it)) }
    }

    @Test(timeout = 60_000)
    fun reportsDuplicatesIgnoringCase() {
        // The input is normalized before it is compared with the existing list, so case and scheme
        // do not hide a duplicate.
        assertEquals(SiteDomain.Result.Duplicate, SiteDomain.normalize("https://Example.com", listOf("example.com")))
        assertEquals(SiteDomain.Result.Valid("example.org"), SiteDomain.normalize("example.org", listOf("example.com")))
    }
}
