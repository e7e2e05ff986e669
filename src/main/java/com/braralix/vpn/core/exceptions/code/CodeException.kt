/*
 * Exception whose Type tells INCORRECT, EXPIRED and NOT_FOUND code failures apart.
 */
package com.braralix.vpn.core.exceptions.code

class CodeException(
    val type: Type
) : Exception() {
    enum class Type {
        INCORRECT,
        EXPIRED,
        NOT_FOUND
    }
}
