/*
 * Looks up the IPv4 addresses of a fixed host and sends a synchronous HTTP GET to the first
 * address not in an exclusion list, reporting the body or the error key error_get_current_ip
 * through ResponseStringCallback. run starts a pass with an empty exclusion list, and
 * processWithOkHttpInvoke then chains getHostAddress, createRequestUrlByIp and GET in that order.
 * The callback given to the constructor is shared by every path and is the only way results leave
 * the class. Because the HTTP call blocks, run belongs on a background thread.
 */
package com.braralix.openvpn.until;

import com.braralix.openvpn.exception.IPv4NoFoundException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

@Deprecated
public class WorkerThread implements Runnable {

    private ResponseStringCallback callback;

    public WorkerThread(ResponseStringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A new list on each run, so excluded addresses never carry over from an earlier run.
        List<String> exceptIpAddress = new ArrayList<String>();
        processWithOkHttpInvoke(exceptIpAddress);
    }

    private void processWithOkHttpInvoke(List<String> exceptIpAddress) {
       Timber.i("processWithOkHttpInvoke");
        // Every call, the recursive one included, builds its own client with the Host interceptor.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Requests go to a resolved IP, so the original host name is sent in the Host header
        clientBuilder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                // Application interceptors run before OkHttp adds its default headers, so this
                // Host value is the one sent instead of the IP literal.
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("Host", "myip-api.example")
                        .build());
            }
        });

        OkHttpClient client = clientBuilder.build();

        try {
            // Both start empty rather than null so the catch block below can test
            // ipAddress.length() safely.
            String response = "";
            String ipAddress = "";
            URL url;
            // UnknownHostException is an IOException, so a failed lookup reaches onError. When no
            // usable IPv4 address is found, ipAddress is still empty, so onError is reported.
            try {

                ipAddress = getHostAddress(exceptIpAddress);
                url = new URL(createRequestUrlByIp(ipAddress));
                // On a non-200 reply GET has already called onError and returns null, so onSuccess
                // is skipped.
                response = GET(client, HttpUrl.get(url));
                if (response != null) {
                    callback.onSuccess(response);
                }
            } catch (IOException e) {
                e.printStackTrace();
                callback.onError("error_get_current_ip");
            } catch (IPv4NoFoundException e) {
                if (ipAddress.length() > 0) {
                    exceptIpAddress.add(ipAddress);
                    processWithOkHttpInvoke(exceptIpAddress);
                } else {
                    callback.onError("error_get_current_ip");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Runs the request on the calling thread and returns the body only for status 200. For any
     * other status, for example 404, it calls onError and returns null, and the finally block
     * closes the response on both paths after the body has been read.
     */
    public String GET(OkHttpClient client, HttpUrl url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                return response.body().string();
            } else {
                callback.onError("error_get_current_ip");
            }
        } finally {
            response.close();
        }
        return null;
    }

    private String createRequestUrlByIp(String ipAddress) {
        return "http://" + ipAddress + "/api/myip.php";
    }


    // Returns the first IPv4 address of the host that is not in the except list
    private String getHostAddress(List<String> exceptIpAddress) throws UnknownHostException, IPv4NoFoundException {
        // The resolver may return IPv6 as well as IPv4 entries, and the loop keeps the order in
        // which they come back.
        InetAddress[] addresses = InetAddress.getAllByName("myip-api.example");
        String ipAddress = null;
        for (InetAddress address : addresses) {
            boolean isIpV4 = address instanceof Inet4Address;
            if (isIpV4) {
                String candidate = address.getHostAddress();
                // indexOf returns -1 only for addresses not yet excluded. For example, with
                // resolved [v6, B, C] and exclusions [B], the result is C.
                if (exceptIpAddress.indexOf(candidate) == -1) {
                    ipAddress = candidate;
                    break;
                }
            }
        }
        // This covers an empty lookup result, IPv6-only results, and every IPv4 address already
        // being excluded.
        if (ipAddress == null || ipAddress.length() == 0) {
            throw new IPv4NoFoundException("IPv4 not found");
        }
        return ipAddress;
    }

    /**
     * onSuccess gets the raw response body, and onError gets the error key.
     */
    public interface ResponseStringCallback {
        void onSuccess(String value);

        void onError(String value);
    }
}
