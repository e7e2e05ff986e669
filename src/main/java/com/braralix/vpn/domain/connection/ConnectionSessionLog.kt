package com.braralix.vpn.domain.connection

/** Формирует однострочные логи подключения и отключения. */
class ConnectionSessionLog {
    private companion object {
        const val MILLIS_IN_SECOND = 1_000
        const val UNKNOWN = "unknown"
    }

    /** Протокол текущей сессии. */
    var protocol: String = UNKNOWN
        private set

    /**
     * Reset to UNKNOWN on each connect step so a reason from an earlier session is not logged
     * again.
     */
    var reason: String = UNKNOWN

    /** Время подключения (CONNECTED). */
    private var connectedAtMs: Long = 0L

    /** Время старта попытки (CONNECTING) для измерения неудачной попытки. */
    private var connectingAtMs: Long = 0L

    fun onConnecting(protocol: String, now: Long) {
        connectingAtMs = now
        this.protocol = protocol
        reason = UNKNOWN
    }

    /** Возвращает строку для лога `[CONNECT]`. */
    fun onConnected(protocol: String, now: Long, server: String): String {
        connectedAtMs = now
        connectingAtMs = 0L
        this.protocol = protocol
        reason = UNKNOWN
        return "[CONNECT] protocol=$protocol server=$server"
    }

    /**
     * Возвращает готовую строку для лога `[DISCONNECT]` или `null`, если не было
     * ни подключения, ни попытки подключения.
     */
    fun onDisabled(now: Long, server: String, memory: () -> String): String? {
        return when {
            // The connected branch wins over an attempt, and clearing both fields makes a repeated
            // call return null.
            connectedAtMs > 0L -> {
                // Whole seconds, truncated: connected at 1_000 and disabled at 3_999 gives 2s.
                val dur = (now - connectedAtMs) / MILLIS_IN_SECOND
                connectedAtMs = 0L
                connectingAtMs = 0L
                "[DISCONNECT] protocol=$protocol reason=$reason duration=${dur}s server=$server ${memory()}"
            }
            // Only reached after onConnecting without onConnected; protocol is the one from that
            // attempt.
            connectingAtMs > 0L -> {
                val dur = (now - connectingAtMs) / MILLIS_IN_SECOND
                connectingAtMs = 0L
                "[DISCONNECT] protocol=$protocol reason=$reason neverConnected attemptDuration=${dur}s server=$server ${memory()}"
            }
            else -> null
        }
    }
}
