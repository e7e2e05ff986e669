/*
 * Mirrors three developer overrides held in Settings (padding, ws value, API domain) as StateFlows
 * for the UI. Every update writes to Settings first and then re-reads all three flows from it, so
 * the flows show what Settings holds rather than the value passed in.
 */
package com.braralix.vpn.viewmodel.settings.dev

import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getDeveloper
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DeveloperSettingsViewModel @Inject constructor(
    private val mSettings: Settings
): ViewModel() {
    /**
     * These starting values are replaced at construction, because init calls initModels before any
     * collector can read them.
     */
    private val _paddingState = MutableStateFlow(0)
    val paddingState: StateFlow<Int> = _paddingState
    private val _wsState = MutableStateFlow("ns")
    val wsState: StateFlow<String> = _wsState
    private val _domainState = MutableStateFlow("")
    val domainState: StateFlow<String> = _domainState

    init {
        initModels()
    }

    private fun initModels(){
        _paddingState.value = mSettings.getDeveloper().overriddenPadding
        _wsState.value = mSettings.getObfuscation().overridenWs
        _domainState.value = mSettings.getApi().overriddenDomain
    }

    fun updatePadding(padding: Int){
        mSettings.getDeveloper().overriddenPadding = padding
        initModels()
    }

    fun updateWsState(ws: String){
        mSettings.getObfuscation().overridenWs = ws
        initModels()
    }

    fun updateDomainState(domain: String){
        mSettings.getApi().overriddenDomain = domain
        initModels()
    }

    /**
     * Restores the same defaults the flows start with: ws "ns", an empty domain and padding 0.
     */
    fun reset(){
        mSettings.getObfuscation().overridenWs = "ns"
        mSettings.getApi().overriddenDomain = ""
        mSettings.getDeveloper().overriddenPadding = 0
        initModels()
    }
}
