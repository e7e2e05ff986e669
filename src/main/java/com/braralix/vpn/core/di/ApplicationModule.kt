/*
 * Dagger Hilt module that supplies app-wide objects: settings, the network checking service, the
 * Room database and its DAOs, an analytics tracker and two Retrofit clients. Both Retrofit clients
 * come from createRetrofit, which starts from a fresh OkHttp builder, optionally adds the failure
 * interceptor, then applies proxy settings read from Settings routing. Because neither Retrofit
 * provider is scoped, each injection builds a new client from the settings current at that moment.
 * ApplicationApi is created from the "dynamic" client, and each DAO comes from the one singleton
 * AppDatabase.
 */
package com.braralix.vpn.core.di

import javax.inject.Named
import javax.inject.Singleton
import androidx.annotation.Nullable

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Room

import com.braralix.vpn.R
import com.braralix.vpn.data.db.AppDatabase
import com.braralix.vpn.data.db.dao.AppInfoDao
import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao
import com.braralix.vpn.data.db.dao.RequestServerDao
import com.braralix.vpn.data.network.api.common.ApplicationApi
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor
import com.braralix.vpn.data.network.legacy.ProxySocketFactory
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.database.managers.SettingsDatabaseManager
import com.braralix.vpn.recievers.NetworkReceiver
import com.braralix.vpn.service.NetworkCheckingService
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtils
import com.braralix.vpn.utils.AppUtilsImpl
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

import dagger.hilt.InstallIn

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

import dagger.Module
import dagger.Provides

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import timber.log.Timber

import dagger.hilt.components.SingletonComponent

@StabilityInferred(parameters = 1)
@Module
@InstallIn(SingletonComponent::class)
internal class ApplicationModule {

    /**
     * Unscoped, so each injection point receives its own new SettingsDatabaseManager.
     */
    @Provides
    fun provideSettingsDatabaseManager(): SettingsDatabaseManager {
        return SettingsDatabaseManager()
    }

    /**
     * Singleton scope means one NetworkCheckingService is shared across the app.
     */
    @Provides
    @Singleton
    fun provideNetworkCheckingService(
        context: Context,
        mSettings: Settings,
        networkInfo: NetworkInfoRepository
    ): NetworkCheckingService {
        return NetworkCheckingService(
            context,
            mSettings,
            networkInfo
        )
    }

    private fun createBaseOkHttpClientBuilder(): OkHttpClient.Builder {
        // A new builder per call keeps interceptors, proxy and socket factory from leaking between
        // the two Retrofit clients; connect gives up after 10 s, reads after 60 s.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
    }

