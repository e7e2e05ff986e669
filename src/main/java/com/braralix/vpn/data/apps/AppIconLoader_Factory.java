/*
 * Builds AppIconLoader objects: get() fetches a Context from the held provider and passes it to
 * newInstance, which calls the constructor. Both create overloads yield the same factory, wrapping
 * a javax.inject provider first. The Singleton scope metadata lets the component cache one
 * instance, because this factory itself makes a new one on every get().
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
public final class AppIconLoader_Factory implements Factory<AppIconLoader> {
  private final Provider<Context> contextProvider;

  public AppIconLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppIconLoader get() {
    return newInstance(contextProvider.get());
  }

  public static AppIconLoader_Factory create(Provider<Context> contextProvider) {
    return new AppIconLoader_Factory(contextProvider);
  }

  public static AppIconLoader_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new AppIconLoader_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppIconLoader newInstance(Context context) {
    return new AppIconLoader(context);
  }
}
