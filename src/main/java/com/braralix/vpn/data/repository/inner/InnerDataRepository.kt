/*
 * Declares a single Rx call that fetches a CodeInfoResponse for an account key as a Single.
 */
package com.braralix.vpn.data.repository.inner

import com.braralix.vpn.api.response.CodeInfoResponse
import com.braralix.vpn.data.repository.RxRepository
import io.reactivex.Single

interface InnerDataRepository : RxRepository {
    fun fetchSessionCount(innerAccountKey: String): Single<CodeInfoResponse>
}
