/*
 * Android ViewModel of observable connection details for binding: connection and API availability,
 * working time, location, ping figures, traffic sizes, IP, and favourite, location and sync flags.
 */
package com.example.basemodule.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableLong
import androidx.lifecycle.ViewModel

class ConnectionInfoViewModel : ViewModel() {

    val isConnected = ObservableBoolean(false)
    val isAvailableApi = ObservableBoolean(false)
    val workingTimeNumber = ObservableLong(0)
    val country = ObservableField("")
    val city = ObservableField("")
    var minPing = ObservableFloat(0f)
    var avgPing = ObservableFloat(0f)
    var maxPing = ObservableFloat(0f)
    val sendPackagesSize = ObservableLong(0)
    val recievePackagesSize = ObservableLong(0)
    val ipAddress = ObservableField("")
    val isAddedToFavorites = ObservableBoolean(false)
    val isDifferentLocation = ObservableBoolean(false)
    val isStartedSynchronization = ObservableBoolean(false)

    /**
     * Returns the session fields to their defaults; isConnected, isAvailableApi and the three ping
     * values are left unchanged.
     */
    fun resetValues() {
        workingTimeNumber.set(0)
        country.set("")
        city.set("")
        sendPackagesSize.set(0)
        recievePackagesSize.set(0)
        ipAddress.set("")
        isAddedToFavorites.set(false)
        isDifferentLocation.set(false)
        isStartedSynchronization.set(false)
    }

}
