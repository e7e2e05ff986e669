package com.braralix.vpn.domain.servers

import com.google.gson.annotations.SerializedName

/**
 * One entry of the `status` JSON array ("[{id, status}]") - a server's id and its
 * health state.
 */
data class ServerStatus(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("status") val status: String? = null,
)
