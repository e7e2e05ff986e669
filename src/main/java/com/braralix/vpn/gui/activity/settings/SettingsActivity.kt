/*
 * Shows settings screens in one container: onCreate picks main settings, or quick links when the
 * intent action asks for it, and pushes it as the first back stack entry. Back press pops deeper
 * fragments with a slide, but finishes the activity once only that first entry is left. Each
 * onResume checks SessionExpiry against the stored Settings and, if it has expired, logs out
 * through the injected facade.
 */
package com.braralix.vpn.gui.activity.settings

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.braralix.vpn.R
import com.braralix.vpn.domain.session.SessionExpiry
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.fragments.settings.compose.mainsettings.MainSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.quickLinks.QuickLinksFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.DeviceUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Settings Activity.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {
    override fun onBackPressed() {
        // One entry means only the root fragment remains, and popping it would leave an empty
        // container, so the activity closes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            navBack()
            return
        }

        super.onBackPressed()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * Replaces the container content and records it on the back stack under the fragment's simple
     * class name; the four animations are enter, exit, pop enter and pop exit, in that order. On
     * restore the fragment manager already brings back the fragment and its back stack.
     */
    private fun addSingleToBackStack(fragment: Fragment, isRestored: Boolean) {
        /*
            Не восстанавливаем если и так пришли с фрагментом
         */
        if (isRestored) return

        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_from_left,
            R.anim.slide_to_right,
            R.anim.settings_pop_enter,
            R.anim.settings_pop_exit
        )
            .replace(R.id.fragment_settings_container, fragment).addToBackStack(
                fragment.javaClass.simpleName
            ).commit()
    }

    // Logs out when the session has expired
    private fun checkExpiredCode() {
        if (SessionExpiry.hasExpired(Settings.from(this))) {
            unAuthorize()
        }
    }

    private fun navBack() {
        finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun baseInit(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_settings)
        DeviceUtils.setOrientation(this)

        // Both fragment types are assigned to a RateAppFragment variable, so they share that
        // supertype; any action other than ACTION_OPEN_QUICK_LINKS keeps main settings.
        var mainFragment: RateAppFragment = MainSettingsFragment.newInstance()

        when (intent?.action) {
            ACTION_OPEN_QUICK_LINKS -> {
                mainFragment = QuickLinksFragment.newInstance()
            }
        }

        addSingleToBackStack(mainFragment, savedInstanceState != null)
    }

    override fun onResume() {
        super.onResume()
        checkExpiredCode()
    }

    override fun onStop() {
        super.onStop()
    }

    @javax.inject.Inject
    lateinit var authFacade: AuthorizationFacadeImpl

    private fun unAuthorize() {
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            authFacade.logout()
        }
    }

    companion object {
        const val ACTION_OPEN_PROXY_SETTINGS = "action_open_proxy_settings"
        const val ACTION_OPEN_SHOP_HISTORY = "action_open_shop_history"
        const val ACTION_OPEN_QUICK_LINKS = "ACTION_OPEN_QUICK_LINKS"
    }
}
