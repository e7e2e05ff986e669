/*
 * Hilt entry point in the activity component, used by Hilt to inject the fields of a
 * PurchaseActivity.
 */
package com.braralix.vpn.gui.activity.purchase;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PurchaseActivity.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PurchaseActivity_GeneratedInjector {
  void injectPurchaseActivity(PurchaseActivity unsafeCastedInstance);
}
