/*
 * Shows a settings screen where the user picks a system, light or dark appearance. onCreate
 * obtains the view model, and onCreateView builds a Compose view whose Scaffold hosts
 * ThemeSelectScreen with the current theme and two callbacks. Choosing a theme runs onChangeTheme,
 * which applies the night mode through the companion's applyNightMode, stores the choice through
 * the view model and pops the back stack. The back callback only pops. mViewModel must be set in
 * onCreate before the composition reads it.
 */
package com.braralix.vpn.gui.fragments.settings.compose.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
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
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.theme.ThemeSettingsViewModel
import com.braralix.vpn.R

class ThemeSettingsFragment : RateAppFragment() {

    /**
     * These codes are both stored through the view model and mapped to AppCompat night modes by
     * applyNightMode.
     */
    companion object {
        const val SYSTEM_THEME = 0
        const val LIGHT_THEME = 1
        const val DARK_THEME = 2

        @JvmStatic
        fun newInstance() = ThemeSettingsFragment()

        // Applies the night mode for a theme; the app's start does so for the stored one.
        // A value other than the three constants leaves the night mode unchanged.
        fun applyNightMode(theme: Int) {
            when (theme) {
                SYSTEM_THEME -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                LIGHT_THEME -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                DARK_THEME -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
    }

    /**
     * This is lateinit, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: ThemeSettingsViewModel

    // Applies the night mode for the chosen theme, stores it and closes the screen.
    fun onChangeTheme(theme: Int) {
        // A value other than the three constants is still stored and the screen still closes.
        applyNightMode(theme)
        mViewModel.setTheme(theme)
        // popBackStack is enqueued, so the screen closes after this method returns.
        parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = viewModelFactory
        // The provider is scoped to this fragment, so the same view model instance survives
        // configuration changes; the factory comes from the superclass.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(ThemeSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context)

        // The composition is tied to the view's lifecycle, not the fragment's, so a view rebuilt
        // on return from the back stack composes afresh.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        composeView.setContent {
            // The top and bottom system-bar insets become padding, so the content clears the
            // status and navigation bars.
            val topPadding = with(LocalDensity.current) {
                WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
            }
            val bottomPadding = with(LocalDensity.current) {
                WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
            }
            GlobalScaleVIew {
                // On TV the corners are rounded to 16 dp; elsewhere a radius of 0 dp leaves them
                // square. The Scaffold's own inner padding is ignored, because the padding is
                // applied through the modifier.
                Scaffold(
                    modifier = Modifier
                        .clip(RoundedCornerShape((if (isTv()) 16 else 0).dp))
                        .padding(top = topPadding, bottom = bottomPadding),
                    containerColor = colorResource(R.color.main_background_color),
                    contentColor = Color.White,
                ) { _ ->
                    val onBackClick = remember(this@ThemeSettingsFragment) {
                        {
                            parentFragmentManager.popBackStack()
                            // Ends in Unit so the lambda's type is () -> Unit whatever popBackStack()
                            // returns.
                            Unit
                        }
                    }
                    // The theme is read once per composition and is not observed as state.
                    val currentTheme = mViewModel.getCurrentTheme()
                    val onChangeTheme = remember(this@ThemeSettingsFragment) {
                        { theme: Int ->
                            onChangeTheme(theme)
                            Unit
                        }
                    }
                    // The arguments are passed by position in the order back callback, current
                    // theme, then theme callback.
                    ThemeSelectScreen(
                        onBackClick,
                        currentTheme,
                        onChangeTheme,
                    )
                }
            }
        }

        return composeView
    }
}
