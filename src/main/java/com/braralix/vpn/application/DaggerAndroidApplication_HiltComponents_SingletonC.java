/*
 * Builds the application's dependency graph for Hilt: a root singleton component plus nested
 * components for retained activities, activities, fragments, views, view models and services.
 * Builder.build() creates SingletonCImpl, which fills one Provider field per binding in three
 * initialize passes. Each of those providers is a SwitchingProvider whose integer id selects a
 * switch case that calls the right constructor or module method, reading its own dependencies from
 * the other singleton fields only when get() runs. Scoped bindings are wrapped in DoubleCheck and
 * made once per graph, while view models and helpers such as newServersManager() are built anew on
 * every request. Child components keep references to their parents and are made through builders
 * the parents hand out, and their inject methods copy singleton objects into activities,
 * fragments, services, receivers and the application.
 */
package com.braralix.vpn.application;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.braralix.core.VpnClient;
import com.braralix.vpn.api.AppInnerAuthorization;
import com.braralix.vpn.api.NewServersManager;
import com.braralix.vpn.connection.VpnConnectionManager;
import com.braralix.vpn.core.di.AppModule;
import com.braralix.vpn.core.di.AppModule_ProvideAppContextFactory;
import com.braralix.vpn.core.di.ApplicationModule;
import com.braralix.vpn.core.di.ApplicationModule_ProvideAppInfoDaoFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideAppUtilsFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideAppUtilsModelFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideApplicationApiFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideDatabaseFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideNetworkCheckingServiceFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideNetworkReceiverFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideNewIpAddressEntityDaoFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideRequestServerDaoFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideRetrofitFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideSettingsDatabaseManagerFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideSettingsFactory;
import com.braralix.vpn.core.di.ApplicationModule_ProvideTrackerFactory;
import com.braralix.vpn.core.di.NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory;
import com.braralix.vpn.core.di.NetworkMonitoringModule_ProvideVpnSessionStateFactory;
import com.braralix.vpn.core.di.VpnModule_ProvideVpnClientFactory;
import com.braralix.vpn.core.di.viewmodel.ViewModelFactory;
import com.braralix.vpn.core.platform.activity.BaseActivity_MembersInjector;
import com.braralix.vpn.core.platform.fragment.BaseFragment;
import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.data.apps.AppIconLoader;
import com.braralix.vpn.data.apps.InstalledAppsRepository;
import com.braralix.vpn.data.db.AppDatabase;
import com.braralix.vpn.data.db.dao.AppInfoDao;
import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao;
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao;
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao;
import com.braralix.vpn.data.db.dao.RequestServerDao;
import com.braralix.vpn.data.network.api.common.ApplicationApi;
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor;
import com.braralix.vpn.data.network.interceptor.VpnSessionState;
import com.braralix.vpn.data.network.services.common.ApplicationService;
import com.braralix.vpn.data.repository.FirstStartFetchRepository;
import com.braralix.vpn.data.repository.QuickLinksRepository;
import com.braralix.vpn.data.repository.RequestServersRepository;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.account.AccountRepository;
import com.braralix.vpn.data.repository.billing.BillingApiRepository;
import com.braralix.vpn.data.repository.certificates.CertificatesRepository;
import com.braralix.vpn.data.repository.network.NetworkInfoRepository;
import com.braralix.vpn.data.repository.servers.ServersApiRepository;
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository;
import com.braralix.vpn.data.repository.settings.UpdateSettingsRepository;
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase;
import com.braralix.vpn.domain.certificates.CertificatesUseCase;
import com.braralix.vpn.domain.connection.ProfileGenerator;
import com.braralix.vpn.domain.region.RegionReadiness;
import com.braralix.vpn.domain.servers.IpAddressSource;
import com.braralix.vpn.domain.splittunnel.SiteAddressResolver;
import com.braralix.vpn.domain.splittunnel.SiteSplitPublisher;
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl;
import com.braralix.vpn.gui.activity.login.CodeActionsActivity;
import com.braralix.vpn.gui.activity.main.MainActivity;
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity;
import com.braralix.vpn.gui.activity.onboarding.OnboardingActivity;
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity;
import com.braralix.vpn.gui.activity.settings.SettingsActivity;
import com.braralix.vpn.gui.activity.settings.SettingsActivity_MembersInjector;
import com.braralix.vpn.gui.activity.shop.ShopActivity;
import com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity;
import com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity_MembersInjector;
import com.braralix.vpn.gui.activity.speedtest.ServersSpeedTestActivity;
import com.braralix.vpn.gui.activity.splash.SplashActivity;
import com.braralix.vpn.gui.fragments.code.BaseCodeFragment;
import com.braralix.vpn.gui.fragments.code.chooseCode.ChooseCodeFragment;
import com.braralix.vpn.gui.fragments.code.codeEntry.CodeEntryFragment;
import com.braralix.vpn.gui.fragments.code.codeEntry.CodeEntryFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.code.codeRecovery.CodeRecoveryFragment;
import com.braralix.vpn.gui.fragments.favourites.FavouritesFragment;
import com.braralix.vpn.gui.fragments.main.MainFragment;
import com.braralix.vpn.gui.fragments.main.MainFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.onboarding.OnboardingFragment;
import com.braralix.vpn.gui.fragments.onboarding.OnboardingFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.purchase.compose.PurchaseFragment;
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment;
import com.braralix.vpn.gui.fragments.settings.compose.appsettings.AppSettingsFragment;
import com.braralix.vpn.gui.fragments.settings.compose.appsettings.AppSettingsFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MainSettingsFragment;
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MainSettingsFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.settings.compose.mycodes.MyCodesSettingsFragment;
import com.braralix.vpn.gui.fragments.splash.SplashFragment;
import com.braralix.vpn.gui.fragments.splash.SplashFragment_MembersInjector;
import com.braralix.vpn.gui.tileService.VpnTileService;
import com.braralix.vpn.gui.tileService.VpnTileService_MembersInjector;
import com.braralix.vpn.gui.views.dialogs.RequestServerDialog;
import com.braralix.vpn.gui.views.dialogs.RequestServerDialog_MembersInjector;
import com.braralix.vpn.gui.views.dialogs.TempServerAddedDialog;
import com.braralix.vpn.gui.views.dialogs.TempServerAddedDialog_MembersInjector;
import com.braralix.vpn.gui.views.dialogs.UpdateDialog;
import com.braralix.vpn.gui.views.dialogs.UpdateDialog_MembersInjector;
import com.braralix.vpn.gui.views.dialogs.UpdateProgressDialog;
import com.braralix.vpn.gui.views.dialogs.UpdateProgressDialog_MembersInjector;
import com.braralix.vpn.recievers.GlanceVpnWidgetReceiver;
import com.braralix.vpn.recievers.NetworkReceiver;
import com.braralix.vpn.recievers.PackageChangeReceiver;
import com.braralix.vpn.recievers.PackageChangeReceiver_MembersInjector;
import com.braralix.vpn.recievers.SmallGlanceVpnWidgetReceiver;
import com.braralix.vpn.recievers.UpdateReceiver;
import com.braralix.vpn.service.NetworkCheckingService;
import com.braralix.vpn.settings.PreferenceStore;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.ApkUpdater;
import com.braralix.vpn.utils.AppUtils;
import com.braralix.vpn.utils.AppUtilsImpl;
import com.braralix.vpn.utils.RemoteConfigManager;
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel;
import com.braralix.vpn.viewmodel.favourites.FavouritesViewModel;
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel;
import com.braralix.vpn.viewmodel.main.MainViewModel;
import com.braralix.vpn.viewmodel.notactivated.NotActivatedViewModel;
import com.braralix.vpn.viewmodel.onboarding.OnboardingViewModel;
import com.braralix.vpn.viewmodel.purchase.PurchaseViewModel;
import com.braralix.vpn.viewmodel.settings.SpeedTestViewModel;
import com.braralix.vpn.viewmodel.settings.appsettings.AppSettingsViewModel;
import com.braralix.vpn.viewmodel.settings.dev.DeveloperSettingsViewModel;
import com.braralix.vpn.viewmodel.settings.language.LanguageViewModel;
import com.braralix.vpn.viewmodel.settings.logs.LogsViewModel;
import com.braralix.vpn.viewmodel.settings.main.MainSettingsViewModel;
import com.braralix.vpn.viewmodel.settings.mycodes.MyCodesViewModel;
import com.braralix.vpn.viewmodel.settings.proxy.ProxyViewModel;
import com.braralix.vpn.viewmodel.settings.quick.AddLinksViewModel;
import com.braralix.vpn.viewmodel.settings.quick.QuickLinksViewModel;
import com.braralix.vpn.viewmodel.settings.signother.SignOtherDeviceViewModel;
import com.braralix.vpn.viewmodel.settings.splittunnel.SiteSplitTunnelViewModel;
import com.braralix.vpn.viewmodel.settings.splittunnel.SplitTunnelViewModel;
import com.braralix.vpn.viewmodel.settings.theme.ThemeSettingsViewModel;
import com.braralix.vpn.viewmodel.settings.vpsettings.VpnSettingsViewModel;
import com.braralix.vpn.viewmodel.shop.ShopViewModel;
import com.braralix.vpn.viewmodel.shop.TrialViewModel;
import com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel;
import com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel_HiltModules;
import com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braralix.vpn.viewmodel.splash.SplashViewModel;
import com.braralix.vpn.workers.ServersRefreshWorker;
import com.braralix.vpn.workers.ServersRefreshWorker_AssistedFactory;
import com.google.android.gms.analytics.Tracker;
import java.util.Collections;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.SingleCheck;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import retrofit2.Retrofit;

