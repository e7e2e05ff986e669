/*
 * Wraps an optional list of VpnItem entries, null unless supplied.
 */
package com.braralix.vpn.billing.model

public final data class Vpn(
    public var VpnItems: (List<VpnItem>)? = null
)
