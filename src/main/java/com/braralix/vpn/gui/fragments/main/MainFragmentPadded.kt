/*
 * Lays out the main fragment's screen inside a Material 3 Scaffold and hands the drawing of its
 * body to MainFragmentContent. The Scaffold's modifier applies semantics, corner clipping and
 * vertical padding. Clipping comes before padding in the chain, so the rounded corners sit on the
 * outer edge and the padding falls inside the clipped area.
 */
package com.braralix.vpn.gui.fragments.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.braralix.vpn.utils.isTv
import com.braralix.vpn.R

/**
 * Wraps MainFragmentContent in a Scaffold with the given top and bottom padding. On TV the 16f argument
 * to the shape applies; elsewhere it is 0f.
 */
internal class MainFragmentPadded(
    private val topPadding: Dp,
    private val bottomPadding: Dp,
    private val fragment: MainFragment,
) {
    @Composable
    fun Content() {
        val containerColor = colorResource(R.color.main_background_color)
        // testTagsAsResourceId exposes test tags under this node as resource ids for UI Automator;
        // remember keeps one block instance across recompositions.
        val semanticsBlock: SemanticsPropertyReceiver.() -> Unit = remember {
            { testTagsAsResourceId = true }
        }
        val paddedModifier: Modifier = Modifier
            .semantics(mergeDescendants = false, properties = semanticsBlock)
            .clip(RoundedCornerShape((if (isTv()) 16f else 0f).dp))
            .padding(start = 0.dp, top = topPadding, end = 0.dp, bottom = bottomPadding)
        // A new MainFragmentContent is created on each pass.
        val mainFragmentContent: MainFragmentContent = MainFragmentContent(fragment)
        // The Scaffold's content padding is passed on to MainFragmentContent.Content.
        Scaffold(
            modifier = paddedModifier,
            containerColor = containerColor,
            contentColor = Color.Black,
        ) { padding ->
            mainFragmentContent.Content(padding)
        }
    }
}
