/*
 * Shows a Compose language-settings screen inside a fragment and routes its three callbacks: going
 * back, reading the current language, and picking a new one. Picking a language opens a warning
 * dialog. Only its positive action saves the choice through the view model and then restarts the
 * app from the splash activity. The view model is created in onCreate, before the view and its
 * composition are built. A screen-view analytics event is sent once the view exists.
 */
package com.braralix.vpn.gui.fragments.settings.compose.languagesettings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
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
import androidx.lifecycle.ViewModelProvider
import com.braralix.vpn.R
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.language.LanguageViewModel
import kotlin.jvm.JvmStatic

class SelectLanguageFragment: RateAppFragment() {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: LanguageViewModel

    /**
     * The save runs first because restart finishes every activity in the task affinity. Saving
     * afterwards could run while the fragment is being torn down.
     */
    private fun saveSelected(lang: String){
        mViewModel.saveLang(lang)
        restart()
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Select Language"

        @JvmStatic
        fun newInstance(): SelectLanguageFragment {
            return SelectLanguageFragment()
        }
        const val ENGLISH = "english"
        const val UKRAINIAN = "ukrainian"
        const val RUSSIAN = "russian"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment stays alive.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(
            LanguageViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle, not the fragment lifecycle. It is
            // disposed when the view is destroyed, even if the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The safe-drawing insets become top and bottom padding, so the screen is not
                // drawn under system bars or cutouts.
                val paddingTopValue = with(LocalDensity.current) {
                    WindowInsets.safeDrawing.asPaddingValues().calculateTopPadding()
                }

                val paddingBottomValue = with(LocalDensity.current) {
                    WindowInsets.safeDrawing.asPaddingValues().calculateBottomPadding()
                }

                GlobalScaleVIew {
                    // The traversal group keeps accessibility focus inside the scaffold. The
                    // corner radius is 16dp on TV and 0dp elsewhere, which leaves square edges.
                    Scaffold(
                        modifier = Modifier
                            .semantics { isTraversalGroup = true }
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = paddingTopValue, bottom = paddingBottomValue),
                        contentColor = Color.White,
                        containerColor = colorResource(R.color.default_background_color),
                        content = {
                            LanguageSettingsScreen({
                                // Back simply pops the parent back stack. The second lambda reads
                                // the current language only when the screen asks for it. The third
                                // lambda receives the picked language.
                                parentFragmentManager.popBackStack()
                            },
                                {
                                    mViewModel.currentLanguage
                                },
                                {
                                    showWarnDialog(it)
                                }
                            )
                        }
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the screen as "Select Language".
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    fun restart(){
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // With CLEAR_TOP on the splash intent and finishAffinity, the UI is rebuilt from the
        // splash screen, so every screen picks up the new language.
        requireActivity().finishAffinity()
    }

    fun showWarnDialog(lang: String) {
        // getString and the fragment manager need an attached fragment. When it is detached, the
        // pick is dropped and no dialog appears.
        if (isAdded) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                val rateDialog = WarningDialog()
                rateDialog.setTitle(getString(R.string.app_language_warn_title))
                rateDialog.setDescription(getString(R.string.app_language_warn_description))
                rateDialog.setPositiveText(getString(R.string.app_language_warn_positive_text))
                rateDialog.setNegativeText(getString(R.string.app_language_warn_negative_text))
                // Nothing is saved unless the positive action fires.
                rateDialog.setOnPositive{
                    saveSelected(lang)
                }
                rateDialog.setInfoState(mViewModel.infoState)
                rateDialog.show(fragmentManager, "Rate Dialog")
            }
        }
    }
}
