/*
 * Adds no behaviour to SettingsMenuItemView; it only provides the three standard View
 * constructors, each passing its arguments to the superclass.
 */
package com.braralix.vpn.gui.views

import android.content.Context
import android.util.AttributeSet
import com.example.basemodule.gui.view.SettingsMenuItemView

class ChooseServerSettingsMenuItemView : SettingsMenuItemView {
    constructor(context: Context) : super(context)

    /**
     * This is the constructor that layout inflation calls when the view is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
}
