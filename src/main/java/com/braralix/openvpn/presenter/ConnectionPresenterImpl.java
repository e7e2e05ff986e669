/*
 * Drives the connect screen. The constructor creates a ConnectionModelImpl. onViewCreated
 * registers an OnStateReadinessVpnListener with the model, shows the chosen server, picks a
 * start-up action from the bundle's "previously_fragment_type_tag", and then shows the device's
 * own location. Connect clicks and profile-generation callbacks both call initControllerVpn and
 * isRunningVpn. The model then turns the VPN status, retry flag and profile type into a
 * StatusConnectionEntity that sets the view's button and visibility. Each status change registers
 * a fresh listener before the model acts on it.
 */
package com.braralix.openvpn.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.braralix.openvpn.R;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.LocationEntity;
import com.braralix.openvpn.entities.StatusConnectionEntity;
import com.braralix.openvpn.models.ConnectionModelImpl;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.view.ConnectionViewFragment;
import com.braralix.openvpn.view.MainActivity;
import com.braralix.vpn.settings.Settings;

import java.util.Locale;

import timber.log.Timber;

public class ConnectionPresenterImpl implements ConnectionPresenter {

    private ConnectionViewFragment view;
    private ConnectionModelImpl mModel;
    private Context context;
    /**
     * Tag of the screen shown before this one, supplied by the caller; it must equal 1 for auto
     * connection to fire.
     */
    private int previousFragment;

    public ConnectionPresenterImpl(ConnectionViewFragment view, Context context, int previousFragment) {
        this.view = view;
        this.context = context;
        mModel = new ConnectionModelImpl(context);
        this.previousFragment = previousFragment;
    }


    @Override
    public void onViewCreated(Context context, Bundle savedInstanceState) {
        mModel.setGenerateListener(getOnStateReadinessVpnListener(context));
        onGetSelectedServer(context);
        // savedInstanceState must be non-null here, since getInt is called on it. Auto connection
        // fires only when the setting is on and both the bundle tag and previousFragment equal 1.
        // Tag 2 shows the cancel state. Tag -1 refreshes the IP. Tag -3 refreshes the IP, shows
        // the cancel state and reconnect status, and starts the disconnect service. Any other tag
        // takes no start-up action.
        if (mModel.isAutoConnectionEnabled() && savedInstanceState.getInt("previously_fragment_type_tag") == 1 && previousFragment == 1) {
            /*for auto connection feature*/
            view.emulatedClickConnect();
        } else if (savedInstanceState.getInt("previously_fragment_type_tag") == 2) {
            view.hideSettings();
            view.changeViewParams(new StatusConnectionEntity(View.VISIBLE, R.string.cancel, View.INVISIBLE, R.drawable.bg_cancel_connection));
        } else if (savedInstanceState.getInt("previously_fragment_type_tag") == -1) {
            mModel.handlerUpdateIp();
        } else if (savedInstanceState.getInt("previously_fragment_type_tag") == -3) {
            mModel.handlerUpdateIp();
            view.changeViewParams(new StatusConnectionEntity(View.VISIBLE, R.string.cancel, View.INVISIBLE, R.drawable.bg_cancel_connection));
            view.displayStatusReconnect();
            view.startDisconnectService();
        }
        // The device's own location is shown after every branch, including auto connection.
        onGetMyLocation(context);
    }

    private void onGetMyLocation(Context context) {
        LocationEntity myLocationEntity = mModel.getLocation();

        Drawable flag = mModel.getCountryFlagId(context,myLocationEntity.getShortNameCountry());

        // A missing flag falls back to the empty_flag drawable, so the view never receives a null
        // flag.
        if (flag == null) flag = context.getResources().getDrawable(R.drawable.empty_flag);

        String lang = Locale.getDefault().getDisplayLanguage();
        String name = getName(myLocationEntity, lang);
        // A null or empty IP counts as a location failure: the error is shown and the country and
        // IP are blanked, while the fallback flag is still passed.
        if (myLocationEntity.getIp() == null || myLocationEntity.getIp().isEmpty()) {
            view.showLocationError(true);
            view.setYourCountry("", flag);
            view.setYourIp("");
        } else {
            view.showLocationError(false);
            view.setYourCountry(name, flag);
            view.setYourIp(myLocationEntity.getIp());
        }
        view.setCodeRemain(mModel.getCodeRemain());

    }

    /**
     * With a Russian display language, the model's Russian name for the short code is tried first;
     * otherwise the entity's name is used. A null or empty result falls back to the entity's name,
     * and if that is also null or empty the result is "". Example: on a Russian locale with no
     * Russian name and entity name "Germany", the result is "Germany".
     */
    private String getName(LocationEntity entity,String lang) {
        String name;
        if (lang.equals("русский"))  name = mModel.getCountryNameRu(entity.getShortNameCountry());
        else name = entity.getNameCountry();
        if (name == null || name.isEmpty()) {
            name = entity.getNameCountry();
        }
        if (name != null && !name.isEmpty()){
            return name;
        }else return "";
    }


