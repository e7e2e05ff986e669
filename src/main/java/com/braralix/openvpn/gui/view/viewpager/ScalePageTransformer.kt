/*
 * Shrinks ViewPager pages as they slide away from the center, scaling both axes by one factor
 * clamped between 0.8 and 1.0, with pages on the left shrinking faster than pages on the right.
 */
package com.braralix.openvpn.gui.view.viewpager

import android.view.View

import androidx.viewpager.widget.ViewPager

class ScalePageTransformer : ViewPager.PageTransformer {
    val MAX_SCALE = 1.0f
    val MIN_SCALE = 0.8f
    val DIFF_SCALE = MAX_SCALE - MIN_SCALE

    override fun transformPage(pageView: View, position: Float) {
        val scaleFactor: Float = when {
            position <= -1.0f -> {
                // Страница за пределами экрана слева
                1.0f + DIFF_SCALE * position
            }
            position in -1.0f..0f -> {
                // Выезжаем на экран
                1.0f + DIFF_SCALE * (position) * 2
            }
            position in 0f..1.0f -> {
                // Уезжаем за пределы экран
                1.0f - DIFF_SCALE * (position)
            }
            position >= 1.0f -> {
                // Страница за пределами экрана справа
                1.0f - DIFF_SCALE * position
            }
            else -> 1f
        }

        // The clamps keep pages beyond one page width from the center at 0.8 and never let the
        // scale exceed 1.
        val scale = if (scaleFactor > MAX_SCALE) MAX_SCALE else scaleFactor
        val saveScale = if (scale < MIN_SCALE) MIN_SCALE else scale
        pageView.scaleX = saveScale
        pageView.scaleY = saveScale
    }
}
