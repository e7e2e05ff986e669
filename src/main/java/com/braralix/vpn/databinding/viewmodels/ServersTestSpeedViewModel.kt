/*
 * Two observable flags for a speed test, started and continued, both initially false.
 */
package com.braralix.vpn.databinding.viewmodels

import androidx.databinding.ObservableBoolean

class ServersTestSpeedViewModel {

    val isTestStarted = ObservableBoolean(false)

    val isTestContinued = ObservableBoolean(false)

}
