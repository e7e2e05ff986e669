/*
 * Wraps a BaseRecoveryCodeFragment as a one-argument function that passes its String straight to
 * that fragment's authorizeUser.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AuthorizeUserFailureReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, BaseRecoveryCodeFragment::class.java, "authorizeUser", "authorizeUser(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The cast throws if the stored receiver is not a BaseRecoveryCodeFragment.
     */
    override fun invoke(p0: String) {
        (receiver as BaseRecoveryCodeFragment).authorizeUser(p0)
    }
}
