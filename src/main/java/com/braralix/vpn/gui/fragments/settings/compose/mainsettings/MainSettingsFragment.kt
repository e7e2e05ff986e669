/*
 * Shows the main settings screen as Compose content hosted in a ComposeView, and routes each row's
 * callback to a private handler in this fragment. A handler does one of four things: it swaps the
 * settings container for a sub-fragment on the back stack, starts an activity, opens a site page
 * in custom tabs, or shows a WarningDialog that asks the user to confirm logout or reset. The view
 * model must be created in onCreate, before onCreateView builds the content that reads it. The
 * update dot comes from remoteConfigManager, which feeds _showUpdateDot while the view is started,
 * and the composable recomposes whenever that flow changes.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mainsettings

import android.content.Intent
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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.copyText
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.activity.speedtest.ServersSpeedTestActivity
import com.braralix.vpn.gui.fragments.settings.compose.appsettings.AppSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.dev.DeveloperSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.logs.LogsSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.mycodes.MyCodesSettingsFragment
import com.braralix.vpn.gui.fragments.settings.compose.quickLinks.QuickLinksFragment
import com.braralix.vpn.gui.fragments.settings.compose.signother.SignInOnOtherDeviceFragment
import com.braralix.vpn.gui.fragments.settings.compose.vpnsettings.AdditionallySettingsFragment
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.utils.AppRestart
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.RemoteConfigManager
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.ToastHelper
import com.braralix.vpn.viewmodel.settings.main.MainSettingsViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class MainSettingsFragment : Hilt_MainSettingsFragment() {

    companion object {
        /**
         * Screen name passed to AppsFlyerEventHelper.onScreenView on every view creation.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Settings"

        @JvmStatic
        fun newInstance(): MainSettingsFragment = MainSettingsFragment()
    }

    /**
     * Assigned in onCreate and read by the composable and the handlers, so any access before
     * onCreate throws UninitializedPropertyAccessException. It is scoped to this fragment through
     * ViewModelProvider(this, …), so it outlives configuration changes.
     */
    lateinit var mViewModel: MainSettingsViewModel

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Starts false, so the dot stays hidden until the first value arrives. It belongs to the
     * fragment rather than the view, so after the view is recreated it shows the last known value
     * until collection resumes.
     */
    private val _showUpdateDot = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before onCreateView, because setContent reads mViewModel.currentCode and
        // mViewModel.appVersion.
        mViewModel = ViewModelProvider(this, viewModelFactory)[MainSettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view is destroyed, which also
            // happens when a sub-fragment replaces this one on the back stack. The content is then
            // rebuilt from the view model when the user returns.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {

                // Keeps the content clear of the system bars
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }

                GlobalScaleVIew {
                    // Corners are rounded to 16dp only on TV. The clip is applied before the
                    // system-bar padding. The Scaffold's own content padding is ignored (the `_`
                    // parameter), so only the manual inset padding applies. collectAsState makes
                    // the content recompose on each _showUpdateDot change.
                    Scaffold(
                        modifier = Modifier
                            .semantics { isTraversalGroup = true }
                            .clip(RoundedCornerShape(if (isTv()) 16.dp else 0.dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                        containerColor = colorResource(R.color.main_background_color),
                        contentColor = Color.White,
                    ) { _ ->
                        SettingsScreen(
                            mainViewModel = mViewModel,
                            onNavBack = ::navBack,
                            code = mViewModel.currentCode,
                            onCopyCode = ::onCopyCode,
                            version = mViewModel.appVersion,
                            onOpenAdditionallySettings = ::onOpenAdditionally,
                            onLogout = ::onLogout,
                            onOpenLogs = ::onOpenLogs,
                            onHelp = ::onOpenFaq,
                            onFeedBack = ::onFeedBack,
                            onTerms = ::onTerms,
                            onOpenQuickLinks = ::onOpenQuickLinks,
                            onOpenSpeedTest = ::onOpenServersSpeedTest,
                            onBecomePartner = ::onBecomePartner,
                            onLogInAnotherDevice = ::onLogInAnotherDevice,
                            onResetSettings = ::onResetSettings,
                            onDeveloperSettings = ::onOpenDeveloperSettings,
                            onMyCodes = ::onOpenMyCodes,
                            onRestoreCode = ::onOpenRestoreCode,
                            onShop = ::onOpenTariffs,
                            onAppSettings = ::onOpenAppSettings,
                            showUpdateDot = _showUpdateDot.collectAsState().value,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning from a back stack entry reports the screen
        // again.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view lifecycle drops below STARTED and restarted on
            // the next start. Updates therefore reach _showUpdateDot only while the screen is
            // visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remoteConfigManager.autoUpdateAvailable.collect { available ->
                    _showUpdateDot.value = available
                }
            }
        }
    }

    private fun navBack() {
        // Back leaves the screen by finishing the whole host activity, not by popping a fragment.
        // The transition call comes after finish so that it sets the exit animation.
        activity?.finish()
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun onBecomePartner() {
        // The partner URL is built by SiteUrl from the context. requireContext throws if the
        // fragment is detached when the callback fires.
        requireContext().openWebLinkByCustomTabs(SiteUrl.partner(requireContext()), getString(R.string.keyboard))
    }

    private fun onCopyCode() {
        // Copies the code value at the moment of the tap. If the fragment is detached, context is
        // null and nothing is copied.
        context?.copyText(mViewModel.currentCode.value, label = "authorization code")
    }

    private fun onFeedBack() {
        requireContext().openWebLinkByCustomTabs(SiteUrl.page(requireContext(), "feedback"), getString(R.string.keyboard))
    }

    private fun onLogout() {
        // getString and parentFragmentManager throw when the fragment is not attached, so a late
        // callback returns early.
        if (!isAdded) {
            return
        }

        val fragmentManager = parentFragmentManager
        val title = getString(R.string.logout_title)
        val description = getString(R.string.logout_warning)
        val positiveText = getString(R.string.dialog_warning_log_out)
        val negativeText = getString(R.string.dialog_warning_stay)

        val dialog = WarningDialog()
        dialog.apply {
            setTitle(title)
            setDescription(description)
            setPositiveText(positiveText)
            setNegativeText(negativeText)
            // Only the positive button ends the session. The negative button just closes the
            // dialog.
            setOnPositive { logout() }
            setInfoState(mViewModel.getInfoState())
            // The dialog is shown in the parent fragment manager, the same one that hosts this
            // fragment.
            show(fragmentManager, "Rate Dialog")
        }
    }

    private fun onOpenAdditionally() {
        // The arguments to setCustomAnimations are enter, exit, popEnter, popExit. Opening slides
        // the new page in from the right, and back pops the unnamed entry with the reverse slide.
        // Commit is asynchronous, so the switch happens on the next frame.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, AdditionallySettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenAppSettings() {
        // This is the same replace-and-back-stack transaction as onOpenAdditionally, targeting
        // AppSettingsFragment.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, AppSettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenDeveloperSettings() {
        // This is the same transaction, targeting DeveloperSettingsFragment.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, DeveloperSettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenFaq() {
        // SiteUrl.page builds the URL from the "faq" path.
        requireContext().openWebLinkByCustomTabs(SiteUrl.page(requireContext(), "faq"), getString(R.string.keyboard))
    }

    private fun onOpenLogs() {
        // This is the same transaction, targeting LogsSettingsFragment.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, LogsSettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenMyCodes() {
        // This is the same transaction, targeting MyCodesSettingsFragment.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, MyCodesSettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenQuickLinks() {
        // This is the same transaction, targeting QuickLinksFragment.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, QuickLinksFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenRestoreCode() {
        // CodeActionsActivity receives two markers: the from_settings extra set to true and the
        // action "action_code_reset". It is started through the host activity, so nothing starts
        // if the fragment is detached.
        val codeActionsIntent = Intent(context, CodeActionsActivity::class.java)
        codeActionsIntent.putExtra("from_settings", true)
        codeActionsIntent.action = "action_code_reset"
        activity?.startActivity(codeActionsIntent)
    }

    private fun onOpenServersSpeedTest() {
        val serversSpeedTestIntent = Intent(context, ServersSpeedTestActivity::class.java)
        // Does nothing when context is null.
        context?.startActivity(serversSpeedTestIntent)
    }

    private fun onOpenTariffs() {
        // Pending toasts are cleared before the shop opens over this screen.
        ToastHelper.killAllToasts()
        val openShop = Intent(context, ShopActivity::class.java)
        openShop.action = "action_shop_settings"
        // The "action_shop_settings" action marks where the shop was opened from.
        // Fragment.startActivity throws if the fragment is not attached.
        startActivity(openShop)
    }

    private fun onResetSettings() {
        // This guard serves the same purpose as the one in onLogout.
        if (!isAdded) {
            return
        }

        val fragmentManager = parentFragmentManager
        val title = getString(R.string.dialog_warning_reset_settings_title)
        val description = getString(R.string.dialog_warning_reset_settings_description)
        val positiveText = getString(R.string.dialog_warning_reset_settings_positive)
        val negativeText = getString(R.string.dialog_warning_stay)

        val dialog = WarningDialog()
        dialog.apply {
            setTitle(title)
            setDescription(description)
            setPositiveText(positiveText)
            setNegativeText(negativeText)
            // Resetting runs only after the user confirms. The dialog reuses the logout dialog's
            // setup, differing only in its strings and positive action.
            setOnPositive { mViewModel.resetSettings() }
            setInfoState(mViewModel.getInfoState())
            show(fragmentManager, "Rate Dialog")
        }
    }

    private fun onTerms() {
        // The agreement page path is "docs/agreement".
        requireContext().openWebLinkByCustomTabs(SiteUrl.page(requireContext(), "docs/agreement"), getString(R.string.keyboard))
    }

    private fun logout() {
        NewLogHandler.write("System: logout invoked")
        // The log line is written before the view model logs out. On completion the app restarts
        // to the splash screen, using the context as it stands when the callback runs.
        mViewModel.logout { AppRestart.toSplash(context) }
    }

    private fun onLogInAnotherDevice() {
        // This is the same transaction, targeting SignInOnOtherDeviceFragment.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .replace(R.id.fragment_settings_container, SignInOnOtherDeviceFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }
}
