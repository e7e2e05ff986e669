/*
 * Moves a folder aside as a sibling named with the .previous suffix. The caller then either
 * commits, which deletes that stash, or restores, which puts the stash back in place of the
 * folder.
 */
package com.braralix.vpn.domain.certificates

import java.io.File

internal object CertificateFolderSwap {

    private const val STASH_SUFFIX = ".previous"

    fun stash(folder: File): File? {
        if (!folder.exists()) return null
        val stash = File(folder.parentFile, folder.name + STASH_SUFFIX)
        if (stash.exists()) stash.deleteRecursively()
        // A failed rename returns null, so a later commit or restore does nothing.
        return if (folder.renameTo(stash)) stash else null
    }

    fun commit(stash: File?) {
        stash?.deleteRecursively()
    }

    fun restore(stash: File?, folder: File) {
        if (stash == null || !stash.exists()) return
        if (folder.exists()) folder.deleteRecursively()
        stash.renameTo(folder)
    }
}
