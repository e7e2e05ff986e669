package com.braralix.vpn.gui.activity.shop;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the ActivityComponent component to fill ShopActivity's injected fields.
 */
@InstallIn({ActivityComponent.class})
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ShopActivity.class
)
@GeneratedEntryPoint
public interface ShopActivity_GeneratedInjector {
  void injectShopActivity(ShopActivity shopActivity);
}
