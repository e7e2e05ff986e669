/*
 * Server sheet header built from three composables. Header lays out the title above a row made of
 * SearchBar and SortView, and hands its FocusManager to the caller. SearchBar reads and clears the
 * shared TextFieldValue state. SortView holds no state of its own: it shows the icon for the
 * sortState it is given and reports nextSortState on each tap, so the caller must pass the new
 * value back.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braralix.vpn.R
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.gui.views.AppSearchBar

/**
 * Header of the server sheet: the list title, then the search field and the sort switch. The
 * trailing lambda receives the FocusManager, so taps elsewhere in the sheet can clear the search
 * focus.
 */
@Composable
fun Header(
    searchText: MutableState<TextFieldValue>,
    sortState: SortState,
    onSortChanged: (SortState) -> Unit,
    onFocusManager: (FocusManager) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Keyed on the focus manager, so the callback runs on the first composition and again only if
    // a different manager is provided, not on every recomposition.
    LaunchedEffect(focusManager) { onFocusManager(focusManager) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.vpn_list_header),
            fontSize = 14.sp,
            color = Color.White
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the search field all width left after the 8dp spacer and the 48dp
            // sort button.
            SearchBar(searchText, Modifier.weight(1f))
            Spacer(modifier = Modifier.width(8.dp))
            SortView(sortState, onSortChanged)
        }
    }
}

/**
 * Search field of the server sheet. A non-empty query shows a close icon that clears it.
 */
@Composable
fun SearchBar(
    searchText: MutableState<TextFieldValue>,
    modifier: Modifier = Modifier,
) {
    // CenterEnd places the close icon over the right end of the field, and declaring it after the
    // field draws it on top.
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd) {
        AppSearchBar(
            searchText = searchText,
            modifier = Modifier.fillMaxWidth(),
            hintResId = R.string.text_server_search,
        )
        // Replacing the value with a fresh TextFieldValue("") clears the text and resets the
        // selection, which also hides this icon.
        if (searchText.value.text.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(20.dp)
                    .clickable { searchText.value = TextFieldValue("") }
            )
        }
    }
}

/**
 * Sort switch of the server sheet. Each tap moves on: priority, then ascending, then descending,
 * then back to priority.
 */
@Composable
fun SortView(
    sortState: SortState,
    onSortChanged: (SortState) -> Unit,
) {
    // A when used as an expression must cover every case, so adding a SortState needs a branch
    // here and in nextSortState.
    val (icon, description) = when (sortState) {
        SortState.Priority -> R.drawable.ic_sort_priority to R.string.accessibility_sort_priority
        SortState.Up -> R.drawable.ic_sort_ascending to R.string.accessibility_sort_ascending
        SortState.Down -> R.drawable.ic_sort_descending to R.string.accessibility_sort_descending
    }
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // block.
    val label = stringResource(description)
    // The next state is computed from the value passed in; the icon changes only when the caller
    // feeds back the new sortState.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(colorResource(R.color.settings_background))
            .semantics { contentDescription = label }
            .clickable { onSortChanged(nextSortState(sortState)) },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * A cycle of three: applying it three times returns the start, for example Up to Down to Priority
 * to Up.
 */
internal fun nextSortState(sortState: SortState): SortState = when (sortState) {
    SortState.Priority -> SortState.Up
    SortState.Up -> SortState.Down
    SortState.Down -> SortState.Priority
}
