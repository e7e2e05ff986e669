package com.braralix.vpn.utils

import android.os.Build

/**
 * The device's fixed group among ten (index 0..9, letter "a".."j"), which picks the API domain
 * group of the remote config. It is derived from build properties, so it stays the same across
 * starts and reinstalls.
 */
object DeviceGroup {
    val index: Int
        get() = Math.floorMod("${Build.MANUFACTURER}|${Build.MODEL}|${Build.FINGERPRINT}".hashCode(), 10)

    val letter: String
        get() = ('a' + index).toString()
}
