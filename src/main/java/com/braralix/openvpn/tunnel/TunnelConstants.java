/*
 * Holds no members; the private constructor stops any instance from being created.
 */
package com.braralix.openvpn.tunnel;

public final class TunnelConstants {

    private TunnelConstants() {
    }
}
