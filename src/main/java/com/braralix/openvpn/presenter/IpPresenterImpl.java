package com.braralix.openvpn.presenter;

import com.braralix.openvpn.models.IpModelImpl;
import com.braralix.openvpn.view.IpViewFragment;

public class IpPresenterImpl implements IpPresenter {

    private IpViewFragment view;
    private IpModelImpl model;
    /**
     * Kept on the presenter, so it outlives a recreated view. onViewCreated restores the
     * replace-IP view when it is true.
     */
    private boolean isSettingsRun = false;

    /**
     * Set view's some data
     * @param mView ip view screen
     */
    @Override
    public void onViewCreated(IpViewFragment mView) {
        this.view = mView;
        // The model gets this presenter as its ReplaceListener, so replace events come back to the
        // three methods at the end.
        model = new IpModelImpl(view.getFragmentContext(),this);
        startAdapter();

        // setStateSetting must be called before onViewCreated for the restore to happen.
        if (isSettingsRun) {
            view.showViewReplaceIp();
            view.setTextSettingIp();
        }
    }


    /**
     * Sets IP settings for server
     */
    @Override
    public void eventChangeIp() {
        model.replaceIp();
    }

    /**
     * Set state is replace is running
     * @param isRun running state of replace
     */
    @Override
    public void setStateSetting(boolean isRun) {
        isSettingsRun = isRun;
    }

    /**
     * Get state of settings replace ip
     * @return current state
     */
    @Override
    public boolean getSateSettings() {
        return isSettingsRun;
    }

    /**
     * Show server IP address
     */
    private void startAdapter() {
        view.showIpAddress(model.getServerIp());
    }


    @Override
    public void notShowProgressBar() {
        model.setIpRepeated();
    }

    @Override
    public void startReplaceIp() {
        view.showViewReplaceIp();
    }

    @Override
    public void finishReplaceIp() {
        view.hideViewReplaceIp();
        // Finishing and repeating both move on with 0; only finishing hides the replace view.
        view.runNextScreen(0);
    }

    @Override
    public void replaceIpRepeat() {
        view.runNextScreen(0);
    }
}
