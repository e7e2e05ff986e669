package com.braralix.vpn.gui.fragments.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds openSettingsScreen as a no-argument function; the receiver must be a MainFragment.
 */
internal class OpenSettingsScreenAction(
        receiver: Any?) : FunctionReferenceImpl(0, receiver, MainFragment::class.java, "openSettingsScreen", "openSettingsScreen()V", 0),
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openSettingsScreen()
    }
}
