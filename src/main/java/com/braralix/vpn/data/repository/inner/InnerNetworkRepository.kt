/*
 * Requests a session count for a domain through the injected service, and parses the raw response
 * body into a CodeInfoResponse on the schedulers set by the transformer.
 */
package com.braralix.vpn.data.repository.inner

import javax.inject.Inject
import javax.inject.Singleton

import com.braralix.vpn.api.response.CodeInfoResponse
import com.braralix.vpn.data.network.services.inner.InnerApplicationService
import com.braralix.vpn.rx.DefaultSingleSchedulerTransformer
import com.braralix.openvpn.utils.UserAgentData

import com.google.gson.Gson

import io.reactivex.Single

import okhttp3.ResponseBody

@Singleton
class InnerNetworkRepository @Inject constructor(
    private val service: InnerApplicationService
) {
    /**
     * A null domain returns null without calling the service, and a null Single from the service
     * also ends as null through the safe calls.
     */
    fun fetchSessionCount(domain: String?): Single<CodeInfoResponse>? = domain?.let {
        service.fetchCountOfSession(UserAgentData.getParams(), it, "stat", "js")
            ?.compose(DefaultSingleSchedulerTransformer<ResponseBody>())
            ?.flatMap {
                // An unparsable body yields an empty response instead of an error
                try {
                    // A new Gson is built for each response, and it.string() reads the whole body
                    // in one go.
                    Single.just(Gson().fromJson(it.string(), CodeInfoResponse::class.java))
                } catch (e: Exception) {
                    Single.just(CodeInfoResponse())
                }
            }
    }
}
