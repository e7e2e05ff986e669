package com.braralix.vpn.gui.activity.shop;

import dagger.hilt.InstallIn;

import n4.a_2;

import x4.e_2;

/**
 * Implemented by the a_2 component to fill ShopActivity's injected fields.
 */
@InstallIn({a_2.class})
@v4.a_2(
    topLevelClass = ShopActivity.class
)
@e_2
public interface ShopActivity_GeneratedInjector {
  void injectShopActivity(ShopActivity shopActivity);
}
