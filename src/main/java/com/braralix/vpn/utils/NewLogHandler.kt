package com.braralix.vpn.utils

import android.content.Context

import org.amnezia.awg.util.WgLogHandler

/**
 * Forwards every call to the pushconfig handler so both modules write one log. It implements
 * WgLogHandler so the WireGuard side can use it.
 */
object NewLogHandler : WgLogHandler {
    fun init(context: Context, logWhenDebuggable: Boolean = false) {
        com.braralix.pushconfig.NewLogHandler.init(context, logWhenDebuggable)
    }

    fun write(message: String) {
        com.braralix.pushconfig.NewLogHandler.write(message)
    }

    override fun writeWg(message: String) {
        com.braralix.pushconfig.NewLogHandler.writeWg(message)
    }
}
