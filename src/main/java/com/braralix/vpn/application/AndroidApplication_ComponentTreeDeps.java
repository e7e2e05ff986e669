package com.braralix.vpn.application;

import aggregated.ActivityRetainedHiltModule;
import app.hilt.ActivitySplashViewModelKeyModule;
import app.hilt.ActivitySplashViewModelModule;
import app.hilt.AndroidApplicationInjector;
import app.hilt.AppHiltModule;
import app.hilt.ApplicationHiltModule;
import app.hilt.AppSettingsFragmentInjector;
import app.hilt.BaseCodeFragmentInjector;
import app.hilt.BaseFragmentInjector;
import aggregated.BroadcastReceiverHiltModule;
import app.hilt.CodeActionsActivityInjector;
import app.hilt.CodeEntryFragmentInjector;
import aggregated.CodeHiltModule;
import app.hilt.CodeRecoveryFragmentInjector;
import app.hilt.ChooseCodeFragmentInjector;
import aggregated.ComposeHiltModule;
import app.hilt.FavouritesFragmentInjector;
import aggregated.FavouritesHiltModule;
import app.hilt.FragmentComponentBuilderEntryPoints;
import app.hilt.FragmentGetContextFixModule;
import app.hilt.GlanceVpnWidgetEntryPoints;
import app.hilt.GlanceVpnWidgetReceiverInjector;
import app.hilt.HiltViewModelFactoryModule;
import app.hilt.MainActivityInjector;
import app.hilt.MainFragmentInjector;
import app.hilt.MainNotActivatedActivityInjector;
import app.hilt.MainSettingsFragmentInjector;
import app.hilt.MyCodesSettingsFragmentInjector;
import app.hilt.NetworkMonitoringHiltModule;
import app.hilt.OnboardingActivityInjector;
import app.hilt.OnboardingFragmentInjector;
import app.hilt.PackageChangeReceiverInjector;
import app.hilt.PurchaseActivityInjector;
import app.hilt.PurchaseFragmentInjector;
import app.hilt.RateAppFragmentInjector;
import aggregated.RecoveryHiltModule;
import app.hilt.RequestServerDialogInjector;
import app.hilt.SavedStateHandleModule;
import aggregated.ServersHiltModule;
import app.hilt.ServersRefreshWorkerModule;
import app.hilt.ServersSpeedTestActivityInjector;
import aggregated.ServiceHiltModule;
import app.hilt.SettingsActivityInjector;
import aggregated.SettingsHiltModule;
import app.hilt.ShopActivityInjector;
import app.hilt.SmallGlanceVpnWidgetEntryPoints;
import app.hilt.SmallGlanceVpnWidgetReceiverInjector;
import app.hilt.SplashActivityInjector;
import app.hilt.SplashFragmentInjector;
import app.hilt.TempServerAddedDialogInjector;
import app.hilt.UpdateDialogInjector;
import aggregated.UpdateHiltModule;
import app.hilt.UpdateProgressDialogInjector;
import app.hilt.UpdateReceiverEntryPoints;
import app.hilt.UpdateReceiverInjector;
import app.hilt.ViewComponentBuilderEntryPoints;
import aggregated.ViewHiltModule;
import app.hilt.ViewModelHiltModule;
import app.hilt.ViewWithFragmentComponentBuilderEntryPoints;
import app.hilt.VpnHiltModule;
import app.hilt.VpnShortcutActivityInjector;
import app.hilt.VpnTileServiceInjector;
import aggregated.WidgetHiltModule;
import app.hilt.WorkerFactoryModule;
import aggregated.WorkerHiltModule;

import definitions.ActivityComponentBuilderDefinition;
import definitions.ActivityComponentDefinition;
import definitions.ActivityRetainedComponentBuilderDefinition;
import definitions.ActivityRetainedComponentDefinition;
import definitions.FragmentComponentBuilderDefinition;
import definitions.FragmentComponentDefinition;
import definitions.ServiceComponentBuilderDefinition;
import definitions.ServiceComponentDefinition;
import definitions.SingletonComponentDefinition;
import definitions.ViewComponentBuilderDefinition;
import definitions.ViewComponentDefinition;
import definitions.ViewModelComponentBuilderDefinition;
import definitions.ViewModelComponentDefinition;
import definitions.ViewWithFragmentComponentBuilderDefinition;
import definitions.ViewWithFragmentComponentDefinition;

