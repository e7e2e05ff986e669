/*
 * Shows the favourites list as a Compose screen hosted in a fragment. onCreate builds the
 * FavouritesViewModel, and onCreateView then returns a ComposeView that reads the ViewModel's
 * favoriteServers and version. That view also passes callbacks to FavouriteScreen, which send
 * server clicks and favourite toggles back to the ViewModel. Because mViewModel is lateinit,
 * onCreate must run before onCreateView. Choosing a server records it and then leaves the screen
 * through the activity's back handling.
 */
package com.braralix.vpn.gui.fragments.favourites

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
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
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.favourites.FavouritesViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavouritesFragment : Hilt_FavouritesFragment() {
    /**
     * Goes back through the host activity; if the fragment is detached, activity is null and
     * nothing happens.
     */
    private fun navBack() {
        activity?.onBackPressed()
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Favourites screen"

        @JvmStatic
        fun newInstance(): FavouritesFragment {
            return FavouritesFragment()
        }
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: FavouritesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned after a configuration change
        // while the fragment is alive.
        mViewModel = ViewModelProvider(this, viewModelFactory)[FavouritesViewModel::class.java]
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            // Lets the view take focus even in touch mode, so key or remote input reaches the
            // screen.
            isFocusableInTouchMode = true
            requestFocus()
            setContent {
                // The status bar and navigation bar heights become the Scaffold's top and bottom
                // padding, for example a 24dp status bar gives 24dp of top padding, which keeps
                // content out from under the system bars.
                var paddingTop = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                var paddingBottom = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew() {
                    // On TV the screen is clipped to 16dp rounded corners; on other devices the
                    // corners stay square.
                    Scaffold(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(if (isTv()) 16.dp else 0.dp)
                            )
                            .padding(top = paddingTop, bottom = paddingBottom),
                        containerColor = colorResource(id = R.color.darkBlue),
                        contentColor = Color.Unspecified
                    ) { paddingValues ->
                        val onBack = { navBack() }

                        val favouritesState = mViewModel.favoriteServers
                        // The server is handed to the ViewModel before navBack runs, so the choice
                        // is recorded before the screen closes.
                        val onServerClick = { it: NewConfigurationServersEntity ->
                            mViewModel.onServerClick(it)
                            navBack() }

                        val onSaveToFavorites = { server: NewConfigurationServersEntity ->
                            mViewModel.onSaveToFavorites(server) }
                        Box(contentAlignment = Alignment.Center) {
                            FavouriteScreen(onBack, favouritesState, onServerClick, onSaveToFavorites)
                            // The version label is drawn over the list, pinned to the bottom
                            // centre of the Box.
                            VersionView(mViewModel.version, modifier = Modifier.align(Alignment.BottomCenter))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Repeats the focus request on the attached view before the base class handles
        // onViewCreated.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        super.onViewCreated(view, savedInstanceState)
    }
}
