/*
 * Gson fills these fields from a JSON response by their serialized names; isSuccessful then checks
 * whether result equals OK, ignoring case.
 */
package com.braralix.vpn.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

class TimeRemainingResponse {
    @SerializedName("new_vpn_code")
    var newVpnCode: String? = null

    @SerializedName("result")
    var result: String? = null

    @SerializedName("session_count")
    var sessionCount: Int = 0

    @SerializedName("time_remaining")
    var timeRemaining: Int? = null

    @SerializedName("feedback_eligible")
    var feedbackEligible: Boolean = false

    fun isSuccessful(): Boolean {
        // A null result gives false, while "ok" or "Ok" gives true, because both sides are
        // lowercased before they are compared.
        return result?.lowercase() == RESULT_OK.lowercase(Locale.getDefault())
    }

    companion object {
        const val RESULT_OK = "OK"
        const val RESULT_TIMEOUT = "TIMEOUT"
    }
}
