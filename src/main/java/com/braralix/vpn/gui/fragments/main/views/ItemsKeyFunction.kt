/*
 * Maps a list index to a key by applying key to items[index], so the index must lie within items.
 */
package com.braralix.vpn.gui.fragments.main.views

class ItemsKeyFunction(
    private val key: ((Any?) -> Any?),
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key(item)
    }
}
