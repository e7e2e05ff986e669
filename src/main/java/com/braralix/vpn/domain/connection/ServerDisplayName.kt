/*
 * Builds display strings for a server entity from its Russian or English name field, choosing the
 * language through AppLanguage.isRussian(). Name fields are treated as "country, city" text.
 * part() splits them on the divider so the country and city helpers pick the first or second
 * segment. A nullable server that is null gives an empty string from those helpers. flag() turns a
 * two-letter country code into regional indicator characters, which withFlag() puts before the
 * full name.
 */
package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.utils.AppLanguage
import java.util.Locale

object ServerDisplayName {

    private const val DIVIDER = ", "
    private const val UNKNOWN_WITH_RU = "Undefined"
    private const val UNKNOWN_WITHOUT_RU = "Missing name"
    private const val REGIONAL_INDICATOR_A = 0x1F1E6

    private enum class Part { COUNTRY, CITY }

    /**
     * Returns the whole name without splitting; with no Russian name it falls back to English and
     * then "Missing name", otherwise a non-Russian UI with no English name gets "Undefined".
     */
    fun of(server: NewConfigurationServersEntity): String =
        if (server.countryNameRu != null) {
            if (AppLanguage.isRussian()) server.countryNameRu else server.countryNameEn ?: UNKNOWN_WITH_RU
        } else {
            server.countryNameEn ?: UNKNOWN_WITHOUT_RU
        }

    fun countryRu(server: NewConfigurationServersEntity?): String = part(server?.countryNameRu.orEmpty(), Part.COUNTRY)

    fun cityRu(server: NewConfigurationServersEntity?): String = part(server?.countryNameRu.orEmpty(), Part.CITY)

    fun countryEn(server: NewConfigurationServersEntity?): String = part(server?.countryNameEn.orEmpty(), Part.COUNTRY)

    fun cityEn(server: NewConfigurationServersEntity?): String = part(server?.countryNameEn.orEmpty(), Part.CITY)

    fun country(server: NewConfigurationServersEntity?): String = part(localized(server), Part.COUNTRY)

    fun city(server: NewConfigurationServersEntity?): String = part(localized(server), Part.CITY)

    /**
     * With no divider in the name the same text appears on both lines, e.g. "Germany,\nGermany".
     */
    fun twoLine(server: NewConfigurationServersEntity?): String =
        if (server == null || localized(server).isEmpty()) ""
        else "${country(server)},\n${city(server)}"

    fun withFlag(server: NewConfigurationServersEntity): String =
        "${flag(server.countryCode)} ${of(server)}"

    fun code(server: NewConfigurationServersEntity?): String =
        if (server == null || localized(server).isEmpty()) ""
        else "${server.countryCode} ${server.idConfig}"

    /**
     * Each letter is shifted so 'A' lands on 0x1F1E6, e.g. "us" becomes "US", then U+1F1FA and
     * U+1F1F8.
     */
    fun flag(countryCode: String): String =
        countryCode
            .uppercase(Locale.US)
            .map { Character.codePointAt(it.toString(), 0) + (REGIONAL_INDICATOR_A - 'A'.code) }
            .joinToString(separator = "") { codePoint ->
                String(Character.toChars(codePoint))
            }

    /**
     * A missing name in the chosen language becomes "Undefined", so the result is empty only for a
     * null server or an empty name field.
     */
    private fun localized(server: NewConfigurationServersEntity?): String =
        if (server == null) "" else if (AppLanguage.isRussian()) server.countryNameRu ?: UNKNOWN_WITH_RU else server.countryNameEn ?: UNKNOWN_WITH_RU

    private fun part(value: String, part: Part): String {
        if (value.isEmpty()) return ""
        // Trailing empty segments (e.g. from a dangling divider) are ignored
        val segments = value.split(DIVIDER).dropLastWhile { it.isEmpty() }
        // With no divider both parts return the whole value, and a value made only of dividers
        // comes back unchanged because no segments remain.
        if (segments.size < 2) return segments.firstOrNull() ?: value
        // Segments past the second are ignored, e.g. "Germany, Berlin, Mitte" gives "Berlin" for
        // CITY.
        return when (part) {
            Part.COUNTRY -> segments[0]
            Part.CITY -> segments[1]
        }
    }
}
