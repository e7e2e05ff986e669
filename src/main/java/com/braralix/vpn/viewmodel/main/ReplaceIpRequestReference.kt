package com.braralix.vpn.viewmodel.main

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [MainConnectionViewModel.addLog], usable as a plain
 * `Function1<String, Unit>`.
 */
internal class ReplaceIpRequestReference(receiver: MainConnectionViewModel) :
    FunctionReferenceImpl(1, receiver, MainConnectionViewModel::class.java, "addLog", "addLog(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
    /**
     * Same target as CountersAddLogReference: the untyped receiver is cast back and the message
     * passed to addLog.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(message: String) = (receiver as MainConnectionViewModel).addLog(message)
}
