package com.braralix.vpn.data.network.legacy;

import android.text.TextUtils;

import androidx.annotation.Q_2;

import com.braralix.vpn.data.network.api.common.ApplicationApi;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.utils.api.ApiController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.B_2;
import okhttp3.D_2;
import okhttp3.H_2;
import okhttp3.l_2;
import okhttp3.o_2;

import retrofit2.F_2;

import timber.log.b_2;

/**
 * Holds the two service interfaces built from one client. Every constructor sets both through the
 * same builder call, so they always share a base URL and proxy setup.
 */
public class RestClient {

    private RestService mRestService;
    private ApplicationApi applicationApi;

    public RestClient() {
        ApiController apiController = ApiController.INSTANCE;
        initService(apiController.getApiDomain());
    }

    /**
     * Proxy settings apply only when both server and port are non-empty. Otherwise the result is a
     * plain client. isEnabled is not checked here, so callers must check it themselves. The base
     * URL always comes from ApiController, never from a caller-supplied url.
     */
    public static F_2 getRetrofit(@Q_2 final ProxySettingsModel proxy_settings) {
        B_2.a_2 okHttpClientBuilder = newHttpClientBuilder();
        if (proxy_settings != null && !TextUtils.isEmpty(proxy_settings.getServer()) && !TextUtils.isEmpty(proxy_settings.getPort())) {
            // This mutates the caller's model: an empty type is written back as "HTTPS" and stays
            // set after this call.
            if (TextUtils.isEmpty(proxy_settings.getProxyType())) {
                proxy_settings.setProxyType("HTTPS");
            }
            // Only the exact string "HTTPS" maps to an HTTP proxy. Any other value, such as
            // "https" or "SOCKS5", is treated as SOCKS.
            Proxy.Type proxyType = proxy_settings.getProxyType().equals("HTTPS") ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
            String host = proxy_settings.getServer();
            // Throws NumberFormatException when the port is not a decimal integer. Nothing here
            // catches it.
            int port = Integer.valueOf(proxy_settings.getPort());
            // Left unresolved, so the proxy host name is not looked up when the proxy is built.
            Proxy proxy = new Proxy(proxyType, InetSocketAddress.createUnresolved(host, port));
            String proxyFormat = "Proxy: %s";
            Object[] objArr = new Object[1];
            objArr[0] = proxy.toString();
            b_2.l(proxyFormat, objArr);
            switch (proxyType) {
                case HTTP:
                    okHttpClientBuilder.g0(proxy);
                    break;
                case SOCKS:
                    okHttpClientBuilder.g0(proxy);
                    // SOCKS also installs a custom socket factory built from the same host and
                    // port as the proxy.
                    okHttpClientBuilder.O0(new ProxySocketFactory(proxy, host, port));
                    break;
            }
            // The authenticator is added only when both login and password are non-empty. A login
            // without a password sends no credentials.
            if (!TextUtils.isEmpty(proxy_settings.getLogin()) && !TextUtils.isEmpty(proxy_settings.getPassword())) {
                okHttpClientBuilder.h0(new okhttp3.b_2() {
                    @Override
                    public D_2 authenticate(H_2 route, okhttp3.F_2 response) throws IOException {
                        String credential = o_2.a(proxy_settings.getLogin(), proxy_settings.getPassword());
                        // Replays the failed request with the proxy credential header added.
                        return response.X().n().n("Proxy-Authorization", credential).b();
                    }
                });
            }
        }
        com.braralix.vpn.utils.api.ApiController apiController = ApiController.INSTANCE;
        return new F_2.b_2().c(apiController.getApiDomain()).j(okHttpClientBuilder.f()).b(retrofit2.converter.gson.a_2.f()).f();
    }

    private void initService(final String url) {
        B_2.a_2 okHttpClientBuilder = newHttpClientBuilder();
        F_2 retrofit = new F_2.b_2().c(url).j(okHttpClientBuilder.f()).b(retrofit2.converter.gson.a_2.f()).f();
        mRestService = retrofit.g(RestService.class);
        applicationApi = retrofit.g(ApplicationApi.class);
    }

    private void initServiceWithProxy(final ProxySettingsModel proxy_settings) {
        F_2 retrofit = getRetrofit(proxy_settings);
        mRestService = retrofit.g(RestService.class);
        applicationApi = retrofit.g(ApplicationApi.class);
    }

    /**
     * Shared by the plain and proxied paths, so the two 10-second timeouts and the spec list apply
     * to both.
     */
    public static B_2.a_2 newHttpClientBuilder() {
        B_2.a_2 okHttpClientBuilder = new B_2.a_2();
        okHttpClientBuilder.k(10, TimeUnit.SECONDS);
        okHttpClientBuilder.j0(10, TimeUnit.SECONDS);
        okHttpClientBuilder.n(Arrays.asList(new l_2[]{l_2.k, l_2.j}));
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

    public RestClient(ProxySettingsModel proxy_settings) {
        if (proxy_settings != null && proxy_settings.isEnabled()) {
            initServiceWithProxy(proxy_settings);
        } else {
            ApiController apiController = ApiController.INSTANCE;
            initService(apiController.getApiDomain());
        }
    }

    /**
     * When the proxy is enabled, url is ignored and the domain from ApiController is used.
     */
    public RestClient(String url, ProxySettingsModel proxy_settings) {
        if (proxy_settings != null && proxy_settings.isEnabled()) {
            initServiceWithProxy(proxy_settings);
        } else {
            initService(url);
        }
    }

    /**
     * Any code other than exactly 200 counts as an error, including other 2xx codes.
     */
    public boolean checkApiError(int errorCode) {
        if (errorCode != 200) {
            return true;
        }
        return false;
    }
}
