/*
 * Stores the rate-the-app prompt state in a PreferenceStore and decides when the prompt is due.
 * isNeedToShowRateApp requires permission to rate (skipped in debug), no earlier rating, enough
 * connected time from SessionSettingsRepository and more than five days since the last showing.
 * isTimeToShowRateApp checks only the time since the last showing, and a "never again" choice
 * stretches that wait to 365 days. markShown writes both the choice and the time that later checks
 * compare against. The public no-argument overloads use production intervals, and the internal
 * debug overloads use shorter ones.
 */
package com.braralix.vpn.data.repository.settings

import javax.inject.Inject
import javax.inject.Singleton

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings

/**
 * All state of the "rate the app" prompt: when it was last shown, whether
 * the long pause before showing it again applies, whether the user rated and
 * whether they are allowed to rate it at all.
 */
@Singleton
class RateAppSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
    private val session: SessionSettingsRepository,
) {
    /**
     * Builds both dependencies from the same Settings; getRateApp uses this constructor.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings), SessionSettingsRepository(settings))

    /**
     * Epoch milliseconds from System.currentTimeMillis. The default of 0 makes the gap before the
     * first showing equal to the current time, which passes every interval.
     */
    var lastShownAt: Long
        get() = store[LastShownAt]
        set(value) {
            store[LastShownAt] = value
        }

    var neverShowAgain: Boolean
        get() = store[NeverShowAgain]
        set(value) {
            store[NeverShowAgain] = value
        }

    var ratedApp: Boolean
        get() = store[RatedApp]
        set(value) {
            store[RatedApp] = value
        }

    var canUserRateApp: Boolean
        get() = store[CanUserRateApp]
        set(value) {
            store[CanUserRateApp] = value
        }

    private fun hasUsedVpnLongEnough(debug : Boolean): Boolean {
        val time = if (debug) DEBUG_MAX_CONNECTED_MS else MAX_CONNECTED_MS
        // The comparison is strict, so exactly 600,000 ms of connected time does not qualify.
        return session.maxConnectedTime > time
    }

    fun isNeedToShowRateApp(): Boolean {
        return isNeedToShowRateApp(false)
    }
    internal fun isNeedToShowRateApp(debug : Boolean) : Boolean {
        val time = if (debug) DEBUG_STEP_MS else STEP_MS
        // Debug ignores canUserRateApp. That key defaults to false, so in production the prompt is
        // never needed until something sets it to true.
        return (debug || canUserRateApp) &&
            !ratedApp &&
            hasUsedVpnLongEnough(debug) &&
            System.currentTimeMillis() - lastShownAt > time
    }

    fun isTimeToShowRateApp(): Boolean {
        return isTimeToShowRateApp(false)
    }
    internal fun isTimeToShowRateApp(debug : Boolean): Boolean {
        // neverShowAgain is tested first, so it always overrides the normal interval, in both
        // debug and production.
        val time = when {
            neverShowAgain && debug -> DEBUG_NEVER_STEP_MS
            neverShowAgain -> NEVER_STEP_MS
            debug -> DEBUG_STEP_MS
            else -> STEP_MS
        }
        return System.currentTimeMillis() - lastShownAt >= time
    }

    fun markShown(neverAgain: Boolean) {
        // Both writes matter: the flag picks the interval and the timestamp sets its starting
        // point.
        neverShowAgain = neverAgain
        lastShownAt = System.currentTimeMillis()
    }

    companion object {
        /**
         * 432,000,000 ms.
         */
        private const val STEP_MS = 5 * 24 * 60 * 60 * 1000L
        /**
         * 31,536,000,000 ms, which is larger than Int can hold. The trailing 1000L makes the last
         * multiplication a Long one.
         */
        private const val NEVER_STEP_MS = 365 * 24 * 60 * 60 * 1000L
        private const val MAX_CONNECTED_MS = 10 * 60 * 1000L

        private const val DEBUG_STEP_MS = 1L * 60 * 1000L
        private const val DEBUG_NEVER_STEP_MS = 2L * 60 * 1000L
        private const val DEBUG_MAX_CONNECTED_MS = 30L * 1000L

        val LastShownAt = PreferenceKey.long("pref_last_show_rate_app_time", 0)
        val NeverShowAgain = PreferenceKey.bool("pref_is_never_show_rate_app", false)
        val RatedApp = PreferenceKey.bool("pref_is_rated_app", false)
        val CanUserRateApp = PreferenceKey.bool("pref_can_user_rate_app", false)

        val ALL: List<PreferenceKey<*>> = listOf(LastShownAt, NeverShowAgain, RatedApp, CanUserRateApp)
    }
}
