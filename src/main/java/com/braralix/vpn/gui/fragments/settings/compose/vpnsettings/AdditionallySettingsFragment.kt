/*
 * Shows the VPN additional-settings screen as Compose UI inside a ComposeView and connects every
 * row to one VpnSettingsViewModel. Toggle rows pass their new value straight to a view-model
 * update method. Choice rows open bottom-sheet dialogs that are filled with the view model's
 * current value and info state, and their callbacks write the user's pick back. Navigation rows
 * swap this fragment out of the settings container. The view model must exist before the view is
 * built, state is reloaded on every resume, and server-fetch errors are collected while the view
 * is started and shown as a warning dialog with support contacts.
 */
package com.braralix.vpn.gui.fragments.settings.compose.vpnsettings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.fragments.settings.compose.proxy.ProxySettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.splittunnel.SiteSplitTunnelFragment
import com.braralix.vpn.gui.fragments.settings.compose.splittunnel.VpnAppsListSettingsFragment
import com.braralix.vpn.gui.views.dialogs.HowToChooseProtocolDialog
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.gui.views.dialogs.WhatIsObfuscationDialog
import com.braralix.vpn.gui.views.dialogs.settings.ConnectionTypeBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.DNSBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.EncryptionBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.KillSwitchBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.ObfuscationBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.settings.SelectServerBottomSheetDialog
import com.braralix.vpn.settings.Settings
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.ApiErrorFormatter
import com.braralix.vpn.utils.common.abbreviateDomain
import com.braralix.vpn.utils.common.buildVersionString
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.vpsettings.VpnSettingsViewModel

import kotlinx.coroutines.launch

