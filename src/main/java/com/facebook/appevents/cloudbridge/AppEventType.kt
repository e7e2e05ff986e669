package com.facebook.appevents.cloudbridge

/**
 * Represents the type of event that is being sent to the cloud bridge.
 */
internal enum class AppEventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;

    companion object {
        /**
         * "CUSTOM_APP_EVENTS" maps to CUSTOM. Any other unmatched string, including a different
         * letter case, becomes OTHER.
         */
        fun invoke(rawValue: String): AppEventType {
            return when (rawValue) {
                "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
                "CUSTOM_APP_EVENTS" -> CUSTOM
                else -> OTHER
            }
        }
    }
}
