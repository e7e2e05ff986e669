/*
 * Exception carrying a Type that marks an API token as INVALID or INCORRECT.
 */
package com.braralix.vpn.core.exceptions.base

class ApiTokenException(
    val type: Type
) : Exception() {
    enum class Type {
        INVALID,
        INCORRECT
    }
}
