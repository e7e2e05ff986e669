/*
 * Turns the raw country groups into the list shown in the server-picker sheet and hands it, with
 * the sheet callbacks, to the ServerSelectModalDialog overload inside TvOrPhoneSelector. On each
 * recomposition the groups pass through a fixed pipeline. Servers rejected by
 * ManualConnectionCheck, or lacking an Xray config under connection type 5, are dropped, and
 * groups left empty are removed. Temp groups are then split off, and the rest are ordered by
 * sortState and narrowed by the search text. The search text and the expanded group live in
 * remembered state, so they survive recomposition while the pipeline is rebuilt from the current
 * inputs each time.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.braralix.vpn.R
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.domain.connection.ManualConnectionCheck
import com.braralix.vpn.domain.servers.ServerSearchFilter
import com.braralix.vpn.gui.fragments.main.SortState
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.viewmodel.settings.vpsettings.ObfuscateStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@OptIn(
    ExperimentalMaterial3Api::class,
)
@Composable
fun ServerSelectModalDialog(
    serversSheetState: SheetState,
    isSheetVisible: Boolean,
    closeServersSheet: () -> Unit,
    serversGroups: List<NewServersGroupByCountry>?,
    entity: NewConfigurationServersEntity?,
    onServerSelected: (NewConfigurationServersEntity) -> Unit,
    enableAutoSelect: () -> Unit,
    favoriteList: List<NewConfigurationServersEntity>,
    onSaveToFavorite: (NewConfigurationServersEntity) -> Unit,
    onTempServer: (NewServersGroupByCountry) -> Unit,
    getConType: () -> Int,
    getObfModel: () -> ObfuscateStatus,
    getXrayUnavailableIds: () -> Set<String>,
    saveLastRecyclerPosition: (Int) -> Unit,
    getLastRecyclerPosition: () -> Int,
    localRefreshStatus: LoadState,
    listNotFullState: () -> Boolean,
    onRefreshServers: () -> Unit,
    lastServersTime: State<Long>,
    checkEnabledStatus: (Long) -> Boolean,
    cancelRefreshServers: () -> Unit,
    isAuthorized: () -> Boolean,
    onAuthorize: () -> Unit,
    serversListState: LazyListState,
    publicIps: List<NewIpAddressEntity>,
    isRiveEnabled: Boolean,
    infoState: String = "",
    sortState: SortState = SortState.Priority,
    onSortChanged: (SortState) -> Unit = {},
) {
    // Passed to the inner dialog as searchText; its text drives both isSearchActive and the query
    // filter below.
    val searchQuery = remember { mutableStateOf(TextFieldValue("")) }
    // Passed as expandedGroup, so the inner dialog reads and sets which group is open; it starts
    // with none expanded.
    val selectedServer = remember { mutableStateOf<NewServersGroupByCountry?>(null) }

    // Working copy that each pipeline step reassigns; the serversGroups argument itself is never
    // modified.
    var servers = serversGroups
    // Read through the callbacks during composition; isUsable below filters with these values.
    var connectionType = getConType()
    var obfModel = getObfModel()

    // Xray-unreachable server IDs, reloaded in the background whenever the sheet state changes.
    val xrayUnavailableIds by produceState<Set<String>?>(null, serversSheetState.currentValue) {
        // The value is null until the first IO load finishes, and isUsable treats null as an empty
        // set, so no server is hidden for a missing Xray config until then.
        value = withContext(Dispatchers.IO) { getXrayUnavailableIds() }
    }

    // A lone leading "#" does not count as a search: "de" gives true, "#" gives false, "#de" gives
    // true, and "   " gives false.
    val isSearchActive = (searchQuery.value.text.isNotBlank() && !searchQuery.value.text.startsWith("#")) ||
        (searchQuery.value.text.startsWith("#") && searchQuery.value.text.length > 1)

    // Обновляем параметры подключения при смене состояния шторки
    LaunchedEffect(serversSheetState.currentValue) {
        connectionType = getConType()
        obfModel = getObfModel()
    }
    // Скролл к последней позиции списка серверов
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the composable enters composition, not on each
        // recomposition.
        try {
            serversListState.animateScrollToItem(getLastRecyclerPosition())
        } catch (e: Exception) {
            // A saved position that cannot be scrolled to is only logged, and the list stays where
            // it is.
            Timber.e("SelectServerModalDialog: server id not found while scrolling to it")
        }
    }
    // Evaluated on every recomposition and passed down as a plain Boolean rather than as the
    // callback.
    val authorized = isAuthorized()

    // Сервер пригоден, если проверка ручного подключения не нашла причины для отказа
    fun isUsable(entity: NewConfigurationServersEntity): Boolean =
        ManualConnectionCheck.rejectionFor(
            entity,
            connectionType,
            obfModel.chameleon,
            obfModel.tls1,
            obfModel.tls2,
            obfModel.ws,
        ) == null &&
            // XRay (5) also needs a config: servers the backend had none for are left out.
            !(connectionType == 5 && entity.idConfig.toString() in (xrayUnavailableIds ?: emptySet()))

    // скрыть серверы, несовместимые с текущим подключением или обфускацией
    servers = servers
        ?.map { group ->
            if (!group.isServerTemp.get()) {
                // Non-temp groups are rebuilt as new objects with the same flags, so the filtering
                // replaces only the clone's server list and the caller's group keeps its full
                // list.
                NewServersGroupByCountry(group.countryCode).also { cloned ->
                    cloned.isEnabledServers.set(group.isEnabledServers.get())
                    cloned.isPremiumServers.set(group.isPremiumServers.get())
                    cloned.isServerTemp.set(group.isServerTemp.get())
                    cloned.servers = group.servers?.filter { entity -> isUsable(entity) }?.toMutableList()
                }
            } else {
                // Temp groups skip isUsable and keep all their servers, though the next step still
                // drops them if their list is null or empty.
                group
            }
        }
    // И исключаем группы, ставшие пустыми после фильтрации серверов
    servers = servers?.filter { !it.servers.isNullOrEmpty() }
    // Taken after the emptiness filter, so only temp groups with servers reach addedServers; they
    // are neither sorted nor run through the search filter.
    val temp = servers?.filter { it.isServerTemp.get() }
    servers = servers?.filter { !it.isServerTemp.get() }
    // Every group left here is non-temp, so sortedBy on isServerTemp sees equal keys and, being
    // stable, keeps the order: Down is the incoming order reversed and Up is the incoming order.
    servers = when (sortState) {
        SortState.Down -> servers?.reversed()?.sortedBy { it.isServerTemp.get() }

        SortState.Up -> servers?.sortedBy { it.isServerTemp.get() }

        // Groups are ranked by the total randomPriority of their usable servers, highest first; a
        // group with servers of priority 3 and 4 (sum 7) comes after one holding a single server
        // of priority 10.
        SortState.Priority -> servers?.sortedByDescending { it.servers?.sumOf { e -> e.randomPriority } }
    }

    // Searching runs after sorting, so matches keep the chosen order; publicIps goes to the filter
    // along with the query text.
    servers = ServerSearchFilter.filterServersByQuery(servers, searchQuery.value.text, publicIps)

    // The inner dialog gets the processed servers and the split-off temp groups, never the raw
    // serversGroups.
    TvOrPhoneSelector(
        serversSheetState,
        closeServersSheet,
        isSheetVisible,
        false,
    ) {
        // Temp groups (requested countries) are listed after the servers; the selected group is
        // the one expanded in the list.
        ServerSelectModalDialog(
            closeServersSheet = closeServersSheet,
            searchText = searchQuery,
            sortState = sortState,
            onSortChanged = onSortChanged,
            isAuthorized = authorized,
            onAuthorize = onAuthorize,
            listNotFullState = listNotFullState,
            localRefreshStatus = localRefreshStatus,
            onRefreshServers = onRefreshServers,
            lastServersTime = lastServersTime,
            cancelRefreshServers = cancelRefreshServers,
            isRiveEnabled = isRiveEnabled,
            infoState = infoState,
            serversListState = serversListState,
            saveLastRecyclerPosition = saveLastRecyclerPosition,
            optimalServer = entity,
            isSearching = isSearchActive,
            servers = servers,
            publicIps = publicIps,
            enableAutoSelect = enableAutoSelect,
            onSaveToFavorite = onSaveToFavorite,
            favoriteList = favoriteList,
            onServerSelected = onServerSelected,
            checkEnabledStatus = checkEnabledStatus,
            expandedGroup = selectedServer,
            onTempServer = onTempServer,
            addedServers = temp ?: emptyList(),
        )
    }
}
