/*
 * A coroutine context element that sends uncaught exceptions of the client scope to the client's
 * log file.
 */
package com.braralix.core.imp

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs uncaught exceptions of the client scope.
 */
internal class ClientExceptionHandler(private val client: VpnClientImp) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    /**
     * Only the class name and message are logged; the stack trace and context are dropped.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        client
            .writeToLogFile(
                "VpnClientImp: uncaught ${exception.javaClass.simpleName} in client scope: ${exception.message}"
            )
    }
}
