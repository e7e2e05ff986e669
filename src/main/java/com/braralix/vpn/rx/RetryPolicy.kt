/*
 * Holds the per-attempt timeouts and between-attempt delays read by withRetryPolicy; construction
 * requires exactly maxAttempts timeouts and one fewer delays.
 */
package com.braralix.vpn.rx

data class RetryPolicy(
    val maxAttempts: Int,
    val timeoutsMs: List<Long>,
    val retryDelaysMs: List<Long>,
    val jitterMs: Long,
    val isBackground: Boolean = false,
) {
    init {
        require(timeoutsMs.size == maxAttempts) {
            "timeoutsMs must have exactly maxAttempts ($maxAttempts) elements, got ${timeoutsMs.size}"
        }
        require(retryDelaysMs.size == maxAttempts - 1) {
            "retryDelaysMs must have exactly maxAttempts-1 (${maxAttempts - 1}) elements, got ${retryDelaysMs.size}"
        }
    }

    /**
     * A non-empty list clamps out-of-range indexes to its ends, so timeoutMs(7) with three
     * timeouts returns the last one.
     */
    fun timeoutMs(attempt: Int) = timeoutsMs[attempt.coerceIn(0, timeoutsMs.lastIndex)]
    fun delayMs(index: Int) = retryDelaysMs[index.coerceIn(0, retryDelaysMs.lastIndex)]
}
