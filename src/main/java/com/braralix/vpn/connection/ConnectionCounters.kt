/*
 * Samples device-wide traffic totals and the session start time on the main looper, and publishes
 * the bytes used since the session baseline and a formatted elapsed-time string as StateFlows. Two
 * self-rescheduling runnables do this: the byte sampler runs every second and the timer every half
 * second, each from its start method until its handler is cleared. The baselines and start time
 * come from session settings that ConnectionTimer.onTunnelUp writes. Each timer tick also passes
 * the elapsed time to ConnectionTimer.recordElapsed.
 */
package com.braralix.vpn.connection

import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.domain.connection.SessionCounters
import com.braralix.vpn.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Foreground byte counters and connection timer.
 * Timer text is assembled by [SessionCounters.timerText].
 */
class ConnectionCounters(
    private val settings: Settings,
    private val log: (String) -> Unit
) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A second handler is used so that stopCounter clearing its whole queue does not remove
     * pending timer ticks, and the reverse.
     */
    private val timerHandler = Handler(Looper.getMainLooper())

    private val _rxBytes = MutableStateFlow(0L)
    val rxBytes: StateFlow<Long> = _rxBytes.asStateFlow()

    private val _txBytes = MutableStateFlow(0L)
    val txBytes: StateFlow<Long> = _txBytes.asStateFlow()

    private val _timer = MutableStateFlow(ZERO)
    val timer: StateFlow<String> = _timer.asStateFlow()

    private val trafficChecker = object : Runnable {
        override fun run() {
            val sample = SessionCounters.sinceBaseline(
                TrafficStats.getTotalRxBytes(),
                TrafficStats.getTotalTxBytes(),
                settings.getSession().lastRxBytes,
                settings.getSession().lastTxBytes
            )
            _rxBytes.value = sample.rx
            _txBytes.value = sample.tx
            // The runnable reschedules itself, so sampling goes on until stopCounter empties the
            // handler's queue.
            handler.postDelayed(this, TRAFFIC_TICK_MS)
        }
    }

    private val timerTicker = object : Runnable {
        override fun run() {
            val elapsed = SessionCounters.elapsedMs(
                settings.getSession().startConnectionTime,
                System.currentTimeMillis()
            )
            // When no elapsed time can be worked out, nothing is published, but the tick is still
            // rescheduled below.
            if (elapsed != null) {
                ConnectionTimer.recordElapsed(settings, elapsed)
                // A null text leaves the last published timer string in place.
                SessionCounters.timerText(
                    elapsed,
                    settings.getObfuscation().connectionType,
                    settings.getSession().lastConnectionStatus
                )?.let { _timer.value = it }
            }
            timerHandler.postDelayed(this, TIMER_TICK_MS)
        }
    }

    fun startCounter() {
        log("ConnectionCounters: start byte counter")
        // Stopping first keeps repeated starts from running two sampling chains at once. The first
        // sample comes after one second, while the timer's first tick is posted with no delay.
        stopCounter()
        handler.postDelayed(trafficChecker, TRAFFIC_TICK_MS)
    }

    fun startTimer() {
        log("ConnectionCounters: start timer")
        stopTimer()
        timerHandler.postDelayed(timerTicker, 0)
    }

    fun stopCounter() {
        // A null token removes every callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    fun stopTimer() {
        log("ConnectionCounters: stop timer")
        timerHandler.removeCallbacksAndMessages(null)
    }

    fun release() {
        stopCounter()
        stopTimer()
    }

    private companion object {
        const val TRAFFIC_TICK_MS = 1000L
        const val TIMER_TICK_MS = 500L
        const val ZERO = "00:00:00"
    }
}
