/*
 * Defines the billing contract; only the SKU-details lookup returns a value, as an RxJava Single.
 */
package com.braralix.vpn.billing

import com.braralix.vpn.billing.model.Sku
import io.reactivex.Single

interface BillingManager {

    fun queryPurchases(itemType: String? = null)

    fun getSkuDetails(skus: ArrayList<String>): Single<List<Sku>>

    fun purchaseItem(sku: String?)

    fun checkSubscriptionStatus()
}
