/*
 * Builds the application's object graph and uses it to fill fields on Android components. The
 * Builder takes an ApplicationModule, and build() creates ApplicationComponentImpl, whose
 * constructor runs initialize() once. initialize() links providers in a chain: the application
 * context feeds settings, network services, repositories, the VPN client and the view models. The
 * view-model providers go into a class-keyed map that backs one shared ViewModelFactory. The
 * inject(...) overloads then copy values from those providers into the application, activities,
 * fragments, widget, tile service and receiver. Providers wrapped in DoubleCheck hand out one
 * instance for the component's lifetime, and the others build a fresh object on each get().
 */
package com.braralix.vpn.core.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.braralix.core.VpnClient;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.openvpn.models.ConnectionModelImpl;
import com.braralix.openvpn.service.NetworkCheckingService;
import com.braralix.openvpn.until.AppUtils;
import com.braralix.vpn.application.AndroidApplication;
import com.braralix.vpn.application.AndroidApplication_MembersInjector;
import com.braralix.vpn.core.di.viewmodel.ViewModelFactory;
import com.braralix.vpn.core.di.viewmodel.ViewModelFactory_Factory;
import com.braralix.vpn.core.platform.activity.BaseActivity_MembersInjector;
import com.braralix.vpn.core.platform.fragment.BaseFragment_MembersInjector;
import com.braralix.vpn.data.network.services.common.ApplicationService;
import com.braralix.vpn.data.network.services.common.ApplicationService_Factory;
import com.braralix.vpn.data.network.services.inner.InnerApplicationService;
import com.braralix.vpn.data.network.services.inner.InnerApplicationService_Factory;
import com.braralix.vpn.data.repository.ServersRepository;
import com.braralix.vpn.data.repository.ServersRepository_Factory;
import com.braralix.vpn.data.repository.common.DataRepository;
import com.braralix.vpn.data.repository.common.NetworkRepository;
import com.braralix.vpn.data.repository.common.NetworkRepository_Factory;
import com.braralix.vpn.data.repository.inner.InnerDataRepository;
import com.braralix.vpn.data.repository.inner.InnerNetworkRepository;
import com.braralix.vpn.data.repository.inner.InnerNetworkRepository_Factory;
import com.braralix.vpn.database.managers.SettingsDatabaseManager;
import com.braralix.vpn.gui.activity.main.MainActivity;
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity;
import com.braralix.vpn.gui.fragments.code.BaseCodeFragment;
import com.braralix.vpn.gui.fragments.code.CodeEntryFragment;
import com.braralix.vpn.gui.fragments.code.CodeEntryFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.main.MainFragment;
import com.braralix.vpn.gui.fragments.purchase.ObtainingTestCodeFragment;
import com.braralix.vpn.gui.fragments.servers.ServersByCountryFragment;
import com.braralix.vpn.gui.fragments.servers.ServersByCountryFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.servers.ServersSpeedTestFragment;
import com.braralix.vpn.gui.fragments.servers.ServersSpeedTestFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.settings.AdditionallySettingsFragment;
import com.braralix.vpn.gui.fragments.settings.AdditionallySettingsFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.settings.DeveloperSettingsFragment;
import com.braralix.vpn.gui.fragments.settings.MyCodesSettingsFragment;
import com.braralix.vpn.gui.fragments.settings.MyCodesSettingsFragment_MembersInjector;
import com.braralix.vpn.gui.fragments.settings.connection.SettingsConnectionFragment;
import com.braralix.vpn.gui.fragments.shop.ShopFragment;
import com.braralix.vpn.gui.fragments.splash.SplashFragment;
import com.braralix.vpn.gui.tileService.VpnTileService;
import com.braralix.vpn.gui.tileService.VpnTileService_MembersInjector;
import com.braralix.vpn.gui.widget.VpnWidget;
import com.braralix.vpn.gui.widget.VpnWidget_MembersInjector;
import com.braralix.vpn.recievers.NetworkReceiver;
import com.braralix.vpn.recievers.UpdateReceiver;
import com.braralix.vpn.recievers.UpdateReceiver_MembersInjector;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel;
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel_Factory;
import com.braralix.vpn.viewmodel.main.ActivationViewModel;
import com.braralix.vpn.viewmodel.main.ActivationViewModel_Factory;
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel;
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel_Factory;
import com.braralix.vpn.viewmodel.main.MainViewModel;
import com.braralix.vpn.viewmodel.main.MainViewModel_Factory;
import com.braralix.vpn.viewmodel.purchase.PurchaseViewModel;
import com.braralix.vpn.viewmodel.purchase.PurchaseViewModel_Factory;
import com.braralix.vpn.viewmodel.settings.connection.SettingsConnectionViewModel;
import com.braralix.vpn.viewmodel.settings.connection.SettingsConnectionViewModel_Factory;
import com.braralix.vpn.viewmodel.shop.ShopViewModel;
import com.braralix.vpn.viewmodel.shop.ShopViewModel_Factory;
import com.braralix.vpn.viewmodel.splash.SplashViewModel;
import com.braralix.vpn.viewmodel.splash.SplashViewModel_Factory;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds no state of its own, and the private constructor blocks instantiation, so builder() is the
 * only way in.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {}

  /**
   * Returns a new Builder on each call. Components built from separate builders each hold their
   * own DoubleCheck-wrapped providers, so their scoped instances are not shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called, and build() will not proceed while it is
     * null.
     */
    private ApplicationModule applicationModule;

    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument throws NullPointerException here, so the failure appears at the call site
      // and not later inside initialize().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    @Deprecated
    public Builder vpnModule(VpnModule vpnModule) {
      Preconditions.checkNotNull(vpnModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule(...) was never called. No default
      // module is created.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new ApplicationComponentImpl(applicationModule);
    }
  }

  /**
   * The provider fields below are assigned in initialize() and are not reassigned anywhere else.
   * They are not final only because the assignments happen in a method and not in the constructor
   * body.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private Provider<ApplicationService> applicationServiceProvider;

    private Provider<ShopViewModel> shopViewModelProvider;

    private Provider<CodeInteractionViewModel> codeInteractionViewModelProvider;

    private Provider<PurchaseViewModel> purchaseViewModelProvider;

    /**
     * Maps each ViewModel subclass to the provider that builds it. initialize() fills it with
     * eight entries, and ViewModelFactory looks view models up through it.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<AppUtils> provideAppUtilsProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<DataRepository> provideDataRepositoryProvider;

    /**
     * Unscoped, so each get() builds a new NetworkRepository, although every one of them shares
     * the scoped ApplicationService and Settings.
     */
    private Provider<NetworkRepository> networkRepositoryProvider;

    private Provider<Settings> provideSettingsProvider;

    /**
     * Unscoped, so each get() calls the module's provideServersManager again. Whether that hands
     * back the same object depends on ApplicationModule.
     */
    private Provider<ServersManager> provideServersManagerProvider;

    private Provider<SettingsDatabaseManager> provideSettingsDatabaseManagerProvider;

    private Provider<VpnClient> provideVpnClientProvider;

    private Provider<ServersRepository> serversRepositoryProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<NetworkReceiver> provideNetworkReceiverProvider;

    private Provider<ConnectionModelImpl> provideConnectionModelProvider;

    private Provider<NetworkCheckingService> provideNetworkCheckingServiceProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MainConnectionViewModel> mainConnectionViewModelProvider;

    private Provider<InnerApplicationService> innerApplicationServiceProvider;

    private Provider<Retrofit> provideInnerRetrofitProvider;

    private Provider<InnerNetworkRepository> innerNetworkRepositoryProvider;

    private Provider<InnerDataRepository> provideInnerDataRepositoryProvider;

    private Provider<SettingsConnectionViewModel> settingsConnectionViewModelProvider;

    private Provider<Tracker> provideTrackerProvider;

    /**
     * Kept so the injection methods can call provideServersManager on the module directly, without
     * going through provideServersManagerProvider.
     */
    private final ApplicationModule applicationModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The module is stored before initialize() runs. initialize() reads only its parameter, which
     * is the same object.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);
    }

    /**
     * Builds a new NetworkRepository on every call without going through
     * networkRepositoryProvider. The application and two settings fragments each receive a
     * separate instance, but all of them share the single ApplicationService and Settings.
     */
    private NetworkRepository networkRepository() {
      return new NetworkRepository(applicationServiceProvider.get(), provideSettingsProvider.get());
    }

    /**
     * The unchecked warning comes from the raw Provider casts used when filling the view-model
     * map.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam) {
      // Order matters throughout this method: each create(...) receives the current value of the
      // provider fields it depends on. If a field were used above its own assignment, null would
      // be passed in and the failure would only appear on the first get(). The context comes first
      // because settings, the VPN client, the receiver, the network checking service and the
      // tracker all depend on it.
      this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
      // Scoped, so every consumer in the graph reads and writes the same Settings object.
      this.provideSettingsProvider = DoubleCheck.provider(ApplicationModule_ProvideSettingsFactory.create(applicationModuleParam, provideApplicationContextProvider));
      this.applicationServiceProvider = DoubleCheck.provider(ApplicationService_Factory.create(provideSettingsProvider));
      // Left unscoped. The scoped DataRepository and the scoped ServersRepository each keep the
      // NetworkRepository they receive when they are first built, so those two hold different
      // instances.
      this.networkRepositoryProvider = NetworkRepository_Factory.create(applicationServiceProvider, provideSettingsProvider);
      this.provideDataRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDataRepositoryFactory.create(applicationModuleParam, networkRepositoryProvider));
      this.provideAppUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvideAppUtilsFactory.create(applicationModuleParam));
      // Neither this provider nor the settings-database one is wrapped, so the module method runs
      // again on each get().
      this.provideServersManagerProvider = ApplicationModule_ProvideServersManagerFactory.create(applicationModuleParam);
      this.provideSettingsDatabaseManagerProvider = ApplicationModule_ProvideSettingsDatabaseManagerFactory.create(applicationModuleParam);
      // The VPN client is built from the context alone and is scoped. One client is shared by the
      // view models, the widget, the tile service, the update receiver and the fragments injected
      // below.
      this.provideVpnClientProvider = DoubleCheck.provider(VpnModule_ProvideVpnClientFactory.create(provideApplicationContextProvider));
      // Scoped, so the ServersRepository is created once, on first get(), from its five
      // dependencies and then reused.
      this.serversRepositoryProvider = DoubleCheck.provider(ServersRepository_Factory.create(provideApplicationContextProvider, provideSettingsProvider, provideVpnClientProvider, networkRepositoryProvider, provideServersManagerProvider));
      // View-model providers are left unscoped, so each get() constructs a new view model, while
      // the dependencies passed in are mostly the shared scoped instances.
      this.splashViewModelProvider = SplashViewModel_Factory.create(provideSettingsProvider, provideApplicationContextProvider, provideDataRepositoryProvider, provideAppUtilsProvider, provideServersManagerProvider, provideSettingsDatabaseManagerProvider, provideVpnClientProvider, serversRepositoryProvider);
      this.provideNetworkReceiverProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkReceiverFactory.create(applicationModuleParam, provideApplicationContextProvider));
      // Unscoped, so each MainViewModel that is created receives a fresh connection model.
      this.provideConnectionModelProvider = ApplicationModule_ProvideConnectionModelFactory.create(applicationModuleParam);
      this.provideNetworkCheckingServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkCheckingServiceFactory.create(applicationModuleParam, provideApplicationContextProvider, provideSettingsProvider, provideDataRepositoryProvider));
      this.mainViewModelProvider = MainViewModel_Factory.create(provideSettingsProvider, provideApplicationContextProvider, provideDataRepositoryProvider, provideNetworkReceiverProvider, provideConnectionModelProvider, provideNetworkCheckingServiceProvider, provideServersManagerProvider, provideVpnClientProvider, serversRepositoryProvider);
      this.mainConnectionViewModelProvider = MainConnectionViewModel_Factory.create(provideApplicationContextProvider, provideSettingsProvider, provideServersManagerProvider, provideDataRepositoryProvider, provideServersManagerProvider, provideVpnClientProvider, serversRepositoryProvider);
      this.shopViewModelProvider = ShopViewModel_Factory.create(provideDataRepositoryProvider, provideSettingsProvider, provideNetworkReceiverProvider, provideApplicationContextProvider);
      // The inner Retrofit provider is unscoped, but in this component it is used only by the
      // scoped InnerApplicationService on the next line.
      this.provideInnerRetrofitProvider = ApplicationModule_ProvideInnerRetrofitFactory.create(applicationModuleParam, provideSettingsProvider);
      this.innerApplicationServiceProvider = DoubleCheck.provider(InnerApplicationService_Factory.create(provideInnerRetrofitProvider));
      this.innerNetworkRepositoryProvider = InnerNetworkRepository_Factory.create(innerApplicationServiceProvider);
      // A second data-repository chain, separate from provideDataRepositoryProvider and built on
      // the inner Retrofit. Only SettingsConnectionViewModel consumes it.
      this.provideInnerDataRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideInnerDataRepositoryFactory.create(applicationModuleParam, innerNetworkRepositoryProvider));
      this.settingsConnectionViewModelProvider = SettingsConnectionViewModel_Factory.create(provideSettingsDatabaseManagerProvider, provideSettingsProvider, provideApplicationContextProvider, provideInnerDataRepositoryProvider, provideDataRepositoryProvider, provideVpnClientProvider);
      this.codeInteractionViewModelProvider = CodeInteractionViewModel_Factory.create(provideApplicationContextProvider, provideSettingsProvider, provideServersManagerProvider, provideAppUtilsProvider, provideDataRepositoryProvider);
      this.purchaseViewModelProvider = PurchaseViewModel_Factory.create(provideApplicationContextProvider, provideSettingsProvider, provideDataRepositoryProvider);
      // Eight put calls, matching the capacity passed to builder(8). The raw (Provider) casts let
      // providers typed to each subclass sit in a map of Provider<ViewModel>.
      // ActivationViewModel_Factory.create() takes no dependencies, so it is created inline and
      // not kept in a field. A view model with no entry here has no provider the factory can find
      // through this map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(8).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(ActivationViewModel.class, (Provider) ActivationViewModel_Factory.create()).put(MainViewModel.class, (Provider) mainViewModelProvider).put(MainConnectionViewModel.class, (Provider) mainConnectionViewModelProvider).put(ShopViewModel.class, (Provider) shopViewModelProvider).put(SettingsConnectionViewModel.class, (Provider) settingsConnectionViewModelProvider).put(CodeInteractionViewModel.class, (Provider) codeInteractionViewModelProvider).put(PurchaseViewModel.class, (Provider) purchaseViewModelProvider).build();
      // Scoped, so every activity and fragment injected below receives the same ViewModelFactory
      // and the same backing map.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Created lazily on first get(). Only CodeEntryFragment injection requests it.
      this.provideTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideTrackerFactory.create(applicationModuleParam, provideApplicationContextProvider));
    }

    /**
     * Each inject overload delegates to a private method that writes fields into an instance that
     * already exists, and the instance it returns is ignored. Injecting the same object twice
     * overwrites its fields: scoped values come back identical, and unscoped ones are new.
     */
    @Override
    public void inject(AndroidApplication application) {
      injectAndroidApplication(application);
    }

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    @Override
    public void inject(MainNotActivatedActivity activity) {
      injectMainNotActivatedActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(MainFragment fragment) {
      injectMainFragment(fragment);
    }

    @Override
    public void inject(ShopFragment fragment) {
      injectShopFragment(fragment);
    }

    @Override
    public void inject(ObtainingTestCodeFragment fragment) {
      injectObtainingTestCodeFragment(fragment);
    }

    @Override
    public void inject(BaseCodeFragment fragment) {
      injectBaseCodeFragment(fragment);
    }

    @Override
    public void inject(CodeEntryFragment fragment) {
      injectCodeEntryFragment(fragment);
    }

    @Override
    public void inject(VpnWidget vpnWidget) {
      injectVpnWidget(vpnWidget);
    }

    @Override
    public void inject(DeveloperSettingsFragment fragment) {
      injectDeveloperSettingsFragment(fragment);
    }

    @Override
    public void inject(ServersSpeedTestFragment fragment) {
      injectServersSpeedTestFragment(fragment);
    }

    @Override
    public void inject(VpnTileService vpnTileService) {
      injectVpnTileService(vpnTileService);
    }

    @Override
    public void inject(SettingsConnectionFragment fragment) {
      injectSettingsConnectionFragment(fragment);
    }

    @Override
    public void inject(MyCodesSettingsFragment fragment) {
      injectMyCodesSettingsFragment(fragment);
    }

    @Override
    public void inject(UpdateReceiver updateReceiver) {
      injectUpdateReceiver(updateReceiver);
    }

    @Override
    public void inject(AdditionallySettingsFragment fragment) {
      injectAdditionallySettingsFragment(fragment);
    }

    @Override
    public void inject(ServersByCountryFragment fragment) {
      injectServersByCountryFragment(fragment);
    }

    /**
     * Settings is the scoped singleton. The repository comes from networkRepository(), so it is a
     * new instance and not the one held inside the DataRepository chain.
     */
    private AndroidApplication injectAndroidApplication(AndroidApplication instance) {
      AndroidApplication_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      AndroidApplication_MembersInjector.injectMRepository(instance, networkRepository());
      return instance;
    }

    /**
     * Fragments receive the factory through BaseFragment_MembersInjector, which sets the field
     * declared on the base fragment class.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Activities use BaseActivity_MembersInjector, and both activities get the same scoped
     * ViewModelFactory.
     */
    private MainNotActivatedActivity injectMainNotActivatedActivity(MainNotActivatedActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ShopFragment injectShopFragment(ShopFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private ObtainingTestCodeFragment injectObtainingTestCodeFragment(ObtainingTestCodeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private BaseCodeFragment injectBaseCodeFragment(BaseCodeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Sets the base factory field first and then the subclass-only tracker. The tracker is the
     * scoped instance created on the first injection of this fragment.
     */
    private CodeEntryFragment injectCodeEntryFragment(CodeEntryFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      CodeEntryFragment_MembersInjector.injectMTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Receives the shared VPN client, data repository and settings. The ServersManager comes from
     * a direct module call, which for this unscoped binding behaves the same as
     * provideServersManagerProvider.get().
     */
    private VpnWidget injectVpnWidget(VpnWidget instance) {
      VpnWidget_MembersInjector.injectVpnClient(instance, provideVpnClientProvider.get());
      VpnWidget_MembersInjector.injectRepository(instance, provideDataRepositoryProvider.get());
      VpnWidget_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      VpnWidget_MembersInjector.injectMServersManager(instance, ApplicationModule_ProvideServersManagerFactory.provideServersManager(applicationModule));
      return instance;
    }

    private DeveloperSettingsFragment injectDeveloperSettingsFragment(DeveloperSettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Besides the factory, this fragment gets the same Settings singleton that its view models
     * receive.
     */
    private ServersSpeedTestFragment injectServersSpeedTestFragment(ServersSpeedTestFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ServersSpeedTestFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * Receives the same four dependencies as VpnWidget, so the widget and the tile act on one VPN
     * client and one settings object.
     */
    private VpnTileService injectVpnTileService(VpnTileService instance) {
      VpnTileService_MembersInjector.injectVpnClient(instance, provideVpnClientProvider.get());
      VpnTileService_MembersInjector.injectRepository(instance, provideDataRepositoryProvider.get());
      VpnTileService_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      VpnTileService_MembersInjector.injectMServersManager(instance, ApplicationModule_ProvideServersManagerFactory.provideServersManager(applicationModule));
      return instance;
    }

    /**
     * Gets only the factory, so SettingsConnectionViewModel is its route to the inner data
     * repository.
     */
    private SettingsConnectionFragment injectSettingsConnectionFragment(SettingsConnectionFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Combines a new NetworkRepository from networkRepository() with the scoped ServersRepository.
     * That repository holds its own NetworkRepository taken from networkRepositoryProvider, so the
     * two are different objects.
     */
    private MyCodesSettingsFragment injectMyCodesSettingsFragment(MyCodesSettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      MyCodesSettingsFragment_MembersInjector.injectMRepository(instance, networkRepository());
      MyCodesSettingsFragment_MembersInjector.injectVpnClient(instance, provideVpnClientProvider.get());
      MyCodesSettingsFragment_MembersInjector.injectServerRepository(instance, serversRepositoryProvider.get());
      return instance;
    }

    /**
     * Fills the same four dependencies as the widget and the tile service, under the receiver's
     * own setter names.
     */
    private UpdateReceiver injectUpdateReceiver(UpdateReceiver instance) {
      UpdateReceiver_MembersInjector.injectVpnClient(instance, provideVpnClientProvider.get());
      UpdateReceiver_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      UpdateReceiver_MembersInjector.injectRepository(instance, provideDataRepositoryProvider.get());
      UpdateReceiver_MembersInjector.injectServersManager(instance, ApplicationModule_ProvideServersManagerFactory.provideServersManager(applicationModule));
      return instance;
    }

    /**
     * Gets the widest set among the fragments: the factory, a new NetworkRepository, a fresh
     * module-provided ServersManager, the scoped ServersRepository and the shared VPN client.
     */
    private AdditionallySettingsFragment injectAdditionallySettingsFragment(AdditionallySettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      AdditionallySettingsFragment_MembersInjector.injectMRepository(instance, networkRepository());
      AdditionallySettingsFragment_MembersInjector.injectServersManager(instance, ApplicationModule_ProvideServersManagerFactory.provideServersManager(applicationModule));
      AdditionallySettingsFragment_MembersInjector.injectServersRepository(instance, serversRepositoryProvider.get());
      AdditionallySettingsFragment_MembersInjector.injectVpnClient(instance, provideVpnClientProvider.get());
      return instance;
    }

    /**
     * Apart from the factory, it gets the scoped ServersRepository and VPN client, the same
     * instances the view models use.
     */
    private ServersByCountryFragment injectServersByCountryFragment(ServersByCountryFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      ServersByCountryFragment_MembersInjector.injectServersRepository(instance, serversRepositoryProvider.get());
      ServersByCountryFragment_MembersInjector.injectVpnClient(instance, provideVpnClientProvider.get());
      return instance;
    }
  }
}
