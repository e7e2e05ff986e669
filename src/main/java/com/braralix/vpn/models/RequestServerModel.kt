/*
 * Holds one server entry as parsed by Gson: English and Russian names plus a code.
 */
package com.braralix.vpn.models

import com.google.gson.annotations.SerializedName

data class RequestServerModel(

    @SerializedName("name_en")
    val nameEn: String,
    @SerializedName("name_ru")
    val nameRu: String,
    @SerializedName("code")
    val code: String
)
