package okio.internal

import okio.Path

/**
 * copy() builds a new instance, so the copy starts with an empty children list rather than sharing this
 * one's.
 */
internal class ZipEntry(
  private val canonicalPath: Path,
  private val isDirectory: Boolean = false,
  private val comment: String = "",
  private val crc: Long = -1L,
  private val compressedSize: Long = -1L,
  private val size: Long = -1L,
  private val compressionMethod: Int = -1,
  private val offset: Long = -1L,
  private val dosLastModifiedAtDate: Int = -1,
  private val dosLastModifiedAtTime: Int = -1,
  private val ntfsLastModifiedAtFiletime: Long? = null,
  private val ntfsLastAccessedAtFiletime: Long? = null,
  private val ntfsCreatedAtFiletime: Long? = null,
  private val extendedLastModifiedAtSeconds: Int? = null,
  private val extendedLastAccessedAtSeconds: Int? = null,
  private val extendedCreatedAtSeconds: Int? = null,
) {
  private val children: MutableList<Path> = mutableListOf()

  /** Returns a copy of this entry with the three seconds values replaced. */
  fun copy(
    lastModifiedSeconds: Int?,
    lastAccessedSeconds: Int?,
    createdSeconds: Int?,
  ): ZipEntry = ZipEntry(
    canonicalPath,
    isDirectory,
    comment,
    crc,
    compressedSize,
    size,
    compressionMethod,
    offset,
    dosLastModifiedAtDate,
    dosLastModifiedAtTime,
    ntfsLastModifiedAtFiletime,
    ntfsLastAccessedAtFiletime,
    ntfsCreatedAtFiletime,
    lastModifiedSeconds,
    lastAccessedSeconds,
    createdSeconds,
  )

  fun getCanonicalPath(): Path = canonicalPath

  fun getChildren(): MutableList<Path> = children

  fun getComment(): String = comment

  fun getCompressedSize(): Long = compressedSize

  fun getCompressionMethod(): Int = compressionMethod

  fun getCrc(): Long = crc

  // Resolution order: millisecond value first, then the seconds value * 1000;
  // getLastModifiedAtMillis() additionally falls back to the DOS date and time. Otherwise null.

  /** Resolves [ntfsCreatedAtFiletime], falling back to [extendedCreatedAtSeconds] in seconds, or null if both are absent. */
  fun getCreatedAtMillis(): Long? = when {
    // A non-null ntfsCreatedAtFiletime takes precedence, so extendedCreatedAtSeconds is ignored whenever both are set.
    ntfsCreatedAtFiletime != null -> filetimeToEpochMillis(ntfsCreatedAtFiletime)
    // Widening to Long before multiplying avoids Int overflow; 2,000,000,000 seconds times 1000
    // exceeds Int.MAX_VALUE.
    extendedCreatedAtSeconds != null -> extendedCreatedAtSeconds.toLong() * 1000L
    else -> null
  }

  fun getDosLastModifiedAtDate(): Int = dosLastModifiedAtDate

  fun getDosLastModifiedAtTime(): Int = dosLastModifiedAtTime

  fun getExtendedCreatedAtSeconds(): Int? = extendedCreatedAtSeconds

  fun getExtendedLastAccessedAtSeconds(): Int? = extendedLastAccessedAtSeconds

  fun getExtendedLastModifiedAtSeconds(): Int? = extendedLastModifiedAtSeconds

  /** Resolves [ntfsLastAccessedAtFiletime], falling back to [extendedLastAccessedAtSeconds] in seconds, or null if both are absent. */
  fun getLastAccessedAtMillis(): Long? = when {
    ntfsLastAccessedAtFiletime != null -> filetimeToEpochMillis(ntfsLastAccessedAtFiletime)
    extendedLastAccessedAtSeconds != null -> extendedLastAccessedAtSeconds.toLong() * 1000L
    else -> null
  }

  /** Resolves [ntfsLastModifiedAtFiletime], falling back to [extendedLastModifiedAtSeconds] in seconds, then to the DOS date and time, or null. */
  fun getLastModifiedAtMillis(): Long? = when {
    ntfsLastModifiedAtFiletime != null -> filetimeToEpochMillis(ntfsLastModifiedAtFiletime)
    extendedLastModifiedAtSeconds != null -> extendedLastModifiedAtSeconds.toLong() * 1000L
    // -1 is the default meaning absent, so the dosLastModifiedAtDate and dosLastModifiedAtTime fallback is used only when dosLastModifiedAtTime was supplied.
    dosLastModifiedAtTime != -1 -> dosDateTimeToEpochMillis(dosLastModifiedAtDate, dosLastModifiedAtTime)
    else -> null
  }

  fun getNtfsCreatedAtFiletime(): Long? = ntfsCreatedAtFiletime

  fun getNtfsLastAccessedAtFiletime(): Long? = ntfsLastAccessedAtFiletime

  fun getNtfsLastModifiedAtFiletime(): Long? = ntfsLastModifiedAtFiletime

  fun getOffset(): Long = offset

  fun getSize(): Long = size

  fun isDirectory(): Boolean = isDirectory
}
