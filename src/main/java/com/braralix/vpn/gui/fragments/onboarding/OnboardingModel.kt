/*
 * Holds an icon id and a text id as plain integers.
 */
package com.braralix.vpn.gui.fragments.onboarding

data class OnboardingModel(
    val iconId: Int,
    val textId: Int
)
