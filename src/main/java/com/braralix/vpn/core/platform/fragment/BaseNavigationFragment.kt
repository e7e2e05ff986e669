package com.braralix.vpn.core.platform.fragment

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * Base for the fragments that live in a navigation graph (splash, onboarding). The controller is
 * looked up on each access, so it is only valid while the fragment is attached to its nav host.
 */
abstract class BaseNavigationFragment : BaseFragment() {

    protected val mNavController: NavController
        get() = findNavController()

    /** Navigates to a destination or an action of the current graph. */
    protected fun openScreen(@IdRes destinationId: Int) {
        mNavController.navigate(destinationId)
    }
}
