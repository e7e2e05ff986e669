package com.braralix.vpn.gui.activity.purchase;

import dagger.hilt.InstallIn;

import n4.a_2;

@InstallIn(a_2.class)
@v4.a_2(
    topLevelClass = PurchaseActivity.class
)
@x4.e_2
public interface PurchaseActivity_GeneratedInjector {
  /**
   * Injects the dependencies of the given PurchaseActivity into its fields.
   */
  void injectPurchaseActivity(PurchaseActivity unsafeCastedInstance);
}
