/*
 * Host callbacks that let fragments switch screens and adjust the toolbar, options menu and
 * settings visibility.
 */
package com.braralix.openvpn;

public interface DisplayFragment {

    void showFragment(int fragmentId, Object... objects);

    void setToolbarParams();

    void enableOptionsMenu(boolean isEnabled);

    void settingsShow();

    void settingsHide();

    int getPreviousFragment();

}
