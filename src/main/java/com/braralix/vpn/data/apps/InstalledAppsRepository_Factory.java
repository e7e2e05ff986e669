/*
 * Supplies InstalledAppsRepository objects: get() pulls a Context from the provider and hands it
 * to newInstance, which calls the constructor. The create overloads take either a Dagger or a
 * javax.inject provider, wrapping the latter. Every get() builds a new repository, so the single
 * shared instance implied by the Singleton scope metadata comes from the component's caching, not
 * from this class.
 */
package com.braralix.vpn.data.apps;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InstalledAppsRepository_Factory implements Factory<InstalledAppsRepository> {
  private final Provider<Context> contextProvider;

  public InstalledAppsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstalledAppsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static InstalledAppsRepository_Factory create(Provider<Context> contextProvider) {
    return new InstalledAppsRepository_Factory(contextProvider);
  }

  public static InstalledAppsRepository_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new InstalledAppsRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Static, so a caller that already holds a Context can build a repository without creating a
   * factory or a provider.
   */
  public static InstalledAppsRepository newInstance(Context context) {
    return new InstalledAppsRepository(context);
  }
}
