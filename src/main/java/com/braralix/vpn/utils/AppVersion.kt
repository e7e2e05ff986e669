package com.braralix.vpn.utils

/**
 * Compares dotted version strings (e.g. "0.383.115" vs "0.264.104"). [compare] returns 1 when
 * the first version is newer than the second, 0 when they're equal, -1 when older. Returns null
 * when either string can't be parsed as a dotted version at all.
 */
object AppVersion {
    fun compare(versionName: String?, serverVersion: String?): Int? {
        val current = parse(versionName) ?: return null
        val server = parse(serverVersion) ?: return null
        val maxLen = maxOf(current.size, server.size)
        for (i in 0 until maxLen) {
            val c = current.getOrElse(i) { 0 }
            val s = server.getOrElse(i) { 0 }
            if (c != s) return if (c > s) 1 else -1
        }
        return 0
    }

    fun isNewerThan(versionName: String?, serverVersion: String?): Boolean =
        (compare(versionName, serverVersion) ?: 0) > 0

    /** true when min <= versionName <= max. Always false if any of the versions can't be parsed. */
    fun isWithin(versionName: String?, minVersion: String?, maxVersion: String?): Boolean {
        val aboveMin = compare(versionName, minVersion) ?: return false
        val belowMax = compare(versionName, maxVersion) ?: return false
        return aboveMin >= 0 && belowMax <= 0
    }

    fun parse(v: String?): List<Int>? {
        val parts = v?.trim()?.split('.')?.map { part ->
            part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
        }
        if (parts.isNullOrEmpty()) return null
        // A non-numeric string ("unknown") produces all-zero parts; treat that as
        // unparseable rather than letting every non-numeric version compare equal to 0.0.
        if (parts.all { it == 0 } && !v.orEmpty().any { it.isDigit() }) return null
        return parts
    }
}
