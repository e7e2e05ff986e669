/*
 * Holds observable main-screen state for androidx data binding: an access flag, text fields that
 * start empty, and the current action, which starts at INITIALIZING. Setting a field's value
 * notifies bound views and registered callbacks. Nested types name the actions and one-off events,
 * carry either no WireGuard response or an error, and pair a version with its changelog.
 */
package com.braralix.vpn.databinding.viewmodels.main

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class MainActivityModel {
    val isUserAccess = ObservableBoolean(false)
    val userAccessInfo = ObservableField("")
    val stateVpn = ObservableField("")
    val mainStatusVpn = ObservableField("")
    /**
     * Starting at INITIALIZING means isCancel, isDisconnect and isReconnecting all read false
     * until another action is set.
     */
    val actionState = ObservableField(Action.INITIALIZING)
    val currentIpAddress = ObservableField("")
    val connectedCountry = ObservableField("")

    init {
        currentIpAddress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })
        connectedCountry.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            }
        })
    }

    enum class Action {
        CONNECT, CANCEL, DISCONNECT, RECONNECTING, INITIALIZING;

        val isCancel
            get() = this == CANCEL
        val isDisconnect
            get() = this == DISCONNECT
        val isReconnecting
            get() = this == RECONNECTING
    }

    enum class Event {
        SETTINGS_CONNECTION,
        OPEN_NOT_ACTIVATED,
        OPEN_SETTINGS,
        SHOW_EXPIRED_CODE,
        RESTART,
        SHOW_TIMEOUT,
        SHOW_PROTOCOL_ERROR,
        SHOW_AUTO_PROTOCOL_ERROR,
        SHOW_NO_INTERNET,
        SHOW_TIMEOUT_UPDATE,
        FINISH,
        SHOW_OBFUSCATION_UNAVAILABLE,
        TEST_CONNECTION_STATE,
        NONE,
        MISSING_REPLACE,
        MISSING_OPTIMAL_SERVER,
        MISSING_OPTIMAL,
        MISSING_CERT,
        OPEN_CODE_ENTRY_FOR_BILLING_RETRY,
        XRAY_NOT_SUPPORTED,
        REFRESH_SERVERS_SUCCEEDED,
        REFRESH_SERVERS_FAILED
    }

    sealed class WireGuardResponse {
        object None : WireGuardResponse()
        /**
         * codeResponse is nullable, so an error can carry a message without any numeric code.
         */
        data class Error(
            val codeResponse: Int?,
            val second: String
        ) : WireGuardResponse()
    }

    data class VersionControl(val version: String, val changelog: String)
}
