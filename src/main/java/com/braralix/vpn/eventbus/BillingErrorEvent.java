package com.braralix.vpn.eventbus;

import androidx.compose.runtime.internal.a0_2;

/**
 * Carries no data; only its type reaches the ShopViewModel handler.
 */
@a0_2(parameters = 1)
public final class BillingErrorEvent {
    public static final int $stable = 0;
}
