/*
 * Turns a QuickLink into its stored form by encoding the icon as PNG bytes. A null icon gives an
 * empty array, and any exception gives a null icon.
 */
package com.braralix.vpn.models.db

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

fun QuickLink.convertToDb(): QuickLinkDb {
    return try {
        val outputStream = ByteArrayOutputStream()
        icon?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        QuickLinkDb(packageNameOrLink, displayName, isLink, outputStream.toByteArray())
    } catch (e: Exception) {
        QuickLinkDb(packageNameOrLink, displayName, isLink, null)
    }
}
