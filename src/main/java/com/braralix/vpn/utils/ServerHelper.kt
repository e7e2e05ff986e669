/*
 * Derives display strings from a server entity whose country-name fields may hold a country and a
 * city joined by ", ". Country methods return the text before the divider and city methods the
 * text after it. Each comes in a locale-chosen variant plus fixed English and Russian variants.
 * fetchServerCode joins the country code with the config id.
 */
package com.braralix.vpn.utils

import android.text.TextUtils
import com.braralix.vpn.models.db.NewConfigurationServersEntity
import java.util.Locale

class ServerHelper {

    companion object {
        private const val STATUS_OK = "ok"
        private const val COUNTRY_CODE_UK = "UK"
        private const val COUNTRY_CODE_GB = "GB"

        /**
         * Used both as a plain contains test and as the split regex; this works because ", " has
         * no regex metacharacters.
         */
        private const val DIVIDER_COUNTRY_CITY_NAME = ", "
    }


    fun fetchCountryName(server: NewConfigurationServersEntity?): String {
        if (server == null) return ""
        // The Russian field is chosen only when the default locale's language, named in that
        // language, is "русский". A null field becomes "Undefined", so the empty check below only
        // catches an empty stored string.
        val name = when (Locale.getDefault().displayLanguage) {
            "русский" -> server.countryNameRu
            else -> server.countryNameEn
        } ?: "Undefined"
        if (TextUtils.isEmpty(name)) return ""
        // For "Germany, Frankfurt" the split yields ["Germany", "Frankfurt"] and index 0 gives
        // "Germany"; a name without the divider is returned whole.
        if (name.contains(DIVIDER_COUNTRY_CITY_NAME)) {
            return name.split(DIVIDER_COUNTRY_CITY_NAME.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        }
        return name
    }


    fun fetchEnglishCountryName(server: NewConfigurationServersEntity?): String {
        if (server == null) return ""
        // Unlike fetchCountryName, a null field becomes "" here, so the method returns "" rather
        // than "Undefined".
        var name = server.countryNameEn ?: ""
        if (TextUtils.isEmpty(name)) return ""
        if (name.contains(DIVIDER_COUNTRY_CITY_NAME)) {
            name = name.split(DIVIDER_COUNTRY_CITY_NAME.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        }
        return name
    }


    fun fetchRussianCountryName(server: NewConfigurationServersEntity?): String {
        if (server == null) return ""
        var name = server.countryNameRu ?: ""
        if (TextUtils.isEmpty(name)) return ""
        if (name.contains(DIVIDER_COUNTRY_CITY_NAME)) {
            name = name.split(DIVIDER_COUNTRY_CITY_NAME.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
        }
        return name
    }


    fun fetchCityName(server: NewConfigurationServersEntity?): String {
        if (server == null) return ""
        val name = when (Locale.getDefault().displayLanguage) {
            "русский" -> server.countryNameRu
            else -> server.countryNameEn
        } ?: "Undefined"
        if (TextUtils.isEmpty(name)) return ""
        if (name.contains(DIVIDER_COUNTRY_CITY_NAME)) {
            val parts = name.split(DIVIDER_COUNTRY_CITY_NAME.toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            // With "Germany, Frankfurt" this returns "Frankfurt"; a name without the divider, such
            // as "Germany", is returned unchanged as the city.
            return if (parts.size > 1) parts[1] else parts[0]
        }
        return name
    }


    fun fetchRussianCityName(server: NewConfigurationServersEntity?): String {
        if (server == null) return ""
        var name = server.countryNameRu ?: ""
        if (TextUtils.isEmpty(name)) return ""
        if (name.contains(DIVIDER_COUNTRY_CITY_NAME)) {
            val parts = name.split(DIVIDER_COUNTRY_CITY_NAME.toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            name = if (parts.size > 1) parts[1] else parts[0]
        }
        return name
    }


    fun fetchEnglishCityName(server: NewConfigurationServersEntity?): String {
        if (server == null) return ""
        var name = server.countryNameEn ?: ""
        if (TextUtils.isEmpty(name)) return ""
        if (name.contains(DIVIDER_COUNTRY_CITY_NAME)) {
            val parts = name.split(DIVIDER_COUNTRY_CITY_NAME.toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            name = if (parts.size > 1) parts[1] else parts[0]
        }
        return name
    }


    /**
     * Builds "<countryCode> <idConfig>", so "DE" with id 7 gives "DE 7". It returns "" when the
     * server is null or when the locale-chosen name field is an empty string.
     */
    fun fetchServerCode(server: NewConfigurationServersEntity?): String {
        if (server == null) return ""
        var name = "${server.countryCode} "
        val countryName = when (Locale.getDefault().displayLanguage) {
            "русский" -> server.countryNameRu
            else -> server.countryNameEn
        } ?: "Undefined"
        if (TextUtils.isEmpty(countryName)) return ""
        if (countryName.contains(DIVIDER_COUNTRY_CITY_NAME)) {
            val parts = countryName.split(DIVIDER_COUNTRY_CITY_NAME.toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size > 1) parts[1] else parts[0]
        }

        name += server.idConfig
        return name
    }
}
