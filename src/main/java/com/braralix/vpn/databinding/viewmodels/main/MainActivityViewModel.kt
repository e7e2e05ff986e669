/*
 * Observable flags and strings for data binding on the main screen: user access, reconnection, VPN
 * state text, current IP and connected country, all starting false or empty.
 */
package com.braralix.vpn.databinding.viewmodels.main

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class MainActivityViewModel {
    val isUserAccess = ObservableBoolean(false)
    val isReconnecting = ObservableBoolean(false)
    val userAccessInfo = ObservableField("")
    val stateVpn = ObservableField("")
    val mainStatusVpn = ObservableField("")
    val actionState = ObservableField("")
    val currentIpAddress = ObservableField("")
    val connectedCountry = ObservableField("")
}
