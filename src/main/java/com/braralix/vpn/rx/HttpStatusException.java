/*
 * The message is derived from the code, and the code stays readable through getCode for branching
 * on status.
 */
package com.braralix.vpn.rx;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * HTTP status failure carrying the response code.
 */
@SuppressWarnings("serial")
@StabilityInferred(parameters = 1)
public final class HttpStatusException extends Exception {
    public static final int $stable = 0;
    private final int code;

    public HttpStatusException(int code) {
        // For example, a code of 503 gives the message "HTTP 503".
        super("HTTP " + code);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
