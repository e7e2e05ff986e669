/*
 * Maps one XML item element, taking the element's text content as the ip string.
 */
package com.braralix.openvpn.entities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Text;

@SuppressWarnings("all")
@Element(name = "item")
public class Item {

    @Text
    String ip;
}
