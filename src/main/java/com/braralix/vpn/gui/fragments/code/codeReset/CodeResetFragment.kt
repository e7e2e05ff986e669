/*
 * Shows the recovery-code request screen: the user enters an email, and the inherited mViewModel
 * is asked to send a recovery code to it. When handleState later receives the success state, a
 * toast is shown and this fragment is replaced by CodeRecoveryFragment. Errors reported through
 * renderError appear in a single-button dialog, while info messages are only logged.
 */
package com.braralix.vpn.gui.fragments.code.codeReset

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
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

import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.gui.fragments.code.BaseCodeFragment
import com.braralix.vpn.gui.fragments.code.codeRecovery.CodeRecoveryFragment
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppRestart
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

class CodeResetFragment : BaseCodeFragment() {
    /**
     * Created in onViewCreated, so it stays null until the view exists.
     */
    private var mSettings: Settings? = null

    /**
     * The base class handles the state first; this override reacts only to the recovery-code-sent
     * state and ignores every other value, including null.
     */
    override fun handleState(state: CodeInteractionViewModel.State?) {
        super.handleState(state)
        if (state == CodeInteractionViewModel.State.REQUEST_FOR_RECOVERY_CODE_SEND_SUCCESSFULLY) {
            // Events can arrive after the fragment is detached, and requireContext() and
            // parentFragmentManager would then throw, so both the toast and navigation are skipped.
            if (context != null) {
                ToastCompat.makeText(requireContext(), requireContext().getString(R.string.recovery_code_is_sent), Toast.LENGTH_LONG)
                    .show()
                onOpenRecoveryCode()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The UI is built entirely in Compose, so no layout is inflated and the inflater and
        // container go unused.
        val currentContext = requireContext()
        return ComposeView(currentContext).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The system bar insets are read so that they can become padding on the Scaffold,
                // which keeps content out from under the status and navigation bars.
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    // On TV the screen is clipped to 16dp rounded corners; elsewhere the corner
                    // radius is 0dp, so the screen stays square.
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape(if (isTv()) 16.dp else 0.dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                        containerColor = colorResource(id = R.color.background_01),
                        contentColor = Color.White,
                        content = { _ ->
                            Box {
                                // Passes, in order, a callback that restarts into the main screen,
                                // one that triggers the activity's back handling, and one that
                                // forwards the entered email to the view model.
                                CodeResetScreen(
                                    ::openMainScreen,
                                    { activity?.onBackPressed() },
                                    { email -> onCheckEmail(email) }
                                )
                                // Sits in the same Box as the screen, so the version label
                                // overlays it at the bottom centre.
                                VersionView(version = mViewModel.version, modifier = Modifier.align(Alignment.BottomCenter))
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSettings = Settings(requireContext())
        // The screen view is reported each time the view is created, so returning from the back
        // stack reports it again.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    /**
     * Recomputed on every access from the current context, so this getter must not run while the
     * fragment is detached.
     */
    private val supportUri: Uri
        get() = Uri.parse(SiteUrl.page(requireContext(), "feedback"))

    /**
     * If no app can handle the URL, startActivity throws; the exception is logged instead of
     * crashing. If the activity is null, nothing is opened.
     */
    private fun onOpenChat() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(supportUri)
            activity?.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e, "CodeReset: could not open the support chat")
        }
    }

    private fun onCheckEmail(email: String) {
        Timber.i("onCheckEmail")
        // No result is returned here; success arrives later as a state in handleState.
        mViewModel.onSendCodeForRecovery(email)
    }

    private fun onOpenRecoveryCode() {
        val fragment = CodeRecoveryFragment.newInstance(true)
        val transaction = parentFragmentManager.beginTransaction()
        // The four animations are enter, exit, pop-enter and pop-exit, so going back slides in the
        // reverse direction.
        transaction.setCustomAnimations(
            R.anim.slide_in_right, R.anim.slide_out_left,
            R.anim.slide_in_left, R.anim.slide_out_right
        )
        // Adding the transaction to the back stack lets Back return to this screen.
        transaction.replace(R.id.frame_container, fragment).addToBackStack(null)
        transaction.commit()
    }

    private fun openMainScreen() {
        AppRestart.toMain(context)
    }

    override fun renderError(err: String?) {
        // Null errors are dropped, and getString needs an attached fragment, so nothing is shown
        // unless isAdded is true.
        if (err != null && isAdded) {
            val errTitle: String = getString(R.string.error)
            val errBtnTitle: String = getString(R.string.close)

            val dialog = SingleActionDialog().also {
                it.title = errTitle
                it.description = err
                it.positiveText = errBtnTitle
            }
            // The fixed tag identifies this dialog among the fragment's dialogs.
            showDialogSafely(dialog, "codeResetError")
        }
    }

    override fun renderInfo(info: String?) {
        Timber.i(info)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CodeResetFragment {
            return CodeResetFragment()
        }

        /**
         * Screen name sent with the screen-view event in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME: String = "Recover code"
    }
}
