/*
 * Holds the settings state as observable values, so bound layouts refresh when any of them is set.
 * The three model-typed fields start null, isFactory starts true and the other flags start false.
 */
package com.braralix.vpn.database.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class SettingsDatabaseModel {
    val serverDns = ObservableField("")
    val connectionType: ObservableField<ConnectionTypeModel> = ObservableField()
    val connectionEncoding: ObservableField<ConnectionEncodingModel> = ObservableField()
    val obfuscateType: ObservableField<ObfuscateTypeModel> = ObservableField()
    val isChameleonOn = ObservableBoolean(false)
    val obfuscateStatus = ObservableField("")
    val isBlockedIpv6On = ObservableBoolean(false)
    val isConnected = ObservableBoolean(false)
    val isFactory = ObservableBoolean(true)
}
