package com.braralix.vpn.billing

import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * Persists a list of pending purchases to the account settings
 * as a JSON array.
 *
 * **Lifecycle of an entry:**
 * 1. [enqueue] adds a purchase (or updates the existing entry for it).
 * 2. [getQueue] returns the entries that still need processing.
 * 3. [markCompleted] removes the entry from the queue.
 */
object BillingQueueManager {

    private val gson = Gson()

    // ── Read ──────────────────────────────────────────────────────────────────

    /** Returns the current queue. Empty list if no entries or the JSON cannot be parsed. */
    fun getQueue(settings: Settings): List<BillingQueueEntry> {
        val json = settings.getAccount().billingQueueJson
            ?: return emptyList()

        return try {
            val type = object : TypeToken<List<BillingQueueEntry>>() {}.type
            // Gson may return null, for example on an empty string, so that case also maps to an
            // empty list.
            gson.fromJson<List<BillingQueueEntry>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            // A parse failure yields an empty list, so the next enqueue or markCompleted saves
            // over the stored JSON and the unreadable entries are lost.
            NewLogHandler.write("BillingQueue: getQueue — failed to parse queue JSON: ${e.message}")
            emptyList()
        }
    }

    // ── Write ─────────────────────────────────────────────────────────────────

    /**
     * Adds a new purchase to the queue (or updates the existing entry if
     * the same [purchaseOriginalJson] is already present).
     */
    fun enqueue(
        settings: Settings,
        purchaseOriginalJson: String,
        purchaseSignature: String,
        sku: String?,
        email: String,
    ) {
        val now = System.currentTimeMillis()
        val queue = getQueue(settings).toMutableList()

        // Avoid duplicate entries for the same purchase
        val existingIdx = queue.indexOfFirst { it.purchaseOriginalJson == purchaseOriginalJson }

        if (existingIdx >= 0) {
            val existing = queue[existingIdx]
            // A null sku never erases a known one. id, createdAt, signature and email keep their
            // first values, so retries only refresh lastAttemptAt and sku.
            val resolvedSku = sku ?: existing.sku
            Timber.tag("BillingQueue")
                .d("enqueue: updating existing entry idx=$existingIdx sku=${resolvedSku != null}")
            NewLogHandler.write("BillingQueue: enqueue — updating existing entry id=${existing.id} skuUpdated=${sku != null}")
            queue[existingIdx] = existing.copy(
                lastAttemptAt = now,
                sku = resolvedSku
            )
        } else {
            Timber.tag("BillingQueue").d("enqueue: adding NEW entry, total after=${queue.size + 1}")
            val newEntry = BillingQueueEntry(
                lastAttemptAt = now,
                purchaseOriginalJson = purchaseOriginalJson,
                purchaseSignature = purchaseSignature,
                sku = sku,
                email = email,
            )
            // Logs only presence flags, never the email or sku values.
            NewLogHandler.write("BillingQueue: enqueue — new entry added id=${newEntry.id} skuPresent=${sku != null} emailPresent=${email.isNotEmpty()} queueSizeAfter=${queue.size + 1}")
            queue.add(newEntry)
        }

        saveQueue(settings, queue)
    }

    /**
     * Removes the entry that corresponds to [purchaseOriginalJson]
     * from the queue.
     */
    fun markCompleted(settings: Settings, purchaseOriginalJson: String) {
        val queue = getQueue(settings)
        val removedEntry = queue.find { it.purchaseOriginalJson == purchaseOriginalJson }
        // Removes every entry with this JSON. With no match the unchanged queue is saved and the
        // log shows a null id.
        val updated = queue.filter { it.purchaseOriginalJson != purchaseOriginalJson }
        Timber.tag("BillingQueue").d(
            "markCompleted: before=${queue.size} after=${updated.size}"
        )
        NewLogHandler.write("BillingQueue: markCompleted — entry id=${removedEntry?.id} removed, queueSizeBefore=${queue.size} queueSizeAfter=${updated.size}")
        saveQueue(settings, updated)

        // Verify what's actually stored now
        val verifyBack = getQueue(settings)
        Timber.tag("BillingQueue").d("markCompleted: verified queue size after save=${verifyBack.size}")
        if (verifyBack.size != updated.size) {
            NewLogHandler.write("BillingQueue: markCompleted — WARNING: verified queue size ${verifyBack.size} != expected ${updated.size}")
        }
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun saveQueue(settings: Settings, queue: List<BillingQueueEntry>) {
        val json = gson.toJson(queue)
        Timber.tag("BillingQueue").d("saveQueue: saving ${queue.size} entries")
        NewLogHandler.write("BillingQueue: saveQueue — persisting ${queue.size} entries")
        settings.getAccount().billingQueueJson = json
    }
}
