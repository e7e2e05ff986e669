/*
 * Builds an android.net.IpPrefix from an address and a prefix length by calling its constructor
 * directly.
 */
package com.app.xraylib.service;

import android.net.IpPrefix;

import java.net.InetAddress;

public final class IpPrefixFactory {

    public static IpPrefix createIpPrefix(InetAddress address, int prefixLength) {
        return new IpPrefix(address, prefixLength);
    }
}
