/*
 * Model behind the connection screen: it reads the stored location, settings and selected server
 * from local database queries and preferences, starts or stops the VPN through a
 * ConnectVpnListener, and receives API results as the callback handed to ApiControllerImpl.
 * OpenVPN profile generation runs on one static single-thread executor, so generations from every
 * instance run one after another. setConnectVpnListener must be called before connectionVpn or
 * generateProfile. Calls to the presenter listener are all null-checked. The IP update path is
 * handlerUpdateIp or verificationStateNetwork, then requestMyIp, then onMyIpResponse, then
 * getLocation, then onLocationResponse, which writes the country into the database.
 */
package com.braralix.openvpn.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.ConnectVpnListener;
import com.braralix.openvpn.R;
import com.braralix.openvpn.api.ApiControllerImpl;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.openvpn.db.queries.CountriesRuDb;
import com.braralix.openvpn.db.queries.CountriesRuDbImpl;
import com.braralix.openvpn.db.queries.QueriesToDB;
import com.braralix.openvpn.db.queries.QueriesToDBImpl;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.LocationEntity;
import com.braralix.openvpn.entities.StatusConnectionEntity;
import com.braralix.openvpn.entities.response.ServersEntity;
import com.braralix.openvpn.menu.LogOutFacadeImpl;
import com.braralix.openvpn.presenter.ConnectionPresenterImpl;
import com.braralix.openvpn.profile.ProfileGenerator;
import com.braralix.openvpn.profile.ProfileGeneratorImpl;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.until.CodeRemainController;
import com.braralix.openvpn.until.Connectivity;
import com.braralix.vpn.database.entities.SettingsEntity;
import com.braralix.vpn.settings.Settings;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Модель главного экрана, позволяет ему работать с База Данных, API, и OpenVPN.
 */
public class ConnectionModelImpl implements ConnectionModel {

    private static final String TAG = ConnectionModelImpl.class.getSimpleName();
    /**
     * Static, so all instances share one worker thread and profile generations queue in submission
     * order.
     */
    private static ExecutorService sExecutorService;

    /**
     * Connection type codes as stored in the settings record; getConnectionType falls back to
     * OPENVPN_UDP.
     */
    private static final int OPENVPN_TCP = 1;
    private static final int OPENVPN_UDP = 2;
    private static final int IKEv2 = 3;

    static {
        if (sExecutorService == null) {
            sExecutorService = Executors.newSingleThreadExecutor();
        }
    }

    private QueriesToDB queriesToDB;
    private SettingsDbImpl settingsDb;
    private CountriesRuDb countriesRuDb;
    private ApiControllerImpl controller;
    private final Context mContext;

    /**
     * Counts delayed IP re-requests in onMyIpResponse; reset to 0 after the twentieth retry or
     * after a successful update.
     */
    private int updateIpCounter = 0;
    private CodeRemainController codeRemainController;

    /**
     * Countdown used by isFinishApiTasked; starts at 1 so the first call notifies, later rounds
     * start from 2.
     */
    private int apiTaskedCount = 1;

    private Settings mPreferences;
    private ProfileGenerator profileGenerator;
    /**
     * Last profile delivered by a TCP generation; isFinishApiTasked passes it to the listener.
     */
    private String profile;

    private ConnectVpnListener connectVpn;

    private ConnectionPresenterImpl.OnStateReadinessVpnListener listener;


    public ConnectionModelImpl(Context context) {
        Timber.i("%s %s",
                "instance_creation",
                this.getClass().getSimpleName());

        if (context == null)
            throw new IllegalArgumentException("Context cannot be null");

        mContext = context;
        queriesToDB = new QueriesToDBImpl();
        settingsDb = new SettingsDbImpl();
        countriesRuDb = new CountriesRuDbImpl();
        mPreferences = Settings.from(mContext);

        // Passing this makes the controller report back through onMyIpResponse, onLocationResponse
        // and responseError.
        controller = new ApiControllerImpl(mPreferences.getProxySettings(), this);
        codeRemainController = new CodeRemainController(context);
    }

