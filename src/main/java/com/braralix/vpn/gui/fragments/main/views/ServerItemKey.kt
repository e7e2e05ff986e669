/*
 * Returns key(items[index]), which adapts an item-key lambda to index lookups.
 */
package com.braralix.vpn.gui.fragments.main.views

class ServerItemKey(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
