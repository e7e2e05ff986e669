/*
 * Observable model of one purchased code for data binding. The secondary constructor copies the
 * code, both flags and the remaining time, and turns a Unix purchase time into a day.month.year
 * string.
 */
package com.braralix.vpn.databinding.viewmodels.purchase

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CodeViewModel() {
    constructor(code: String, isActivate: Boolean, isDeterminated: Boolean, leftTime: Long, boughtDateInUnix: Long) : this() {
        currentCode.set(code)
        this.isActivate.set(isActivate)
        this.isDeterminated.set(isDeterminated)
        this.leftTime.set(leftTime)

        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // The timestamp is in seconds and Date takes milliseconds, so 86400 becomes 86400000,
        // which shows as 02.01.1970 when the default zone is UTC.
        dateFormat.format(Date(boughtDateInUnix * 1000)).apply {
            boughtDate.set(this)
        }
    }

    var isActivate = ObservableBoolean(false)
    var isDeterminated = ObservableBoolean(false)
    var leftTime = ObservableLong(0)
    var connectedDevices = ObservableField("0")
    var currentCode = ObservableField("")
    val boughtDate = ObservableField("")
}
