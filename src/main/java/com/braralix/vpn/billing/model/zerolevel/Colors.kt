/*
 * Gson model for background, border and font colors; each stays null when its key is missing.
 */
package com.braralix.vpn.billing.model.zerolevel

import com.google.gson.annotations.SerializedName

data class Colors (
    @SerializedName("bg")
    var bg: String? = null,
    @SerializedName("border")
    var border: String? = null,
    @SerializedName("font")
    var font: String? = null
)
