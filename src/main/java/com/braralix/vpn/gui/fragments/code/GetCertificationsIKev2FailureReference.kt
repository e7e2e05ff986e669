/*
 * Turns a BaseRecoveryCodeFragment into a no-argument function that, when invoked, runs the
 * fragment's getCertificationsIKev2.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and the signature "()V" match the Function0 this class implements.
 */
internal class GetCertificationsIKev2FailureReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, BaseRecoveryCodeFragment::class.java, "getCertificationsIKev2", "getCertificationsIKev2()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as BaseRecoveryCodeFragment).getCertificationsIKev2()
    }
}
