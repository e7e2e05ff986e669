/*
 * Shows a bottom sheet where the user picks apps for the split-tunnel allowed list. The fragment
 * hosts AddAllowedAppScreen in a ComposeView. That screen reads installed apps, allowed apps and
 * the only-allowed flag from SplitTunnelViewModel, and keeps the search text, sort direction and
 * system-app toggle as local state. It feeds all of these to AppPickerOrder.build, and AppBox
 * renders the result. Taps go back to the view model through addAppToList and removeApp, whose
 * flows then recompose the screen.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.data.apps.InstalledApp
import com.braralix.vpn.domain.apps.AppPickerOrder
import com.braralix.vpn.domain.connection.BypassApps
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.fragments.settings.compose.addlinks.AppItem
import com.braralix.vpn.gui.fragments.settings.compose.components.VpnMenuSwitchItem
import com.braralix.vpn.gui.views.AppSearchBar
import com.braralix.vpn.viewmodel.settings.splittunnel.SplitTunnelViewModel

/**
 * Lays the picker out inside TvOrPhoneSelector, which gets a sheet state that skips the
 * half-expanded position plus the close callback; infoState is shown as small centred text under
 * the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAllowedAppScreen(
    mViewModel: SplitTunnelViewModel,
    closeDialog: () -> Unit,
    infoState: String = "",
) {
    val installedApps by mViewModel.installedApps.collectAsState()
    // Kept as a State rather than a delegated value so AppBox can read allowedApps.value inside
    // each row, letting every row's checked state follow the view model.
    val allowedApps = mViewModel.allowedApps.collectAsState()
    val isOnlyAllowedApps by mViewModel.isOnlyAllowedApps.collectAsState()
    val searchText = remember { mutableStateOf<TextFieldValue>(TextFieldValue("")) }
    // Sort direction and the system-app toggle use rememberSaveable and survive configuration
    // changes, while the search text above uses plain remember and starts empty again.
    val sortState = rememberSaveable { mutableStateOf(true) }
    val showSystemApps = rememberSaveable { mutableStateOf(false) }

    // The set of allowed package names passed to AppPickerOrder.build is recomputed only when
    // installedApps or the system-app toggle changes, since those are its only remember keys.
    val allowedPackageNames = remember(installedApps, showSystemApps.value) {
        allowedApps.value.map { it.packageName }.toSet()
    }

    // The ordered list is rebuilt whenever any of its five keys changes; for example, typing one
    // character changes searchText.value.text and reruns AppPickerOrder.build with the same apps
    // and flags.
    val list = remember(
        installedApps,
        allowedPackageNames,
        searchText.value.text,
        showSystemApps.value,
        sortState.value
    ) {
        AppPickerOrder.build(
            installedApps,
            allowedPackageNames,
            searchText.value.text,
            showSystemApps.value,
            sortState.value
        )
    }

    TvOrPhoneSelector(
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
        closeDialog,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {

            // The header gets the MutableState objects themselves, so it writes the search text
            // and flips the sort direction without callbacks.
            AddAllowedAppHeader(closeDialog, searchText, sortState)

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(24.dp))
                    .background(colorResource(id = R.color.space_300))
            ) {

                // onClick does nothing here; the switch reports through onValueChange, which sets
                // showSystemApps and so reruns the list build above.
                VpnMenuSwitchItem(
                    labelStateful = stringResource(id = R.string.text_show_system_applications),
                    onValueChange = {
                        showSystemApps.value = it
                    },
                    labelStateless = stringResource(R.string.show_system_applications_subtitle),
                    initialValue = showSystemApps.value,
                    onClick = {},
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // weight(1f) gives the list the column's remaining height, keeping the info text and
            // bottom spacer below it in view.
            AppBox(
                modifier = Modifier.weight(weight = 1f),
                appList = list,
                allowedApps = allowedApps,
                isOnlyAllowedApps = isOnlyAllowedApps,
                loadIcon = mViewModel::icon,
                onAppSelected = { mViewModel.addAppToList(it) },
                onAppDeselect = { mViewModel.removeApp(it) }
            )

            Text(
                text = infoState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                fontSize = 10.sp,
                color = colorResource(id = R.color.snow_3),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(32.dp))

        }
    }
}


/**
 * Row with the search field and a round sort button that toggles sortState on each tap.
 */
