package com.braralix.vpn.domain.code

/**
 * Digits-only form of an activation code (every non-digit stripped), null when absent or digit-less.
 */
object AccountCode {

    /**
     * Leading zeros drop ("007" gives 7); a digit run too long for a Long gives null.
     */
    fun of(code: String?): Long? =
        code
            ?.filter(Char::isDigit)
            ?.takeIf(String::isNotEmpty)
            ?.toLongOrNull()
}