    /**
     * Keeps the chameleon setting in step with the location using the -1/1 country flag. Example:
     * flag -1, country CN gives chameleon 1 and flag 1; a later DE gives chameleon 0 and flag -1.
     * A flag other than -1 in CN or EG leaves chameleon unchanged. nameShort must not be null.
     */
    private void settingChameleon(String nameShort) {
        if(nameShort.equals("CN") || nameShort.equals("EG")){
            if (settingsDb.getStateCountryChina() == -1){
                settingsDb.updateChameleon(1);
            }

            settingsDb.updateCountryChina(1);
        } else {
            if (settingsDb.getStateCountryChina() == 1){
                settingsDb.updateChameleon(0);
                settingsDb.updateCountryChina(-1);
            }
        }
    }

    @Override
    public LocationEntity getLocation() {

        List<LocationEntity> list = queriesToDB.getRecordLocation();

        // Only the first record is used; a null or empty list returns a default entity and leaves
        // the chameleon setting untouched.
        if (list != null && list.size() > 0) {

            settingChameleon(list.get(0).getShortNameCountry());


            return new LocationEntity(list.get(0).getIp(),list.get(0).getNameCountry(),list.get(0).getShortNameCountry(),
                    list.get(0).getLatitude(),list.get(0).getLongitude(),list.get(0).getCodeRemain());
        }

        return new LocationEntity();
    }

    @Override
    public Drawable getCountryFlagId(Context context, String shortCountry) {
        return AppUtilsImpl.getFlags(context, shortCountry);
    }

    @Override
    public ConfigurationServersEntity getServer(Context context) {
        Settings pref = Settings.from(context);
        int serverCode = 0;
        // Without a stored choice, server id 0 is looked up.
        if (pref.hasKey("your_server")) serverCode = pref.getIntState("your_server");
        return queriesToDB.getServerById(serverCode);
    }

    /**
     * Mirrors the first settings record's type into the "setting_connection_type" preference so it
     * matches the database; with no records it stores and returns OPENVPN_UDP (2).
     */
    private int getConnectionType() {
        Timber.i("getConnectionType");

        if (settingsDb.getRecords() != null && settingsDb.getRecords().size() > 0){
            int connectionType = settingsDb.getRecords().get(0).getConnectionType();
            mPreferences.setIntState("setting_connection_type", connectionType);

            Timber.i("Connection type: %s", connectionType);
            return connectionType;
        }

        Timber.i("Connection type: %s", OPENVPN_UDP);
        mPreferences.setIntState("setting_connection_type", OPENVPN_UDP);

        return OPENVPN_UDP;
    }

    @Override
    public void setGenerateListener(ConnectionPresenterImpl.OnStateReadinessVpnListener listener) {
        this.listener = listener;
    }

    public void setConnectVpnListener(ConnectVpnListener connectVpn) {
        this.connectVpn = connectVpn;
    }

    @Override
    public void generateProfile(Context context) {
        generateProfile(context, getConnectionType());
    }

    @Override
    public void generateProfile(Context context, int type) {
        // Dispatch by type. IKEv2 connects at once with an empty profile and type argument 2. UDP
        // and TCP build a profile on the executor. Any other value does nothing.
        if (type == IKEv2){
            this.connectionVpn("", isRunningVpn(), 2);
        } else if (type == OPENVPN_UDP) {
            profileGenerator = new ProfileGeneratorImpl(context);

            // The callbacks for this branch are empty, so the generated profile is not stored or
            // used here.
            Runnable runnable = () -> profileGenerator.generateProfile(new ProfileGeneratorCallback() {
                @Override
                public void onSuccess(String profile) {

                }

                @Override
                public void onError(String error) {
                }
            });

            sExecutorService.execute(runnable);
        } else if (type == OPENVPN_TCP) {
            profileGenerator = new ProfileGeneratorImpl(context);

            Runnable runnable = () -> profileGenerator.generateProfile(new ProfileGeneratorCallback() {
                @Override
                public void onSuccess(String profile) {
                    Timber.i("onSuccess: %s", profile);
                    // Stored in the field so isFinishApiTasked can later hand the same profile to
                    // the listener.
                    ConnectionModelImpl.this.profile = profile;
                    connectionVpn(ConnectionModelImpl.this.profile, isRunningVpn(), 3);

                    if (listener != null) {
                        // Posting to the main looper runs the listener on the UI thread, whatever
                        // thread invoked onSuccess.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            listener.onGenerateOpenVpnProfileFinish(ConnectionModelImpl.this.profile);
                        });
                    }
                }

                @Override
                public void onError(String error) {
                    // A generation failure logs the user out rather than retrying.
                    new LogOutFacadeImpl(context).logout();
                }
            });

