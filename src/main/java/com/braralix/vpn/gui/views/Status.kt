/*
 * Pairs a connection state id from the companion constants with an optional country code, and the
 * factory methods build the common states.
 */
package com.braralix.vpn.gui.views

/**
 * Класс для хранения статуса соединения с vpn (системные константы) и кода страны
 */
data class Status(val id: Int, var countryCode: String? = null) {

    /**
     * Both fields count, so a connected status with a country code is not equal to one without.
     */
    override fun equals(other: Any?): Boolean =
        other is Status && id == other.id && countryCode == other.countryCode

    override fun hashCode(): Int = 31 * id + (countryCode?.hashCode() ?: 0)

    companion object {
        const val DEFAULT_WITHOUT_ACCESS = 0
        const val DEFAULT = 1
        const val CONNECTING = 2
        const val CONNECTED = 3

        // With hasAccess false (the default) the id is DEFAULT_WITHOUT_ACCESS (0); true gives
        // DEFAULT (1).
        fun default(hasAccess: Boolean = false): Status {
            return if (hasAccess) Status(DEFAULT) else Status(DEFAULT_WITHOUT_ACCESS)
        }

        fun connected(countryCode: String? = null): Status {
            return Status(CONNECTED, countryCode)
        }

        fun connecting(): Status {
            return Status(CONNECTING)
        }
    }
}
