/*
 * Appends timestamped lines to a text file named applogs.file and also sends each message to
 * logcat. Both overloads follow the same steps: create the file if it is missing, open it in
 * append mode, and write one line unless the text contains "no context". They differ only in how
 * the file path is built, and any I/O failure is printed and swallowed.
 */
package com.braralix.vpn.utils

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
        // Uses a fixed absolute path rather than one taken from a Context.
        val file = File("/data/user/0/com.braralix.openvpn/files/applogs.file")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            val buf = BufferedWriter(FileWriter(file, true))
            // use closes the writer on every path, including when the message is filtered out and
            // nothing is written.
            buf.use {
                // A filtered message is still sent to logcat by the line above; it is kept only
                // out of the file.
                if (!text.contains("no context")) {
                    buf.append("${getTime()}  ->  $text")
                    buf.newLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun getTime(): String {
        val millis = System.currentTimeMillis()
        val date = Date(millis)
        // The format is day-month-year with 24-hour time, and a new formatter is built on each
        // call using the default locale.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }

    fun writeToLogFile(context: Context?, text: String) {
        Log.i("LogHandler", "Logging: $text")
        // With a null context, the interpolation puts the text null in place of the directory,
        // which gives a relative path.
        val file = File("${context?.filesDir?.absolutePath}${File.separator}applogs.file")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            val buf = BufferedWriter(FileWriter(file, true))
            buf.use {
                if (!text.contains("no context")) {
                    buf.append("${getTime()}  ->  $text")
                    buf.newLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
