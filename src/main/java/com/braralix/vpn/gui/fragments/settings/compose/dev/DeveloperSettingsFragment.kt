/*
 * Shows a developer settings screen built with Compose inside a fragment, and lets it change the
 * API domain override, a padding value, the WS status and run a reset. The screen gets function
 * references back into this fragment; each one opens a dialog whose save or positive callback
 * writes the result into the view model. The view model is created in onCreate, while mSettings is
 * only assigned in onViewCreated. The dialogs read mSettings.infoState, so they can only be opened
 * after the view exists. Every dialog method returns at once when the fragment is not attached.
 */
package com.braralix.vpn.gui.fragments.settings.compose.dev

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
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.settings.dev.ChangeWsStatusDialog
import com.braralix.vpn.gui.views.dialogs.settings.dev.EnterDomainDialog
import com.braralix.vpn.gui.views.dialogs.settings.dev.EnterPaddingDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.api.ApiDomain
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.dev.DeveloperSettingsViewModel

class DeveloperSettingsFragment : RateAppFragment() {

    /**
     * Assigned in onViewCreated; as a lateinit, reading it earlier (for example from a dialog
     * method) throws UninitializedPropertyAccessException.
     */
    private lateinit var mSettings: Settings
    lateinit var mViewModel: DeveloperSettingsViewModel


    companion object {
        fun newInstance() = DeveloperSettingsFragment()
    }

    fun onChangeDomain() {
        if (!isAdded) {
            return
        }
        val dialog = EnterDomainDialog()
        // Empty input or input that ApiDomain.normalize accepts updates the view model state,
        // passing "" when normalize returns null. Only a non-null normalized value is also saved
        // through ApiController. Any other input changes nothing and is logged, cut to its first
        // 120 characters.
        dialog.setOnSave { domain ->
            val normalized = ApiDomain.normalize(domain)
            if (domain.isEmpty() || normalized != null) {
                mViewModel.updateDomainState(normalized ?: "")
                if (normalized != null) {
                    ApiController.saveApiDomain(normalized)
                }
            } else {
                NewLogHandler.write("ApiDomain: override '${domain.take(120)}' не прийнято")
            }
        }
        dialog.setInfoState(mSettings.infoState)
        dialog.show(parentFragmentManager, "DnsChange")

    }

    fun onChangePadding() {
        if (!isAdded) {
            return
        }
        val dialog = EnterPaddingDialog()
        dialog.setOnSave { value ->
            mViewModel.updatePadding(value)
        }
        dialog.setInfoState(mSettings.infoState)
        // Shown under the same "DnsChange" tag as the domain and WS dialogs.
        dialog.show(parentFragmentManager, "DnsChange")
    }

    fun onChangeWsStatus() {
        if (!isAdded) {
            return
        }
        val dialog = ChangeWsStatusDialog()
        // Passes the current wsState value so the dialog opens with the choice that is active now.
        dialog.setCurrent(mViewModel.wsState.value)
        dialog.setOnSave { module ->
            mViewModel.updateWsState(module)
        }
        dialog.setInfoState(mSettings.infoState)
        dialog.show(parentFragmentManager, "DnsChange")
    }

    fun showResetDialog() {
        if (!isAdded) {
            return
        }
        val title = getString(R.string.confirm_reset)
        val text = getString(R.string.confirm_reset_desc)
        val positiveBtnText = getString(R.string.continue_)
        val dialog = SingleActionDialog()
        dialog.setTitle(title)
        dialog.setDescription(text)
        dialog.setPositiveText(positiveBtnText)
        // The reset runs only when the positive button is pressed; dismissing the dialog leaves
        // the settings as they are.
        dialog.setOnPositive {
            mViewModel.reset()
        }
        dialog.setInfoState(mSettings.infoState)
        // Shown through showDialogSafely rather than dialog.show, unlike the three edit dialogs.
        showDialogSafely(dialog, "reset dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // and is shared with the Compose screen.
        mViewModel = ViewModelProvider(this, factory).get(DeveloperSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment, so
            // it is torn down with the view when the fragment goes to the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Top and bottom system bar insets become the Scaffold padding, which keeps
                // content clear of the status and navigation bars; the Scaffold's own content
                // padding is ignored.
                val statusBarHeight =
                    with(LocalDensity.current) { WindowInsets.systemBars.asPaddingValues().calculateTopPadding() }
                val navigationBarHeight =
                    with(LocalDensity.current) { WindowInsets.systemBars.asPaddingValues().calculateBottomPadding() }
                GlobalScaleVIew {
                    // Corners are rounded to 16dp on TV and left square elsewhere; back navigation
                    // goes through the activity's onBackPressed.
                    Scaffold(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape((if (isTv()) 16 else 0).dp)
                            )
                            .padding(
                                top = statusBarHeight,
                                bottom = navigationBarHeight,
                            ),
                        containerColor = colorResource(R.color.md_theme_primary),
                        contentColor = Color.White
                    ) { _ ->
                        DeveloperSettingsScreen(
                            { activity?.onBackPressed() },
                            mViewModel,
                            ::onChangeDomain,
                            ::onChangePadding,
                            ::onChangeWsStatus,
                            ::showResetDialog
                        )
                    }
                }
            }
        }
        return composeView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded here rather than in onCreate, so infoState is available once the Compose screen
        // can trigger the dialogs.
        mSettings = Settings.of(requireContext())
    }


}
