package com.braralix.core.exceptions

/** A connection could not be started. */
class FailureVpnConnectionException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
