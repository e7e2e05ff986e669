/*
 * Holds a single observable test-tariff flag for data binding, starting false.
 */
package com.example.basemodule.viewmodel

import androidx.databinding.ObservableBoolean

class PayOrderViewModel {

    var isTestTariff = ObservableBoolean(false)

}
