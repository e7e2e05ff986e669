/*
 * Draws the splash screen as a full-size box with the app background colour, showing a static
 * no-connection image when Rive is disabled and a Rive animation otherwise. The screen watches the
 * model's isStop flag, and once it is true it sets the "Connected" boolean input of "State Machine
 * 1". Both the remembered RiveAnimationView and the view handed to onView get that input.
 */
package com.braralix.vpn.gui.fragments.splash

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop

import com.braralix.vpn.R
import com.braralix.vpn.gui.views.ComposableRiveAnimationView
import com.braralix.vpn.utils.rememberRiveEnabled
import com.braralix.vpn.viewmodel.splash.SplashViewModel

@Composable
fun SplashScreen(model: SplashViewModel, context: Context) {
    // Collected as Compose state, so a change recomposes the screen and restarts the
    // LaunchedEffect keyed on it.
    val isStop by model.isStop.collectAsState()

    val riveEnabled = rememberRiveEnabled { model.getRiveEnabled() }

    // The view is null when the Rive runtime cannot be created on this device
    val animView = remember {
        mutableStateOf(
            try {
                RiveAnimationView(context)
            } catch (e: Exception) {
                null
            } catch (e: UnsatisfiedLinkError) {
                null
            }
        )
    }

    // The Unit key runs this once, on first composition; the ?. call skips it when the view could
    // not be created.
    LaunchedEffect(Unit) {
        animView.value?.setRiveResource(
            R.raw.no_connect,
            autoplay = true, fit = Fit.FIT_WIDTH, alignment = Alignment.CENTER, loop = Loop.AUTO
        )
    }

    LaunchedEffect(isStop) {
        // Only a true value sets the input; a later false leaves "Connected" as it was.
        if (isStop) {
            animView.value?.setBooleanState("State Machine 1", "Connected", true)
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.backgroundColor))
    ) {

        if (!riveEnabled) {
            Image(painter = painterResource(id = R.drawable.no_connection), contentDescription = null,
                modifier = Modifier.align(androidx.compose.ui.Alignment.Center))
        } else {

            // The remembered animView is not passed here, so the input is also set on the view
            // this composable hands to onView.
            ComposableRiveAnimationView(
                modifier = Modifier.align(androidx.compose.ui.Alignment.Center),
                resourceId = R.raw.no_connect,
                onView = {
                    if (isStop) {
                        it.setBooleanState("State Machine 1", "Connected", true)
                    }
                })
        }
    }
}
