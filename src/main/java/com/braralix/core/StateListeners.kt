package com.braralix.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners of a published value. A listener that throws is reported to [onError] and does not
 * stop the others.
 */
class StateListeners<T>(private val onError: (Throwable) -> Unit) {

    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    fun register(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun publish(value: T) {
        for (listener in listeners) {
            try {
                listener(value)
            } catch (t: Throwable) {
                onError(t)
            }
        }
    }
}
