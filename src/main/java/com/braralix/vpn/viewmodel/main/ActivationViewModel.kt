/*
 * Empty ViewModel with an injectable constructor and no state or methods.
 */
package com.braralix.vpn.viewmodel.main

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ActivationViewModel @Inject constructor(
) : ViewModel() {

}
