/*
 * Opens a URL in a Custom Tab, and on any exception shows a toast and logs the error instead.
 */
package com.braralix.vpn.core.extensions

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.braralix.vpn.R

import timber.log.Timber

fun Context.openWebLinkByCustomTabs(url: String, fallbackMessage: String? = null) {
    try {
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
    } catch (e: Exception) {
        // A message passed by the caller wins; otherwise the stock string resource is shown.
        val msg = fallbackMessage ?: getString(R.string.policies_failed_open_browser)
        toast(msg)
        Timber.e(e, "openWebLinkByCustomTabs: no browser could open the link")
    }
}
