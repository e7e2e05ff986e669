package com.braralix.vpn.viewmodel.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [MainConnectionViewModel.describeMemory], usable as a plain
 * `Function0<String>`.
 */
internal class HandleStateDescribeMemoryReference(receiver: MainConnectionViewModel) :
    FunctionReferenceImpl(0, receiver, MainConnectionViewModel::class.java, "describeMemory", "describeMemory()Ljava/lang/String;", 0),
    Function0<String> {
    /**
     * FunctionReferenceImpl keeps the receiver untyped, so it is cast back on every call to
     * describeMemory.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): String = (receiver as MainConnectionViewModel).describeMemory()
}
