package com.braralix.vpn.settings

/**
 * Names of the preferences whose values survive a logout.
 */
object PreferenceLifetime {

    /** Keys whose values must survive a logout. */
    @JvmField
    val SURVIVES_LOGOUT: Set<String> = setOf(
        // connection / protocol
        "setting_connection_type",
        "encoding_type",
        "PREF_IS_CHAMELEON_ENABLED",
        "PREF_IS_WS_NEW_ENABLED",
        "PREF_IS_CHAMELEON_ENABLED_TCP",
        "PREF_IS_CHAMELEON_ENABLED_UDP",
        "PREF_IS_TLS_ENABLED_TCP",
        "PREF_IS_TLS_ENABLED_UDP",
        "PREF_IS_TLS_V2_ENABLED_TCP",
        "PREF_IS_TLS_V2_ENABLED_UDP",
        "PREF_IS_WS_NEW_ENABLED_TCP",
        "pref_last_prot_change_date",
        // app flags / bookkeeping
        "pref_is_first_start",
        "pref_internal_version",
        "is_test_tariff_enabled",
        // region / server list
        "PREF_FIREBASE_COUNTRY",
        "PREF_REGION_SOURCE",
        "PREF_JSON_REQUEST_SERVERS",
        // changelog
        "pref_en_remote_changelog",
        "pref_ru_remote_changelog"
    )

    /** True if the preference named [key] survives a logout. */
    @JvmStatic
    fun survivesLogout(key: String): Boolean = key in SURVIVES_LOGOUT
}
