/*
 * Contract for the settings screen presenter: view binding, toggles for auto connection, auto run
 * and chameleon, DNS saving, connection type choice and log access.
 */
package com.braralix.openvpn.presenter;

import com.braralix.openvpn.view.SettingsViewFragment;

public interface SettingsPresenter {

    void onViewCreated();

    void onClickChameleon(boolean isChecked);

    void onClickAutoConn(boolean isEnabled);

    void onClickConnLog();

    void setView(SettingsViewFragment view);

    void onClickAutoRun(boolean isEnabled);

    void saveDnsServer(String dns);

    void onConnectionTypeSelected(int connectionType);
}
