/*
 * Builds the Retrofit BackendApiService used for backend calls, with either a direct OkHttp client
 * or one routed through the user's proxy. makeRetrofitService reads the routing settings and uses
 * initServiceWithProxy only when a proxy is enabled and has a non-empty server and port; otherwise
 * it uses initService. Both paths register the same coroutine call adapter and converters and use
 * ApiController.apiDomain as the base URL, so only the HTTP client differs. Every call builds a
 * new client and service, and nothing is cached between calls.
 */
package com.braralix.vpn.billing.api

import android.content.Context
import android.text.TextUtils
import com.braralix.vpn.data.network.legacy.ProxySocketFactory
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.models.ProxySettingsModel
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.ApiController
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber

object RetrofitFactory {

    /**
     * The direct path gets 10-second connect, read and write timeouts.
     */
    private fun initService(): BackendApiService {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ApiController.apiDomain)
            .client(httpClient.build())
            .build()

        return retrofit.create(BackendApiService::class.java)
    }

    private fun initServiceWithProxy(proxySettings: ProxySettingsModel, domain: String): BackendApiService {
        val httpClient = newHttpClientBuilder()
        // Server and port are checked again here; if either is empty, the client is built without
        // any proxy.
        if (!TextUtils.isEmpty(proxySettings.server) &&
            !TextUtils.isEmpty(proxySettings.port)) {
            // An empty type is written back onto the settings object as HTTPS, so later readers of
            // the same object see it; any other value, such as SOCKS5, maps to SOCKS.
            if (TextUtils.isEmpty(proxySettings.proxyType)) {
                proxySettings.proxyType = "HTTPS"
            }
            val javaType = if (proxySettings.proxyType == "HTTPS") {
                Proxy.Type.HTTP
            } else {
                Proxy.Type.SOCKS
            }
            // The port string is parsed with toInt, so a non-numeric value such as "abc" throws
            // NumberFormatException before any client is built.
            val proxy = Proxy(
                javaType,
                InetSocketAddress.createUnresolved(proxySettings.server, proxySettings.port.toInt()))
            Timber.i("Proxy: %s", proxy.toString())
            when (javaType) {
                Proxy.Type.HTTP -> {
                    httpClient.proxy(proxy)
                }
                Proxy.Type.SOCKS -> {
                    httpClient.proxy(proxy)
                    // SOCKS proxies also get a ProxySocketFactory built from the same server and
                    // port.
                    httpClient.socketFactory(ProxySocketFactory(proxy, proxySettings.server, proxySettings.port.toInt()))
                }
                else -> {}
            }

            if (!TextUtils.isEmpty(proxySettings.login) && !TextUtils.isEmpty(proxySettings.password)) {
                // OkHttp calls this when the proxy answers 407, and the returned request is
                // retried with Basic credentials, so each rejection costs at most one extra
                // attempt.
                httpClient.proxyAuthenticator { _, response ->
                    val credential = Credentials.basic(proxySettings.login, proxySettings.password)
                    // These credentials were already sent and rejected, so give up.
                    if (response.request.header("Proxy-Authorization") == credential) return@proxyAuthenticator null
                    response.request.newBuilder().header("Proxy-Authorization", credential).build()
                }
            }
        }

        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ApiController.apiDomain)
            .client(httpClient.build())
            .build()

        return retrofit.create(BackendApiService::class.java)
    }

    fun makeRetrofitService(context: Context): BackendApiService {
        val settings = Settings.from(context)
        val routingSettings = settings?.getRouting()
        val proxySettings = routingSettings?.proxySettings

        // Settings.from may return null, and a missing routing or proxy object, a disabled proxy,
        // or an empty server or port all fall back to the direct client.
        return if (proxySettings != null && proxySettings.isEnabled && !TextUtils.isEmpty(proxySettings.server) && !TextUtils.isEmpty(proxySettings.port)) {
            initServiceWithProxy(proxySettings, ApiController.apiDomain)
        } else {
            initService()
        }
    }

    /**
     * The builder sets 10-second connect and read timeouts but no write timeout, and callers can
     * keep configuring it before build.
     */
    fun newHttpClientBuilder() = OkHttpClient.Builder().apply {
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(10, TimeUnit.SECONDS)
    }
}
