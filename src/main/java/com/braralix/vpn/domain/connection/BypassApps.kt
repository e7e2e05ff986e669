package com.braralix.vpn.domain.connection

/**
 * Список приложений, исключаемых из VPN.
 * Обновляется через [updatePackages] и хранится только в памяти процесса.
 */
object BypassApps {

    /**
     * Both fallbacks are empty, so until updatePackages gets non-empty sets nothing is bypassed or
     * forced.
     */
    private val FALLBACK_PACKAGES: Set<String> = emptySet()
    private val FALLBACK_FORCED_PACKAGES: Set<String> = emptySet()

    /**
     * Sets are only replaced whole; Volatile makes a new set visible to other threads.
     */
    @Volatile private var _packages: Set<String> = FALLBACK_PACKAGES

    @Volatile private var _forcedPackages: Set<String> = FALLBACK_FORCED_PACKAGES

    /**
     * The flag is true with a null list or the bypass list, and false only with a non-empty allow
     * list.
     */
    fun effectiveProfile(
        splitTunnelEnabled: Boolean,
        splitTunnelApps: List<String>?,
        splitTunnelBypass: Boolean,
    ): Pair<ArrayList<String>?, Boolean> {
        if (!splitTunnelEnabled) {
            return null to true
        }
        if (splitTunnelBypass) {
            // Bypass mode: user apps plus PACKAGES, e.g. [a, b] + {b} -> [a, b], true.
            val packages = ArrayList((splitTunnelApps ?: emptyList()).plus(PACKAGES).distinct())
            return packages to true
        }
        // Allow mode drops bypass packages and adds forced ones, e.g. [a, b], PACKAGES {b}, FORCED
        // {c} -> [a, c], false.
        val allowed = (splitTunnelApps?.filter { it !in PACKAGES } ?: emptyList())
            .plus(FORCED_PACKAGES)
            .distinct()
        val packages = ArrayList(allowed)
        // An empty allow list is reported the same way as split tunnelling being off.
        if (packages.isEmpty()) {
            return null to true
        }
        return packages to false
    }

    /** Текущий активный список bypass-пакетов. */
    val PACKAGES: Set<String>
        get() = _packages

    /** Пакеты, которые всегда добавляются к списку приложений вне bypass-режима. */
    val FORCED_PACKAGES: Set<String>
        get() = _forcedPackages

    /** Объединение bypass- и forced-пакетов. */
    val ALL_REMOTE_PACKAGES: Set<String>
        get() = _packages + _forcedPackages

    /**
     * Обновляет списки пакетов.
     * Пустой набор заменяется соответствующим fallback-списком.
     */
    fun updatePackages(bypassPackages: Set<String>, forcedPackages: Set<String>) {
        _packages = bypassPackages.ifEmpty { FALLBACK_PACKAGES }
        _forcedPackages = forcedPackages.ifEmpty { FALLBACK_FORCED_PACKAGES }
    }

}
