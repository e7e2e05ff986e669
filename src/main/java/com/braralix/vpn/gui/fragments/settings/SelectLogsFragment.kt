/*
 * Shows a settings screen that lists log sources and opens the matching log viewer when one is
 * tapped. Every menu item and the back button go through one onClick dispatcher. Each opener runs
 * a transaction that replaces the parent's frame_layout container and adds itself to the back
 * stack, so pressing back returns here. The OpenVPN, IKEv and app items are shown only when their
 * log file in the app's files directory exists and is non-empty. That check runs when the view is
 * created and again on every resume.
 */
package com.braralix.vpn.gui.fragments.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentSettingsSelectLogsBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.fragments.settings.compose.logs.LogsSettingsFragment
import java.io.File

class SelectLogsFragment : RateAppFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so every listener and visibility check depends on the
     * view having been inflated first.
     */
    private lateinit var mBinding: FragmentSettingsSelectLogsBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching here would add it twice.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_settings_select_logs, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.settingsMenuItemOpenvpn.setOnClickListener(this)
        mBinding.settingsMenuItemApp.setOnClickListener(this)
        mBinding.settingsMenuItemIkev.setOnClickListener(this)
        mBinding.settingsMenuItemWireguard.setOnClickListener(this)
        mBinding.buttonBack.setOnClickListener(this)
        // Sets the initial item visibility before the first frame is drawn, so no empty source
        // flashes into view.
        checkIfEmptyLogs()

        // Reports the screen view under the fixed name from the companion object.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onResume() {
        super.onResume()
        // Checks again on resume so that log files created or emptied while another screen was on
        // top are reflected when the user comes back.
        checkIfEmptyLogs()
    }

    override fun onClick(view: View?) {
        // A null view or an id not listed here matches no branch and does nothing.
        when (view?.id) {
            R.id.button_back -> {
                // Pops the back stack entry that the opener of this screen pushed.
                activity?.onBackPressed()
            }

            R.id.settings_menu_item_wireguard -> {
                openWireGuardLogs()
            }

            R.id.settings_menu_item_openvpn -> {
                openOpenVpnLogs()
            }

            R.id.settings_menu_item_app -> {
                openAppLogs()
            }

            R.id.settings_menu_item_ikev -> {
                openIkevLogs()
            }
        }
    }

    private fun openOpenVpnLogs() {
        // The four animations are, in order, enter, exit, pop-enter and pop-exit. The new screen
        // slides in from the right, and popping slides it back out to the right.
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.animation_slide_from_right,
                        R.anim.animation_slide_to_left,
                        R.anim.animation_slide_from_left,
                        R.anim.animation_slide_to_right)
                .replace(R.id.frame_layout, LogsSettingsFragment.newInstance())
                .addToBackStack(null)
                .commit()
    }

    private fun openAppLogs() {
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.animation_slide_from_right,
                        R.anim.animation_slide_to_left,
                        R.anim.animation_slide_from_left,
                        R.anim.animation_slide_to_right)
                .replace(R.id.frame_layout, AppLogsSettingsFragment.newInstance())
                .addToBackStack(null)
                .commit()
    }

    private fun openIkevLogs() {
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.animation_slide_from_right,
                        R.anim.animation_slide_to_left,
                        R.anim.animation_slide_from_left,
                        R.anim.animation_slide_to_right)
                .replace(R.id.frame_layout, IKEvLogsSettingsFragment.newInstance())
                .addToBackStack(null)
                .commit()
    }

    private fun openWireGuardLogs() {
        Log.i("test_wg", "pressed open logs")
        parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.animation_slide_from_right,
                        R.anim.animation_slide_to_left,
                        R.anim.animation_slide_from_left,
                        R.anim.animation_slide_to_right)
                .replace(R.id.frame_layout, WireGuardLogsSettingsFragment.newInstance())
                .addToBackStack(null)
                .commit()
    }

    /**
     * Builds the path from the files directory and the given name, then returns true when the file
     * is missing or has zero length. For example, a log.file of 0 bytes gives true, and one of 120
     * bytes gives false.
     */
    private fun checkIfEmpty(file: String): Boolean {
        val filePath = (context?.filesDir?.absolutePath + File.separator) + file
        return File(filePath).let {
            // This return exits checkIfEmpty itself, not only the lambda, because let is inline.
            return !(it.exists() && it.length() != 0L)
        }
    }

    private fun checkOpenVpnLogs() {
        // The OpenVPN item is tied to log.file, the IKEv item to charon.log and the app item to
        // applogs.file. Each file is found only by name under the files directory.
        val isEmpty = checkIfEmpty("log.file")
        if (isEmpty) mBinding.settingsMenuItemOpenvpn.visibility = View.GONE
        else mBinding.settingsMenuItemOpenvpn.visibility = View.VISIBLE
    }

    private fun checkIkevLogs() {
        val isEmpty = checkIfEmpty("charon.log")
        if (isEmpty) mBinding.settingsMenuItemIkev.visibility = View.GONE
        else mBinding.settingsMenuItemIkev.visibility = View.VISIBLE
    }

    private fun checkAppLogs() {
        val isEmpty = checkIfEmpty("applogs.file")
        if (isEmpty) mBinding.settingsMenuItemApp.visibility = View.GONE
        else mBinding.settingsMenuItemApp.visibility = View.VISIBLE
    }

    /**
     * Only these three items change visibility; the WireGuard item keeps whatever visibility the
     * layout gives it.
     */
    private fun checkIfEmptyLogs() {
        checkOpenVpnLogs()
        checkIkevLogs()
        checkAppLogs()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use SelectLogsFragment.newInstance(); the fragment takes no
         * arguments.
         */
        @JvmStatic
        fun newInstance() = SelectLogsFragment()
        /**
         * Screen name passed to onScreenView.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Select Logs"
    }

}
