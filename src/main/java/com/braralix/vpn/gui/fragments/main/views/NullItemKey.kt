/*
 * Maps any item, null included, to null and ignores its argument.
 */
package com.braralix.vpn.gui.fragments.main.views

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
