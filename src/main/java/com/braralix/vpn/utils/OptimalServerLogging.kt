package com.braralix.vpn.utils

/*
 * Pure formatters for the "Failed to assert next optimal server" error log.
 */

/**
 * Writes a throwable one-liner that carries the class name, the message (or `<no-message>`), and
 * the first stack frame (or `no-frame`).
 */
internal fun describeOptimalServerFailure(ex: Throwable): String {
    // A frame without a file name is rendered as "null".
    val topFrame = ex.stackTrace.firstOrNull()?.let {
        "${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
    } ?: "no-frame"
    return "${ex.javaClass.simpleName}: ${ex.message ?: "<no-message>"} @ $topFrame"
}

/**
 * Builds the full "Failed to assert next optimal server" log line.
 *
 * @param ex the exception to describe.
 * @param detail optional text appended after a dash when it is not blank.
 */
internal fun formatOptimalServerFailure(tag: String, ex: Throwable, detail: String? = null): String {
    // Example line: "Tag: Failed to assert next optimal server: IllegalStateException: boom @
    // a.B.c(B.kt:10) — retry".
    val tail = if (detail.isNullOrBlank()) "" else " — $detail"
    return "$tag: Failed to assert next optimal server: ${describeOptimalServerFailure(ex)}$tail"
}
