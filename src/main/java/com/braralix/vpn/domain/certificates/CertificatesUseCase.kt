/*
 * Checks that the certificate material for the selected connection protocol is present and
 * downloads it when missing. ensureForCurrentProtocol checks existFor, then makes up to three
 * single-attempt downloads through downloadFor, rechecking after each one. refreshMissing
 * refetches any missing kind with the background retry policy. Neither method does anything
 * without an account key.
 */
package com.braralix.vpn.domain.certificates

import android.content.Context

import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CertificatesUseCase @Inject constructor(
    private val context: Context,
    private val settings: Settings,
    private val certificates: CertificatesRepository,
    private val serversRepository: ServersRepository,
    private val appUtils: AppUtilsImpl
) {

    /**
     * Returns false when there is no account key, or when every attempt failed or left the
     * protocol's files absent.
     */
    suspend fun ensureForCurrentProtocol(): Boolean {
        val protocol = settings.getObfuscation().connectionType
        if (existFor(protocol)) {
            log("certs already present for protocol $protocol")
            return true
        }
        val accountKey = settings.getAccess().accountKey
        if (accountKey.isEmpty()) return false

        log("certs missing for protocol $protocol, retrying download")
        // For protocol 5 with no cached Xray config, downloadFor succeeds without fetching, so all
        // three attempts log that nothing was written and the method returns false.
        repeat(DOWNLOAD_ATTEMPTS) { attempt ->
            downloadFor(protocol, accountKey).fold(
                onSuccess = {
                    if (existFor(protocol)) return true
                    log("cert download attempt ${attempt + 1}/$DOWNLOAD_ATTEMPTS succeeded but nothing was written")
                },
                onFailure = { e ->
                    log("cert download attempt ${attempt + 1}/$DOWNLOAD_ATTEMPTS failed: $e")
                }
            )
        }
        return false
    }

    // Protocols 1 and 2 use the OpenVPN certificates, 3 the IKEv2 ones, 5 the cached Xray config.
    fun existFor(protocol: Int): Boolean = when (protocol) {
        1,
        2 -> appUtils.isCertificationsExist()
        3 -> appUtils.isIKev2CertificationsExist()
        // Only a non-empty cached Xray config counts, and unknown protocols count as ready.
        5 -> !settings.getConfigCache().xrayConfig.isNullOrEmpty()
        else -> true
    }

    /**
     * Checks every kind regardless of the selected protocol, and only logs failures.
     */
    suspend fun refreshMissing() {
        val accountKey = settings.getAccess().accountKey
        if (accountKey.isEmpty()) return
        if (!appUtils.isCertificationsExist()) {
            certificates.fetchOpenVpnCertifications(
                accountKey, context, RetryPolicies.background, "bg_cert_openvpn"
            ).onFailure { log("BG cert refresh failed: ${it.message}") }
        }
        if (!appUtils.isIKev2CertificationsExist()) {
            certificates.fetchIKev2Certifications(
                accountKey, context, RetryPolicies.background, "bg_cert_ikev2"
            ).onFailure { log("BG IKEv2 cert refresh failed: ${it.message}") }
        }
        if (settings.getConfigCache().xrayConfig.isNullOrEmpty()) {
            // The Xray config is refilled through a servers fetch with an empty callback.
            serversRepository.startFetch(accountKey, "MainBgCertCheck", {})
        }
    }

    /**
     * Uses a single-attempt policy because ensureForCurrentProtocol runs its own attempt loop.
     */
    private suspend fun downloadFor(protocol: Int, accountKey: String): Result<Unit> = when (protocol) {
        1,
        2 -> certificates.fetchOpenVpnCertifications(
            accountKey, context, RetryPolicies.singleAttempt, "cert_openvpn_attempt"
        )
        3 -> certificates.fetchIKev2Certifications(
            accountKey, context, RetryPolicies.singleAttempt, "cert_ikev2_attempt"
        )
        else -> Result.success(Unit)
    }

    private fun log(message: String) {
        NewLogHandler.write("CertificatesUseCase: $message")
    }

    private companion object {
        const val DOWNLOAD_ATTEMPTS = 3
    }
}
