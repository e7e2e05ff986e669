/*
 * Shows the split-tunnel app list settings as a Compose screen inside a fragment. onCreate gets
 * the SplitTunnelViewModel, and onCreateView then passes it to SplitTunnelScreen with callbacks
 * for adding an app and going back, so the view model must be set before the view is built.
 * onAddLink passes the same view model to an add-app dialog, and onViewCreated reports a screen
 * view to AppsFlyerEventHelper.
 */
package com.braralix.vpn.gui.fragments.settings.compose.splittunnel

import android.annotation.SuppressLint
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider

import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.views.dialogs.settings.AddAllowedAppDialog
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.splittunnel.SplitTunnelViewModel
import com.braralix.vpn.R

class VpnAppsListSettingsFragment : RateAppFragment() {
    /**
     * Set in onCreate, which runs before onCreateView, so the composable and the dialog can read
     * it; reading it earlier throws.
     */
    lateinit var mViewModel: SplitTunnelViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Keeps the composition until the fragment's view lifecycle is destroyed, so it is
        // released with the view even while the fragment stays on the back stack.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {

            // The system bar insets become top and bottom padding on the Scaffold, keeping content
            // clear of the status and navigation bars.
            val topPadding = LocalDensity.current.run {
                WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
            }
            val bottomPadding = LocalDensity.current.run {
                WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
            }

            GlobalScaleVIew {
                Scaffold(
                    contentColor = Color.White,
                    containerColor = colorResource(R.color.main_background_color),
                    modifier = Modifier
                        .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                        .padding(top = topPadding, bottom = bottomPadding),
                ) { _ ->
                    SplitTunnelScreen(
                        viewModel = mViewModel,
                        onAddLink = remember(this@VpnAppsListSettingsFragment) { ::onAddLink },
                        onNavigateUp = remember(this@VpnAppsListSettingsFragment) {
                            { activity?.onBackPressed() }
                        },
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the provider hands back the same instance after a
        // configuration change.
        mViewModel = ViewModelProvider(this, viewModelFactory)[SplitTunnelViewModel::class.java]
    }

    fun onAddLink() {
        // Returns early when the fragment is detached, because parentFragmentManager would throw.
        if (!isAdded) {
            return
        }
        val dialog = AddAllowedAppDialog()
        // The dialog gets this screen's view model and its current info state.
        dialog.mViewModel = mViewModel
        dialog.infoState = mViewModel.getInfoState()
        dialog.show(
            parentFragmentManager,
            "AddAllowedApp"
        )
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppsFlyerEventHelper.onScreenView(
            requireActivity(),
            APPS_FLYER_CONTENT_NAME
        )
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Applications list settings  "

        @JvmStatic
        fun newInstance(): VpnAppsListSettingsFragment {
            val fragment = VpnAppsListSettingsFragment()
            return fragment
        }
    }
}
