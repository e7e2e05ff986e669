/*
 * Enqueues one unique one-time work request that waits about ten years and also needs the device
 * to be charging. When it does run, doWork reports success and takes no other action.
 */
package com.braralix.vpn.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class DelayedWidgetWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return Result.success()
    }

    companion object {
        const val TAG = "DelayedWidgetWorker"

        fun start(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiresCharging(true).build()
            // 10 * 365 = 3650 days, so leap days are not counted.
            val request = OneTimeWorkRequest.Builder(DelayedWidgetWorker::class.java)
                .setInitialDelay(10 * 365, TimeUnit.DAYS)
                .setConstraints(constraints).build()
            // KEEP leaves an already queued request untouched, so repeated start calls do not
            // restart the delay.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
        }
    }
}
