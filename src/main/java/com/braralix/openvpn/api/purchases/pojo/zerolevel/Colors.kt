/*
 * Gson-filled background, border and font color strings; each stays null if its key is missing.
 */
package com.braralix.openvpn.api.purchases.pojo.zerolevel

import com.google.gson.annotations.SerializedName

data class Colors(
    @SerializedName("bg") var bg: String? = null,
    @SerializedName("border") var border: String? = null,
    @SerializedName("font") var font: String? = null
)
