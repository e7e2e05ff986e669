/*
 * UI form of a quick link with a decoded Bitmap icon; convertToDb turns it into QuickLinkDb.
 */
package com.braralix.vpn.models.db

import android.graphics.Bitmap

data class QuickLink(
    val packageNameOrLink: String,
    val displayName: String,
    val isLink: Boolean = false,
    val icon: Bitmap?
)
