/*
 * Builds Retrofit clients that parse JSON with Gson and exposes RestService and ApplicationApi
 * instances created from one shared Retrofit. Each constructor calls either initService for a
 * direct connection or initServiceWithProxy, which routes traffic through an HTTP or SOCKS proxy
 * taken from a ProxySettingsModel. Both paths start from newHttpClientBuilder, so timeouts and TLS
 * settings match. checkApiError is a separate helper that classifies HTTP status codes.
 */
package com.braralix.vpn.data.network.legacy;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.braralix.vpn.data.network.api.common.ApplicationApi;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.utils.api.ApiController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Route;
import okhttp3.ConnectionSpec;
import okhttp3.Credentials;

import retrofit2.Retrofit;

import timber.log.Timber;

public class RestClient {

    private RestService mRestService;
    private ApplicationApi applicationApi;

    public RestClient() {
        initService(ApiController.INSTANCE.getApiDomain());
    }

    /**
     * The proxy is applied only when settings are non-null and both server and port are non-empty;
     * otherwise the client connects directly.
     */
    public static Retrofit getRetrofit(@Nullable final ProxySettingsModel proxy_settings) {
        OkHttpClient.Builder okHttpClientBuilder = newHttpClientBuilder();
        if (proxy_settings != null && !TextUtils.isEmpty(proxy_settings.getServer()) && !TextUtils.isEmpty(proxy_settings.getPort())) {
            // A missing type defaults to "HTTPS", and this writes the value back into the caller's
            // model.
            if (TextUtils.isEmpty(proxy_settings.getProxyType())) {
                proxy_settings.setProxyType("HTTPS");
            }
            // Only the exact string "HTTPS" selects an HTTP proxy; any other value, such as
            // "SOCKS5" or "https", selects SOCKS.
            Proxy.Type proxyType = proxy_settings.getProxyType().equals("HTTPS") ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
            String host = proxy_settings.getServer();
            // A non-numeric port throws NumberFormatException here and no client is built.
            int port = Integer.valueOf(proxy_settings.getPort());
            Proxy proxy = new Proxy(proxyType, InetSocketAddress.createUnresolved(host, port));
            Timber.i("Proxy: %s", proxy.toString());
            switch (proxyType) {
                case HTTP:
                    okHttpClientBuilder.proxy(proxy);
                    break;
                case SOCKS:
                    okHttpClientBuilder.proxy(proxy);
                    // For SOCKS, a custom socket factory built from the same proxy, host and port
                    // is installed in addition to the proxy.
                    okHttpClientBuilder.socketFactory(new ProxySocketFactory(proxy, host, port));
                    break;
            }
            // Proxy authentication is registered only when both login and password are non-empty.
            if (!TextUtils.isEmpty(proxy_settings.getLogin()) && !TextUtils.isEmpty(proxy_settings.getPassword())) {
                okHttpClientBuilder.proxyAuthenticator(new okhttp3.Authenticator() {
                    @Override
                    public Request authenticate(Route route, okhttp3.Response response) throws IOException {
                        String credential = Credentials.basic(proxy_settings.getLogin(), proxy_settings.getPassword());
                        // These credentials were already sent and rejected, so give up.
                        if (credential.equals(response.request().header("Proxy-Authorization"))) {
                            // Returning null stops OkHttp from retrying, so the failed response is
                            // handed back to the caller instead of looping.
                            return null;
                        }
                        return response.request().newBuilder().header("Proxy-Authorization", credential).build();
                    }
                });
            }
        }
        // The base URL always comes from ApiController, whatever URL a constructor was given.
        return new Retrofit.Builder().baseUrl(ApiController.INSTANCE.getApiDomain()).client(okHttpClientBuilder.build()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
    }

    private void initService(final String url) {
        OkHttpClient.Builder okHttpClientBuilder = newHttpClientBuilder();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).client(okHttpClientBuilder.build()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
        mRestService = retrofit.create(RestService.class);
        applicationApi = retrofit.create(ApplicationApi.class);
    }

    private void initServiceWithProxy(final ProxySettingsModel proxy_settings) {
        Retrofit retrofit = getRetrofit(proxy_settings);
        mRestService = retrofit.create(RestService.class);
        applicationApi = retrofit.create(ApplicationApi.class);
    }

    public static OkHttpClient.Builder newHttpClientBuilder() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Ten-second connect and read limits apply to every client, with or without a proxy.
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS);
        // MODERN_TLS allows https URLs and CLEARTEXT allows plain http ones; without CLEARTEXT,
        // http requests would be refused.
        okHttpClientBuilder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
        return okHttpClientBuilder;
    }

    public ApplicationApi applicationApi() {
        return applicationApi;
    }

    public RestService restService() {
        return mRestService;
    }

    public RestClient(String url) {
        initService(url);
    }

    /**
     * The proxy path runs only when settings are non-null and enabled; null or disabled settings
     * fall back to the ApiController domain.
     */
    public RestClient(ProxySettingsModel proxy_settings) {
        if (proxy_settings != null && proxy_settings.isEnabled()) {
            initServiceWithProxy(proxy_settings);
        } else {
            initService(ApiController.INSTANCE.getApiDomain());
        }
    }

    /**
     * When the proxy path is taken, getRetrofit uses the ApiController domain, so the url argument
     * only matters for direct connections.
     */
    public RestClient(String url, ProxySettingsModel proxy_settings) {
        if (proxy_settings != null && proxy_settings.isEnabled()) {
            initServiceWithProxy(proxy_settings);
        } else {
            initService(url);
        }
    }

    /**
     * Any status other than 200 counts as an error, so 201 or 204 also return true.
     */
    public boolean checkApiError(int errorCode) {
        if (errorCode != HttpURLConnection.HTTP_OK) {
            return true;
        }
        return false;
    }
}
