/*
 * Fetches OpenVPN certificates for an access code using the shared certRetryPolicy, and records
 * any failure's message through addLog.
 */
package com.braralix.vpn.viewmodel.code

suspend fun CodeInteractionViewModel.fetchOpenVpnCertificate(code: String) {
    certificates
        .fetchOpenVpnCertifications(
            accessCode = code,
            context = applicationContext,
            policy = certRetryPolicy,
            logTag = "cert_fetch",
        )
        .onFailure { exception ->
            addLog("BG OpenVPN cert failed: ${exception.message}")
        }
}
