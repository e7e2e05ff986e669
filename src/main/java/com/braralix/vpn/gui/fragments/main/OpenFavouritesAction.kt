package com.braralix.vpn.gui.fragments.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * No-argument function bound to openFavourites; a non-MainFragment receiver fails the cast.
 */
internal class OpenFavouritesAction(
        receiver: Any?) : FunctionReferenceImpl(0, receiver, MainFragment::class.java, "openFavourites", "openFavourites()V", 0),
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openFavourites()
    }
}
