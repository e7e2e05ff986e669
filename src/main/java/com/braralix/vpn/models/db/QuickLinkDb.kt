/*
 * Stored form of QuickLink with the icon as PNG bytes; convertToUi decodes it back to a Bitmap.
 */
package com.braralix.vpn.models.db

data class QuickLinkDb(
    val packageNameOrLink: String,
    val displayName: String,
    val isLink: Boolean = false,
    val icon: ByteArray?
)
