/*
 * Rebuilds a QuickLink from stored data by decoding the icon bytes back to a Bitmap. Null bytes
 * give a null icon.
 */
package com.braralix.vpn.models.db

import android.graphics.BitmapFactory

fun QuickLinkDb.convertToUi() =
    QuickLink(
        packageNameOrLink,
        displayName,
        isLink,
        icon?.let {
            BitmapFactory.decodeByteArray(icon, 0, icon.size)
        }
    )
