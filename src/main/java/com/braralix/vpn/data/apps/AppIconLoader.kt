package com.braralix.vpn.data.apps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and LRU-caches launcher icons for the per-app picker.
 *
 * Each icon is decoded at most once and kept in two layers:
 *   1. an in-memory [LruCache];
 *   2. a private on-disk PNG cache, so later loads skip the package manager.
 */
@Singleton
class AppIconLoader @Inject constructor(
    private val context: Context,
) {
    /**
     * Icon edge in pixels: 48 dp at density 2.75 gives 132 px. It is never below 1, so toBitmap
     * always gets a valid size.
     */
    private val sizePx: Int by lazy {
        (ICON_DP * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
    }

    /** In-memory LRU of decoded icons, keyed by package name. */
    private val memory: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(MAX_IN_MEMORY) {}

    private val diskDir: File by lazy {
        File(context.cacheDir, DISK_DIR).apply { mkdirs() }
    }

    private fun fileName(packageName: String): String = "$packageName.png"

    /**
     * A missing or undecodable file yields null, so load falls back to the package manager.
     */
    private fun fromDisk(packageName: String): Bitmap? = try {
        val file = File(diskDir, fileName(packageName))
        if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    } catch (_: Exception) {
        null
    }

    /**
     * An uninstalled package throws here, and the null result makes load return null.
     */
    private fun fromPackageManager(packageName: String): Bitmap? = try {
        val pm = context.packageManager
        val drawable = pm.getApplicationIcon(packageName)
        drawable.toBitmap(width = sizePx, height = sizePx)
    } catch (_: Exception) {
        null
    }

    private fun saveToDisk(packageName: String, bitmap: Bitmap) {
        try {
            val file = File(diskDir, fileName(packageName))
            // PNG is lossless, so the quality argument has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (_: Exception) {
            // disk cache is best-effort
        }
    }

    /** Drop a single package's cached icon from memory and disk. */
    fun forget(packageName: String) {
        // Without the file delete, the next load would restore the old icon from disk.
        memory.remove(packageName)
        runCatching { File(diskDir, fileName(packageName)).delete() }
    }

    /**
     * Returns the icon bitmap for [packageName], or null if it can't be resolved.
     * Subsequent calls for the same package hit memory until the in-memory cache
     * evicts it (LRU of [MAX_IN_MEMORY] bitmaps).
     */
    suspend fun load(packageName: String): Bitmap? {
        memory.get(packageName)?.let { return it }
        return withContext(Dispatchers.IO) {
            val disk = fromDisk(packageName)
            if (disk != null) {
                memory.put(packageName, disk)
                return@withContext disk
            }
            val fresh = fromPackageManager(packageName) ?: return@withContext null
            memory.put(packageName, fresh)
            // Runs after the memory put, so a failed write still returns the bitmap.
            saveToDisk(packageName, fresh)
            fresh
        }
    }

    private companion object {
        /**
         * The default sizeOf counts each entry as 1, so this caps entries, not bytes.
         */
        const val MAX_IN_MEMORY = 64
        const val ICON_DP = 48
        const val DISK_DIR = "app-icons"
    }
}
