/*
 * Shows the "not activated" Compose screen and turns its three callbacks into activity launches.
 * onCreate must run first to obtain the view model, which onNewUser reads. onCreateView builds a
 * ComposeView with a Scaffold padded by the system bar insets and passes it method references for
 * the three actions. onViewCreated reports a screen view event each time the view is created.
 */
package com.braralix.vpn.gui.fragments.unactive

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
import androidx.lifecycle.ViewModelProvider
import com.braralix.vpn.R
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.ToastHelper
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.notactivated.NotActivatedViewModel

class NotActivatedFragment : BaseFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws, so onNewUser relies on onCreate having run.
     */
    private lateinit var mViewModel: NotActivatedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store owner is this fragment, so the instance is kept in the fragment's
        // ViewModelStore rather than the activity's.
        mViewModel = ViewModelProvider(this, viewModelFactory)
            .get(NotActivatedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                GlobalScaleVIew {
                    // The top and bottom heights of the system bars become Scaffold padding, so
                    // content sits between the status and navigation bars.
                    val topPadding = with(LocalDensity.current) {
                        WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                    }
                    val bottomPadding = with(LocalDensity.current) {
                        WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                    }
                    Scaffold(
                        containerColor = colorResource(id = R.color.main_background_color),
                        contentColor = Color.Unspecified,
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = topPadding, bottom = bottomPadding)
                    ) { _ ->
                        NotActivatedScreen(::openMainActivity, ::onOpenEntryCode, ::onNewUser)
                    }
                }
            }
        }
    }

    private fun onNewUser() {
        // Any toasts still showing are removed before the next screen opens.
        ToastHelper.killAllToasts()
        Intent(context, ShopActivity::class.java).let {
            // The Shop action is picked from getTrialState() at tap time. It is "action_trial" when
            // that is true and "action_no_trial" otherwise.
            if(mViewModel.getTrialState()){
                it.action = "action_trial"
            } else{
                it.action = "action_no_trial"
            }
            startActivity(it)
        }
    }

    private fun onOpenEntryCode() {
        ToastHelper.killAllToasts()
        Intent(context, CodeActionsActivity::class.java).apply {
            // The action string is the only data this intent carries.
            action = "action_code_entry"
            startActivity(this)
        }
    }

    private fun openMainActivity() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        // The extra is the string "false", not a Boolean, so it has to be read back as a string.
        intent.putExtra("isFromWg","false")
        startActivity(intent)
        // The fade transition is applied right after startActivity, and finish then removes the
        // host activity, so Back does not return to this screen.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        requireActivity().finish()
    }

    companion object {
        /**
         * Sent as the screen name in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Not activated"
        @JvmStatic
        fun newInstance(): NotActivatedFragment {
            return NotActivatedFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a view rebuilt from the back stack logs the event
        // again.
        AppsFlyerEventHelper.onScreenView(requireActivity(),
        APPS_FLYER_CONTENT_NAME)
    }

}
