package com.braralix.openvpn.presenter;

import android.util.Log;

import com.braralix.openvpn.listeners.Updatable;
import com.braralix.openvpn.models.MainModel;
import com.braralix.openvpn.models.MainModelImpl;
import com.braralix.openvpn.view.MainView;

import java.util.List;

import org.strongswan.android.logic.VpnStateService;

public class MainPresenterImpl implements MainPresenter {

    private MainModel mainModel;
    private MainView view;
    /**
     * Cleared on connect, so a later error can start one reconnect again.
     */
    private boolean isReconnectStarted = false;
    /**
     * Starts empty, so the first non-empty state is always delivered.
     */
    private String lastUpdatableState = "";



    public MainPresenterImpl() {
        mainModel = new MainModelImpl();
    }

    @Override
    public void onViewCreated( MainView view) {
        this.view = view;
    }

    /**
     * Show or hide back arrow
     * @param runFragment flag of back arrow visibility
     */
    @Override
    public void fragmentIsBackArrow(boolean runFragment) {

        // Refers to the view, so onViewCreated must have run.
        OnGetStateArrowBack onGetStateArrowBack = new OnGetStateArrowBack() {
            @Override
            public void hide() {
                view.backArrowHide();
            }

            @Override
            public void show() {
                view.backArrowShow();
            }
        };
        mainModel.verifyVisibility(onGetStateArrowBack,runFragment);
    }

    /**
     * Subscribe on updater
     * @param updatable updater fragments
     */
    @Override
    public void onSubscribeCalled(Updatable updatable) {
        mainModel.subscribe(updatable);
    }

    /**
     * Unsubscribe updater
     * @param updatable updater fragments
     */
    @Override
    public void onUnSubscribeCalled(Updatable updatable) {
        mainModel.unSubscribe(updatable);
    }

    /**
     * Update all subscribers on network time out
     */
    @Override
    public void onNotifyNetworkTimeOut() {
        for (Updatable sub : mainModel.getSubscribers()) {
            sub.networkTimeOut();
        }
    }

    /**
     * Update all subscribers on network changed
     * @param vpnState current vpn state
     */
    @Override
    public void onNotifyNetworkState(String vpnState) {
        for (Updatable sub : mainModel.getSubscribers()) {
            sub.networkStateChanged(vpnState);
        }
    }

    /**
     * Update all subscribers on vpn state changed
     * @param status current state
     */
    @Override
    public void onNotifyUpdatableFragment(String status) {
        Log.i("test2","Old state " + lastUpdatableState +" new state "+status);
        // status must be non-null. Repeats are dropped: CONNECTING, CONNECTING, CONNECTED gives
        // two broadcasts.
        if (!status.equals(lastUpdatableState))
        for (Updatable sub : mainModel.getSubscribers()) {
            sub.update(status);
        }
        // Recorded even when nothing was sent.
        lastUpdatableState = status;
    }

    /**
     * Update all subscribers on authorization receive
     * @param login authorization data
     */
    @Override
    public void onNotifySuccessAuth(String login) {
        List<Updatable> subscribers = mainModel.getSubscribers();
        Log.i("updatable","count subscribers: " + subscribers.size());
        for (Updatable sub : subscribers) {
            sub.authCompleted(login);
        }
    }

    /**
     * Called if user clicked connect from any screen
     */
    @Override
    public void onConnectClicked() {
        // Resetting to NO_ERROR makes the next error differ from the last, so it can show the
        // dialog again.
        mainModel.setLastErrorState(VpnStateService.ErrorState.NO_ERROR);
        isReconnectStarted = false;
    }

    /**
     * Called if user clicked disconnect from any screen
     */
    @Override
    public void onDisconnectClicked() {
        // Goes through the repeat check, so nothing is sent if NOPROCESS was the last state.
        onNotifyUpdatableFragment("NOPROCESS");
    }

    @Override
    public void onIKEv2StatusChanged(VpnStateService state) {
        state.getState();
    }

    /**
     * Method used for error state and idle state
     * @param errorState current error state
     */
    private void errorState(VpnStateService.ErrorState errorState) {
        if (mainModel.getConnectionType() != 1
                && errorState != mainModel.getLastErrorState()) {
            view.showErrorDialog(mainModel.getConnectionType());
        } else if (!isReconnectStarted) {
            view.reconnectUpdate(3);
            isReconnectStarted = true;
        }
        // The last error is stored on every path.
        mainModel.setLastErrorState(errorState);
    }

    private void noErrorState(VpnStateService.State stateConnection) {
        // DISABLED and DISCONNECTING both map to NOPROCESS; other states send nothing.
        switch (stateConnection) {
            case DISABLED:
                onNotifyUpdatableFragment("NOPROCESS");
                break;
            case CONNECTING:
                onNotifyUpdatableFragment("CONNECTING");
                break;
            case CONNECTED:
                onNotifyUpdatableFragment("CONNECTED");
                break;
            case DISCONNECTING:
                onNotifyUpdatableFragment("NOPROCESS");
                break;
        }
    }


    public interface OnGetStateArrowBack {
        void hide();
        void show();
    }
}
