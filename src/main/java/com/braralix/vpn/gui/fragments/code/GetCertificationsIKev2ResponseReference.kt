/*
 * Exposes a BaseRecoveryCodeFragment's getCertificationsIKev2 as a Function0, so it can be stored
 * and called later as a plain callback.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetCertificationsIKev2ResponseReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, BaseRecoveryCodeFragment::class.java, "getCertificationsIKev2", "getCertificationsIKev2()V", 0), Function0<Unit> {
    /**
     * Nothing is returned; the call only runs the fragment's method.
     */
    override fun invoke() {
        (receiver as BaseRecoveryCodeFragment).getCertificationsIKev2()
    }
}
