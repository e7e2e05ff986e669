/*
 * Puts each screen ViewModel into one Dagger multibound map keyed by its class, and binds
 * ViewModelFactory as the graph's ViewModelProvider.Factory. Each @Binds @IntoMap method is
 * abstract and never runs. It tells Dagger to take whatever binding exists for the concrete class,
 * expose it as ViewModel, and store it under the class named in @ViewModelKey. Installed in
 * SingletonComponent, these bindings are visible across the app-wide graph, including the
 * Provider<ViewModelProvider.Factory> that BaseActivity_MembersInjector takes. Adding a screen
 * means adding one more such method with a class not yet used as a key.
 */
package com.braralix.vpn.core.di.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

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
import com.braralix.vpn.viewmodel.splash.SplashViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;

/**
 * Installing in SingletonComponent puts these bindings in the application-wide graph, so anything
 * bound here can depend only on bindings reachable from that component, not on activity- or
 * fragment-scoped ones.
 */
@Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 1)
public abstract class ViewModelModule {
    public static final int $stable = 0;

    // The parameter only names the concrete type to alias. A lookup must pass
    // SiteSplitTunnelViewModel.class exactly to reach this entry, because the map is keyed by the
    // class and not by the method name.
    @Binds
    @IntoMap
    @ViewModelKey(value = SiteSplitTunnelViewModel.class)
    public abstract ViewModel bindSiteSplitTunnelViewModel(@org.jetbrains.annotations.NotNull
    SiteSplitTunnelViewModel viewModel);

    // SplitTunnelViewModel uses its own key, so both split-tunnel screens sit side by side in the
    // map. Giving them the same key would be a duplicate-key error when the graph is built.
    @Binds
    @IntoMap
    @ViewModelKey(value = SplitTunnelViewModel.class)
    public abstract ViewModel bindSplitTunnelViewModel(@org.jetbrains.annotations.NotNull
    SplitTunnelViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = PurchaseViewModel.class)
    public abstract ViewModel bindsPurchaseViewModel(@org.jetbrains.annotations.NotNull
    PurchaseViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = AddLinksViewModel.class)
    public abstract ViewModel bindsAddLinksViewModel(@org.jetbrains.annotations.NotNull
    AddLinksViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = QuickLinksViewModel.class)
    public abstract ViewModel bindsQuickLinksViewModel(@org.jetbrains.annotations.NotNull
    QuickLinksViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = OnboardingViewModel.class)
    public abstract ViewModel bindsOnboardingViewModel(@org.jetbrains.annotations.NotNull
    OnboardingViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = MainViewModel.class)
    public abstract ViewModel bindsMainViewModel(@org.jetbrains.annotations.NotNull
    MainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = NotActivatedViewModel.class)
    public abstract ViewModel bindsNotActivatedViewModel(@org.jetbrains.annotations.NotNull
    NotActivatedViewModel viewModel);

    // The entry is keyed by CodeInteractionViewModel.class. The method name plays no part in
    // lookup, so callers must ask for that class.
    @Binds
    @IntoMap
    @ViewModelKey(value = CodeInteractionViewModel.class)
    public abstract ViewModel bindsCodeControllerViewModel(@org.jetbrains.annotations.NotNull
    CodeInteractionViewModel viewModel);

    // MainConnectionViewModel has an entry separate from MainViewModel. Each key yields its own
    // binding, so a screen that needs both must request both classes.
    @Binds
    @IntoMap
    @ViewModelKey(value = MainConnectionViewModel.class)
    public abstract ViewModel bindsMainConnectionViewModel(@org.jetbrains.annotations.NotNull
    MainConnectionViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = SplashViewModel.class)
    public abstract ViewModel bindsSplashViewModel(@org.jetbrains.annotations.NotNull
    SplashViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = ShopViewModel.class)
    public abstract ViewModel bindsShopViewModel(@org.jetbrains.annotations.NotNull
    ShopViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = TrialViewModel.class)
    public abstract ViewModel bindsTrialViewModel(@org.jetbrains.annotations.NotNull
    TrialViewModel viewModel);

    // Each settings screen gets its own key. A new settings ViewModel that is missing from this
    // list will not be found through the map at all.
    @Binds
    @IntoMap
    @ViewModelKey(value = MainSettingsViewModel.class)
    public abstract ViewModel bindsMainSettingsViewModel(@org.jetbrains.annotations.NotNull
    MainSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = SpeedTestViewModel.class)
    public abstract ViewModel bindsSpeedTestViewModel(@org.jetbrains.annotations.NotNull
    SpeedTestViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = VpnSettingsViewModel.class)
    public abstract ViewModel bindsVpnSettingsViewModel(@org.jetbrains.annotations.NotNull
    VpnSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = AppSettingsViewModel.class)
    public abstract ViewModel bindsAppSettingsViewModel(@org.jetbrains.annotations.NotNull
    AppSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = ProxyViewModel.class)
    public abstract ViewModel bindsProxyViewModel(@org.jetbrains.annotations.NotNull
    ProxyViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = MyCodesViewModel.class)
    public abstract ViewModel bindsMyCodesViewModel(@org.jetbrains.annotations.NotNull
    MyCodesViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = LogsViewModel.class)
    public abstract ViewModel bindsLogsViewModel(@org.jetbrains.annotations.NotNull
    LogsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = ThemeSettingsViewModel.class)
    public abstract ViewModel bindsThemeSettingsViewModel(@org.jetbrains.annotations.NotNull
    ThemeSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = LanguageViewModel.class)
    public abstract ViewModel bindsLanguageViewModel(@org.jetbrains.annotations.NotNull
    LanguageViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = SignOtherDeviceViewModel.class)
    public abstract ViewModel bindsSignOtherDeviceViewModel(@org.jetbrains.annotations.NotNull
    SignOtherDeviceViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(value = FavouritesViewModel.class)
    public abstract ViewModel bindsFavouritesViewModel(@org.jetbrains.annotations.NotNull
    FavouritesViewModel viewModel);

    // DeveloperSettingsViewModel is bound with no condition, so its entry is present in every
    // graph that includes this module.
    @Binds
    @IntoMap
    @ViewModelKey(value = DeveloperSettingsViewModel.class)
    public abstract ViewModel bindsDeveloperSettingsViewModel(@org.jetbrains.annotations.NotNull
    DeveloperSettingsViewModel viewModel);

    // Unlike the methods above, this one is not a map entry. It makes ViewModelFactory the single
    // ViewModelProvider.Factory binding, which satisfies requests such as the provider held by
    // BaseActivity_MembersInjector. A second Factory binding would clash with it.
    @Binds
    @org.jetbrains.annotations.NotNull
    public abstract androidx.lifecycle.ViewModelProvider.Factory bindViewModelFactory$hidemyname_vpn_3_2_96_607__site_noovpn3Release(@org.jetbrains.annotations.NotNull
    ViewModelFactory factory);
}