@Composable
private fun AddAllowedAppHeader(
    onClose: () -> Unit,
    searchText: MutableState<TextFieldValue>,
    sortState: MutableState<Boolean>,
) {
    val showDivider = remember { mutableStateOf(value = false) }

    // Border modifier is built here but not applied to the row below
    val borderModifier = if (showDivider.value) {
        Modifier.border(
            width = 2.dp,
            color = colorResource(id = R.color.green_1_alpha_32),
            shape = RoundedCornerShape(24.dp),
        )
    } else {
        Modifier
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the search bar take all width left after the spacer and the sort button.
        AppSearchBar(
            searchText = searchText,
            modifier = Modifier.weight(weight = 1f)
        )

        Spacer(modifier = Modifier.width(16.dp))

        AppSortView(
            modifier = Modifier
                .clip(shape = CircleShape)
                .clickable {
                    // Each tap inverts the flag; it starts true in AddAllowedAppScreen and reaches
                    // AppSortView as isAscending.
                    sortState.value = !sortState.value
                },
            isAscending = sortState.value
        )
    }
}

/**
 * The icon has no description of its own; the Box merges descendants and exposes one button whose
 * description names the current direction.
 */
@Composable
fun AppSortView(
    modifier: Modifier,
    isAscending: Boolean,
) {
    val btnDesc = if (isAscending) {
        stringResource(R.string.content_desc_ascending)
    } else {
        stringResource(R.string.content_desc_descending)
    }
    Box(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                role = Role.Button
                contentDescription = btnDesc
            }
            .background(colorResource(id = R.color.space_300))
    ) {
        Icon(
            painter = painterResource(
                id = if (isAscending) R.drawable.icon_sort_down_white_24 else R.drawable.icon_sort_up_white_24
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.Center),
            tint = Color.Unspecified
        )
    }
}

/**
 * Renders the app rows in a rounded scrolling list and turns each row's select and deselect events
 * into calls on the whole InstalledApp.
 */
@Composable
private fun AppBox(
    modifier: Modifier = Modifier,
    appList: List<InstalledApp>,
    allowedApps: State<List<InstalledApp>>,
    isOnlyAllowedApps: Boolean,
    loadIcon: suspend (String) -> Bitmap?,
    onAppSelected: (InstalledApp) -> Unit,
    onAppDeselect: (InstalledApp) -> Unit
) {
    Box(
        modifier = modifier
            .padding(bottom = 16.dp)
            .clip(shape = RoundedCornerShape(24.dp))
            .background(colorResource(id = R.color.space_300))
    ) {
        LazyColumn(modifier = Modifier.padding(vertical = 16.dp)) {
            itemsIndexed(appList) { index, app ->
                val pkg = app.packageName
                // Packages in ALL_REMOTE_PACKAGES are shown disabled, and their checked state
                // comes from fixed sets rather than the user's list: FORCED_PACKAGES when only
                // allowed apps are on, PACKAGES otherwise.
                val isDefaultPackage = BypassApps.ALL_REMOTE_PACKAGES.contains(pkg)
                val selected =
                    if (!isDefaultPackage) {
                        // Any other row counts as checked when at least one allowed app has the
                        // same package name, found by a scan of the allowed list per row.
                        allowedApps.value.any { it.packageName == pkg }
                    } else {
                        if (isOnlyAllowedApps) BypassApps.FORCED_PACKAGES.contains(pkg)
                        else BypassApps.PACKAGES.contains(pkg)
                    }

                // loadIcon is the view model's suspending icon function, so each row fetches its
                // own bitmap by package name.
                AppItem(
                    packageName = pkg,
                    label = app.label,
                    selected = selected,
                    disabled = isDefaultPackage,
                    loadIcon = loadIcon,
                    onItemSelected = { onAppSelected(app) },
                    onDeselect = { onAppDeselect(app) }
                )
                // Draws a faint divider after each row unless that row equals the list's last
                // element, so no divider follows the bottom row.
                if (appList.last() != app) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.snow).copy(alpha = 0.05f),
                        thickness = 1.dp,
                    )
                }
            }
        }
    }
}

/**
 * Bottom sheet fragment that only hosts the compose screen; all picking logic lives in the view
 * model it is given.
 */
class AddAllowedAppDialog : BottomSheetDialogFragment() {

    /**
     * The split-tunnel screen hands over its own view model, so apps added here reach the same
     * state. Both are plain fields read at composition; a recreated fragment has no view model and
     * closes itself.
     */
    var mViewModel: SplitTunnelViewModel? = null
    var infoState: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Content is composed only while mViewModel is set; with null nothing is drawn and onStart
        // closes the sheet.
        return ComposeView(requireContext()).apply {
            setContent {
                mViewModel?.let { viewModel ->
                    AddAllowedAppScreen(
                        mViewModel = viewModel,
                        closeDialog = { dismiss() },
                        infoState = infoState
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // dismissAllowingStateLoss, unlike dismiss, does not throw if the fragment's state has
        // already been saved.
        if (mViewModel == null) dismissAllowingStateLoss()
    }
}
