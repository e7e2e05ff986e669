package com.braralix.vpn.gui.fragments.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds openNotActivatedScreen; invoke casts the receiver, so it must be a MainFragment.
 */
internal class OpenNotActivatedScreenAction(
        receiver: Any?) : FunctionReferenceImpl(0, receiver, MainFragment::class.java, "openNotActivatedScreen", "openNotActivatedScreen()V", 0),
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openNotActivatedScreen()
    }
}
