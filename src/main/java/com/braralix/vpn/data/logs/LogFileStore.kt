package com.braralix.vpn.data.logs

import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * File-system store with one log file per [LogChannel]. Reads are capped at [MAX_LINES]
 * lines and files are pruned against a retention timestamp.
 */
class LogFileStore(private val filesDir: File) {
    private fun fileOf(channel: LogChannel): File = File(filesDir, channel.fileName)

    /** Append [line] to [channel]'s log file, creating the file on first use. */
    fun append(channel: LogChannel, line: String) {
        val file = fileOf(channel)
        if (!file.exists()) {
            // If the file cannot be created, the line is dropped without any error.
            runCatching { file.createNewFile() }.onFailure { return }
        }
        runCatching {
            FileWriter(file, true).buffered().use { w ->
                w.append(line)
                w.newLine()
            }
        }
    }

    /** Wipe [channel]'s log file, leaving a single cleared-marker line behind. */
    fun clear(channel: LogChannel, reason: String) {
        runCatching {
            // Deleting first and then appending means the cleared marker is the only line left.
            fileOf(channel).delete()
            // Locale.ROOT keeps ASCII digits whatever the device locale, so trimOlderThan can
            // parse this stamp back with the same pattern.
            val stamp = SimpleDateFormat(
                TIMESTAMP_PATTERN,
                Locale.ROOT
            ).format(Date())
            FileWriter(fileOf(channel), true).use {
                it.write("$stamp -> --- Logs cleared ($reason) ---\n")
            }
        }
    }

    /**
     * Return the newest [maxLines] lines of [channel]'s log file.
     *
     * A bounded [ArrayDeque] keeps at most [maxLines] lines in memory regardless of file size.
     */
    fun read(channel: LogChannel, maxLines: Int = MAX_LINES): List<String> {
        val file = fileOf(channel)
        if (!file.exists()) {
            runCatching { file.createNewFile() }.onFailure { return emptyList() }
        }

        val lines = ArrayDeque<String>()
        runCatching {
            file.bufferedReader().useLines { sequence ->
                sequence.forEach { line ->
                    if (lines.size >= maxLines) lines.removeFirst()
                    lines.addLast(line)
                }
            }
        }
        // A read error ends the loop early, and the lines collected so far are still returned.
        return lines.toList()
    }

    /**
     * Prune every channel file down to lines newer than [cutoff].
     *
     * Files larger than [MAX_FILE_BYTES] are deleted outright. Others are rewritten via a
     * temp file that replaces the original only when some line was dropped; on failure the
     * temp file is removed and the existing log stays. Lines without a parseable
     * `dd-MM-yyyy HH:mm:ss` timestamp are kept.
     */
    fun trimOlderThan(cutoff: LocalDateTime) {
        val formatter = DateTimeFormatter.ofPattern(TIMESTAMP_PATTERN)

        for (channel in LogChannel.entries) {
            val file = fileOf(channel)
            if (!file.exists()) continue

            // Files over 10 MiB are deleted before any line is read.
            if (file.length() > MAX_FILE_BYTES) {
                file.delete()
                continue
            }

            val temp = File(filesDir, "${channel.fileName}.tmp")
            runCatching {
                var anyTrimmed = false
                file.bufferedReader().useLines { lines ->
                    temp.bufferedWriter().use { out ->
                        for (line in lines) {
                            if (isNewerThan(line, cutoff, formatter)) {
                                out.write(line)
                                out.write("\n")
                            } else {
                                anyTrimmed = true
                            }
                        }
                        out.flush()
                    }
                }
                // Nothing was dropped, so the original file stays and the copy is discarded.
                if (!anyTrimmed) {
                    temp.delete()
                } else if (temp.exists() && file.delete()) {
                    temp.renameTo(file)
                }
            }.onFailure { temp.delete() }
        }
    }

    private fun isNewerThan(
        line: String,
        cutoff: LocalDateTime,
        formatter: DateTimeFormatter
    ): Boolean {
        if (line.length < TIMESTAMP_LENGTH) return true // short/legacy line: keep it
        return runCatching {
            // A line stamped exactly at the cutoff is kept, because only strictly earlier stamps
            // fail the test.
            !LocalDateTime.parse(line.take(TIMESTAMP_LENGTH), formatter).isBefore(cutoff)
        }.getOrDefault(true)
    }

    companion object {
        const val MAX_LINES = 1000
        private const val TIMESTAMP_PATTERN = "dd-MM-yyyy HH:mm:ss"
        /**
         * This is the character count of "dd-MM-yyyy HH:mm:ss".
         */
        private const val TIMESTAMP_LENGTH = 19

        // Files above this size are deleted instead of trimmed.
        private const val MAX_FILE_BYTES = 10L * 1024 * 1024
    }
}
