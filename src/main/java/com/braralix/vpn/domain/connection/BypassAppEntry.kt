/*
 * Gson model pairing an app string with a trafficThrough flag.
 */
package com.braralix.vpn.domain.connection

import com.google.gson.annotations.SerializedName

data class BypassAppEntry(
    @SerializedName("app") val app: String,
    @SerializedName("trafficThrough") val trafficThrough: Boolean,
)
