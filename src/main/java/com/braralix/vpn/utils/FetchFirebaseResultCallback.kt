/*
 * Runs after a successful Remote Config fetch, logs whether the values came from the network or
 * the cache, and resumes the waiting coroutine with true.
 */
package com.braralix.vpn.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class FetchFirebaseResultCallback(
    private val remoteConfig: FirebaseRemoteConfig,
    private val fetchedBefore: Long,
    private val manager: RemoteConfigManager,
    private val interval: Long,
    private val remoteMinutes: Long,
    private val cont: CancellableContinuation<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Example: fetchedBefore 1000 and a fetch time still 1000 gives "cache", while a new fetch
        // time gives "network".
        val source = if (remoteConfig.info.fetchTimeMillis != fetchedBefore) "network" else "cache"
        manager.log("fetch ok from $source, interval=${interval}s (remote=${remoteMinutes} min)")
        cont.resume(true)
    }
}
