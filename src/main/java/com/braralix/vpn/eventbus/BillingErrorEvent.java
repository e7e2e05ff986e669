/*
 * Event with no fields, posted as a signal; ShopViewModel handles it on the main thread.
 */
package com.braralix.vpn.eventbus;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BillingErrorEvent {
    public static final int $stable = 0;
}
