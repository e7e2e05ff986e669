/*
 * Shows a kill switch explanation screen with a back button and a button that opens the system VPN
 * settings. The settings button fires an intent with the "android.net.vpn.SETTINGS" action. If
 * starting it throws, a line is written through NewLogHandler and an error dialog is shown
 * instead.
 */
package com.braralix.vpn.gui.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentKillSwitchDescriptionSettingsBinding
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.utils.NewLogHandler

class KillSwitchDescriptionSettingsFragment : Fragment() {
    private lateinit var mBinding: FragmentKillSwitchDescriptionSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = FragmentKillSwitchDescriptionSettingsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initializeView() {
        initializeListeners()
    }

    private fun initializeListeners() {
        // Back is handed to the host activity, which pops this screen.
        mBinding.buttonBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.buttonSettings.setOnClickListener {
            openVpnSettings()
        }
    }

    private fun openVpnSettings() {
        try {
            // This is an implicit intent with a plain string action, so some devices may have no
            // activity to handle it.
            val intent = Intent("android.net.vpn.SETTINGS")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            NewLogHandler.write("Vpn unsupported in KillSwitch")
            // getString and parentFragmentManager need an attached fragment, so the dialog is only
            // built while isAdded is true.
            if(isAdded) {
                val title = getString(R.string.error)
                val description = getString(R.string.vpn_not_supported)
                val positiveText = getString(R.string.text_alert_button_ok)

                val dialog = SingleActionDialog()
                dialog.setTitle(title)
                dialog.setDescription(description)
                dialog.setPositiveText(positiveText)
                // The tag identifies this dialog in the parent fragment manager.
                dialog.show(parentFragmentManager, "vpnUnsupported")
            }
        }
    }

    companion object {
        fun newInstance(): KillSwitchDescriptionSettingsFragment {
            return KillSwitchDescriptionSettingsFragment()
        }
    }
}
