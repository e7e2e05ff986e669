/*
 * Shows and edits the autostart-related settings, keeping each switch in step with the persisted
 * `Settings` values. `onCreateView` inflates the data-binding layout, and `onViewCreated` wires
 * every switch to this fragment as listener. `onResume` calls `handleSettings` to copy stored
 * values into the views, and `onSelection` writes each toggle straight back to `Settings`, and in
 * part to `SettingsHelper`. The "choose server" and "connect after run" options are kept mutually
 * exclusive: turning one on turns the other off, both in storage and on screen.
 */
package com.braralix.vpn.gui.fragments.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.example.basemodule.gui.view.SettingsSelectionView
import com.braralix.core.utils.LogHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.databinding.FragmentAutorunSettingsBinding
import com.braralix.openvpn.gui.dialog.InfoDialogFragment
import com.braralix.openvpn.helper.SettingsHelper
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.databinding.viewmodels.settings.AutorunSettingsFragmentViewModel
import com.braralix.vpn.gui.activity.servers.ServersActivity
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.settings.Settings
import timber.log.Timber
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class AutorunSettingsFragment : RateAppFragment(), View.OnClickListener, SettingsSelectionView.OnSelectionListener {

    private lateinit var mBinding: FragmentAutorunSettingsBinding
    /**
     * Built on first use, which happens in `onViewCreated`. The access-session flag is copied from
     * settings only once, so it is false when settings are unavailable. Later changes to the
     * stored flag are not seen while this instance lives.
     */
    private val mViewModel by lazy {
        AutorunSettingsFragmentViewModel().also { viewModel ->
            viewModel.isAccessSession().set(mSettings?.isAccessSession ?: false)
        }
    }

    /**
     * Needs an attached context, so it must not be read before the fragment is attached. `NONE`
     * drops locking, so it relies on being read only from the main thread.
     */
    private val mSettings by lazy(LazyThreadSafetyMode.NONE) { Settings.from(requireContext()) }
    private val mSettingsHelper by lazy(LazyThreadSafetyMode.NONE) { SettingsHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment instance, and with it the lazy view model and settings, is kept across
        // configuration changes. The view and binding are still recreated in `onCreateView`.
        retainInstance = true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Not attached here, because the fragment manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_autorun_settings, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On Android O and later the autorun switch is hidden. `handleSettings` still sets its
        // checked state from storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.settingsSelectionViewAutorun.visibility = View.GONE
        } else {
            mBinding.settingsSelectionViewAutorun.visibility = View.VISIBLE
        }
        mBinding.apply {
            viewModel = mViewModel
            buttonBack.setOnClickListener(this@AutorunSettingsFragment)
            settingsSelectionViewAutorun.setOnSelectionListener(this@AutorunSettingsFragment)
            settingsSelectionViewConnectAfterRun.setOnSelectionListener(this@AutorunSettingsFragment)
            settingsSelectionViewRunInBackground.setOnSelectionListener(this@AutorunSettingsFragment)
            settingsSelectionViewShowLastConnections.setOnSelectionListener(this@AutorunSettingsFragment)
            // This binding field is nullable, so the row may be missing from a layout; the `?.`
            // calls then skip it.
            settingsMenuItemSelectionViewChooseServer?.setSettingsOnClickListener(this@AutorunSettingsFragment)
            settingsMenuItemSelectionViewChooseServer?.setOnSelectionListener(this@AutorunSettingsFragment)
        }

        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onResume() {
        super.onResume()
        handleSettings()
    }

    private fun addLog(text: String) {
        LogHandler.writeToLogFile(context, text)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_back -> activity?.onBackPressed()
            R.id.settings_menu_item_selection_view_choose_server -> {
                // The server list opens only while the choose-server option is stored as enabled;
                // otherwise the tap is ignored.
                if (mSettings?.isChooseServerConnect == true) {
                    onOpenChooseServerScreen()
                }
            }
        }
    }

    /**
     * Receives toggles from all five selection views and dispatches on view id. Each branch
     * persists the new value immediately, with no separate save step.
     */
    override fun onSelection(view: View, isSelection: Boolean) {
        Timber.i("onSelection: %s", isSelection)
        when (view.id) {
            R.id.settings_menu_item_selection_view_choose_server -> {
                addLog("Settings: autostart to chosen server new value: $isSelection")
                // Label rules match `handleSettings`: with auto-select on, or no stored autorun
                // server, the label reads the "optimal" text. Otherwise it shows the server's
                // country name. When the option is off, it reads "None".
                if (isSelection) {
                    if (mSettings?.isSettingsAutoSelect == true) {
                        mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = getString(R.string.text_optimal)
                    } else {
                        val server = ServersManager.getSelectedAutorunServer(context)
                        if (server == null) {
                            mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = getString(R.string.text_optimal)
                        } else {
                            addLog("Settings: autostart server chosen -> ${server.countryNameEn}")
                            mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = ServersManager.fetchCountryName(server)
                        }
                    }
                } else {
                    mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = "None"
                }
                mSettings?.saveChooseServerConnect(isSelection)
                // Enabling choose-server forces auto-connect off. For example, switching it on
                // writes `autoConnect=false` to `Settings` and `SettingsHelper` and unchecks the
                // connect-after-run switch. Switching it off leaves auto-connect unchanged.
                if (isSelection) {
                    mSettings?.saveAutoConnect(!isSelection)
                    mSettingsHelper.settingAutoConn = !isSelection
                    mBinding.settingsSelectionViewConnectAfterRun.isChecked = false
                }
            }
            R.id.settings_selection_view_autorun -> {
                // The info dialog appears only when autorun is turned on; the value is saved in
                // both directions.
                if (isSelection) InfoDialogFragment.newInstance().show(parentFragmentManager, "InfoDialogFragment")

                addLog("Settings: autostart new  value: $isSelection")
                mSettings?.saveAutoRun(isSelection)
                mSettingsHelper.settingAutoRun = isSelection
            }
            R.id.settings_selection_view_connect_after_run -> {
                mSettings?.saveAutoConnect(isSelection)
                mSettingsHelper.settingAutoConn = isSelection
                // This is the reverse of the exclusion above: turning connect-after-run on clears
                // choose-server, while turning it off does not re-enable it.
                if (isSelection) {
                    mSettings?.saveChooseServerConnect(!isSelection)
                    mBinding.settingsMenuItemSelectionViewChooseServer?.isChecked = false
                }
            }
            R.id.settings_selection_view_run_in_background -> {
                mSettings?.saveCollapseAfterConnection(isSelection)
                addLog("Settings: collapse after connect new value: $isSelection")
            }
            R.id.settings_selection_view_show_last_connections -> {
                mSettings?.saveEnableUseLastConnectionServers(isSelection)
                addLog("Settings: show last connections new value: $isSelection")
            }
        }
    }

    private fun onOpenChooseServerScreen() {
        // Without an access session the tap does nothing.
        if (mViewModel.isAccessSession().get()) {
            val bundle = Bundle()
            // Marks the launch as coming from settings through an intent extra.
            bundle.putBoolean("isFromSettings", true)
            val intent = Intent(context, ServersActivity::class.java)
            intent.putExtras(bundle)

            startActivity(intent)
        }
    }

    /**
     * Refreshes every view from storage on each resume, so changes made in `ServersActivity` show
     * on return. Missing settings leave every switch unchecked.
     */
    private fun handleSettings() {
        Timber.i("handleSettings")

        mBinding.settingsSelectionViewAutorun.isChecked = mSettings?.isAutoRun ?: false

        if (mSettings?.isSettingsAutoSelect == true) {
            mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = getString(R.string.text_optimal)
        } else {
            val server = ServersManager.getSelectedAutorunServer(context)
            if (server == null) {
                mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = getString(R.string.text_optimal)
            } else {
                mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = ServersManager.fetchCountryName(server)
            }
        }

        // Runs after the name is chosen and overrides it. For example, a stored server with
        // choose-server off still shows "None".
        if (mSettings?.isChooseServerConnect == false) {
            mBinding.settingsMenuItemSelectionViewChooseServer?.serverName = "None"
        }

        mBinding.settingsSelectionViewConnectAfterRun.isChecked = mSettings?.isAutoConnect ?: false
        mBinding.settingsSelectionViewRunInBackground.isChecked = mSettings?.isCollapseAfterConnection ?: false
        mBinding.settingsSelectionViewShowLastConnections.isChecked = mSettings?.isEnableUseLastConnectedServers ?: false
        // `== true` maps both false and missing settings to unchecked.
        mBinding.settingsMenuItemSelectionViewChooseServer?.isChecked = mSettings?.isChooseServerConnect == true
    }

    companion object {
        /**
         * Screen name passed to `AppsFlyerEventHelper.onScreenView` when the view is created.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Autostart settings"

        @JvmStatic
        fun newInstance(): AutorunSettingsFragment {
            return AutorunSettingsFragment()
        }
    }
}
