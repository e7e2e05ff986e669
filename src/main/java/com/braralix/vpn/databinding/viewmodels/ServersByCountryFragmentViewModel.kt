/*
 * Keeps the automatic and manual selection flags mutually exclusive: the view model listens to
 * both, and setting either one to true clears the other. Setting a flag to false changes nothing
 * else, so both flags can be false at once.
 */
package com.braralix.vpn.databinding.viewmodels

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ServersByCountryFragmentViewModel : Observable.OnPropertyChangedCallback() {

    val isAutomaticallyAtStart = ObservableBoolean(false)

    val automatically = ObservableBoolean(false)

    val manually = ObservableBoolean(false)

    val search = ObservableField<String>("")

    init {
        automatically.addOnPropertyChangedCallback(this)
        manually.addOnPropertyChangedCallback(this)
    }

    /**
     * Clearing the other flag triggers this callback again with a false value, which does nothing,
     * so the chain stops after one step.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (sender == automatically) {
            if (automatically.get()) {
                manually.set(false)
            }
        } else if (sender == manually) {
            if (manually.get()) {
                automatically.set(false)
            }
        }
    }
}