class AdditionallySettingsFragment : RateAppFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = AdditionallySettingsFragment()

        /**
         * Screen name sent to AppsFlyerEventHelper.onScreenView each time the view is created.
         */
        private const val APPS_FLYER_CONTENT_NAME: String = "Additional settings"
    }

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException. The Compose
     * content and every dialog launcher below use this one instance.
     */
    lateinit var mViewModel: VpnSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model is returned after a configuration
        // change; viewModelFactory is not declared in this class.
        mViewModel = ViewModelProvider(this, viewModelFactory)[VpnSettingsViewModel::class.java]
    }

    /**
     * The Scaffold content lambda ignores its padding parameter; system-bar insets are applied
     * through the modifier instead.
     */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal of the composition to the view lifecycle, not the fragment, so the
            // composition is torn down when a replace transaction destroys this view and is
            // rebuilt when the fragment comes back from the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Keep the content clear of the system bars
                val topPadding = LocalDensity.current.run { WindowInsets.systemBars.asPaddingValues().calculateTopPadding() }
                val bottomPadding =
                    LocalDensity.current.run { WindowInsets.systemBars.asPaddingValues().calculateBottomPadding() }

                GlobalScaleVIew {
                    // The corner radius is 16dp only on TV; on other devices the radius is 0, so
                    // the clip leaves the content unchanged.
                    Scaffold(
                        contentColor = Color.White,
                        containerColor = colorResource(id = R.color.black),
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                    ) { _ ->
                        val dnsState = mViewModel.currentDns
                        // These are the view model's holders, not their current values; the dialog
                        // launchers below read the same holders through .value when a dialog
                        // opens.
                        val connectionTypeState =
                            mViewModel.currentConnectionTypeModel
                        val encryptionState = mViewModel.currentEncryption
                        val killSwitchState = mViewModel.currentVpnState
                        val obfuscateTypeState = mViewModel.currentObfuscateStatus
                        val ipv6State = mViewModel.currentIpv6State
                        val allowLocalNetworkState =
                            mViewModel.currentAllowLocalNetworkState
                        val basicState = mViewModel.currentBasicState
                        val refreshServersState = mViewModel.refreshServersState
                        val autoConnectState = mViewModel.currentAutoConnectState
                        val serverAutoConnectState =
                            mViewModel.currentServerAutoConnectState
                        val collapseState = mViewModel.currentCollapseState
                        val autoConnectServer = mViewModel.currentAutoConnectServer

                        // Toggle callbacks forward `it` directly to view-model update methods.
                        // Choice callbacks go through the fragment's dialog launchers, and
                        // navigation callbacks go through the transaction methods further down.
                        VpnSettingsScreen(
                            onBackPressed = { activity?.onBackPressed() },
                            onChangeDns = { onChangeDns() },
                            currentConnectionType = connectionTypeState,
                            onChangeConnectionType = { onChangeConnectionType() },
                            currentStatus = killSwitchState,
                            currentDns = dnsState,
                            onChangeEncryption = { onChangeEncryption() },
                            currentEncryption = encryptionState,
                            currentObfuscateStatus = obfuscateTypeState,
                            onChangeObfuscate = { onChangeObfuscateType() },
                            currentIpv6 = ipv6State,
                            onChangeIpv6 = { mViewModel.updateIpv6(it) },
                            currentAllowLocalNetwork = allowLocalNetworkState,
                            onChangeAllowLocalNetwork = { mViewModel.updateAllowLocalNetwork(it) },
                            currentBasic = basicState,
                            onChangeBasic = { mViewModel.updateBasic(it) },
                            onRefreshServers = { mViewModel.onUpdateServers() },
                            currentRefreshServersState = refreshServersState,
                            currentAutoConnectState = autoConnectState,
                            onChangeCurrentAutoConnectState = { mViewModel.updateAutoConnectState(it) },
                            currentServerAutoConnectState = serverAutoConnectState,
                            onChangeCurrentServerAutoConnectState = { mViewModel.updateServerAutoConnect(it) },
                            currentCollapseState = collapseState,
                            onChangeCollapseState = { mViewModel.updateCollapseState(it) },
                            currentAutoConnectServer = autoConnectServer,
                            onChangeAutoConnectServer = { onSelectAutoConnectServer() },
                            onKillSwitch = { onKillSwitch() },
                            onOpenProxy = { onOpenProxySettings() },
                            onOpenSplitTunneling = { onOpenSplitTunneling() },
                            onOpenSiteSplit = { onOpenSiteSplit() },
                            mViewModel = mViewModel,
                        )
                    }
                }
            }
        }
    }

    /**
     * Calls refreshAll on every resume, including a return from a screen pushed on the back stack
     * or from the system VPN settings.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refreshAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends an analytics screen view on every view creation, so a return from the back stack
        // counts as a new view.
        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
        // Scoped to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on the next start, so this collector never shows a dialog while the
            // fragment is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.serverFetchError.collect { error ->
                    showServerFetchErrorDialog(error)
                }
            }
        }
    }

    /**
     * Returns without showing anything when the fragment is no longer attached to a context.
     */
    private fun showServerFetchErrorDialog(error: Throwable) {
        val context: Context = context ?: return
        val title = context.getString(R.string.dialog_title_site_unreachable)
        // The message comes from the throwable itself, so each kind of failure gets its own
        // description.
        val description = ApiErrorFormatter.formatError(context, error)
        val tg = context.getString(R.string.contact_us_tg)
        val email = context.getString(R.string.contact_us_email)
        val settings = Settings.from(context)

        // The positive button opens the feedback page through onContactSupport. The endpoint,
        // abbreviated API domain and build string are shown with the error so the user can report
        // them.
        val dialog = WarningDialog().apply {
            setTitle(title)
            setDescription(description)
            setPositiveText(tg)
            setNegativeText(email)
            setOnPositive { onContactSupport() }
            setEndpoint(context.getString(R.string.contact_us_endpoint))
            setDomain(abbreviateDomain(ApiController.apiDomain))
            setBuild(buildVersionString(settings))
        }
        // Shown through showDialogSafely under the "serverFetchError" tag instead of calling show
        // directly.
        showDialogSafely(dialog, "serverFetchError")
    }

    private fun onContactSupport() {
        // requireContext throws if the fragment is detached. The link opens only while an activity
        // is present; otherwise the call is skipped.
        val uri = Uri.parse(SiteUrl.page(requireContext(), "feedback"))
        activity?.openWebLinkByCustomTabs(uri.toString())
    }

    private fun onChangeConnectionType() {
        // The callback can run after the fragment is detached, and parentFragmentManager throws
        // IllegalStateException in that state, so the method returns early.
        if (!isAdded) return

        // The dialog is given a snapshot of the current selection taken when it opens; the user's
        // choice goes back only through updateConnectionType.
        val connectionsTypeDialog = ConnectionTypeBottomSheetDialog().apply {
            setTypes(mViewModel.getConnectionTypes())
            setSelectedConnectionType(mViewModel.currentConnectionTypeModel.value)
            setOnUpdateConnectionType { mViewModel.updateConnectionType(it) }
            // Opens the protocol help dialog on top of this bottom sheet, through the same
            // isAdded-guarded path.
            setOnHowToChooseProtocol { onHowToChooseProtocol() }
            setInfoState(mViewModel.getInfoState())
        }
        connectionsTypeDialog.show(
            parentFragmentManager,
            "ConnectionTypeChange",
        )
    }

    private fun onChangeDns() {
        if (!isAdded) return
        // The dialog receives the current DNS value; updateDns is called only when the dialog
        // reports a save.
        val changeDnsDialog = DNSBottomSheetDialog().apply {
            setOnSave { mViewModel.updateDns(it) }
            setCurrentDns(mViewModel.currentDns.value)
            setInfoState(mViewModel.getInfoState())
        }
        changeDnsDialog.show(
            parentFragmentManager,
            "DnsChange",
        )
    }

    private fun onChangeEncryption() {
        if (!isAdded) return
        // Follows the same pattern as the connection-type dialog: the type list, the selected
        // value read at open time and a write-back callback.
        val encryptionDialog = EncryptionBottomSheetDialog().apply {
            setTypes(mViewModel.getEncryptionTypes())
            setSelectedEncoding(mViewModel.currentEncryption.value)
            setOnUpdateEncoding { mViewModel.updateEncoding(it) }
            setInfoState(mViewModel.getInfoState())
        }
        encryptionDialog.show(parentFragmentManager, "DnsChange")
    }

    private fun onChangeObfuscateType() {
        if (!isAdded) return
        // The available types are fetched once, before the dialog is built, so they stay fixed
        // while the dialog is open.
        val availableTypes = mViewModel.fetchObfuscateTypes()
        val dialog = ObfuscationBottomSheetDialog().apply {
            setTypes(availableTypes)
            setCurrentStatus(mViewModel.currentObfuscateStatus.value)
            setOnSave {
                mViewModel.updateObfuscateStatus(it)
            }
            setOnWhatIsObfuscation { onWhatIsObfuscation() }
            setInfoState(mViewModel.getInfoState())
        }
        dialog.show(parentFragmentManager, "ObfuscateTypeChange")
    }

    private fun onHowToChooseProtocol() {
        if (!isAdded) return
        val dialog = HowToChooseProtocolDialog().apply {
            setInfoState(mViewModel.getInfoState())
        }
        dialog.show(parentFragmentManager, "HowToChooseProtocol")
    }

    private fun onWhatIsObfuscation() {
        if (!isAdded) return
        val dialog = WhatIsObfuscationDialog().apply {
            setInfoState(mViewModel.getInfoState())
        }
        dialog.show(parentFragmentManager, "HowToChooseProtocol")
    }

    private fun onKillSwitch() {
        if (!isAdded) return
        // This sheet changes no setting itself; its only action leads to the system VPN settings
        // through openVpnSettings.
        val dialog = KillSwitchBottomSheetDialog().apply {
            setOnGoToSettings { openVpnSettings() }
            setInfoState(mViewModel.getInfoState())
        }
        dialog.show(parentFragmentManager, "KillSwitch")
    }

    private fun onSelectAutoConnectServer() {
        if (!isAdded) return
        val dialog = SelectServerBottomSheetDialog().apply {
            // The dialog gets the server list as it is when opened; servers refreshed later will
            // not appear in an open dialog.
            setServerList(mViewModel.allServers.value)
            setOnSelectServer { mViewModel.onSelectAutoConnectServer(it) }
            setInfoState(mViewModel.getInfoState())
        }
        dialog.show(parentFragmentManager, "ConnectionTypeChange")
    }

    private fun onOpenProxySettings() {
        val newProxySettingsFragment = ProxySettingsFragment.newInstance()
        // The animations run in this order: enter, exit, pop enter and pop exit. Forward
        // navigation slides in from the right, and going back reverses it. addToBackStack(null)
        // lets back return here. commit is asynchronous, and there is no isAdded guard.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, newProxySettingsFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenVpnApps() {

        val newVpnAppsFragment = VpnAppsListSettingsFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, newVpnAppsFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenSplitTunneling() {

        // Split tunneling opens the per-app list fragment in the settings container, using the
        // same transaction as the proxy screen.
        val newVpnAppsFragment = VpnAppsListSettingsFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, newVpnAppsFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenSiteSplit() {

        // Opens the per-site split-tunnel screen with the same transaction shape, so back returns
        // to this fragment.
        val newSatSplitTunnelFragment = SiteSplitTunnelFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, newSatSplitTunnelFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun openVpnSettings() {
        try {
            // Uses the platform's VPN settings action. The NEW_TASK flag starts the settings
            // screen in its own task.
            val intent = Intent("android.net.vpn.SETTINGS")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            NewLogHandler.write("Vpn unsupported in KillSwitch")
            // getString needs an attached fragment, so the fallback dialog is built only while the
            // fragment is added; otherwise only the log entry remains.
            if (isAdded) {
                val title = getString(R.string.dialog_warning_3540)
                val description = getString(R.string.alert_vpn_unsupported)
                val positive = getString(R.string.ok)
                val vpnUnsupported = SingleActionDialog().apply {
                    setTitle(title)
                    setDescription(description)
                    setPositiveText(positive)
                }

                showDialogSafely(vpnUnsupported, "vpnUnsupported")
            }
        }
    }
}
