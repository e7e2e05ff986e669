/*
 * Adapts a BaseRecoveryCodeFragment into a Function1 of String that forwards its argument to that
 * fragment's getListServers.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetListServersFailureReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, BaseRecoveryCodeFragment::class.java, "getListServers", "getListServers(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The cast throws if the receiver is not a BaseRecoveryCodeFragment.
     */
    override fun invoke(p0: String) {
        (receiver as BaseRecoveryCodeFragment).getListServers(p0)
    }
}
