/*
 * Event holding one flag; MainConnectionViewModel handles it on the main thread and reads it
 * through isUpdated().
 */
package com.braralix.vpn.eventbus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class UpdateFavoriteServersEvent {
    public static final int $stable = 0;

    private final boolean isUpdated;

    public UpdateFavoriteServersEvent(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public final boolean isUpdated() {
        return isUpdated;
    }
}
