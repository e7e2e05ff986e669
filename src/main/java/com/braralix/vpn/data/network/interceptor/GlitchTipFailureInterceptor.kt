package com.braralix.vpn.data.network.interceptor

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import io.sentry.protocol.User

import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class GlitchTipFailureInterceptor(
    private val sessionState: VpnSessionState,
) : Interceptor {

    /**
     * The first matching branch wins, so subclasses sit above their parents: SSLHandshakeException
     * and SSLPeerUnverifiedException come before SSLException, and ConnectException comes before
     * SocketException. Timeouts are split by their message text, so "failed to connect" gives
     * TCP_CONNECT_TIMEOUT while a plain "timeout" gives READ_TIMEOUT.
     */
    private fun classifyNetworkError(e: IOException): Pair<String, String> = when (e) {
        is UnknownHostException ->
            "DNS_FAILURE" to "DNS resolution failed: ${e.message}"

        is SSLHandshakeException ->
            "TLS_HANDSHAKE" to "TLS handshake failed: ${e.message}"

        is SSLPeerUnverifiedException ->
            "TLS_CERT_INVALID" to "Server certificate rejected: ${e.message}"

        is SSLException ->
            "TLS_ERROR" to "SSL error: ${e.message}"

        is SocketTimeoutException ->
            if (e.message?.lowercase()?.contains("connect") == true)
                "TCP_CONNECT_TIMEOUT" to "TCP connect timed out: ${e.message}"
            else
                "READ_TIMEOUT" to "Read timed out: ${e.message}"

        is ConnectException -> {
            // A null message becomes an empty string, which matches no keyword and so ends as
            // TCP_CONNECT_FAILED.
            val ctxMsg = e.message?.lowercase() ?: ""
            when {
                ctxMsg.contains("refused") ->
                    "TCP_CONNECTION_REFUSED" to "Connection refused: ${e.message}"

                ctxMsg.contains("timeout") || ctxMsg.contains("timed out") ->
                    "TCP_CONNECT_TIMEOUT" to "TCP connect timed out: ${e.message}"

                else ->
                    "TCP_CONNECT_FAILED" to "TCP connect failed: ${e.message}"
            }
        }

        is SocketException -> {
            val ctxMsg = e.message?.lowercase() ?: ""
            when {
                // Keywords are checked in order against the lowercased message, so "Software
                // caused connection abort" gives TCP_RESET_ABORT and "Connection reset by peer"
                // gives TCP_RESET_AFTER_CONNECT.
                ctxMsg.contains("reset") || ctxMsg.contains("connection reset") ->
                    "TCP_RESET_AFTER_CONNECT" to "Connection reset by server: ${e.message}"

                ctxMsg.contains("abort") ->
                    "TCP_RESET_ABORT" to "Connection aborted: ${e.message}"

                ctxMsg.contains("eperm") || ctxMsg.contains("permission") ->
                    "SOCKET_NO_PERMISSION" to "Socket permission denied: ${e.message}"

                ctxMsg.contains("enetunreach") || ctxMsg.contains("network is unreachable") ->
                    "SOCKET_NO_ROUTE" to "Network unreachable: ${e.message}"

                ctxMsg.contains("enetdown") || ctxMsg.contains("network is down") ->
                    "SOCKET_NO_NETWORK" to "Network is down: ${e.message}"

                else ->
                    "SOCKET_ERROR" to "Socket error: ${e.message}"
            }
        }

        is EOFException ->
            "TCP_RESET_AFTER_CONNECT" to "Server closed connection unexpectedly (EOF): ${e.message}"

        else ->
            "UNKNOWN_IO" to "Unknown IO error [${e.javaClass.simpleName}]: ${e.message}"
    }

    /**
     * Builds one event per failure and sends it through the static Sentry API. A status of 0 marks
     * a transport failure that received no HTTP response.
     */
    private fun reportToGlitchTip(
        url: String,
        status: Int,
        errorType: String = "HTTP_ERROR",
        rawMessage: String,
        responseBody: String = "",
        method: String,
        error: Throwable?,
    ) {
        val event = SentryEvent()

        val message = Message().apply {
            // For example, a 503 on a GET to url U gives "API Failure: GET U (503)", while a DNS
            // failure gives "Net Failure [DNS_FAILURE]: GET U".
            if (status == 0) {
                this.message = ("Net Failure [$errorType]: $method $url")
            } else {
                this.message = ("API Failure: $method $url ($status)")
            }
        }

        event.message = message

        // Server errors (500 to 599) and transport failures are FATAL, and any other status, such
        // as 404, is ERROR.
        val level = when {
            status in 500..599 -> SentryLevel.FATAL
            status == 0 -> SentryLevel.FATAL
            else -> SentryLevel.ERROR
        }
        event.level = level

        event.throwable = error

        val user = User()
        // The user id is read from sessionState.userCode anew for each event.
        user.id = sessionState.userCode
        event.user = user

        event.tags = (
            mutableMapOf(
                "api_endpoint" to url,
                "http_status" to status.toString(),
                "error_type" to errorType,
                "vpn_protocol" to sessionState.activeProtocol,
                "vpn_obfuscation" to sessionState.obfuscationInfo,
                "geo_region" to sessionState.geoRegion,
                "vpn_state" to sessionState.vpnState,
            )
        )

        val debugContext = mutableMapOf<String, Any>(
            "http_method" to method,
            "raw_error_message" to rawMessage
        )
        // The body entry is left out when nothing was read, including when peeking at the body
        // failed.
        if (responseBody.isNotEmpty()) {
            debugContext["response_body"] = responseBody
        }
        event.extras = debugContext

        Sentry.captureEvent(event)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        try {
            val response = chain.proceed(request)

            // isSuccessful covers only codes 200 to 299, so any other code is reported, but the
            // response is still returned to the caller.
            if (!response.isSuccessful) {
                val bodyText = runCatching {
                    // peekBody copies at most 4096 bytes without consuming the body, so the caller
                    // can still read the full response. Any failure while reading yields an empty
                    // string.
                    response.peekBody(4096).string()
                }.getOrDefault("")

                reportToGlitchTip(
                    url = request.url.toString(),
                    status = response.code,
                    errorType = "HTTP_ERROR",
                    rawMessage = response.message.ifEmpty { "HTTP Error ${response.code}" },
                    responseBody = bodyText,
                    method = request.method,
                    error = null,
                )
            }
            return response

        } catch (e: IOException) {
            Timber.e(e, "Network failure intercepted for GlitchTip")

            val (errorType, rawMessage) = classifyNetworkError(e)

            reportToGlitchTip(
                url = request.url.toString(),
                status = 0,
                errorType = errorType,
                rawMessage = rawMessage,
                method = request.method,
                error = e,
            )
            // Rethrowing means the caller still receives the original exception after it has been
            // reported.
            throw e
        }
    }
}
