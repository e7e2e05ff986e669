/*
 * Shared row helpers for the subscription adapters: a plural-aware day label, a rounded solid
 * button background, and a formatter that turns epoch seconds into a day.month.year date.
 */
@file:JvmName("CurrentSubscriptionsAdapterKt")

package com.braralix.openvpn.gui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Picks the plural form of "day" from the last digit, teens use the third form
internal fun keyDurationString(d: Int, daysArr: Array<String>): String {
    // Above 20, the form is chosen from d % 100 when it falls in 11..19, otherwise from the last
    // digit. So 21 gives form 0, 112 gives the third form, and 30 maps to 0.
    val days = if (d > 20) (if (d % 100 in 11..19) d % 100 else d % 10) else d

    if (days == 1) return "$d ${daysArr[0]}"
    if (days in 2..4) return "$d ${daysArr[1]}"
    // The clause for 0 with a positive d covers round counts such as 30 or 100, which use the
    // third form.
    if (days in 5..20 || (days == 0 && d > 0)) return "$d ${daysArr[2]}"
    // Zero or negative counts produce an empty label.
    return ""
}

/**
 * The stroke uses the fill color, so the edge is not visible. The radius and stroke width are
 * given in pixels.
 */
internal fun setBackground(backgroundColor: Int): Drawable {
    val shape = GradientDrawable()
    shape.setColor(backgroundColor)
    shape.cornerRadius = 4f
    shape.setStroke(4, backgroundColor)
    return shape
}

@SuppressLint("SimpleDateFormat")
internal fun getDateTime(timestamp: Long): String? {
    val date = Date(timestamp * 1000L)
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return format.format(date)
}
