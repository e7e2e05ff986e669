/*
 * Completes a suspended Remote Config fetch. When invoked, it logs where the values came from
 * together with the chosen refresh interval and its source key, then resumes the waiting
 * continuation with true.
 */
package com.braralix.vpn.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class RemoteConfigFetchCallback(
    private val remoteConfig: FirebaseRemoteConfig,
    private val fetchedBefore: Long,
    private val manager: RemoteConfigManager,
    private val interval: Long,
    private val remoteSeconds: Long,
    private val winnerKey: String,
    private val winnerSource: String,
    private val region: String,
    private val cont: CancellableContinuation<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // An advanced fetch time means the network call actually landed.
        val source = if (remoteConfig.info.fetchTimeMillis != fetchedBefore) "network" else "cache"
        manager.log(
            "fetch ok from $source, interval=${interval}s (remote=${remoteSeconds}s " +
                "from $winnerKey [$winnerSource], region='$region')"
        )
        // A continuation takes a single resume, so each instance serves one fetch.
        cont.resume(true)
    }
}
