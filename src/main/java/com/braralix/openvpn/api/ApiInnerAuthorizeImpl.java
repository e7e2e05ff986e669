/*
 * Sends the inner authorization request with the given key and, when the reply body has no
 * "Error", fires a second request for private IP records that uses the first Set-Cookie segment as
 * the session value. Parsed records go to PrivateIpsQuery, and success is then reported with the
 * cookie value whether or not that second request worked. isAuthStarted drops repeat authorize
 * calls while one is in flight, and responseBodyCall lets authorizeCancel stop it. replaceIp
 * stands apart: it sends a snat change for one country code and reports either the body or the
 * HTTP code.
 */
package com.braralix.openvpn.api;

import android.util.Log;

import com.braralix.openvpn.db.queries.PrivateIpsQuery;
import com.braralix.openvpn.listeners.InnerAuthorizeCallback;
import com.braralix.openvpn.until.AppUtils;
import com.braralix.openvpn.until.AppUtilsImpl;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Runs the inner authorization against a fixed host, then fetches private IP records using the
 * session cookie from that response. Outcomes are reported through the callback passed to each
 * call.
 */
public class ApiInnerAuthorizeImpl extends ApiModule implements ApiInnerAuthorize {
    /**
     * Set just before the request is enqueued and cleared by whichever handler answers, so a
     * second authorize call in between returns without sending anything or calling back.
     */
    private boolean isAuthStarted = false;
    /**
     * Kept so authorizeCancel can cancel the pending request and onFailure can tell a cancellation
     * from a network error.
     */
    private Call<ResponseBody> responseBodyCall;
    private java.lang.String cookie = "";
    /**
     * Overwritten by each authorize call; the nested handlers read this field when they fire, not
     * a copy taken at enqueue time.
     */
    private InnerAuthorizeCallback authorizeCallback;
    private AppUtils appUtils;


    public ApiInnerAuthorizeImpl(InnerAuthorizeCallback authorizeCallback) {
        client = new RestClient("http://10.117.0.1/", true);
        this.authorizeCallback = authorizeCallback;
        appUtils = new AppUtilsImpl();

    }

    @Override
    public void authorize(java.lang.String psk, InnerAuthorizeCallback callback) {

        if (isAuthStarted) {
            return;
        }

        authorizeCallback = callback;
        responseBodyCall = client.restService().authorize(sParams, psk);
        cookie = psk;
        isAuthStarted = true;
        Log.i("auth", "auth inner request");

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Cleared first so the flag cannot stay set if anything below throws; the
                    // private IP request that may follow is not covered by it.
                    isAuthStarted = false;

                    // Retrofit gives a null body for non-2xx replies, so those end here as a plain
                    // "Error".
                    if (response.body() == null) {
                        authorizeCallback.onFailedAuth("Error");
                        return;
                    }

                    java.lang.String result = response.body().string();

                    if (!checkResponseError(result)) {

                        Log.i("auth", "URL : " + call.request().url() + "\n" + "headers : " + call.request().headers() + "\n" + "body: " + result);

                        // A missing Set-Cookie header throws here and is caught below as "Error".
                        // For "auth=abc123; path=/" the split leaves "auth=abc123" in headers[0],
                        // which is sent as the cookie and later parsed to "abc123".
                        final String[] headers = response.headers().get("Set-Cookie").split(";");

                        client.restService().getPrivateIps(sParams, headers[0], "stat", "xml").enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    java.lang.String result = response.body().string();
                                    List<java.lang.String> stringList = appUtils.parsePrivateIp(result);

                                    if (!stringList.isEmpty()) {
                                        PrivateIpsQuery.setRecords(stringList);
                                    }
                                    authorizeCallback.onSuccessAuth(parseResponse(headers));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Read or parse failures of the IP list still count as a
                                    // successful authorization.
                                    authorizeCallback.onSuccessAuth(parseResponse(headers));
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // A failed IP request also reports success, because the
                                // authorization step already succeeded.
                                authorizeCallback.onSuccessAuth(parseResponse(headers));
                            }
                        });
                    } else {
                        java.lang.String errorTag = getErrorTag(result);
                        // Only WRONG_CODE reaches the caller as is; every other tag collapses to
                        // "Error".
                        if (errorTag.equals("WRONG_CODE")) {
                            authorizeCallback.onFailedAuth(errorTag);
                        } else {
                            authorizeCallback.onFailedAuth("Error");
                        }
                    }
                } catch (Exception e) {
                    authorizeCallback.onFailedAuth("Error");
                    Log.i("auth", "exception: " + e.getMessage());
                }
            }

            // Takes the second whitespace-separated word: "Error WRONG_CODE" gives "WRONG_CODE",
            // and a one-word body gives "UNKNOWN_ERROR". Leading whitespace adds an empty first
            // element, so " Error X" yields "Error".
            private java.lang.String getErrorTag(java.lang.String result) {
                java.lang.String[] words = result.split("\\s+");
                if (words.length > 1) {
                    return words[1];
                } else {
                    return "UNKNOWN_ERROR";
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isAuthStarted = false;
                // Retrofit routes a cancelled call here; that branch clears the stored call and
                // reports nothing, so the callback hears only of real failures.
                if (responseBodyCall.isCanceled()) {
                    responseBodyCall = null;
                    Log.i("auth", "canceled");
                } else {
                    authorizeCallback.onFailedAuth(t.getMessage());
                    Log.i("auth", "URL : " + call.request().url());
                    Log.i("auth", "URL : " + call.request().headers());
                    Log.i("auth", "error : " + t.getMessage());
                }

            }
        });
    }

    @Override
    public void replaceIp(java.lang.String auth, java.lang.String countryCode, InnerAuthorizeCallback callback) {
        Timber.i("tryReplaceIp: %s", countryCode);
        client.restService().replaceIp(sParams, "auth=" + auth + ";", "set", "snat", "0.0.0.0/0", countryCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Any code other than 200, other 2xx codes included, is reported as a failure
                    // carrying the numeric code.
                    if (apiError(response.code())) {
                        callback.onFailedReplace("" + response.code());
                        return;
                    }

                    java.lang.String result = response.body().string();
                    callback.onSuccessReplaceIp("" + result);

                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailedReplace(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailedReplace(t.getMessage());
            }
        });

    }

    @Override
    public void authorizeCancel() {
        // Does nothing before the first authorize call; cancelling makes the pending request
        // finish through onFailure's cancelled branch.
        if (responseBodyCall != null) {
            responseBodyCall.cancel();
        }
    }

    /**
     * Returns the text after the last "=" of the first cookie segment: "auth=abc123" gives
     * "abc123", and a segment with no "=" comes back whole.
     */
    private java.lang.String parseResponse(java.lang.String[] values) {
        java.lang.String[] temp = values[0].split("=");
        return temp[temp.length - 1];
    }

    private boolean checkResponseError(java.lang.String result) {
        if (result.contains("Error")) {
            return true;
        }
        return false;
    }

    private boolean apiError(int code) {

        if (code != 200) {
            return true;
        } else {
            return false;
        }

    }

}
