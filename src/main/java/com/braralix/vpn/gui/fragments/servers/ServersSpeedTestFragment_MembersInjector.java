/*
 * Gives a ServersSpeedTestFragment its view model factory and its Settings object. injectMembers
 * reads each of the two stored providers once per call and assigns the results, handing the
 * factory to the base fragment injector before setting mSettings. injectMSettings is a static
 * alternative that assigns mSettings alone from a given Settings value.
 */
package com.braralix.vpn.gui.fragments.servers;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServersSpeedTestFragment_MembersInjector
    implements MembersInjector<ServersSpeedTestFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Settings> mSettingsProvider;

  public ServersSpeedTestFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Settings> mSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<ServersSpeedTestFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Settings> mSettingsProvider) {
    return new ServersSpeedTestFragment_MembersInjector(viewModelFactoryProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(ServersSpeedTestFragment instance) {
    // The base fragment's factory is assigned first, so by the time mSettings is written the
    // inherited part of the fragment is already populated.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    instance.mSettings = mSettingsProvider.get();
  }

  /**
   * Writes whatever Settings reference it receives straight into the field, with no check, so a
   * null argument leaves mSettings null.
   */
  public static void injectMSettings(
      ServersSpeedTestFragment instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }
}
