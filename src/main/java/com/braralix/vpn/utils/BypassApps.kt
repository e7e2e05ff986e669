package com.braralix.vpn.utils

object BypassApps {

    /**
     * Fallback-список исключаемых приложений.
     * Используется, если передан пустой список.
     */
    private val FALLBACK_PACKAGES = setOf<String>()

    /**
     * Fallback-список принудительно VPN-приложений.
     * Используется, если передан пустой список.
     */
    private val FALLBACK_FORCED_PACKAGES = setOf<String>()

    /**
     * Both sets are only ever replaced whole here, and volatile lets other threads see the newest
     * reference.
     */
    @Volatile
    private var _packages: Set<String> = FALLBACK_PACKAGES

    @Volatile
    private var _forcedPackages: Set<String> = FALLBACK_FORCED_PACKAGES

    /** Текущий список bypass-приложений */
    val PACKAGES: Set<String>
        get() = _packages

    /** Текущий список принудительно VPN-приложений */
    val FORCED_PACKAGES: Set<String>
        get() = _forcedPackages

    /** Объединение обоих списков */
    val ALL_REMOTE_PACKAGES: Set<String>
        get() = _packages + _forcedPackages

    /**
     * Обновить списки исключений приложений.
     * @param bypassPackages пакеты с trafficThrough=false (идут мимо VPN)
     * @param forcedPackages пакеты с trafficThrough=true (принудительно через VPN)
     */
    fun updatePackages(bypassPackages: Set<String>, forcedPackages: Set<String>) {
        _packages = bypassPackages.ifEmpty { FALLBACK_PACKAGES }
        _forcedPackages = forcedPackages.ifEmpty { FALLBACK_FORCED_PACKAGES }
    }

    /**
     * Возвращает полный эффективный набор disallowed/allowed приложений.
     *
     * - Split-tunneling off: bypass-apps are returned as disallowed (or null
     *   if there are none).
     * - BLACKLIST (isDisallowed=true): user apps plus bypass-apps are returned
     *   as disallowed.
     * - WHITELIST: user apps without bypass-apps, plus forced-apps with
     *   trafficThrough=true, are returned as allowed. If that list is empty,
     *   bypass-apps are returned as disallowed instead.
     *
     * @return Pair(effectiveApps, useDisallowed) where:
     *   - effectiveApps: set to apply
     *   - useDisallowed: true = apply as disallowed (everything else goes through VPN),
     *                    false = apply as allowed (only listed apps go through VPN)
     */
    fun effectiveProfile(
        isSplitEnabled: Boolean,
        userApps: ArrayList<String>?,
        isDisallowed: Boolean
    ): Pair<ArrayList<String>?, Boolean> {
        // Without split tunneling, user apps are ignored. Null rather than an empty list means
        // nothing is excluded.
        if (!isSplitEnabled) {
            return if (PACKAGES.isEmpty()) {
                Pair(null, true)
            } else {
                Pair(ArrayList(PACKAGES), true)
            }
        }

        return if (isDisallowed) {
            // BLACKLIST: user apps and bypass-apps (trafficThrough=false) are disallowed
            val combined = (userApps ?: emptyList<String>()) + PACKAGES
            // distinct keeps first-seen order, so an app in both lists appears once. Example: user
            // [a, b] with bypass {b, c} gives [a, b, c].
            Pair(ArrayList(combined.distinct()), true)
        } else {
            // WHITELIST: исключения bypass-приложений из allowed
            val filteredUser = (userApps ?: listOf<String>()).filter { it !in PACKAGES }
            // Объединяем с принудительными VPN-приложениями
            val combined = (filteredUser + FORCED_PACKAGES).distinct()
            // Example: user [a, b], bypass {b}, forced {f} gives allowed [a, f].
            val list = ArrayList(combined)
            // Если allowed пуст — применяем bypass-приложения как disallowed
            if (list.isEmpty() && PACKAGES.isNotEmpty()) {
                // This flips the mode to disallowed so that bypass apps still stay outside the
                // tunnel.
                Pair(ArrayList(PACKAGES), true)
            } else {
                // This may be an empty allowed list when there are no bypass apps.
                Pair(list, false)
            }
        }
    }

}
