/*
 * Fills the injected fields of a CodeEntryFragment from two providers: the ViewModel factory is
 * set through the base fragment's injector, and the analytics Tracker is written straight into the
 * fragment's mTracker field. Both create overloads end in the same constructor, so a caller
 * holding Dagger providers and a caller holding javax.inject providers get identical behaviour.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry;

import androidx.lifecycle.ViewModelProvider;

import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class CodeEntryFragment_MembersInjector implements MembersInjector<CodeEntryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Tracker> mTrackerProvider;

  public CodeEntryFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Tracker> mTrackerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<CodeEntryFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Tracker> mTrackerProvider) {
    return new CodeEntryFragment_MembersInjector(viewModelFactoryProvider, mTrackerProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so the fields keep the Dagger
   * provider type.
   */
  public static MembersInjector<CodeEntryFragment> create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<Tracker> mTrackerProvider) {
    return new CodeEntryFragment_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(mTrackerProvider));
  }

  @Override
  public void injectMembers(CodeEntryFragment instance) {
    // The inherited base-class field is filled before the subclass field, and each provider's get
    // is called once per injection.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMTracker(instance, mTrackerProvider.get());
  }

  @InjectedFieldSignature(
      "com.braralix.vpn.gui.fragments.code.codeEntry.CodeEntryFragment.mTracker"
  )
  public static void injectMTracker(CodeEntryFragment instance, Tracker mTracker) {
    instance.mTracker = mTracker;
  }
}
