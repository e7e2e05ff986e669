/*
 * Maps the activation-check answer and remaining seconds to Usable or Rejected. Rejected carries
 * the message resource to show, or null.
 */
package com.braralix.vpn.domain.code

import com.braralix.vpn.R
import com.braralix.vpn.domain.code.ActivationCodeVerdict.Verdict
import org.junit.Assert.assertEquals
import org.junit.Test

class ActivationCodeVerdictTest {

    @Test(timeout = 60_000)
    fun unknownAndExpiredCodesAreRejectedWhateverTimeIsLeft() {
        // NOTFOUND and NOCODE share one message, and EXPIRED gets its own, even with an hour left.
        assertEquals(Verdict.Rejected(R.string.no_such_channel), ActivationCodeVerdict.of("NOTFOUND", 3600))
        assertEquals(Verdict.Rejected(R.string.no_such_channel), ActivationCodeVerdict.of("NOCODE", 3600))
        assertEquals(Verdict.Rejected(R.string.subscription_has_expired), ActivationCodeVerdict.of("EXPIRED", 3600))
    }

    @Test(timeout = 60_000)
    fun leftoverTimeDecidesOtherwise() {
        assertEquals(Verdict.Usable(60), ActivationCodeVerdict.of("OK", 60))
        // An OK code with zero seconds left is treated as expired.
        assertEquals(Verdict.Rejected(R.string.subscription_has_expired), ActivationCodeVerdict.of("OK", 0))
        // With no answer at all it rejects without a message.
        assertEquals(Verdict.Rejected(null), ActivationCodeVerdict.of(null, null))
    }
}
