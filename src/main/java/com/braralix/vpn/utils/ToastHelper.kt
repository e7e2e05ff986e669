/*
 * Keeps added toasts so that killAllToasts can cancel each one and then empty the list.
 */
package com.braralix.vpn.utils

import android.widget.Toast

object ToastHelper {

    val msgToasts = ArrayList<Toast>()

    fun addToast(toast: Toast) {
        msgToasts.add(toast)
    }

    fun killAllToasts() {
        msgToasts.forEach { it.cancel() }
        msgToasts.clear()
    }

}
