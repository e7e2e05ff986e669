package com.braralix.vpn.gui.fragments.onboarding

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.onboarding.views.OnboardingSlider
import com.braralix.vpn.gui.views.FocusCursor

/** The pages of the new-user tips, in the order the slider shows them (it shows at most five). */
val onboardingPages = listOf(
    OnboardingModel(R.drawable.ic_onboarding_security, R.string.text_onboarding_security),
    OnboardingModel(R.drawable.ic_onboarding_optimal, R.string.text_onboarding_optimal),
    OnboardingModel(R.drawable.ic_onboarding_killswitch, R.string.text_onboarding_killswitch),
    OnboardingModel(R.drawable.ic_onboarding_devices, R.string.text_onboarding_devices),
    OnboardingModel(R.drawable.ic_onboarding_apps, R.string.text_onboarding_apps),
)

/**
 * New-user tips. "Next" on the last page and "Skip" both call onNavigate; the back arrow is the
 * system back. The focus cursor follows the focused control and hides on any pointer release.
 */
@Composable
fun OnboardingScreen(onNavigate: () -> Unit) {
    val overlayPosition = remember { mutableStateOf<Offset?>(null) }
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { awaitPointerEventScope { awaitOverlayRelease(overlayPosition) } },
    ) {
        OnboardingSlider(
            onBack = { backDispatcher?.onBackPressed() },
            onboardingList = onboardingPages,
            onSkip = onNavigate,
            onFocusedPositionChanged = { overlayPosition.value = it },
        )
        FocusCursor(overlayPosition)
    }
}
