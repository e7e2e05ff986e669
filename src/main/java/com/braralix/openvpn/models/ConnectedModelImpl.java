/*
 * Runs the background work of the connected-VPN screen: inner authorization against the API, and
 * finding the external IP and its country after the tunnel comes up. The constructor wires the
 * database queries, preferences and two API clients, passing itself as their listener, so the
 * onXxx methods below are their replies. The IP path is obtainIp(1), then requestMyIp after 2 s,
 * onMyIpResponse storing the IP and asking for its location, and onLocationResponse storing the
 * country and notifying the screen; failures go to locationError. Results reach the presenter
 * through ChangeStateConnection and the host through InnerAuthorize.
 */
package com.braralix.openvpn.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.ConnectVpnListener;
import com.braralix.openvpn.R;
import com.braralix.openvpn.api.ApiControllerImpl;
import com.braralix.openvpn.api.ApiInnerAuthorize;
import com.braralix.openvpn.api.ApiInnerAuthorizeImpl;
import com.braralix.openvpn.db.queries.QueriesToDB;
import com.braralix.openvpn.db.queries.QueriesToDBImpl;
import com.braralix.openvpn.db.queries.SettingsDb;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.response.ServersEntity;
import com.braralix.openvpn.presenter.ConnectedPresenterImpl;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.until.CodeRemainController;
import com.braralix.vpn.database.entities.SettingsEntity;
import com.braralix.vpn.settings.Settings;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class ConnectedModelImpl implements ConnectedModel {
    /**
     * Built for each instance, so its callbacks reach this model and its screen.
     */
    private ApiInnerAuthorize apiInnerAuthorize;
    /**
     * Null until setCallback runs; several callbacks dereference it directly.
     */
    private ConnectedPresenterImpl.ChangeStateConnection changeStateConnection;
    private QueriesToDB queriesToDB;
    private ApiControllerImpl mApiController;
    private String accountKey;
    /**
     * Main-looper handler; destroyHandler sets it to null, and that null marks cleanup as done.
     */
    private Handler handler;
    private Settings mPreferencesUtils;
    private Runnable timeRunTask;
    private SettingsDb settingsDb;
    private InnerAuthorize innerAuthorize;
    private CodeRemainController codeRemainController;

    /**
     * The passed Context must implement InnerAuthorize, or the cast throws ClassCastException; the
     * account key is read once here, so later changes are not seen.
     */
    public ConnectedModelImpl(Context context) {
        queriesToDB = new QueriesToDBImpl();
        settingsDb = new SettingsDbImpl();
        apiInnerAuthorize = new ApiInnerAuthorizeImpl(this);
        mPreferencesUtils = Settings.from(context);
        accountKey = mPreferencesUtils.getAccountKey();
        handler = new Handler(Looper.getMainLooper());
        timeRunTask = this::innerAuthorize;

        innerAuthorize = (InnerAuthorize) context;
        mApiController = new ApiControllerImpl(mPreferencesUtils.getProxySettings(), this);
        codeRemainController = new CodeRemainController(context);
    }

    @Override
    public void runActionPerformStatus(String status, ConnectVpnListener listener) {
        // Only "NOPROCESS" and "NONETWORK" act, both as a disconnect; any other status does
        // nothing.
        switch (status) {
            case "NOPROCESS":
                changeStateConnection.disconnectedVpn();
                Log.d(this.getClass().getName(), "VPN_DISCONNECTED");
                break;
            case "NONETWORK":
                changeStateConnection.disconnectedVpn();
                Log.d(this.getClass().getName(), "NO_NETWORK");
                break;
        }
    }

    @Override
    public void disconnectedVpn(ConnectVpnListener listener) {
        listener.disconnectFromVpn();
    }

    @Override
    public void setCallback(ConnectedPresenterImpl.ChangeStateConnection changeStateConnection) {
        this.changeStateConnection = changeStateConnection;
    }

    @Override
    public ConfigurationServersEntity getLocationParams(Context context) {
        // Returns null when no server id is stored under "your_server".
        if (mPreferencesUtils.hasKey("your_server")) {
            int idServer = mPreferencesUtils.getIntState("your_server");
            return queriesToDB.getServerById(idServer);
        }
        return null;
    }

    @Override
    public Drawable getCountryFlagByName(Context context, String countryCode) {
        return AppUtilsImpl.getFlags(context, countryCode);
    }

    @Override
    public void innerAuthorize() {
        // Once onSuccessAuth has stored INNER_AUTHORIZE_KEY, further calls send no request.
        if (!mPreferencesUtils.hasKey(AppConstants.INNER_AUTHORIZE_KEY)) {
            Log.i("ConnectedModelImpl", "innerAuthorize");
            apiInnerAuthorize.authorize(accountKey);
        }
    }

    @Override
    public void destroyHandler() {
        // The null check makes a second call a no-op; removeCallbacksAndMessages(null) also drops
        // every other pending post on this handler.
        if (handler != null) {
            apiInnerAuthorize.authorizeCancel();
            handler.removeCallbacks(timeRunTask);
            handler.removeCallbacksAndMessages(null);
            timeRunTask = null;
            handler = null;
        }
    }

    @Override
    public void removeReplaceIp() {
        // An empty string clears the stored replacement IP.
        settingsDb.updateReplaceIp("");
    }

    @Override
    public int getCodeRemain() {
        return (int) codeRemainController.getCountRemainingDays();
    }

    @Override
    public void obtainIp(int responseCode) {
        // 1 means the VPN has just connected, so the external IP is requested anew
        if (responseCode == 1) {
            changeStateConnection.startLoadIp();
            // new Handler() binds to the calling thread's looper, so this must run on a looper
            // thread; the IP is requested 2000 ms later.
            new Handler().postDelayed(() -> mApiController.requestMyIp(), 2000);
        } else {
            // Shows the stored replacement IP from the first settings record; an empty table
            // throws IndexOutOfBoundsException here.
            changeStateConnection.updatedIp(settingsDb.getRecords().get(0).getServerReplaceIp());
        }
    }

    @Override
    public SettingsEntity getSettingServer() {
        // An empty table yields a default SettingsEntity instead of an exception.
        try {
            return settingsDb.getRecords().get(0);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return new SettingsEntity();
    }

    @Override
    public void onSuccessAuth(String data) {
        // Storing the data under this key is what stops innerAuthorize from sending another
        // request.
        mPreferencesUtils.setStringState(AppConstants.INNER_AUTHORIZE_KEY, data);
        innerAuthorize.authSuccess(data);
    }

    @Override
    public void onSuccessReplaceIp(String data) {
        // Success and failure both end the IP loading state on the screen.
        changeStateConnection.finishLoadIp();
    }

    @Override
    public void onCodeRemainResponse(String data) {
    }

    @Override
    public void onFailedReplace(String data) {
        changeStateConnection.finishLoadIp();
    }

    @Override
    public void onFailedAuth(String data) {
        // Only "WRONG_CODE" reaches the host as an error; other failures cancel the pending
        // request and release the handler without telling the user.
        if (data.equals("WRONG_CODE")) {
            innerAuthorize.onError(R.string.state_auth_failed);
        } else {
            if (handler != null) {
                destroyHandler();
            }
            Log.i("auth", "Authorize Failed");
        }
    }

    @Override
    public void onCertificationResponse(ResponseBody response) {
    }

    @Override
    public void onCertificationIKev2Response(ResponseBody body) {
    }

    @Override
    public void onMessage(int responseCode) {
    }

    @Override
    public void onConfigListResponse(ServersEntity data) {
    }

    @Override
    public void onMyIpResponse(String data) {
        Timber.i("onMyIpResponse: %s", data);
        String[] common = data.split(";");
        String ip = common[0];
        settingsDb.updateReplaceIp(ip);
        Log.i("getLocation", "connectedModel");
        mApiController.getLocation(ip);
    }

    @Override
    public void onLocationResponse(String data) {
        // Database writes run on a worker thread; with "x;DE;Germany", field 1 gives code "DE" and
        // field 2 name "Germany", and input with fewer fields throws, which is caught and sent to
        // locationError.
        new Thread(() -> {
            try {
                String[] common = data.split(";");
                settingsDb.updateCountryName(common[2]);
                settingsDb.updateCountryCode(common[1]);
                // The screen update is posted to the main looper because this runs on the worker
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> changeStateConnection.updatedIp(""));
            } catch (Exception e) {
                locationError();
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void responseError(String errorCase) {
        // Both the location and current-IP failures clear the stored country; other error cases
        // are ignored.
        switch (errorCase) {
            case "Location":
                locationError();
                break;
            case "error_get_current_ip":
                locationError();
                break;
        }
    }

    /**
     * Clears the country name and code off the main thread, then notifies the screen on the main
     * looper.
     */
    private void locationError() {
        new Thread(() -> {
            settingsDb.updateCountryName("");
            settingsDb.updateCountryCode("");
            new Handler(Looper.getMainLooper()).post(() -> changeStateConnection.updatedIp(""));
        }).start();
    }

    /**
     * Implemented by the Context given to the constructor; onError receives a string resource id.
     */
    public interface InnerAuthorize {
        void authSuccess(String data);

        void onError(int message);
    }
}
