/*
 * Small pure helpers for the current session's elapsed time, traffic since a baseline, and timer
 * text.
 */
package com.braralix.vpn.domain.connection

import timeformat.TimeFormat

object SessionCounters {

    data class Bytes(val rx: Long, val tx: Long)

    /**
     * A start time of zero or less means no session has started, giving null.
     */
    fun elapsedMs(startedAtMs: Long, nowMs: Long): Long? =
        if (startedAtMs > 0L) nowMs - startedAtMs else null

    fun sinceBaseline(totalRx: Long, totalTx: Long, baselineRx: Long, baselineTx: Long): Bytes =
        Bytes(totalRx - baselineRx, totalTx - baselineTx)

    /**
     * The timer is hidden (null) while the state code is 1, 2 or 4 and the last status is still
     * Connecting.
     */
    fun timerText(elapsedMs: Long, stateCode: Int, lastConnectionStatus: LastConnectionStatus): String? =
        if ((stateCode == 4 || stateCode == 2 || stateCode == 1) &&
            lastConnectionStatus == LastConnectionStatus.Connecting
        ) null else TimeFormat.formatElapsed(elapsedMs)
}
