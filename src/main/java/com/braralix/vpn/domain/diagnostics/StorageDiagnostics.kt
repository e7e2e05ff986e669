/*
 * Builds a one-line status string from three probes: whether the user is unlocked, free megabytes
 * in the files directory, and whether the database file exists. Each probe catches any Throwable
 * and reports "?" instead.
 */
package com.braralix.vpn.domain.diagnostics

import android.content.Context
import android.os.UserManager

object StorageDiagnostics {

    private const val BYTES_IN_MEGABYTE = 1_048_576L

    fun describe(context: Context, databaseName: String): String =
        "unlocked=${isUserUnlocked(context)} " +
            "freeMb=${freeMegabytes(context)} " +
            "dbExists=${databaseExists(context, databaseName)}"

    private fun isUserUnlocked(context: Context): String =
        try {
            context.getSystemService(UserManager::class.java)?.isUserUnlocked?.toString() ?: "?"
        } catch (_: Throwable) {
            "?"
        }

    private fun freeMegabytes(context: Context): String =
        try {
            (context.filesDir.usableSpace / BYTES_IN_MEGABYTE).toString()
        } catch (_: Throwable) {
            "?"
        }

    private fun databaseExists(context: Context, databaseName: String): String =
        try {
            val file = context.getDatabasePath(databaseName)
            "${file.exists()}(${file.parentFile?.exists()?.toString() ?: "null"})"
        } catch (_: Throwable) {
            "?"
        }
}
