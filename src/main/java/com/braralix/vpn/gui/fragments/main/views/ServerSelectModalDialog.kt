/*
 * Renders the body of a server-picker sheet: a drag handle that closes the sheet, a
 * search-and-sort header, an optional login prompt or refresh banner, a scrollable server list and
 * a footer text. The header reports its FocusManager into a remembered holder, and both taps on
 * the content and every selection handler use that holder to clear the search focus. The list is
 * built in a fixed order: the optimal server row, then either a flat list of search results or
 * collapsible country groups, then the user's added servers. When the list box leaves the
 * composition, the index of the first visible list item is handed back through
 * saveLastRecyclerPosition.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.domain.servers.ServerSearchFilter
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.gui.views.VerticalScrollbarForLazyColumn
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.R

/**
 * Apart from the remembered focus-manager holder, all data and state come in as parameters, and
 * every user action is reported through the lambdas. Each server choice clears focus, calls the
 * matching callback and then calls closeServersSheet, in that order, so the choice is handled
 * before the sheet is asked to close.
 */
@Composable
internal fun ServerSelectModalDialog(
                                     closeServersSheet: () -> Unit,
                                     searchText: MutableState<TextFieldValue>,
                                     sortState: SortState,
                                     onSortChanged: (SortState) -> Unit,
                                     isAuthorized: Boolean,
                                     onAuthorize: () -> Unit,
                                     listNotFullState: () -> Boolean,
                                     localRefreshStatus: LoadState,
                                     onRefreshServers: () -> Unit,
                                     lastServersTime: State<Long>,
                                     cancelRefreshServers: () -> Unit,
                                     isRiveEnabled: Boolean,
                                     infoState: String,
                                     serversListState: LazyListState,
                                     saveLastRecyclerPosition: (Int) -> Unit,
                                     optimalServer: NewConfigurationServersEntity?,
                                     isSearching: Boolean,
                                     servers: List<NewServersGroupByCountry>?,
                                     publicIps: List<NewIpAddressEntity>,
                                     enableAutoSelect: () -> Unit,
                                     onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
                                     favoriteList: List<NewConfigurationServersEntity>,
                                     onServerSelected: (NewConfigurationServersEntity) -> Unit,
                                     checkEnabledStatus: (Long) -> Boolean,
                                     expandedGroup: MutableState<NewServersGroupByCountry?>,
                                     onTempServer: (NewServersGroupByCountry) -> Unit,
                                     addedServers: List<NewServersGroupByCountry>,
) {
    Column {
        // Dragging or dismissing the handle goes straight to closeServersSheet, the same close
        // path used after a selection.
        CustomDragHandle(
            onDismiss = { closeServersSheet() },
        )
        Box {
            // Reported by the header so that taps elsewhere can clear the search focus
            val focusManager = remember { mutableStateOf<FocusManager?>(null) }
            // pointerInput is keyed on Unit, so the tap detector is installed once and not
            // restarted on recomposition. The lambda reads focusManager.value at tap time, so a
            // manager reported later by the header is still used.
            Column(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .pointerInput(Unit) {
                        // Taps that reach this column clear the search focus. Before the header
                        // has reported its manager, the value is null and the safe call does
                        // nothing.
                        detectTapGestures(
                            onTap = {
                                focusManager.value?.clearFocus()
                            },
                        )
                    },
            ) {
                // The trailing lambda receives the header's FocusManager and stores it in the
                // shared holder that the tap handler and all selection handlers read.
                Header(
                    searchText = searchText,
                    sortState = sortState,
                    onSortChanged = onSortChanged,
                ) { focusManager.value = it }
                Spacer(modifier = Modifier.height(24.dp))
                // This gives three cases: an authorized user whose list is not full sees the
                // refresh banner, an authorized user whose list is full sees nothing extra, and
                // anyone else sees the login prompt. listNotFullState is a function, so it is
                // evaluated again on each recomposition.
                if (isAuthorized) {
                    if (listNotFullState()) {
                        ListNotFullUi(
                            localRefreshStatus = localRefreshStatus,
                            onRefreshServers = onRefreshServers,
                            lastServersTime = lastServersTime,
                            cancelRefreshServers = cancelRefreshServers,
                            showRive = isRiveEnabled,
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                } else {
                    NotAuthorizedUi(onLogin = onAuthorize)
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // weight(1f) gives the list box whatever height is left after the header, the
                // banners and the footer text, so the footer stays visible under the list.
                Box(
                    modifier = Modifier
                        .weight(1f),
                ) {
                    // Save the list position when it leaves the composition
                    DisposableEffect(Unit) {
                        onDispose {
                            // The index counts LazyColumn items, not servers. When the optimal row
                            // is shown it is item 0, so scrolling to the third country group in
                            // grouped mode saves 3.
                            val currentPosition = serversListState.firstVisibleItemIndex
                            saveLastRecyclerPosition(currentPosition)
                        }
                    }
                    LazyColumn(
                        state = serversListState,
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        optimalServer?.let {
                            // The optimal server is wrapped in a one-server group so the same
                            // filter used for search can decide whether it matches the current
                            // query.
                            val tempServerGroup = NewServersGroupByCountry(it.countryCode).apply {
                                this.servers = mutableListOf(it)
                            }
                            val filterTempServer = ServerSearchFilter.filterServersByQuery(
                                source = listOf(tempServerGroup),
                                query = searchText.value.text,
                                publicIps = publicIps,
                            )
                            // A null result and an empty result both count as no match.
                            val isFirstItemFiltered = !filterTempServer.isNullOrEmpty()

                            // An empty query always shows the row, whatever the filter returns.
                            // Tapping the row does not pass the server to onServerSelected; it
                            // calls enableAutoSelect instead.
                            if (searchText.value.text.isEmpty() || isFirstItemFiltered) {
                                // Спеціальний випадок для оптимального сервера
                                item {
                                    ServerSelectItem(
                                        tempServer = optimalServer,
                                        searchText = searchText.value.text,
                                        onSaveToFavorite = onSaveToFavorite,
                                        favoriteList = favoriteList,
                                        onServerSelected = {
                                            focusManager.value?.clearFocus()
                                            enableAutoSelect()
                                            closeServersSheet()
                                        },
                                    )
                                }
                            }
                        }

                        // The layout follows the isSearching flag, not whether the search text is
                        // empty.
                        if (isSearching) {
                            // Якщо активний режим пошуку, показуємо тільки основний список без секційних заголовків
                            val serversList = servers?.flatMap { it.servers ?: emptyList() } ?: emptyList()
                            // Lazy item keys must be unique, so each idConfig may appear only once
                            // across all groups.
                            items(serversList, key = { it.idConfig }) { server ->
                                ServerSelectItem(
                                    tempServer = server,
                                    searchText = searchText.value.text,
                                    onSaveToFavorite = onSaveToFavorite,
                                    favoriteList = favoriteList,
                                    onServerSelected = { selected ->
                                        focusManager.value?.clearFocus()
                                        onServerSelected(selected)
                                        closeServersSheet()
                                    },
                                    checkEnabledStatus = checkEnabledStatus,
                                )
                            }
                        } else {
                            // Якщо не в режимі пошуку, показуємо згруповані за країнами дані з заголовками
                            val serversGroups = servers ?: emptyList()
                            // Keys must be unique here too, so each countryCode must occur once in
                            // servers. A group with no servers still gets a header, but that
                            // header is marked disabled.
                            items(serversGroups, key = { it.countryCode }) { item ->
                                val serversList = item.servers ?: emptyList()

                                // Country header
                                ServersListHeaderCountry(
                                    countryCode = item.countryCode,
                                    expandedGroup = expandedGroup,
                                    onTempServer = {
                                        focusManager.value?.clearFocus()
                                        onTempServer(item)
                                    },
                                    disabled = serversList.isEmpty(),
                                    group = item,
                                )

                                // Servers of the expanded country
                                if (item == expandedGroup.value) {
                                    // The server list is drawn only for the group equal to
                                    // expandedGroup.value. expandedGroup is also passed to the
                                    // header, and it holds a single group, so the country that is
                                    // open changes as that value changes.
                                    Server(
                                        num = serversList.size,
                                        country = item,
                                        tempServer = serversList,
                                        favoriteList = favoriteList,
                                        onSaveToFavorite = onSaveToFavorite,
                                        checkEnabledStatus = checkEnabledStatus,
                                        onSelect = { selected ->
                                            focusManager.value?.clearFocus()
                                            onServerSelected(selected)
                                            closeServersSheet()
                                        },
                                    )
                                }
                            }
                        }

                        // Servers added by the user
                        item {
                            // All added servers sit inside one lazy item at the end of the list.
                            // They scroll with the list, but their entries are composed together
                            // instead of one per lazy row.
                            AddedServersList(
                                addedServers = addedServers,
                                onTempServer = { group ->
                                    focusManager.value?.clearFocus()
                                    onTempServer(group)
                                },
                            )
                        }
                    }
                    // The scrollbar uses the same LazyListState, so it follows the list's scroll
                    // position. It is drawn after the LazyColumn in the same Box, so it is painted
                    // on top of the list.
                    VerticalScrollbarForLazyColumn(serversListState)
                }

                // The info text sits outside the weighted box, so it stays under the list however
                // far the list is scrolled.
                Text(
                    text = infoState,
                    color = colorResource(R.color.main_third_text),
                    fontSize = 10.sp,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
