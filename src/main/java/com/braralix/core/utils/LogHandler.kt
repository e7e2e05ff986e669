/*
 * Appends timestamped lines to a file named applogs.file, after echoing each message to logcat.
 * The two overloads run the same steps: one uses a fixed app files directory, the other the given
 * Context's filesDir. Each creates the file if it is missing, then opens it in append mode and
 * writes one line. Text containing "no context" reaches logcat but is never written to the file.
 * IOExceptions are printed and swallowed, so callers never see a write failure.
 */
package com.braralix.core.utils

import android.content.Context
import android.util.Log

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogHandler {

    fun writeToLogFile(text: String) {
        Log.i("LogHandler", "Logging: $text")

        val fileOptions = "/data/user/0/com.braralix.openvpn/files"
        val fileName = "applogs.file"
        val file = File(fileOptions, fileName)

        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            // The true flag appends, so earlier lines are kept; use closes the writer even if
            // append throws.
            val buf = BufferedWriter(FileWriter(file, true))
            buf.use {
                if (!text.contains("no context")) {
                    buf.append(getTime() + "  ->  " + text)
                    buf.newLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call: day-month-year, then 24-hour time to the second,
     * using the default locale.
     */
    private fun getTime(): String {
        val date = Date(System.currentTimeMillis())
        val timeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

        return timeFormat.format(date)
    }

    fun writeToLogFile(context: Context?, text: String) {
        Log.i("LogHandler", "Logging: $text")

        val fileOptions = context?.filesDir?.absolutePath + File.separator
        val fileName = "applogs.file"
        val file = File(fileOptions, fileName)

        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        try {
            val buf = BufferedWriter(FileWriter(file, true))
            // Same append-and-close path as the first overload; only the directory differs.
            buf.use {
                if (!text.contains("no context")) {
                    buf.append(getTime() + "  ->  " + text)
                    buf.newLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
