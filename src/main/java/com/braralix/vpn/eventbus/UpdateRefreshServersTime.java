package com.braralix.vpn.eventbus;

import androidx.compose.runtime.internal.a0_2;

@a0_2(parameters = 1)
public final class UpdateRefreshServersTime {
    public static final int $stable = 0;
}
