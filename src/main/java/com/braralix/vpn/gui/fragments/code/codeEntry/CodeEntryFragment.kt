/*
 * Fragment for entering an access code, with its screen built in Compose inside a ComposeView.
 * onCreate reads three boolean arguments, gets a CodeInteractionViewModel, subscribes to its
 * state, dialog and loading streams, and then starts the fetch checks the flags ask for. Text from
 * the screen goes to onAuthorize: a string shaped like an email asks for a recovery code, and
 * anything else is authorized as a code when the API is available. mViewModel is assigned in
 * onCreate, so it must be set before onCreateView, whose Compose content reads it.
 */
package com.braralix.vpn.gui.fragments.code.codeEntry

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider

import com.example.basemodule.gui.view.KeyboardHeightWatcher
import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.extensions.showChildDialogSafely
import com.braralix.vpn.gui.fragments.code.codeRecovery.CodeRecoveryFragment
import com.braralix.vpn.gui.fragments.code.codeReset.CodeResetFragment
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppRestart
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.DialogErrorType
import com.braralix.vpn.utils.common.abbreviateDomain
import com.braralix.vpn.utils.common.buildVersionString
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class CodeEntryFragment:
    Hilt_CodeEntryFragment(),
    KeyboardHeightWatcher.OnResizeListener{

    /**
     * Hilt injects the analytics tracker before onCreate, and sendAnalyticsEvent uses it on every
     * view creation.
     */
    @Inject
    lateinit var mTracker: Tracker

    /**
     * Read from ARG_IS_NEED_TO_CHECK_QR and handed to checkForFetch; false when the fragment has
     * no arguments.
     */
    private var isNeedToCheck: Boolean = false
    private var isNeedToCheckMyCodes: Boolean = false  // Flag for My Codes deeplink
    /**
     * When true, onCreate also asks the view model to retry the billing queue.
     */
    private var isBillingRetry: Boolean = false

    /**
     * Detached and cleared in onDestroyView.
     */
    private var mScreenResizeHandler: KeyboardHeightWatcher? = null

    companion object {
        private const val ARG_IS_NEED_TO_CHECK_QR = "ARG_IS_NEED_TO_CHECK_QR"
        private const val ARG_IS_NEED_TO_CHECK_MY_CODES = "ARG_IS_NEED_TO_CHECK_MY_CODES"
        private const val ARG_IS_BILLING_RETRY = "ARG_IS_BILLING_RETRY"

        // Factory method
        @JvmStatic
        fun newInstance(
            isNeedToCheckQr: Boolean = false,
            isNeedToCheckMyCodes: Boolean = false,
            isBillingRetry: Boolean = false,
        ): CodeEntryFragment {
            // All three flags go into the arguments bundle, so the framework restores them if it
            // recreates the fragment. For example, newInstance(isBillingRetry = true) stores
            // false, false and true under the three keys.
            return CodeEntryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_NEED_TO_CHECK_QR, isNeedToCheckQr)
                    putBoolean(ARG_IS_NEED_TO_CHECK_MY_CODES, isNeedToCheckMyCodes)
                    putBoolean(ARG_IS_BILLING_RETRY, isBillingRetry)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With null arguments, all three flags keep their default of false.
        arguments?.let {
            isNeedToCheck = it.getBoolean(ARG_IS_NEED_TO_CHECK_QR, false)
            isNeedToCheckMyCodes = it.getBoolean(ARG_IS_NEED_TO_CHECK_MY_CODES, false)
            isBillingRetry = it.getBoolean(ARG_IS_BILLING_RETRY, false)
        }

        Timber.tag("DeepLinkAuth").d("CodeEntryFragment.onCreate: isNeedToCheck=$isNeedToCheck isNeedToCheckMyCodes=$isNeedToCheckMyCodes isBillingRetry=$isBillingRetry")
        
        val factory = viewModelFactory
        // The provider is scoped to this fragment, so recreating the fragment within the same
        // ViewModelStore returns the existing view model and its state.
        val model = ViewModelProvider(this, factory)[CodeInteractionViewModel::class.java]

        // handleCodeState reacts only to a successfully sent recovery code and ignores every other
        // state.
        observe(model.state, ::handleCodeState)

        observe(model.showCheckEmailDialog) {
            showBillingCheckEmailDialog()
        }

        // The comparison with true makes a null value hide the progress, just as false does. Base
        // progress is enabled before it is shown, and hidden before it is disabled again.
        observe(model.billingRestoreLoading) { loading ->
            if (loading == true) {
                enableBaseProgress()
                showProgress()
            } else {
                hideProgress()
                disableBaseProgress()
            }
        }

        // This is assigned after the observers are registered but before the fetch calls below and
        // before onCreateView, which reads mViewModel for every screen parameter.
        mViewModel = model

        // Base progress starts off, and billingRestoreLoading switches it on only while loading.
        disableBaseProgress()

        Timber.tag("DeepLinkAuth").d("CodeEntryFragment: calling checkForFetch(isNeedToCheck=$isNeedToCheck)")
        // Both checks run on every onCreate, and the view model gets each flag value, false
        // included.
        mViewModel.checkForFetch(isNeedToCheck)
        mViewModel.checkForFetchMyCodes(isNeedToCheckMyCodes)

        if (isBillingRetry) {
            mViewModel.checkForBillingQueueRetry()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed with the view lifecycle rather than the fragment, so each
        // recreated view from the back stack gets a fresh one.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

        setContent {
            // The bar insets become Dp padding, which keeps the Scaffold content between the
            // status bar and the navigation bar.
            val statusBarHeight = with(LocalDensity.current) {
                WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            }
            val navBarHeight = with(LocalDensity.current) {
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            }

            GlobalScaleVIew {
                Scaffold(
                    modifier = Modifier
                        .clip(RoundedCornerShape(if (isTv()) 16.dp else 0.dp))
                        .padding(top = statusBarHeight, bottom = navBarHeight),
                    containerColor = colorResource(id = R.color.windowBackground),
                    contentColor = Color.White,
                ) { _ ->
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center,
                    ) {
                        // Entered text is routed through onAuthorize instead of going straight to
                        // the view model. hasQueueEntries() is a plain call made while this
                        // content composes.
                        CodeEntryScreen(
                            onOpenMainScreen = ::openMainScreen,
                            onBack = ::onBack,
                            onEnterCode = ::onAuthorize,
                            cancelCodeEntering = mViewModel::cancelAuthorization,
                            error = mViewModel.error,
                            code = mViewModel.codeFromQr,
                            info = mViewModel.info,
                            inProgress = mViewModel.progressShown,
                            retryAttempt = mViewModel.retryAttempt,
                            fullscreenLoading = mViewModel.fullscreenLoading,
                            hasQueuedPayments = mViewModel.hasQueueEntries(),
                            queuedPaymentTitle = mViewModel.restoreCodeRemainingSeconds,
                            onRetryQueue = mViewModel::forceRetryBillingQueue,
                        )

                        // Drawn after the screen in the same Box, so the version sits on top of
                        // it, anchored to the bottom centre.
                        VersionView(
                            version = mViewModel.version,
                            modifier = Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkIsFromSettings()
        // This runs on each onViewCreated, so coming back from the back stack sends the events
        // again.
        sendAnalyticsEvent()
    }

    /**
     * Called on a successful code entry, and leads to the same path as the screen's own open-main
     * callback.
     */
    override fun codeEntrySuccess() {
        openMainScreen()
    }

    private fun handleCodeState(state: CodeInteractionViewModel.State?) {
        when (state) {
            CodeInteractionViewModel.State.REQUEST_FOR_RECOVERY_CODE_SEND_SUCCESSFULLY -> onOpenRecoveryCode()
            else -> Unit
        }
    }

    private fun isEmailValid(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private fun onAuthorize(code: String) {
        val isEmail = isEmailValid(code)
        when {
            isEmail -> mViewModel.onSendCodeForRecovery(code)

            // Only the code path checks API availability, and an email reaches the view model
            // either way.
            ApiController.isAvailableApi() -> mViewModel.authorize(code)

            else -> showServerInaccessibleDialog()
        }
    }

    private fun onBack() {
        // Any running authorization is cancelled before leaving, so it cannot finish after the
        // screen is gone.
        mViewModel.cancelAuthorization()
        activity?.onBackPressed()
    }

    // region Screen resize listener
    override fun onDecrease() {
        // The resize callbacks only log, and no layout changes with the keyboard.
        Timber.i("onDecrease")
    }

    override fun onIncrease() {
        Timber.i("onIncrease")
    }
    // endregion Screen resize listener

    // region Navigation
    private fun openMainScreen() {
        // Authorization is cancelled before AppRestart sends the user to the main screen.
        mViewModel.cancelAuthorization()
        AppRestart.toMain(context)
    }

    private fun checkIsFromSettings() {
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView")
        super.onDestroyView()
        // The handler is detached after the base teardown, and the reference is nulled so it is
        // not kept past the view.
        mScreenResizeHandler?.detach()
        mScreenResizeHandler = null
    }

    private fun onContactSupport() {
        // Builds the site's feedback page URL and opens it in a Custom Tab, with the support title
        // string passed as the fallback message.
        val service = SiteUrl.page(requireContext(), "feedback")
        requireContext().openWebLinkByCustomTabs(
            url = service,
            fallbackMessage = getString(R.string.info_site_title_contact_support),
        )
    }

    private fun showBillingCheckEmailDialog() {
        // The guard stops getString and the child dialog manager from being used while the
        // fragment is detached, which the observer could otherwise trigger.
        if (!isAdded) return
        val infoState = mViewModel.infoState
        // The dialog names the Google Play Billing endpoint as the failed one, along with the
        // shortened API domain and the build string.
        val failedEndpoint = getString(DialogErrorType.GooglePlayBilling.endpointNameRes)
        val title = getString(R.string.payment_restore_error_title)
        val description = getString(R.string.payment_restore_check_email_desc)
        val positiveText = getString(R.string.payment_restore_btn_support)
        val negativeText = getString(R.string.payment_restore_btn_close)
        WarningDialog().apply {
            setTitle(title)
            setDescription(description)
            setPositiveText(positiveText)
            setNegativeText(negativeText)
            setOnPositive { onContactSupport() }
            setInfoState(infoState)
            setEndpoint(failedEndpoint)
            setDomain(abbreviateDomain(ApiController.apiDomain))
            // The label is needed because inside apply this refers to the dialog, not the
            // fragment.
            setBuild(buildVersionString(Settings.from(this@CodeEntryFragment.requireContext())))
        }.also {
            // The fixed tag gives this dialog one name in the child fragment manager.
            showChildDialogSafely(it, "billing_email_dialog")
        }
    }

    private fun onOpenRecoveryCode() {
        // This fragment is replaced in mainContent and the transaction goes on the back stack, so
        // pressing back returns here. The four animations are enter, exit, pop-enter and pop-exit.
        val fragment = CodeRecoveryFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_from_right,
                R.anim.slide_to_left,
                R.anim.slide_from_left,
                R.anim.slide_to_right
            )
            .replace(R.id.mainContent, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenResetFragment() {
        // This is the same replace-and-back-stack transaction as the recovery screen, without
        // custom animations.
        val fragment = CodeResetFragment.newInstance()
        parentFragmentManager.beginTransaction()
            .replace(R.id.mainContent, fragment)
            .addToBackStack(null)
            .commit()
    }

    // region analytics and tracking
    private fun sendAnalyticsEvent() {
        // An event hit is sent first. The screen name is set before the screen-view hit is built,
        // so that hit carries the name.
        mTracker.send(
            HitBuilders.EventBuilder()
                .setCategory("Event open Screen")
                .setAction("Visit screen SignIn")
                .setLabel("is worked user enter success code")
                .setValue(1)
                .build()
        )
        mTracker.setScreenName("Экран входа")
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
    }
    // endregion analytics and tracking

    // endregion Navigation

    override fun renderInfo(infoText: String?) {

    }

    override fun renderError(error: String?) {

    }
}
