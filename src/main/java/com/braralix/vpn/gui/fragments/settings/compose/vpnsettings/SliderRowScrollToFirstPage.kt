/*
 * Suspends while the pager animates to its first page, index 0.
 */
package com.braralix.vpn.gui.fragments.settings.compose.vpnsettings

import androidx.compose.foundation.pager.PagerState

suspend fun sliderRowScrollToFirstPage(pagerState: PagerState) {
	pagerState.animateScrollToPage(page = 0)
}
