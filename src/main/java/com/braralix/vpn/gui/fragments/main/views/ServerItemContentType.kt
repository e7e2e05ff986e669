/*
 * Returns contentType(items[index]). An index outside items throws IndexOutOfBoundsException.
 */
package com.braralix.vpn.gui.fragments.main.views

class ServerItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
