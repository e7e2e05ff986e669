/*
 * Declares the application's Hilt component tree and the modules that link each child component to
 * its parent. SingletonC is the root and carries the app-wide modules. Its builder modules make
 * ActivityRetainedC and ServiceC its children; ActivityRetainedC in turn parents ActivityC and
 * ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each
 * component implements the generated injector interfaces of the Android classes injected at its
 * level, and Hilt's component managers reach each child builder through an entry point that the
 * parent implements. A binding is visible in its own component and in every descendant, never in
 * an ancestor.
 */
package com.braralix.vpn.application;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import com.braralix.vpn.core.di.AppModule;
import com.braralix.vpn.core.di.ApplicationModule;
import com.braralix.vpn.core.di.NetworkMonitoringModule;
import com.braralix.vpn.core.di.VpnModule;
import com.braralix.vpn.core.di.viewmodel.ViewModelModule;
import com.braralix.vpn.core.platform.fragment.BaseFragment_GeneratedInjector;
import com.braralix.vpn.gui.activity.login.CodeActionsActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.main.MainActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.onboarding.OnboardingActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.purchase.PurchaseActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.settings.SettingsActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.shop.ShopActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.shortcut.VpnShortcutActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.speedtest.ServersSpeedTestActivity_GeneratedInjector;
import com.braralix.vpn.gui.activity.splash.SplashActivity_GeneratedInjector;
import com.braralix.vpn.gui.fragments.code.BaseCodeFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.code.chooseCode.ChooseCodeFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.code.codeEntry.CodeEntryFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.code.codeRecovery.CodeRecoveryFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.favourites.FavouritesFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.main.MainFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.onboarding.OnboardingFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.purchase.compose.PurchaseFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.settings.compose.appsettings.AppSettingsFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MainSettingsFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.settings.compose.mycodes.MyCodesSettingsFragment_GeneratedInjector;
import com.braralix.vpn.gui.fragments.splash.SplashFragment_GeneratedInjector;
import com.braralix.vpn.gui.tileService.VpnTileService_GeneratedInjector;
import com.braralix.vpn.gui.views.dialogs.RequestServerDialog_GeneratedInjector;
import com.braralix.vpn.gui.views.dialogs.TempServerAddedDialog_GeneratedInjector;
import com.braralix.vpn.gui.views.dialogs.UpdateDialog_GeneratedInjector;
import com.braralix.vpn.gui.views.dialogs.UpdateProgressDialog_GeneratedInjector;
import com.braralix.vpn.gui.widget.GlanceVpnWidget;
import com.braralix.vpn.gui.widget.SmallGlanceVpnWidget;
import com.braralix.vpn.recievers.GlanceVpnWidgetReceiver_GeneratedInjector;
import com.braralix.vpn.recievers.PackageChangeReceiver_GeneratedInjector;
import com.braralix.vpn.recievers.SmallGlanceVpnWidgetReceiver_GeneratedInjector;
import com.braralix.vpn.recievers.UpdateReceiver;
import com.braralix.vpn.recievers.UpdateReceiver_GeneratedInjector;
import com.braralix.vpn.viewmodel.splash.ActivitySplashViewModel_HiltModules;
import com.braralix.vpn.workers.ServersRefreshWorker_HiltModule;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import javax.inject.Singleton;

import dagger.hilt.migration.DisableInstallInCheck;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;

/**
 * Holds the components generated for {@link AndroidApplication}.
 */
