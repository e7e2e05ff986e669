/*
 * Serves as the state listener for a BillingClient connection. Once setup reports its result, it
 * queries Google Play for subscription purchases. Each purchase not yet acknowledged gets an
 * acknowledgement and is handed to BillingQueueManager with its JSON, its signature, the account's
 * last SKU JSON and the account email. Every outcome ends with the view model's billing-queue
 * retry, provided the fragment is still added: failed setup, failed query, success, or the service
 * disconnecting. Settings is read afresh for each purchase.
 */
package com.braralix.vpn.gui.fragments.main

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.braralix.vpn.billing.BillingQueueManager
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import timber.log.Timber

// Acknowledges pending subscription purchases, queues them for delivery, then retries the billing queue.
class BillingSetupListener(
    private val billingClient: BillingClient,
    private val fragment: MainFragment,
    private val settings: Settings
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.tag("BillingQueue").d("checkUnacknowledged: onBillingSetupFinished code=${billingResult.responseCode}")

        // A failed setup makes no query, but the client is still closed and the queue retry still
        // runs, so purchases queued earlier are retried even when Play billing is unavailable.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.tag("BillingQueue").w("checkUnacknowledged: setup failed, skipping unacknowledged check")
            NewLogHandler.write("BillingQueue: BillingClient setup failed responseCode=${billingResult.responseCode}, skipping unacknowledged check")
            billingClient.endConnection()
            // The isAdded check keeps the view model from being used once the fragment has left
            // its activity, since this callback can arrive late.
            if (fragment.isAdded) fragment.mViewModel.checkAndRetryBillingQueue()
            return
        }

        Timber.tag("BillingQueue").d("checkUnacknowledged: querying active subscriptions")
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { result, purchases ->
            Timber.tag("BillingQueue").d("checkUnacknowledged: queryPurchasesAsync result=${result.responseCode} total=${purchases.size}")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only purchases Play still reports as unacknowledged are handled; for example, 3
                // active subscriptions with 1 already acknowledged gives 2, each acknowledged and
                // enqueued here.
                val unacknowledged = purchases.filter { !it.isAcknowledged }
                Timber.tag("BillingQueue").d("checkUnacknowledged: ${unacknowledged.size} unacknowledged of ${purchases.size} total")
                NewLogHandler.write("BillingQueue: found ${purchases.size} active subscriptions, ${unacknowledged.size} unacknowledged")
                unacknowledged.forEach { purchase ->
                    Timber.tag("BillingQueue").d("checkUnacknowledged: acknowledging orderId=${purchase.orderId}")
                    NewLogHandler.write("BillingQueue: acknowledging unacknowledged purchase orderId=${purchase.orderId}")
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The acknowledgement is asynchronous and its result is only logged; the
                    // enqueue below runs straight away whatever that result turns out to be.
                    billingClient.acknowledgePurchase(params) { ackResult ->
                        Timber.tag("BillingQueue").d("checkUnacknowledged: ack result=${ackResult.responseCode} for orderId=${purchase.orderId}")
                        NewLogHandler.write("BillingQueue: acknowledgePurchase result=${ackResult.responseCode} orderId=${purchase.orderId}")
                    }
                    // lastSkuJson may be null and is passed through as is, while a null userMail
                    // becomes an empty string in the enqueue call.
                    val sku = settings.getAccount().lastSkuJson
                    Timber.tag("BillingQueue").d("checkUnacknowledged: enqueueing purchase orderId=${purchase.orderId} email=${settings.getAccount().userMail} hasSku=${sku != null}")
                    NewLogHandler.write("BillingQueue: enqueueing unacknowledged purchase orderId=${purchase.orderId} skuPresent=${sku != null}")
                    BillingQueueManager.enqueue(
                        settings,
                        purchase.originalJson,
                        purchase.signature,
                        sku,
                        settings.getAccount().userMail ?: ""
                    )
                }
                if (unacknowledged.isEmpty()) {
                    Timber.tag("BillingQueue").d("checkUnacknowledged: no unacknowledged purchases found")
                }
            } else {
                Timber.tag("BillingQueue").w("checkUnacknowledged: query failed code=${result.responseCode}, skipping unacknowledged check")
                NewLogHandler.write("BillingQueue: Google Play query failed responseCode=${result.responseCode}")
            }

            Timber.tag("BillingQueue").d("checkUnacknowledged: done, disconnecting BillingClient and running queue retry")
            // Reached after both a successful and a failed query, so the connection is ended
            // before the retry on either path.
            billingClient.endConnection()
            if (fragment.isAdded) fragment.mViewModel.checkAndRetryBillingQueue()
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.tag("BillingQueue").w("checkUnacknowledged: BillingService disconnected unexpectedly, running queue retry anyway")
        NewLogHandler.write("BillingQueue: BillingService disconnected unexpectedly, proceeding with queue retry")
        // Unlike the setup-result path, this one neither queries purchases nor calls
        // endConnection; it only runs the queue retry.
        if (fragment.isAdded) fragment.mViewModel.checkAndRetryBillingQueue()
    }
}
