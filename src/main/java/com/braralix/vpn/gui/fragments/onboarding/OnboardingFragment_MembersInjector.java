/*
 * Fills the two injected fields of an OnboardingFragment through Dagger. The injector keeps one
 * provider for the ViewModelProvider.Factory and one for RegionReadiness. injectMembers takes a
 * fresh value from each provider, hands the factory to the base fragment's injector first, and
 * then writes the regionReadiness field directly. The two create overloads build the same
 * injector: one takes Dagger providers, and the other wraps javax.inject providers with
 * Providers.asDaggerProvider. Whether two fragments share one instance depends only on how each
 * provider is scoped, because get() runs on every injection.
 */
package com.braralix.vpn.gui.fragments.onboarding;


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
public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RegionReadiness> regionReadinessProvider;

  public OnboardingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RegionReadiness> regionReadinessProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.regionReadinessProvider = regionReadinessProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RegionReadiness> regionReadinessProvider) {
    return new OnboardingFragment_MembersInjector(viewModelFactoryProvider, regionReadinessProvider);
  }

  // Writes the field directly, so regionReadiness must stay visible to this package and must not
  // be private.
  @InjectedFieldSignature("com.braralix.vpn.gui.fragments.splash.OnboardingFragment.regionReadiness")
  public static void injectRegionReadiness(OnboardingFragment instance,
      RegionReadiness regionReadiness) {
    instance.regionReadiness = regionReadiness;
  }

  public static MembersInjector<OnboardingFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<RegionReadiness> regionReadinessProvider) {
    return new OnboardingFragment_MembersInjector(
        Providers.asDaggerProvider(viewModelFactoryProvider),
        Providers.asDaggerProvider(regionReadinessProvider));
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the base-class factory injection, so by the time it runs both fields are set.
    injectRegionReadiness(instance, regionReadinessProvider.get());
  }
}
