/*
 * Exposes API-related preferences as typed properties, each reading and writing one PreferenceKey
 * through the shared PreferenceStore. The companion object declares every key with its stored name
 * and default, and ALL gathers them into a single list. Most properties simply pass through to the
 * store. A few are derived or one-way: regionIsFallback and isApkVariant compare stored strings,
 * markApiCall stamps the current time, and markFirstStartFbRetryDone only ever sets its flag.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApiSettingsRepository @Inject constructor(private val store: PreferenceStore) {

    /**
     * Wraps the given Settings in a new PreferenceStore instead of receiving the injected one, so
     * the store object itself is not shared with other instances.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var regionSource: String
        get() = store[RegionSource]
        set(value) { store[RegionSource] = value }

    /**
     * True only when the stored text is exactly "fallback"; the empty default gives false.
     */
    val regionIsFallback: Boolean get() = regionSource == "fallback"

    var timeout: Boolean
        get() = store[Timeout]
        set(value) { store[Timeout] = value }

    var userLocation: String
        get() = store[UserLocation]
        set(value) { store[UserLocation] = value }

    /**
     * Compares against exactly "y"; with the default "z" this stays false until lastLetter is set
     * to "y".
     */
    val isApkVariant: Boolean get() = lastLetter == "y"

    var lastLetter: String
        get() = store[LastLetter]
        set(value) { store[LastLetter] = value }

    /**
     * No setter here; markFirstStartFbRetryDone is the only writer in this class and nothing here
     * resets it to false.
     */
    val firstStartFbRetryDone: Boolean get() = store[FirstStartFbRetryDone]

    fun markFirstStartFbRetryDone() {
        store[FirstStartFbRetryDone] = true
    }

    var lastApiCallAt: Long
        get() = store[LastApiCallTime]
        set(value) { store[LastApiCallTime] = value }

    var apiDomain: String
        get() = store[ApiDomain]
        set(value) { store[ApiDomain] = value }

    fun markApiCall() {
        // Stores wall-clock epoch milliseconds, so the value shifts if the device clock changes;
        // the default 0L means no call has been recorded yet.
        lastApiCallAt = System.currentTimeMillis()
    }

    var currentApiAddress: String
        get() = store[CurrentApiAddress]
        set(value) { store[CurrentApiAddress] = value }

    var firebaseCountry: String
        get() = store[FirebaseCountry]
        set(value) { store[FirebaseCountry] = value }

    var remoteDomain: String
        get() = store[RemoteDomain]
        set(value) { store[RemoteDomain] = value }

    var overriddenDomain: String
        get() = store[OverriddenDomain]
        set(value) { store[OverriddenDomain] = value }

    /**
     * Read-only in this class and defaults to true when nothing is stored.
     */
    val apiAvailable: Boolean get() = store[ApiAvailable]

    companion object {
        val OverriddenDomain: PreferenceKey.StringKey = PreferenceKey.string("PREF_OVERRIDEN_DOMAIN", "")
        val RemoteDomain: PreferenceKey.StringKey = PreferenceKey.string("pref_remote_config_domain", "https://remote.config-host.example/")
        val ApiDomain: PreferenceKey.StringKey = PreferenceKey.string("api_domain", "")
        val CurrentApiAddress: PreferenceKey.StringKey = PreferenceKey.string("pref_current_api_address", "")
        val ApiAvailable: PreferenceKey.BoolKey = PreferenceKey.bool("api_available", true)
        val FirebaseCountry: PreferenceKey.StringKey = PreferenceKey.string("PREF_FIREBASE_COUNTRY", "", true)
        val RegionSource: PreferenceKey.StringKey = PreferenceKey.string("PREF_REGION_SOURCE", "", true)
        val LastLetter: PreferenceKey.StringKey = PreferenceKey.string("pref_last_letter", "z")
        val FirstStartFbRetryDone: PreferenceKey.BoolKey = PreferenceKey.bool("pref_first_start_fb_retry_done", false)
        val LastApiCallTime: PreferenceKey.LongKey = PreferenceKey.long("last_api_call_time", 0L)
        val Timeout: PreferenceKey.BoolKey = PreferenceKey.bool("pref_timeout", false)
        val UserLocation: PreferenceKey.StringKey = PreferenceKey.string("pref_user_location", "")

        /**
         * Lists all twelve keys of this class in a different order from their declarations; a key
         * declared above but left out here is skipped by anything that iterates ALL.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            OverriddenDomain, RemoteDomain, ApiDomain, CurrentApiAddress,
            FirebaseCountry, RegionSource, LastLetter, FirstStartFbRetryDone,
            LastApiCallTime, Timeout, UserLocation, ApiAvailable,
        )
    }
}
