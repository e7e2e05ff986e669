/*
 * Gson fills the text, bg and font keys here; text defaults to empty, both colors to null.
 */
package com.braralix.openvpn.api.purchases.pojo.zerolevel

import com.google.gson.annotations.SerializedName

data class AdditionalInfo(
    @SerializedName("text") var text: String = "",
    @SerializedName("bg") var bgColor: String? = null,
    @SerializedName("font") var fontColor: String? = null
)
