/*
 * Same keys as AdditionalInfo, but text stays null when it is missing from the JSON.
 */
package com.braralix.openvpn.api.purchases.pojo.zerolevel

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("text") var text: String? = null,
    @SerializedName("bg") var bgColor: String? = null,
    @SerializedName("font") var fontColor: String? = null
)
