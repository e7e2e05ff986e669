/*
 * Gives empty bodies for all four DrawerLayout.DrawerListener callbacks, so a subclass overrides
 * only the drawer events it cares about.
 */
package com.braralix.vpn.gui.listeners

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * It is abstract although no member is abstract, so it is used only through a subclass or an
 * anonymous object.
 */
abstract class BaseDrawerListener : DrawerLayout.DrawerListener {
    /* (non-Javadoc)
     * @see DrawerLayout.DrawerListener#onDrawerSlide(View, float)
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    /* (non-Javadoc)
     * @see DrawerLayout.DrawerListener#onDrawerOpened(View)
     */
    override fun onDrawerOpened(drawerView: View) {
    }

    /* (non-Javadoc)
     * @see DrawerLayout.DrawerListener#onDrawerClosed(View)
     */
    override fun onDrawerClosed(drawerView: View) {
    }

    /* (non-Javadoc)
     * @see DrawerLayout.DrawerListener#onDrawerStateChanged(int)
     */
    override fun onDrawerStateChanged(newState: Int) {
    }
}
