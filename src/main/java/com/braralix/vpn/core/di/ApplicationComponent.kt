/*
 * Defines the app-wide Dagger graph, built from the application, view-model and VPN modules, and
 * the entry points that fill the injected fields of objects Android creates itself. Activities,
 * fragments, the widget, the tile service, the receiver and the application call the matching
 * inject method on their own, because the system constructs them and constructor injection cannot
 * apply.
 */
package com.braralix.vpn.core.di

import com.braralix.vpn.application.AndroidApplication
import com.braralix.vpn.core.di.viewmodel.ViewModelModule
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity
import com.braralix.vpn.gui.fragments.code.BaseCodeFragment
import com.braralix.vpn.gui.fragments.code.CodeEntryFragment
import com.braralix.vpn.gui.fragments.main.MainFragment
import com.braralix.vpn.gui.fragments.purchase.ObtainingTestCodeFragment
import com.braralix.vpn.gui.fragments.servers.ServersByCountryFragment
import com.braralix.vpn.gui.fragments.servers.ServersSpeedTestFragment
import com.braralix.vpn.gui.fragments.settings.AdditionallySettingsFragment
import com.braralix.vpn.gui.fragments.settings.DeveloperSettingsFragment
import com.braralix.vpn.gui.fragments.settings.MyCodesSettingsFragment
import com.braralix.vpn.gui.fragments.settings.connection.SettingsConnectionFragment
import com.braralix.vpn.gui.fragments.shop.ShopFragment
import com.braralix.vpn.gui.fragments.splash.SplashFragment
import com.braralix.vpn.gui.tileService.VpnTileService
import com.braralix.vpn.gui.widget.VpnWidget
import com.braralix.vpn.recievers.UpdateReceiver

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton-scoped bindings live as long as this component, so one component instance has to be
 * kept for the whole app to share them.
 */
@Singleton
@Component(modules = [ApplicationModule::class, ViewModelModule::class, VpnModule::class])
interface ApplicationComponent {
    /**
     * Kotlin chooses the overload from the argument's static type, and Dagger fills only the
     * fields known to that declared type, so each class needs its own method and must be passed
     * under its own type.
     */
    fun inject(vpnTileService: VpnTileService)
    fun inject(vpnWidget: VpnWidget)
    fun inject(mainActivity: MainActivity)
    fun inject(mainNotActivatedActivity: MainNotActivatedActivity)
    fun inject(mainFragment: MainFragment)
    fun inject(splashFragment: SplashFragment)
    fun inject(application: AndroidApplication)
    fun inject(updateReceiver: UpdateReceiver)
    fun inject(baseCodeFragment: BaseCodeFragment)
    fun inject(codeEntryFragment: CodeEntryFragment)
    fun inject(obtainingTestCodeFragment: ObtainingTestCodeFragment)
    fun inject(myCodesSettingsFragment: MyCodesSettingsFragment)
    fun inject(serverSpeedTestFragment: ServersSpeedTestFragment)
    fun inject(serversByCountryFragment: ServersByCountryFragment)
    fun inject(additionallySettingsFragment: AdditionallySettingsFragment)
    fun inject(developerSettingsFragment: DeveloperSettingsFragment)
    fun inject(settingsConnectionFragment: SettingsConnectionFragment)
    fun inject(shopFragment: ShopFragment)
}