            sExecutorService.execute(runnable);
        }
    }

    /**
     * Result of ProfileGeneratorImpl.generateProfile: the profile text or an error message.
     */
    public interface ProfileGeneratorCallback {
        void onSuccess(String profile);
        void onError(String error);
    }

    @Deprecated
    @Override
    public void initControllerVpn(Context context) {
    }

    @Override
    public StatusConnectionEntity connectionVpn(String profile, boolean isRunningVpn, int type) {

        // The default result describes the connecting state, with the cancel button shown. The
        // else branch swaps it for the idle "connect" state after disconnecting.
        StatusConnectionEntity statusConnectionEntity = new StatusConnectionEntity(View.VISIBLE,R.string.cancel_conn,
                View.GONE, R.drawable.bg_cancel_connection);

        if (!isRunningVpn) { //подключения нет
            // connectVpn has no null check here, so setConnectVpnListener must have run first.
            connectVpn.connectToVpn(profile, type);

        } else { // VPN уже запущен — отключаемся
            connectVpn.disconnectFromVpn();

            statusConnectionEntity = new StatusConnectionEntity(View.GONE,R.string.connect,
                    View.VISIBLE, R.drawable.bg_button_auth_screen);
        }

        return statusConnectionEntity;
    }



    @Override
    public boolean isRunningVpn() {
        Timber.i("isRunningVpn");
        // Reports the state kept by the OpenVPN core's VpnStatus.
        return VpnStatus.isVPNActive();
    }

    @Override
    public StatusConnectionEntity getStatePermissionCanceled() {
        return new StatusConnectionEntity(View.GONE,
                R.string.connect,
                View.VISIBLE,
                R.drawable.bg_button_auth_screen);
    }

    @Override
    public void checkingPerformActionOnStatus(String level) {
        Timber.i("checkingPerformActionOnStatus: %s", level);
        // level must not be null, because switching on a null String throws. Unknown levels are
        // ignored.
        switch (level) {
            case "CONNECTED":
                Log.i("test2", "****VPN_CONNECTED **");

                if (listener!=null) listener.onConnectionCreated();


                break;
            case "RECONNECT_IKEv2":
                Log.i("test2", "****RECONNECT IKEV**");

                if (listener!=null) listener.onGenerateIKev2ProfileFinish("");


                break;
            case "RECONNECT_OpenVPN":
                Log.i("test2", "****RECONNECT OPEN_VPN**");
                // The inner auth key is cleared before a new TCP profile is generated.
                removeInnerAuthKey(mContext);
                // Always regenerates as TCP, whatever type is stored in settings.
                generateProfile(mContext, OPENVPN_TCP);

                break;
            default:
                break;
        }

    }

    @Override
    public void removeInnerAuthKey(Context context) {
        // Uses the model's own preferences; the context argument is not consulted.
        mPreferences.setStringState(AppConstants.INNER_AUTHORIZE_KEY,"");
    }

    @Override
    public boolean isAutoConnectionEnabled() {
        List<SettingsEntity> entityList = settingsDb.getRecords();
        // Returns false for an empty list and true only when the first record's flag equals 1.
        // getRecords must not return null.
        return entityList.size() > 0 && entityList.get(0).getAutoConnection() == 1;
    }

    @Override
    public void checkNetwork(Context context) {
        Timber.i("checkNetwork");
        // When the device is online, the auth key is cleared and the last connected server is
        // saved; when it is offline, the listener only gets networkDisable.
        if(!Connectivity.isConnected(context)){
            if (listener!=null)listener.networkDisable();
        } else {
            removeInnerAuthKey(context);
            ServersManager.saveLastConnectedServer(mContext);
        }
    }

    @Override
    public String getCountryNameRu(String abv){

        return countriesRuDb.getCountryNameByCode(abv);

    }


    @Override
    public void verificationStateNetwork(String action) {
        // Only these three action strings have an effect; a null action throws.
        if (action.equals("com.braralix.openvpn.network_disable")){
            if (listener!=null)listener.networkAbort();
        }else if (action.equals("com.braralix.openvpn.wifi_enable") || action.equals("com.braralix.openvpn.mobile_enable")){
            controller.requestMyIp();
            if (listener!=null)listener.waitingUpdate();
        }
    }

    @Override
    public void handlerUpdateIp() {

        if(!Connectivity.isConnected(mContext)){
            if (listener!=null)listener.networkAbort();
        } else {
            controller.requestMyIp();
            if (listener!=null)listener.waitingUpdate();
        }
    }

    @Override
    public String getCodeRemain() {
        long countDays = codeRemainController.getCountRemainingDays();

        // Builds the "remaining" text plus a space, the day count and the suffix that
        // getDeclension picks for that count. Example: 5 days gives the remaining string, " 5",
        // then the form for 5. The long is cast to int for the suffix.
        return mContext.getString(R.string.remaining) + " " + countDays + AppUtilsImpl.getDeclension((int)countDays, mContext);
    }


    private void locationError(){
        // The two database writes run on a new thread, so the caller is not blocked.
        Thread thread = new Thread(() -> {
            queriesToDB.updateCountryLocation("");
            queriesToDB.updateCountryLocationCode("");
        });

        thread.start();
    }

    private void ipError(){
        queriesToDB.updateLocationIp("");
    }

    @Override
    public void responseError(String typeBroadcast) {
        // Unrecognised broadcast types are ignored.
        switch (typeBroadcast) {
            case "Location":
                locationError();
                break;
            case "error_get_current_ip":
                ipError();
                break;
        }
    }

    @Override
    public void onCodeRemainResponse(String codeRemainDays) {

    }

    @Override
    public void onCertificationIKev2Response(ResponseBody strings) {
    }

    /**
     * Example: count 1 becomes 0, the listener fires and the count resets to 2; the next two calls
     * give 1, then 0 and another notification.
     */
    private void isFinishApiTasked() {
        apiTaskedCount--;

        if (apiTaskedCount == 0) {
            if (listener!=null) {
                listener.onGenerateOpenVpnProfileFinish(profile);
            }

            apiTaskedCount = 2;
        }
    }

    @Override
    public void onConfigListResponse(ServersEntity servers) {

    }

    @Override
    public void onCertificationResponse(ResponseBody strings) {

    }

    @Override
    public void onMyIpResponse(String myIp) {
        try {
            // The first ';' field of the response is the IP. The stored "internet_type" has the
            // form "TypeName;ip".
            String oldIp = myIp.split(";")[0];
            String old = mPreferences.getStringState("internet_type");
            String type = getCurrentType();

            // If the network type changed but the reported IP equals the stored one, the request
            // is repeated after 3 s, up to 20 times; after that the counter resets and no further
            // retry is posted. Example: stored "WIFI;X", current type MOBILE, response "X" gives a
            // retry.
            if(!old.split(";")[0].equals(type) && oldIp.equals(old.split(";")[1])){
                if (updateIpCounter != 20){
                    // new Handler() binds to the calling thread's Looper, so this callback must
                    // arrive on a thread that has one.
                    new Handler().postDelayed(() -> controller.requestMyIp(),3000);
                    updateIpCounter++;
                } else {
                    updateIpCounter = 0;
                }
            } else {
                Log.i("getLocation","connectionModel");
                controller.getLocation(oldIp);
                // A null network info or a stored value without ';' throws, and the catch below
                // clears the stored IP.
                mPreferences.setStringState("internet_type", Connectivity.getNetworkInfo(mContext).getTypeName() + ";" + oldIp);
                queriesToDB.updateLocationIp(oldIp);
                updateIpCounter = 0;
            }

        } catch (Exception e) {
            ipError();
        }
    }

    public void updateLocationIp(String oldIp) {
        queriesToDB.updateLocationIp(oldIp);
    }

    @Override
    public void onMessage(int code) {
    }

    /**
     * Returns an empty string when there is no network info, so the type comparison in
     * onMyIpResponse then differs from any stored non-empty type.
     */
    private String getCurrentType(){
        String type = "";
        try {
            type = Connectivity.getNetworkInfo(mContext).getTypeName();
        } catch (NullPointerException ignored){
        }

        return type;
    }

    @Override
    public void onLocationResponse(final String location) {
        Timber.i("onLocationResponse: %s", location);

        try {
            // Field 1 is the country code and field 2 is the country name. A response with too few
            // fields fails inside the thread and clears both.
            String[] array = location.split(";");

            Thread thread = new Thread(() -> {
                try{
                    queriesToDB.updateCountryLocation(array[2]);
                    queriesToDB.updateCountryLocationCode(array[1]);
                } catch (Exception e){
                    locationError();
                }
            });

            thread.start();
        } catch (Exception e) {
            locationError();
            e.printStackTrace();
        }

    }
}
