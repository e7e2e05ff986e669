// Stand-in for the unserved timeformat library: the elapsed-time text SessionCounters shows.
package timeformat

import java.util.Locale

/** Text of a running timer. */
object TimeFormat {
    /** [elapsedMs] as hours, minutes and seconds, e.g. 3_725_000 gives "01:02:05". */
    fun formatElapsed(elapsedMs: Long): String {
        val seconds = elapsedMs.coerceAtLeast(0L) / 1000L
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
