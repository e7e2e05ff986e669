package com.braralix.vpn.utils

import android.content.Context
import android.content.Intent

/**
 * Starts the app over at one of its entry screens, clearing the current task.
 */
object AppRestart {

    private const val MAIN = "com.braralix.vpn.gui.activity.main.MainActivity"
    private const val SPLASH = "com.braralix.vpn.gui.activity.splash.SplashActivity"

    /** Opens the main screen in a new task. A null context does nothing. */
    @JvmStatic
    fun toMain(context: Context?) = restart(context, MAIN)

    /** Opens the splash screen in a new task, so the start checks run again. */
    @JvmStatic
    fun toSplash(context: Context?) = restart(context, SPLASH)

    private fun restart(context: Context?, activity: String) {
        context ?: return
        context.startActivity(
            Intent().setClassName(context.packageName, activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