    @Override
    public void onGetSelectedServer(Context context) {
        // The server name is taken from the Russian or English field, using the same locale test
        // as the own-location display.
        ConfigurationServersEntity configurationServersEntity = mModel.getServer(context);
        Drawable flag = mModel.getCountryFlagId(context,configurationServersEntity.getCountryCode());
        String lang = Locale.getDefault().getDisplayLanguage();
        if (lang.equals("русский"))
            view.setServerName(configurationServersEntity.getCountryNameRu());
        else
            view.setServerName(configurationServersEntity.getCountryNameEn());

        view.setServerFlag(flag);
    }


    @Override
    public void onConnectBtnClicked(Context context) {
        Timber.i("onConnectBtnClicked");
        mModel.initControllerVpn(context);
        // The boolean result is ignored here, unlike in vpnStateChange.
        mModel.isRunningVpn();
    }

    /**
     * Saves the disconnect as manual in Settings and restores the connect button. TV devices get
     * the selector drawable; other devices get the auth-screen background.
     */
    private void disconnectVpnService(MainActivity context) {
        Settings.from(context).saveManuallyDisconnect(true);
        if (AppUtilsImpl.isTv(context)) view.changeViewParams(new StatusConnectionEntity(View.GONE, R.string.connect, View.VISIBLE, R.drawable.btn_connect_selector));
        else view.changeViewParams(new StatusConnectionEntity(View.GONE, R.string.connect, View.VISIBLE, R.drawable.bg_button_auth_screen));
        view.showSettings();
    }

    /**
     * The captured context lets later callbacks reload the location and re-initialise the VPN
     * controller.
     */
    private OnStateReadinessVpnListener getOnStateReadinessVpnListener(final Context context) {
        return new OnStateReadinessVpnListener() {
            @Override
            public void onGenerateOpenVpnProfileFinish(String vpnStatus) {
                Timber.i("onGenerateOpenVpnProfileFinish: " + vpnStatus);
                // Profile type 3 is passed for OpenVPN and 2 for IKEv2, and it reaches
                // connectionVpn in vpnStateChange.
                vpnStateChange(vpnStatus, context,3);
            }

            @Override
            public void onGenerateIKev2ProfileFinish(String vpnStatus) {
                Timber.i("onGenerateIKev2ProfileFinish: " + vpnStatus);
                vpnStateChange(vpnStatus, context,2);

            }

            @Override
            public void onConnectionCreated() {
                Timber.i("onConnectionCreated");
                view.showSettings();
                view.nextScreen();
            }

            @Override
            public void networkDisable() {
                Timber.i( "networkDisable");
                view.showNetError();
                view.showSettings();
            }

            @Override
            public void updateCurrentIp(String newIp) {
                Timber.i( "updateCurrentIp");
                onGetMyLocation(context);
                view.setStateUpdatingFinish();
            }

            @Override
            public void networkAbort() {
                Timber.i( "networkAbort");
                view.setStateNoConnection();
            }

            @Override
            public void waitingUpdate() {
                Timber.i( "waitingUpdate");
                view.changeAlpha();
            }
        };
    }

    private void vpnStateChange(String vpnStatus, Context context,int profileType) {
        // The controller is initialised before isRunningVpn is called, and its result is passed to
        // connectionVpn as the retries flag.
        mModel.initControllerVpn(context);
        boolean retries = mModel.isRunningVpn();
        view.changeViewParams(mModel.connectionVpn(vpnStatus, retries, profileType));
    }

    @Override
    public void onChangeVpnStatus(String vpnStatus) {

        // The new listener captures the constructor's context, not an argument, and is registered
        // before the status is handled.
        mModel.setGenerateListener(getOnStateReadinessVpnListener(context));
        mModel.checkingPerformActionOnStatus(vpnStatus);
    }

    @Override
    public StatusConnectionEntity permissionCanceled() {
        view.showSettings();
        return mModel.getStatePermissionCanceled();
    }


    @Override
    public void onNetworkChanged(String currentVpnState) {
        mModel.verificationStateNetwork(currentVpnState);
    }


    @Override
    public void handlerUpdate() {
        mModel.handlerUpdateIp();
    }

    @Override
    public void onResume(Context context,boolean isBottomNav) {
        // The IP refresh is skipped when the flag is true.
        if (!isBottomNav) {
            Log.i("connectionPresenter","onResume: handlerUpdateIp");
            mModel.handlerUpdateIp();
        }
    }

    /**
     * Events the model reports while preparing and running a connection.
     */
    public interface OnStateReadinessVpnListener {
        void onGenerateOpenVpnProfileFinish(String vpnStatus);
        void onGenerateIKev2ProfileFinish(String vpnStatus);
        void onConnectionCreated();
        void networkDisable();
        void updateCurrentIp(String ip);
        void networkAbort();
        void waitingUpdate();
    }

}
