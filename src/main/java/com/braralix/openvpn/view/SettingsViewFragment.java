/*
 * Declares what the settings screen must offer: check states for three toggles, two spinners
 * filled from SpinnerItem lists and a server DNS string, plus focus and scroll events through the
 * two extended listeners.
 */
package com.braralix.openvpn.view;

import android.view.View;

import com.braralix.openvpn.entities.SpinnerItem;
import com.braralix.openvpn.listeners.HandleScrollListener;

import java.util.List;

public interface SettingsViewFragment extends View.OnFocusChangeListener, HandleScrollListener {

    void setMarkAutoRun(boolean is_check);

    void setMarkChameleon(boolean is_check);

    void setMarkAutoConn(boolean is_check);

    void displayConnectionTypes(List<SpinnerItem> items);

    void displayConnectionEncoding(List<SpinnerItem> items);

    void setServerDns(String dns);

}
