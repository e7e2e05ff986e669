/*
 * Declares one operation that, given a non-null Activity, returns a non-null BillingManager.
 */
package com.braralix.vpn.facade.billing;

import android.app.Activity;

import com.braralix.vpn.billing.BillingManager;

import org.jetbrains.annotations.NotNull;

public interface BillingFacade {
    @NotNull
    BillingManager setupBillingManager(
            @NotNull
            Activity activity
    );
}
