package com.braralix.vpn.domain.splittunnel

import com.braralix.vpn.utils.NewLogHandler

import java.net.Inet6Address
import java.net.InetAddress

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Resolves site domain names to their current A/AAAA addresses.
 * Best-effort: a domain that fails to resolve is skipped and reported.
 */
@Singleton
class SiteAddressResolver @Inject constructor() {

    data class Resolution(
        val addresses: Set<SiteAddress>,
        val unresolved: List<String>,
    )

    /**
     * Resolves [domains] one after another on the IO dispatcher. Each lookup has its own
     * timeout, and a timed-out domain lands in [Resolution.unresolved] exactly like a DNS failure.
     */
    suspend fun resolve(domains: List<String>): Resolution = withContext(Dispatchers.IO) {
        /**
         * Keeps first-seen order and collapses addresses shared by several domains.
         */
        val addresses = linkedSetOf<SiteAddress>()
        val unresolved = mutableListOf<String>()
        val startedAt = System.currentTimeMillis()

        /**
         * Lookups run one after another, so the worst case grows with the list: ten unreachable
         * domains can take about 30 seconds.
         */
        domains.forEach { domain ->
            val pending = CoroutineScope(Dispatchers.IO).async { lookup(domain) }
            val found = withTimeoutOrNull(PER_DOMAIN_TIMEOUT_MS) { pending.await() } ?: emptySet()
            if (found.isEmpty()) unresolved += domain else addresses += found
        }
        NewLogHandler.write(
            "SiteSplit: resolved ${domains.size - unresolved.size}/${domains.size} domains to " +
                "${addresses.size} addresses in ${System.currentTimeMillis() - startedAt} ms" +
                if (unresolved.isEmpty()) "" else ", failed: ${unresolved.joinToString()}",
        )

        Resolution(addresses, unresolved)
    }

    @Suppress("TooGenericExceptionCaught")
    private fun lookup(domain: String): Set<SiteAddress> = try {
        // Addresses without a host string are dropped, and any lookup exception becomes an empty
        // set, so the domain is reported as unresolved.
        InetAddress.getAllByName(domain).map { address ->
            SiteAddress(ip = address.hostAddress.orEmpty(), isIpv6 = address is Inet6Address)
        }.filter { it.ip.isNotEmpty() }.toSet()
    } catch (_: Exception) {
        emptySet()
    }

    private companion object {
        const val PER_DOMAIN_TIMEOUT_MS = 3_000L
    }
}
