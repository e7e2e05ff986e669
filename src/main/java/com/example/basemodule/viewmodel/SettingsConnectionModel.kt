/*
 * Holds connection status for data binding as observable fields in a lifecycle ViewModel, each
 * starting at zero, false or an empty string. Views bound to these fields update whenever a field
 * is set.
 */
package com.example.basemodule.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.ViewModel

class SettingsConnectionModel: ViewModel() {

    val isConnected = ObservableBoolean(false)
    val isAvailableApi = ObservableBoolean(false)
    val workingTimeNumber = ObservableLong(0)
    val country = ObservableField("")
    val city = ObservableField("")
    val sendPackagesSize = ObservableLong(0)
    val receivePackagesSize = ObservableLong(0)
    val ipAddress = ObservableField("")
    val connectionType = ObservableField("")
    val isAddedToFavorites = ObservableBoolean(false)
    val isDifferentLocation = ObservableBoolean(false)
    val isStartedSynchronization = ObservableBoolean(false)

    /**
     * Returns the session values to their initial state. isConnected, isAvailableApi and
     * connectionType are left unchanged, so they keep their values across a reset.
     */
    fun resetValues() {
        workingTimeNumber.set(0)
        country.set("")
        city.set("")
        sendPackagesSize.set(0)
        receivePackagesSize.set(0)
        ipAddress.set("")
        isAddedToFavorites.set(false)
        isDifferentLocation.set(false)
        isStartedSynchronization.set(false)
    }

}