import roots.AndroidApplicationRoot;

import treedeps.ComponentTreeDeps;

/**
 * Lists the modules, entry points and component definitions that make up the application's component tree.
 */
@ComponentTreeDeps(
    aggregatedDeps = {
        WorkerFactoryModule.class,
        AndroidApplicationInjector.class,

        AppHiltModule.class,
        ApplicationHiltModule.class,
        NetworkMonitoringHiltModule.class,
        VpnHiltModule.class,
        ViewModelHiltModule.class,

        BaseFragmentInjector.class,
        CodeActionsActivityInjector.class,
        MainActivityInjector.class,
        MainNotActivatedActivityInjector.class,
        OnboardingActivityInjector.class,
        PurchaseActivityInjector.class,
        SettingsActivityInjector.class,
        ShopActivityInjector.class,
        VpnShortcutActivityInjector.class,
        ServersSpeedTestActivityInjector.class,
        SplashActivityInjector.class,
        BaseCodeFragmentInjector.class,
        ChooseCodeFragmentInjector.class,
        CodeEntryFragmentInjector.class,
        CodeRecoveryFragmentInjector.class,
        FavouritesFragmentInjector.class,
        MainFragmentInjector.class,
        OnboardingFragmentInjector.class,
        PurchaseFragmentInjector.class,
        RateAppFragmentInjector.class,
        AppSettingsFragmentInjector.class,
        MainSettingsFragmentInjector.class,
        MyCodesSettingsFragmentInjector.class,
        SplashFragmentInjector.class,
        VpnTileServiceInjector.class,
        RequestServerDialogInjector.class,
        TempServerAddedDialogInjector.class,
        UpdateDialogInjector.class,
        UpdateProgressDialogInjector.class,

        GlanceVpnWidgetEntryPoints.class,
        SmallGlanceVpnWidgetEntryPoints.class,
        GlanceVpnWidgetReceiverInjector.class,
        PackageChangeReceiverInjector.class,
        SmallGlanceVpnWidgetReceiverInjector.class,
        UpdateReceiverInjector.class,
        UpdateReceiverEntryPoints.class,

        ActivitySplashViewModelModule.class,
        ActivitySplashViewModelKeyModule.class,

        ServersRefreshWorkerModule.class,
        ActivityRetainedHiltModule.class,

        FragmentGetContextFixModule.class,

        ServiceHiltModule.class,
        BroadcastReceiverHiltModule.class,
        WidgetHiltModule.class,

        ViewHiltModule.class,
        ComposeHiltModule.class,

        HiltViewModelFactoryModule.class,

        SettingsHiltModule.class,
        FragmentComponentBuilderEntryPoints.class,
        CodeHiltModule.class,
        ServersHiltModule.class,
        WorkerHiltModule.class,
        SavedStateHandleModule.class,
        FavouritesHiltModule.class,
        ViewComponentBuilderEntryPoints.class,
        ViewWithFragmentComponentBuilderEntryPoints.class,
        RecoveryHiltModule.class,
        UpdateHiltModule.class
    },
    defineComponentDeps = {
        ActivityComponentDefinition.class,
        ActivityRetainedComponentDefinition.class,
        FragmentComponentDefinition.class,
        ServiceComponentDefinition.class,
        ViewComponentDefinition.class,
        ViewModelComponentDefinition.class,
        ViewWithFragmentComponentDefinition.class,
        ActivityComponentBuilderDefinition.class,
        ActivityRetainedComponentBuilderDefinition.class,
        FragmentComponentBuilderDefinition.class,
        ServiceComponentBuilderDefinition.class,
        ViewComponentBuilderDefinition.class,
        ViewModelComponentBuilderDefinition.class,
        ViewWithFragmentComponentBuilderDefinition.class,
        SingletonComponentDefinition.class
    },
    rootDeps = AndroidApplicationRoot.class
)
public final class AndroidApplication_ComponentTreeDeps {
}
