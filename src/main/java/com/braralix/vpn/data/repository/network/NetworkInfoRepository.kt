package com.braralix.vpn.data.repository.network

import androidx.annotation.VisibleForTesting
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.domain.network.UserLocation
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.utils.Tools
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.utils.api.ApiController
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class NetworkInfoRepository @Inject constructor(private val service: ApplicationService) {

    /**
     * Set this before the first fetchUserLocation call; scope reads it lazily only once.
     */
    @VisibleForTesting
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Собственный scope для общих in-flight запросов: запрос не привязан к scope вызывающего.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + ioDispatcher) }

    private val inFlightLock = Mutex()

    /** domain -> текущий in-flight запрос; дедуп одинаковых domain, неактивный запрос заменяется новым. */
    private val inFlight = mutableMapOf<String, Deferred<Result<UserLocation>>>()

    /** Один HTTP-запрос локации по [domain]; [onAttempt] вызывается на каждой попытке ретрая. */
    private suspend fun fetchLocation(
        domain: String,
        policy: RetryPolicy,
        tag: String,
        onAttempt: (attempt: Int, error: Throwable) -> Unit = { _, _ -> },
    ): Result<UserLocation> = try {
        val json = withRetryPolicy(policy, tag, onAttempt) {
            val headers = UserAgentData.getParams()
            service.fetchLocation(headers, domain, "js")
        }.string()
        parseLocation(json)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // сеть/HTTP/таймаут — НЕ кэшируем, ошибка возвращается вызывающему.
        Result.failure(e)
    }

    private fun parseLocation(json: String): Result<UserLocation> = try {
        // Ожидаемый JSON: { "<ip>": ["...", "..."] }. Любая ошибка разбора → Result.failure, а не краш.
        val entry = JsonParser.parseString(json).asJsonObject.entrySet().firstOrNull()
        val ip = entry?.key
        if (entry == null || ip == null) {
            Result.failure(Exception("Empty JSON response"))
        } else if (!Tools.validateIpForLocation(ip)) {
            Result.failure(Exception("Invalid IP address format: $ip"))
        } else {
            val arr = entry.value.asJsonArray
            // An array with fewer than two elements throws here and ends as Result.failure.
            Result.success(UserLocation(ip, arr[0].asString, arr[1].asString))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Локация пользователя по текущему домену API [ApiController.apiDomain].
     * Одновременные запросы к одному домену объединяются в один; [onAttempt] — для диалога.
     */
    suspend fun fetchUserLocation(
        policy: RetryPolicy,
        tag: String,
        onAttempt: (attempt: Int, error: Throwable) -> Unit = { _, _ -> },
    ): Result<UserLocation> {
        val domain = ApiController.apiDomain
        // Храним именно свой Deferred: по завершении запись удаляется только если это всё ещё
        // наш deferred, чтобы не удалить более новый запрос к тому же домену.
        val request = inFlightLock.withLock {
            val existing = inFlight[domain]
            // A completed or cancelled entry is replaced by a new request instead of being reused.
            if (existing != null && existing.isActive) {
                existing
            } else {
                lateinit var mine: Deferred<Result<UserLocation>>
                mine = scope.async {
                    try {
                        fetchLocation(domain, policy, tag, onAttempt)
                    } finally {
                        // Compare by identity, so a newer request for the same domain keeps its
                        // entry.
                        inFlightLock.withLock { if (inFlight[domain] === mine) inFlight.remove(domain) }
                    }
                }
                inFlight[domain] = mine
                mine
            }
        }
        // A caller that joins an existing request gets its result; its own policy, tag and
        // onAttempt are not used. Cancelling a caller does not cancel the shared request, which
        // runs in this class's scope.
        return request.await()
    }

    /** Запрос локации по конкретному домену, без дедупликации. */
    suspend fun fetchUserLocationDomain(domain: String, policy: RetryPolicy, tag: String): Result<UserLocation> =
        fetchLocation(domain, policy, tag)

    /** The public address of the current network, as the geo lookup of the API domain reports it; throws on failure. */
    suspend fun getIpAddress(): String =
        fetchUserLocation(RetryPolicies.geoIp, "ip_address").getOrThrow().ip

}
