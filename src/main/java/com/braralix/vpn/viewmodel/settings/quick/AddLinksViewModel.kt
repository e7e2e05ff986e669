package com.braralix.vpn.viewmodel.settings.quick

import javax.inject.Inject

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braralix.vpn.data.apps.AppIconLoader
import com.braralix.vpn.data.apps.InstalledApp
import com.braralix.vpn.data.apps.InstalledAppsRepository
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.db.entities.convertToDb
import com.braralix.vpn.data.repository.QuickLinksRepository

import kotlinx.coroutines.launch

class AddLinksViewModel @Inject
constructor(
    private val quickLinks: QuickLinksRepository,
    private val installedAppsRepository: InstalledAppsRepository,
    private val iconLoader: AppIconLoader,
) : ViewModel() {

    /** Launchable installed apps: the cached
     *  list first, then the refreshed one. */
    private val _installedApps = MutableLiveData<List<InstalledApp>>()


    /** True until a non-empty cached list or
     *  a refresh result has been published. */
    private val _isLoading = kotlinx.coroutines.flow.MutableStateFlow(true)

    /** Public read‑only view of the loading flag. */
    val isLoading: kotlinx.coroutines.flow.StateFlow<Boolean> = _isLoading

    val installedApps: LiveData<List<InstalledApp>>
        get() = _installedApps

    init {
        loadInstalledApps()
    }

    private fun loadInstalledApps() {
        /** 1) Serve the cached apps synchronously
         *     when there are any. */
        val cached = installedAppsRepository.cached().filter { it.launchable }
        // With an empty cache, installedApps stays unset and isLoading stays true until the
        // refresh finishes.
        if (cached.isNotEmpty()) {
            _installedApps.value = cached
            _isLoading.value = false
        }

        /** 2) Refresh the list from the repository
         *     and publish the launchable apps. */
        viewModelScope.launch {
            val fresh = installedAppsRepository
                .refresh()
                .filter { it.launchable }

            // postValue delivers on a later main-thread pass, so isLoading can turn false before
            // observers get the fresh list. The fresh list replaces the cached one even when it is
            // empty.
            _installedApps.postValue(fresh)
            _isLoading.value = false
        }
    }

    /** Loads the icon of the given package. */
    suspend fun icon(packageName: String): Bitmap? =
        iconLoader.load(packageName)

    fun saveQuickApp(item: InstalledApp, onSaved: () -> Unit = {}) {
        // The work runs in viewModelScope; onSaved runs once the link is stored.
        viewModelScope.launch {
            val label = item.label
            val packageName = item.packageName
            // The icon may be null and is then stored as null with the link.
            val bitmap = iconLoader.load(item.packageName)

            quickLinks.add(
                QuickLink(packageName, label, icon = bitmap)
                    .convertToDb()
            )
            onSaved()
        }
    }

    fun saveQuickLink(item: QuickLink, onSaved: () -> Unit = {}) {
        viewModelScope.launch {
            quickLinks.add(item.convertToDb())
            onSaved()
        }
    }
}
