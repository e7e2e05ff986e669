/*
 * Holds two observable flags, connected and data loaded, both starting false.
 */
package com.example.basemodule.viewmodel

import androidx.databinding.ObservableBoolean

class NetworkConnectionViewModel {

    var isConnected = ObservableBoolean(false)
    var isDataLoaded = ObservableBoolean(false)

}
