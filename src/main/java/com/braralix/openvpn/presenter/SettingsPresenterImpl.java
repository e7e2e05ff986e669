/*
 * Connects the settings screen to SettingsHelper. onViewCreated reads the stored settings into the
 * view's checkmarks, DNS field, and connection type and encoding lists. Each toggle writes the new
 * value to the helper first and then updates its mark. setView must be called before onViewCreated
 * or any toggle, because those methods use the view.
 */
package com.braralix.openvpn.presenter;

import com.braralix.openvpn.entities.SettingsParamsEntity;
import com.braralix.openvpn.helper.SettingsHelper;
import com.braralix.openvpn.view.SettingsViewFragment;

public class SettingsPresenterImpl implements SettingsPresenter {

    private SettingsViewFragment view;
    /**
     * The helper is created together with the presenter, so saving works even before a view is
     * set.
     */
    private SettingsHelper model = new SettingsHelper();

    /**
     * Set settings on menu items
     */
    @Override
    public void onViewCreated() {
        SettingsParamsEntity settingsEntity = model.getInstalledSetting();
        view.setMarkAutoConn(settingsEntity.getAutoConnection());
        view.setMarkAutoRun(settingsEntity.getAutoRun());
        view.setMarkChameleon(settingsEntity.isChameleon());
        view.setServerDns(settingsEntity.getServerDns());
        view.displayConnectionTypes(model.getConnectionTypes());
        view.displayConnectionEncoding(model.getConnectionEncoding());

    }

    @Override
    public void setView(SettingsViewFragment view) {
        this.view = view;
    }

    /**
     * Set or remove auto connection
     * @param enabled checked element
     */
    @Override
    public void onClickAutoConn(boolean enabled) {
        model.setSettingAutoConn(enabled);
        view.setMarkAutoConn(enabled);
    }

    /**
     * Set or remove auto run
     * @param enabled checked element
     */
    @Override
    public void onClickAutoRun(boolean enabled) {
        model.setSettingAutoRun(enabled);
        view.setMarkAutoRun(enabled);
    }

    @Override
    public void onClickChameleon(boolean isChecked) {
        model.setSettingChameleon(isChecked);
        view.setMarkChameleon(isChecked);
    }

    @Override
    public void saveDnsServer(String dns) {
        // The DNS value and the connection type are saved without any view update.
        model.updateDns(dns);
    }

    @Override
    public void onConnectionTypeSelected(int connectionTypeFlag) {
        model.setConnectionType(connectionTypeFlag);
    }
    /**
     * Reads the stored connection type from the helper, so it reflects the last value saved
     * through onConnectionTypeSelected.
     */
    public int getPreviusConnectionType() {
        return model.getConnectionType();
    }
    @Override
    public void onClickConnLog() {

    }

}
