/*
 * Appends timestamped log lines to one of two files in the app's internal files directory: one for
 * WireGuard messages, one for general app messages. It can also echo each line to Logcat. init
 * must run first, and until then every message is dropped. The line is formatted on the caller's
 * thread, and one background thread does the appends in submission order.
 */
package com.braralix.pushconfig

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

object NewLogHandler {

    private const val TAG_APP = "NewLogHandler"
    private const val TAG_WG = "WG_LogHandler"
    const val WG_LOG_FILE_NAME = "wglogs.file"
    const val APP_LOG_FILE_NAME = "applogs.file"
    const val TIMESTAMP_PATTERN = "dd-MM-yyyy HH:mm:ss"

    private lateinit var appContext: Context
    private var mirrorToLogcat: Boolean = false

    /**
     * Filled lazily by logDirectory and cleared by init, so a new context's directory is picked
     * up.
     */
    @Volatile private var cachedLogDirectory: File? = null

    // Lines are queued to a single worker thread, so write order is preserved.
    private val executor = Executors.newSingleThreadExecutor()

    fun init(context: Context, mirrorToLogcat: Boolean = false) {
        appContext = context.applicationContext
        this.mirrorToLogcat = mirrorToLogcat
        cachedLogDirectory = null
    }

    private fun logDirectory(): File? {
        return cachedLogDirectory ?: appContext.filesDir?.also {
            cachedLogDirectory = it
        }
    }

    private fun enqueue(fileName: String, message: String, tag: String) {
        // Without init there is no context, so the message is discarded instead of failing on the
        // lateinit property.
        if (!::appContext.isInitialized) return

        // Capture everything needed on the calling thread: the timestamp and a directory resolved via the
        // context. Only the file write is deferred to the worker.
        val formattedMessage = timestamp() + " -> " + message + "\n"
        if (mirrorToLogcat) {
            Log.d(tag, message)
        }

        // If filesDir is null the line is dropped, after the optional Logcat echo has already
        // happened.
        val directory = logDirectory() ?: return
        executor.execute {
            runCatching {
                // Opens the file in append mode for each line; a failed write is reported to
                // Logcat and that line is lost, with no retry.
                FileWriter(File(directory, fileName), true).use { writer ->
                    writer.write(formattedMessage)
                }
            }.onFailure { error ->
                runCatching { Log.e(tag, "Failed to write log", error) }
            }
        }
    }

    fun writeWg(message: String) {
        enqueue(
            fileName = WG_LOG_FILE_NAME,
            message = message,
            tag = TAG_WG
        )
    }

    fun write(message: String) {
        enqueue(
            fileName = APP_LOG_FILE_NAME,
            message = message,
            tag = TAG_APP
        )
    }

    private fun timestamp(): String {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe and
        // callers may be on any thread.
        return SimpleDateFormat(TIMESTAMP_PATTERN, Locale.ROOT).format(Date())
    }
}
