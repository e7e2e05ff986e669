/*
 * Dagger module that provides a singleton VpnSessionState built from Settings and VpnClient, then
 * feeds that same state into the GlitchTipFailureInterceptor.
 */
package com.braralix.vpn.core.di

import com.braralix.core.VpnClient
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor
import com.braralix.vpn.data.network.interceptor.RealVpnSessionState
import com.braralix.vpn.data.network.interceptor.VpnSessionState
import com.braralix.vpn.settings.Settings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object NetworkMonitoringModule {

    @Singleton
    @Provides
    fun provideVpnSessionState(settings: Settings, vpnClient: VpnClient): VpnSessionState =
        RealVpnSessionState(settings, vpnClient)

    /**
     * Takes the singleton session state provided above, so the interceptor shares that one
     * instance with every other consumer in the component.
     */
    @Singleton
    @Provides
    fun provideGlitchTipInterceptor(sessionState: VpnSessionState): GlitchTipFailureInterceptor =
        GlitchTipFailureInterceptor(sessionState)
}
