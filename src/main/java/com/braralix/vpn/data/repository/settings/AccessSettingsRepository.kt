/*
 * Reads and writes access credentials and related values through a PreferenceStore, with one
 * property per key declared in the companion object. Each property maps to store[key]. Some
 * getters turn an empty stored string into null, and their setters turn null back into an empty
 * string, so empty and absent are one state. The account key is normalised on write, and purchased
 * keys are held as a JSON array that Gson converts on every access.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccessSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {

    /**
     * Lets callers that hold only a Settings build the repository without injection, by wrapping
     * it in a new PreferenceStore.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var token: String?
        get() = store[Token].takeIf { it.isNotEmpty() }
        set(value) {
            store[Token] = value ?: ""
        }

    /**
     * Depends only on the stored account key, so a token or inner key alone does not count.
     */
    val hasAccess: Boolean
        get() = accountKey.isNotEmpty()

    var accountKey: String
        get() = store[AccountKey]
        set(value) {
            store[AccountKey] = value.replace(INVISIBLE_FORMATTING, "").trim()
        }

    var innerAccountKey: String
        get() = store[InnerAuthorizeKey]
        set(value) {
            store[InnerAuthorizeKey] = value
        }

    var temporaryCode: String
        get() = store[TemporaryCode]
        set(value) {
            store[TemporaryCode] = value
        }

    var endDateCertificate: String
        get() = store[EndDateCertificate]
        set(value) {
            store[EndDateCertificate] = value
        }

    fun clearEndDateCertificate() {
        endDateCertificate = ""
    }

    var purchasedKeys: List<Key>?
        get() = store[PurchasedKeys].takeIf { it.isNotEmpty() }
            ?.let {
                try {
                    // The TypeToken keeps the List<Key> element type that generic erasure would
                    // otherwise lose, so Gson builds Key objects.
                    Gson().fromJson<List<Key>>(it, object : TypeToken<List<Key>>() {}.type)
                } catch (e: JsonSyntaxException) {
                    // Unreadable JSON is logged and treated as no stored keys.
                    NewLogHandler.write("PreferenceJson: '${PurchasedKeys.name}' is unreadable, falling back to the default: ${JsonSyntaxException::class.java.simpleName}: ${e.message}")
                    null
                }
            }
        set(value) {
            // Null is written as "[]", not "", so reading back gives an empty list rather than
            // null.
            store[PurchasedKeys] = Gson().toJson(value ?: emptyList<Key>())
        }

    companion object {
        val AccountKey = PreferenceKey.string("key_hideme", "")
        val InnerAuthorizeKey = PreferenceKey.string("authorizeKey", "")
        val Token = PreferenceKey.string("keys_token", "")
        val TemporaryCode = PreferenceKey.string("temporary_code", "")
        val EndDateCertificate = PreferenceKey.string("preferences_end_date", "")
        val PurchasedKeys = PreferenceKey.string("purchased_keys", "")

        /**
         * Matches invisible formatting characters (Unicode category Cf), which are
         * stripped from an account key before it is stored.
         */
        private val INVISIBLE_FORMATTING = "\\p{Cf}".toRegex()

        val ALL: List<PreferenceKey<*>> = listOf(
            AccountKey,
            InnerAuthorizeKey,
            Token,
            TemporaryCode,
            EndDateCertificate,
            PurchasedKeys,
        )
    }
}
