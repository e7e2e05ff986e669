package com.braralix.vpn.connection

import android.net.TrafficStats
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler

/**
 * Session timer lifecycle: on tunnel up stores the start time and traffic baseline,
 * on tunnel down persists the elapsed time and stops the session.
 */
object ConnectionTimer {

    /**
     * In-memory only and reset on each tunnel up, so it measures steps within the current session.
     */
    private var lastPersistedMaxMs = 0L

    private const val MAX_PERSIST_STEP_MS = 60_000L

    fun onTunnelUp(
        settings: Settings,
        forceRestart: Boolean = false,
        startMs: Long = System.currentTimeMillis(),
        txBytes: Long = TrafficStats.getTotalTxBytes(),
        rxBytes: Long = TrafficStats.getTotalRxBytes()
    ) {
        // A repeated tunnel-up keeps the running session's start time and traffic baseline unless
        // a restart is forced.
        if (settings.getSession().timerActive && !forceRestart) return
        settings.getSession().lastTxBytes = txBytes
        settings.getSession().lastRxBytes = rxBytes
        settings.getSession().startConnectionTime = startMs
        settings.getSession().timerActive = true
        lastPersistedMaxMs = 0L
        NewLogHandler.write("ConnectionTimer: session started at $startMs (forceRestart=$forceRestart)")
    }

    fun onTunnelDown(settings: Settings, nowMs: Long = System.currentTimeMillis()) {
        if (!settings.getSession().timerActive) return
        val start = settings.getSession().startConnectionTime
        // A start of 0 or less is skipped, since it would record nowMs itself as the elapsed time.
        if (start > 0) {
            recordElapsed(settings, nowMs - start, force = true)
        }
        settings.getSession().timerActive = false
        NewLogHandler.write("ConnectionTimer: session ended")
    }

    // Stores the longest connected time; unless forced, only after it grew by MAX_PERSIST_STEP_MS.
    fun recordElapsed(settings: Settings, elapsedMs: Long, force: Boolean = false) {
        // maxConnectedTime only ever grows.
        if (elapsedMs <= settings.getSession().maxConnectedTime) return
        // Example: last persisted 30_000, elapsed 80_000 gives 50_000 < 60_000, so it is skipped;
        // at 90_000 it is stored.
        if (!force && elapsedMs - lastPersistedMaxMs < MAX_PERSIST_STEP_MS) return
        lastPersistedMaxMs = elapsedMs
        settings.getSession().maxConnectedTime = elapsedMs
    }

}
