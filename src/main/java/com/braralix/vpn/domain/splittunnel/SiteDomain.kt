package com.braralix.vpn.domain.splittunnel

/**
 * Normalizes and validates a site input into a bare hostname.
 * Pure and side-effect free.
 */
object SiteDomain {

    sealed interface Result {
        data class Valid(val domain: String) : Result
        /** Input was blank after trimming. */
        data object Empty : Result
        /** Input is not a valid hostname (single label, bad chars, too long). */
        data object Invalid : Result
        /** The domain already appears in the existing entries. */
        data object Duplicate : Result
    }

    private const val MIN_LABELS = 2
    private const val MAX_HOST_LENGTH = 253
    private const val MAX_LABEL_LENGTH = 63

    fun normalize(input: String, existing: Collection<String> = emptyList()): Result {
        val trimmed = input.trim()
        if (trimmed.isEmpty()) return Result.Empty

        val host = trimmed
            .substringAfter("://") // strip scheme
            .substringBefore('/')
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('@') // strip any userinfo
            .substringBefore(':') // strip port
            .lowercase()
            .removeSuffix(".")
            .removePrefix("www.")

        if (host.isEmpty() || host.length > MAX_HOST_LENGTH) return Result.Invalid

        val labels = host.split(".")
        // At least two labels are required, so a bare name like "localhost" is rejected.
        if (labels.size < MIN_LABELS || !labels.all(::isValidLabel)) return Result.Invalid

        if (existing.any { it.equals(host, ignoreCase = true) }) return Result.Duplicate
        return Result.Valid(host)
    }

    /**
     * Only ASCII letters, digits and hyphens pass, so non-ASCII names must already be in punycode
     * form.
     */
    private fun isValidLabel(label: String): Boolean = label.isNotEmpty() &&
        label.length <= MAX_LABEL_LENGTH &&
        !label.startsWith("-") &&
        !label.endsWith("-") &&
        label.all { it.isLetterOrDigit() && it.code < 128 || it == '-' }
}
