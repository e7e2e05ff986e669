package com.braralix.vpn.domain.servers

/**
 * Settings that decide which servers are eligible for the optimal server pick.
 *
 * @param connectionType selected connection type.
 * @param chameleonEnabled whether UDP obfuscation is required.
 * @param tlsEnabled / tlsV2Enabled / wsNewEnabled protocol requirements.
 * @param excludedServerIds server ids that must never be picked.
 */
data class OptimalServerCriteria(
    val connectionType: Int,
    val chameleonEnabled: Boolean,
    val tlsEnabled: Boolean,
    val tlsV2Enabled: Boolean,
    val wsNewEnabled: Boolean,
    val excludedServerIds: List<Long>
)
