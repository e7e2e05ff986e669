/*
 * Drives the connected screen. On view creation it builds a ConnectedModelImpl from the view's
 * context, uses that same context as the ConnectVpnListener, and registers a ChangeStateConnection
 * callback through which the model reports IP loading, disconnects and reconnects. An updated IP
 * comes back through that callback into getLocationConnection, which fills in the view's flag,
 * country name and address. onViewCreated must run before any other method, because it creates the
 * model and listener the rest depend on.
 */
package com.braralix.openvpn.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.braralix.openvpn.ConnectVpnListener;
import com.braralix.openvpn.models.ConnectedModelImpl;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.view.ConnectedView;
import com.braralix.vpn.database.entities.SettingsEntity;

import java.util.Locale;

import timber.log.Timber;

public class ConnectedPresenterImpl implements ConnectedPresenter {

    private ConnectedModelImpl mModel;
    private ConnectedView mView;
    private ConnectVpnListener vpnListener;


    @Override
    public void onViewCreated(ConnectedView mView) {
        this.mView = mView;
        Context context = mView.getFragmentContext();
        mModel = new ConnectedModelImpl(context);
        // The cast requires the hosting context to implement ConnectVpnListener; otherwise a
        // ClassCastException is thrown here.
        vpnListener = (ConnectVpnListener) context;
        // The model receives its callback and first IP request before innerAuthorize is called.
        initPresenter(context);
        mModel.innerAuthorize();
    }

    public void setView(ConnectedView view) {
        this.mView = view;
    }

    @Override
    public void onNetworkStatusChangedStatus(String vpnStatus) {
        mModel.runActionPerformStatus(vpnStatus, vpnListener);

    }

    /**
     * Disconnect from server
     */
    @Override
    public void onDisconnectClicked() {
        Timber.i("onDisconnectClicked");
        mModel.destroyHandler();
        vpnListener.disconnectFromVpn();
    }


    /**
     * Update current IP-address
     */
    @Override
    public void handlerUpdateIp() {
        mModel.obtainIp(1);
    }

    @Override
    public void onResume(Context context,boolean isChangeLanguage) {
        // No IP refresh is requested when the resume comes from a language change.
        if (!isChangeLanguage)
        mModel.obtainIp(1);
    }

    private void initPresenter(Context context) {

        ChangeStateConnection o = new ChangeStateConnection() {
            // Disconnect and reconnect are handled the same way: stop the handler, drop the
            // replaced IP and return the view to the previous screen.
            @Override
            public void disconnectedVpn() {
                mModel.destroyHandler();
                mModel.removeReplaceIp();
                mView.showPreviousScreen();
            }

            @Override
            public void onReconnect() {
                mModel.destroyHandler();
                mModel.removeReplaceIp();
                mView.showPreviousScreen();
            }

            @Override
            public void finishLoadIp() {
                mView.changeViewParams(View.GONE,true,0);
            }

            @Override
            public void startLoadIp() {
                mView.startProgress();
            }

            @Override
            public void updatedIp(String flagRemoveReplaceIp) {
                // The flag argument is not used; the location is rebuilt from the saved server
                // settings.
                getLocationConnection(context);
            }

        };

        mModel.setCallback(o);
        // The first IP request uses the view's update flag, while later refreshes always pass 1.
        mModel.obtainIp(mView.getFlagUpdateIp());
        mView.setCodeRemain(String.valueOf(mModel.getCodeRemain()));
    }

    private void getLocationConnection(Context context) {
        SettingsEntity settingsEntity = mModel.getSettingServer();
        // The Russian name map is keyed by country code, and the cast assumes its values are
        // strings.
        String card = (String) AppUtilsImpl.getCountryNameRu(context).get(settingsEntity.getCountryCode());

        String lang = Locale.getDefault().getDisplayLanguage();
        Drawable flag = mModel.getCountryFlagByName(context,settingsEntity.getCountryCode());
        mView.setCountryFlag(flag);
        // getDisplayLanguage names the language in the default locale, so "русский" matches only
        // when the device runs in Russian. In that case the mapped Russian country name is shown;
        // otherwise the server's stored name is shown.
        if (lang.equals("русский"))  mView.setCountryName(card);
        else mView.setCountryName(settingsEntity.getCountryName());
        mView.setIp(settingsEntity.getServerReplaceIp());
        mView.finishProgress();

    }


    /**
     * Callback the model uses to report connection and IP-loading events back to this presenter.
     */
    public interface ChangeStateConnection {
        void disconnectedVpn();
        void onReconnect();
        void finishLoadIp();
        void startLoadIp();
        void updatedIp(String flagRemoveReplaceIp);
    }
}
