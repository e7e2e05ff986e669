/*
 * Hosts a Compose screen for adding quick entries. The user either picks an installed app or
 * enters a link in a dialog, and AddLinksViewModel stores the choice. The view model is created in
 * onCreate, so it is ready before onCreateView hands it and the two handlers to AddLinksScreen.
 * Once a save reports back, the fragment pops its parent manager's back stack to return to the
 * list. It checks isAdded first, so a late callback never reaches a detached fragment.
 */
package com.braralix.vpn.gui.fragments.settings.compose.addlinks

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
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.data.apps.InstalledApp
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.views.dialogs.settings.AddLinkDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.quick.AddLinksViewModel

class AddLinksFragment : RateAppFragment() {

    lateinit var mViewModel: AddLinksViewModel

    companion object {
        @JvmStatic
        fun newInstance(): AddLinksFragment {
            return AddLinksFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and built with the inherited viewModelFactory. The composed
        // screen reads it, so it must be assigned here, before onCreateView runs.
        mViewModel = ViewModelProvider(this, viewModelFactory)[AddLinksViewModel::class.java]
    }

    fun onAddLink() {
        // requireContext would throw when the fragment is detached, so the method returns early
        // instead of opening the dialog.
        if (!isAdded) return
        // Falls back to an empty string when Settings.from yields null, so the dialog always
        // receives some info state.
        val iState = Settings.from(requireContext())?.getInfoState() ?: ""
        val dialog = AddLinkDialog()
        dialog.setOnSave {
            // Back to the list once the link is stored, as for an app; the sheet is closed by then,
            // so this fragment's manager (the one the sheet was shown in) pops.
            mViewModel.saveQuickLink(it) { if (isAdded) parentFragmentManager.popBackStack() }
        }
        dialog.setInfoState(iState)
        showDialogSafely(dialog, "ConnectionTypeChange")
    }

    fun onAppSelected(item: InstalledApp) {
        // Back to the list once the link is stored, so the list's refresh on resume shows it.
        mViewModel.saveQuickApp(item) { if (isAdded) parentFragmentManager.popBackStack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view lifecycle rather than the fragment's, so a fragment kept
            // on the back stack does not hold an old composition after its view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Keep the content clear of the window insets at the top and bottom
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    // The radius is 16 dp on TV and 0 elsewhere, which leaves the corners square.
                    // The clip comes before the inset padding, so it bounds the padded area too.
                    // The Scaffold's own content padding is discarded by the ignored lambda
                    // parameter.
                    Scaffold(
                        modifier = Modifier
                            .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                        containerColor = colorResource(R.color.bottomSheetColor),
                        contentColor = Color.White
                    ) { _ ->
                        AddLinksScreen(
                            onBack = {
                                parentFragmentManager.popBackStack()
                            },
                            onAppSelected = ::onAppSelected,
                            onAddLink = ::onAddLink,
                            isLoading = mViewModel.isLoading,
                            mViewModel = mViewModel
                        )
                    }
                }
            }
        }
    }
}
