/*
 * Draws a thin vertical scrollbar thumb at the right edge of the enclosing Box, and only on TV
 * devices. One version reads exact positions from a ScrollState. The other estimates them for a
 * lazy list from the items that are currently laid out. In both, the fractions are turned into a
 * rounded bar inside a 6dp-wide, 30%-opaque strip padded 4dp at the top and bottom.
 */
package com.braralix.vpn.gui.views

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.braralix.vpn.R
import com.braralix.vpn.utils.isTv

@Composable
fun BoxScope.VerticalScrollBar(scrollState: ScrollState) {
	// Holds the bar's height in pixels after padding. onSizeChanged updates it and the draw phase
	// reads it, and it stays 0 until the first measure.
	val _height = remember { mutableStateOf(0) }

	val backgroundColor = colorResource(R.color.main_background2)

	if(isTv()) {
		Box(
			modifier = Modifier
				.align(Alignment.CenterEnd)
				.fillMaxHeight()
				.alpha(0.3f)
				.width(6.dp)
				.padding(vertical = 4.dp)
				.onSizeChanged { size ->
					_height.value = size.height
				}
				.drawWithContent {
					drawContent()
					// Current thumb position
					if (_height.value > 0 && scrollState.maxValue > 0) {
						// The ratio is viewport over total content. For example, a 400px bar with
						// maxValue 1200 gives 400/1600 = 0.25, so the thumb is 100px, and at value
						// 600 its top is 0.5 × 300 = 150.
						val ratio = _height.value.toFloat() / (scrollState.maxValue + _height.value)
						val scrollThumbHeight = (_height.value * ratio)
						val scrollThumbY =
							(scrollState.value.toFloat() / scrollState.maxValue) * (_height.value - scrollThumbHeight)

						drawRoundRect(
							color = backgroundColor,
							topLeft = Offset(
								x = 0f,
								y = scrollThumbY
							),
							size = Size(
								width = size.width,
								height = scrollThumbHeight
							),
							cornerRadius = CornerRadius(4.dp.toPx())
						)
					}
				}
		)
	}
}

@Composable
fun BoxScope.VerticalScrollbarForLazyColumn(
	listState: LazyListState
) {
	val totalItemsCount = listState.layoutInfo.totalItemsCount
	val firstVisibleItemIndex = listState.firstVisibleItemIndex
	val firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset
	// viewportEndOffset is used as the visible height.
	val viewportHeight = listState.layoutInfo.viewportEndOffset
	val visibleItems = listState.layoutInfo.visibleItemsInfo


	// With no items or nothing laid out there is no size to estimate from, so no thumb is drawn.
	if (totalItemsCount == 0 || visibleItems.isEmpty()) return

	// This is totalItemsCount times the size of the last visible item, which estimates the total
	// content length.
	val averageItemHeight = totalItemsCount * visibleItems.last().size
	val currentScrollPosition =
		firstVisibleItemIndex * visibleItems.last().size + firstVisibleItemScrollOffset

	// For example, 20 items at 100px give 2000, so an 800px viewport makes a 0.4 thumb, and first
	// index 5 with offset 30 puts its top at 530/2000 = 0.265.
	val scrollThumbSizeFraction = viewportHeight / averageItemHeight.toFloat()
	val scrollThumbPositionFraction = currentScrollPosition / averageItemHeight.toFloat()

	val backgroundColor = colorResource(R.color.main_background2)

	// This runs after the early return, so it is reached only when items exist.
	if(isTv()) {
		Box(
			modifier = Modifier
				.align(Alignment.CenterEnd)
				.fillMaxHeight()
				.alpha(0.3f)
				.width(6.dp)
				.padding(vertical = 4.dp)
				.drawWithContent {
					drawContent()
					// Current thumb position
					val scrollThumbHeight = size.height * scrollThumbSizeFraction
					// The fractions were computed outside the draw lambda, so the thumb is redrawn
					// only when the composable recomposes.
					val scrollThumbY = scrollThumbPositionFraction * size.height
					drawRoundRect(
						color = backgroundColor,
						topLeft = Offset(
							x = 0f,
							y = scrollThumbY
						),
						size = Size(
							width = size.width,
							height = scrollThumbHeight
						),
						cornerRadius = CornerRadius(8f)
					)
				}
		)
	}
}
