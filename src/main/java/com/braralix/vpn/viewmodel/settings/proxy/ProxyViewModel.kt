/*
 * Keeps editable copies of the routing proxy settings in state flows. The copies are loaded from
 * Settings when the view model is created and written back only when onSaveSettings runs. The
 * update methods change nothing but the in-memory flows, which the UI observes through read-only
 * StateFlow views. Each refresh and save reads getRouting().proxySettings anew rather than caching
 * the object.
 */
package com.braralix.vpn.viewmodel.settings.proxy

import javax.inject.Inject

import androidx.lifecycle.ViewModel

import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.models.ProxySettingsModel
import com.braralix.vpn.models.ProxySettingsModel.ProxyType
import com.braralix.vpn.settings.Settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProxyViewModel @Inject
constructor(
    private val mSettings: Settings
) : ViewModel() {

    private val _proxyEnabled = MutableStateFlow(false)
    // Starts with the first type of a default ProxySettingsModel until init replaces it with the
    // stored selection.
    private val _proxyType = MutableStateFlow(ProxySettingsModel().proxyTypes.first())
    private val _server = MutableStateFlow("")
    private val _port = MutableStateFlow("")
    private val _authorizationEnabled = MutableStateFlow(false)
    private val _login = MutableStateFlow("")
    private val _password = MutableStateFlow("")

    val proxyEnabled: StateFlow<Boolean> = _proxyEnabled
    val proxyType: StateFlow<ProxyType?> = _proxyType
    val server: StateFlow<String> = _server
    val port: StateFlow<String> = _port
    val authorizationEnabled: StateFlow<Boolean> = _authorizationEnabled
    val login: StateFlow<String> = _login
    val password: StateFlow<String> = _password

    val infoState: String
        get() = mSettings.infoState

    // A fresh list is built on each read, and the result is null when the stored proxyTypes is
    // null.
    val proxyTypes: List<ProxyType>?
        get() = mSettings
            .getRouting()
            .proxySettings
            .proxyTypes
            ?.toList()

    // Seeds every flow from the stored settings so the screen opens with the saved values; each
    // refresh reads independently, so their order does not change the result.
    init {
        refreshProxyType()
        refreshProxyEnabled()
        refreshLogin()
        refreshPassword()
        refreshServer()
        refreshPort()
        refreshAuthorization()
    }

    // This and the other update methods only change in-memory state; nothing is stored until
    // onSaveSettings is called.
    fun updateProxyEnabled(enabled: Boolean) {
        _proxyEnabled.value = enabled
    }

    fun updateProxyType(value: ProxyType) {
        _proxyType.value = value
    }

    fun updateServer(value: String) {
        _server.value = value
    }

    fun updatePort(value: String) {
        _port.value = value
    }

    fun updateAuthorization(enabled: Boolean) {
        _authorizationEnabled.value = enabled
    }

    fun updateLogin(value: String) {
        _login.value = value
    }

    fun updatePassword(value: String) {
        _password.value = value
    }

    // Copies the seven edited values onto the stored proxy settings object, then assigns it back.
    fun onSaveSettings() {
        val proxySettings = mSettings.getRouting().proxySettings

        proxySettings.also { proxy ->
            proxy.isEnabled = _proxyEnabled.value
            // A null selection leaves the stored proxyType as it was; otherwise the type is stored
            // by its name string.
            _proxyType.value?.name?.let { proxy.proxyType = it }
            proxy.server = _server.value
            proxy.port = _port.value
            proxy.isAuthorization = _authorizationEnabled.value
            proxy.login = _login.value
            proxy.password = _password.value
        }

        // Writes the mutated object back through the proxySettings property as well as changing it
        // in place.
        mSettings.getRouting().proxySettings = proxySettings
    }

    private fun refreshProxyEnabled() {
        _proxyEnabled.value =
            mSettings
                .getRouting()
                .proxySettings
                .isEnabled
    }

    private fun refreshProxyType() {
        _proxyType.value =
            mSettings
                .getRouting()
                .proxySettings
                .selectedProxyTypeModel
    }

    // A null stored value becomes an empty string, so the flow never holds null; login, password
    // and port follow the same rule.
    private fun refreshServer() {
        _server.value =
            mSettings
                .getRouting()
                .proxySettings
                .server
                ?: ""
    }

    private fun refreshPort() {
        _port.value =
            mSettings
                .getRouting()
                .proxySettings
                .port
                ?: ""
    }

    private fun refreshAuthorization() {
        _authorizationEnabled.value =
            mSettings
                .getRouting()
                .proxySettings
                .isAuthorization
    }

    private fun refreshLogin() {
        _login.value =
            mSettings
                .getRouting()
                .proxySettings
                .login
                ?: ""
    }

    private fun refreshPassword() {
        _password.value =
            mSettings
                .getRouting()
                .proxySettings
                .password
                ?: ""
    }
}
