package com.braralix.vpn.utils.api

object ApiDomain {

    private const val HTTPS = "https://"
    private const val HTTP = "http://"

    private val HOST =
        Regex("^[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+\\.?(:\\d{1,5})?$")
    private val IPV6 = Regex("^\\[[0-9A-Fa-f:.]{2,45}](:\\d{1,5})?$")
    private val PATH = Regex("^[A-Za-z0-9._~\\-/%]*$")


    /**
     * Removes these characters anywhere in the string, not just at its ends, including no-break
     * space, zero-width space and byte-order mark.
     */
    private fun String.stripWhitespace(): String {
        val sb = StringBuilder(length)
        for (i in this.indices) {
            val c = this[i]
            if (!c.isWhitespace() && c != '\u00a0' && c != '\u200b' && c != '\ufeff') sb.append(c)
        }
        return sb.toString()
    }


    fun normalize(raw: String?): String? {
        if (raw == null) return null
        val cleaned = raw.stripWhitespace()
        if (cleaned.isEmpty()) return null

        val (scheme, rest) = when {
            cleaned.lowercase().startsWith(HTTPS) -> HTTPS to cleaned.substring(HTTPS.length)
            cleaned.lowercase().startsWith(HTTP) -> HTTP to cleaned.substring(HTTP.length)
            cleaned.lowercase().contains("://") -> return null
            else -> HTTPS to cleaned
        }


        if (rest.isEmpty()) return null
        if (rest.any { it == '?' || it == '#' }) return null

        val authority = rest.substringBefore('/')
        val path = rest.substringAfter('/', "")

        val hostOk = HOST.matches(authority) || IPV6.matches(authority)
        if (!hostOk) return null
        if (!PATH.matches(path)) return null

        val cleanPath = path.trim('/')
        return if (cleanPath.isEmpty()) {
            "$scheme$authority/"
        } else {
            "$scheme$authority/$cleanPath/"
        }
    }
}
