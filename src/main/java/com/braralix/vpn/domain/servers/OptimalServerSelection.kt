package com.braralix.vpn.domain.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerProtocolSupport
import java.util.Random

/**
 * Eligibility filter and weighted-random pick for "optimal server"
 * selection. Availability of a server id is supplied as `isEnabled`.
 */
object OptimalServerSelection {

    /** True when [s] cannot be used for [criteria]. */
    private fun isRemoved(
        s: NewConfigurationServersEntity,
        criteria: OptimalServerCriteria,
        isEnabled: (Long) -> Boolean
    ): Boolean {
        // Every branch yields true, so order only decides which checks run; isEnabled is called
        // only for servers that pass the protocol checks above it.
        return when {
            criteria.wsNewEnabled &&
                    criteria.connectionType == 1 &&
                    !ServerProtocolSupport.supportsWebSocket(s) -> true
            criteria.tlsEnabled && s.tlsCrypt == "e.m.p.t.y" -> true
            criteria.tlsV2Enabled && s.tlsCryptV2 == "e.m.p.t.y" -> true
            criteria.connectionType == 2 && s.udpIp == "e.m.p.t.y" -> true
            criteria.connectionType == 3 && s.ipSecIp == "e.m.p.t.y" -> true
            // A null ipWg does not remove the server here; only an empty one does.
            criteria.connectionType == 4 && s.ipWg?.isEmpty() == true -> true
            criteria.connectionType == 2 &&
                    criteria.chameleonEnabled &&
                    (s.obfKey == "e.m.p.t.y" || s.obfPort == "e.m.p.t.y") -> true
            !isEnabled(s.idConfig) -> true
            !s.tease.isNullOrEmpty() -> true
            criteria.excludedServerIds.contains(s.idConfig) -> true
            else -> false
        }
    }

    fun eligible(
        servers: List<NewConfigurationServersEntity>,
        criteria: OptimalServerCriteria,
        isEnabled: (Long) -> Boolean
    ): List<NewConfigurationServersEntity> =
        servers.filter { !isRemoved(it, criteria, isEnabled) }

    /**
     * Picks a server at random, weighted by its priority for [connectionType].
     * Servers with a negative priority are skipped; when no usable weight
     * exists, the middle server of [servers] is returned.
     */
    fun pickWeighted(
        servers: List<NewConfigurationServersEntity>,
        connectionType: Int,
        random: Random = Random()
    ): NewConfigurationServersEntity {
        val withRand = ArrayList<NewConfigurationServersEntity>()
        for (s in servers) {
            // Zero-priority servers are kept but add no weight.
            if (s.getRandomPriority(connectionType) >= 0) {
                withRand.add(s)
            }
        }
        val sum = withRand.sumOf { it.getRandomPriority(connectionType) }
        if (sum == 0) {
            return if (withRand.isEmpty()) {
                // Reached when no server has a non-negative priority; servers must then be
                // non-empty or this index throws.
                servers[servers.size / 2]
            } else {
                withRand[random.nextInt(withRand.size)]
            }
        }
        var current = 0
        // randInt lies in 0 until sum, so the loop returns before it ends. For weights 2 and
        // 3 the sum is 5: randInt 0–1 picks the first server and 2–4 the second.
        val randInt = random.nextInt(sum)
        for (server in withRand) {
            current += server.getRandomPriority(connectionType)
            if (current > randInt) {
                return server
            }
        }
        return withRand.lastOrNull() ?: servers[servers.size / 2]
    }
}
