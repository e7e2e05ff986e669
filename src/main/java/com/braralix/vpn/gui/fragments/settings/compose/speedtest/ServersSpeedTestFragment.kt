/*
 * Hosts the server speed-test screen as a Compose view inside a fragment, passing screen actions
 * to SpeedTestViewModel and showing dialogs to confirm clearing, sorting, the first run and a
 * changed network. The view model is set in onCreate, so it exists before onCreateView builds
 * content that reads its state. Connectivity receivers are registered in onViewCreated and
 * unregistered in onDestroyView, and the fragment sets itself as the NetworkReceiver listener, so
 * a connection change reported through that listener stops a running full test. Each dialog helper
 * returns early when the fragment is not added, because getString and parentFragmentManager need
 * an attached fragment.
 */
package com.braralix.vpn.gui.fragments.settings.compose.speedtest

import android.content.IntentFilter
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
import androidx.lifecycle.ViewModelProvider

import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.views.dialogs.ReversedWarningDialog
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.settings.FilterDialog
import com.braralix.vpn.recievers.ConnectivityChangeReceiver
import com.braralix.vpn.recievers.NetworkReceiver
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.utils.rememberRiveEnabled
import com.braralix.vpn.viewmodel.settings.SpeedTestViewModel

class ServersSpeedTestFragment : RateAppFragment(), NetworkReceiver.NetworkChangeReceiverListener {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SpeedTestViewModel
    /**
     * Lazy, so registration and unregistration get the same instance, which unregisterReceiver
     * requires.
     */
    private val connectivityChangeReceiver: ConnectivityChangeReceiver by lazy { ConnectivityChangeReceiver() }
    private val mNetworkReceiver: NetworkReceiver by lazy { NetworkReceiver() }

    private fun initNetworkReceivers() {
        // Both receivers are registered with this one connectivity-change filter.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        context?.registerReceiver(mNetworkReceiver, filter)
        context?.registerReceiver(connectivityChangeReceiver, filter)
        // The listener is held statically on NetworkReceiver, not on the instance registered
        // above, so it must be cleared separately when the view goes away.
        NetworkReceiver.setNetworkChangeReceiverListener(this)
    }

    private fun showClearDialog() {
        // Guards against a click arriving after the fragment is detached, when getString and
        // parentFragmentManager would throw.
        if (!isAdded) return

        val title = getString(R.string.clear_stats_description)
        val desctiption = getString(R.string.clear_stats_question_text)

        val actuaPositivelButton = getString(R.string.speed_test_clear_action_button)

        SingleActionDialog().apply {
            setTitle(title)
            setDescription(desctiption)

            setPositiveText(actuaPositivelButton)
            // Inside apply, this means the dialog, so the labelled this reaches the fragment's
            // view model; confirming clears the stats.
            setOnPositive { this@ServersSpeedTestFragment.mViewModel.onClear() }
            setInfoState(this@ServersSpeedTestFragment.mViewModel.getInfoState())
            show(this@ServersSpeedTestFragment.parentFragmentManager, "clear dialog")
        }

    }


    private fun showFilterDialog() {
        if (!isAdded) return

        FilterDialog().apply {
            // The dialog opens on the current sort filter, and the chosen filter is sent back to
            // onSort.
            setSelectedFilter(this@ServersSpeedTestFragment.mViewModel.currentFilter.value)
            setOnUpdateFilter { this@ServersSpeedTestFragment.mViewModel.onSort(it) }
            setInfoState(this@ServersSpeedTestFragment.mViewModel.getInfoState())
            show(this@ServersSpeedTestFragment.parentFragmentManager, "Sorting")
        }
    }

