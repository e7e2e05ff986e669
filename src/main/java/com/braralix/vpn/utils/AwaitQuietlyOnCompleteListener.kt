/*
 * Resumes a waiting coroutine with Unit once a Play services task completes, whatever its outcome.
 */
package com.braralix.vpn.utils

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class AwaitQuietlyOnCompleteListener<TResult>(private val cont: CancellableContinuation<Unit>) :
    OnCompleteListener<TResult> {
    override fun onComplete(it: Task<TResult>) {
        // Only an active continuation is resumed, so a cancelled one is left alone.
        if (cont.isActive) {
            cont.resume(Unit)
        }
    }
}
