/*
 * Gson model for a text with optional "bg" and "font" colors; an omitted text stays an empty
 * string.
 */
package com.braralix.vpn.billing.model.zerolevel

import com.google.gson.annotations.SerializedName

data class AdditionalInfo (
    @SerializedName("text")
    var text: String = "",
    @SerializedName("bg")
    var bgColor: String? = null,
    @SerializedName("font")
    var fontColor: String? = null
)
