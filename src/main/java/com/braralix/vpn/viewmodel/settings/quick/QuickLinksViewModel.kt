/*
 * Exposes the stored quick links and their on/off flag as state flows, loading both on creation.
 * Deleting removes a link from the repository and then reloads the list. Reordering rewrites the
 * in-memory list and then replaces every stored link with it. Toggling writes the UI setting and
 * then reads it back.
 */
package com.braralix.vpn.viewmodel.settings.quick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.db.entities.convertToDb
import com.braralix.vpn.data.db.entities.convertToUi
import com.braralix.vpn.data.repository.QuickLinksRepository
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QuickLinksViewModel @Inject constructor(
    private val quickLinks: QuickLinksRepository,
    private val mSettings: Settings,
) : ViewModel() {
    private val _list: MutableStateFlow<List<QuickLink>> = MutableStateFlow(listOf())
    val list: StateFlow<List<QuickLink>> = _list

    private val _fastLinkState = MutableStateFlow(false)
    val fastLinkState: StateFlow<Boolean> = _fastLinkState

    init {
        refreshFastLinksState()
        fetchQuickLinks()
    }

    private fun fetchQuickLinks() {
        viewModelScope.launch {
            // Replaces the whole list with a fresh repository copy mapped to UI objects.
            _list.value = quickLinks.getAll().map { it.convertToUi() }
        }
    }

    private fun refreshFastLinksState() {
        viewModelScope.launch {
            _fastLinkState.value = mSettings.getUi().quickLinksEnabled
        }
    }

    fun deleteLink(item: QuickLink) {
        viewModelScope.launch {
            quickLinks.remove(item.convertToDb())
            // Runs only after remove returns in this coroutine.
            fetchQuickLinks()
        }
    }

    fun refreshQuickLinks() {
        fetchQuickLinks()
    }

    fun updateDb() {
        viewModelScope.launch(Dispatchers.IO) {
            // Stores the list in its current order in place of all saved links.
            quickLinks.replaceAll(_list.value.map { it.convertToDb() })
        }
    }

    fun updateFastLink(enabled: Boolean) {
        mSettings.getUi().quickLinksEnabled = enabled
        refreshFastLinksState()
    }

    fun updateLinks(index: Int, item: QuickLink) {
        // Moves item to index: [A,B,C] with index 0 and C gives [A,B] then [C,A,B]; an absent item
        // is just inserted.
        _list.value = _list.value.toMutableList().apply {
            remove(item)
            add(index, item)
        }.toList()

        updateDb()
    }
}
