/*
 * Key function that returns null for every item and ignores its argument.
 */
package com.braralix.vpn.gui.fragments.main.views

object NullItemKeyFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
