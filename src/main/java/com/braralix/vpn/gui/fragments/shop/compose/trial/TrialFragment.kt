/*
 * Hosts a Compose trial screen inside a fragment and wires its four callbacks to fragment actions:
 * opening the main screen through AppRestart, going back through the activity, opening the "demo"
 * site page in a custom tab, and replacing this fragment with ShopFragment. The view model is
 * obtained in onCreate, before onCreateView builds the ComposeView, and the finished view takes
 * focus in onViewCreated.
 */
package com.braralix.vpn.gui.fragments.shop.compose.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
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
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.gui.fragments.shop.compose.shop.ShopFragment
import com.braralix.vpn.utils.AppRestart
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.shop.TrialViewModel

class TrialFragment : BaseFragment() {

    private lateinit var mViewModel: TrialViewModel

    companion object {
        @JvmStatic
        fun newInstance(): TrialFragment = TrialFragment()
    }

    /**
     * Swaps a ShopFragment built with false into fragmentHolder and adds the transaction to the
     * back stack, so Back returns here; the four animations cover enter, exit, pop enter and pop
     * exit.
     */
    private fun onAll() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left, R.anim.animation_slide_from_left, R.anim.animation_slide_to_right)
            .replace(R.id.fragmentHolder, ShopFragment.newInstance(false))
            .addToBackStack(null)
            .commit()
    }

    private fun onTrial() {
        // requireContext throws if the fragment is not attached, so this only works while the
        // screen is shown.
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "demo"),
            getString(R.string.title_trial)
        )
    }

    private fun openMainScreen(){
        AppRestart.toMain(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through viewModelFactory, so the same instance is kept across
        // configuration changes while the fragment lives.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(TrialViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach, so it follows the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Keep the content clear of the system bar insets
                val topPadding = with(LocalDensity.current) {
                    // These insets become the Scaffold's padding; the Scaffold's own content
                    // padding is discarded by the underscore parameter below.
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                        containerColor = colorResource(id = R.color.white),
                        contentColor = Color.White
                    ) { _ ->
                        TrialScreen(
                            ::openMainScreen,
                            {activity?.onBackPressed()},
                            ::onTrial,
                            ::onAll
                        )
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Being focusable in touch mode lets requestFocus succeed even while the device is in
        // touch mode.
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }
}
