/*
 * Hosts Rive animations inside Compose by wrapping a RiveAnimationView in AndroidView. The first
 * composable builds the view from resource parameters, clears its view animation when AndroidView
 * resets it, and hands it to onView on creation and on later updates. If the Rive native library
 * cannot load, a plain empty View is shown instead. The second composable displays a
 * RiveAnimationView that the caller has already built.
 */
package com.braralix.vpn.gui.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit

@Composable
fun ComposableRiveAnimationView(
    modifier: Modifier = Modifier,
    @androidx.annotation.RawRes resourceId: Int,
    resName: String? = null,
    url: String? = null,
    alignment: Alignment = Alignment.CENTER,
    fit: Fit = Fit.FIT_WIDTH,
    artboardName: String? = null,
    onView: (RiveAnimationView) -> Unit = {},
) {
    // remember keeps the same factory lambda across recompositions until one of these six
    // arguments changes. onView is not one of the keys.
    val rAVFactory: (Context) -> View =
        remember(
            resourceId, artboardName, resName,
            url, fit, alignment
        ) {
            { ctx ->
                try {
                    // The view fills the parent's width and wraps its height, which works with the
                    // default FIT_WIDTH scaling.
                    RiveAnimationView(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // Refer to the Rive API for details of the resource parameters
                        setRiveResource(
                            resourceId,
                            artboardName,
                            resName,
                            url,
                            true,
                            fit = fit,
                            alignment = alignment
                        )
                    }
                } catch (ex: UnsatisfiedLinkError) {
                    // Rive native library unavailable: fall back to an empty view
                    View(ctx)
                }
            }
        }

    // Because onReset is non-null, AndroidView may keep this view for reuse rather than discard
    // it. Only a real RiveAnimationView gets View.clearAnimation called on it.
    val rAVReset: (View) -> Unit = remember {
        { view ->
            if (view is RiveAnimationView) {
                view.clearAnimation()
            }
        }
    }

    // onView receives the view after it is created and on later updates, and only if it is a
    // RiveAnimationView.
    val rAVUpdate: (View) -> Unit = remember(onView) {
        { view ->
            if (view is RiveAnimationView) {
                // The fallback View never gets here, so onView always receives a real
                // RiveAnimationView.
                onView(view)
            }
        }
    }

    AndroidView(
        factory = rAVFactory,
        modifier = modifier,
        onReset = rAVReset,
        update = rAVUpdate
    )
}

@Composable
fun ComposeRiveAnimationView(
    modifier: Modifier = Modifier,
    riveView: RiveAnimationView
) {
    // The factory returns the caller's own instance, so that view must not already have a parent
    // when AndroidView attaches it.
    val rAVFactory: (Context) -> RiveAnimationView =
        remember(
            riveView
        ) {
            { _ ->
                riveView
            }
        }
    AndroidView(
        factory = rAVFactory,
        modifier = modifier,
    )
}
