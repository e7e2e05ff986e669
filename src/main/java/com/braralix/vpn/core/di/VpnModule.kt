package com.braralix.vpn.core.di

import android.content.Context
import android.content.Intent
import com.braralix.core.VpnClient
import com.braralix.vpn.gui.activity.splash.SplashActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object VpnModule {

    /**
     * One client for the whole app. Its notifications open the app through the launcher screen.
     */
    @Singleton
    @Provides
    fun provideVpnClient(context: Context): VpnClient =
        VpnClient.Builder(context)
            .setStartActivityIntent(Intent(context, SplashActivity::class.java))
            .build()
}
