package com.braralix.vpn.gui.fragments.onboarding

/**
 * Sealed, so a when over these states is exhaustive without an else branch.
 */
sealed class OnboardingUiState {
    object None: OnboardingUiState()

    object Unavailable: OnboardingUiState()

    /** Work tariffs state */
    object Work: OnboardingUiState()

    /** Economy tariffs state */
    object Economy: OnboardingUiState()

    /** Games tariffs state */
    object Games: OnboardingUiState()

    /** Anonymous tariffs state */
    object Anonymous: OnboardingUiState()

    object Skip: OnboardingUiState()
}
