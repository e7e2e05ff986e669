/*
 * Gson model of a server, with English and Russian names and a code.
 */
package com.braralix.vpn.gui.fragments.servers

import com.google.gson.annotations.SerializedName

data class RequestServerModel(
    @SerializedName("name_en") val nameEn: String,
    @SerializedName("name_ru") val nameRu: String,
    @SerializedName("code") val code: String,
)
