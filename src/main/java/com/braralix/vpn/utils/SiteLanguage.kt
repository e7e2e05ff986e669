package com.braralix.vpn.utils

/** Site languages available in the WebView. */
object SiteLanguage {
    /** Partner site ([SiteUrl.partner]): only English (default) and Russian. */
    fun partnerPath(): String = if (AppLanguage.code() == "ru") "ru" else "en"

    /**
     * Ukrainian maps to the site's ua path; any language other than Russian or Ukrainian gets en.
     */
    fun path(): String = when (AppLanguage.code()) {
        "ru" -> "ru"
        "uk" -> "ua"
        else -> "en"
    }
}
