/*
 * Timber tree that filters entries by priority and flattens each kept entry, with its optional tag
 * and throwable, into one text line for NewLogHandler.
 */
package com.braralix.vpn.utils.logs

import android.util.Log
import com.braralix.vpn.utils.NewLogHandler
import timber.log.Timber

/**
 * Forwards WARN, ERROR and ASSERT log entries to [NewLogHandler].
 */
class SupportLogTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level = when (priority) {
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "LOG"
        }
        val tagPart = tag?.let { "$it: " } ?: ""
        val throwPart = t?.let { " | ${it.javaClass.simpleName}: ${it.message}" } ?: ""
        // A null tag or throwable drops its part entirely; for example, ERROR with tag "Net",
        // message "fail" and an IOException saying "timeout" gives "ERROR Net: fail | IOException:
        // timeout".
        NewLogHandler.write("$level $tagPart$message$throwPart")
    }
}
