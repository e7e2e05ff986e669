/*
 * Adapts an item-based contentType lambda to index lookups over items. Out-of-range indexes throw.
 */
package com.braralix.vpn.gui.fragments.main.views

class CountryItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
