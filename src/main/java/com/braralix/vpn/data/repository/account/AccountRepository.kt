package com.braralix.vpn.data.repository.account

import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.api.response.TestCodeResponse
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.core.exceptions.base.ApiTokenException
import com.braralix.vpn.core.exceptions.code.CodeException
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.models.TimeRemainingResponse
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.ApiController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody

/**
 * The account calls of the backend: the remaining time of an activation code, code recovery by
 * e-mail (PIN, token, the account's codes) and the trial code by e-mail. Each answer becomes a [Result]; the caller decides.
 */
@Singleton
class AccountRepository @Inject constructor(
    private val service: ApplicationService,
    private val settings: Settings,
) {

    /** api/vpn_check_code.php for [code]; the answer's result field tells OK, TIMEOUT, EXPIRED, NOCODE, NOTFOUND. */
    suspend fun fetchCodeRemain(code: String, policy: RetryPolicy, tag: String): Result<TimeRemainingResponse> =
        call {
            val body = withRetryPolicy(policy, tag) {
                service.fetchCodeRemain(UserAgentData.getParams(), ApiController.apiDomain, code, "js", "1")
                    .also { settings.getApi().markApiCall() }
            }
            Gson().fromJson(body.string(), TimeRemainingResponse::class.java)
                ?: throw IllegalStateException("vpn_check_code: empty answer")
        }

    /** api/get_codes.php: the codes bought with [email], authorised by the account [token]. */
    suspend fun fetchAllUserCodes(email: String, token: String): Result<List<Key>> = call {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("key", token)
            .build()
        val response = withRetryPolicy(RetryPolicies.authAndShop, "get_codes") {
            service.fetchAllUserCodes(UserAgentData.getParams(), ApiController.apiDomain, body, "js", "1")
                .also { settings.getApi().markApiCall() }
        }
        val text = response.body().orEmpty().trim()
        when {
            !response.isSuccessful -> throw retrofit2.HttpException(response)
            text.contains("Incorrect key/email") -> throw ApiTokenException(ApiTokenException.Type.INCORRECT)
            text.contains("The API key is invalid") -> throw ApiTokenException(ApiTokenException.Type.INVALID)
            text == "EXPIRED" -> throw CodeException(CodeException.Type.EXPIRED)
            text == "NOTFOUND" -> throw CodeException(CodeException.Type.NOT_FOUND)
        }
        Gson().fromJson<List<Key>>(text, object : TypeToken<List<Key>>() {}.type) ?: emptyList()
    }

    /** api/confirmation.php: asks for a PIN mailed to [email]; the answer's text ("OK" or an error line). */
    suspend fun sendCodeForRecovery(email: String): Result<String> = call {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .build()
        val response = withRetryPolicy(RetryPolicies.codeRecovery, "confirmation") {
            service.sendCodeForRecovery(UserAgentData.getParams(), ApiController.apiDomain, body)
                .also { settings.getApi().markApiCall() }
        }
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        response.body().orEmpty().trim()
    }

    /** api/new_key.php: trades the mailed PIN [code] of [email] for an account token (or an error line). */
    suspend fun fetchApiToken(email: String, code: String): Result<String> = call {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("code", code)
            .build()
        val response = withRetryPolicy(RetryPolicies.codeRecovery, "new_key") {
            service.fetchApiToken(UserAgentData.getParams(), ApiController.apiDomain, body, "js")
                .also { settings.getApi().markApiCall() }
        }
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        response.body().orEmpty().trim()
    }

    /** billing/demo.php: asks for a trial code sent to [email]. */
    suspend fun obtainTestCode(email: String): Result<TestCodeResponse> = call {
        val language = Locale.getDefault().language
        val body = withRetryPolicy(RetryPolicies.authAndShop, "demo") {
            service.obtainTestCode(UserAgentData.getParams(), ApiController.apiDomain, language, email, "", "js")
                .also { settings.getApi().markApiCall() }
        }
        Gson().fromJson(body.string(), TestCodeResponse::class.java) ?: TestCodeResponse()
    }

    private inline fun <T> call(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
