/*
 * Sorts a key response into one outcome: a received key, a successful but empty body, or an HTTP
 * error code.
 */
package com.braralix.vpn.domain.billing

sealed interface PurchaseKeyOutcome {

    data class Received<T>(val key: T) : PurchaseKeyOutcome

    data class HttpError(val code: Int) : PurchaseKeyOutcome

    data object EmptyBody : PurchaseKeyOutcome

    companion object {
        const val NOT_FOUND = 404

        /**
         * Any failure becomes HttpError whatever the body; a success with a null body becomes
         * EmptyBody.
         */
        fun <T> classify(isSuccess: Boolean, code: Int, body: T?): PurchaseKeyOutcome = when {
            isSuccess && body != null -> Received(body)
            isSuccess -> EmptyBody
            else -> HttpError(code)
        }
    }
}
