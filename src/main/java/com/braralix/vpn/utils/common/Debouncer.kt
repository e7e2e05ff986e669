package com.braralix.vpn.utils.common

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs an action after a delay; a later call under the same key within that delay replaces the
 * pending one, so a burst of calls runs the last action once.
 */
class Debouncer {

    private val pending = ConcurrentHashMap<Any, ScheduledFuture<*>>()

    fun debounce(key: Any, action: () -> Unit, delay: Long, unit: TimeUnit) {
        val future = scheduler.schedule({
            pending.remove(key)
            action()
        }, delay, unit)
        pending.put(key, future)?.cancel(false)
    }

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "debouncer").apply { isDaemon = true }
        }
    }
}
