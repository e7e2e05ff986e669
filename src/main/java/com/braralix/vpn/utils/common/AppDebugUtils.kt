/*
 * Builds short diagnostic strings: a version label extended with two letters taken from settings,
 * and a compact form of a URL's host.
 */
package com.braralix.vpn.utils.common

import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.settings.Settings

fun buildVersionString(settings: Settings?): String {

	// Without settings only the fixed base version is returned; otherwise an empty country adds no
	// trailing letter.
	if (settings == null) return "3.2.96"

	val lastLetterKey = settings.getApi().lastLetter
	val firstCountryLetter = settings.getApi().firebaseCountry.firstOrNull()?.toString() ?: ""

	return "3.2.96a$lastLetterKey$firstCountryLetter"
}

fun abbreviateDomain(rawUrl: String): String {
	val cleaned = rawUrl.removePrefix("https://").removePrefix("http://")
	val host = cleaned.substringBefore("/")

	// Dotted IPv4 hosts and hosts containing a colon are returned unchanged.
	if (host.matches(Regex("\\d+\\.\\d+\\.\\d+\\.\\d+")) || host.contains(":")) {
		return host
	}

	val parts = host.split(".")
	// A single-label host such as "localhost" has nothing to shorten.
	if (parts.size < 2) return host

	val tld = parts.last()
	val domainWithoutTld = parts.dropLast(1)

	val subdomains = when {
		domainWithoutTld.size == 1 -> {
			//00000000000 -> 0-0
			val name = domainWithoutTld[0]
			listOf(name.abbreviateDomainShorten())
		}
		else -> {
			//sub.domain -> sub.d-n
			val secondLevel = domainWithoutTld.first()
			// For "api.example.com" the first label stays and later ones shrink, giving
			// "api.e-e.com"; a two-label "example.com" becomes "e-e.com".
			val rest = domainWithoutTld.drop(1).map { it.abbreviateDomainShorten() }
			listOf(secondLevel) + rest
		}
	}

	return (subdomains + tld).joinToString(".")
}

private fun String.abbreviateDomainShorten(): String {
	return if (length >= 4) "${first()}-${last()}" else this
}
