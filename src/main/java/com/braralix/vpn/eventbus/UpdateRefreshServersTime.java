/*
 * Event with no fields; MainConnectionViewModel handles it on the main thread.
 */
package com.braralix.vpn.eventbus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class UpdateRefreshServersTime {
    public static final int $stable = 0;
}
