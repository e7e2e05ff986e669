/*
 * Lets a lifecycle owner observe LiveData with a lambda wrapped as an Observer.
 */
package com.braralix.vpn.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) =
    liveData.observe(this, Observer(body))
