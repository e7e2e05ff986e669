/*
 * Wraps a BaseRecoveryCodeFragment as a two-argument function that forwards both Strings to its
 * getKeys.
 */
package com.braralix.vpn.gui.fragments.code

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetKeysReference(receiver: Any?) : FunctionReferenceImpl(2, receiver, BaseRecoveryCodeFragment::class.java, "getKeys", "getKeys(Ljava/lang/String;Ljava/lang/String;)V", 0), Function2<String, String, Unit> {
    /**
     * The arguments keep their order: first becomes getKeys' first parameter and second its
     * second.
     */
    override fun invoke(first: String, second: String) {
        (receiver as BaseRecoveryCodeFragment).getKeys(first, second)
    }
}
