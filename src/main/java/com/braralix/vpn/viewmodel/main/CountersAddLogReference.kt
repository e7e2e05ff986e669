package com.braralix.vpn.viewmodel.main

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [MainConnectionViewModel.addLog], usable as a plain
 * `Function1<String, Unit>`.
 */
internal class CountersAddLogReference(receiver: MainConnectionViewModel) :
    FunctionReferenceImpl(1, receiver, MainConnectionViewModel::class.java, "addLog", "addLog(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
    /**
     * FunctionReferenceImpl keeps the receiver untyped, so it is cast back before every call to
     * addLog.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(message: String) {
        (receiver as MainConnectionViewModel).addLog(message)
    }
}
