/*
 * Runs one delayed callback in the caller's scope and keeps at most one pending job. stop cancels
 * that job.
 */
package com.braralix.vpn.domain.startup

import com.braralix.vpn.utils.NewLogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Таймер splash: по истечении [timeoutMillis] вызывает переданный колбэк.
 */
class SplashTimeout(
    private val scope: CoroutineScope,
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS
) {
    private var job: Job? = null

    /**
     * Перезапускает таймер; по истечении вызывает [onElapsed].
     */
    fun start(onElapsed: () -> Unit) {
        // Cancelling first makes a repeated start restart the countdown rather than fire twice.
        job?.cancel()
        job = scope.launch {
            delay(timeoutMillis)
            // Integer division, so 5_000 logs "5 sec" and 1_500 logs "1 sec".
            NewLogHandler.write("Splash: ${timeoutMillis / 1000} sec ended, opening main screen")
            onElapsed()
        }
    }

    /**
     * Отменяет таймер.
     */
    fun stop() {
        job?.cancel()
        job = null
    }

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 5_000L
    }
}
