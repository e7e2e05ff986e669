package com.braralix.vpn.domain.code

import androidx.annotation.StringRes
import com.braralix.vpn.R

/**
 * Pure mapping from an API status and leftover time to an activation verdict.
 *
 * `NOCODE` and `NOTFOUND` reject the code as unknown, `EXPIRED` rejects it as expired; otherwise the
 * leftover seconds decide.
 */
object ActivationCodeVerdict {

    sealed interface Verdict {
        data class Usable(val secondsRemaining: Int) : Verdict
        /**
         * A null message rejects the code without a specific text.
         */
        data class Rejected(@StringRes val message: Int?) : Verdict
    }

    /**
     * @param status status from the API, may be null
     * @param leftoverSeconds seconds the code has left, may be null
     */
    fun of(status: String?, leftoverSeconds: Int?): Verdict = when {
        // Status is checked before leftover time, so these statuses reject even when seconds
        // remain.
        status == "NOCODE" || status == "NOTFOUND" ->
            Verdict.Rejected(R.string.no_such_channel)

        status == "EXPIRED" ->
            Verdict.Rejected(R.string.subscription_has_expired)

        // No leftover time and no rejecting status means a rejection with no message.
        leftoverSeconds == null ->
            // No usable leftover -> not activated.
            Verdict.Rejected(null)

        // Zero or negative seconds fall to the else branch and count as expired.
        leftoverSeconds > 0 ->
            Verdict.Usable(leftoverSeconds)

        else ->
            Verdict.Rejected(R.string.subscription_has_expired)
    }
}
