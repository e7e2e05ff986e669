/*
 * Shows a Compose-based code recovery screen inside a fragment and sends the screen's button
 * callbacks to bottom-sheet dialogs, navigation or the shared view model. onEnterPin opens a PIN
 * sheet whose callbacks ask mViewModel to fetch codes or to authorize. When codes come back
 * through handleCodes, they are turned into JSON and passed to ChooseCodeFragment in a back-stack
 * replace. The isReset flag is read from the arguments in onCreate, so it must be supplied through
 * newInstance before the view is built; it then goes to the screen as showAlternate and to
 * ChooseCodeFragment as is_recovery_mode.
 */
package com.braralix.vpn.gui.fragments.code.codeRecovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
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
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.gui.fragments.code.chooseCode.ChooseCodeFragment
import com.braralix.vpn.gui.views.dialogs.EnterPinBottomSheetDialog
import com.braralix.vpn.gui.views.dialogs.NoLetterBottomSheetDialog
import com.braralix.vpn.utils.AppRestart
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class CodeRecoveryFragment : Hilt_CodeRecoveryFragment() {

    /**
     * Holds the PIN sheet most recently opened by onEnterPin so handleCodes can dismiss it before
     * navigating; each call replaces the reference.
     */
    private var dialog: EnterPinBottomSheetDialog? = null

    private fun onBack() {
        activity?.onBackPressed()
    }

    private fun onEnterPin() {
        // Returns without showing anything when the fragment has no manager.
        val fragmentManager = fragmentManager ?: return

        val email = mViewModel.getTempEmail()


        EnterPinBottomSheetDialog().also {
            it.setOnRecover { fn ->
                mViewModel.onFetchAllUserCodesWithCode(fn)
            }
            // Error and state are cleared before authorizing, so the sheet does not show the
            // result of an earlier attempt.
            it.setOnAuthorize { code ->
                mViewModel.clearError()
                mViewModel.clearState()
                mViewModel.authorize(code)
            }
            it.setOnNoLetter { onNoLetter() }
            // The sheet gets the view model's error, progress and info holders themselves, so
            // later changes from the calls above reach it.
            it.setError(mViewModel.error)
            it.setLoading(mViewModel.progressShown)
            it.setEmail(email)
            it.setInfoState(mViewModel.infoState)

            dialog = it
            it.show(fragmentManager, "EnterPin")
        }
    }

    private fun onNoLetter() {
        // Guards getParentFragmentManager, which throws when the fragment is not added.
        if (!isAdded) return

        val fragmentManager = getParentFragmentManager()

        val email = mViewModel.getTempEmail()

        val bottomSheet = NoLetterBottomSheetDialog()
        // Choosing to change the mail steps back to the previous screen, where the address can be
        // entered again.
        bottomSheet.onChangeMail = { onBack() }
        bottomSheet.tempMail = email
        bottomSheet.infoState = mViewModel.infoState
        bottomSheet.show(fragmentManager, "NoLetter")
    }

    private fun onOpenChooseCode(codes: String) {

        val chooseCodeFragment = ChooseCodeFragment.newInstance(isReset)
        val args = Bundle()
        args.putString("codes", codes)
        args.putBoolean("is_recovery_mode", isReset)
        // Assigning arguments replaces the whole bundle, so the values set by newInstance are
        // superseded by this one, which carries both the codes and the recovery flag.
        chooseCodeFragment.arguments = args

        // Adding to the back stack lets back return here; the four animations are for enter, exit,
        // pop enter and pop exit, in that order.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right,
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left
            )
            .replace(R.id.fragmentContainer, chooseCodeFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun openMainScreen() {
        AppRestart.toMain(context)
    }
    private var isReset: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays false when there are no arguments or the key is missing.
        isReset = arguments?.getBoolean(ARG_IS_RESET) ?: false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle is destroyed, so it follows the
            // fragment's view being rebuilt rather than its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CodeRecoveryFragment.viewLifecycleOwner))
            setContent {
                // Safe-drawing insets become top and bottom padding, keeping the content clear of
                // system bars and cutouts.
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.safeDrawing.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.safeDrawing.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    val backgroundColor = colorResource(id = R.color.main_background_color)
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                        containerColor = backgroundColor,
                        contentColor = Color.White
                    ) { _ ->
                        Box {

                            CodeRecoveryScreen(
                                onNoLetter = { onNoLetter() },
                                onClose = { openMainScreen() },
                                onBack = { onBack() },
                                onEnterPin = { onEnterPin() },
                                showAlternate = this@CodeRecoveryFragment.isReset
                            )
                            VersionView(
                                version = mViewModel.version,
                                modifier = Modifier
                                    .align(Alignment.BottomCenter),
                            )
                        }
                    }
                }
            }
        }
    }

    override fun codeEntrySuccess() {
       openSplashScreen()
    }

    override fun handleCodes(codeKeys: ArrayList<Key>?) {
        // Only a non-empty list leads to navigation; null or empty input is just logged.
        if (codeKeys != null && codeKeys.isNotEmpty()) {
            // Gson writes the list as a JSON array string, which ChooseCodeFragment reads under
            // the "codes" key.
            val codesJsonString = Gson().toJson(codeKeys)
            dialog?.dismiss()
            onOpenChooseCode(codes = codesJsonString!!)
        } else {
            // Handle error: codeKeys is null or empty
            Timber.e("Received keys is null or empty!")
        }
    }

    override fun renderError(error: String?) {
        // The error is logged before the guard below, so it is recorded even when the fragment is
        // detached or authorization is in progress.
        NewLogHandler.write("CodeRecovery Error: $error")

        if (!isAdded || mViewModel.state.value == CodeInteractionViewModel.State.CODE_AUTHORIZATION) return

        dialog?.let {
            if (it.isAdded) {
            }
        }
    }

    override fun renderInfo(info: String?) {
        // Handle info if needed
    }

    companion object {
        private const val ARG_IS_RESET = "is_reset"
        /**
         * Stores isReset under ARG_IS_RESET for onCreate to read; it is false when omitted.
         */
        fun newInstance(isReset: Boolean = false): CodeRecoveryFragment {
            val fragment = CodeRecoveryFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_RESET, isReset)
            fragment.arguments = args
            return fragment
        }
    }
}
