/*
 * Maps the top-level response element. Its private_ips child is required and parsed into a
 * PrivateIpResponse, and other children are ignored.
 */
package com.braralix.openvpn.entities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("all")
@Root(name = "response", strict = false)
public class Response {

    @Element(name = "private_ips")
    PrivateIpResponse privateIp;
}
