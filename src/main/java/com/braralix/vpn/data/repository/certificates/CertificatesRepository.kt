/*
 * Fetches VPN credentials from the backend through ApplicationService and turns them into either
 * unpacked certificate folders or parsed configs. The OpenVPN and IKEv2 entry points differ only
 * in the names, lambdas and error keys they pass to one shared path: downloadAndUnpack runs the
 * request and the unpack together inside a retry policy, and unpack saves the archive, stashes the
 * current folder, then extracts and verifies before committing or restoring it. WireGuard and XRay
 * requests skip that path and return a response or a decoded map. Each successful request calls
 * markApiCall on the API settings, when they exist.
 */
package com.braralix.vpn.data.repository.certificates

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.braralix.vpn.data.network.ApiCharset
import com.braralix.vpn.data.network.dto.xray.XRayConfig
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.domain.certificates.CertificateFolderSwap
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppConstants
import com.braralix.vpn.utils.AppUtils
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.utils.api.ApiController

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

/**
 * Downloads VPN certificate archives (OpenVPN, IKEv2) and per-session configs (WG, XRay)
 * through [ApplicationService].
 *
 * Requests run under a [RetryPolicy] and return `Result<T>`; cancellation is re-thrown.
 */
@Singleton
class CertificatesRepository @Inject constructor(
    private val service: ApplicationService,
    private val settings: Settings
) {
    /**
     * Dispatcher for the file work in unpack; tests can replace it so the disk steps don't run on
     * the real IO pool.
     */
    @VisibleForTesting
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Unlike the IKEv2 variant, this one doesn't check for an empty access code, so an empty code
     * still goes to the server.
     */
    suspend fun fetchOpenVpnCertifications(
        accessCode: String,
        context: Context,
        policy: RetryPolicy,
        logTag: String,
        onError: (attempt: Int, throwable: Throwable) -> Unit = { _, _ -> }
    ): Result<Unit> = downloadAndUnpack(
        context = context,
        request = {
            service.fetchOpenVpnCertifications(
                UserAgentData.getParams(),
                ApiController.apiDomain,
                accessCode,
                "onlycert"
            )
        },
        archiveName = "certifications.zip",
        certificationFolder = "certifications",
        label = "OpenVpn",
        decompress = { decompressArchive("certifications.zip") },
        verify = { isCertificationsExist() },
        decompressError = "error_decompress_vpn",
        verifyError = "error_cert_openvpn",
        policy = policy,
        logTag = logTag,
        onError = onError
    )

    /**
     * Fills the shared download path with IKEv2-specific archive, folder and error keys, and uses
     * a decompress step that takes no archive name.
     */
    suspend fun fetchIKev2Certifications(
        accessCode: String,
        context: Context,
        policy: RetryPolicy,
        logTag: String,
        onError: (attempt: Int, throwable: Throwable) -> Unit = { _, _ -> }
    ): Result<Unit> {
        // Nothing to fetch without an access code
        if (accessCode.isEmpty()) return Result.success(Unit)
        return downloadAndUnpack(
            context = context,
            request = {
                service.fetchIKev2VpnCertifications(
                    UserAgentData.getParams(),
                    ApiController.apiDomain,
                    accessCode,
                    "onlycert"
                )
            },
            archiveName = "iKev2Certifications.zip",
            certificationFolder = "IKev2certificationsFolder",
            label = "IKev2",
            decompress = { decompressIKevArchive() },
            verify = { isIKev2CertificationsExist() },
            decompressError = "error_decompress_ikev2",
            verifyError = "error_cert_ikev2",
            policy = policy,
            logTag = logTag,
            onError = onError
        )
    }

    /**
     * Always uses the fixed firstFetchAndWgConfig policy rather than a caller-supplied one. The
     * raw Response is returned, so a non-success HTTP status still comes back as Result.success.
     */
    suspend fun fetchWGConfig(body: MultipartBody): Result<Response<String>> = try {
        val response = withRetryPolicy(
            policy = RetryPolicies.firstFetchAndWgConfig,
            tag = "vpn_get_config_wg"
        ) {
            service.fetchWGServerConfig(UserAgentData.getParams(), ApiController.apiDomain, body).also {
                // Marked only after the call returns without throwing; when getApi() yields null,
                // nothing is recorded.
                settings.getApi()?.markApiCall()
            }
        }
        Result.success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    suspend fun fetchXrayServers(
        serversJson: String,
        policy: RetryPolicy,
        logTag: String
    ): Result<Map<String, XRayConfig>> = try {
        // With no account key the method fails at once and makes no network request.
        if (settings.getAccess().accountKey.isEmpty()) {
            Result.failure(IllegalArgumentException("xray config: no access code"))
        } else {
            // The form sends the account key, the caller's server list as JSON, and "js" as the
            // requested output format.
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("code", settings.getAccess().accountKey)
                .addFormDataPart("servers", serversJson)
                .addFormDataPart("out", "js")
                .build()
            val responseBody = withRetryPolicy(policy = policy, tag = logTag) {
                service.fetchXrayConfig(UserAgentData.getParams(), ApiController.apiDomain, body)
                    .also { settings.getApi()?.markApiCall() }
            }
            // use closes the response body after the whole payload has been read into memory, and
            // the bytes are decoded with the API charset.
            val json = responseBody.use { it.source().readByteArray() }.toString(ApiCharset.charset)
            val type = object : TypeToken<Map<String, XRayConfig>>() {}.type
            // Gson returns null for an empty body, and that case becomes an empty map rather than
            // a failure.
            Result.success(Gson().fromJson<Map<String, XRayConfig>>(json, type) ?: emptyMap())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * The download and the unpack share a single retry block, so a failed save, extract or check
     * counts as a failed attempt and triggers a new download. onError receives the attempt number
     * and the error for each failure.
     */
    private suspend fun downloadAndUnpack(
        context: Context,
        request: suspend () -> ResponseBody,
        archiveName: String,
        certificationFolder: String,
        label: String,
        decompress: AppUtils.() -> Boolean,
        verify: AppUtils.() -> Boolean,
        decompressError: String,
        verifyError: String,
        policy: RetryPolicy,
        logTag: String,
        onError: (attempt: Int, throwable: Throwable) -> Unit
    ): Result<Unit> = try {
        withRetryPolicy(policy = policy, tag = logTag, onAttempt = onError) {
            val responseBody = request()
            settings.getApi()?.markApiCall()
            // Saving and extracting touch the disk, so they leave the caller's dispatcher.
            withContext(ioDispatcher) {
                unpack(
                    context = context,
                    responseBody = responseBody,
                    archiveName = archiveName,
                    certificationFolder = certificationFolder,
                    vpnLabel = label,
                    decompress = decompress,
                    verify = verify,
                    errDecompress = decompressError,
                    errCert = verifyError
                )
            }
        }
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Only failures that escape the retry block reach this point; cancellation was re-thrown
        // above.
        Timber.e(e, "CertificatesRepository: $label certificate fetch failed")
        Result.failure(e)
    }

    /**
     * Each failing step throws, and the retry logic in downloadAndUnpack sees that exception.
     * decompress and verify run with a fresh AppUtilsImpl as their receiver.
     */
    private fun unpack(
        context: Context,
        responseBody: ResponseBody,
        archiveName: String,
        certificationFolder: String,
        vpnLabel: String,
        decompress: AppUtils.() -> Boolean,
        verify: AppUtils.() -> Boolean,
        errDecompress: String,
        errCert: String
    ) {
        val appUtils = AppUtilsImpl()
        val saved = appUtils.saveResponseBodyAsFileByPath(
            responseBody,
            "${AppUtilsImpl.getApplicationFolder(context)}/${AppConstants.APP_FOLDER_NAME}/$archiveName"
        )
        // A false return from the save aborts the attempt before the certificate folder is
        // touched.
        if (!saved) throw Exception("$vpnLabel response saved as file path")
        Timber.i("$vpnLabel response saved as file path")

        // createFolder takes this relative path, while the File built next resolves the same path
        // against the application folder.
        val relPath = "${AppConstants.APP_FOLDER_NAME}/$certificationFolder"
        val folder = File(AppUtilsImpl.getApplicationFolder(context), relPath)
        // Keep the previous certificates until the new ones are unpacked and verified
        val backup = CertificateFolderSwap.stash(folder)
        // If folder creation, extraction or the check fails, the stashed folder is put back and
        // the exception is re-thrown. This keeps the previous certificates in place after a bad
        // download.
        try {
            if (!appUtils.createFolder(relPath)) throw Exception("$vpnLabel created folder for certifications files")
            Timber.i("$vpnLabel created folder for certifications files")

            if (!appUtils.decompress()) throw Exception(errDecompress)
            Timber.i("$vpnLabel certificates decompressed")

            if (!appUtils.verify()) throw Exception(errCert)
            Timber.i("$vpnLabel certificates checked")
        } catch (e: Exception) {
            CertificateFolderSwap.restore(backup, folder)
            throw e
        }
        // Reached only after all three steps succeed, so the new contents replace the stash.
        CertificateFolderSwap.commit(backup)
    }

    private companion object {
        @Deprecated("Unused")
        const val ONLY_CERT = "onlycert"
    }
}
