package com.braralix.core.exceptions

/** The profile or server given to connect cannot be used. */
class VpnInvalidProfileException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
