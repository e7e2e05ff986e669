package com.braralix.vpn.domain.splittunnel

enum class SiteSplitMode(val stored: String) {
    /** Only listed sites go through VPN; everything else direct. */
    OnlySelected("onlySelected"),

    /** Everything through VPN except listed sites (bypass). */
    AllExceptSelected("allExceptSelected"),
    ;

    companion object {
        /**
         * Null or blank gives OnlySelected. Any other unrecognised value maps to
         * AllExceptSelected.
         */
        fun of(value: String?): SiteSplitMode {
            if (value.isNullOrBlank()) return OnlySelected
            return entries.firstOrNull { it.stored == value } ?: AllExceptSelected
        }
    }
}
