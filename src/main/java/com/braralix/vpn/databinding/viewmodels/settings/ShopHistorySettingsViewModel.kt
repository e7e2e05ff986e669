/*
 * Observable email, code and recovery step for the shop-history settings screen, starting at the
 * DEFAULT step.
 */
package com.braralix.vpn.databinding.viewmodels.settings

import androidx.databinding.ObservableField

class ShopHistorySettingsViewModel {

    val email = ObservableField("")
    val code = ObservableField("")
    val currentState = ObservableField<RecoveryState>(RecoveryState.DEFAULT)

    enum class RecoveryState {
        DEFAULT, EMAIL, CODE
    }
}
