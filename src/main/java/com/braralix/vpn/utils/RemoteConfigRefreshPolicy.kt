package com.braralix.vpn.utils

/**
 * Pure policy for how often Remote Config is re-fetched in the background. The refresh interval
 * is read from a per-region key and clamped into [MIN_SECONDS]..[MAX_SECONDS].
 */
internal object RemoteConfigRefreshPolicy {

    /** Floor for the regional refresh interval: 15 minutes. */
    const val MIN_SECONDS: Long = 900L

    /** Ceiling for the regional refresh interval: 24 hours. */
    const val MAX_SECONDS: Long = 86_400L

    /** Fallback when a resolved interval is non-positive. */
    const val DEFAULT_SECONDS: Long = 3_600L

    /** Region used in the key when the region is empty; selects the `global` config key. */
    const val GLOBAL_REGION: String = "global"

    /** Prefix of the region-specific Remote Config keys: `config_frequency_android_<region>`. */
    const val KEY_PREFIX: String = "config_frequency_android_"

    /** Remote Config key for a region. An empty region falls back to the `global` key. */
    fun keyFor(region: String): String =
        KEY_PREFIX + region.ifEmpty { GLOBAL_REGION }

    /**
     * Clamp a non-positive raw value to [DEFAULT_SECONDS], then clamp the result into
     * [MIN_SECONDS]..[MAX_SECONDS].
     */
    fun intervalSeconds(raw: Long): Long {
        // Examples: 0 becomes 3600, 60 becomes 900, and 100_000 becomes 86_400.
        val seconds = if (raw > 0L) raw else DEFAULT_SECONDS
        return when {
            seconds < MIN_SECONDS -> MIN_SECONDS
            seconds > MAX_SECONDS -> MAX_SECONDS
            else -> seconds
        }
    }

    /**
     * Returns [region] when it is positive, otherwise [fallback]. Callers clamp the result with
     * [intervalSeconds].
     */
    fun resolveSeconds(
        region: Long,
        fallback: Long,
    ): Long =
        when {
            // The fallback is returned unchecked even when it is zero or negative, so callers
            // clamp it with intervalSeconds.
            region > 0L -> region
            else -> fallback
        }

    /**
     * True when the previous fetch at [lastFetchMillis] is younger than [intervalSeconds], so the
     * fetch is answered from the cached values; no previous fetch (0) is never throttled.
     */
    fun isThrottled(nowMillis: Long, lastFetchMillis: Long, intervalSeconds: Long): Boolean =
        lastFetchMillis > 0L && nowMillis - lastFetchMillis < intervalSeconds * 1_000L
}
