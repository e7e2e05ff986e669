/*
 * VpnExtItem is the Simple XML model of a vpn_ext element, holding the same plan fields as
 * VpnItem. Unknown child elements are ignored, and absent ones keep their defaults.
 */
package com.braralix.openvpn.api.purchases.pojo.Vpn_ext_item

import com.braralix.vpn.billing.model.Sku
import com.braralix.openvpn.api.purchases.pojo.zerolevel.AdditionalInfo
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Banner
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Colors
import com.braralix.openvpn.api.purchases.pojo.zerolevel.Price
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * productID and sku have no Element annotation, so they keep their defaults unless set in code. A
 * missing days element leaves it at 10.
 */
@Root(strict = false, name = "vpn_ext")
data class VpnExtItem(
        var productID: String = "",
        var sku: Sku = Sku(),
        @field:Element(name = "days", required = false) var days: Int = 10,
        @field:Element(name = "price", required = false) var price: Price? = null,
        @field:Element(name = "title", required = false) var title: String? = null,
        @field:Element(name = "colors", required = false) var colors: Colors? = null,
        @field:Element(name = "desc", required = false) var additionalInfo: AdditionalInfo? = null,
        @field:Element(name = "banner", required = false) var banner: Banner? = null
)
