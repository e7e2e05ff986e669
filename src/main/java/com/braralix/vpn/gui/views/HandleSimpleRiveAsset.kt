package com.braralix.vpn.gui.views

import android.content.Context
import android.graphics.Bitmap
import app.rive.runtime.kotlin.core.FileAsset
import app.rive.runtime.kotlin.core.FileAssetLoader
import java.io.ByteArrayOutputStream

/**
 * Feeds the country flag into the image asset of the main status animation: every asset the
 * animation asks for gets the flag, encoded as PNG.
 */
class HandleSimpleRiveAsset(
    private val context: Context,
    private val bitmap: Bitmap,
) : FileAssetLoader() {
    override fun loadContents(asset: FileAsset, inBandBytes: ByteArray): Boolean {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        asset.decode(stream.toByteArray())
        return true
    }
}
