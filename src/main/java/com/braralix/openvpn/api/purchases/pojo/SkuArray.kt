package com.braralix.openvpn.api.purchases.pojo

import com.braralix.vpn.billing.model.Sku
import java.util.ArrayList

/**
 * Has parameter skuArray which is a list of SKUs.
 */
data class SkuArray(val skuArray: ArrayList<Sku> = arrayListOf())
