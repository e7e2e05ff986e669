/*
 * Shows a server picker in a bottom sheet, with a search field and a sort control on top, a lazy
 * list of servers grouped by country, and a small info line at the bottom. SelectServerScreen
 * keeps the search text, the sort order and the one expanded country group as remembered state. It
 * filters the input groups through ServerSearchFilter on every recomposition and, while a query is
 * active, lists the matching servers flat before the groups. SelectServerHeader edits the search
 * and sort state it is handed, and each country row expands into SettingsServerItem rows. Picking
 * a server from either list calls onSelectServer first and then onClose.
 */
package com.braralix.vpn.gui.views.dialogs.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.domain.servers.ServerSearchFilter
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.gui.fragments.main.views.ServerSelectItem
import com.braralix.vpn.gui.fragments.main.views.SearchBar
import com.braralix.vpn.gui.fragments.main.views.SortView
import com.braralix.vpn.gui.fragments.main.views.TvOrPhoneSelector
import com.braralix.vpn.gui.views.rememberCountryFlag
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.utils.fetchServersCountString

/**
 * Search text, sort order and expanded group are remembered here, so they reset whenever the
 * screen leaves composition; infoState is shown unchanged at the bottom and is empty by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectServerScreen(
    onClose: () -> Unit,
    serverList: List<NewServersGroupByCountry>,
    onSelectServer: (NewConfigurationServersEntity) -> Unit,
    infoState: String = ""
) {
    val searchText = remember { mutableStateOf(TextFieldValue("")) }
    // Holds at most one group: tapping a group stores it and tapping it again clears it, so
    // opening one group collapses any other.
    val expandedGroup = remember { mutableStateOf<NewServersGroupByCountry?>(null) }

    val sortState = remember { mutableStateOf<SortState>(SortState.Priority) }

    // Examples: "de" and "#1" count as searching, while "", "   " and a lone "#" do not.
    val text = searchText.value.text
    // A query starting with "#" only counts once something follows the "#"
    val isSearching =
        text.isNotBlank() && !text.startsWith("#") || text.startsWith("#") && text.length > 1

    // The filter gets the raw text, even a lone "#", plus an empty third argument; a null result
    // becomes an empty list below, so the list then shows no groups.
    val filteredServers: List<NewServersGroupByCountry>? =
        ServerSearchFilter.filterServersByQuery(
            serverList,
            text,
            emptyList(),
        )
    val servers =
        filteredServers ?: emptyList()

    // skipPartiallyExpanded = true makes the bottom sheet open straight to full height instead of
    // stopping half way.
    TvOrPhoneSelector(
        rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onClose
    ) {
        Column(
            modifier = Modifier
                .padding(top = 2.dp)
                .padding(horizontal = 12.dp)
                .fillMaxSize()
        ) {
            SelectServerHeader(
                searchText = searchText,
                sortState = sortState
            )
            Spacer(modifier = Modifier.height(24.dp))

            // weight(1f) gives the list only the space left over, which keeps the info text
            // visible under it.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // While searching, every matching server across all groups is listed flat, and the
                // grouped country list below follows in both cases.
                if (isSearching) {
                    val flatList = servers?.flatMap { it.servers ?: emptyList() } ?: emptyList()
                    // idConfig serves as the item key, so it must be unique across the flattened
                    // results, because LazyColumn rejects duplicate keys.
                    items(flatList, key = { it.idConfig }) { server ->
                        ServerSelectItem(
                            server,
                            searchText.value.text,
                            {},
                            emptyList(),
                            {
                                // The selection is delivered before the sheet is asked to close.
                                onSelectServer(server)
                                onClose()
                            },
                            { true }
                        )

                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }

                // The count comes from the unsorted list, while each item sorts the whole list
                // again and picks its own index, so item i is the i-th group in the current sort
                // order; sorting keeps the size, so the index stays in range.
                items(servers.size) { index ->
                    val sortedServers = when (sortState.value) {
                        // sortedBy is stable, so reversing first only flips the order among groups
                        // with equal isServerTemp.
                        SortState.Down -> servers.reversed().sortedBy { it.isServerTemp.get() }
                        // Up sorts ascending by isServerTemp.get() and keeps the filter's order
                        // among equal keys.
                        SortState.Up -> servers.sortedBy { it.isServerTemp.get() }
                        // Groups are ordered by the sum of randomPriority over their servers,
                        // largest first; a group with a null server list gets a null key, which
                        // sorts last. Example: sums 5, 9 and null give 9, 5, then the null group.
                        SortState.Priority -> servers.sortedByDescending {
                            it.servers?.sumOf { server -> server.randomPriority }
                        }
                    }
                    val country = sortedServers[index]
                    // Tapping the row toggles expandedGroup, and only the group equal to it is
                    // drawn as selected and expanded.
                    SettingsSelectServerCountryItem(
                        item = country,
                        onServerSelected = { server ->
                            onSelectServer(server)
                            onClose()
                        },
                        onClick = {
                            expandedGroup.value =
                                if (expandedGroup.value == country) null else country
                        },
                        selected = expandedGroup.value == country
                    )
                }
            }

            Text(
                text = infoState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(R.color.main_third_text),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }

}


/**
 * Lays out the search bar and the sort control on one row; both write into state owned by
 * SelectServerScreen, which reads it on its next recomposition.
 */
