/*
 * Handles package added, removed and replaced broadcasts by clearing the whole installed-apps
 * cache, dropping the cached icon of the named package when the intent names one, and logging the
 * action.
 */
package com.braralix.vpn.recievers

import android.content.Context
import android.content.Intent
import com.braralix.vpn.data.apps.AppIconLoader
import com.braralix.vpn.data.apps.InstalledAppsRepository
import com.braralix.vpn.utils.NewLogHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Invalidates the installed-apps cache when packages come and go.
 */
@AndroidEntryPoint
class PackageChangeReceiver : Hilt_PackageChangeReceiver() {

    @Inject lateinit var iconLoader: AppIconLoader
    @Inject lateinit var installedApps: InstalledAppsRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base class injects the fields here, so iconLoader and installedApps are
        // unusable before this call.
        super.onReceive(context, intent)

        val action = intent.action ?: return
        if (action !in HANDLED) return

        // For package broadcasts the data URI is "package:<name>".
        val packageName = intent.data?.schemeSpecificPart

        installedApps.invalidate()
        // If the package name is missing, the app list is still invalidated but no icon is
        // forgotten.
        packageName?.let(iconLoader::forget)

        NewLogHandler.write(
            "InstalledApps: cache invalidated by $action" +
                if (packageName != null) " ($packageName)" else ""
        )
    }

    private companion object {
        val HANDLED = setOf(
            Intent.ACTION_PACKAGE_ADDED,
            Intent.ACTION_PACKAGE_REMOVED,
            Intent.ACTION_PACKAGE_REPLACED,
        )
    }
}
