/*
 * Turns a BaseRecoveryCodeFragment into a one-argument String function that forwards each call to
 * the fragment's onSendResetCode.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnSendResetCodeReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, BaseRecoveryCodeFragment::class.java, "onSendResetCode", "onSendResetCode(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The receiver must be a BaseRecoveryCodeFragment, or this cast throws.
     */
    override fun invoke(p0: String) {
        (receiver as BaseRecoveryCodeFragment).onSendResetCode(p0)
    }
}
