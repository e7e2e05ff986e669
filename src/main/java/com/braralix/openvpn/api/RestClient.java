/*
 * Builds Retrofit clients for the API and exposes RestService and ApplicationApi, both created
 * from one Retrofit instance. Each constructor ends in either initService for a direct client on a
 * given domain or getRetrofit, which adds a proxy and an optional proxy login to the builder from
 * getUnsafeOkHttpClient. The services are fixed at construction, so a different domain or proxy
 * needs a new RestClient.
 */
package com.braralix.openvpn.api;

import android.text.TextUtils;

import com.braralix.vpn.data.network.api.common.ApplicationApi;
import com.braralix.vpn.models.ProxySettingsModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RestClient {

    /**
     * Read once when the class loads, whereas the constructors read the domain again on each call.
     */
    static final String BASE_URL = com.braralix.vpn.utils.api.ApiController.INSTANCE.getApiDomain();

    /**
     * Set during construction and returned unchanged by the accessors below.
     */
    private RestService mRestService;
    private ApplicationApi applicationApi;

    public RestClient() {
        initService(com.braralix.vpn.utils.api.ApiController.INSTANCE.getApiDomain());
    }

    public RestClient(String apiDomain) {
        initService(apiDomain);
    }

    public RestClient(ProxySettingsModel proxySettings) {
        // Null or disabled settings fall back to a direct client on the default domain.
        if (proxySettings != null && proxySettings.isEnabled()) {
            initServiceWithProxy(proxySettings);
        } else {
            initService(com.braralix.vpn.utils.api.ApiController.INSTANCE.getApiDomain());
        }
    }

    public RestClient(String apiDomain, ProxySettingsModel proxySettings) {
        if (proxySettings != null && proxySettings.isEnabled()) {
            // getRetrofit always sets the default domain, so the copy from newBuilder swaps in
            // apiDomain while keeping the proxied client.
            Retrofit retrofit = getRetrofit(proxySettings).newBuilder().baseUrl(apiDomain).build();
            mRestService = retrofit.create(RestService.class);
            applicationApi = retrofit.create(ApplicationApi.class);
        } else {
            initService(apiDomain);
        }
    }

    /**
     * The two services share this Retrofit and its OkHttp client.
     */
    private void initService(final String apiDomain) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiDomain)
                .client(getUnsafeOkHttpClient().build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mRestService = retrofit.create(RestService.class);
        applicationApi = retrofit.create(ApplicationApi.class);
    }

    /**
     * Takes getRetrofit's default domain, so a client built this way never uses a custom domain.
     */
    private void initServiceWithProxy(final ProxySettingsModel proxySettings) {

        Retrofit retrofit = getRetrofit(proxySettings);

        mRestService = retrofit.create(RestService.class);
        applicationApi = retrofit.create(ApplicationApi.class);
    }

    /**
     * When the server or port is empty, the proxy is skipped and a direct client is returned even
     * though settings were passed.
     */
    public static Retrofit getRetrofit(final ProxySettingsModel proxySettings) {
        OkHttpClient.Builder httpClient = getUnsafeOkHttpClient();
        if (proxySettings != null && !TextUtils.isEmpty(proxySettings.getServer()) && !TextUtils.isEmpty(proxySettings.getPort())) {
            // A missing type becomes HTTPS and is written back into the caller's model.
            if (TextUtils.isEmpty(proxySettings.getProxyType())) {
                proxySettings.setProxyType("HTTPS");
            }
            // Only the exact string "HTTPS" gives an HTTP proxy; "https", "SOCKS5" or any other
            // value gives SOCKS.
            Proxy.Type proxyType = proxySettings.getProxyType().equals("HTTPS") ? Proxy.Type.HTTP : Proxy.Type.SOCKS;
            String proxyHost = proxySettings.getServer();
            // A non-numeric port such as "80a" throws NumberFormatException out of this method.
            int proxyPort = Integer.valueOf(proxySettings.getPort());
            Proxy proxy = new Proxy(proxyType, InetSocketAddress.createUnresolved(proxyHost, proxyPort));
            Timber.i("Proxy: %s", proxy.toString());



            switch (proxyType) {
                case HTTP:
                    httpClient.proxy(proxy);
                    break;

                case SOCKS:
                    httpClient.proxy(proxy);
                    // SOCKS also gets a ProxySocketFactory built from the same proxy, host and
                    // port.
                    httpClient.socketFactory(new ProxySocketFactory(proxy, proxyHost, proxyPort));
                    break;
            }

            // The proxy login is attached only when both login and password are non-empty.
            if (!TextUtils.isEmpty(proxySettings.getLogin()) && !TextUtils.isEmpty(proxySettings.getPassword())) {

                Authenticator proxyAuthenticator = new Authenticator() {
                    @Override
                    public Request authenticate(Route route, Response response) throws IOException {
                        // The credentials are read when the proxy challenges, so later changes to
                        // the model apply; for login "user" and password "pass" the header is
                        // "Basic " plus the base64 of "user:pass".
                        String credential = Credentials.basic(proxySettings.getLogin(), proxySettings.getPassword());
                        return response.request().newBuilder()
                                .header("Proxy-Authorization", credential)
                                .build();
                    }
                };
                httpClient.proxyAuthenticator(proxyAuthenticator);
            }
        }

        return new Retrofit.Builder()
                .baseUrl(com.braralix.vpn.utils.api.ApiController.INSTANCE.getApiDomain())
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public RestService restService() {
        return mRestService;
    }
    public ApplicationApi applicationApi() {
        return applicationApi;
    }

    /**
     * Each call returns a new builder, so adding a proxy to one leaves other clients unchanged;
     * any failure in the TLS setup is rethrown unchecked.
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            // Platform default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // OkHttp needs this X509TrustManager together with the socket factory, so the first
            // trust manager is cast to that type.
            X509TrustManager x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            final TrustManager[] trustManagers = new TrustManager[]{x509TrustManager};

            final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect and read each time out after 10 seconds.
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);

            builder.connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS));
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Any status other than 200 counts as an error, so 201 or 204 give true and only 200 gives
     * false.
     */
    public boolean checkApiError(int status) {
        return status != 200;
    }
}
