/*
 * Handles a failed fetch by logging the exception message through RemoteConfigManager.
 */
package com.braralix.vpn.utils

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class FetchFailureListener(
    private val manager: RemoteConfigManager,
    private val cont: CancellableContinuation<Boolean>,
) : OnFailureListener {
    override fun onFailure(it: Exception) {
        manager.log("fetch failed — ${it.message}")
        // Resuming with false tells the awaiting caller the fetch did not succeed.
        cont.resume(false)
    }
}
