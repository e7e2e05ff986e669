/*
 * Stores a loopback address and a randomly chosen port for the Xray proxy in settings.
 */
package com.braralix.vpn.utils

import com.braralix.vpn.settings.Settings
import java.net.ServerSocket
import java.util.Random

object XrayProxyRandomizer {
    private val rng = Random()

    fun randomize(settings: Settings) {
        settings.saveXrayProxyAddress("127.0.0.1")
        settings.saveXrayProxyPort(pickFreePort())
    }

    /**
     * Candidates lie in 10000..32000, since nextInt(22001) gives 0..22000. A port counts as free
     * when a ServerSocket binds to it; use then closes the socket again before returning.
     */
    private fun pickFreePort(): Int {
        for (i in 0 until 50) {
            val p = rng.nextInt(22001) + 10000
            try {
                ServerSocket(p).use { return p }
            } catch (e: Exception) {
            }
        }
        // After 50 random misses, it scans upward from a random start to 32000, wraps around from
        // 10000, and otherwise returns 10000 unchecked.
        val start = rng.nextInt(22001) + 10000
        for (p in start until 32001) {
            try {
                ServerSocket(p).use { return p }
            } catch (e: Exception) {
            }
        }
        for (p in 10000 until start) {
            try {
                ServerSocket(p).use { return p }
            } catch (e: Exception) {
            }
        }
        return 10000
    }
}
