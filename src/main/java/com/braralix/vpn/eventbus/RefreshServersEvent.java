package com.braralix.vpn.eventbus;

import androidx.compose.runtime.internal.a0_2;

/**
 * Carries no fields; its type alone triggers the MainConnectionViewModel handler.
 */
@a0_2(parameters = 1)
public final class RefreshServersEvent {
    public static final int $stable = 0;
}
