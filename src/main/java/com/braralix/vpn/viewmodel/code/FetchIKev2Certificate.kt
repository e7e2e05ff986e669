/*
 * Fetches IKEv2 certificates for an access code using the shared certRetryPolicy, and records any
 * failure's message through addLog.
 */
package com.braralix.vpn.viewmodel.code

suspend fun CodeInteractionViewModel.fetchIKev2Certificate(code: String) {
    certificates
        .fetchIKev2Certifications(
            accessCode = code,
            context = applicationContext,
            policy = certRetryPolicy,
            logTag = "cert_fetch",
        )
        .onFailure { exception ->
            addLog("BG IKEv2 cert failed: ${exception.message}")
        }
}
