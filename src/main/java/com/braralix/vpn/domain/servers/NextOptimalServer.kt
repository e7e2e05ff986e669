package com.braralix.vpn.domain.servers

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.formatOptimalServerFailure
import org.greenrobot.eventbus.EventBus

/**
 * Stores the server picked by [selectOptimal] as the next server and posts a [RefreshOptimalEvent].
 * Returns false and logs the reason when nothing is picked or the pick fails.
 */
internal fun Settings.assertNextOptimalServer(
    tag: String,
    selectOptimal: () -> NewConfigurationServersEntity?,
    serverCount: () -> Int,
    log: (String) -> Unit,
): Boolean =
    try {
        // May throw; the catch below logs cache state instead.
        val server = selectOptimal()
        if (server == null) {
            log("$tag: no optimal server to assert yet — nothing cached")
            false
        } else {
            // Stored before posting, so listeners reading settings see the new server.
            getServers().nextRandomServerId = server.idConfig
            EventBus.getDefault().post(RefreshOptimalEvent())
            true
        }
    } catch (e: Exception) {
        // serverCount can itself throw; -1 then means unknown.
        val size = runCatching { serverCount() }.getOrDefault(-1)
        val lastRefresh = getServers().lastRefreshServers
        // -1 when servers were never refreshed, otherwise whole seconds since the last refresh.
        val ageSec = if (lastRefresh > 0) (System.currentTimeMillis() - lastRefresh) / 1_000 else -1L
        log(
            formatOptimalServerFailure(
                tag,
                e,
                "cacheSize=$size lastRefreshAgeSec=$ageSec",
            ),
        )
        false
    }