    private fun showFirstTestDialog() {
        if (!isAdded) return
        val title = getString(R.string.automates_servers_testing_title)
        val description = getString(R.string.automates_servers_testing_04)
        val positiveText = getString(R.string.speed_test_start_button_01)

        SingleActionDialog().apply {
            setTitle(title)
            setDescription(description)
            setPositiveText(positiveText)
            setOnPositive {
                // Marks the first test as done before choosing how to start, so this dialog is not
                // shown again for later full-test requests.
                this@ServersSpeedTestFragment.mViewModel.disableFirstTest()

                // Three-way choice: a resumable test on a changed network shows the warning, a
                // resumable test on the same network continues, and otherwise a fresh full test
                // starts.
                if (this@ServersSpeedTestFragment.mViewModel.isContinue.value)
                    if (this@ServersSpeedTestFragment.mViewModel.isChangedNetwork())
                        showWarnDialogue()
                    else
                        this@ServersSpeedTestFragment.mViewModel.onContinueTest()
                else
                    this@ServersSpeedTestFragment.mViewModel.onFullTest()
            }
            setInfoState(this@ServersSpeedTestFragment.mViewModel.getInfoState())

            show(this@ServersSpeedTestFragment.parentFragmentManager, " FirstTest")
        }
    }
    private fun showWarnDialogue() {
        if (!isAdded) return
        val title = getString(R.string.speed_test_servers_warn_detected_title)
        val desc = getString(R.string.speed_test_servers_warn_detected_description)
        val positiveText = getString(R.string.speed_test_option_start)
        val negative = getString(R.string.speed_test_continue_button)

        // Lets the user pick between resuming the earlier test (negative) and starting a fresh
        // full test (positive) after a network change.
        ReversedWarningDialog().apply {
            setTitle(title)
            setDescription(desc)
            setNegativeText(negative)
            setPositiveText(positiveText)

            setOnNegative { this@ServersSpeedTestFragment.mViewModel.onContinueTest() }
            setType(3)
            setOnPositive { this@ServersSpeedTestFragment.mViewModel.onFullTest() }
            setInfoState(this@ServersSpeedTestFragment.mViewModel.getInfoState())
            show(this@ServersSpeedTestFragment.parentFragmentManager, "Connection Warn")
        }
    }

    private fun unregisterReceivers() {
        context?.unregisterReceiver(mNetworkReceiver)
        context?.unregisterReceiver(connectivityChangeReceiver)
        // Clears the shared listener only if it still points at this fragment, so a newer instance
        // that registered itself since keeps its listener.
        if (NetworkReceiver.networkChangeReceiverListener === this) {
            NetworkReceiver.setNetworkChangeReceiverListener(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives view re-creation and
        // configuration changes.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(SpeedTestViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle is destroyed, in step with
            // onDestroyView tearing down the receivers.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Keeps the screen content clear of the system bars.
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    // Corners are rounded by 16 dp on TV and not at all elsewhere; the Scaffold's
                    // own inner padding is ignored because system-bar padding is applied by hand.
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(
                                top = topPadding,
                                bottom = bottomPadding
                            ),
                        containerColor = colorResource(id = R.color.background),
                        contentColor = Color.White,
                    ) { _ ->
                        SpeedTestScreen(
                            onBackPressed = { activity?.onBackPressed() },
                            servers = mViewModel.allServers,
                            onTestServer = { mViewModel.startTest(it) },
                            onClear = ::showClearDialog,
                            onFull = {
                                if (mViewModel.getIsFirstTest())
                                    showFirstTestDialog()
                                else {
                                    // Same three-way choice as the first-test dialog's confirm
                                    // action, reached once the first test has been marked done.
                                    if (mViewModel.isContinue.value)
                                        if (mViewModel.isChangedNetwork())
                                            showWarnDialogue()
                                        else
                                            mViewModel.onContinueTest()
                                    else
                                        mViewModel.onFullTest()
                                }
                            },
                            fullTestState = mViewModel.fullTestState,
                            onStop = { mViewModel.stopFullTest() },
                            onSort = ::showFilterDialog,
                            currentSortState = mViewModel.currentFilter,
                            isContinue = mViewModel.isContinue,
                            isRiveAvailable = rememberRiveEnabled { mViewModel.getIsRiveAvailable() },
                            isAuthorized = mViewModel.currentAuthorizationState,
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so each created view registers the
        // receivers exactly once and they are removed when it is gone.
        unregisterReceivers()
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Stops any full test whether the connection was gained or lost, since isConnected is not
        // checked.
        mViewModel.stopFullTest()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNetworkReceivers()
        // Reports a screen view to AppsFlyer under the fixed content name below.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Server speed test"
        /**
         * JvmStatic lets Java callers use ServersSpeedTestFragment.newInstance() directly, without
         * going through Companion.
         */
        @JvmStatic
        fun newInstance(): ServersSpeedTestFragment {
            return ServersSpeedTestFragment()
        }
    }
}
