/*
 * Retrofit service whose property fetches domain_android.conf, resolved against the base URL.
 */
package com.braralix.vpn.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET

interface ConfigRestService {

    @get:GET("domain_android.conf")
    val rxGetReserveDomain: Observable<ResponseBody>
}
