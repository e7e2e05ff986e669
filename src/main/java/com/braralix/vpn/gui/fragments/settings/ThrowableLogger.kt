/*
 * Callback that logs each throwable it receives at error level through the given Timber instance.
 */
package com.braralix.vpn.gui.fragments.settings

import timber.log.Timber

class ThrowableLogger(private val receiver: Timber.Forest) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        receiver.e(throwable)
    }

}
