/*
 * Measures download throughput by streaming a fixed image from the given server over HTTP and
 * reporting bytes per second through SpeedTestEvent. runTest launches one coroutine in the scope
 * that sends the request. It then starts a child ticker that posts progress once a second while
 * the parent reads the body in 1024-byte chunks. Both share an AtomicInteger byte count and an
 * AtomicBoolean stop flag, so whichever ends first posts the finish event: the ticker after
 * durationSec ticks, or the reader at end of stream. clear() cancels both coroutines.
 */
package com.braralix.openvpn.utils

import com.braralix.openvpn.bus.events.SpeedTestEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class KotlinSpeedTest(
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
) {
    /**
     * Every connect, write and read gives up after five seconds, and redirects are not followed,
     * so a 3xx reply fails isSuccessful and is reported as an error.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .followRedirects(false)
        .followSslRedirects(false)
        .build()

    /**
     * Holds the progress ticker of the latest run; each runTest overwrites it, as it does testJob.
     */
    var job: Job? = null
    private var testJob: Job? = null

    fun runTest(serverIp: String, durationSec: Int = 5) {
        val result = SpeedTestResult(serverIp)
        testJob = scope.launch {
            SpeedTestEvent.postStartTest(serverIp)
            try {
                val request = Request.Builder()
                    .url(String.format(SPEED_TEST_URL, serverIp))
                    .build()

                // execute() blocks until the response headers arrive; an IOException from it
                // reaches the catch below and becomes an error event.
                val response = httpClient.newCall(request).execute()

                if (response.isSuccessful && response.body != null) {
                    result.startTime = System.currentTimeMillis()
                    val totalBytesRead = AtomicInteger(0)
                    val buffer = ByteArray(1024)
                    val body = response.body!!.byteStream()
                    val isStopped = AtomicBoolean(false)

                    // Launch progress updater
                    job = launch {
                        // Each tick waits one second and then snapshots the count, so durationSec
                        // 5 gives up to five progress posts. Once the flag is set, the remaining
                        // iterations pass without delaying.
                        repeat(durationSec) {
                            if (!isStopped.get()) {
                                delay(1000)
                                result.finishTime = System.currentTimeMillis()
                                result.size = totalBytesRead.get()
                                Timber.i("SpeedTest progress: $result")
                                SpeedTestEvent.postExecuteTest(serverIp, result.speed)
                            }
                        }
                        // compareAndSet lets only one of the ticker and the reader win the flag,
                        // so the finish event is posted once. Setting it here also ends the read
                        // loop at its next check.
                        if (isStopped.compareAndSet(false, true)) {
                            result.finishTime = System.currentTimeMillis()
                            result.size = totalBytesRead.get()
                            SpeedTestEvent.postFinishTest(serverIp, result.speed)
                        }
                    }

                    try {
                        // Download on the IO dispatcher until the stream ends or the test is stopped
                        withContext(Dispatchers.IO) {
                            // The loop checks the flag only between reads, so it stops after the
                            // read in progress returns or times out.
                            while (!isStopped.get() && isActive) {
                                val read = body.read(buffer)
                                if (read != -1) {
                                    totalBytesRead.addAndGet(read)
                                } else {
                                    if (isStopped.compareAndSet(false, true)) {
                                        result.finishTime = System.currentTimeMillis()
                                        result.size = totalBytesRead.get()
                                        SpeedTestEvent.postFinishTest(serverIp, result.speed)
                                    }
                                    break
                                }
                            }
                        }

                        // Wait for job to complete
                        job!!.join()
                        body.close()
                        response.body!!.close()
                        response.close()
                    } finally {
                        // Cancels the ticker when the read or join throws, so it stops posting
                        // progress for a failed run.
                        job?.cancel()
                        response.close()
                    }
                } else {
                    response.close()
                    SpeedTestEvent.postErrorTest(serverIp)
                }
            } catch (e: Exception) {
                // clear() cancels the test; that is no error.
                if (e is CancellationException) throw e
                Timber.e(e)
                SpeedTestEvent.postErrorTest(serverIp)
            }
        }
    }

    /**
     * Cancelling testJob also cancels the ticker, since it is launched as its child.
     */
    fun clear() {
        job?.cancel()
        testJob?.cancel()
    }

    data class SpeedTestResult(
        val serverIp: String
    ) {
        var startTime: Long = 0
        var finishTime: Long = 0
        var size = 0
        /**
         * Bytes per second over the elapsed time. For example, 2,000,000 bytes over 4000 ms gives
         * 2,000,000 / 4.0 = 500,000. It is 0.0 until finishTime passes startTime, which avoids
         * dividing by zero.
         */
        val speed: Double
            get() = if (finishTime > startTime) size / ((finishTime - startTime) / 1000.0) else 0.0

        override fun toString(): String {
            return "Server=$serverIp, Size=$size bytes, Speed=${String.format("%.2f", speed)} B/s"
        }
    }

    companion object {
        private const val SPEED_TEST_URL = "http://%s/speedtest/speedtest/random4000x4000.jpg"
    }
}
