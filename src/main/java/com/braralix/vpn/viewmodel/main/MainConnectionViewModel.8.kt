package com.braralix.vpn.viewmodel.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel
import com.braralix.vpn.domain.certificates.CertificatesUseCase
import com.braralix.vpn.domain.connection.ManualConnectionCheck
import com.braralix.vpn.domain.connection.ManualRejection
import com.braralix.vpn.domain.connection.ObfuscationPolicy
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.network.NetworkAvailability
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class MainConnectionViewModel(
	private val certificates: CertificatesUseCase,
	private val obfuscation: ObfuscationSettingsRepository,
	internal val applicationContext: Context,
	internal val mSettings: Settings,
	internal val newServersManager: NewServersManager,
) : ViewModel() {
	
	/**
	 * Sync subscriptions are held here.
	 */
	private val _compositeDisposable = CompositeDisposable()
	
	internal val _events = MutableStateFlow<MainActivityModel.Event?>(null)

    /**
     * Null until the first sync in this instance, false while running or after failure, and true
     * only after success.
     */
    private val _synchronizationState = MutableStateFlow<Boolean?>(null)
    private val syncInFlight = AtomicBoolean(false)

    // Retry attempt of the running synchronization, 0 when idle
    private val _syncRetryAttempt = MutableStateFlow(0)

    // True when all retry attempts are exhausted
    private val _syncFailed = MutableStateFlow(false)

	private val _tempServerName = MutableStateFlow<String?>(null)

    internal val _replaceServerState = MutableStateFlow<NewConfigurationServersEntity?>(null)

    private val _optimalServerState = MutableStateFlow<NewConfigurationServersEntity?>(null)

	// Whether the connection result dialog should be shown
	var isNeedToShowResultDialog: Boolean = false

	// State
	internal val _vpnState =
		MutableStateFlow<VpnClient.State>(VpnClient.State.DISCONNECTED)

	private val state: StateFlow<VpnClient.State> = _vpnState.asStateFlow()

	
	private fun startSynchronization() {
        Timber.i("startSynchronization")
		addLog("MainConnectionViewModel: Starting synchronization")

		// Old results are cleared before subscribing, so observers never see a previous run's
		// success or failure while this one is running.
		getAccount(mSettings).synchronizationSuccess = false
        _synchronizationState.value = false
        _syncRetryAttempt.value = 0
        _syncFailed.value = false

		val rxAuthorize = createRxAuthorize(getAccess(mSettings).accountKey)
		val rxAuthorizeWithRetry = rxAuthorize.withRetryPolicy(
			policy = RetryPolicies.vpnPanelAuth,
			retryTag = "vpn_panel_auth",
			onRetry = { attemptNumber, _ ->
				_syncRetryAttempt.value = attemptNumber - 1
			}
		)
		_compositeDisposable.add(
			rxAuthorizeWithRetry
				.subscribe(
					{
						getAccess(mSettings).innerAccountKey = it
						getAccount(mSettings).synchronizationSuccess = true
						addLog("MainConnectionViewModel: synchronization success")
                        _synchronizationState.value = true
                        // syncInFlight is cleared on both success and error, so either outcome
                        // allows a new sync.
                        syncInFlight.set(false)
                        _syncRetryAttempt.value = 0
                        // Runs only after innerAccountKey has been stored.
                        fetchPrivateIpAddresses()
					},
					{
                        Timber.e(it)
						getAccount(mSettings).synchronizationSuccess = false
                        syncInFlight.set(false)
                        _syncRetryAttempt.value = 0
                        // Set only after the retry policy has given up.
                        _syncFailed.value = true
						addLog("MainConnectionViewModel: synchronization failure, retrying...")
					},
				),
		)

	}
	
	// -------------------------------------------------------------------------
	// VPN connection
	// -------------------------------------------------------------------------
	
	private fun startVpnConnecting() {
		addLog("MainConnectionViewModel: Start vpn connecting")
		
		val connectionType =
			getObfuscation(mSettings).connectionType
		
		// XRay (type 5) can't run on devices without XRay support
		if (connectionType == 5) {
			if (!getConfigCache(mSettings).xrayDeviceSupported) {
				addLog("MainConnectionViewModel: XRay selected but not supported on this device (32-bit), showing dialog")
				_events.value = MainActivityModel.Event.XRAY_NOT_SUPPORTED
				return
			}
		}
		
		// Connection type 6 runs the auto-connection loop
		if (connectionType == 6) {
			startAutoConnectionLoop()
		} else {
			// Connect directly with the selected connection type
			connectToVpn(connectionType)
		}
	}
	
	private fun startVpnPreparing(isDisconnect: Boolean, isFromOptimal: Boolean) {
		viewModelScope.launch(Dispatchers.IO) {
			addLog("MainConnectionViewModel: Preparing started")
			
			// Determine selected server
			val selectedServer: NewConfigurationServersEntity? =
				when (val activeServerId = newServersManager.activeServerId()) {
					// An active id of 0 falls back to the first server.
					0L -> newServersManager.getFirstServer()
					else -> newServersManager.getServerById(activeServerId)
				}
			
			when {
				selectedServer != null -> {
					// Validate current protocol and obfuscation preferences against the selected server
					val rejection = if (shouldWarnAboutServer()) {
						ManualConnectionCheck.rejectionFor(
							server = selectedServer,
							connectionType = getObfuscation(mSettings).connectionType,
							chameleonEnabled = obfuscation.chameleon,
							isTlsEnabled = obfuscation.tls,
							isTlsV2Enabled = obfuscation.tlsV2,
							isWsAvailable = ObfuscationPolicy.isWsAvailable(mSettings)
						)
					} else null
					// A rejection returns before the disconnect branch, so while the check is
					// active a disconnect press is also blocked.
					if (rejection != null) {
						addLog("MainConnectionViewModel: server rejected — $rejection")
						_events.value = when (rejection) {
							ManualRejection.PROTOCOL -> MainActivityModel.Event.SHOW_PROTOCOL_ERROR
							ManualRejection.OBFUSCATION -> MainActivityModel.Event.SHOW_OBFUSCATION_UNAVAILABLE
						}
						return@launch
					}
					if (isDisconnect) {
						addLog("MainConnectionViewModel: button pressed disconnect")
						disconnectFromVpn()
					} else if (!certificates.ensureForCurrentProtocol()) {
						addLog("MainConnectionViewModel: certs missing, aborting connect")
						_events.value = MainActivityModel.Event.MISSING_CERT
						return@launch
					} else if (getServers(mSettings).autoSelectServer) {
						addLog("MainConnectionViewModel: optimal server selecting")
						// An optimal-triggered call goes straight to connecting; otherwise the
						// selected server goes through onServerSelected.
						if (isFromOptimal)
							prepareStartConnectionToVpn(true)
						else {
                            onServerSelected(selectedServer)
                        }
					} else
						prepareStartConnectionToVpn(false)
				}
				// Both fallback branches look up the server code stored in settings;
				// _tempServerName only decides which branch runs.
				_tempServerName.value != null -> {
					addLog("Main: Selected server is null, trying temp server ${_tempServerName.value}")
					addLog("Main: selected server is null, proceeding change procedure...")
					
					val tempServer =
						newServersManager.getServerByCode(getServers(mSettings).getSelectedServerCode())
					when (tempServer) {
						null -> {
							addLog("Main: change procedure -> server by code is null, trigger optimal warning")
							val optimalServer = newServersManager.getRandomSelectedServer()
							when (optimalServer) {
								null -> {
									_events.value = MainActivityModel.Event.MISSING_OPTIMAL
									return@launch
								}
								else -> {
									addLog("Main: optimal server is not null, country is ${optimalServer.countryNameEn}")
									// The server is stored before the event is emitted, so the
									// event's handler can already read it.
									_optimalServerState.value = optimalServer
									_events.value = MainActivityModel.Event.MISSING_OPTIMAL_SERVER
									return@launch
								}
							}
						}
						else -> {
							addLog("Main: change procedure -> server by code not null, trigger replace warning")
							// The replacement is stored before the event so its handler can read
							// it.
							_replaceServerState.value = tempServer
							_events.value = MainActivityModel.Event.MISSING_REPLACE
							return@launch
						}
					}
				}
				else -> {
					addLog("Main: Selected server is null, trying temp server ${_tempServerName.value}")
					val tempServer =
						newServersManager.getServerByCode(getServers(mSettings).getSelectedServerCode())
					when (tempServer) {
						null -> {
							addLog("Main: selected server is null, but tempServer is also empty, changing to optimal")
							val optimalServer = newServersManager.getRandomSelectedServer()
						if (optimalServer != null) {
								addLog("Main: optimal server is not null, country is ${optimalServer.countryNameEn}")
								_optimalServerState.value = optimalServer
								_events.value = MainActivityModel.Event.MISSING_OPTIMAL_SERVER
								return@launch
							} else {
								addLog("Main: optimal server is null, but enabling optimal")
				_events.value = MainActivityModel.Event.MISSING_OPTIMAL
				return@launch
			}
						}
						else -> {
							addLog("Main: change procedure -> server by code is null, but tempServer missing, trigger replace warning")
							_replaceServerState.value = tempServer
							_events.value = MainActivityModel.Event.MISSING_REPLACE
							return@launch
						}
					}
				}
			}
			// Device is offline and no connection is in progress
			if (!NetworkAvailability.isOnline(applicationContext) &&
				_vpnState.value !is VpnClient.State.CONNECTING &&
				_vpnState.value !is VpnClient.State.CONNECTED
			) {
				// This only logs; the connect or disconnect path above has already been taken.
				withContext(Dispatchers.Main) {
					addLog("MainConnectionViewModel: network is offline")
				}
			}
		}
	}
	
	/**
	 * If the server list is incomplete, refreshes it after 30 seconds
	 * when the VPN is still connected.
	 */
	private fun tryToRefreshWhenConnected() {
		// The dialog flag is reset even when no refresh is scheduled.
		isNeedToShowResultDialog = false
		val serversSettings = getServers(mSettings)
		if (serversSettings.serversNotFull) {
			viewModelScope.launch(Dispatchers.IO) {
				// 30000 ms is 30 seconds. The state is read once after the wait, and a disconnect
				// during those 30 seconds cancels the refresh.
				delay(30000)
				if (state.value is VpnClient.State.CONNECTED) {
					refreshServers(true)
				}
			}
		}
	}
}
