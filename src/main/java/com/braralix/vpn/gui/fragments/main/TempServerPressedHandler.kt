package com.braralix.vpn.gui.fragments.main

import com.braralix.vpn.models.NewServersGroupByCountry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards a pressed NewServersGroupByCountry to onTempServerPressed; arity 1 given to the base
 * matches this single parameter.
 */
internal class TempServerPressedHandler(
        receiver: Any?) : FunctionReferenceImpl(1, receiver, MainFragment::class.java, "onTempServerPressed", "onTempServerPressed(Lcom/braralix/vpn/models/NewServersGroupByCountry;)V", 0),
        Function1<NewServersGroupByCountry, Unit> {
    override fun invoke(p0: NewServersGroupByCountry) {
        (receiver as MainFragment).onTempServerPressed(p0)
    }
}
