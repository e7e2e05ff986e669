package com.braralix.vpn.utils.files

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import timber.log.Timber

/** Unpacks the zip archive at [zipFile] into the folder [location]. */
class Decompress(private val zipFile: String, private val location: String) {

    /** True when every entry was written; entries that would land outside [location] are skipped. */
    fun unzip(): Boolean =
        try {
            val target = File(location).apply { mkdirs() }
            val root = target.canonicalPath + File.separator
            ZipInputStream(FileInputStream(zipFile)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(target, entry.name)
                    if (out.canonicalPath.startsWith(root)) {
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else {
                            out.parentFile?.mkdirs()
                            out.outputStream().use { zip.copyTo(it) }
                        }
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            Timber.e(e, "unzip: %s could not be unpacked", zipFile)
            false
        }
}
