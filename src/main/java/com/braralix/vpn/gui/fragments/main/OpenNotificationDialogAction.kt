package com.braralix.vpn.gui.fragments.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Binds openNotificationDialog; invoke throws ClassCastException if the receiver isn't a
 * MainFragment.
 */
internal class OpenNotificationDialogAction(
        receiver: Any?) : FunctionReferenceImpl(0, receiver, MainFragment::class.java, "openNotificationDialog", "openNotificationDialog()V", 0),
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openNotificationDialog()
    }
}
