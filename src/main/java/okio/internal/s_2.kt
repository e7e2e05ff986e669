package okio.internal

import okio.Path

/**
 * a() builds a new instance, so the copy starts with an empty q list rather than sharing this
 * one's.
 */
internal class s_2(
  private val canonicalPath: Path,
  private val b: Boolean = false,
  private val comment: String = "",
  private val d: Long = -1L,
  private val e: Long = -1L,
  private val f: Long = -1L,
  private val g: Int = -1,
  private val h: Long = -1L,
  private val i: Int = -1,
  private val j: Int = -1,
  private val k: Long? = null,
  private val l: Long? = null,
  private val m: Long? = null,
  private val n: Int? = null,
  private val o: Int? = null,
  private val p: Int? = null,
) {
  private val q: MutableList<Path> = mutableListOf()

  /** Returns a copy of this entry with the three seconds values replaced. */
  fun a(
    lastModifiedSeconds: Int?,
    lastAccessedSeconds: Int?,
    createdSeconds: Int?,
  ): s_2 = s_2(
    canonicalPath,
    b,
    comment,
    d,
    e,
    f,
    g,
    h,
    i,
    j,
    k,
    l,
    m,
    lastModifiedSeconds,
    lastAccessedSeconds,
    createdSeconds,
  )

  fun b(): Path = canonicalPath

  fun c(): MutableList<Path> = q

  fun d(): String = comment

  fun e(): Long = e

  fun f(): Int = g

  fun g(): Long = d

  // Resolution order: millisecond value first, then the seconds value * 1000;
  // o() additionally falls back to the DOS date and time. Otherwise null.

  /** Resolves [m], falling back to [p] in seconds, or null if both are absent. */
  fun h(): Long? = when {
    // A non-null m takes precedence, so p is ignored whenever both are set.
    m != null -> x_2.g(m)
    // Widening to Long before multiplying avoids Int overflow; 2,000,000,000 seconds times 1000
    // exceeds Int.MAX_VALUE.
    p != null -> p.toLong() * 1000L
    else -> null
  }

  fun i(): Int = i

  fun j(): Int = j

  fun k(): Int? = p

  fun l(): Int? = o

  fun m(): Int? = n

  /** Resolves [l], falling back to [o] in seconds, or null if both are absent. */
  fun n(): Long? = when {
    l != null -> x_2.g(l)
    o != null -> o.toLong() * 1000L
    else -> null
  }

  /** Resolves [k], falling back to [n] in seconds, then to the DOS date and time, or null. */
  fun o(): Long? = when {
    k != null -> x_2.g(k)
    n != null -> n.toLong() * 1000L
    // -1 is the default meaning absent, so the i and j fallback is used only when j was supplied.
    j != -1 -> x_2.f(i, j)
    else -> null
  }

  fun p(): Long? = m

  fun q(): Long? = l

  fun r(): Long? = k

  fun s(): Long = h

  fun t(): Long = f

  fun u(): Boolean = b
}
