/*
 * Holds the app's language code, set directly or mapped from a setting name; code() falls back to
 * the device locale's language, and unknown or null settings leave the current code unchanged.
 */
package com.braralix.vpn.utils

import java.util.Locale

object AppLanguage {
    @Volatile
    private var appliedCode: String? = null

    fun set(languageCode: String) {
        appliedCode = languageCode
    }

    fun setFromSetting(languageSetting: String?) {
        appliedCode = when (languageSetting) {
            "russian" -> "ru"
            "english" -> "en"
            "ukrainian" -> "uk"
            else -> return
        }
    }

    fun code(): String = appliedCode ?: Locale.getDefault().language

    fun isRussian(): Boolean = code() == "ru"
}
