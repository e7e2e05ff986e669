/*
 * Measures download throughput from a server by streaming a large image over plain HTTP for a
 * fixed number of seconds, and reports bytes per second through SpeedTestEvent. runTest launches a
 * coroutine that executes the request. It then runs a byte-reading loop alongside a child job that
 * samples progress every second. The shared volatile isStopped flag ends both: the reader sets it
 * at end of stream, the progress job sets it after its last tick, and clear sets it from outside
 * while also cancelling the call and jobs. The reader and the progress job each post the finish
 * event only if the flag was not yet set.
 */
package com.braralix.vpn.domain.servers

import com.braralix.vpn.eventbus.SpeedTestEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class KotlinSpeedTest(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    companion object {
        private const val SPEED_TEST_URL = "http://%s/speedtest/speedtest/random4000x4000.jpg"
    }

    /**
     * Read and written by the reader loop, the progress job and clear, so it is volatile; once it
     * is true, both loops wind down.
     */
    @Volatile
    private var isStopped: Boolean = false

    @Volatile
    private var call: Call? = null

    @Volatile
    private var downloaded: Int = 0

    var job: Job? = null
    private var runJob: Job? = null

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)
        .followRedirects(false)
        .build()

    /**
     * True only after clear has cancelled the in-flight call, which lets the catch block treat the
     * resulting exception as a requested stop rather than an error.
     */
    private fun currentCallCancelled(): Boolean {
        return isStopped && call?.isCanceled() == true
    }

    fun clear() {
        isStopped = true
        call?.cancel()
        job?.cancel()
        runJob?.cancel()
    }

    fun runTest(
        serverIp: String,
        durationSec: Int = 5,
    ) {
        val result = SpeedTestResult(serverIp)
        // Reset so that a fresh run on the same instance is not stopped at once or credited with
        // bytes from an earlier run.
        isStopped = false
        downloaded = 0

        runJob =
            scope.launch {
                SpeedTestEvent.postStartTest(serverIp)
                var resp: Response? = null

                try {
                    val request =
                        Request.Builder()
                            .url(String.format(SPEED_TEST_URL, serverIp))
                            .build()

                    val newCall = httpClient.newCall(request)
                    call = newCall
                    resp = newCall.execute()
                    val body = resp.body
                    if (resp.isSuccessful && body != null) {
                        result.startTime = System.currentTimeMillis()
                        val stream = body.byteStream()
                        val buffer = ByteArray(1024)

                        // Reports progress once per second until the duration runs out
                        job =
                            launch {
                                repeat(durationSec) {
                                    // Once stopped, each remaining iteration returns at once, so
                                    // no further delays or progress events happen.
                                    while (isStopped) {
                                        return@repeat
                                    }
                                    delay(1000)

                                    result.finishTime = System.currentTimeMillis()
                                    result.size = downloaded
                                    Timber.i("SpeedTest progress: $result")
                                    SpeedTestEvent.postExecuteTest(serverIp, result.speed)
                                }
                                // Skipped when the reader already hit end of stream or clear ran,
                                // so this path posts no second finish event.
                                if (!isStopped) {
                                    isStopped = true
                                    result.finishTime = System.currentTimeMillis()
                                    result.size = downloaded
                                    SpeedTestEvent.postFinishTest(serverIp, result.speed)
                                }
                            }

                        withContext(Dispatchers.IO) {
                            while (!isStopped) {
                                val read = stream.read(buffer)
                                if (read == -1) {
                                    isStopped = true
                                    result.finishTime = System.currentTimeMillis()
                                    result.size = downloaded
                                    SpeedTestEvent.postFinishTest(serverIp, result.speed)
                                    break
                                }
                                // Apart from the reset in runTest, downloaded is only written
                                // here; the progress job reads it to fill result.size.
                                downloaded += read
                            }
                        }

                        // Keeps the outer coroutine, and so the open response, alive until the
                        // progress job ends.
                        job?.join()
                    } else {
                        SpeedTestEvent.postErrorTest(serverIp)
                    }
                } catch (e: Exception) {
                    if (currentCallCancelled()) {
                        return@launch
                    }
                    Timber.e(e)
                    SpeedTestEvent.postErrorTest(serverIp)
                } finally {
                    resp?.close()
                }
            }
    }

    data class SpeedTestResult(
        val serverIp: String,
    ) {
        var startTime: Long = 0
        var finishTime: Long = 0
        var size = 0

        val speed: Double
            get() {
                if (finishTime > startTime) {
                    // Gives bytes per second: for example, 2,000,000 bytes over 4,000 ms gives
                    // 500,000.0, and a zero or negative interval gives 0.0.
                    return (size.toDouble() / ((finishTime - startTime) / 1000.0))
                }
                return 0.0
            }

        override fun toString(): String {
            return "Server=$serverIp, Size=$size bytes, Speed=${String.format("%.2f", speed)} B/s"
        }
    }
}
