package com.braralix.vpn.domain.billing

import com.braralix.vpn.billing.BillingQueueEntry
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Retries [pending] entries **in parallel**, one coroutine per entry, delegating
 * each entry to [RetryBillingQueueUseCase.retry].
 *
 * @param onRetryAttempt forwarded to [RetryBillingQueueUseCase.retry].
 * @return one [Result] per entry, in input order.
 */
suspend fun RetryBillingQueueUseCase.retryPending(
    pending: List<BillingQueueEntry>,
    trigger: RetryBillingQueueUseCase.Trigger,
    onRetryAttempt: (Int, Int) -> Unit,
): List<Result<String>> = coroutineScope {
    // coroutineScope waits for every retry, and an exception thrown by one cancels the rest;
    // onRetryAttempt may run concurrently. An empty list returns empty.
    pending
        .map { entry -> async { retry(entry, trigger, onRetryAttempt) } }
        .awaitAll()
}
