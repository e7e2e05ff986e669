package com.braralix.vpn.gui.fragments.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Calls onCopyIpAddress on the receiver, which must be a MainFragment.
 */
internal class CopyIpAddressAction(
        receiver: Any?) : FunctionReferenceImpl(0, receiver, MainFragment::class.java, "onCopyIpAddress", "onCopyIpAddress()V", 0),
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).onCopyIpAddress()
    }
}
