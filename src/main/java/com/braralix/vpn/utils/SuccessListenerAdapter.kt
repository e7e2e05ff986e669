/*
 * Wraps a Kotlin function as a Play services OnSuccessListener that passes each success result
 * straight to it.
 */
package com.braralix.vpn.utils

import com.google.android.gms.tasks.OnSuccessListener

private class SuccessListenerAdapter<T> : OnSuccessListener<T> {
    private val function: (T) -> Unit

    constructor(function: (T) -> Unit) : super() {
        this.function = function
    }

    override fun onSuccess(it: T) {
        function(it)
    }
}
