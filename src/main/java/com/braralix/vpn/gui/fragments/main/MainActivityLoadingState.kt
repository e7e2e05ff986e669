/*
 * Sealed type with exactly two singleton states, None and Loading, so `when` checks can be
 * exhaustive.
 */
package com.braralix.vpn.gui.fragments.main

sealed class MainActivityLoadingState {
    object None : MainActivityLoadingState()

    object Loading : MainActivityLoadingState()

}
