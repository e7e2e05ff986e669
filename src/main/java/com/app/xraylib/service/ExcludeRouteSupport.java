package com.app.xraylib.service;

import android.net.IpPrefix;
import android.net.VpnService;

/**
 * Checks, before a route is excluded, that this platform's VpnService.Builder has excludeRoute
 * (public from API 33); throws UnsupportedOperationException where it has not.
 */
public final class ExcludeRouteSupport {

    private static volatile Boolean available;

    private ExcludeRouteSupport() {
    }

    public static void prepare() {
        Boolean known = available;
        if (known == null) {
            try {
                VpnService.Builder.class.getMethod("excludeRoute", IpPrefix.class);
                known = true;
            } catch (NoSuchMethodException e) {
                known = false;
            }
            available = known;
        }
        if (!known) {
            throw new UnsupportedOperationException("VpnService.Builder.excludeRoute is not available");
        }
    }
}
