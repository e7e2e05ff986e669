/*
 * Exposes a BaseRecoveryCodeFragment's getListServers as a one-argument String callback that can
 * be passed around as a plain function.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetListServersResponseReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, BaseRecoveryCodeFragment::class.java, "getListServers", "getListServers(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * Each call casts the stored receiver and forwards the String as it is.
     */
    override fun invoke(p0: String) {
        (receiver as BaseRecoveryCodeFragment).getListServers(p0)
    }
}
