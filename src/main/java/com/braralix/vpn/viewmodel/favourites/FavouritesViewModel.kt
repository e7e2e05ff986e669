/*
 * Keeps the featured (favourite) servers as a StateFlow for the UI, loading them from
 * NewServersManager when the view model is created. Toggling an item saves or removes it, reloads
 * the list and posts UpdateFavoriteServersEvent. Clicking a server turns off auto-selection and
 * posts ServerSelectedEvent.
 */
package com.braralix.vpn.viewmodel.favourites

import javax.inject.Inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.eventbus.UpdateFavoriteServersEvent
import com.braralix.vpn.eventbus.servers.ServerSelectedEvent
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.common.buildVersionString

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class FavouritesViewModel @Inject constructor(
	private val mSettings: Settings,
	private val newServersManager: NewServersManager
)
	: ViewModel()
{
	private val _favoriteServers = MutableStateFlow<List<NewConfigurationServersEntity>>(emptyList())
	val favoriteServers: StateFlow<List<NewConfigurationServersEntity>> = _favoriteServers.asStateFlow()
	
	init { updateFeaturedServers() }
	
	private fun updateFeaturedServers() {
		viewModelScope.launch {
			// A null result is treated like an empty list, so observers always receive a list and
			// never null.
			val servers = newServersManager.fetchFeaturedServers() ?: emptyList()
			if (servers.isEmpty()) {
				Timber.i("favoriteServers is empty")
				NewLogHandler.write("Favorites: favorite servers are empty")
				_favoriteServers.value = emptyList()
			} else {
				NewLogHandler.write("Favourites: favorite servers are not empty")
				_favoriteServers.value = servers
			}
		}
	}
	
	val version: String get() = buildVersionString(mSettings)
	
	fun onSaveToFavorites(item: NewConfigurationServersEntity) {
		viewModelScope.launch {
			// Toggles the server: removes it if already a favourite, otherwise saves it
			if (_favoriteServers.value.contains(item)) {
				NewLogHandler.write("Favorites: removing ${item.countryNameEn} from favorites")
				newServersManager.removeFeaturedServer(item)
			} else {
				newServersManager.saveFeaturedServer(item)
			}
			// The reload runs in its own coroutine, so the event below may be posted before the
			// refreshed list arrives.
			updateFeaturedServers()
			
			EventBus.getDefault().post(UpdateFavoriteServersEvent(true))
		}
	}
	
	fun onServerClick(item: NewConfigurationServersEntity) {
		mSettings.getServers().autoSelectServer = false
		EventBus.getDefault().post(ServerSelectedEvent(item))
	}
}
