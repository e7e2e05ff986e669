/*
 * Adds retry with per-attempt timeouts and backoff to RxJava Single and Observable streams, driven
 * by a RetryPolicy. isRetryable classifies each failure first. Permanent errors, and the last
 * allowed failure, are logged and passed downstream; any other failure schedules a delayed
 * resubscription. A shared attempt counter picks both the delay and the next timeout, so the
 * retryWhen handler must advance it before the deferred timeout reads it again.
 */
package com.braralix.vpn.rx

import com.braralix.vpn.utils.NewLogHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.Observable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException
import timber.log.Timber

/**
 * Returns at most 200 characters of the body, plus an ellipsis when cut, and only for an
 * HttpException with a 5xx code; a blank body or any exception while reading gives null.
 */
fun Throwable.httpErrorBodySnippet(): String? {
    if (this !is HttpException) return null
    val code = code()
    if (code !in 500..599) return null
    return try {
        val raw = response()?.errorBody()?.string()
        if (raw.isNullOrBlank()) null
        else if (raw.length > 200) raw.take(200) + "…"
        else raw
    } catch (e: Exception) { null }
}

/**
 * Timeouts, connection failures and any other IOException count as transient, as do HTTP 408, 429
 * and 5xx from either exception type; every other throwable, 4xx included, is permanent.
 */
fun Throwable.isRetryable(): Boolean = when (this) {
    is SocketTimeoutException -> true
    is TimeoutException -> true
    is TimeoutCancellationException -> true
    is ConnectException -> true
    is IOException -> true
    is HttpException -> code().let { it == 408 || it == 429 || it in 500..599 }
    is HttpStatusException -> code.let { it == 408 || it == 429 || it in 500..599 }
    else -> false
}

fun <T> Single<T>.withRetryPolicy(
    policy: RetryPolicy,
    tag: String = "",
    onAttempt: ((currentAttempt: Int, maxAttempts: Int) -> Unit)? = null,
): Single<T> {
    // The outer defer gives each subscriber its own counter and start time, so separate
    // subscriptions never share retry state.
    return Single.defer {
    var attempt = 0
    val startTime = System.currentTimeMillis()
    // Deferred so every resubscription uses the timeout of the current attempt.
    Single.defer { this.timeout(policy.timeoutMs(attempt), TimeUnit.MILLISECONDS) }
        .retryWhen { errors ->
            errors.flatMap { error ->
                if (!error.isRetryable()) {
                    val msg = "[RETRY] $tag permanent error on attempt ${attempt + 1}: ${error.javaClass.simpleName}: ${error.message}"
                    Timber.w(msg); NewLogHandler.write(msg)
                    return@flatMap Flowable.error(error)
                }
                // attempt counts retries already made, so with maxAttempts = 3 the third failure
                // arrives with attempt = 2 and ends the chain.
                if (attempt >= policy.maxAttempts - 1) {
                    val totalMs = System.currentTimeMillis() - startTime
                    val body = error.httpErrorBodySnippet()?.let { " body=$it" } ?: ""
                    val msg = "[RETRY] $tag all ${policy.maxAttempts} attempts exhausted in ${totalMs}ms: ${error.javaClass.simpleName}: ${error.message}$body"
                    Timber.w(msg); NewLogHandler.write(msg)
                    return@flatMap Flowable.error(error)
                }
                attempt++
                val jitter = (0..policy.jitterMs).random()
                // With timeoutsMs [5000, 10000, 15000] and retryDelaysMs [1000, 2000], the first
                // failure sets attempt to 1, waits 1000 ms plus 0..jitterMs, then resubscribes
                // with a 10000 ms timeout; the second waits 2000 ms plus jitter, then uses 15000
                // ms.
                val delay = policy.delayMs(attempt - 1) + jitter
                val msg = "[RETRY] $tag attempt ${attempt + 1}/${policy.maxAttempts} in ${delay}ms (timeout=${policy.timeoutMs(attempt)}ms) after ${error.javaClass.simpleName}"
                Timber.d(msg); NewLogHandler.write(msg)
                // Passes the 1-based number of the attempt about to start; background policies
                // skip the callback.
                if (!policy.isBackground) onAttempt?.invoke(attempt + 1, policy.maxAttempts)
                Flowable.timer(delay, TimeUnit.MILLISECONDS)
            }
        }
    }
}

fun <T> Observable<T>.withRetryPolicy(
    policy: RetryPolicy,
    tag: String = "",
    onAttempt: ((currentAttempt: Int, maxAttempts: Int) -> Unit)? = null,
): Observable<T> {
    // Same per-subscriber state as the Single version, except that each emitted item resets
    // attempt to 0, which restarts the retry budget and timeout schedule, while startTime keeps
    // the first subscription time.
    return Observable.defer {
    var attempt = 0
    val startTime = System.currentTimeMillis()
    // Deferred so every resubscription uses the timeout of the current attempt.
    Observable.defer { this.timeout(policy.timeoutMs(attempt), TimeUnit.MILLISECONDS) }
        .doOnNext { attempt = 0 }
        .retryWhen { errors ->
            errors.flatMap { error ->
                if (!error.isRetryable()) {
                    val msg = "[RETRY] $tag permanent error on attempt ${attempt + 1}: ${error.javaClass.simpleName}: ${error.message}"
                    Timber.w(msg); NewLogHandler.write(msg)
                    return@flatMap Observable.error(error)
                }
                if (attempt >= policy.maxAttempts - 1) {
                    val totalMs = System.currentTimeMillis() - startTime
                    val body = error.httpErrorBodySnippet()?.let { " body=$it" } ?: ""
                    val msg = "[RETRY] $tag all ${policy.maxAttempts} attempts exhausted in ${totalMs}ms: ${error.javaClass.simpleName}: ${error.message}$body"
                    Timber.w(msg); NewLogHandler.write(msg)
                    return@flatMap Observable.error(error)
                }
                attempt++
                val jitter = (0..policy.jitterMs).random()
                val delay = policy.delayMs(attempt - 1) + jitter
                val msg = "[RETRY] $tag attempt ${attempt + 1}/${policy.maxAttempts} in ${delay}ms (timeout=${policy.timeoutMs(attempt)}ms) after ${error.javaClass.simpleName}"
                Timber.d(msg); NewLogHandler.write(msg)
                if (!policy.isBackground) onAttempt?.invoke(attempt + 1, policy.maxAttempts)
                Observable.timer(delay, TimeUnit.MILLISECONDS)
            }
        }
    }
}
