/*
 * Shows an onboarding carousel: a row of page-indicator dots with a back icon above a horizontal
 * pager of slides, followed by Next and Skip buttons. The pager's state drives both the
 * highlighted dot and the Next button's choice between moving forward and finishing. Leaving the
 * carousel goes through onSkip (from either button) or onBack (from the icon). Every focusable
 * control passes onFocusedPositionChanged through, so the caller learns a screen offset whenever
 * one of them gains focus.
 */
package com.braralix.vpn.gui.fragments.onboarding.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.onboarding.OnboardingModel
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton
import kotlinx.coroutines.launch

@Composable
fun OnboardingSlider(onBack: () -> Unit, onboardingList: List<OnboardingModel>, onSkip: () -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    // animateScrollToPage is a suspend function, so the Next click needs a scope bound to this
    // composition to launch it in.
    val coroutineScope = rememberCoroutineScope()
    // The page count is read through a lambda, so it follows the list's current size; the pager
    // opens on page 0 with no partial offset.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = { onboardingList.size },
    )
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A dot is filled when its model's index equals the current page. indexOfFirst
                // compares by equality, so models that are equal all take the index of the first
                // one.
                onboardingList.forEach { model ->
                    Icon(
                        painterResource(if (onboardingList.indexOfFirst { it == model } == pagerState.currentPage) R.drawable.round_circle else R.drawable.round_stroke),
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
                // The spacer follows all the dots rather than sitting between them.
                Spacer(Modifier.width(4.dp))
            }
            // BackIcon has no align modifier, so it takes the Box's center alignment and is drawn
            // after the dot row.
            BackIcon(onBack, onFocusedPositionChanged)
        }
        Spacer(Modifier.height(34.dp))
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = true,
            reverseLayout = false,
        ) { position ->
            when (position) {
                // Only positions 0 through 4 have a branch; because pageCount bounds position, a
                // shorter list never reaches the higher branches.
                0 -> SliderItem(onboardingList[0])
                1 -> SliderItem(onboardingList[1])
                2 -> SliderItem(onboardingList[2])
                3 -> SliderItem(onboardingList[3])
                4 -> SliderItem(
                    onboardingList[4],
                )
            }
        }
        // The weighted spacer takes the Column's leftover height, pushing the buttons toward the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        // With five slides, a click on page 4 equals size - 1 and finishes via onSkip; on page 2
        // it animates to page 3 instead.
        FilledButton(
            onClick = {
                if (pagerState.currentPage == onboardingList.size - 1) {
                    onSkip()
                } else {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(id = R.string.app_intro_slider_next),
            onFocusedPositionChanged = onFocusedPositionChanged,
        )
        Spacer(Modifier.height(8.dp))
        // Skip finishes right away, whatever page is showing.
        AppOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            onClick = { onSkip() },
            text = stringResource(id = R.string.app_intro_slider_skip),
            onFocusedPositionChanged = onFocusedPositionChanged,
        )
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
private fun BackIcon(onBack: () -> Unit, onFocusedPositionChanged: (Offset) -> Unit) {
    val density = LocalDensity.current
    // The position is kept in remembered state, so the focus callback can read the offset measured
    // at the latest layout.
    var iconPosition by remember { mutableStateOf(Offset.Zero) }
    // Example for the corner offset: at density 2, root position (30, 40) and size 100×50 give x =
    // 30 + 100 - 96 = 34 and y = 40 + 50 - 10 = 80.
    Icon(
        painter = painterResource(id = R.drawable.round_arrow_back),
        contentDescription = stringResource(id = R.string.connections_back),
        modifier = Modifier
            .semantics(
                mergeDescendants = false,
            ) {
                role = Role.Button
            }
            .onGloballyPositioned { coordinates ->
                // Point near the icon's bottom-right corner, reported when the icon gains focus
                iconPosition = Offset(
                    coordinates.positionInRoot().x + coordinates.size.width - with(density) { 48.dp.toPx() },
                    coordinates.positionInRoot().y + coordinates.size.height - 10f,
                )
            }
            .onFocusChanged {
                // Only gaining focus reports the position; losing focus sends nothing.
                if (it.isFocused) {
                    onFocusedPositionChanged(iconPosition)
                }
            }
            .clickable(onClick = onBack),
        tint = Color.White,
    )
}
