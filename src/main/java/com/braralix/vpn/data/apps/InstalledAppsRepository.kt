package com.braralix.vpn.data.apps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.braralix.vpn.utils.NewLogHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists installed apps for the per-app picker, with a memory + on-disk cache so
 * `getInstalledApplications` is queried as few times as possible.
 *
 * Only [InstalledApp] metadata is cached here; icons are loaded separately via
 * [AppIconLoader].
 */
@Singleton
class InstalledAppsRepository @Inject constructor(
    private val context: Context,
) {

    /**
     * Volatile so a list written by refresh on an IO thread is seen by callers on other threads.
     */
    @Volatile
    private var memory: List<InstalledApp>? = null

    private val gson = Gson()
    /**
     * Lives in filesDir, which the system does not clear the way it clears cacheDir, so the list
     * persists between launches.
     */
    private val cacheFile: File get() = File(context.filesDir, CACHE_FILE)

    /**
     * A package counts as launchable only if it holds the internet
     * permission AND exposes a launcher or leanback launcher activity.
     */
    private fun isLaunchableWithInternet(pm: PackageManager, info: ApplicationInfo): Boolean {
        val hasInternet = pm.checkPermission(
            android.Manifest.permission.INTERNET, info.packageName,
        ) == PackageManager.PERMISSION_GRANTED
        // Launch-intent lookups run only for packages holding the internet permission.
        if (!hasInternet) return false
        val hasLauncher = pm.getLaunchIntentForPackage(info.packageName) != null ||
            pm.getLeanbackLaunchIntentForPackage(info.packageName) != null
        return hasLauncher
    }

    private fun readCache(): List<InstalledApp> = try {
        if (!cacheFile.exists()) emptyList()
        else {
            val type = object : TypeToken<List<InstalledApp>>() {}.type
            // An empty file parses to null, which becomes an empty list.
            gson.fromJson<List<InstalledApp>>(cacheFile.readText(), type) ?: emptyList()
        }
    } catch (e: Exception) {
        NewLogHandler.write("InstalledApps: cache unreadable (${e.javaClass.simpleName})")
        emptyList()
    }

    private fun writeCache(list: List<InstalledApp>) {
        try {
            cacheFile.writeText(gson.toJson(list))
        } catch (e: Exception) {
            NewLogHandler.write("InstalledApps: cache not written (${e.javaClass.simpleName})")
        }
    }

    /** Cached list if a previous [refresh] has populated it, else the on-disk
     *  cache, else an empty list. Never triggers a fresh scan. */
    fun cached(): List<InstalledApp> {
        memory?.let { return it }
        val t0 = System.currentTimeMillis()
        val list = readCache()
        // Even an empty result is kept, so later calls skip the disk until invalidate or refresh.
        synchronized(this) {
            memory?.let { return it }
            memory = list
        }
        NewLogHandler.write(
            "InstalledApps: cache read ${list.size} packages in ${System.currentTimeMillis() - t0} ms",
        )
        return list
    }

    /** Drop everything (memory + disk); the next [refresh] re-scans the device. */
    fun invalidate() {
        memory = null
        runCatching { cacheFile.delete() }
    }

    /**
     * Re-scan the device on [Dispatchers.IO]. Replaces both the memory
     * and disk caches on success and returns the new list; if the package
     * manager query fails, returns [cached] instead.
     */
    suspend fun refresh(): List<InstalledApp> = withContext(Dispatchers.IO) {
        val pm = context.packageManager
        val raw = try { pm.getInstalledApplications(0) }
        catch (e: Exception) {
            NewLogHandler.write("InstalledApps: getInstalledApplications failed: ${e.javaClass.simpleName}")
            // Falls back to whatever is cached, which may be an empty list.
            return@withContext cached()
        }

        // Timing covers label and permission lookups only, not the package query.
        val t0 = System.currentTimeMillis()
        val list = raw
            .mapNotNull { info ->
                try {
                    InstalledApp(
                        packageName = info.packageName,
                        label = pm.getApplicationLabel(info).toString(),
                        launchable = isLaunchableWithInternet(pm, info),
                    )
                } catch (_: Exception) {
                    // A package whose label or permission lookup throws is dropped instead of
                    // failing the whole scan.
                    null
                }
            }
            .sortedBy { it.label.lowercase() }

        // Memory is set first, so a failed disk write still serves the fresh list.
        synchronized(this) { memory = list }
        writeCache(list)

        val launchable = list.count { it.launchable }
        NewLogHandler.write(
            "InstalledApps: refreshed ${list.size} packages (${launchable} launchable) in ${System.currentTimeMillis() - t0} ms",
        )
        list
    }

    private companion object {
        const val CACHE_FILE = "installed-apps.json"
    }
}
