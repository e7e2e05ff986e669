/*
 * Fetches the server list and per-server statuses from the API through ApplicationService,
 * retrying each request according to a RetryPolicy and recording every call in the API settings.
 * fetchServers reads the body on ioDispatcher and passes it to parseServers, which saves the raw
 * JSON and any control point and routes into Settings as side effects. fetchServersStatuses turns
 * line-based text into ServerStatus values. Bodies that are not usable JSON give success(null),
 * not failure; other errors except cancellation become Result.failure.
 */
package com.braralix.vpn.data.repository.servers

import com.braralix.vpn.data.network.ApiCharset
import com.braralix.vpn.data.network.dto.ServersEntity
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.servers.ServerStatus
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.utils.api.ApiController
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class ServersApiRepository @Inject constructor(
    private val service: ApplicationService,
    private val settings: Settings
) {

    private companion object {
        const val UNSUPPORTED_FORMAT = "Unsupported output format"
    }

    /**
     * Dispatcher used for reading and parsing the servers body; internal and mutable so code in
     * this module can replace it.
     */
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private fun parseServers(bytes: ByteArray): Result<ServersEntity?> {
        val rawStr = String(bytes, ApiCharset.charset)
        // The exact marker text is compared before trimming, so the marker with surrounding
        // whitespace falls through to the JSON check below.
        if (rawStr == UNSUPPORTED_FORMAT) {
            Timber.i("Servers: $UNSUPPORTED_FORMAT")
            NewLogHandler.write("Fetch servers error: UnsupportedOutputFormat")
            return Result.success(null)
        }
        val bodyTrim = rawStr.trim()
        // Only a body whose trimmed text opens with a brace or bracket counts as JSON; anything
        // else returns success(null) without touching stored settings.
        if (rawStr.isEmpty() ||
            (!bodyTrim.startsWith("{") && !bodyTrim.startsWith("["))
        ) {
            Timber.i("Servers JSON is not valid")
            NewLogHandler.write("Fetch servers: body is not JSON, ${rawStr.length} chars")
            return Result.success(null)
        } else {
            // The untrimmed text is stored before parsing, so it is kept even when the parsed list
            // later turns out empty.
            settings.getServers()?.lastServersResponse = rawStr
        }
        val list = AppUtilsImpl().parseServerList(rawStr)
        // A parse returning null or no items yields success(null), and then neither the control
        // point nor the routes are updated.
        if (list != null && !list.items.isNullOrEmpty()) {
            list.vpncp?.let { settings.getRouting()?.vpnControlPoint = it }
            list.routes?.let { settings.getRouting()?.vpnRoutes = it }
            return Result.success(ServersEntity(list.items))
        } else {
            Timber.i("Servers are null")
            NewLogHandler.write("Fetch servers: parsed list is empty")
        }
        return Result.success(null)
    }

    /** Парсит строки вида "{serverId};{status}" */
    private fun parseStatuses(body: String?): ArrayList<ServerStatus> {
        val result = ArrayList<ServerStatus>()
        // Each line must split into exactly two parts: "42;online" gives ServerStatus(42,
        // "online"), "abc;x" is skipped with a warning, and "1;a;b" is skipped silently. The
        // status part is kept untrimmed.
        body?.split("\n")?.forEach { serverState ->
            val parts = serverState.split(";")
            if (parts.size == 2) {
                val id = parts[0].trim().toLongOrNull()
                if (id != null) result.add(ServerStatus(id, parts[1]))
                else Timber.w("Server status line with a non-numeric id skipped: %s", serverState)
            }
        }
        return result
    }

    suspend fun fetchServers(
        accessCode: String,
        debugMessage: String,
        policy: RetryPolicy,
        operation: String,
        onAttemptFailed: (attempt: Int, cause: Throwable) -> Unit = { _, _ -> }
    ): Result<ServersEntity?> {
        return try {
            // Each attempt records the API call; onAttemptFailed and the policy are handed to
            // withRetryPolicy, which decides how often to repeat.
            val body = withRetryPolicy(policy, operation, onAttemptFailed) {
                service.fetchServerEntities(
                    UserAgentData.getParams(),
                    ApiController.apiDomain,
                    "js",
                    accessCode,
                    "1",
                    debugMessage,
                    "1",
                    "1",
                    "1",
                    "1",
                    "1",
                    "1",
                    "1",
                    "1"
                ).also { settings.getApi()?.markApiCall() }
            }
            withContext(ioDispatcher) {
                // use closes the response body after its bytes are read, even when parsing throws.
                body.use { parseServers(it.source().readByteArray()) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the calling coroutine is not reported as
            // an ordinary failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun fetchServersStatuses(): Result<List<ServerStatus>> {
        return try {
            val statuses = withRetryPolicy(RetryPolicies.background, "server_status") {
                val body = service.fetchServersStatuses(
                    UserAgentData.getParams(),
                    ApiController.apiDomain
                ).also { settings.getApi()?.markApiCall() }
                // Parsing runs inside the retry block, so an error while reading the body is
                // handled by the background policy like a failed request.
                parseStatuses(body.string())
            }
            Result.success(statuses)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