    /** Build a Retrofit instance with optional GlitchTip failure logging interceptor. */
    private fun createRetrofit(
        baseUrl: String,
        settings: Settings?,
        interceptor: GlitchTipFailureInterceptor? = null
    ): Retrofit {
        val okHttp = createBaseOkHttpClientBuilder()

        // Attach GlitchTip sender for API failures
        interceptor?.let { okHttp.addInterceptor(it) }

        // Apply proxy settings from settings

        val routing = settings?.getRouting()
        // Null when settings are absent or routing has no proxy, in which case the client connects
        // directly.
        val proxySettingsModel = routing?.proxySettings

        if (proxySettingsModel != null && proxySettingsModel.isEnabled) {
            // Both server and port must be non-empty; the port is later parsed with toInt, which
            // throws NumberFormatException for non-numeric text and aborts the provider.
            if (!TextUtils.isEmpty(proxySettingsModel.server) &&
                !TextUtils.isEmpty(proxySettingsModel.port)
            ) {
                var authenticator: Authenticator? = null

                // An empty type is written back into the model as "HTTPS", so it also changes the
                // settings object shared with the caller.
                if (TextUtils.isEmpty(proxySettingsModel.proxyType)) {
                    proxySettingsModel.proxyType = "HTTPS"
                }

                // Only the exact string "HTTPS" selects an HTTP proxy; any other value, such as
                // "SOCKS5", selects SOCKS.
                val current_type = if (proxySettingsModel.proxyType == "HTTPS") {
                    Proxy.Type.HTTP
                } else {
                    Proxy.Type.SOCKS
                }

                // The host name is not looked up here; resolution is left until a connection is
                // made.
                val proxy = Proxy(
                    current_type,
                    InetSocketAddress.createUnresolved(
                        proxySettingsModel.server, proxySettingsModel.port.toInt()
                    )
                )

                Timber.i("Proxy: %s", proxy.toString())

                when (current_type) {
                    Proxy.Type.HTTP -> {
                        okHttp.proxy(proxy)
            }

                    Proxy.Type.SOCKS -> {
                        okHttp.proxy(proxy)
                        // SOCKS also swaps in ProxySocketFactory, built from the same host and
                        // port, so raw sockets are opened through it.
                        okHttp.socketFactory(
                            ProxySocketFactory(
                                proxy, proxySettingsModel.server,
                                proxySettingsModel.port.toInt()
                            )
                        )
                    }

                    else -> {
                        okHttp.proxy(proxy)
                    }
                }

                // Proxy credentials are attached only when both login and password are set.
                if (!TextUtils.isEmpty(proxySettingsModel.login) &&
                    !TextUtils.isEmpty(proxySettingsModel.password)
                ) {
                    // OkHttp calls this on a 407 reply. First 407: the request has no matching
                    // header, so it is retried with Basic credentials. Second 407: the header
                    // already equals the credential, so null is returned and the 407 response is
                    // passed back to the caller.
                    authenticator = Authenticator { _route, response ->
                        val credential = Credentials.basic(
                            proxySettingsModel.login,
                            proxySettingsModel.password
                        )
                        // These credentials were already sent and rejected, so give up.
                        if (response.request.header("Proxy-Authorization") == credential) return@Authenticator null
                        response.request.newBuilder()
                            .header("Proxy-Authorization", credential)
                            .build()
                    }
                    okHttp.proxyAuthenticator(authenticator)
                }
        }
    }

        // Scalars is registered before Gson, so String bodies are handled as plain text and other
        // types fall through to Gson; the RxJava2 adapter lets API methods return Rx types.
        return Retrofit.Builder()
        .baseUrl(baseUrl)
            .client(okHttp.build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /** Outer Retrofit. GlitchTip failure logging only here. */
    @Named("dynamic")
    @Provides
    fun provideRetrofit(
        settings: Settings,
        glitchTipInterceptor: GlitchTipFailureInterceptor
    ): Retrofit = createRetrofit("http://api.backend.example", settings, glitchTipInterceptor)

    /** Inner Retrofit — talks to the VPN control point. No GlitchTip reporting. */
    @Named("inner")
    @Provides
    fun provideInnerRetrofit(
        @Nullable settings: Settings?
    ): Retrofit {
        val routing = settings?.getRouting()
        // A missing or empty control point, for example "", fails takeIf and falls back to the
        // fixed default address.
        val vpnPointIp = (routing?.vpnControlPoint?.takeIf { it.isNotEmpty() }) ?: "10.117.0.1"
        // No interceptor is passed, so failures on this client are not reported.
        return createRetrofit("http://$vpnPointIp/", settings)
    }

    @Singleton
    @Provides
    fun provideSettings(context: Context): Settings {
        // Settings are backed by device-protected storage, which Android makes readable before the
        // user first unlocks the device.
        val deviceProtectedContext = context.createDeviceProtectedStorageContext()
        return Settings(deviceProtectedContext)

    }

    @Singleton
    @Provides
    fun provideNetworkReceiver(context: Context): NetworkReceiver {
        // One shared receiver; the context parameter is not passed on.
        return NetworkReceiver()
    }

    @Provides
    @Singleton
    fun provideAppUtils(): AppUtils = AppUtilsImpl()

    @Provides
    fun provideAppUtilsModel(): AppUtilsImpl = AppUtilsImpl()

    @Singleton
    @Provides
    fun provideTracker(context: Context): Tracker {
        val deviceProtectedContext = context.createDeviceProtectedStorageContext()
        // Uses device-protected storage like Settings; the tracker configuration comes from
        // R.xml.global_tracker.
        return GoogleAnalytics.getInstance(deviceProtectedContext).newTracker(R.xml.global_tracker)
    }


    // Database

    @Singleton
    @Provides
    fun provideDatabase(application: Application): AppDatabase {
        // Single database file "app_database"; every DAO provider below draws from this instance.
        return Room
            .databaseBuilder(application, AppDatabase::class.java, "app_database")
            .build()
    }

    @Singleton
    @Provides
    fun provideAppInfoDao(database: AppDatabase): AppInfoDao = database.appInfoDao()

    @Singleton
    @Provides
    fun provideNewConfigurationServersEntityDao(database: AppDatabase): NewConfigurationServersEntityDao =
        database.newConfigurationServersEntityDao()

    @Singleton
    @Provides
    fun provideRequestServerDao(database: AppDatabase): RequestServerDao =
        database.requestServerDao()

    @Singleton
    @Provides
    fun provideNewIpAddressEntityDao(database: AppDatabase): NewIpAddressEntityDao =
        database.newIpAddressEntityDao()

    @Singleton
    @Provides
    fun provideNewPrivateIpsEntityDao(database: AppDatabase): NewPrivateIpsEntityDao =
        database.newPrivateIpsEntityDao()

    @Singleton
    @Provides
    fun provideApplicationApi(
        @Named("dynamic") retrofit: Retrofit
    ): ApplicationApi {
        // Built once because of the singleton scope, so it keeps the proxy settings in force when
        // it was first injected; its failures go through the GlitchTip interceptor.
        return retrofit.create(ApplicationApi::class.java)
    }
}
