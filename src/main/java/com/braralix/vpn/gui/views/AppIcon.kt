/*
 * Shows an app's icon from a caller-supplied suspend loader, drawing an empty box with the same
 * modifier until the bitmap arrives or when the loader returns null.
 */
package com.braralix.vpn.gui.views

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

@Composable
fun AppIcon(
    packageName: String,
    loadIcon: suspend (String) -> Bitmap?,
    modifier: Modifier = Modifier,
) {
    // A changed packageName cancels the running load and starts a new one.
    val bitmap by produceState<Bitmap?>(null, packageName) {
        value = loadIcon(packageName)
    }
    // Copied to a local so the null check smart-casts.
    val bm = bitmap
    if (bm == null) {
        Box(modifier = modifier)
    } else {
        Image(
            bitmap = bm.asImageBitmap(),
            contentDescription = null,
            modifier = modifier,
        )
    }
}
