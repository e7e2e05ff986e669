/*
 * Fills a SplashFragment's injected fields from two providers. injectMembers first sets the
 * view-model factory through the base fragment's injector, then assigns regionReadiness directly;
 * each call asks the providers again rather than reusing earlier values. The two create overloads
 * differ only in the provider type they accept.
 */
package com.braralix.vpn.gui.fragments.splash;


import androidx.lifecycle.ViewModelProvider;

import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.domain.region.RegionReadiness;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast",
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  // Passed to BaseFragment_MembersInjector, since the field it fills belongs to the base fragment.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RegionReadiness> regionReadinessProvider;

  public SplashFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RegionReadiness> regionReadinessProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.regionReadinessProvider = regionReadinessProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RegionReadiness> regionReadinessProvider) {
    // Builds a fresh injector on each call; the providers are stored, not invoked, until
    // injectMembers runs.
    return new SplashFragment_MembersInjector(viewModelFactoryProvider, regionReadinessProvider);
  }

  // Writes the field directly, so it must stay visible from this package; the static form lets
  // other code set just this one field.
  @InjectedFieldSignature("com.braralix.vpn.gui.fragments.splash.SplashFragment.regionReadiness")
  public static void injectRegionReadiness(SplashFragment instance,
      RegionReadiness regionReadiness) {
    instance.regionReadiness = regionReadiness;
  }

  // Wraps each javax.inject.Provider with Providers.asDaggerProvider and then behaves like the Provider
  // overload.
  public static MembersInjector<SplashFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<RegionReadiness> regionReadinessProvider) {
    return new SplashFragment_MembersInjector(
        Providers.asDaggerProvider(viewModelFactoryProvider),
        Providers.asDaggerProvider(regionReadinessProvider));
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // If the first provider throws, regionReadiness stays unset.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRegionReadiness(instance, regionReadinessProvider.get());
  }
}
