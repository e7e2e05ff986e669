/*
 * Holds an IP address and its private marker plus an observable selected flag that starts false.
 */
package com.example.basemodule.viewmodel

import androidx.databinding.ObservableBoolean

class ItemIpAddressViewModel(val ipAddress: String, val isPrivate: Boolean) {

    var isSelected = ObservableBoolean(false)

}
