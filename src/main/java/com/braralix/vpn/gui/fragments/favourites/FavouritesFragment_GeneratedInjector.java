/*
 * Declares the Hilt entry point in the fragment component whose single method lets the component
 * inject a FavouritesFragment.
 */
package com.braralix.vpn.gui.fragments.favourites;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FavouritesFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FavouritesFragment_GeneratedInjector {
  void injectFavouritesFragment(FavouritesFragment favouritesFragment);
}
