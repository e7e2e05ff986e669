/*
 * Downloads an update from a URL on an IO coroutine into a single file in the app's files
 * directory, streaming it in 8 KiB chunks and publishing each step through a state flow.
 * startDownload returns early while the state is Downloading; otherwise it cancels any earlier job
 * and deletes the old file before launching. cancel stops the job, removes the file and returns to
 * Idle, while reset only returns to Idle. Progress is a 0..1 fraction, or -1 when the length is
 * unknown.
 */
package com.braralix.vpn.utils

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads an APK update to internal storage, publishing progress through [state]. The file
 * ends up at [APK_FILE_NAME] in `filesDir`.
 */
@Singleton
class ApkUpdater @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * Moves from Idle to Downloading, then to ReadyToInstall or Error; cancellation returns it to
     * Idle.
     */
    sealed class State {
        object Idle : State()
        data class Downloading(val progress: Float) : State()
        data class ReadyToInstall(val file: File) : State()
        data class Error(val message: String) : State()
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state

    /**
     * SupervisorJob keeps one failed download from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.MINUTES)
        .build()

    private var downloadJob: Job? = null

    fun startDownload(url: String) {
        // The state only becomes Downloading once the coroutine runs.
        if (_state.value is State.Downloading) return
        // A finished or failed job may still be referenced here; cancelling it first leaves a
        // single job writing the file.
        downloadJob?.cancel()
        // Removes any earlier file so a stale APK can't survive into ReadyToInstall.
        deleteFile()
        downloadJob = scope.launch {
            _state.value = State.Downloading(-1f)
            try {
                val response = httpClient.newCall(Request.Builder().url(url).build()).execute()
                // The response is closed here because the body is never consumed on this path.
                if (!response.isSuccessful) {
                    _state.value = State.Error("HTTP ${response.code}")
                    response.close()
                    return@launch
                }
                val body = response.body ?: run {
                    _state.value = State.Error("Empty response")
                    return@launch
                }
                // contentLength is -1 when the server sends no length, which gives the -1f
                // progress below.
                val total = body.contentLength()
                val file = File(context.filesDir, APK_FILE_NAME)
                FileOutputStream(file).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8 * 1024)
                        var readTotal = 0L
                        while (true) {
                            // For example, with total 1,000,000 and a first read of 8192 bytes,
                            // progress becomes 0.008192.
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            readTotal += read
                            _state.value = State.Downloading(
                                if (total > 0) readTotal.toFloat() / total else -1f,
                            )
                            // the blocking read loop does not notice cancellation on its own
                            ensureActive()
                        }
                    }
                }
                // Published only after both streams have closed, so the file is complete when a
                // consumer reads it.
                _state.value = State.ReadyToInstall(file)
            } catch (e: CancellationException) {
                // cancelled deliberately (e.g. cancel() was called)
                _state.value = State.Idle
                // The exception is rethrown so the coroutine still ends as cancelled;
                // ensureActive's exception also lands in this branch.
                throw e
            } catch (e: Exception) {
                // Covers network and file errors, falling back to a fixed text when the exception
                // has no message.
                _state.value = State.Error(e.message ?: "Download failed")
            }
        }
    }

    /**
     * Sets Idle right away rather than waiting for the coroutine's cancellation branch, which also
     * sets Idle.
     */
    fun cancel() {
        downloadJob?.cancel()
        deleteFile()
        _state.value = State.Idle
    }

    /** Back to Idle once the APK went to the installer; the file stays for the installer to read (the next download replaces it). */
    fun reset() {
        _state.value = State.Idle
    }

    /**
     * Called before each download and on cancel.
     */
    fun deleteFile() {
        val file = File(context.filesDir, APK_FILE_NAME)
        if (file.exists()) file.delete()
    }

    companion object {
        private const val APK_FILE_NAME = "update.apk"
    }
}
