package com.braralix.vpn.domain.code

import androidx.annotation.StringRes
import com.braralix.vpn.R
import com.braralix.vpn.core.exceptions.base.ApiTokenException
import com.braralix.vpn.core.exceptions.base.LimitOfRequestException
import com.braralix.vpn.core.exceptions.code.CodeException
import com.braralix.vpn.core.exceptions.email.IncorrectEmailException
import retrofit2.HttpException

/**
 * Maps API / transport failures to the user-facing message shown when a request gave up.
 */
object ApiErrorMessage {

    /** Which protocol's certificate failure is being classified - both share the same HTTP/decompress branches. */
    enum class CertificateKind(
        /** [Throwable.message] of a failed certificate decompression. */
        internal val decompressMarker: String,
        /** [Throwable.message] of a failed certificate verification. */
        internal val verifyMarker: String,
        @StringRes internal val decompressMessage: Int,
        @StringRes internal val verifyMessage: Int,
        @StringRes internal val badRequestMessage: Int,
        @StringRes internal val serverErrorMessage: Int,
    ) {
        /**
         * Markers must equal the thrown failure's whole message exactly, not just contain it.
         */
        OpenVpn(
            decompressMarker = "error_decompress_vpn",
            verifyMarker = "error_cert_openvpn",
            decompressMessage = R.string.error_decompress_vpn,
            verifyMessage = R.string.error_cert_openvpn,
            badRequestMessage = R.string.error_cert_open_vpn_400,
            serverErrorMessage = R.string.error_cert_open_vpn_500,
        ),
        IKev2(
            decompressMarker = "error_decompress_ikev2",
            verifyMarker = "error_cert_ikev2",
            decompressMessage = R.string.error_decompress_ikev2,
            verifyMessage = R.string.error_cert_ikev2,
            badRequestMessage = R.string.error_cert_iKev_400,
            serverErrorMessage = R.string.error_cert_iKev_500,
        ),
    }

    private const val HTTP_BAD_REQUEST = 400
    private const val HTTP_SERVER_ERROR = 500

    /**
     * The HTTP status for a failure: taken from an [HttpException], otherwise read from an
     * `HTTP 400 ` / `HTTP 500 ` message; null when it carries none.
     */
    private fun httpCode(error: Throwable): Int? = when {
        // An HttpException's own code wins over any code found in its message text.
        error is HttpException -> error.code()
        // The trailing space keeps "HTTP 4001" from matching; 400 is tested before 500 when both
        // appear.
        error.message?.contains("HTTP 400 ") == true -> HTTP_BAD_REQUEST
        error.message?.contains("HTTP 500 ") == true -> HTTP_SERVER_ERROR
        else -> null
    }

    /**
     * The string resource for an auth / activation failure. [IncorrectEmailException] is checked first.
     */
    @StringRes
    fun forAuthFailure(error: Throwable): Int {
        if (error is IncorrectEmailException) return R.string.error_incorrect_email
        // Exhaustive over the enum, so a new Type value fails compilation until it is mapped here.
        if (error is CodeException) {
            return when (error.type) {
                CodeException.Type.EXPIRED -> R.string.error_have_to_update_code
                CodeException.Type.NOT_FOUND -> R.string.error_code_not_found
                CodeException.Type.INCORRECT -> R.string.error_incorrect_code
            }
        }
        if (error is ApiTokenException) {
            return when (error.type) {
                ApiTokenException.Type.INVALID -> R.string.data_load_error
                ApiTokenException.Type.INCORRECT -> R.string.error_incorrect_login
            }
        }
        if (error is LimitOfRequestException) {
            // Falls through to the default message.
        }
        // Any other failure, including LimitOfRequestException, gets this message.
        return R.string.error_active_use
    }

    /** The string resource for a certificate fetch / decompress / verify failure of a given [protocol]. */
    @StringRes
    fun forCertificateFailure(error: Throwable, protocol: CertificateKind): Int {
        val message = error.message
        // Exact markers are checked before the HTTP code, so a marker message never reaches the
        // status mapping.
        if (message == protocol.decompressMarker) return protocol.decompressMessage
        if (message == protocol.verifyMarker) return protocol.verifyMessage

        // Only exactly 400 and 500 are mapped; other codes such as 404, or no code, give the
        // unknown message.
        return when (httpCode(error)) {
            HTTP_BAD_REQUEST -> protocol.badRequestMessage
            HTTP_SERVER_ERROR -> protocol.serverErrorMessage
            else -> R.string.error_unknown_default
        }
    }

    /** The string resource for a failure while checking a code's remaining time. */
    @StringRes
    fun forCodeRemainFailure(error: Throwable): Int = when (httpCode(error)) {
        // Only exactly 400 and 500 are mapped; codes such as 401 or 503 get the generic message.
        HTTP_BAD_REQUEST -> R.string.error_when_checking_premium_code_bad_402
        HTTP_SERVER_ERROR -> R.string.error_when_checking_premium_code_error_500
        else -> R.string.error_when_checking_premium_code_others
    }

    /** The string resource for a failure while loading the server list. */
    @StringRes
    fun forServerListFailure(error: Throwable): Int = when (httpCode(error)) {
        HTTP_BAD_REQUEST -> R.string.error_when_loading_a_list_of_premium_servers_bad_402
        HTTP_SERVER_ERROR -> R.string.error_when_loading_a_list_of_premium_servers_error_500
        else -> R.string.error_when_loading_a_list_of_premium_servers_others
    }
}
