/*
 * Holds a Gson-parsed goods payload: two item lists under "vpn" and "vpn_ext", description lines
 * and agreement text, each null when absent.
 */
package com.braralix.vpn.billing.model

import com.google.gson.annotations.SerializedName

public final data class GoodsResponse(
    @SerializedName(value = "vpn")
    public var vpn: List<VpnItem>? = null,
    @SerializedName(value = "vpn_ext")
    public var vpnExt: List<VpnItem>? = null,
    @SerializedName(value = "description")
    public var description: List<String>? = null,
    @SerializedName(value = "agreement")
    public var agreement: String? = null
)
