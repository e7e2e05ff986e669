/*
 * Declares an empty interface with no methods to implement.
 */
package com.braralix.openvpn.view;

public interface LogFragment {
}
