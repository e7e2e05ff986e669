/*
 * Room row in selected_apps keyed by package name or link, storing the icon as bytes; convertToUi
 * decodes those bytes back into a QuickLink.
 */
package com.braralix.vpn.data.db.entities

import android.graphics.BitmapFactory
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "selected_apps")
data class QuickLinkDb(
    @PrimaryKey val packageNameOrLink:String,
    val displayName:String,
    val isLink:Boolean = false,
    val icon: ByteArray?
)

fun QuickLinkDb.convertToUi(): QuickLink {
    /**
     * decodeByteArray returns null for bytes it cannot decode, such as an empty array, so the icon
     * may still be null.
     */
    val icon = if (icon != null) BitmapFactory.decodeByteArray(icon, 0, icon.size) else null
    return QuickLink(
        packageNameOrLink,
        displayName,
        isLink,
        icon
    )
}
