/*
 * Maps a private_ips element. Because strict is false, unknown children are skipped, and the item
 * list is filled with Item entries.
 */
package com.braralix.openvpn.entities;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("all")
@Root(name = "private_ips", strict = false)
public class PrivateIpResponse {

    @ElementList
    List<Item> item;

}
