/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds, so 3723000 becomes
 * 01:02:03, and hours do not wrap at 24.
 */
package com.example.basemodule.utils

import java.util.Locale

object DataUtils {

    @JvmStatic
    fun toSimpleString(duration: Long): String {
        return String.format(
            Locale.US,
            "%02d:%02d:%02d",
            duration / (60 * 60 * 1000) ,
            duration / (60 * 1000) % 60,
            duration / 1000 % 60
        )
    }

}
