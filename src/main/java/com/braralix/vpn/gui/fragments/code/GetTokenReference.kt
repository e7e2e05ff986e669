/*
 * Wraps a BaseRecoveryCodeFragment as a no-argument function whose every call runs the fragment's
 * getToken.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetTokenReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, BaseRecoveryCodeFragment::class.java, "getToken", "getToken()V", 0), Function0<Unit> {
    /**
     * The call has no arguments and returns nothing.
     */
    override fun invoke() {
        (receiver as BaseRecoveryCodeFragment).getToken()
    }
}
