/*
 * Builds SiteSplitPublisher objects from three providers for a context, the settings and an
 * address resolver. Callers get a factory from one of the create overloads, then call get(), which
 * pulls a current value from each provider and passes the three to newInstance. The scope
 * annotation names Singleton, but this class caches nothing itself. newInstance also lets code
 * build a publisher directly without any provider.
 */
package com.braralix.vpn.domain.splittunnel;


import android.content.Context;

import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SiteSplitPublisher_Factory implements Factory<SiteSplitPublisher> {
  /**
   * The providers are kept, not their values, so each get() asks all three again.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<SiteAddressResolver> resolverProvider;

  public SiteSplitPublisher_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<SiteAddressResolver> resolverProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public SiteSplitPublisher get() {
    // The arguments are evaluated left to right, so the context provider is called first and the
    // resolver provider last; an exception from one stops the rest.
    return newInstance(contextProvider.get(), settingsProvider.get(), resolverProvider.get());
  }

  /**
   * Overload for callers holding javax.inject.Provider providers. Each one goes through Providers.asDaggerProvider, so both overloads end
   * up storing the Provider type the constructor requires.
   */
  public static SiteSplitPublisher_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Settings> settingsProvider, javax.inject.Provider<SiteAddressResolver> resolverProvider) {
    return new SiteSplitPublisher_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(settingsProvider), Providers.asDaggerProvider(resolverProvider));
  }

  /**
   * This overload stores the given providers as they are, with no wrapping.
   */
  public static SiteSplitPublisher_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<SiteAddressResolver> resolverProvider) {
    return new SiteSplitPublisher_Factory(contextProvider, settingsProvider, resolverProvider);
  }

  public static SiteSplitPublisher newInstance(Context context, Settings settings,
      SiteAddressResolver resolver) {
    return new SiteSplitPublisher(context, settings, resolver);
  }
}
