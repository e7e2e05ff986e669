package com.braralix.vpn.gui.fragments.main

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds MainFragment.handleLoaderEnabled as a one-argument function; null passes through
 * unchanged.
 */
internal class LoaderEnabledHandler(
        receiver: Any?) : FunctionReferenceImpl(1, receiver, MainFragment::class.java, "handleLoaderEnabled", "handleLoaderEnabled(Ljava/lang/Boolean;)V", 0),
        Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        (receiver as MainFragment).handleLoaderEnabled(p1)
    }
}
