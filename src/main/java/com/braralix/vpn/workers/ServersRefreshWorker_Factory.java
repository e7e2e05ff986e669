/*
 * Builds ServersRefreshWorker instances by combining the run-time Context and WorkerParameters
 * with a ServersRepository and Settings drawn from providers. The class does not implement
 * Factory, because its get() needs the two run-time arguments. The assisted factory implementation
 * calls get() once for each worker it creates.
 */
package com.braralix.vpn.workers;


import android.content.Context;

import androidx.work.WorkerParameters;

import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServersRefreshWorker_Factory {
  /**
   * Both providers are resolved on every get(), so each worker receives whatever the providers
   * return at that moment.
   */
  private final Provider<ServersRepository> serversRepositoryProvider;

  private final Provider<Settings> settingsProvider;

  public ServersRefreshWorker_Factory(Provider<ServersRepository> serversRepositoryProvider,
      Provider<Settings> settingsProvider) {
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The context and params arrive from the caller, while the repository and settings come from the
   * stored providers.
   */
  public ServersRefreshWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, serversRepositoryProvider.get(), settingsProvider.get());
  }

  public static ServersRefreshWorker_Factory create(
      javax.inject.Provider<ServersRepository> serversRepositoryProvider,
      javax.inject.Provider<Settings> settingsProvider) {
    // Converts the javax.inject.Provider providers with Providers.asDaggerProvider into the stored Provider form.
    return new ServersRefreshWorker_Factory(Providers.asDaggerProvider(serversRepositoryProvider), Providers.asDaggerProvider(settingsProvider));
  }

  /**
   * Overload for callers that already hold Provider instances; they are stored as given, with no
   * conversion.
   */
  public static ServersRefreshWorker_Factory create(
      Provider<ServersRepository> serversRepositoryProvider,
      Provider<Settings> settingsProvider) {
    return new ServersRefreshWorker_Factory(serversRepositoryProvider, settingsProvider);
  }

  /**
   * The constructor's order is context, params, repository, settings, so the run-time pair always
   * comes first.
   */
  public static ServersRefreshWorker newInstance(Context context, WorkerParameters params,
      ServersRepository serversRepository, Settings settings) {
    return new ServersRefreshWorker(context, params, serversRepository, settings);
  }
}