public final class AndroidApplication_HiltComponents {
    /**
     * A component whose lifetime is the life of the application.
     */
    @Singleton
    @Component(
            modules = {
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class,
                    AppModule.class,
                    dagger.hilt.android.internal.modules.ApplicationContextModule.class,
                    ApplicationModule.class,
                    dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    androidx.hilt.work.HiltWrapper_WorkerFactoryModule.class,
                    NetworkMonitoringModule.class,
                    ServersRefreshWorker_HiltModule.class,
                    ViewModelModule.class,
                    VpnModule.class
            }
    )
    public abstract static class SingletonC implements AndroidApplication_GeneratedInjector,
            GlanceVpnWidget.GlanceProviderEntryPoint, SmallGlanceVpnWidget.SmallGlanceProviderEntryPoint,
            GlanceVpnWidgetReceiver_GeneratedInjector, PackageChangeReceiver_GeneratedInjector,
            SmallGlanceVpnWidgetReceiver_GeneratedInjector, UpdateReceiver.UpdateReceiverEntryPoint,
            UpdateReceiver_GeneratedInjector,
            dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    /**
     * A component whose lifetime is the life of the service.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements VpnTileService_GeneratedInjector, ServiceComponent,
            GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * A component whose lifetime is the life of the activity retained.
     */
    @Subcomponent(
            modules = {
                    ActivitySplashViewModel_HiltModules.KeyModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        // Built from SingletonC through the retained-component builder entry point. A single
        // ActivityRetainedC outlives an activity being recreated on a configuration change, so
        // @ActivityRetainedScoped objects survive rotation while activity-scoped ones do not.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }

    }

    /**
     * A component whose lifetime is the life of the activity.
     */
    @Subcomponent(
            modules = {
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class,
                    dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
                    dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class
            }
    )
    @ActivityScoped
    public abstract static class ActivityC implements CodeActionsActivity_GeneratedInjector,
            MainActivity_GeneratedInjector, MainNotActivatedActivity_GeneratedInjector,
            OnboardingActivity_GeneratedInjector, PurchaseActivity_GeneratedInjector,
            SettingsActivity_GeneratedInjector, ShopActivity_GeneratedInjector,
            VpnShortcutActivity_GeneratedInjector, ServersSpeedTestActivity_GeneratedInjector,
            SplashActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent {
        // Obtained from the ActivityRetainedC through ActivityComponentBuilderEntryPoint, so each
        // activity instance gets its own ActivityC that can still reach retained and singleton
        // bindings; @ActivityScoped objects are new for each activity instance, including after
        // rotation.
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * A component whose lifetime is the life of the fragment.
     */
    @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
    @FragmentScoped
    public abstract static class FragmentC implements FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent,
            BaseFragment_GeneratedInjector, BaseCodeFragment_GeneratedInjector,
            ChooseCodeFragment_GeneratedInjector, CodeEntryFragment_GeneratedInjector,
            CodeRecoveryFragment_GeneratedInjector, FavouritesFragment_GeneratedInjector,
            MainFragment_GeneratedInjector, OnboardingFragment_GeneratedInjector,
            PurchaseFragment_GeneratedInjector, RateAppFragment_GeneratedInjector,
            AppSettingsFragment_GeneratedInjector, MainSettingsFragment_GeneratedInjector,
            MyCodesSettingsFragment_GeneratedInjector, SplashFragment_GeneratedInjector,
            RequestServerDialog_GeneratedInjector, TempServerAddedDialog_GeneratedInjector,
            UpdateDialog_GeneratedInjector, UpdateProgressDialog_GeneratedInjector {
        /**
         * Built from the host activity's ActivityC through FragmentComponentBuilderEntryPoint. The
         * dialogs listed among FragmentC's injectors are injected as fragments here and see
         * fragment, activity, retained and singleton bindings.
         */
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * A component whose lifetime is the life of a ViewModel.
     */
    @Subcomponent(modules = {ActivitySplashViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class})
    @ViewModelScoped
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        // Built inside the ActivityRetainedC, one ViewModelC per ViewModel, so @ViewModelScoped
        // objects are shared only within a single ViewModel's graph. The splash ViewModel's key
        // module sits in the retained component and its binds module here, which lets the factory
        // pick the ViewModel on one side and construct it on the other.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * A component whose lifetime is a single view instance attached to a fragment.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {
        /**
         * Created from FragmentC, so a view built under a fragment can reach fragment, activity,
         * retained and singleton bindings; this component lists no modules of its own.
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * A component whose lifetime is a single view instance.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements
            ViewComponent, GeneratedComponent {

        /**
         * Created from ActivityC, so a view attached directly to an activity reaches
         * activity-level bindings and above but never fragment-scoped ones; like
         * ViewWithFragmentC, it lists no modules of its own.
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    @Module(subcomponents = ViewWithFragmentC.class)
    @DisableInstallInCheck
    interface ViewWithFragmentCBuilderModule {
        /**
         * Exposes the generated builder under Hilt's generic ViewWithFragmentComponentBuilder
         * type, which the view-with-fragment builder entry point on FragmentC returns to
         * ViewComponentManager.
         */
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Included only by ActivityC, which therefore becomes the parent of every FragmentC.
     */
    @Module(subcomponents = FragmentC.class)
    @DisableInstallInCheck
    interface FragmentCBuilderModule {
        /**
         * Binds the concrete FragmentC.Builder to Hilt's generic FragmentComponentBuilder, so
         * FragmentComponentManager can ask for a builder without knowing the generated class.
         */
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Included by ActivityC, which makes ViewC an activity-level child alongside FragmentC.
     */
    @Module(subcomponents = ViewC.class)
    @DisableInstallInCheck
    interface ViewCBuilderModule {
        /**
         * Maps ViewC.Builder onto the generic ViewComponentBuilder returned by
         * ViewComponentBuilderEntryPoint on ActivityC.
         */
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Included by ActivityRetainedC, so ViewModel components hang off the retained component
     * rather than the activity and keep working across activity recreation.
     */
    @Module(subcomponents = ViewModelC.class)
    @DisableInstallInCheck
    interface ViewModelCBuilderModule {
        /**
         * Maps ViewModelC.Builder onto the generic ViewModelComponentBuilder that
         * HiltViewModelFactory uses to create a ViewModelC for each ViewModel it builds.
         */
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Included by ActivityRetainedC, making it the parent of each ActivityC so that
     * activity-scoped objects can depend on retained ones.
     */
    @Module(subcomponents = ActivityC.class)
    @DisableInstallInCheck
    interface ActivityCBuilderModule {
        /**
         * Maps ActivityC.Builder onto the generic ActivityComponentBuilder returned by
         * ActivityComponentBuilderEntryPoint on ActivityRetainedC.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Included by SingletonC, which makes ActivityRetainedC a direct child of the root.
     */
    @Module(subcomponents = ActivityRetainedC.class)
    @DisableInstallInCheck
    interface ActivityRetainedCBuilderModule {
        /**
         * Maps ActivityRetainedC.Builder onto the generic ActivityRetainedComponentBuilder that
         * SingletonC exposes through its retained-component builder entry point.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Included by SingletonC, so service components hang directly off the root and not off any
     * activity.
     */
    @Module(subcomponents = ServiceC.class)
    @DisableInstallInCheck
    interface ServiceCBuilderModule {
        /**
         * Maps ServiceC.Builder onto the generic ServiceComponentBuilder returned by
         * ServiceComponentBuilderEntryPoint on SingletonC.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * The private constructor keeps this class as a namespace for the nested component types only.
     */
    private AndroidApplication_HiltComponents() {
    }
}
