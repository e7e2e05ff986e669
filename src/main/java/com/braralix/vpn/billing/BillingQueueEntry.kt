package com.braralix.vpn.billing

import java.util.UUID

/**
 * A single item in the pending-payment queue.
 * Persisted in the account settings as a JSON array.
 *
 * @property id                   Unique local identifier of this queue entry.
 * @property createdAt            When the purchase was first added to the queue.
 * @property lastAttemptAt        [OPTIONAL] When the entry was last enqueued or updated.
 * @property purchaseOriginalJson Raw original JSON of the purchase
 *                                — used as the unique key when matching entries.
 * @property purchaseSignature    Raw signature of the purchase.
 * @property sku                  [OPTIONAL] SKU of the subscription plan purchased.
 * @property email                Account email at the time of purchase.
 */
data class BillingQueueEntry(
    val id: String = UUID.randomUUID().toString(),
    val createdAt: Long = System.currentTimeMillis(),
    val lastAttemptAt: Long? = null,
    val purchaseOriginalJson: String,
    val purchaseSignature: String,
    val sku: String?,
    val email: String,
)
