package com.braralix.vpn.gui.fragments.main

import com.braralix.vpn.data.db.entities.QuickLink
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Passes the clicked QuickLink to onQuickLinkClick; arity 1 and the descriptor match that single
 * parameter.
 */
internal class QuickLinkClickHandler(
        receiver: Any?) : FunctionReferenceImpl(1, receiver, MainFragment::class.java, "onQuickLinkClick", "onQuickLinkClick(Lcom/braralix/vpn/data/db/entities/QuickLink;)V", 0),
        Function1<QuickLink, Unit> {
    override fun invoke(p0: QuickLink) {
        (receiver as MainFragment).onQuickLinkClick(p0)
    }
}
