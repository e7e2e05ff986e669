/*
 * In-memory quick link naming an app package or a link, with an optional Bitmap icon; convertToDb
 * turns it into a QuickLinkDb row by encoding the icon as PNG bytes.
 */
package com.braralix.vpn.data.db.entities

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

data class QuickLink(
    val packageNameOrLink:String,
    val displayName:String,
    val isLink:Boolean = false,
    val icon: Bitmap?
)

fun QuickLink.convertToDb(): QuickLinkDb {
    val stream = ByteArrayOutputStream()
    try {
        // With a null icon nothing is written, so the stored icon is an empty array rather than
        // null; null comes only from the caught exception.
        icon?.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val imageInByte = stream.toByteArray()
        return QuickLinkDb(
            packageNameOrLink,
            displayName,
            isLink,
            imageInByte
        )
    } catch (e: Exception) { return QuickLinkDb(
        packageNameOrLink,
        displayName,
        isLink,
        null
    ) }
}
