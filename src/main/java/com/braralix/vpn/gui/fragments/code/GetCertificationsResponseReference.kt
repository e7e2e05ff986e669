/*
 * Wraps a BaseRecoveryCodeFragment as a Function1 of String that forwards each call unchanged to
 * the fragment's getCertifications.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetCertificationsResponseReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, BaseRecoveryCodeFragment::class.java, "getCertifications", "getCertifications(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The receiver is cast back to BaseRecoveryCodeFragment; a receiver of another type makes this
     * throw.
     */
    override fun invoke(p0: String) {
        (receiver as BaseRecoveryCodeFragment).getCertifications(p0)
    }
}
