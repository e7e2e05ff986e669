package com.braralix.vpn.gui.fragments.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds onOpenQuickSettings as a no-argument function on a MainFragment receiver.
 */
internal class OpenQuickSettingsAction(
        receiver: Any?) : FunctionReferenceImpl(0, receiver, MainFragment::class.java, "onOpenQuickSettings", "onOpenQuickSettings()V", 0),
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).onOpenQuickSettings()
    }
}
