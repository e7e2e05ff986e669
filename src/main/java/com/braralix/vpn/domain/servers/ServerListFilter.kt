package com.braralix.vpn.domain.servers

/**
 * The list-affecting filters as a plain, comparable data class. No Android types.
 */
data class ServerListFilter(
    val connectionType: Int,
    val chameleonEnabled: Boolean = false,
    val tlsEnabled: Boolean = false,
    val tlsV2Enabled: Boolean = false,
    val wsEnabled: Boolean = false,
) {
    companion object {

        /**
         * Connection type 0 with every restriction off. As a data class, == compares all five
         * fields, so any filter built from the same values equals this one.
         */
        val NONE = ServerListFilter(0)

        /**
         * Builds the current filter from its raw inputs. The WebSocket restriction only applies
         * when the connection type is 1; for any other type it is always off.
         */
        fun current(
            connectionType: Int,
            chameleonEnabled: Boolean,
            tlsEnabled: Boolean,
            tlsV2Enabled: Boolean,
            wsEnabled: Boolean,
        ): ServerListFilter = ServerListFilter(
            connectionType = connectionType,
            chameleonEnabled = chameleonEnabled,
            tlsEnabled = tlsEnabled,
            tlsV2Enabled = tlsV2Enabled,
            wsEnabled = wsEnabled && connectionType == 1,
        )
    }
}
