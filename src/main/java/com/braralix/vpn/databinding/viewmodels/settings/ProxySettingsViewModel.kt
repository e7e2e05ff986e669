/*
 * Bindable state for the proxy settings form: an on/off switch, the proxy type, server and port,
 * and optional login and password. The port is kept as text, exactly as typed, and proxyType stays
 * null until something sets it.
 */
package com.braralix.vpn.databinding.viewmodels.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.braralix.vpn.models.ProxySettingsModel

class ProxySettingsViewModel {
    val isTurnOnProxySettings = ObservableBoolean(false)
    val proxyType = ObservableField<ProxySettingsModel.ProxyType>()
    val server = ObservableField<String>("example.com")
    val port = ObservableField<String>("5555")
    val isTurnOnAuthorization = ObservableBoolean(false)
    val login = ObservableField<String>("")
    val password = ObservableField<String>("")
    val isDataSame = ObservableField<Boolean>(true)
}