/**
 * Holds no state of its own. The private constructor below stops anyone from creating the outer
 * class, so builder() is the only way in.
 */
@DaggerGenerated
public final class DaggerAndroidApplication_HiltComponents_SingletonC {

  private DaggerAndroidApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call. Builders are not shared, so two calls can assemble two
   * independent graphs, each with its own set of cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules the root graph needs. Each setter rejects null at once through
   * checkNotNull, so a module is either supplied, defaulted in build(), or reported as missing
   * there, and a null never reaches a provider later.
   */
  public static final class Builder {
    /**
     * The one required module: it is the only source of the Application and the plain Context used
     * by bindings such as AppDatabase, ApkUpdater and the app Context at id 1, so build() throws
     * if it was never set.
     */
    private ApplicationContextModule applicationContextModule;

    private AppModule appModule;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Optional; when called, this instance replaces the default AppModule that build() would
     * otherwise create. Calling a setter twice simply keeps the last value.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Fills in missing modules before constructing the graph. AppModule and ApplicationModule fall
     * back to new default instances, so supplying them is optional. applicationContextModule gets
     * no default and is handed to Preconditions.checkBuilderRequirement together with its class instead.
     */
    public AndroidApplication_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      // Each build() call makes a new SingletonCImpl, so calling build() twice on one Builder
      // gives two graphs that share the same module objects but keep separate cached singletons.
      return new SingletonCImpl(appModule, applicationContextModule, applicationModule);
    }
  }

  /**
   * Builds the component for a View that sits inside a fragment. It carries all four ancestor
   * components so the resulting component can reach bindings at every level above it.
   */
  private static final class ViewWithFragmentCBuilder implements AndroidApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view fails here at once with NullPointerException; a view that is never set fails
      // later in build() through checkBuilderRequirement instead.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AndroidApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Works like ViewWithFragmentCBuilder but for a view attached directly to an activity, so the
   * chain has no fragment component.
   */
  private static final class ViewCBuilder implements AndroidApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AndroidApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the per-ViewModel component. Both the SavedStateHandle and the ViewModelLifecycle are
   * mandatory, and build() checks them in that order, so with neither set the reported missing
   * value is the SavedStateHandle.
   */
  private static final class ViewModelCBuilder implements AndroidApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AndroidApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates one activity component per activity instance, parented by the retained component that
   * produced this builder in activityComponentBuilder().
   */
  private static final class ActivityCBuilder implements AndroidApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AndroidApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Fragment components hang under the activity component that handed out this builder through
   * fragmentComponentBuilder(), so every fragment built from it shares that activity's parents.
   */
  private static final class FragmentCBuilder implements AndroidApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AndroidApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Service components are parented directly by the singleton; there is no activity level in this
   * chain, so a service can only reach application-wide bindings.
   */
  private static final class ServiceCBuilder implements AndroidApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AndroidApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Requires the SavedStateHandleHolder before build(). SingletonCImpl.retainedComponentBuilder()
   * returns a new instance of this builder on every call.
   */
  private static final class ActivityRetainedCBuilder implements AndroidApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AndroidApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Only stores references to its four ancestor components; it declares no inject methods and no
   * bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends AndroidApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Like ViewWithFragmentCImpl but with three ancestors, since a plain view has no fragment above
   * it; it declares no inject methods or bindings.
   */
  private static final class ViewCImpl extends AndroidApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Supplies the map of Hilt-managed view model providers for one view model creation. Only
   * ActivitySplashViewModel is registered at this level; the other 25 view models are reached
   * through ViewModelFactory in SingletonCImpl instead.
   */
  private static final class ViewModelCImpl extends AndroidApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Left unscoped, so each get() builds a new ActivitySplashViewModel; any caching of the result
     * is up to whoever calls get().
     */
    private Provider<ActivitySplashViewModel> activitySplashViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs after both parent fields are assigned because the SwitchingProvider created inside
      // initialize captures singletonCImpl and activityRetainedCImpl; calling it earlier would
      // pass nulls.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 0 is the only case in this component's switch. ActivitySplashViewModel takes just the
      // app Context and Settings, so neither the SavedStateHandle nor the lifecycle parameter
      // reaches it.
      this.activitySplashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No assisted view models exist at this level, so the assisted map is always empty.
      return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keyed by a class-name string rather than a Class object; LazyClassKeyMap resolves Class
      // lookups against those strings, so the key must match ActivitySplashViewModel's name. A new
      // map wrapping the same provider is returned on every call.
      return LazyClassKeyMap.of(Collections.singletonMap(ActivitySplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) (activitySplashViewModelProvider))));
    }

    /**
     * Picks the binding by id; an id without a case throws AssertionError carrying that id, so for
     * example an id of 1 here would fail on its first get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                        ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel 
          // Both arguments come from the singleton's DoubleCheck providers, so every
          // ActivitySplashViewModel shares the same Context and Settings objects.
          return (T) new ActivitySplashViewModel(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects fields into activities. MainActivity, MainNotActivatedActivity, OnboardingActivity,
   * PurchaseActivity, ShopActivity and SplashActivity receive only the singleton ViewModelFactory;
   * SettingsActivity and VpnShortcutActivity get their own sets; CodeActionsActivity and
   * ServersSpeedTestActivity get nothing.
   */
  private static final class ActivityCImpl extends AndroidApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectCodeActionsActivity(CodeActionsActivity codeActionsActivity) {
    }

    /**
     * Each public inject method delegates to a private injectX2 counterpart that performs the
     * assignments and returns the same instance.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectMainNotActivatedActivity(MainNotActivatedActivity mainNotActivatedActivity) {
      injectMainNotActivatedActivity2(mainNotActivatedActivity);
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity2(onboardingActivity);
    }

    @Override
    public void injectPurchaseActivity(PurchaseActivity purchaseActivity) {
      injectPurchaseActivity2(purchaseActivity);
    }

    @Override
    public void injectServersSpeedTestActivity(ServersSpeedTestActivity serversSpeedTestActivity) {
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectShopActivity(ShopActivity shopActivity) {
      injectShopActivity2(shopActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectVpnShortcutActivity(VpnShortcutActivity vpnShortcutActivity) {
      injectVpnShortcutActivity2(vpnShortcutActivity);
    }

    /**
     * Returns a new builder per call, bound to this activity component, so every fragment built
     * from it sees this activity's bindings and parents.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * All activities get the same ViewModelFactory, because viewModelFactoryProvider is
     * DoubleCheck-scoped in SingletonCImpl; the first injection anywhere builds it along with its
     * 25-entry view model map.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private MainNotActivatedActivity injectMainNotActivatedActivity2(
        MainNotActivatedActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity2(
        OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private PurchaseActivity injectPurchaseActivity2(PurchaseActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * SettingsActivity receives no ViewModelFactory here, only an AuthorizationFacadeImpl.
     * authorizationFacadeImpl() is not cached, so each injection creates a new facade with its own
     * NewServersManager.
     */
    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectAuthFacade(instance, singletonCImpl.authorizationFacadeImpl());
      return instance;
    }

    private ShopActivity injectShopActivity2(ShopActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Four fields are set. VpnClient, Settings and VpnConnectionManager are the cached singleton
     * instances, while newServersManager() creates a new NewServersManager on every injection of
     * this activity.
     */
    private VpnShortcutActivity injectVpnShortcutActivity2(VpnShortcutActivity instance) {
      VpnShortcutActivity_MembersInjector.injectVpnClient(instance, singletonCImpl.provideVpnClientProvider.get());
      VpnShortcutActivity_MembersInjector.injectMSettings(instance, singletonCImpl.provideSettingsProvider.get());
      VpnShortcutActivity_MembersInjector.injectConnectionManager(instance, singletonCImpl.vpnConnectionManagerProvider.get());
      VpnShortcutActivity_MembersInjector.injectNewServersManager(instance, singletonCImpl.newServersManager());
      return instance;
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Marks ActivitySplashViewModel as a Hilt view model key, using the boolean from its key
      // module. It must stay in step with ViewModelCImpl.getHiltViewModelMap, which registers the
      // provider under the same class-name key.
      return LazyClassKeyMap.of(Collections.singletonMap(ActivitySplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActivitySplashViewModel_HiltModules.KeyModule.provide()));
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a new ViewModelCBuilder so Hilt can create a ViewModelCImpl for
      // each requested view model; every call builds a new factory object.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder per call; a builder holds nothing beyond its two parent references
      // until its setters run.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Injects fields into fragments and dialogs. Fragments get the ViewModelFactory first through
   * BaseFragment_MembersInjector and then any extra fields; the four dialogs RequestServerDialog,
   * TempServerAddedDialog, UpdateDialog and UpdateProgressDialog receive only their own fields and
   * no ViewModelFactory.
   */
  private static final class FragmentCImpl extends AndroidApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectAppSettingsFragment(AppSettingsFragment appSettingsFragment) {
      injectAppSettingsFragment2(appSettingsFragment);
    }

    @Override
    public void injectBaseCodeFragment(BaseCodeFragment baseCodeFragment) {
      injectBaseCodeFragment2(baseCodeFragment);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectChooseCodeFragment(ChooseCodeFragment chooseCodeFragment) {
      injectChooseCodeFragment2(chooseCodeFragment);
    }

    @Override
    public void injectCodeEntryFragment(CodeEntryFragment codeEntryFragment) {
      injectCodeEntryFragment2(codeEntryFragment);
    }

    @Override
    public void injectCodeRecoveryFragment(CodeRecoveryFragment codeRecoveryFragment) {
      injectCodeRecoveryFragment2(codeRecoveryFragment);
    }

    @Override
    public void injectFavouritesFragment(FavouritesFragment favouritesFragment) {
      injectFavouritesFragment2(favouritesFragment);
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
      injectMainFragment2(mainFragment);
    }

    @Override
    public void injectMainSettingsFragment(MainSettingsFragment mainSettingsFragment) {
      injectMainSettingsFragment2(mainSettingsFragment);
    }

    @Override
    public void injectMyCodesSettingsFragment(MyCodesSettingsFragment myCodesSettingsFragment) {
      injectMyCodesSettingsFragment2(myCodesSettingsFragment);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment2(onboardingFragment);
    }

    @Override
    public void injectPurchaseFragment(PurchaseFragment purchaseFragment) {
      injectPurchaseFragment2(purchaseFragment);
    }

    @Override
    public void injectRateAppFragment(RateAppFragment rateAppFragment) {
      injectRateAppFragment2(rateAppFragment);
    }

    @Override
    public void injectRequestServerDialog(RequestServerDialog requestServerDialog) {
      injectRequestServerDialog2(requestServerDialog);
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
      injectSplashFragment2(splashFragment);
    }

    @Override
    public void injectTempServerAddedDialog(TempServerAddedDialog tempServerAddedDialog) {
      injectTempServerAddedDialog2(tempServerAddedDialog);
    }

    @Override
    public void injectUpdateDialog(UpdateDialog updateDialog) {
      injectUpdateDialog2(updateDialog);
    }

    @Override
    public void injectUpdateProgressDialog(UpdateProgressDialog updateProgressDialog) {
      injectUpdateProgressDialog2(updateProgressDialog);
    }

    /**
     * Fragments reuse their activity's factory-factory, so a fragment and its host activity
     * resolve view models against the same key set.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this component as the fragment parent, so views inside the fragment can reach
      // fragment-level bindings as well as activity and singleton ones.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * ViewModelFactory is set before ApkUpdater. Both come from DoubleCheck providers, so the same
     * ApkUpdater object also goes to MainFragment, UpdateDialog and UpdateProgressDialog.
     */
    private AppSettingsFragment injectAppSettingsFragment2(AppSettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      AppSettingsFragment_MembersInjector.injectApkUpdater(instance, singletonCImpl.apkUpdaterProvider.get());
      return instance;
    }

    /**
     * BaseCodeFragment and BaseFragment have inject methods of their own; each sets only the
     * shared ViewModelFactory.
     */
    private BaseCodeFragment injectBaseCodeFragment2(BaseCodeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private ChooseCodeFragment injectChooseCodeFragment2(ChooseCodeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private CodeEntryFragment injectCodeEntryFragment2(CodeEntryFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      // The Tracker is built by ApplicationModule from the app Context on first request and then
      // cached, so every CodeEntryFragment shares one Tracker.
      CodeEntryFragment_MembersInjector.injectMTracker(instance, singletonCImpl.provideTrackerProvider.get());
      return instance;
    }

    private CodeRecoveryFragment injectCodeRecoveryFragment2(CodeRecoveryFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private FavouritesFragment injectFavouritesFragment2(FavouritesFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private MainFragment injectMainFragment2(MainFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      MainFragment_MembersInjector.injectApkUpdater(instance, singletonCImpl.apkUpdaterProvider.get());
      MainFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.remoteConfigManagerProvider.get());
      return instance;
    }

    private MainSettingsFragment injectMainSettingsFragment2(
        MainSettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      MainSettingsFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.remoteConfigManagerProvider.get());
      return instance;
    }

    private MyCodesSettingsFragment injectMyCodesSettingsFragment2(
        MyCodesSettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private OnboardingFragment injectOnboardingFragment2(OnboardingFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      // RegionReadiness is cached, so OnboardingFragment, SplashFragment and
      // FirstStartFetchRepository all see the same instance.
      OnboardingFragment_MembersInjector.injectRegionReadiness(instance, singletonCImpl.regionReadinessProvider.get());
      return instance;
    }

    private PurchaseFragment injectPurchaseFragment2(PurchaseFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private RateAppFragment injectRateAppFragment2(RateAppFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      return instance;
    }

    private RequestServerDialog injectRequestServerDialog2(RequestServerDialog instance) {
      RequestServerDialog_MembersInjector.injectNewServersManager(instance, singletonCImpl.newServersManager());
      return instance;
    }

    /**
     * SplashFragment gets the shared ViewModelFactory and the cached RegionReadiness, in that
     * order.
     */
    private SplashFragment injectSplashFragment2(SplashFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, singletonCImpl.viewModelFactoryProvider.get());
      SplashFragment_MembersInjector.injectRegionReadiness(instance, singletonCImpl.regionReadinessProvider.get());
      return instance;
    }

    private TempServerAddedDialog injectTempServerAddedDialog2(
        TempServerAddedDialog instance) {
      TempServerAddedDialog_MembersInjector.injectNewServersManager(instance, singletonCImpl.newServersManager());
      return instance;
    }

    /**
     * Only the cached ApkUpdater is set; the dialog gets no ViewModelFactory.
     */
    private UpdateDialog injectUpdateDialog2(UpdateDialog instance) {
      UpdateDialog_MembersInjector.injectApkUpdater(instance, singletonCImpl.apkUpdaterProvider.get());
      return instance;
    }

    private UpdateProgressDialog injectUpdateProgressDialog2(UpdateProgressDialog instance) {
      UpdateProgressDialog_MembersInjector.injectApkUpdater(instance, singletonCImpl.apkUpdaterProvider.get());
      return instance;
    }
  }

  /**
   * Injects VpnTileService only; seven fields are set from the singleton graph, in the order shown
   * in injectVpnTileService2.
   */
  private static final class ServiceCImpl extends AndroidApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectVpnTileService(VpnTileService vpnTileService) {
      injectVpnTileService2(vpnTileService);
    }

    private VpnTileService injectVpnTileService2(VpnTileService instance) {
      VpnTileService_MembersInjector.injectVpnClient(instance, singletonCImpl.provideVpnClientProvider.get());
      VpnTileService_MembersInjector.injectCertificates(instance, singletonCImpl.certificatesRepositoryProvider.get());
      VpnTileService_MembersInjector.injectMSettings(instance, singletonCImpl.provideSettingsProvider.get());
      // AppUtils here comes from provideAppUtilsModel on every injection, a different binding from
      // the DoubleCheck-cached AppUtils at id 27 that view models receive.
      VpnTileService_MembersInjector.injectAppUtils(instance, ApplicationModule_ProvideAppUtilsModelFactory.provideAppUtilsModel(singletonCImpl.applicationModule));
      VpnTileService_MembersInjector.injectNewServersManager(instance, singletonCImpl.newServersManager());
      // profileGenerator() builds a new ProfileGenerator that itself calls newServersManager(), so
      // the tile service ends up holding two NewServersManager objects: the one injected at the
      // line above and the one inside the generator.
      VpnTileService_MembersInjector.injectProfileGenerator(instance, singletonCImpl.profileGenerator());
      VpnTileService_MembersInjector.injectConnectionManager(instance, singletonCImpl.vpnConnectionManagerProvider.get());
      return instance;
    }
  }

  /**
   * Sits between the singleton and activity components and holds the ActivityRetainedLifecycle,
   * cached once per retained component so every activity component built from it sees the same
   * lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends AndroidApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<dagger.hilt.android.ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the lifecycle: every call on this component returns the first instance,
      // while a different retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the SwitchingProvider; later calls return the
      // cached object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                        int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtained from Hilt's lifecycle module. Id 0 is the only valid id in this switch; any
          // other throws AssertionError.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root of the graph. Owns the three modules and one Provider field per application binding,
   * filled by initialize, initialize2 and initialize3. It also exposes entry points such as
   * settings(), vpnClient() and connectionManager() for code that is not field-injected.
   */
  private static final class SingletonCImpl extends AndroidApplication_HiltComponents.SingletonC {
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final ApplicationModule applicationModule;

    /**
     * Self-reference handed to every SwitchingProvider so they read providers through it. Instance
     * field initialisers run before the constructor body, so it is already set when the initialize
     * passes use it.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields stay null until the initialize passes run; any get() reaching one before
     * that would throw NullPointerException.
     */
    private Provider<Context> provideAppContextProvider;

    private Provider<Settings> provideSettingsProvider;

    private Provider<VpnClient> provideVpnClientProvider;

    private Provider<VpnSessionState> provideVpnSessionStateProvider;

    private Provider<GlitchTipFailureInterceptor> provideGlitchTipInterceptorProvider;

    private Provider<ApplicationApi> provideApplicationApiProvider;

    private Provider<ApplicationService> applicationServiceProvider;

    private Provider<ServersApiRepository> serversApiRepositoryProvider;

    private Provider<CertificatesRepository> certificatesRepositoryProvider;

    private Provider<ServersRepository> serversRepositoryProvider;

    /**
     * SingleCheck caches the factory after its first get() but takes no lock, so two threads
     * racing on that first call may each build one factory.
     */
    private Provider<ServersRefreshWorker_AssistedFactory> serversRefreshWorker_AssistedFactoryProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<ObfuscationSettingsRepository> obfuscationSettingsRepositoryProvider;

    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<NewConfigurationServersEntityDao> provideNewConfigurationServersEntityDaoProvider;

    private Provider<NewIpAddressEntityDao> provideNewIpAddressEntityDaoProvider;

    private Provider<NewPrivateIpsEntityDao> provideNewPrivateIpsEntityDaoProvider;

    private Provider<NetworkInfoRepository> networkInfoRepositoryProvider;

    private Provider<VpnConnectionManager> vpnConnectionManagerProvider;

    private Provider<SiteSplitPublisher> siteSplitPublisherProvider;

    private Provider<SiteAddressResolver> siteAddressResolverProvider;

    private Provider<IpAddressSource> ipAddressSourceProvider;

    private Provider<InstalledAppsRepository> installedAppsRepositoryProvider;

    private Provider<AppIconLoader> appIconLoaderProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private Provider<AppUtils> provideAppUtilsProvider;

    private Provider<UpdateSettingsRepository> updateSettingsRepositoryProvider;

    private Provider<RemoteConfigManager> remoteConfigManagerProvider;

    private Provider<RegionReadiness> regionReadinessProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<MyCodesViewModel> myCodesViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<DeveloperSettingsViewModel> developerSettingsViewModelProvider;

    private Provider<TrialViewModel> trialViewModelProvider;

    private Provider<NotActivatedViewModel> notActivatedViewModelProvider;

    private Provider<LogsViewModel> logsViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NetworkCheckingService> provideNetworkCheckingServiceProvider;

    private Provider<RequestServersRepository> requestServersRepositoryProvider;

    private Provider<RequestServerDao> provideRequestServerDaoProvider;

    private Provider<QuickLinksRepository> quickLinksRepositoryProvider;

    private Provider<AppInfoDao> provideAppInfoDaoProvider;

    private Provider<CertificatesUseCase> certificatesUseCaseProvider;

    private Provider<RetryBillingQueueUseCase> retryBillingQueueUseCaseProvider;

    private Provider<BillingApiRepository> billingApiRepositoryProvider;

    private Provider<MainConnectionViewModel> mainConnectionViewModelProvider;

    private Provider<FavouritesViewModel> favouritesViewModelProvider;

    private Provider<VpnSettingsViewModel> vpnSettingsViewModelProvider;

    private Provider<ProxyViewModel> proxyViewModelProvider;

    private Provider<MainSettingsViewModel> mainSettingsViewModelProvider;

    private Provider<QuickLinksViewModel> quickLinksViewModelProvider;

    private Provider<AddLinksViewModel> addLinksViewModelProvider;

    private Provider<NetworkReceiver> provideNetworkReceiverProvider;

    private Provider<ShopViewModel> shopViewModelProvider;

    private Provider<SplitTunnelViewModel> splitTunnelViewModelProvider;

    private Provider<SiteSplitTunnelViewModel> siteSplitTunnelViewModelProvider;

    private Provider<ThemeSettingsViewModel> themeSettingsViewModelProvider;

    private Provider<AppSettingsViewModel> appSettingsViewModelProvider;

    private Provider<CodeInteractionViewModel> codeInteractionViewModelProvider;

    private Provider<PurchaseViewModel> purchaseViewModelProvider;

    private Provider<SignOtherDeviceViewModel> signOtherDeviceViewModelProvider;

    private Provider<SpeedTestViewModel> speedTestViewModelProvider;

    /**
     * ViewModelFactory receives the 25-entry map from mapOfClassOfAndProviderOfViewModel; being
     * DoubleCheck-scoped, that map is built once per graph.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<Tracker> provideTrackerProvider;

    private Provider<ApkUpdater> apkUpdaterProvider;

    private SingletonCImpl(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        ApplicationModule applicationModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.applicationModule = applicationModuleParam;

      initialize(appModuleParam, applicationContextModuleParam, applicationModuleParam);
      initialize2(appModuleParam, applicationContextModuleParam, applicationModuleParam);
      initialize3(appModuleParam, applicationContextModuleParam, applicationModuleParam);

    }

    /**
     * Unscoped: a new AppInnerAuthorization per call, used only by MainConnectionViewModel at id
     * 39, built on a fresh NewServersManager and the cached Settings.
     */
    private AppInnerAuthorization appInnerAuthorization() {
      return new AppInnerAuthorization(ApplicationModule_ProvideAppUtilsModelFactory.provideAppUtilsModel(applicationModule), newServersManager(), provideSettingsProvider.get());
    }

    /**
     * Also unscoped: each caller, namely SettingsActivity and the Splash, MyCodes, MainSettings
     * and CodeInteraction view models, gets its own AuthorizationFacadeImpl, each with a fresh
     * NewServersManager.
     */
    private AuthorizationFacadeImpl authorizationFacadeImpl() {
      return new AuthorizationFacadeImpl(provideAppContextProvider.get(), provideSettingsProvider.get(), newServersManager(), provideVpnClientProvider.get());
    }

    /**
     * Keys workers by fully qualified class name. HiltWorkerFactory looks up the class name it is
     * asked to create, so a renamed or moved ServersRefreshWorker needs this string changed too;
     * any other worker class name finds no entry here.
     */
    private Map<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return Collections.singletonMap("com.braralix.vpn.workers.ServersRefreshWorker", ((Provider) (serversRefreshWorker_AssistedFactoryProvider)));
    }

    /**
     * Builds a new HiltWorkerFactory per call from the single-entry map; in this graph it is only
     * requested while injecting the application.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam, final ApplicationModule applicationModuleParam) {
      // Context is assigned before Settings although its id is 1; ids only select switch cases and
      // carry no order.
      this.provideAppContextProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.provideSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.provideVpnClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.provideVpnSessionStateProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.provideGlitchTipInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.provideApplicationApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.applicationServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.serversApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.certificatesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.serversRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      // Wrapped with SingleCheck, unlike the neighbouring bindings that use DoubleCheck.
      this.serversRefreshWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.obfuscationSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.provideNewConfigurationServersEntityDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.provideNewIpAddressEntityDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.provideNewPrivateIpsEntityDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.networkInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.siteAddressResolverProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      this.siteSplitPublisherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      this.vpnConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.ipAddressSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      this.installedAppsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      this.appIconLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      this.accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
    }

    /**
     * New per call and only used by SplashViewModel at id 25. Its seven dependencies are all
     * cached singletons, so the first use can trigger creation of RemoteConfigManager and
     * RegionReadiness if nothing else has asked for them.
     */
    private FirstStartFetchRepository firstStartFetchRepository() {
      return new FirstStartFetchRepository(provideAppContextProvider.get(), provideSettingsProvider.get(), networkInfoRepositoryProvider.get(), serversApiRepositoryProvider.get(), remoteConfigManagerProvider.get(), serversRepositoryProvider.get(), regionReadinessProvider.get());
    }

    /**
     * The view model providers assigned here, ids 25, 31 to 39 and 48 to 50, are left unwrapped,
     * so each get() builds a new view model; the repositories, DAOs, use cases and
     * NetworkCheckingService are wrapped in DoubleCheck.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam, final ApplicationModule applicationModuleParam) {
      this.provideAppUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
      this.updateSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      this.remoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
      this.regionReadinessProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, 25);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, 31);
      this.myCodesViewModelProvider = new SwitchingProvider<>(singletonCImpl, 32);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, 33);
      this.developerSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, 34);
      this.trialViewModelProvider = new SwitchingProvider<>(singletonCImpl, 35);
      this.notActivatedViewModelProvider = new SwitchingProvider<>(singletonCImpl, 36);
      this.logsViewModelProvider = new SwitchingProvider<>(singletonCImpl, 37);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, 38);
      this.provideNetworkCheckingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      this.provideRequestServerDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      this.requestServersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      this.provideAppInfoDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
      this.quickLinksRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      this.certificatesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 45));
      this.billingApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 47));
      this.retryBillingQueueUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 46));
      this.mainConnectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, 39);
      this.favouritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, 48);
      this.vpnSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, 49);
      this.proxyViewModelProvider = new SwitchingProvider<>(singletonCImpl, 50);
    }

    /**
     * Assigns view model ids 51 to 63 unwrapped, except the NetworkReceiver at id 55, which is
     * cached, and then the DoubleCheck-wrapped ViewModelFactory, Tracker and ApkUpdater.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam, final ApplicationModule applicationModuleParam) {
      this.mainSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, 51);
      this.quickLinksViewModelProvider = new SwitchingProvider<>(singletonCImpl, 52);
      this.addLinksViewModelProvider = new SwitchingProvider<>(singletonCImpl, 53);
      this.provideNetworkReceiverProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 55));
      this.shopViewModelProvider = new SwitchingProvider<>(singletonCImpl, 54);
      this.splitTunnelViewModelProvider = new SwitchingProvider<>(singletonCImpl, 56);
      this.siteSplitTunnelViewModelProvider = new SwitchingProvider<>(singletonCImpl, 57);
      this.themeSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, 58);
      this.appSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, 59);
      this.codeInteractionViewModelProvider = new SwitchingProvider<>(singletonCImpl, 60);
      this.purchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, 61);
      this.signOtherDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, 62);
      this.speedTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, 63);
      // Assigned after all 25 view model providers, though case 24 reads them only when the
      // factory is first requested, which happens after construction.
      this.viewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      this.provideTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 64));
      this.apkUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 65));
    }

    /**
     * Builds a 25-entry map from ViewModel class to its unscoped provider, with MapBuilder sized
     * for exactly those 25 puts. It is only called from case 24, whose result is cached, so the
     * map is made once per graph; a new view model needs a provider field, a switch case and a put
     * here.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(25).put(SplashViewModel.class, ((Provider) (splashViewModelProvider))).put(LanguageViewModel.class, ((Provider) (languageViewModelProvider))).put(MyCodesViewModel.class, ((Provider) (myCodesViewModelProvider))).put(OnboardingViewModel.class, ((Provider) (onboardingViewModelProvider))).put(DeveloperSettingsViewModel.class, ((Provider) (developerSettingsViewModelProvider))).put(TrialViewModel.class, ((Provider) (trialViewModelProvider))).put(NotActivatedViewModel.class, ((Provider) (notActivatedViewModelProvider))).put(LogsViewModel.class, ((Provider) (logsViewModelProvider))).put(MainViewModel.class, ((Provider) (mainViewModelProvider))).put(MainConnectionViewModel.class, ((Provider) (mainConnectionViewModelProvider))).put(FavouritesViewModel.class, ((Provider) (favouritesViewModelProvider))).put(VpnSettingsViewModel.class, ((Provider) (vpnSettingsViewModelProvider))).put(ProxyViewModel.class, ((Provider) (proxyViewModelProvider))).put(MainSettingsViewModel.class, ((Provider) (mainSettingsViewModelProvider))).put(QuickLinksViewModel.class, ((Provider) (quickLinksViewModelProvider))).put(AddLinksViewModel.class, ((Provider) (addLinksViewModelProvider))).put(ShopViewModel.class, ((Provider) (shopViewModelProvider))).put(SplitTunnelViewModel.class, ((Provider) (splitTunnelViewModelProvider))).put(SiteSplitTunnelViewModel.class, ((Provider) (siteSplitTunnelViewModelProvider))).put(ThemeSettingsViewModel.class, ((Provider) (themeSettingsViewModelProvider))).put(AppSettingsViewModel.class, ((Provider) (appSettingsViewModelProvider))).put(CodeInteractionViewModel.class, ((Provider) (codeInteractionViewModelProvider))).put(PurchaseViewModel.class, ((Provider) (purchaseViewModelProvider))).put(SignOtherDeviceViewModel.class, ((Provider) (signOtherDeviceViewModelProvider))).put(SpeedTestViewModel.class, ((Provider) (speedTestViewModelProvider))).build();
    }

    /**
     * Not cached itself, but only case 7 calls it and that result is cached, so Retrofit is built
     * once, when ApplicationApi is first needed. It pulls in Settings and the GlitchTip
     * interceptor, which in turn needs VpnSessionState and VpnClient.
     */
    private Retrofit namedRetrofit() {
      return ApplicationModule_ProvideRetrofitFactory.provideRetrofit(applicationModule, provideSettingsProvider.get(), provideGlitchTipInterceptorProvider.get());
    }

    /**
     * Called for the Application object; sets Settings, VpnClient and a new HiltWorkerFactory, in
     * that order.
     */
    @Override
    public void injectAndroidApplication(AndroidApplication androidApplication) {
      injectAndroidApplication2(androidApplication);
    }

    /**
     * Nothing is injected into GlanceVpnWidgetReceiver; the same holds for
     * SmallGlanceVpnWidgetReceiver and UpdateReceiver below.
     */
    @Override
    public void injectGlanceVpnWidgetReceiver(GlanceVpnWidgetReceiver glanceVpnWidgetReceiver) {
    }

    @Override
    public void injectPackageChangeReceiver(PackageChangeReceiver packageChangeReceiver) {
      injectPackageChangeReceiver2(packageChangeReceiver);
    }

    @Override
    public void injectSmallGlanceVpnWidgetReceiver(
        SmallGlanceVpnWidgetReceiver smallGlanceVpnWidgetReceiver) {
    }

    @Override
    public void injectUpdateReceiver(UpdateReceiver updateReceiver) {
    }

    /**
     * Empty set: no binding supplies this flag, so Hilt falls back to its built-in default for
     * fragment contexts.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * New ActivityRetainedCBuilder per call; each ActivityRetainedCImpl built from one gets its
     * own cached lifecycle.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Not cached by this component: it calls provideAppUtilsModel on every request, unlike the
     * AppUtils binding at id 27, which is wrapped in DoubleCheck.
     */
    @Override
    public AppUtilsImpl appUtils() {
      return ApplicationModule_ProvideAppUtilsModelFactory.provideAppUtilsModel(applicationModule);
    }

    @Override
    public CertificatesRepository certificates() {
      // Returns the same cached CertificatesRepository that VpnTileService, VpnConnectionManager
      // and several view models receive.
      return certificatesRepositoryProvider.get();
    }

    @Override
    public VpnConnectionManager connectionManager() {
      // The first call builds the whole VpnConnectionManager chain described at case 18 if nothing
      // has requested it yet.
      return vpnConnectionManagerProvider.get();
    }

    @Override
    public IpAddressSource ipAddressSource() {
      return ipAddressSourceProvider.get();
    }

    /**
     * mSettings() and settings() both return the one cached Settings instance.
     */
    @Override
    public Settings mSettings() {
      return provideSettingsProvider.get();
    }

    @Override
    public NetworkInfoRepository networkInfo() {
      return networkInfoRepositoryProvider.get();
    }

    @Override
    public NewServersManager newServersManager() {
      return new NewServersManager(provideSettingsProvider.get(), obfuscationSettingsRepositoryProvider.get(), provideNewConfigurationServersEntityDaoProvider.get(), provideNewIpAddressEntityDaoProvider.get(), provideNewPrivateIpsEntityDaoProvider.get());
    }

    /**
     * New per call, and it calls newServersManager() itself, so a ProfileGenerator never shares
     * its NewServersManager with the object that asked for it.
     */
    @Override
    public ProfileGenerator profileGenerator() {
      return new ProfileGenerator(provideAppContextProvider.get(), provideSettingsProvider.get(), obfuscationSettingsRepositoryProvider.get(), newServersManager());
    }

    @Override
    public Settings settings() {
      return provideSettingsProvider.get();
    }

    @Override
    public VpnClient vpnClient() {
      return provideVpnClientProvider.get();
    }

    /**
     * hiltWorkerFactory() builds a new factory here, wired to the SingleCheck-cached
     * ServersRefreshWorker assisted factory.
     */
    private AndroidApplication injectAndroidApplication2(AndroidApplication instance) {
      AndroidApplication_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      AndroidApplication_MembersInjector.injectVpnClient(instance, provideVpnClientProvider.get());
      AndroidApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Both fields are DoubleCheck singletons, shared with AddLinksViewModel and
     * SplitTunnelViewModel.
     */
    private PackageChangeReceiver injectPackageChangeReceiver2(PackageChangeReceiver instance) {
      PackageChangeReceiver_MembersInjector.injectInstalledApps(instance, installedAppsRepositoryProvider.get());
      PackageChangeReceiver_MembersInjector.injectIconLoader(instance, appIconLoaderProvider.get());
      return instance;
    }

    /**
     * Root switch: the id picks the binding, and ids are only keys chosen in the initialize passes
     * with no ordering meaning. Unknown ids throw AssertionError with the id, for example 66.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case returns a newly built object; caching lives only in the DoubleCheck or
        // SingleCheck wrapper around the provider, so calling this get() on an unwrapped
        // SwitchingProvider always builds again.
        switch (id) {
          case 0: // com.braralix.vpn.settings.Settings 
          // Settings needs the app Context, so the first Settings request also creates the Context
          // binding at id 1.
          return (T) ApplicationModule_ProvideSettingsFactory.provideSettings(singletonCImpl.applicationModule, singletonCImpl.provideAppContextProvider.get());

          case 1: // android.content.Context 
          // Context built by AppModule from applicationContextModule through provideApplication. Cases that
          // take the context from provideContext do not go through this binding.
          return (T) AppModule_ProvideAppContextFactory.provideAppContext(singletonCImpl.appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 2: // com.braralix.core.VpnClient 
          // VpnClient depends only on the Context. VpnSessionState, VpnConnectionManager,
          // ServersRepository and several view models read it through provideVpnClientProvider, so
          // they share one client.
          return (T) VpnModule_ProvideVpnClientFactory.provideVpnClient(singletonCImpl.provideAppContextProvider.get());

          case 3: // com.braralix.vpn.workers.ServersRefreshWorker_AssistedFactory 
          // Anonymous assisted factory: the context and WorkerParameters arrive with each create
          // call, while ServersRepository and Settings are read from the singleton each time, so
          // every worker gets the same cached instances.
          return (T) new ServersRefreshWorker_AssistedFactory() {
            @Override
            public ServersRefreshWorker create(Context context, WorkerParameters workerParams) {
              return new ServersRefreshWorker(context, workerParams, singletonCImpl.serversRepositoryProvider.get(), singletonCImpl.provideSettingsProvider.get());
            }
          };

          case 4: // com.braralix.vpn.data.repository.ServersRepository 
          // Context here comes from provideContext on applicationContextModule, not from
          // provideAppContextProvider.
          return (T) new ServersRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideVpnClientProvider.get(), singletonCImpl.serversApiRepositoryProvider.get(), singletonCImpl.certificatesRepositoryProvider.get(), singletonCImpl.newServersManager());

          case 5: // com.braralix.vpn.data.repository.servers.ServersApiRepository 
          // ServersApiRepository shares the cached ApplicationService with CertificatesRepository,
          // NetworkInfoRepository, AccountRepository and BillingApiRepository.
          return (T) new ServersApiRepository(singletonCImpl.applicationServiceProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 6: // com.braralix.vpn.data.network.services.common.ApplicationService 
          // The first request here cascades: ApplicationApi at id 7 builds Retrofit through
          // namedRetrofit(), which needs the interceptor at id 8, which needs VpnSessionState at
          // id 9, which needs Settings and VpnClient. One cached interceptor goes both into
          // Retrofit and into ApplicationService.
          return (T) new ApplicationService(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideApplicationApiProvider.get(), singletonCImpl.provideGlitchTipInterceptorProvider.get());

          case 7: // com.braralix.vpn.data.network.api.common.ApplicationApi 
          // ApplicationApi is created by ApplicationModule from the Retrofit instance; because
          // this binding is cached, namedRetrofit() runs only once per graph.
          return (T) ApplicationModule_ProvideApplicationApiFactory.provideApplicationApi(singletonCImpl.applicationModule, singletonCImpl.namedRetrofit());

          case 8: // com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor 
          return (T) NetworkMonitoringModule_ProvideGlitchTipInterceptorFactory.provideGlitchTipInterceptor(singletonCImpl.provideVpnSessionStateProvider.get());

          case 9: // com.braralix.vpn.data.network.interceptor.VpnSessionState 
          return (T) NetworkMonitoringModule_ProvideVpnSessionStateFactory.provideVpnSessionState(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideVpnClientProvider.get());

          case 10: // com.braralix.vpn.data.repository.certificates.CertificatesRepository 
          return (T) new CertificatesRepository(singletonCImpl.applicationServiceProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 11: // com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository 
          return (T) new ObfuscationSettingsRepository(singletonCImpl.preferenceStoreProvider.get());

          case 12: // com.braralix.vpn.settings.PreferenceStore 
          return (T) new PreferenceStore(singletonCImpl.provideSettingsProvider.get());

          case 13: // com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao 
          // Each DAO case reads the one cached AppDatabase, so the DAOs at ids 13, 15, 16, 42 and
          // 44 all come from the same database object.
          return (T) ApplicationModule_ProvideNewConfigurationServersEntityDaoFactory.provideNewConfigurationServersEntityDao(singletonCImpl.applicationModule, singletonCImpl.provideDatabaseProvider.get());

          case 14: // com.braralix.vpn.data.db.AppDatabase 
          // The database is created by ApplicationModule from the Application object rather than
          // from the Context binding at id 1.
          return (T) ApplicationModule_ProvideDatabaseFactory.provideDatabase(singletonCImpl.applicationModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 15: // com.braralix.vpn.data.db.dao.NewIpAddressEntityDao 
          return (T) ApplicationModule_ProvideNewIpAddressEntityDaoFactory.provideNewIpAddressEntityDao(singletonCImpl.applicationModule, singletonCImpl.provideDatabaseProvider.get());

          case 16: // com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao 
          return (T) ApplicationModule_ProvideNewPrivateIpsEntityDaoFactory.provideNewPrivateIpsEntityDao(singletonCImpl.applicationModule, singletonCImpl.provideDatabaseProvider.get());

          case 17: // com.braralix.vpn.data.repository.network.NetworkInfoRepository 
          return (T) new NetworkInfoRepository(singletonCImpl.applicationServiceProvider.get());

          case 18: // com.braralix.vpn.connection.VpnConnectionManager 
          // Nine arguments. profileGenerator() and newServersManager() are both unscoped and the
          // former calls newServersManager() too, so this one constructor call creates two
          // separate NewServersManager objects. The ninth argument, ServersRepository, may start
          // its own chain through ServersApiRepository and CertificatesRepository.
          return (T) new VpnConnectionManager(singletonCImpl.provideVpnClientProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.obfuscationSettingsRepositoryProvider.get(), ApplicationModule_ProvideAppUtilsModelFactory.provideAppUtilsModel(singletonCImpl.applicationModule), singletonCImpl.profileGenerator(), singletonCImpl.certificatesRepositoryProvider.get(), singletonCImpl.newServersManager(), singletonCImpl.siteSplitPublisherProvider.get(), singletonCImpl.serversRepositoryProvider.get());

          case 19: // com.braralix.vpn.domain.splittunnel.SiteSplitPublisher 
          // SiteAddressResolver is handed only to SiteSplitPublisher in this graph, and both are
          // cached, so one resolver exists per graph.
          return (T) new SiteSplitPublisher(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.siteAddressResolverProvider.get());

          case 20: // com.braralix.vpn.domain.splittunnel.SiteAddressResolver 
          // Takes no dependencies, yet it is still wrapped in DoubleCheck, so only one instance is
          // ever created.
          return (T) new SiteAddressResolver();

          case 21: // com.braralix.vpn.domain.servers.IpAddressSource 
          // Receives a new NewServersManager at its single creation, plus the cached
          // NetworkInfoRepository that MainConnectionViewModel also gets.
          return (T) new IpAddressSource(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.networkInfoRepositoryProvider.get(), singletonCImpl.newServersManager());

          case 22: // com.braralix.vpn.data.apps.InstalledAppsRepository 
          // InstalledAppsRepository and AppIconLoader both take only the app Context and are
          // shared by PackageChangeReceiver, AddLinksViewModel and SplitTunnelViewModel.
          return (T) new InstalledAppsRepository(singletonCImpl.provideAppContextProvider.get());

          case 23: // com.braralix.vpn.data.apps.AppIconLoader 
          return (T) new AppIconLoader(singletonCImpl.provideAppContextProvider.get());

          case 24: // com.braralix.vpn.core.di.viewmodel.ViewModelFactory 
          // Wraps the view model map; this factory is what activities and fragments receive
          // through BaseActivity_MembersInjector and BaseFragment_MembersInjector.
          return (T) new ViewModelFactory(singletonCImpl.mapOfClassOfAndProviderOfViewModel());

          case 25: // com.braralix.vpn.viewmodel.splash.SplashViewModel 
          // Eleven dependencies. newServersManager(), authorizationFacadeImpl() and
          // firstStartFetchRepository() are built fresh, the rest are cached; since this provider
          // is unscoped, two requests mean two view models with two facades.
          return (T) new SplashViewModel(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideAppContextProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.certificatesRepositoryProvider.get(), singletonCImpl.serversApiRepositoryProvider.get(), singletonCImpl.provideAppUtilsProvider.get(), singletonCImpl.newServersManager(), singletonCImpl.authorizationFacadeImpl(), singletonCImpl.firstStartFetchRepository(), singletonCImpl.serversRepositoryProvider.get(), singletonCImpl.remoteConfigManagerProvider.get());

          case 26: // com.braralix.vpn.data.repository.account.AccountRepository 
          // AccountRepository uses the shared ApplicationService plus Settings and is cached for
          // Splash, MyCodes, CodeInteraction and Purchase view models.
          return (T) new AccountRepository(singletonCImpl.applicationServiceProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 27: // com.braralix.vpn.utils.AppUtils 
          // Cached AppUtils from provideAppUtils, separate from the AppUtilsImpl that
          // provideAppUtilsModel returns for VpnConnectionManager, CertificatesUseCase and
          // VpnTileService.
          return (T) ApplicationModule_ProvideAppUtilsFactory.provideAppUtils(singletonCImpl.applicationModule);

          case 28: // com.braralix.vpn.utils.RemoteConfigManager 
          return (T) new RemoteConfigManager(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.obfuscationSettingsRepositoryProvider.get(), singletonCImpl.updateSettingsRepositoryProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // com.braralix.vpn.data.repository.settings.UpdateSettingsRepository 
          return (T) new UpdateSettingsRepository(singletonCImpl.preferenceStoreProvider.get());

          case 30: // com.braralix.vpn.domain.region.RegionReadiness 
          // Takes only Settings; the single instance is shared by FirstStartFetchRepository,
          // OnboardingFragment and SplashFragment.
          return (T) new RegionReadiness(singletonCImpl.provideSettingsProvider.get());

          case 31: // com.braralix.vpn.viewmodel.settings.language.LanguageViewModel 
          return (T) new LanguageViewModel(singletonCImpl.provideSettingsProvider.get());

          case 32: // com.braralix.vpn.viewmodel.settings.mycodes.MyCodesViewModel 
          // Eight arguments; only authorizationFacadeImpl() is built fresh, with its own
          // NewServersManager, and everything else is cached.
          return (T) new MyCodesViewModel(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideAppUtilsProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.certificatesRepositoryProvider.get(), singletonCImpl.serversApiRepositoryProvider.get(), singletonCImpl.authorizationFacadeImpl(), singletonCImpl.serversRepositoryProvider.get());

          case 33: // com.braralix.vpn.viewmodel.onboarding.OnboardingViewModel 
          // OnboardingViewModel, DeveloperSettingsViewModel, TrialViewModel and
          // NotActivatedViewModel each take only the cached Settings, so building one costs a
          // single cached lookup.
          return (T) new OnboardingViewModel(singletonCImpl.provideSettingsProvider.get());

          case 34: // com.braralix.vpn.viewmodel.settings.dev.DeveloperSettingsViewModel 
          return (T) new DeveloperSettingsViewModel(singletonCImpl.provideSettingsProvider.get());

          case 35: // com.braralix.vpn.viewmodel.shop.TrialViewModel 
          return (T) new TrialViewModel(singletonCImpl.provideSettingsProvider.get());

          case 36: // com.braralix.vpn.viewmodel.notactivated.NotActivatedViewModel 
          return (T) new NotActivatedViewModel(singletonCImpl.provideSettingsProvider.get());

          case 37: // com.braralix.vpn.viewmodel.settings.logs.LogsViewModel 
          return (T) new LogsViewModel(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.obfuscationSettingsRepositoryProvider.get());

          case 38: // com.braralix.vpn.viewmodel.main.MainViewModel 
          // Gets a new NewServersManager per view model, while VpnClient and Settings are shared
          // with the rest of the graph.
          return (T) new MainViewModel(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideVpnClientProvider.get(), singletonCImpl.newServersManager());

          case 39: // com.braralix.vpn.viewmodel.main.MainConnectionViewModel 
          // Fifteen dependencies, the most of any binding here. newServersManager() and
          // appInnerAuthorization() are built fresh, the latter with yet another
          // NewServersManager, and the rest are cached. First use may create
          // NetworkCheckingService, RequestServersRepository, QuickLinksRepository,
          // CertificatesUseCase and RetryBillingQueueUseCase together with their DAOs.
          return (T) new MainConnectionViewModel(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.obfuscationSettingsRepositoryProvider.get(), singletonCImpl.networkInfoRepositoryProvider.get(), singletonCImpl.provideVpnClientProvider.get(), singletonCImpl.provideNetworkCheckingServiceProvider.get(), singletonCImpl.requestServersRepositoryProvider.get(), singletonCImpl.quickLinksRepositoryProvider.get(), singletonCImpl.newServersManager(), singletonCImpl.appInnerAuthorization(), singletonCImpl.serversRepositoryProvider.get(), singletonCImpl.certificatesUseCaseProvider.get(), singletonCImpl.retryBillingQueueUseCaseProvider.get(), singletonCImpl.vpnConnectionManagerProvider.get(), singletonCImpl.ipAddressSourceProvider.get());

          case 40: // com.braralix.vpn.service.NetworkCheckingService 
          // Built by ApplicationModule from Context, Settings and NetworkInfoRepository; cached,
          // so all MainConnectionViewModel instances share it.
          return (T) ApplicationModule_ProvideNetworkCheckingServiceFactory.provideNetworkCheckingService(singletonCImpl.applicationModule, singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.networkInfoRepositoryProvider.get());

          case 41: // com.braralix.vpn.data.repository.RequestServersRepository 
          // Repository over the cached RequestServerDao at id 42.
          return (T) new RequestServersRepository(singletonCImpl.provideRequestServerDaoProvider.get());

          case 42: // com.braralix.vpn.data.db.dao.RequestServerDao 
          return (T) ApplicationModule_ProvideRequestServerDaoFactory.provideRequestServerDao(singletonCImpl.applicationModule, singletonCImpl.provideDatabaseProvider.get());

          case 43: // com.braralix.vpn.data.repository.QuickLinksRepository 
          // QuickLinksRepository sits on AppInfoDao at id 44; the MainConnection, MainSettings,
          // QuickLinks and AddLinks view models all share this one repository.
          return (T) new QuickLinksRepository(singletonCImpl.provideAppInfoDaoProvider.get());

          case 44: // com.braralix.vpn.data.db.dao.AppInfoDao 
          return (T) ApplicationModule_ProvideAppInfoDaoFactory.provideAppInfoDao(singletonCImpl.applicationModule, singletonCImpl.provideDatabaseProvider.get());

          case 45: // com.braralix.vpn.domain.certificates.CertificatesUseCase 
          // CertificatesUseCase takes AppUtilsImpl from provideAppUtilsModel rather than the
          // cached AppUtils at id 27.
          return (T) new CertificatesUseCase(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.certificatesRepositoryProvider.get(), singletonCImpl.serversRepositoryProvider.get(), ApplicationModule_ProvideAppUtilsModelFactory.provideAppUtilsModel(singletonCImpl.applicationModule));

          case 46: // com.braralix.vpn.domain.billing.RetryBillingQueueUseCase 
          // Cached and shared by MainConnectionViewModel and CodeInteractionViewModel; its
          // BillingApiRepository at id 47 is the same one ShopViewModel and PurchaseViewModel
          // receive.
          return (T) new RetryBillingQueueUseCase(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.billingApiRepositoryProvider.get());

          case 47: // com.braralix.vpn.data.repository.billing.BillingApiRepository 
          return (T) new BillingApiRepository(singletonCImpl.applicationServiceProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 48: // com.braralix.vpn.viewmodel.favourites.FavouritesViewModel 
          // A fresh NewServersManager per FavouritesViewModel, alongside the shared Settings.
          return (T) new FavouritesViewModel(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.newServersManager());

          case 49: // com.braralix.vpn.viewmodel.settings.vpsettings.VpnSettingsViewModel 
          // Seven arguments, including a settings database manager requested from
          // ApplicationModule on each construction and not cached by this component, and a fresh
          // NewServersManager.
          return (T) new VpnSettingsViewModel(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.obfuscationSettingsRepositoryProvider.get(), ApplicationModule_ProvideSettingsDatabaseManagerFactory.provideSettingsDatabaseManager(singletonCImpl.applicationModule), singletonCImpl.provideVpnClientProvider.get(), singletonCImpl.newServersManager(), singletonCImpl.serversRepositoryProvider.get());

          case 50: // com.braralix.vpn.viewmodel.settings.proxy.ProxyViewModel 
          return (T) new ProxyViewModel(singletonCImpl.provideSettingsProvider.get());

          case 51: // com.braralix.vpn.viewmodel.settings.main.MainSettingsViewModel 
          // Gets a fresh AuthorizationFacadeImpl plus the cached VpnClient, QuickLinksRepository
          // and RemoteConfigManager.
          return (T) new MainSettingsViewModel(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideVpnClientProvider.get(), singletonCImpl.authorizationFacadeImpl(), singletonCImpl.quickLinksRepositoryProvider.get(), singletonCImpl.remoteConfigManagerProvider.get());

          case 52: // com.braralix.vpn.viewmodel.settings.quick.QuickLinksViewModel 
          return (T) new QuickLinksViewModel(singletonCImpl.quickLinksRepositoryProvider.get(), singletonCImpl.provideSettingsProvider.get());

          case 53: // com.braralix.vpn.viewmodel.settings.quick.AddLinksViewModel 
          // All three arguments are cached, so every AddLinksViewModel works on the same link
          // repository, app list and icon loader.
          return (T) new AddLinksViewModel(singletonCImpl.quickLinksRepositoryProvider.get(), singletonCImpl.installedAppsRepositoryProvider.get(), singletonCImpl.appIconLoaderProvider.get());

          case 54: // com.braralix.vpn.viewmodel.shop.ShopViewModel 
          // Receives the cached NetworkReceiver at id 55, which initialize3 assigns after
          // shopViewModelProvider; that order is harmless because the receiver field is read only
          // when a ShopViewModel is built.
          return (T) new ShopViewModel(singletonCImpl.billingApiRepositoryProvider.get(), singletonCImpl.networkInfoRepositoryProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideNetworkReceiverProvider.get(), singletonCImpl.provideAppContextProvider.get());

          case 55: // com.braralix.vpn.recievers.NetworkReceiver 
          // Built by ApplicationModule from the app Context and cached, so ShopViewModel instances
          // share one receiver object.
          return (T) ApplicationModule_ProvideNetworkReceiverFactory.provideNetworkReceiver(singletonCImpl.applicationModule, singletonCImpl.provideAppContextProvider.get());

          case 56: // com.braralix.vpn.viewmodel.settings.splittunnel.SplitTunnelViewModel 
          // Shares InstalledAppsRepository and AppIconLoader with AddLinksViewModel and
          // PackageChangeReceiver.
          return (T) new SplitTunnelViewModel(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.installedAppsRepositoryProvider.get(), singletonCImpl.appIconLoaderProvider.get());

          case 57: // com.braralix.vpn.viewmodel.settings.splittunnel.SiteSplitTunnelViewModel 
          // Takes only Settings and VpnClient; SiteSplitPublisher and SiteAddressResolver are not
          // passed to it.
          return (T) new SiteSplitTunnelViewModel(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideVpnClientProvider.get());

          case 58: // com.braralix.vpn.viewmodel.settings.theme.ThemeSettingsViewModel 
          return (T) new ThemeSettingsViewModel(singletonCImpl.provideSettingsProvider.get());

          case 59: // com.braralix.vpn.viewmodel.settings.appsettings.AppSettingsViewModel 
          // Shares the cached UpdateSettingsRepository and RemoteConfigManager; MainFragment and
          // MainSettingsFragment receive that same RemoteConfigManager.
          return (T) new AppSettingsViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.updateSettingsRepositoryProvider.get(), singletonCImpl.remoteConfigManagerProvider.get());

          case 60: // com.braralix.vpn.viewmodel.code.CodeInteractionViewModel 
          // Ten arguments; authorizationFacadeImpl() and newServersManager() are built fresh, and
          // the remaining eight come from cached providers.
          return (T) new CodeInteractionViewModel(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.provideAppUtilsProvider.get(), singletonCImpl.authorizationFacadeImpl(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.certificatesRepositoryProvider.get(), singletonCImpl.serversApiRepositoryProvider.get(), singletonCImpl.newServersManager(), singletonCImpl.serversRepositoryProvider.get(), singletonCImpl.retryBillingQueueUseCaseProvider.get());

          case 61: // com.braralix.vpn.viewmodel.purchase.PurchaseViewModel 
          // Context, Settings, AccountRepository and BillingApiRepository, all cached.
          return (T) new PurchaseViewModel(singletonCImpl.provideAppContextProvider.get(), singletonCImpl.provideSettingsProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.billingApiRepositoryProvider.get());

          case 62: // com.braralix.vpn.viewmodel.settings.signother.SignOtherDeviceViewModel 
          // Takes only the cached Settings.
          return (T) new SignOtherDeviceViewModel(singletonCImpl.provideSettingsProvider.get());

          case 63: // com.braralix.vpn.viewmodel.settings.SpeedTestViewModel 
          // A fresh NewServersManager per SpeedTestViewModel.
          return (T) new SpeedTestViewModel(singletonCImpl.provideSettingsProvider.get(), singletonCImpl.newServersManager());

          case 64: // com.google.android.gms.analytics.Tracker 
          // Built by ApplicationModule from the app Context and cached; CodeEntryFragment is the
          // only injection target shown for it.
          return (T) ApplicationModule_ProvideTrackerFactory.provideTracker(singletonCImpl.applicationModule, singletonCImpl.provideAppContextProvider.get());

          case 65: // com.braralix.vpn.utils.ApkUpdater 
          // ApkUpdater takes its context from provideContext, as ServersRepository does.
          return (T) new ApkUpdater(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only if a provider is created with an id that has no case; every id from 0 to
          // 65 has one.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
