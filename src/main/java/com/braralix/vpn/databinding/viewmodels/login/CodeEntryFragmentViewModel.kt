/*
 * Enables the connect action only while the entered code has an accepted length. The view model
 * listens to its own code field and recomputes enableConnected on each change.
 */
package com.braralix.vpn.databinding.viewmodels.login

import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class CodeEntryFragmentViewModel : Observable.OnPropertyChangedCallback() {

    val code = ObservableField("")

    val enableConnected = ObservableBoolean(false)

    val info = ObservableField("")

    init {
        code.addOnPropertyChangedCallback(this)
    }

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (sender == code) {
            code.get()?.let {
                // Accepted lengths are 5 to 15 characters: "1234" gives false, "12345" gives true.
                // A null code leaves the flag as it was.
                enableConnected.set(!TextUtils.isEmpty(it) && it.length >= 5 && it.length < 16)
            }
        }
    }
}
