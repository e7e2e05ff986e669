/*
 * A checked exception with no message or fields, so callers can tell this case apart only by its
 * type.
 */
package com.braralix.vpn.core.exceptions.base;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LimitOfRequestException extends Exception {
    public static final int $stable = 0;
}
