package com.braralix.vpn.workers;

import T4.c_2;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.settings.Settings;

import dagger.internal.e_2;
import dagger.internal.t_2;
import dagger.internal.v_2;
import dagger.internal.w_2;
import dagger.internal.x_2;

@e_2
@w_2
@x_2
public final class ServersRefreshWorker_Factory {
  private final t_2<ServersRepository> serversRepositoryProvider;

  private final t_2<Settings> settingsProvider;

  public ServersRefreshWorker_Factory(t_2<ServersRepository> serversRepositoryProvider,
      t_2<Settings> settingsProvider) {
    this.serversRepositoryProvider = serversRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public ServersRefreshWorker get(Context context, WorkerParameters params) {
    // The repository and settings are fetched fresh from their providers on every call. They are
    // added after the caller's context and params.
    return newInstance(context, params, serversRepositoryProvider.get(), settingsProvider.get());
  }

  public static ServersRefreshWorker_Factory create(
      c_2<ServersRepository> serversRepositoryProvider,
      c_2<Settings> settingsProvider) {
    // Converts the c_2 providers with v_2.a into the stored t_2 form.
    return new ServersRefreshWorker_Factory(v_2.a(serversRepositoryProvider), v_2.a(settingsProvider));
  }

  public static ServersRefreshWorker_Factory create(
      t_2<ServersRepository> serversRepositoryProvider,
      t_2<Settings> settingsProvider) {
    return new ServersRefreshWorker_Factory(serversRepositoryProvider, settingsProvider);
  }

  public static ServersRefreshWorker newInstance(Context context, WorkerParameters params,
      ServersRepository serversRepository, Settings settings) {
    return new ServersRefreshWorker(context, params, serversRepository, settings);
  }
}
