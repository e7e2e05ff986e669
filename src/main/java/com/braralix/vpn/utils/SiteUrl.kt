package com.braralix.vpn.utils

import android.content.Context
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Builds the URLs opened in the embedded WebView.
 *
 * Site pages use [SiteUrl.page] with the base from Remote Config ([SiteUrl.base]);
 * the partner site uses [SiteUrl.partner]. Both go through a single builder, [join].
 */
object SiteUrl {

    private const val REMOTE_SITE_KEY = "remote_siteURL_android"

    /** The WebView site base URL from Remote Config. */
    fun base(): String = FirebaseRemoteConfig.getInstance().getString(REMOTE_SITE_KEY)


    private const val PARTNER_BASE = "https://partner.vpnservice.example"

    /**
     * Assembles a full URL from parts: `base/<language>/<page>/<referrer>`;
     * an empty [page] adds no segment.
     */
    fun join(base: String, language: String, page: String, referrer: String): String {
        val prefix = base.trimEnd('/') + "/" + language.trim('/') + "/"
        val path = page.trim('/')
        if (path.isEmpty()) return prefix + referrer
        return prefix + path + "/" + referrer
    }

    /** The referrer token from the UI settings' url tags, or empty. */
    private fun referrer(context: Context): String = Settings.from(context)?.getUi()?.urlTags.orEmpty()

    /**
     * A site page, `base/<lang>/<page>/<referrer>`.
     */
    fun page(context: Context, page: String): String =
        join(base(), SiteLanguage.path(), page, referrer(context))

    /**
     * The partner site, `<partner base>/<lang>/<referrer>` (default EN, or RU).
     */
    fun partner(context: Context): String = join(PARTNER_BASE, SiteLanguage.partnerPath(), "", referrer(context))

}
