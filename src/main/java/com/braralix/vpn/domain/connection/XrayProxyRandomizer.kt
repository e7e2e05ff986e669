/*
 * Picks a local TCP port in 10000–32000 that can be bound right now and stores it as the routing's
 * Xray proxy port. Random probes come first, then an ordered scan that wraps around the range.
 */
package com.braralix.vpn.domain.connection

import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.settings.Settings
import java.net.ServerSocket
import java.util.Random

object XrayProxyRandomizer {
    private val rng = Random()

    private fun pickFreePort(): Int {
        repeat(50) {
            // nextInt(22_001) yields 0..22000, so ports span 10000..32000 inclusive; a failed bind
            // just moves on to the next try.
            val port = 10_000 + rng.nextInt(22_001)
            try {
                ServerSocket(port).use { return port }
            } catch (_: Exception) {
            }
        }
        val start = 10_000 + rng.nextInt(22_001)
        for (p in start until 32_001) {
            try {
                ServerSocket(p).use { return p }
            } catch (_: Exception) {
            }
        }
        for (p in 10_000 until start) {
            try {
                ServerSocket(p).use { return p }
            } catch (_: Exception) {
            }
        }
        // Reached only if no port in the range could be bound.
        return 10_000
    }

    fun randomize(settings: Settings) {
        settings.getRouting().xrayProxyPort = pickFreePort()
    }
}
