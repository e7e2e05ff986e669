/*
 * Holds account, billing and device-check values in a PreferenceStore, one property per key
 * declared in the companion object. Every getter reads store[key] directly. Most setters write
 * through the indexed setter. CodeFromBillingRetry and BillingQueue are written with setBlocking
 * instead. Optional strings use empty text to mean null, and one boolean is stored as text.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {

    /**
     * Builds the repository from a Settings alone, so it can be used without the injected
     * PreferenceStore.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var userMail: String
        get() = store[UserMail]
        set(value) {
            store[UserMail] = value
        }

    var tempEmail: String
        get() = store[TempEmail]
        set(value) {
            store[TempEmail] = value
        }

    var codeFromQr: String
        get() = store[CodeFromQr]
        set(value) {
            store[CodeFromQr] = value
        }

    var codeFromMyCodes: String
        get() = store[CodeFromMyCodes]
        set(value) {
            store[CodeFromMyCodes] = value
        }

    var codeFromBillingRetry: String
        get() = store[CodeFromBillingRetry]
        set(value) {
            // This key is written with setBlocking rather than the indexed setter that most
            // properties here use.
            store.setBlocking(CodeFromBillingRetry, value)
        }

    var needToCheckCode: Boolean
        get() = store[NeedToCheckCode]
        set(value) {
            store[NeedToCheckCode] = value
        }

    var restoreCodeLastPressed: Long
        get() = store[RestoreCodeLastPressed]
        set(value) {
            store[RestoreCodeLastPressed] = value
        }

    /**
     * A stored empty string reads as null. Writing null clears the queue to "" through
     * setBlocking, so a cleared queue and one never set look the same.
     */
    var billingQueueJson: String?
        get() = store[BillingQueue].takeIf { it.isNotEmpty() }
        set(value) {
            store.setBlocking(BillingQueue, value ?: "")
        }

    var billingQueueCheckDone: Boolean
        get() = store[BillingQueueCheckDone]
        set(value) {
            store[BillingQueueCheckDone] = value
        }

    /**
     * An empty stored value reads as null, and writing null stores "".
     */
    var lastSkuJson: String?
        get() = store[LastSkuJson].takeIf { it.isNotEmpty() }
        set(value) {
            store[LastSkuJson] = value ?: ""
        }

    var trialAvailable: Boolean
        get() = store[TrialAvailable]
        set(value) {
            store[TrialAvailable] = value
        }

    var testTariffEnabled: Boolean
        get() = store[TestTariffEnabled]
        set(value) {
            store[TestTariffEnabled] = value
        }

    var connectedDevicesCount: Int
        get() = store[ConnectedDevicesCount]
        set(value) {
            store[ConnectedDevicesCount] = value
        }

    var connectedDevicesCheckedAt: Long
        get() = store[ConnectedDevicesCheckedAt]
        set(value) {
            store[ConnectedDevicesCheckedAt] = value
        }

    /**
     * The flag is stored as a string key with default "false". Kotlin's toBoolean returns true
     * only for "true", ignoring case, so any other stored text reads as false.
     */
    var synchronizationSuccess: Boolean
        get() = store[SynchronizationSuccess].toBoolean()
        set(value) {
            store[SynchronizationSuccess] = value.toString()
        }

    companion object {
        val UserMail = PreferenceKey.string("usermail", "")
        val TempEmail = PreferenceKey.string("temp_user_email", "")
        val CodeFromQr = PreferenceKey.string("PREF_CODE_FROM_QR", "")
        val CodeFromMyCodes = PreferenceKey.string("PREF_CODE_FROM_MY_CODES", "")
        val CodeFromBillingRetry = PreferenceKey.string("PREF_CODE_FROM_BILLING_RETRY", "")
        val NeedToCheckCode = PreferenceKey.bool("PREF_IS_NEED_TO_CHECK_CODE", false)
        val RestoreCodeLastPressed = PreferenceKey.long("PREF_RESTORE_CODE_LAST_PRESSED", 0L)
        val BillingQueue = PreferenceKey.string("PREF_BILLING_QUEUE", "")
        val BillingQueueCheckDone = PreferenceKey.bool("PREF_BILLING_QUEUE_CHECK_DONE", false)
        val LastSkuJson = PreferenceKey.string("PREF_LAST_SKU_JSON", "")
        /**
         * Defaults to true, so a trial counts as available until false is written.
         */
        val TrialAvailable = PreferenceKey.bool("PREF_IS_TRIAL_AVAILABLE", true)
        val TestTariffEnabled = PreferenceKey.bool("is_test_tariff_enabled", true, true)
        val ConnectedDevicesCount = PreferenceKey.int("last_count_connected_devices", 0)
        val ConnectedDevicesCheckedAt = PreferenceKey.long("last_time_getting_connected_devices", 0L)
        /**
         * Declared as a string key, not a bool key, so its value must be the text "true" or
         * "false" for the getter and setter above to match.
         */
        val SynchronizationSuccess = PreferenceKey.string("is_synchronization_success", "false")

        /**
         * Collects the fifteen keys declared above, each exactly once.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            UserMail,
            TempEmail,
            CodeFromQr,
            CodeFromMyCodes,
            CodeFromBillingRetry,
            NeedToCheckCode,
            RestoreCodeLastPressed,
            BillingQueue,
            BillingQueueCheckDone,
            LastSkuJson,
            TrialAvailable,
            TestTariffEnabled,
            ConnectedDevicesCount,
            ConnectedDevicesCheckedAt,
            SynchronizationSuccess,
        )
    }
}
