/*
 * Callback that SettingsMenuItemUpdateServersView invokes when its countdown timer completes.
 */
package com.example.basemodule.gui.view

interface OnCountDownFinishedListener {

    fun onCountDownFinished()

}
