/*
 * Represents one app in a list, with an observable allowed flag that starts false.
 */
package com.braralix.vpn.databinding.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean

data class AllowedAppViewModel(val name: String, val packageName: String, val icon: Drawable) {
    /**
     * Because it is declared in the body, the data class's equals and copy ignore this flag.
     */
    val isAllowed = ObservableBoolean(false)
}
