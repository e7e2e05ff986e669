/*
 * Adapts a BaseRecoveryCodeFragment into a one-argument String function whose every call runs that
 * fragment's getCertifications with the same argument.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetCertificationsFailureReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, BaseRecoveryCodeFragment::class.java, "getCertifications", "getCertifications(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * A receiver of any other type makes this cast throw.
     */
    override fun invoke(p0: String) {
        (receiver as BaseRecoveryCodeFragment).getCertifications(p0)
    }
}
