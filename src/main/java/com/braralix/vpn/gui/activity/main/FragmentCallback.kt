/*
 * Declares two no-argument callbacks, one for a show change and one for a hide change.
 */
package com.braralix.vpn.gui.activity.main

interface FragmentCallback {
    fun onChangeConstraintShow()
    fun onChangeConstraintHide()
}
