/*
 * Event carrying a country's code, name and flag drawable as one value.
 */
package com.braralix.vpn.eventbus

import android.graphics.drawable.Drawable

data class DifferentLocationEvent(
    val codeCountry: String,
    val countryName: String,
    val flagDrawable: Drawable
)
