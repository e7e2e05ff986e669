/*
 * Holds a dialog entry's id and text plus an observable selected flag that starts false.
 */
package com.example.basemodule.viewmodel

import androidx.databinding.ObservableBoolean

class ItemDialogSelectionViewModel(val id: Int, val value: String) {

    var isSelected = ObservableBoolean(false)

}
