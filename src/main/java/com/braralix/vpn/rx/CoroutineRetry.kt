package com.braralix.vpn.rx

import com.braralix.vpn.utils.NewLogHandler
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import timber.log.Timber
import java.util.concurrent.CancellationException

private fun log(line: String) {
    Timber.w(line)
    NewLogHandler.write(line)
}

/**
 * Coroutine-версия Rx `withRetryPolicy` для suspend-вызовов. То же retry-поведение:
 *
 *  - backoff по номеру попытки → delay,
 *  - индивидуальный таймаут на попытку через `withTimeout` (бросает
 *    `TimeoutCancellationException` — проходит ту же проверку на retryable),
 *  - random jitter к задержке,
 *  - [onAttempt] hook перед повторной попыткой (не вызывается для фоновых политик),
 *  - подробности ошибки в логах.
 */
suspend fun <T> withRetryPolicy(
    policy: RetryPolicy,
    tag: String,
    onAttempt: (attempt: Int, error: Throwable) -> Unit = { _, _ -> },
    block: suspend () -> T
): T {
    val totalStart = System.currentTimeMillis()
    var lastError: Throwable? = null
    repeat(policy.maxAttempts) { idx ->
        try {
            // The non-local return leaves the function on the first success, so the remaining
            // attempts never run.
            return withTimeout(policy.timeoutMs(idx)) { block() }
        } catch (e: TimeoutCancellationException) {
            lastError = e
        } catch (e: CancellationException) {
            // Отмену корутины пробрасываем, а не ретраим — structured concurrency соблюдается.
            throw e
        } catch (t: Throwable) {
            lastError = t
        }
        // Every path that reaches here has just set lastError.
        val error = lastError!!
        if (!error.isRetryable()) {
            log("[RETRY] $tag permanent error on attempt ${idx + 1}: ${error.javaClass.simpleName}: ${error.message}")
            throw error
        }
        // No delay after the last attempt; the loop ends and the final error is thrown.
        if (idx < policy.maxAttempts - 1) {
            val delayMs = policy.delayMs(idx)
            val jitter = (0L..policy.jitterMs).random()
            val total = delayMs + jitter
            // idx is zero-based, so after idx 0 fails this logs attempt 2.
            val nextAttempt = idx + 2
            log("[RETRY] $tag attempt $nextAttempt/${policy.maxAttempts} in ${total}ms (timeout=${policy.timeoutMs(idx + 1)}ms) after ${error.javaClass.simpleName}")
            if (!policy.isBackground) onAttempt(nextAttempt, error)
            delay(total)
        }
    }
    // With maxAttempts of zero or less the loop never runs and lastError stays null.
    val finalError = lastError ?: IllegalStateException("$tag: no attempt was made")
    val totalDuration = System.currentTimeMillis() - totalStart
    val status = finalError.httpErrorBodySnippet()?.let { " body=$it" } ?: ""
    log("[RETRY] $tag all ${policy.maxAttempts} attempts exhausted in ${totalDuration}ms: ${finalError.javaClass.simpleName}: ${finalError.message}$status")
    throw finalError
}
