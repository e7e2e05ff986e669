/*
 * Shows the site split-tunnel settings screen as Compose UI inside a fragment. onCreate gets the
 * SiteSplitTunnelViewModel, and onCreateView then passes it to SiteSplitTunnelScreen, so onCreate
 * must run first. The content is padded by the system-bar insets and wrapped in GlobalScaleVIew
 * and a Scaffold, and the screen's back action goes to the activity. Each time the view is
 * created, a screen-view event is sent through AppsFlyerEventHelper.
 */
package com.braralix.vpn.gui.fragments.settings.compose.splittunnel

import android.annotation.SuppressLint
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
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.splittunnel.SiteSplitTunnelViewModel
import com.braralix.vpn.R

class SiteSplitTunnelFragment : RateAppFragment() {

  /**
   * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var mViewModel: SiteSplitTunnelViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // viewModelFactory is not declared in this class, so it comes from the base class;
    // ViewModelProvider gives back the same view model across configuration changes.
    val factory = viewModelFactory
    mViewModel = ViewModelProvider(this, factory).get(SiteSplitTunnelViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val context = requireContext()
    return ComposeView(context).apply {
      // Ties the composition to the view lifecycle instead of the fragment, so it is disposed when
      // the view is destroyed even if the fragment itself stays alive.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
      setContent {
        // Window insets used as top and bottom padding of the screen
        val topPadding = with(LocalDensity.current) {
          WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
        }
        val bottomPadding = with(LocalDensity.current) {
          WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
        }
        GlobalScaleVIew {
          // On TV the screen gets 16 dp rounded corners; on other devices the radius is 0, so
          // nothing is clipped.
          Scaffold(
            modifier = Modifier
              .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
              .padding(top = topPadding, bottom = bottomPadding),
            containerColor = colorResource(R.color.main_background_color),
            contentColor = Color.White
          ) { _ ->
            SiteSplitTunnelScreen(mViewModel, remember(this@SiteSplitTunnelFragment) {{
              // Keyed on the fragment, this lambda stays the same instance across recompositions;
              // if the fragment is detached and activity is null, it does nothing.
              activity?.onBackPressed()
            }})
          }
        }
      }
    }
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
  }

  companion object {

    private const val APPS_FLYER_CONTENT_NAME = "Site split tunnel settings"

    @JvmStatic
    fun newInstance() = SiteSplitTunnelFragment()
  }
}
