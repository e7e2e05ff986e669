/*
 * Form state for a stepwise recovery flow: email and code inputs plus an observable current step
 * that starts at DEFAULT.
 */
package com.braralix.vpn.databinding.viewmodels.settings

import androidx.databinding.ObservableField

class ShopHistorySettingsModel {

    enum class RecoveryState {
        DEFAULT,
        EMAIL,
        CODE
    }

    val email = ObservableField("")
    val code = ObservableField("")
    val currentState = ObservableField(RecoveryState.DEFAULT)

}