@Composable
private fun SelectServerHeader(
    searchText: MutableState<TextFieldValue>,
    sortState: MutableState<SortState>,
) {
    val focused = remember { mutableStateOf(false) }
    // The primary-colored outline appears only while the sort box reports focus, which gives a
    // visible cue when focus moves by keys.
    val focusModifier = if (focused.value) {
        Modifier.border(
            2.dp,
            colorResource(R.color.colorPrimary),
            RoundedCornerShape(24.dp)
        )
    } else Modifier
    // IntrinsicSize.Max sets the row height from its tallest child, so fillMaxHeight on the sort
    // box stretches it to that same height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SearchBar(
            searchText,
            Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // onFocusChanged comes after the border and clip so that it observes focus from the
        // SortView inside the box.
        Box(
            focusModifier
                .clip(CircleShape)
                .onFocusChanged { focusState ->
                    focused.value = focusState.isFocused
                }
                .fillMaxHeight()
        ) {
            // SortView cycles Priority -> Up -> Down -> Priority on each tap
            SortView(sortState.value) { sortState.value = it }
        }
    }
}

/**
 * Draws one country row with its flag, name and server count, and lists the group's servers while
 * selected. The caller owns the selected flag, and onClick only reports the tap.
 */
@Composable
fun SettingsSelectServerCountryItem(
    item: NewServersGroupByCountry,
    onServerSelected: ((NewConfigurationServersEntity) -> Unit),
    onClick: () -> Unit,
    selected: Boolean
) {
    val context = LocalContext.current
    val flagBitmap = rememberCountryFlag(item.countryCode)
    // The name is taken from the group's first server; when the server list is null, null is
    // passed to ServerDisplayName.country, and a null name is shown as "Unknown".
    val name = ServerDisplayName.country(item.servers?.get(0))
    // A null server list counts as zero servers.
    val text = fetchServersCountString(context, item.servers?.size ?: 0)

    // The selected style clips to 20 dp corners before filling, so the background follows the
    // rounded shape; the focus border is appended afterwards with its own 24 dp shape.
    var modifier = when (selected) {
        true -> Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(colorResource(R.color.onboarding_item_background))

        false -> Modifier
    }
    val focused = remember { mutableStateOf(false) }
    if (focused.value) {
        modifier = modifier.border(
            2.dp,
            colorResource(R.color.colorPrimary),
            RoundedCornerShape(24.dp)
        )
    }

    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // onFocusChanged comes before clickable so that it sees the focus of the target that
            // clickable adds, and the outline on the outer Box follows that state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp)
                    .onFocusChanged { focusState ->
                        focused.value = focusState.isFocused
                    }
                    .clickable { onClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .border(1.dp, Color.Gray, CircleShape)
                ) {
                    Image(
                        bitmap = flagBitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .border(2.dp, Color.White, CircleShape),
                        contentScale = ContentScale.FillHeight
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                Column(modifier = Modifier.padding(vertical = 8.dp)) {
                    Text(
                        text = name ?: "Unknown",
                        color = colorResource(R.color.main_text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = text,
                        color = colorResource(R.color.main_third_text),
                        fontSize = 14.sp
                    )
                }
                // The weighted spacer pushes the arrow to the right edge, and the arrow appears,
                // turned 180 degrees, only on the expanded row.
                if (selected) {
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(R.drawable.ic_large_arrow),
                        contentDescription = null,
                        modifier = Modifier.rotate(180f),
                        tint = Color.Unspecified
                    )
                }
            }

            // The server rows exist only while the group is expanded or animating in or out;
            // tapping one goes straight to onServerSelected.
            AnimatedVisibility(visible = selected) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 12.dp)
                ) {

                    item.servers?.forEach { server ->
                        SettingsServerItem(
                            item = server,
                            onServerSelected = onServerSelected
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one server row with its city and code; tapping it passes the entity to onServerSelected,
 * which in SelectServerScreen also closes the sheet.
 */
@Composable
fun SettingsServerItem(
    item: NewConfigurationServersEntity,
    onServerSelected: ((NewConfigurationServersEntity) -> Unit),
) {
    val city = ServerDisplayName.city(item)
    val code = ServerDisplayName.code(item)


    val focused = remember { mutableStateOf(false) }
    val focusModifier = if (focused.value) {
        Modifier.border(
            2.dp,
            colorResource(R.color.colorPrimary),
            RoundedCornerShape(24.dp)
        )
    } else Modifier
    // The focus border is the outermost modifier, and onFocusChanged precedes clickable so that it
    // sees that target's focus; the padding comes before clickable, so the 12 dp vertical band
    // lies outside the tap area.
    Row(
        modifier = focusModifier
            .onFocusChanged { focusState ->
                focused.value = focusState.isFocused
            }
            .padding(vertical = 12.dp)
            .clickable { onServerSelected(item) }
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The separator is part of the city text, so the code follows directly after it in the
        // dimmer third-text color.
        Text(
            text = "$city · ",
            color = colorResource(R.color.main_text_color),
            fontSize = 16.sp
        )
        Text(
            text = code,
            color = colorResource(R.color.main_third_text),
            fontSize = 16.sp
        )


        Spacer(modifier = Modifier.weight(1f))
    }
    Spacer(modifier = Modifier.width(16.dp))
}
