/*
 * Fills the injectable fields of a CodeEntryFragment from two providers stored at construction.
 * injectMembers first passes the view model factory to the base fragment's injector and then sets
 * the analytics Tracker. The static injectMTracker sets only the tracker field, from a value the
 * caller supplies.
 */
package com.braralix.vpn.gui.fragments.code;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeEntryFragment_MembersInjector implements MembersInjector<CodeEntryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Tracker> mTrackerProvider;

  public CodeEntryFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Tracker> mTrackerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<CodeEntryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Tracker> mTrackerProvider) {
    return new CodeEntryFragment_MembersInjector(viewModelFactoryProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(CodeEntryFragment instance) {
    // Base-class state is set through BaseFragment_MembersInjector because that field belongs to
    // the base fragment, so it is filled before this subclass's own Tracker field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMTracker(CodeEntryFragment instance, Tracker mTracker) {
    instance.mTracker = mTracker;
  }
}
