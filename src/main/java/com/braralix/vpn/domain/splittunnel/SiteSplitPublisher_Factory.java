package com.braralix.vpn.domain.splittunnel;

import T4.c_2;

import android.content.Context;

import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2("javax.inject.Singleton")
public final class SiteSplitPublisher_Factory implements h_2<SiteSplitPublisher> {
  private final t_2<Context> contextProvider;

  private final t_2<Settings> settingsProvider;

  private final t_2<SiteAddressResolver> resolverProvider;

  public SiteSplitPublisher_Factory(t_2<Context> contextProvider,
      t_2<Settings> settingsProvider, t_2<SiteAddressResolver> resolverProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public SiteSplitPublisher get() {
    // Each get asks all three providers again and builds a new publisher. The arguments must stay
    // in the constructor's order: context, settings, resolver.
    return newInstance(contextProvider.get(), settingsProvider.get(), resolverProvider.get());
  }

  /**
   * Overload for callers holding c_2 providers. Each one goes through v_2.a, so both overloads end
   * up storing the t_2 type the constructor requires.
   */
  public static SiteSplitPublisher_Factory create(c_2<Context> contextProvider,
      c_2<Settings> settingsProvider, c_2<SiteAddressResolver> resolverProvider) {
    return new SiteSplitPublisher_Factory(v_2.a(contextProvider), v_2.a(settingsProvider), v_2.a(resolverProvider));
  }

  public static SiteSplitPublisher_Factory create(t_2<Context> contextProvider,
      t_2<Settings> settingsProvider, t_2<SiteAddressResolver> resolverProvider) {
    return new SiteSplitPublisher_Factory(contextProvider, settingsProvider, resolverProvider);
  }

  public static SiteSplitPublisher newInstance(Context context, Settings settings,
      SiteAddressResolver resolver) {
    return new SiteSplitPublisher(context, settings, resolver);
  }
}
