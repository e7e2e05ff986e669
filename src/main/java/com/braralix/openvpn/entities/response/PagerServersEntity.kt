/*
 * Maps an XML root element named "response" to its inline "item" entries and a "pages" count. Both
 * are optional and stay null when absent, and strict=false lets unknown elements through without
 * failing the parse.
 */
package com.braralix.openvpn.entities.response

import org.apache.commons.lang3.builder.ReflectionToStringBuilder
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Suppress("unused")
@Root(name = "response", strict = false)
class PagerServersEntity(

    @property:ElementList(name = "item", required = false, inline = true)
    var items: List<com.braralix.openvpn.entities.response.ItemEntity>?,

    @property:Element(name = "pages", required = false)
    var pages: Int?


) {
    override fun toString(): String = ReflectionToStringBuilder.toString(this)
}
