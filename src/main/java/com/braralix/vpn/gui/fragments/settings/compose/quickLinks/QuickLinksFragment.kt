/*
 * Hosts the quick-links settings screen as a Compose view inside a fragment. The view model is
 * created in onCreate, feeds the list, fast-link state and callbacks to QuickLinksScreen during
 * composition, and is refreshed in onResume. The add action swaps this fragment for
 * AddLinksFragment in the settings container and puts it on the back stack, so returning resumes
 * this fragment and reloads its links. The viewModelFactory it uses is read here but not declared
 * in this class.
 */
package com.braralix.vpn.gui.fragments.settings.compose.quickLinks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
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
import com.braralix.vpn.gui.fragments.settings.compose.addlinks.AddLinksFragment
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.quick.QuickLinksViewModel

class QuickLinksFragment : RateAppFragment() {

    /**
     * Set in onCreate, which runs before onCreateView and onResume, so reads in those methods do
     * not hit an uninitialized property.
     */
    lateinit var mViewModel: QuickLinksViewModel

    private fun onAddLinks() {
        // The four animations are enter, exit, pop-enter and pop-exit in that order;
        // addToBackStack lets back pop AddLinksFragment and restore this one.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in,
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.slide_out
            )
            .replace(R.id.fragment_settings_container, AddLinksFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment is retained.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(QuickLinksViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view lifecycle, so the composition is released when the view is
            // destroyed even if the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Vertical safe-content insets applied around the screen
                val top = with(LocalDensity.current) {
                    WindowInsets.safeContent.asPaddingValues().calculateTopPadding()
                }
                val bottom = with(LocalDensity.current) {
                    WindowInsets.safeContent.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = top, bottom = bottom),
                        containerColor = colorResource(id = R.color.main_background_color),
                        contentColor = Color.White
                    ) { _ ->
                        QuickLinksScreen(
                            onBack = { activity?.onBackPressed() },
                            onAddLinks = ::onAddLinks,
                            links = mViewModel.list,
                            onDelete = { link ->
                                mViewModel.deleteLink(link)
                            },
                            quickLinkState = mViewModel.fastLinkState,
                            onUpdate = { value -> mViewModel.updateFastLink(value) },
                            viewModel = mViewModel
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after popping AddLinksFragment, so
        // newly added links appear.
        mViewModel.refreshQuickLinks()
    }

    companion object {
        @JvmStatic
        fun newInstance(): QuickLinksFragment {
            return QuickLinksFragment()
        }
    }

}
