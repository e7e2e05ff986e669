/*
 * Gson model for banner text and its "bg" and "font" colors; every field stays null when omitted.
 */
package com.braralix.vpn.billing.model.zerolevel

import com.google.gson.annotations.SerializedName

data class Banner (
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("bg")
    var bgColor: String? = null,
    @SerializedName("font")
    var fontColor: String? = null
)
