/*
 * Scales ViewPager pages down as they move off centre, shrinking pages on the left twice as fast
 * as pages on the right, and clamps the result between MIN_SCALE and MAX_SCALE.
 */
package com.braralix.vpn.gui.views.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScalePageTransformer : ViewPager.PageTransformer {
    val MAX_SCALE = 1f
    val MIN_SCALE = 0.8f
    val DIFF_SCALE = MAX_SCALE - MIN_SCALE

    override fun transformPage(pageView: View, position: Float) {
        var scale = MAX_SCALE
        when {
            position <= -1 -> {
                scale = position * DIFF_SCALE + MAX_SCALE
            }
            position in -1F..0F -> {
                // For example, position -0.5 gives -0.5 * 0.2 * 2 + 1 = 0.8, already the minimum,
                // while +0.5 on the right gives 0.9.
                scale = position * DIFF_SCALE * 2 + MAX_SCALE
            }
            position in 0F..1F -> {
                scale = MAX_SCALE - DIFF_SCALE * position
            }
            position >= 1 -> {
                scale = MAX_SCALE - DIFF_SCALE * position
            }
        }
        if (scale > MAX_SCALE) {
            scale = MAX_SCALE
        }
        if (scale < MIN_SCALE) {
            scale = MIN_SCALE
        }
        pageView.scaleX = scale
        pageView.scaleY = scale
    }
}
