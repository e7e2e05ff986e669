/*
 * Calls the session-count endpoint through a Retrofit instance qualified as "inner", for callers
 * that use RxJava.
 */
package com.braralix.vpn.data.network.services.inner

import com.braralix.vpn.data.network.api.inner.InnerApplicationApi
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import okhttp3.ResponseBody
import retrofit2.Retrofit

class InnerApplicationService @Inject constructor(@Named("inner") retrofit: Retrofit) : InnerApplicationApi {
    /**
     * The proxy is created on first use and then reused for the lifetime of this service.
     */
    private val innerApplicationApi by lazy {
        retrofit.create(InnerApplicationApi::class.java)
    }

    /**
     * The url argument is wrapped before it is forwarded, so "abc" is sent as "auth=abc;" in the
     * second position.
     */
    override fun fetchCountOfSession(
        token: String,
        url: String,
        key: String,
        userIp: String,
    ): Single<ResponseBody> = innerApplicationApi.fetchCountOfSession(
        token,
        "auth=$url;",
        key,
        userIp,
    )
}
