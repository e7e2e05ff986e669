/*
 * Hosts a Compose screen for managing access codes and turns its callbacks into dialogs, web
 * pages, activity launches and logout. onCreate builds the MyCodesViewModel, observes its state to
 * show or hide progress and restart into the main screen on a successful code authorization, and
 * stores the view model in mViewModel. onCreateView and onViewCreated read mViewModel, so onCreate
 * must run first. When the view is created, an expired session is logged out silently, and error
 * messages from the view model are shown as dialogs only while the view is at least STARTED.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mycodes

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
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.domain.session.SessionExpiry
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppRestart
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.ToastHelper
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel.State
import com.braralix.vpn.viewmodel.settings.mycodes.MyCodesViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyCodesSettingsFragment : Hilt_MyCodesSettingsFragment() {
    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: MyCodesViewModel

    /**
     * No synchronization, so it must only be read from the main thread; the first read needs the
     * fragment attached, because requireContext throws otherwise.
     */
    private val mSettings by lazy(LazyThreadSafetyMode.NONE) { Settings.from(requireContext()) }

    companion object {
        const val FROM_SETTINGS = "from_settings"
        private const val APPS_FLYER_CONTENT_NAME = "My codes"

        @JvmStatic
        fun newInstance() = MyCodesSettingsFragment()
    }

    /**
     * Logs out with an empty callback, so unlike logout() no restart or navigation follows here.
     */
    private fun checkExpiredCode() {
        if (SessionExpiry.hasExpired(mSettings)) {
            unAuthorize()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        checkExpiredCode()
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels on
        // STOP, so messages emitted while stopped are not seen by this collector; isAdded still
        // guards against a detached fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.errorMessage.collect { code ->
                    if (isAdded) showErrorDialog(code)
                }
            }
        }
    }

    /**
     * A null state or any state other than the two authorization states only hides progress.
     */
    fun handleState(state: State?) {
        when (state) {
            State.CODE_AUTHORIZATION_SUCCESS -> {
                hideProgress()
                openMainScreen()
            }

            State.CODE_AUTHORIZATION -> showProgress()
            else -> {
                hideProgress()
            }
        }
    }

    private fun unAuthorize() {
        mViewModel.logout { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory
        val me = ViewModelProvider(this, factory)[MyCodesViewModel::class.java]
        // Observes through the local reference, so the observer is registered before mViewModel is
        // assigned on the next line.
        observe(me.state, ::handleState)
        mViewModel = me
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the view lifecycle rather than the fragment, so a
            // recreated view gets a fresh composition bound to the current mViewModel.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The top and bottom system-bar insets are applied as Scaffold padding below, so
                // the content stays clear of the status and navigation bars.
                val statusBarHeight =
                    with(LocalDensity.current) {
                        WindowInsets.systemBars
                            .asPaddingValues()
                            .calculateTopPadding()
                    }
                val navigationBarHeight =
                    with(LocalDensity.current) {
                        WindowInsets.systemBars
                            .asPaddingValues()
                            .calculateBottomPadding()
                    }

                GlobalScaleVIew {
                    // Corners are rounded by 16dp on TV; on other devices the radius is 0, so the
                    // clip leaves the shape square.
                    Scaffold(
                        modifier =
                            Modifier
                                .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                                .padding(
                                    top = statusBarHeight,
                                    bottom = navigationBarHeight,
                                ),
                        containerColor = colorResource(id = R.color.third_bg),
                        contentColor = Color.White,
                    ) { _ ->
                        MyCodesScreen(
                            onBack = {
                                this@MyCodesSettingsFragment.activity?.onBackPressed()
                            },
                            viewModel = mViewModel,
                            onOpenFaq = { onOpenFaq() },
                            onLogout = { onLogout() },
                            onContactSupport = { onContactSupport() },
                            onNotActivatedAlert = { onNotActivatedAlert(it) },
                            onNewKeyAlert = { onNewKeyAlert(it) },
                            onSignIn = { openNotActivatedScreen() },
                            onFeedBack = { onFeedBack() },
                        )
                    }
                }
            }
        }

    /**
     * Opens the site's feedback page in a Custom Tab, with the title string shown while it loads.
     */
    fun onFeedBack() {
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "feedback"),
            getString(R.string.my_codes_open_site_title),
        )
    }

    fun openNotActivatedScreen() {
        val intent = Intent(requireContext(), MainNotActivatedActivity::class.java)
        // The flag is put as the String "false", not a Boolean, so the receiving activity has to
        // read it with getStringExtra.
        intent.putExtra("isFromWg", "false")
        startActivity(intent)
        // The new screen slides up while the current one stays still underneath.
        requireActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.stand_still)
    }

    /**
     * Existing toasts are cleared first; the code-check activity is launched only when codeForSkip
     * is null, and every shown caller omits it.
     */
    private fun onOpenEntryCode(codeForSkip: String? = null) {
        ToastHelper.killAllToasts()
        if (codeForSkip == null) {
            val intent = Intent(context, CodeActionsActivity::class.java)
            intent.action = "action_my_code_check"
            startActivity(intent)
        }
    }

    /**
     * On confirm, the code is saved for authorization before the code-check activity opens, so
     * that activity can find it; this dialog and onNotActivatedAlert differ only in their title
     * and description strings.
     */
    fun onNewKeyAlert(skipCode: String) {
        if (!isAdded) return
        val title = getString(R.string.new_key_alert_title)
        val description = getString(R.string.new_key_alert_description)
        val positive = getString(R.string.skip_title)
        val negative = getString(R.string.cancel_text)
        WarningDialog().apply {
            setTitle(title)
            setDescription(description)
            setOnPositive {
                mViewModel.saveCodeForAuth(skipCode)
                onOpenEntryCode()
            }
            setPositiveText(positive)
            setNegativeText(negative)
            setInfoState(mViewModel.infoState)
        }.also {
            showDialogSafely(it, "Activation Warning")
        }
    }

    /**
     * Same flow as onNewKeyAlert, with the not-activated wording; both dialogs share the
     * "Activation Warning" tag.
     */
    fun onNotActivatedAlert(skipCode: String) {
        if (!isAdded) return
        val title = getString(R.string.enter_new_code_alert_title)
        val description = getString(R.string.enter_new_code_alert_description)
        val positive = getString(R.string.skip_title)
        val negative = getString(R.string.cancel_text)
        WarningDialog().apply {
            setTitle(title)
            setDescription(description)
            setOnPositive {
                mViewModel.saveCodeForAuth(skipCode)
                onOpenEntryCode()
            }
            setPositiveText(positive)
            setNegativeText(negative)
            setInfoState(mViewModel.infoState)
        }.also {
            showDialogSafely(it, "Activation Warning")
        }
    }

    /**
     * The restart to the splash screen runs only in the view model's completion callback; context
     * is passed as it is at that moment and is null if the fragment has detached.
     */
    fun logout() {
        NewLogHandler.write("System: logout invoked")
        mViewModel.logout {
            AppRestart.toSplash(context)
        }
    }

    fun onOpenFaq() {
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "faq"),
            getString(R.string.my_codes_open_site_title),
        )
    }

    /**
     * Confirming runs logout(), which restarts the app; declining only closes the dialog. Unlike
     * the other dialogs, this one is shown directly on parentFragmentManager rather than through
     * showDialogSafely.
     */
    fun onLogout() {
        if (!isAdded) return
        val title = getString(R.string.my_codes_logout_title)
        val description = getString(R.string.my_codes_logout_description)
        val positive = getString(R.string.my_codes_logout_yes)
        val negative = getString(R.string.my_codes_logout_no)

        WarningDialog().apply {
            setTitle(title)
            setDescription(description)
            setPositiveText(positive)
            setNegativeText(negative)
            setOnPositive { logout() }
            setInfoState(mViewModel.infoState)
        }.show(parentFragmentManager, "Rate Dialog")
    }

    /**
     * The message from the view model becomes the dialog body under a fixed error title, with a
     * single OK button.
     */
    fun showErrorDialog(message: String) {
        if (!isAdded) return
        val title = getString(R.string.my_codes_error_title)
        val dialog =
            SingleActionDialog().apply {
                setTitle(title)
                setDescription(message)
                setPositiveText(this@MyCodesSettingsFragment.getString(R.string.my_codes_error_ok))
            }
        showDialogSafely(dialog, "myCodesError")
    }

    /**
     * Called after a successful code authorization; it leaves the fragment by restarting into the
     * main screen.
     */
    private fun openMainScreen() {
        AppRestart.toMain(context)
    }

    /**
     * Opens the same feedback page as onFeedBack.
     */
    fun onContactSupport() {
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "feedback"),
            getString(R.string.my_codes_open_site_title),
        )
    }
}
