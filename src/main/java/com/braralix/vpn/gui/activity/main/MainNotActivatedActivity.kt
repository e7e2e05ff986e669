/*
 * Shows the screen for an app that is not yet activated: the base-class init hook sets the layout
 * and edge-to-edge drawing, creates a Settings instance, places a NotActivatedFragment in the main
 * container on a fresh start, and reports a screen view to AppsFlyer under a fixed content name.
 */
package com.braralix.vpn.gui.activity.main

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.unactive.NotActivatedFragment
import com.braralix.vpn.settings.Settings
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class MainNotActivatedActivity : Hilt_MainNotActivatedActivity() {
    // Fragments
    private val mMainFragment: NotActivatedFragment by lazy(LazyThreadSafetyMode.NONE) {
        NotActivatedFragment.newInstance()
    }

    // Variables
    private var mSettings: Settings? = null

    private fun initializeView(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_main_container, mMainFragment)
                .commit()
        }
    }

    override fun baseInit(savedInstanceState: Bundle?) {
        // Setting Layout
        setContentView(R.layout.activity_main_not_activated)
        enableEdgeToEdge()

        // Variables
        mSettings = Settings(this)

        initializeView(savedInstanceState)
        AppsFlyerEventHelper.onScreenView(
            this,
            APPS_FLYER_CONTENT_NAME
        )
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Must be activated"
    }
}
