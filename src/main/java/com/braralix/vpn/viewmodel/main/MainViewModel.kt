/*
 * Tracks the VPN client's state for the main screen. On creation it collects the client's state
 * flow and sends each emitted state to handleState, which updates the exposed currentState and
 * records the last connection status in settings. Transitions run on a single-thread dispatcher
 * under a mutex, so no two run at once. On a DISABLED state that is not the first after app start,
 * it also asks the servers manager for an optimal server, at most once per instance. Other methods
 * read update and session settings for the screen and raise a RESTART event when the session has
 * expired.
 */
package com.braralix.vpn.viewmodel.main

import javax.inject.Inject

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.logs.LogFileStore
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.data.repository.settings.updates
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.domain.session.SessionExpiry
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppLanguage
import com.braralix.vpn.utils.AppUtils
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.formatOptimalServerFailure

import io.reactivex.disposables.Disposable

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.greenrobot.eventbus.EventBus

/**
 * ViewModel for the main screen.
 *
 * Handles:
 *   - Lifecycle-based state restoration (update state on resume)
 *   - VPN state machine transitions (handleState)
 *   - Log file management
 */
class MainViewModel @Inject constructor(
	private val mSettings: Settings,
	private val applicationContext: Context,
	private val vpnClient: VpnClient,
	private val newServersManager: NewServersManager,
) : ViewModel() {

	// ── Internal VPN state ────────────────────────────────────────────────────

	var localDisposable: Disposable? = null
	/**
	 * Starts as DISABLED and keeps that value until handleState sets another state.
	 */
	private val _currentState = MutableStateFlow<VpnClient.State>(VpnClient.State.DISABLED)

	val currentState: StateFlow<VpnClient.State> = _currentState.asStateFlow()

	private val _model = MutableStateFlow(MainActivityModel())

	val model: StateFlow<MainActivityModel> = _model.asStateFlow()

	/**
	 * Cleared on the first DISABLED that follows app start, whether selection succeeds or throws,
	 * and never set back, so there is only one attempt per instance.
	 */
	private var isNeedToUpdateOptimalInThisSession: Boolean = true

	var appUtils: AppUtils = AppUtilsImpl()

	/**
	 * Stays NONE until checkExpiredCode sets RESTART; being a StateFlow, setting RESTART again
	 * does not emit again.
	 */
	private val _events = MutableStateFlow(MainActivityModel.Event.NONE)

	val events: StateFlow<MainActivityModel.Event> = _events.asStateFlow()

	private var _internet = MutableStateFlow(true)

	val internet: StateFlow<Boolean> = _internet.asStateFlow()

	private val logStore = LogFileStore(applicationContext.filesDir)

	/**
	 * Runs on one thread of the Default pool at a time, which keeps handleState bodies from
	 * running in parallel.
	 */
	private val stateDispatcher = Dispatchers.Default.limitedParallelism(1)

	private val stateMutex = Mutex()

	init {
		// initBind only launches the collector on viewModelScope's own dispatcher, so the trim
		// starts right after, not after collection ends.
		viewModelScope.launch(Dispatchers.IO) {
			initBind()
			// Removes log entries older than 24 hours before now.
			logStore.trimOlderThan(LocalDateTime.now().minus(LOG_RETENTION_HOURS, ChronoUnit.HOURS))
		}
	}

	// ── VPN state machine ─────────────────────────────────────────────────────

	private fun initBind() {
		viewModelScope.launch {
			// collect suspends for as long as the flow stays active, and each emission only
			// launches a transition.
			vpnClient.stateFlow.collect(VpnStateCollector(this@MainViewModel))
		}
	}

	internal fun handleState(state: VpnClient.State) {
		// launch returns at once, so the collector and updateState never wait for the transition
		// to finish.
		viewModelScope.launch(stateDispatcher) { stateMutex.withLock {
			when (state) {
				is VpnClient.State.CONNECTING -> {
					_currentState.value = state
					// Both CONNECTING and CONNECTED clear the autostart attempt flag.
					mSettings.getAutoConnect().tryConnectToAutostartServer = false
					mSettings.getSession().lastConnectionStatus = LastConnectionStatus.Connecting
				}
				is VpnClient.State.CONNECTED -> {
					mSettings.getAutoConnect().tryConnectToAutostartServer = false
					_currentState.value = state
					mSettings.getSession().lastConnectionStatus = LastConnectionStatus.Connected
				}
				VpnClient.State.DISABLED -> {
					// The first DISABLED after app start only clears the flag; currentState and
					// the saved status keep their previous values.
					if (mSettings.getSession().appJustStarted) {
						mSettings.getSession().appJustStarted = false
					} else {
						// The optimal server is picked only once per session
						if (isNeedToUpdateOptimalInThisSession) {
							// Cleared before the call, so an exception does not lead to another
							// attempt in this instance.
							isNeedToUpdateOptimalInThisSession = false
							val tag = "MainViewModel"
							try {
								val optimal = newServersManager.selectOptimalServer()
								if (optimal != null) {
									mSettings.getServers().nextRandomServerId = optimal.idConfig
									EventBus.getDefault().post(RefreshOptimalEvent())
								} else {
									addLog("$tag: no optimal server to assert yet — nothing cached")
								}
							} catch (t: Exception) {
								// -1 when the size lookup itself fails.
								val cacheSize = runCatching { newServersManager.getServerSize() }.getOrDefault(-1)
								val lastRefresh = mSettings.getServers().lastRefreshServers
								// With lastRefresh 90,000 ms ago this gives 90; a value of 0 or
								// less yields -1.
								val ageSec = if (lastRefresh > 0L) (System.currentTimeMillis() - lastRefresh) / 1000 else -1L
								addLog(
									formatOptimalServerFailure(
										tag,
										t,
										"cacheSize=$cacheSize lastRefreshAgeSec=$ageSec",
									),
								)
							}
						}
						_currentState.value = state
						mSettings.getSession().lastConnectionStatus = LastConnectionStatus.Disabled
					}
				}
				else -> {
					// Other states change only currentState and leave settings untouched.
					_currentState.value = state
				}
			}
		} }
	}

	// ── App lifecycle ─────────────────────────────────────────────────────────

	/**
	 * Re-applies the current VPN state; the first resume only clears the first-resume flag.
	 */
	fun updateState() = if (mSettings.getLifecycle().firstOnResume) {
		mSettings.getLifecycle().firstOnResume = false
	} else {
		// Replays the client's current state, so a DISABLED state here can also trigger optimal
		// server selection if it has not yet run.
		handleState(vpnClient.stateFlow.value)
	}

	// ── Log file management ───────────────────────────────────────────────────

	fun addLog(text: String) = NewLogHandler.write(text)

	// ── Update ────────────────────────────────────────────────────────────────

	fun getRemoteVersion(): MainActivityModel.VersionControl {
		// Russian picks the Russian changelog; every other language gets the English one.
		val changelog = if (AppLanguage.isRussian()) {
			mSettings.updates.ruChangelog
		} else {
			mSettings.updates.enChangelog
		}
		return MainActivityModel.VersionControl(mSettings.updates.remoteVersion, changelog)
	}

	fun isNeedToShowUpdate(): Boolean = mSettings.updates.needToShowUpdate

	fun unsubscribe() {
		// Unregisters only when this instance is registered.
		if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
	}

	fun updateDialogOff() {
		mSettings.updates.needToShowUpdate = false
	}

	fun checkExpiredCode() {
		// Does nothing when the session is still valid.
		if (SessionExpiry.hasExpired(mSettings)) _events.value = MainActivityModel.Event.RESTART
	}

	private companion object {
		private const val LOG_RETENTION_HOURS = 24L
	}
}
