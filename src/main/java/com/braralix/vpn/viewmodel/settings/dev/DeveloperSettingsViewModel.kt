package com.braralix.vpn.viewmodel.settings.dev

import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.api
import com.braralix.vpn.data.repository.settings.developer
import com.braralix.vpn.data.repository.settings.obfuscation
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each update writes to Settings first and then reloads all three flows from it, so the flows show
 * what Settings actually holds rather than the argument passed.
 */
class DeveloperSettingsViewModel @Inject constructor(
    private val mSettings: Settings
): ViewModel() {
    private val _paddingState = MutableStateFlow(0)
    val paddingState: StateFlow<Int> = _paddingState
    private val _wsState = MutableStateFlow("ns")
    val wsState: StateFlow<String> = _wsState
    private val _domainState = MutableStateFlow("")
    val domainState: StateFlow<String> = _domainState

    init {
        initModels()
    }

    /**
     * Also runs from init, so the flows hold the stored overrides and not their placeholder
     * starting values.
     */
    private fun initModels(){
        _paddingState.value = mSettings.developer.overriddenPadding
        _wsState.value = mSettings.obfuscation.overridenWs
        _domainState.value = mSettings.api.overriddenDomain
    }

    fun updatePadding(padding: Int){
        mSettings.developer.overriddenPadding = padding
        initModels()
    }

    fun updateWsState(ws: String){
        mSettings.obfuscation.overridenWs = ws
        initModels()
    }

    fun updateDomainState(domain: String){
        mSettings.api.overriddenDomain = domain
        initModels()
    }

    /**
     * These are the same values the flows start with: "ns", an empty domain and padding 0.
     */
    fun reset(){
        mSettings.obfuscation.overridenWs = "ns"
        mSettings.api.overriddenDomain = ""
        mSettings.developer.overriddenPadding = 0
        initModels()
    }
}
