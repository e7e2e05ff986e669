/*
 * Suspends while the pager animates to its second page, index 1.
 */
package com.braralix.vpn.gui.fragments.settings.compose.vpnsettings

import androidx.compose.foundation.pager.PagerState

suspend fun sliderRowScrollToSecondPage(pagerState: PagerState) {
	pagerState.animateScrollToPage(page = 1)
}
