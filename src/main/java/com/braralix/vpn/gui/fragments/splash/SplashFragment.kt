/*
 * Decides where the app goes after launch. The fragment sets up the view model's timer, asks it to
 * load data, and collects its integer state flow plus the failure and first-check flows while the
 * view is at least started. Each state other than -1 stops the splash animation and waits 700 ms
 * before it is handled. States other than -1 and -2 may be held until regionReadiness reports
 * settled, and during the hold the Compose content switches to SetupCompletionScreen.
 * dispatchState then stops the timer, logs the outcome and opens either the first-time screen or
 * the main activity, and isNeedToNavigate lets runMainScreen navigate at most once per fragment
 * instance.
 */
package com.braralix.vpn.gui.fragments.splash

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.braralix.vpn.R
import com.braralix.vpn.domain.region.RegionReadiness
import com.braralix.vpn.domain.region.awaitSettledForUi
import com.braralix.vpn.gui.fragments.onboarding.SetupCompletionScreen
import com.braralix.vpn.models.ApiStatus
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.viewmodel.splash.SplashViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    //_________ Lateinit _________//

    private lateinit var mViewModel: SplashViewModel

    @Inject
    lateinit var regionReadiness: RegionReadiness

    /**
     * This is Compose snapshot state, so changing it in holdUntilRegionSettled recomposes the
     * content set in onCreateView and swaps between the setup screen and the splash screen.
     */
    private var waitingForRegion by mutableStateOf(false)

    // Guards against holdUntilRegionSettled launching multiple coroutines.
    private var holdInProgress = false

    //_______ Booleans ______//

    private var isNeedToNavigate = true

    //_________ Handel Values __________//

    private fun addLog(log: String) {
        NewLogHandler.write(log)
    }

    //________ Override Methods _________//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initBooleans, because initBooleans calls into the lateinit view
        // model and would throw if it were not yet assigned.
        mViewModel = ViewModelProvider(this, viewModelFactory)[SplashViewModel::class.java]
        initBooleans()

        val ctx = requireContext()
        mViewModel.setupTimer(ctx)

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        addLog("App Started, Device =$manufacturer: $model. Version = 3.2.101a${mViewModel.getVersionLetter()}.")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view lifecycle, the same owner whose scope runs
        // the collectors and the region hold.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            if (waitingForRegion) {
                SetupCompletionScreen()
            } else {
                SplashScreen(mViewModel, requireContext())
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the guard lets a recreated view start a new hold, since the old view's
        // lifecycleScope and its hold coroutine end with that view.
        holdInProgress = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run only while the view is at least STARTED and restart each time it
            // returns there, so the handlers may see the same state again. The isNeedToNavigate
            // flag and the destination check in runMainScreen prevent a second navigation.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.states.collect { state ->
                        if (state != -1) {
                            mViewModel.stopAnimation()
                            // Gives the animation 700 ms to stop before routing. The value -1
                            // skips this pause and matches no branch in dispatchState, so it leads
                            // nowhere.
                            delay(700)
                        }
                        handleStates(state)
                    }
                }
                launch { mViewModel.loadDataState.collect(::handleLoadDataState) }
                launch { mViewModel.failure.collect(::handleFailure) }
                launch { mViewModel.firstCheckStateFlow.collect(::handleFirstCheckStatus) }
            }
        }
        mViewModel.loadData()
    }

    //________ Boolean Methods __________//

    private fun initBooleans() {
        mViewModel.initTimer()
        mViewModel.markSessionStart()
    }

    //_______ Main Methods ______//

    private fun handleLoadDataState(state: LoadDataState) {

    }

    /**
     * Failures are only logged here and never trigger navigation.
     */
    private fun handleFailure(failure: String) {
        Timber.i("Failure: $failure")
        addLog("Splash:  $failure")
    }

    private fun handleFirstCheckStatus(status: ApiStatus) {
        // Success and Error make the same choice: the main activity when getAccessState() is true,
        // otherwise the firstSplash destination. This openScreen path is not gated by
        // isNeedToNavigate.
        when (status) {
            is ApiStatus.Error -> {
                if (mViewModel.getAccessState()) {
                    runMainScreen()
                } else {
                    openScreen(R.id.firstSplash)
                }
            }

            is ApiStatus.Success -> {
                if (mViewModel.getAccessState()) {
                    runMainScreen()
                } else {
                    openScreen(R.id.firstSplash)
                }
            }

            // Idle and Loading: the check has not finished yet.
            else -> Unit
        }
    }

    /**
     * A null state skips the hold and reaches dispatchState, which ignores it. Example: state 2
     * arriving while settled is false is held, but state -2 goes straight to the first-time
     * screen.
     */
    private fun handleStates(state: Int?) {
        if (state != null) {
            handleLoadDataState(LoadDataState.Complete)
        }
        if (state != null && shouldHoldForRegion(state)) {
            holdUntilRegionSettled(state)
            return
        }
        dispatchState(state)
    }

    /**
     * -1 and -2 never wait, and no state waits once regionReadiness.settled is true.
     */
    private fun shouldHoldForRegion(state: Int): Boolean =
        state != -1 && state != -2 && !regionReadiness.settled.value

    private fun holdUntilRegionSettled(state: Int) {
        // Further states that arrive during a hold are dropped here; the hold later reads the
        // newest value from states instead.
        if (holdInProgress) return
        holdInProgress = true
        viewLifecycleOwner.lifecycleScope.launch {
            // The lambda shows SetupCompletionScreen. Once the call returns, the splash content is
            // restored and a state is dispatched.
            regionReadiness.awaitSettledForUi(tag = "splash") {
                waitingForRegion = true
            }
            waitingForRegion = false
            // Prefer the latest state unless it is still -1.
            val current = mViewModel.states.value.takeIf { it != -1 } ?: state
            dispatchState(current)
        }
    }

    private fun dispatchState(state: Int?) {
        // Every listed code stops the timer and logs before routing. Codes 0, 2 and 3 fall back to
        // runNotAuthorized when there is no access, codes 1 and 4 never check access, and -2 opens
        // the first-time screen.
        when (state) {
            0 -> {
                mViewModel.stopTimer()
                addLog("Splash: None or Code Confirm")
                if (mViewModel.getAccessState()) runMainScreen()
                else runNotAuthorized()
            }

            -2 -> {
                mViewModel.stopTimer()
                addLog("Splash: First Time")
                openScreen(R.id.firstSplash)
            }

            1 -> {
                mViewModel.stopTimer()
                addLog("Splash: Code Expired")
                runMainScreen(expired = true)
            }

            2 -> {
                mViewModel.stopTimer()
                addLog("Splash: Code Timeout")
                if (mViewModel.getAccessState()) runMainScreen(timeout = true)
                else runNotAuthorized()
            }

            3 -> {
                mViewModel.stopTimer()
                addLog("Splash: Code No Internet")
                if (mViewModel.getAccessState()) runMainScreen(internet = false)
                else runNotAuthorized()
            }

            4 -> {
                mViewModel.stopTimer()
                addLog("Splash: Unauthorized")
                runNotAuthorized()
            }
        }
    }

    /**
     * Unauthorized outcomes reach the main activity with every flag at its default: expired false,
     * timeout false, internet true.
     */
    private fun runNotAuthorized() {
        runMainScreen()
    }

    private fun runMainScreen(
        expired: Boolean = false,
        timeout: Boolean = false,
        internet: Boolean = true,
    ) {
        if (isNeedToNavigate) {
            mViewModel.stopTimer()
            // The flag is cleared before the destination check, so even a skipped navigation makes
            // every later call a no-op.
            isNeedToNavigate = false
            val action = SplashFragmentDirections.actionSplashFragmentToMainActivity()
            action.isExpiredCode = expired
            action.isTimeout = timeout
            action.isInternet = internet

            val currentId = mNavController.currentDestination?.id
            // Navigation is skipped if the controller is on any destination other than
            // splashFragment.
            if (currentId == R.id.splashFragment) {
                mNavController.navigate(action)
            }
        }
    }
}
