package com.braralix.vpn.domain.billing

import com.braralix.vpn.billing.BillingQueueEntry
import com.braralix.vpn.billing.BillingQueueManager
import com.braralix.vpn.data.repository.billing.BillingApiRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * Sends the purchases still waiting in the billing queue to the backend again, as the purchase
 * screen does: a delivered code is kept for the code-entry screen and the purchase leaves the
 * queue; a 4xx answer also drops it, any other failure keeps it for the next try.
 */
@Singleton
class RetryBillingQueueUseCase @Inject constructor(
    private val settings: Settings,
    private val billingApi: BillingApiRepository,
) {

    /** What started the retry; it names the retry in the logs. */
    enum class Trigger { MAIN_SCREEN, CODE_ENTRY }

    sealed interface Outcome {
        /** The queue is empty and no delivered code waits. */
        object Nothing : Outcome

        /** A code delivered earlier still waits to be entered. */
        object NeedsCodeEntry : Outcome

        data class CodeReady(val code: String) : Outcome

        data class Failed(val error: Throwable) : Outcome
    }

    suspend operator fun invoke(
        trigger: Trigger = Trigger.MAIN_SCREEN,
        onRetryAttempt: (Int, Int) -> Unit = { _, _ -> },
    ): Outcome {
        val pending = BillingQueueManager.getQueue(settings)
        if (pending.isEmpty()) {
            val waiting = settings.getAccount().codeFromBillingRetry
            return if (waiting.isNotEmpty() && waiting != settings.getAccess().accountKey) {
                Outcome.NeedsCodeEntry
            } else {
                Outcome.Nothing
            }
        }
        val results = retryPending(pending, trigger, onRetryAttempt)
        results.firstNotNullOfOrNull { it.getOrNull() }?.let { return Outcome.CodeReady(it) }
        return Outcome.Failed(results.firstNotNullOf { it.exceptionOrNull() })
    }

    /** Sends one queued purchase; the result holds the delivered code. */
    suspend fun retry(
        entry: BillingQueueEntry,
        trigger: Trigger,
        onRetryAttempt: (Int, Int) -> Unit,
    ): Result<String> {
        val policy = RetryPolicies.authAndShop
        return billingApi.obtainNewCode(
            entry.email,
            entry.purchaseOriginalJson,
            entry.purchaseSignature,
            entry.sku,
            policy,
            "billing_retry_${trigger.name.lowercase()}",
            { attempt, _ -> onRetryAttempt(attempt, policy.maxAttempts) },
        ).map { key ->
            val code = key.code.toString()
            settings.getAccount().codeFromBillingRetry = code
            BillingQueueManager.markCompleted(settings, entry.purchaseOriginalJson)
            NewLogHandler.write("BillingQueue: retry ${entry.id} delivered a code")
            code
        }.onFailure {
            if (it is HttpException && it.code() in 400..499) {
                BillingQueueManager.markCompleted(settings, entry.purchaseOriginalJson)
                NewLogHandler.write("BillingQueue: retry ${entry.id} refused (${it.code()}), purchase removed from queue")
            }
        }
    }
}
