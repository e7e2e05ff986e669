package com.braralix.vpn.gui.fragments.main

import com.braralix.vpn.data.db.entities.QuickLink

/**
 * Passes the clicked QuickLink to onQuickLinkClick; Function1 matches that single parameter.
 */
internal class QuickLinkClickHandler(private val fragment: MainFragment) :
        Function1<QuickLink, Unit> {
    override fun invoke(quickLink: QuickLink) {
        fragment.onQuickLinkClick(quickLink)
    }
}
