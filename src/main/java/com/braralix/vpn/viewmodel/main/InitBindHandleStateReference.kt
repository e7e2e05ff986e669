package com.braralix.vpn.viewmodel.main

import com.braralix.core.VpnClient
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [MainConnectionViewModel.handleState], usable as a plain
 * `Function1<VpnClient.State, Unit>`.
 */
internal class HandleStateVmReference(receiver: MainConnectionViewModel) :
    FunctionReferenceImpl(1, receiver, MainConnectionViewModel::class.java, "handleState", "handleState(Lcom/braralix/core/VpnClient\$State;)V", 0),
    Function1<VpnClient.State, Unit> {
    /**
     * The stored name and signature identify handleState for equality and reflection; the untyped
     * receiver is cast back on each call.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(state: VpnClient.State) = (receiver as MainConnectionViewModel).handleState(state)
}
