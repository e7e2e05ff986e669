package com.braralix.vpn.utils

// Допускается неполный ввод: от одного до четырёх октетов по 1–3 цифры.
private val OCTET_RANGE: IntRange = 0..255
/**
 * Matches every prefix of a dotted quad, so "192.168." passes and an empty string is accepted.
 */
private val PARTIAL_IPV4 =
    Regex("""^\d{1,3}(\.(\d{1,3}(\.(\d{1,3}(\.(\d{1,3})?)?)?)?)?)?""")

/** True if [input] is a valid IPv4 address, or a valid prefix of one mid-typing. */
fun isValidIpAddress(input: String): Boolean {
    if (!PARTIAL_IPV4.matches(input) && input.isNotEmpty()) return false
    val parts = input.split(".")
    // toInt cannot overflow because the regex limits parts to three digits. Empty parts come from
    // a trailing dot.
    return parts.all { part -> part.isEmpty() || part.toInt() in OCTET_RANGE }
}
