/*
 * Two ways to clear stored account data: logout or reset.
 */
package com.braralix.openvpn.menu;

public interface LogOutFacade {
    void logout();
    void reset();
}
