/*
 * Lets the user switch the app language between English, Ukrainian and Russian. onClick routes
 * each tap by view id. Each language method stores its name under the key "language" in the
 * private "REFERENCE_NAME" preferences file and then calls restart, so the app comes back up
 * through SplashActivity. The selection, save-settings and VPN-connect callbacks required by the
 * implemented interfaces do nothing here.
 */
package com.braralix.vpn.gui.fragments.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.example.basemodule.gui.dialogs.BaseInputDialogFragment
import com.example.basemodule.gui.view.SettingsSelectionView
import com.braralix.openvpn.ConnectVpnListener
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentSettingsSelectLanguageBinding
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment

class SelectLanguageFragment : RateAppFragment(), View.OnClickListener, SettingsSelectionView.OnSelectionListener,
    BaseInputDialogFragment.OnSaveSettingsListener, ConnectVpnListener {

    private lateinit var mBinding: FragmentSettingsSelectLanguageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_select_language, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.settingsMenuItemEnglish.setOnClickListener(this)
        mBinding.settingsMenuItemUkrainian.setOnClickListener(this)
        mBinding.settingsMenuItemRussian.setOnClickListener(this)
        mBinding.buttonBack.setOnClickListener(this)
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // If the fragment is not attached, activity is null and the back tap does nothing.
            R.id.button_back -> activity?.onBackPressed()
            R.id.settings_menu_item_russian -> changeToRussian()
            R.id.settings_menu_item_english -> changeToEnglish()
            R.id.settings_menu_item_ukrainian -> changeToUkrainian()
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP on the splash intent, followed by finishAffinity, closes this
     * activity and the ones below it in the same affinity. This leaves the newly started
     * SplashActivity as the app's entry screen.
     */
    fun restart() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        requireActivity().finishAffinity()
    }

    private fun changeToUkrainian() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the value is already visible to readers in this process when restart runs. If context
        // is null, nothing is stored, but restart still runs.
        context?.getSharedPreferences("REFERENCE_NAME", Context.MODE_PRIVATE)?.edit()?.putString("language", "ukrainian")?.apply()
        restart()
    }

    private fun changeToEnglish() {
        context?.getSharedPreferences("REFERENCE_NAME", Context.MODE_PRIVATE)?.edit()?.putString("language", "english")?.apply()
        restart()
    }

    private fun changeToRussian() {
        context?.getSharedPreferences("REFERENCE_NAME", Context.MODE_PRIVATE)?.edit()?.putString("language", "russian")?.apply()
        restart()
    }

    /**
     * This and the next two callbacks only satisfy the implemented interfaces and ignore their
     * input.
     */
    override fun onSelection(view: View, isSelection: Boolean) {

    }

    override fun onSaveSettings() {

    }

    override fun connectToVpn(profile: String, protocol: Int) {

    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Select Language"

        @JvmStatic
        fun newInstance(): SelectLanguageFragment {
            return SelectLanguageFragment()
        }
    }


}
