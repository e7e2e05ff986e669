/*
 * Gson model of the tariff reply. Every field is nullable with a null default, so JSON keys that
 * are absent stay null.
 */
package com.braralix.openvpn.api.purchases.pojo

import com.google.gson.annotations.SerializedName

data class GoodsResponse(

    @SerializedName("vpn")
    var vpn: List<VpnItem>? = null,
    @SerializedName("vpn_ext")
    var vpnExt: List<VpnItem>? = null,
    @SerializedName("description")
    var description: List<String>? = null,
    @SerializedName("agreement")
    var agreement: String? = null
)
