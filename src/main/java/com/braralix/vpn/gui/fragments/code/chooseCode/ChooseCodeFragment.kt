/*
 * Hosts a Compose screen where the user picks one of their saved keys or types a code or email
 * address, and turns that choice into a view model call or a screen change. A recovery-mode flag
 * from the arguments and a JSON list of keys are read in onCreate and onViewCreated and passed to
 * the screen. The screen's callbacks come back into onAuthorize, onOpenMyCodes and openMainScreen.
 * Screen changes replace the fragment in R.id.root, and a successful code entry restarts into the
 * main screen.
 */
package com.braralix.vpn.gui.fragments.code.chooseCode

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager

import com.braralix.vpn.R
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.gui.fragments.code.codeRecovery.CodeRecoveryFragment
import com.braralix.vpn.gui.fragments.settings.compose.mycodes.MyCodesSettingsFragment
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.utils.AppRestart
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class ChooseCodeFragment : Hilt_ChooseCodeFragment() {

    companion object {
        const val ARG_IS_RECOVERY_MODE = "is_recovery_mode"

        /**
         * The flag is stored under ARG_IS_RECOVERY_MODE and read back in onCreate, so it survives
         * the fragment being recreated from its arguments.
         */
        fun newInstance(isRecoveryMode: Boolean = false) = ChooseCodeFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_RECOVERY_MODE, isRecoveryMode)
            }
        }
    }

    /**
     * Held as Compose state so that ChooseCodeScreen recomposes when onViewCreated replaces the
     * list after the view already exists.
     */
    var codes: MutableState<List<Key>> = mutableStateOf<List<Key>>(emptyList())
    private var isReset = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or no stored flag, the fragment is not in recovery mode.
        isReset = arguments?.getBoolean(ARG_IS_RECOVERY_MODE) ?: false
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle is destroyed rather than when
            // the view detaches, so it lives as long as the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                // System bar insets become top and bottom padding so the content is not drawn
                // under the status and navigation bars.
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    // On TV the scaffold gets rounded 16dp corners; on other devices the corners
                    // stay square.
                    Scaffold(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    if (isTv()) 16.dp else 0.dp
                                )
                            )
                            .padding(
                                top = topPadding,
                                bottom = bottomPadding
                            ),
                        containerColor = colorResource(id = R.color.inter_soft_black_text),
                        contentColor = Color.White
                    ) { _ ->
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center,
                        ) {
                            // The recovery-mode flag is passed as the screen's active state, and
                            // the shared codes state is passed as is, so later updates reach the
                            // screen.
                            ChooseCodeScreen(
                                onClose = { openMainScreen() },
                                codes = codes,
                                onAuthorize = { code ->
                                    onAuthorize(code)
                                },
                                active = isReset,
                                onCheckCodes = { onOpenMyCodes() }
                            )
                            // Drawn in the same Box as the screen and aligned to the bottom
                            // centre, so the version label overlays the screen content.
                            VersionView(
                                version = mViewModel.version,
                                Modifier.align(Alignment.BottomCenter)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list comes only from a "codes" string argument, which newInstance does not set;
        // without it the list stays empty.
        val codesJson = arguments?.getString("codes") ?: return
        val listType = object : TypeToken<ArrayList<Key>>() {}.type
        // JSON that fails to parse leaves an empty list instead of ending with an exception.
        try {
            val codesList: ArrayList<Key> = Gson().fromJson(codesJson, listType)
            codes.value = codesList
        } catch (e: Exception) {
            codes.value = emptyList<Key>()
        }
    }

    override fun renderInfo(info: String?) {
    }

    override fun renderError(error: String?) {
        // A null error shows nothing. When the fragment is not attached there is no context for
        // getString or for the dialog, so it returns early.
        error ?: return
        if (!isAdded) return

        val title = getString(R.string.error)
        val description: String = error
        val positive = getString(R.string.ok)

        val dialog = SingleActionDialog()
        dialog.setTitle(title)
        dialog.setDescription(description)
        dialog.setPositiveText(positive)
        showDialogSafely(dialog, "chooseCodeError")
    }

    /**
     * A successful code entry leaves this flow by restarting into the main screen.
     */
    override fun codeEntrySuccess() {
        openMainScreen()
    }

    /**
     * Only a successful recovery-code request moves on to the recovery screen; any other state,
     * including null, is ignored.
     */
    private fun handleCodeState(data: CodeInteractionViewModel.State?) {
        if (data == CodeInteractionViewModel.State.REQUEST_FOR_RECOVERY_CODE_SEND_SUCCESSFULLY) {
            onOpenRecoveryCode()
        }
    }

    private fun onOpenRecoveryCode() {
        val newFragment = CodeRecoveryFragment.newInstance()
        // The animations are given in the order enter, exit, pop-enter, pop-exit. Adding to the
        // back stack lets Back return to this screen.
        val transaction = parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_right,
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left,
            )
            .replace(R.id.root, newFragment)
        transaction.addToBackStack(null)
        transaction.commit()

    }

    private fun onOpenMyCodes() {
        // The whole back stack is cleared first and the new fragment is not added to it, so Back
        // from the codes list does not come back here.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val newFragment = MyCodesSettingsFragment.newInstance()
        val transaction = parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_right,
            )
            .replace(
                R.id.root,
                newFragment
            )
        transaction.commit()
    }

    /**
     * Input that matches the email pattern is treated as a recovery request instead of a code. Any
     * other input, for example "ABC123", is authorized only when the API is reachable; otherwise a
     * dialog is shown.
     */
    private fun onAuthorize(code: String) {
        if (isEmailValid(code)) {
            mViewModel.onSendCodeForRecovery(code)
            return
        }
        if (ApiController.isAvailableApi()) {
            mViewModel.authorize(code)
        } else {
            showServerInaccessibleDialog()
        }
    }

    /**
     * Example: the chosen key has activated 0 and another key has activated 5, so the warning
     * appears first. If the chosen key is already activated, or no key is, authorization goes
     * ahead at once.
     */
    private fun onAuthorize(key: Key) {
        val code = key.code.toString()
        if (key.activated == 0L && codes.value.any { it.activated > 0L }) {
            onHasOtherActiveCodesAlert(code)
        } else mViewModel.authorize(code)
    }

    /**
     * Authorization with the same code happens only from the dialog's positive action.
     */
    private fun onHasOtherActiveCodesAlert(code: String) {
        if (!isAdded) return

        val context = requireContext()
        val warningDialog = WarningDialog()
        warningDialog.setTitle(context.getString(R.string.warning))
        warningDialog.setDescription(context.getString(R.string.there_is_an_active_code_warning))
        warningDialog.setOnPositive { mViewModel.authorize(code) }
        warningDialog.setPositiveText(context.getString(R.string.understand_continue))
        warningDialog.setNegativeText(context.getString(R.string.go_back))
        warningDialog.setInfoState(mViewModel.infoState)
        showDialogSafely(warningDialog, "Has Active Codes Warning")
    }

    private fun onBack() {
        // With no activity attached nothing happens.
        activity?.onBackPressed()
    }

    /**
     * The whole string must match the platform email pattern, not just part of it.
     */
    private fun isEmailValid(email: String): Boolean =
        android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private fun openMainScreen() {
        AppRestart.toMain(context)
    }
}
