/*
 * Shows the onboarding flow in a Compose view, and when the user finishes it, opens the main
 * screen only once region readiness has settled. Finishing OnboardingScreen calls onNavigate,
 * which either opens main at once or launches a coroutine on the view lifecycle that waits in
 * awaitSettledForUi. The callback passed to that wait sets waitingForRegion, and because that
 * field is Compose state, setting it swaps in SetupCompletionScreen. holdInProgress allows one
 * wait per view: onDestroyView clears it, and onViewCreated restarts the wait if waitingForRegion
 * was already true.
 */
package com.braralix.vpn.gui.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import androidx.lifecycle.lifecycleScope

import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.domain.region.RegionReadiness
import com.braralix.vpn.domain.region.awaitSettledForUi
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppRestart
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.onboarding.OnboardingViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingFragment: Hilt_OnboardingFragment() {

    @Inject
    lateinit var regionReadiness: RegionReadiness

    private lateinit var mViewModel: OnboardingViewModel

    /**
     * Guards startRegionWait against a second wait coroutine, since each running wait would later
     * call openMainScreen.
     */
    private var holdInProgress = false

    // True while the setup-completion screen is shown, waiting for region readiness.
    private var waitingForRegion by mutableStateOf(false)

    // Navigate to main only when region readiness has settled; otherwise wait for it.
    private fun onNavigate() {
        if (regionReadiness.settled.value) openMainScreen() else startRegionWait()
    }

    private fun openMainScreen() {
        AppRestart.toMain(context)
    }

    // Show the wait screen, then navigate to main once region readiness has settled.
    // Runs on the fragment's viewLifecycleOwner so it is cancelled when the view is destroyed.
    private fun startRegionWait() {
        // Repeated finishes of the onboarding screen return here while a wait is running, so
        // within one view only the first launches a coroutine.
        if (holdInProgress) return
        holdInProgress = true
        viewLifecycleOwner.lifecycleScope.launch {
            // The callback only sets waitingForRegion to true, which causes the completion screen
            // to replace the onboarding content, and openMainScreen runs only after this call
            // returns.
            regionReadiness.awaitSettledForUi("onboarding") { waitingForRegion = true }
            openMainScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the fragment, not its view, so it outlives view recreation
        // and is ready before onCreateView reads mViewModel.version.
        mViewModel =
            ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view lifecycle, the same lifecycle whose scope
            // runs the wait coroutine.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            setContent {
                // System bar insets are read as Dp and applied below as top and bottom padding, so
                // the content stays clear of the status and navigation bars.
                val sysTopPaddingDp = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val sysBottomPaddingDp = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    Scaffold(
                        containerColor = colorResource(id = R.color.transparent),
                        contentColor = Color.White,
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = sysTopPaddingDp, bottom = sysBottomPaddingDp)
                    ) { _ ->
                        Box(contentAlignment = Alignment.Center) {
                            // Reading this state here makes the Box recompose when the wait
                            // callback sets it, switching between the two screens.
                            if (waitingForRegion) {
                                // Shown while waiting for region readiness to settle.
                                SetupCompletionScreen()
                            } else {
                                OnboardingScreen { onNavigate() }
                            }
                            // Declared after the screen content, so it draws on top of it, aligned
                            // to the bottom centre of the Box.
                            VersionView(
                                version = mViewModel.version,
                                modifier = Modifier.align(Alignment.BottomCenter)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The wait coroutine is cancelled with the view lifecycle, so the guard is cleared to let
        // onViewCreated start a fresh wait for the next view.
        holdInProgress = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val settings = Settings.from(context)
        // Marks the first start as done as soon as the onboarding view is created, and if
        // Settings.from returns null, nothing is changed.
        settings?.getLifecycle()?.firstStart = false;

        AppsFlyerEventHelper.onScreenView(requireActivity(), "New user tips");

        // If the view is recreated while the wait is in progress, hook back in
        // so we still navigate to main once it settles.
        if (waitingForRegion) startRegionWait()
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "New user tips"
    }
}
