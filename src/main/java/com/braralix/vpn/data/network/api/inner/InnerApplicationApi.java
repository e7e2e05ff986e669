package com.braralix.vpn.data.network.api.inner;

import W5.NonNull;

import Z5.GET;
import Z5.Header;
import Z5.Query;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface InnerApplicationApi {

    /**
     * The fixed count_sessions key stays in the path; action and out are appended after it as
     * further query pairs.
     */
    @GET("api.php?count_sessions")
    @NonNull
    Single<ResponseBody> fetchCountOfSession(
            @Header("User-Agent") @NonNull String userAgent,
            @Header("Cookie") @NonNull String cookie,
            @Query("action") @NonNull String action,
            @Query("out") @NonNull String out
    );
}
