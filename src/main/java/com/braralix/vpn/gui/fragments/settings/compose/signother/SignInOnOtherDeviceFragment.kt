/*
 * Shows a Compose screen for signing in on another device, displaying a QR code and a code read
 * from the view model, with actions to copy the code, open a download page, or go back. The view
 * model is created in onCreate, which runs before onCreateView, so it exists when the content
 * reads qrCode and code. The screen's callbacks route back to private methods here, which copy to
 * the clipboard or launch a view intent.
 */
package com.braralix.vpn.gui.fragments.settings.compose.signother

import android.content.Intent
import android.net.Uri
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
import com.braralix.vpn.core.extensions.copyText
import com.braralix.vpn.core.extensions.toast
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.signother.SignOtherDeviceViewModel

import kotlin.jvm.JvmStatic

import timber.log.Timber

class SignInOnOtherDeviceFragment : RateAppFragment() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: SignOtherDeviceViewModel

    private fun onCopyCode() {
        // When the fragment has no context, the safe call skips copying entirely.
        context?.copyText(mViewModel.code, label = "authorization code")
    }

    private fun onDownload() {
        // startActivity throws when no app handles the view intent, and the catch turns that into
        // a toast and a log entry instead of a crash.
        try {
            val openUrlIntent = Intent(Intent.ACTION_VIEW)
            openUrlIntent.data = Uri.parse(SiteUrl.page(requireContext(), "download"))
            // When activity is null, nothing is launched and no toast is shown.
            activity?.startActivity(openUrlIntent)
        } catch (exception: Exception) {
            toast(getString(R.string.failed_open_url))
            Timber.e(exception, "SignInOnOtherDevice: no app could handle the download intent")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to this fragment keeps the same view model instance across
        // configuration changes.
        mViewModel =
            ViewModelProvider(this, viewModelFactory)[SignOtherDeviceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view lifecycle, so the composition is dropped when the view is
            // destroyed even while the fragment stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {
                // The system-bar insets become manual padding, because the Scaffold's own content
                // padding is ignored below.
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    // Corners are rounded to 16dp only on TV and are square elsewhere.
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape(if (isTv()) 16.dp else 0.dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                        containerColor = colorResource(R.color.mirror_2),
                        contentColor = Color.White
                    ) { _ ->
                        SignOtherScreen(
                            onBackPressed = { parentFragmentManager.popBackStack() },
                            qrCode = mViewModel.qrCode,
                            code = mViewModel.code,
                            onCopy = ::onCopyCode,
                            onDownload = ::onDownload
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SignInOnOtherDeviceFragment {
            // Takes no arguments, so no arguments Bundle is attached.
            return SignInOnOtherDeviceFragment()
        }
    }

}
