/*
 * Keeps a shared, duplicate-free list of API domains that starts with the distribution channel's
 * default domain, and hands manual choices to ApiController.
 */
package com.braralix.vpn.utils.api

import com.braralix.vpn.utils.DistributionChannel

object DomainSelector {

    val domains: ArrayList<String> = arrayListOf(DistributionChannel.current.defaultDomain)

	@Synchronized
	fun addRemoteDomain(domain: String) {
		if (!domains.contains(domain)) {
			domains.add(domain)
		}
	}

	fun setManuallyDomain(domain: String) {
		ApiController.saveApiDomain(domain)
	}

	fun getDomainsArray(): ArrayList<String> {
		return domains
	}
}
