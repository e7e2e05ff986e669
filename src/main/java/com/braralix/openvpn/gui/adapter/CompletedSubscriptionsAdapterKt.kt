/*
 * Private date and duration helpers, visible only inside this file. getDateTime reads its
 * timestamp as epoch seconds and formats it as day.month.year in the default locale.
 */
@file:JvmName("CompletedSubscriptionsAdapterKt")

package com.braralix.openvpn.gui.adapter

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
private fun keyDurationString(d: Int, daysArr: Array<String>): String {
    var days = d
    // Counts above 20 are folded back, so 23 becomes 10 - 3 = 7.
    if (days > 20) days = 10 - (days - 20)

    if (days == 1) return "$days ${daysArr[0]}"
    if (days in 2..4) return "$days ${daysArr[1]}"
    if (days in 5..20) return "$days ${daysArr[2]}"

    return ""
}

@SuppressLint("SimpleDateFormat")
private fun getDateTime(timestamp: Long): String? {
    // The stored value is in seconds, and Date expects milliseconds.
    val date = Date(timestamp * 1000L)
    val format = SimpleDateFormat("dd.MM.yyyy",Locale.getDefault())
    return format.format(date)
}
