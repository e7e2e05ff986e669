/*
 * Holds a purchased code's state in observable fields, so data-binding views refresh whenever a
 * field is set. The empty constructor keeps the defaults, and the full one fills every field but
 * connectedDevices and formats the purchase time as a date string.
 */
package com.braralix.vpn.databinding.viewmodels.purchase

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CodeModel {
    var isActivate: ObservableBoolean = ObservableBoolean(false)
    var isDetermined: ObservableBoolean = ObservableBoolean(false)
    var isDeveloperMode: ObservableBoolean = ObservableBoolean(false)
    var leftTime: ObservableLong = ObservableLong(0L)
    var connectedDevices: ObservableField<String> = ObservableField("0")
    var currentCode: ObservableField<String> = ObservableField("")
    /**
     * The reference is val, but the text inside still changes through set.
     */
    val boughtDate: ObservableField<String> = ObservableField("")

    constructor()

    constructor(
        currentCode: String,
        isActivate: Boolean,
        isDetermined: Boolean,
        leftTime: Long,
        boughtDate: Long,
        isDeveloperMode: Boolean = false
    ) {
        this.currentCode.set(currentCode)
        this.isActivate.set(isActivate)
        this.isDeveloperMode.set(isDeveloperMode)
        this.isDetermined.set(isDetermined)
        this.leftTime.set(leftTime)

        // boughtDate is given in seconds
        val date = Date(boughtDate * 1000)
        // Example: 86400 seconds becomes 86,400,000 ms, which formats as 02.01.1970 when the
        // default time zone is UTC.
        this.boughtDate.set(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date))
    }
}
