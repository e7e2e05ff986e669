/*
 * Refreshes the server list in the background, but only when the user has access and the stored
 * server data says a worker refresh is due. It starts a fetch on the repository and then waits on
 * the repository's state flow for the first Success or Error, for at most 60 seconds. That outcome
 * becomes the WorkManager result.
 */
package com.braralix.vpn.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * WorkManager supplies the context and parameters through assisted injection, and Hilt provides
 * the repository and settings.
 */
@HiltWorker
class ServersRefreshWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val serversRepository: ServersRepository,
    private val settings: Settings,
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val WORK_NAME = "servers_refresh"
    }

    override suspend fun doWork(): Result {
        // Both skip paths return success, so the run counts as finished rather than failed.
        if (!settings.getAccess().hasAccess) {
            NewLogHandler.write("ServersRefreshWorker: skipped — user not logged in")
            return Result.success()
        }
        if (!settings.getServers().isTimeForWorkerRefresh) {
            NewLogHandler.write("ServersRefreshWorker: skipped — servers recently updated")
            return Result.success()
        }

        NewLogHandler.write("ServersRefreshWorker: starting server list refresh")

        // The empty onSuccess means completion is seen only through the state flow below.
        serversRepository.startFetch(
            activationCode = settings.getAccess().accountKey,
            debugMessage = "ServersRefreshWorker",
            onSuccess = {},
        )

        // Wait until the fetch reaches a terminal state, or give up after 60 seconds
        val result = try {
            withTimeout(60_000L) {
                serversRepository.state.first { it is LoadState.Success || it is LoadState.Error }
            }
        } catch (e: TimeoutCancellationException) {
            NewLogHandler.write("ServersRefreshWorker: timed out after 60s")
            // Returning from the catch leaves doWork at once, so a timeout never reaches the when
            // below.
            return Result.failure()
        }

        // The first filter lets only Success or Error through, so the final else branch is not
        // reached in practice.
        return when (result) {
            is LoadState.Success -> {
                NewLogHandler.write("ServersRefreshWorker: completed successfully")
                Result.success()
            }
            is LoadState.Error -> {
                NewLogHandler.write("ServersRefreshWorker: fetch failed — ${result.throwable.message}")
                Result.failure()
            }
            else -> Result.success()
        }
    }
}
