/*
 * Watches media-store change notifications and hands the file of a newly reported screenshot to
 * the callback. Each onChange call arrives on the main looper and does a cheap time check. It then
 * launches an IO coroutine that reads the entry's name and path, claims a detection slot and
 * resolves the file. lastDetectionTime is shared by that pre-check and claimDetection, so at most
 * one callback fires per two-second window.
 */
package com.braralix.vpn.utils

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

/**
 * This class listens for changes in the device's media store and treats entries whose file name
 * or path marks them as screenshots as newly created screenshots.
 */
class ScreenshotObserver(
    private val contentResolver: ContentResolver,
    private val callback: (File) -> Unit
) :
    ContentObserver(Handler(Looper.getMainLooper())) {

    @Volatile
    private var lastDetectionTime = 0L

    /**
     * The check and the update share one lock, so two coroutines that both passed the unlocked
     * pre-check cannot both claim. For example, after a claim at 1000 ms, a claim at 2500 ms
     * returns false and one at 3000 ms succeeds.
     */
    @Synchronized
    private fun claimDetection(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastDetectionTime < DETECTION_THRESHOLD_MS) return false
        lastDetectionTime = now
        return true
    }

    private suspend fun checkIfScreenshot(uri: Uri): Boolean = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
        )

        var isScreenshot = false

        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val path =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))

                // A row that lacks either the name or the path is never treated as a screenshot.
                if (displayName == null || path == null) return@withContext false

                // These are case-insensitive substring matches, so a name like screenshot_01.png
                // counts even outside a Screenshots folder.
                isScreenshot = displayName.contains("Screenshot", ignoreCase = true)
                        || displayName.contains("Screen_Shot", ignoreCase = true)
                        || path.contains("/Screenshots/", ignoreCase = true)
                        || path.contains("/Pictures/Screenshots", ignoreCase = true)
            }
        }

        isScreenshot
    }

    private fun getFileFromUri(uri: Uri): File? {
        return try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            // Returns null for a null or empty cursor. A null DATA value makes the File
            // constructor throw, and that exception is caught below like any query failure.
            contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    File(cursor.getString(columnIndex))
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (uri == null) return
        // This unlocked read only avoids launching work during the window; claimDetection makes
        // the binding decision.
        if (System.currentTimeMillis() - lastDetectionTime < DETECTION_THRESHOLD_MS) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The screenshot test runs before the claim, so unrelated media changes do not use
                // up the window. The callback runs on an IO thread, not the main thread.
                if (checkIfScreenshot(uri) && claimDetection()) {
                    getFileFromUri(uri)?.let(callback)
                }
            } catch (e: Exception) {
                // Failures are logged and swallowed, so one bad entry does not stop later
                // notifications.
                Timber.e(e, "ScreenshotObserver: checking for a new screenshot failed")
            }
        }
    }

    companion object {
        private const val DETECTION_THRESHOLD_MS = 2_000
    }
}
