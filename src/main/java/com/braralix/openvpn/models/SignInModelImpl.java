/*
 * Drives sign-in for a license key. It checks the key, asks the API controller how much license
 * time is left, downloads and unpacks the OpenVPN and then the IKEv2 certificate archives, and
 * finally fetches the server list and stores it in the local database. Each stage is started from
 * the response callback of the stage before it. File and database work runs on new threads, and
 * the next request or status update is posted back to the main looper. A shared counter of
 * finished stages must reach four before the callback hears of success; a returning user with a
 * matching saved key and both certificate sets starts at three and only fetches servers. Alongside
 * this it looks up the public IP and its location, and it serves the saved and temporary codes and
 * fixed view states for the sign-in screen.
 */
package com.braralix.openvpn.models;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.R;
import com.braralix.openvpn.api.ApiControllerImpl;
import com.braralix.openvpn.db.queries.CountriesRuDb;
import com.braralix.openvpn.db.queries.CountriesRuDbImpl;
import com.braralix.openvpn.db.queries.QueriesIpTbImpl;
import com.braralix.openvpn.db.queries.QueriesToDBImpl;
import com.braralix.openvpn.db.queries.SettingsDb;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.CountriesRuEntity;
import com.braralix.openvpn.entities.InputViewStateEntity;
import com.braralix.openvpn.entities.IpAddressEntity;
import com.braralix.openvpn.entities.LocationEntity;
import com.braralix.openvpn.entities.response.ItemEntity;
import com.braralix.openvpn.entities.response.PublicIpsEntity;
import com.braralix.openvpn.entities.response.ServersEntity;
import com.braralix.openvpn.files_manager.folder_creator.FoldersCreator;
import com.braralix.openvpn.files_manager.folder_creator.FoldersCreatorImpl;
import com.braralix.openvpn.listeners.AutoConnectionListener;
import com.braralix.openvpn.listeners.PrepareConfigCallback;
import com.braralix.openvpn.menu.HomePageControllerImpl;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.until.CodeRemainController;
import com.braralix.openvpn.until.Connectivity;
import com.braralix.vpn.database.entities.SettingsEntity;
import com.braralix.vpn.settings.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class SignInModelImpl implements SignInModel, ApiControllerImpl.OnFinishTasksListener {
    /**
     * Set while the server-save thread in addToDb runs, so that a second server-list response
     * arriving meanwhile does not start another save.
     */
    private volatile boolean working = false;
    private ApiControllerImpl mApiController;
    private Context context;
    private PrepareConfigCallback callback;
    private AutoConnectionListener autoConnectionListener;
    /**
     * Whole days of license left, worked out in onCodeRemainResponse and stored with the location
     * record in onLocationResponse.
     */
    private int remainingTime;
    private Settings preferencesUtils;
    private boolean isError = false;
    private String userCode;
    private String mKey;
    private AppUtilsImpl utils;
    private QueriesToDBImpl queriesToDB;
    private QueriesIpTbImpl queriesIpTb;
    /**
     * Buffer of public IPs gathered across all server items in getListConfigs; saveDbIp writes it
     * in one batch and empties it.
     */
    private List<IpAddressEntity> listIps;
    private FoldersCreator folderCreator;
    /**
     * Fields of the last location response split on ';'; the background insert in
     * onLocationResponse reads them after the split.
     */
    private String[] yourLocation;
    /**
     * Counts finished sign-in stages: license time, OpenVPN certificates, IKEv2 certificates and
     * saved servers. isUserLogged reports success at exactly 4, and any certificate or server
     * failure sets it back to 0.
     */
    private volatile int executedRequiredTasks;//конечный результат 1. 2. 3. 4.
    private CountriesRuDb countriesRuDb;
    private CodeRemainController codeRemainController;

    /**
     * The counter starts at zero, so the first login must pass every stage unless login takes the
     * shortcut for a known key.
     */
    public SignInModelImpl(Context context) {
        this.executedRequiredTasks = 0;
        this.context = context;
        utils = new AppUtilsImpl();
        preferencesUtils = Settings.from(context);
        mApiController = new ApiControllerImpl(this);
        queriesToDB = new QueriesToDBImpl();
        queriesIpTb = new QueriesIpTbImpl();
        listIps = new LinkedList<>();
        folderCreator = new FoldersCreatorImpl();
        AppUtilsImpl.getCountryNameRu(this.context);
        countriesRuDb = new CountriesRuDbImpl();
        codeRemainController = new CodeRemainController(context);
    }

    @Override
    public void setCallback(PrepareConfigCallback callback) {
        this.callback = callback;
    }

    /**
     * The status text is shown before the check, so the user sees it even when the check fails. On
     * success the runnable runs at once on the calling thread; otherwise it never runs.
     */
    @Override
    public void checkConnection(Runnable runnable) {
        callback.updateStatusEntering(R.string.check_internet_connection);
        if (!Connectivity.isConnected(context)) {
            callback.failure(context.getString(R.string.no_internet_connection));
        } else runnable.run();

    }

    @Override
    public Intent getUriIntent() {
        return new HomePageControllerImpl().buySubscribe(context);
    }

    /**
     * Triggers auto-connection only when a temporary or saved key is non-empty.
     * setAutoConnectionListener must have been called first, because the listener is used here
     * without a check.
     */
    @Override
    public void hasUser() {
        if (getAccountKey() != null && getAccountKey().length() > 0)
            autoConnectionListener.autoConnection();
    }

    @Override
    public void saveDbConfigurations(List<ConfigurationServersEntity> serversEntities) {
        queriesToDB.setRecordsConfiguration(serversEntities);

    }

    /**
     * Tags every public IP of one server with that server's id so the rows can be joined back to
     * its configuration.
     */
    private void addIpAddress(PublicIpsEntity entity, long id) {
        for (int i = 0; i < entity.getItems().size(); i++) {
            listIps.add(new IpAddressEntity(id, entity.getItems().get(i)));
        }
    }

    @Override
    public void saveDbIp() {
        // Clearing after the write keeps IPs from one server-list response out of the next batch.
        queriesIpTb.setRecords(listIps);
        listIps.clear();
    }

    /**
     * Accepts lengths 5 to 15 inclusive: "abcd" (4) and a 16-character code both fail and report
     * wrong_code through the callback.
     */
    private boolean validCertificationKey(String code) {
        if (!code.isEmpty() && code.length() >= 5 && code.length() < 16) {
            return true;
        } else {
            callback.failure(R.string.wrong_code);
            return false;
        }
    }

    /**
     * The IP and location lookup starts before the key is checked, so it runs even for a key that
     * is then rejected.
     */
    @Override
    public void login(String key) {
        new LocationDataReceiver().execute();
        callback.updateStatusEntering(R.string.check_the_license_period);
        mKey = key;
        if (!validCertificationKey(key))
            return;
        if (!checkLastLogin(key)) { //если логин отличается от ключа - заходим с нуля
            authorizeUser(key);
        } else {
            // Shortcut: the key matches the saved account and both certificate sets are on disk,
            // so the three earlier stages count as done and only the server list is fetched. Its
            // save adds the fourth.
            if (checkCertifications()) { //сертификаты имеются сохранены ранее проходим далее
                executedRequiredTasks += 3;
                mApiController.getListServers(key);
            } else {
                authorizeUser(key);
            }
        }
    }

    /**
     * Deletes the unpacked OpenVPN certificates and their archive so that a different or
     * re-authorised key cannot reuse them.
     */
    private void removeUserData() {
        utils.removeFolder(AppConstants.APP_FOLDER_NAME + "/certifications");
        utils.removeFile(AppConstants.APP_FOLDER_NAME + "/certifications.zip");
    }


    private boolean checkLastLogin(String key) {
        return key.equals(preferencesUtils.getAccountKey());
    }

    /**
     * Full path: clear the old certificates, then ask for the license time; the rest of the chain
     * continues from onCodeRemainResponse.
     */
    private void authorizeUser(String key) {
        removeUserData();
        mApiController.getCodeRemain(key);
        sendMessage(R.string.check_the_license_period);
    }

    private boolean checkCertifications() {
        callback.updateStatusEntering(R.string.checking_certificates);
        return utils.isCertificationsExist() && utils.isIKev2CertificationsExist();
    }

    /**
     * Stage 1. The response must be a positive number; error words and zero end the chain here,
     * and checkRemainingTime has already reported any failure.
     */
    @Override
    public void onCodeRemainResponse(String response) {

        if (!checkRemainingTime(response)) {
            return;
        }

        // The key is saved as the account key only after the server confirms time is left, so the
        // next login can take the shortcut.
        int remainMillis = Integer.valueOf(response);
        codeRemainController.addEndDate(remainMillis);
        executedRequiredTasks++;
        saveCurrentKey(mKey);
        float remain;
        // Divides by 86,400 (seconds in a day) and rounds so any time left shows as at least one
        // day: 3600 gives about 0.04 and becomes 1, 129600 gives 1.5 and becomes 1, 950400 gives
        // 11.
        remain = (Integer.valueOf(response) / (60f * 60f * 24f));
        if (remain > 0.0f && remain < 1.0f)
            remainingTime = 1;
        else if (remain >= 1.0f)
            remainingTime = (int) remain;
        else remainingTime = 0;
        Timber.i("code remain прошел");
        folderCreator.createFolder(AppConstants.APP_FOLDER_NAME);
        sendMessage(R.string.obtaining_certificates);
        // The OpenVPN certificate download comes next; its body arrives in
        // onCertificationResponse.
        mApiController.getCertifications(mKey);

    }


    @Override
    public void onConfigListResponse(ServersEntity servers) {
        Timber.i("сервера распаршены");
        sendMessage(R.string.server_list_saving);
        addToDb(servers);
    }

    /**
     * Saving runs off the main thread, but isUserLogged is posted back to the main looper so the
     * success callback reaches the UI thread. A response that arrives while a save is running is
     * dropped.
     */
    private void addToDb(ServersEntity servers) {
        Thread asyncThread = new Thread(() -> {
            working = true;
            this.saveDbConfigurations(getListConfigs(servers));
            saveServer();
            new Handler(Looper.getMainLooper()).post(this::isUserLogged);
            working = false;
        });
        if (!working)
            asyncThread.start();
    }

    /**
     * Uses the first stored configuration as the default. Its TUN and IPsec IPs seed the settings
     * table, and its id becomes "your_server" only if the user has not chosen one. A missing first
     * record or TUN IP resets the counter and reports failure on the main thread.
     */
    private void saveServer() {
        SettingsDb settingsDb = new SettingsDbImpl();
        ConfigurationServersEntity configurationServersEntity = queriesToDB.getFirstRecord();
        if (configurationServersEntity != null && configurationServersEntity.getIpTun() != null) {
            Timber.i("IP tun: %s, IKEv2: %s", configurationServersEntity.getIpTun(), configurationServersEntity.getIpSecIp());
            settingsDb.initTable(configurationServersEntity.getIpTun(), configurationServersEntity.getIpSecIp());
            if (!preferencesUtils.hasKey("your_server"))
                preferencesUtils.setIntState("your_server", (int) configurationServersEntity.getIdConfig());
            callback.resetView();
            Timber.i("сервера сохранены");
            executedRequiredTasks += 1;
        } else {
            executedRequiredTasks = 0;
            new Handler(Looper.getMainLooper()).post(() -> callback.failure(R.string.error_getting_server_list));
        }
    }


    /**
     * Stage 2, run on a new thread. The archive is saved, the old certificate folder is replaced
     * with an empty one, and the archive is unpacked and checked. Each failed step posts a
     * certificate error to the main thread and stops, which resets the counter.
     */
    @Override
    public void onCertificationResponse(ResponseBody certificationsFile) {
        Thread asyncThread = new Thread(() -> {
            try {
                Timber.i("Начата проверка сертификатов");
                sendMessage(R.string.checking_certificates);
                // Fills the Russian country-name table on its own thread; it does not block or
                // fail the certificate steps.
                saveCountriesNameRu();
                String path = AppUtilsImpl.getApplicationFolder(context) + "/" + AppConstants.APP_FOLDER_NAME + "/certifications.zip";
                if (!utils.saveResponseBodyAsFileByPath(certificationsFile, path)) {
                    Log.i("eror", "openfpn saveresponsebody as file by path");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_server_list);
                        responseError("error_get_certification");
                    });
                    return;
                }
                // Removing the folder first means files from an earlier unpack cannot make the
                // existence check pass.
                utils.removeFolder(AppConstants.APP_FOLDER_NAME + "/certifications");

                if (!folderCreator.createFolder(AppConstants.APP_FOLDER_NAME
                        + "/certifications")) {
                    Log.i("eror", "openvpn folder not created");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_server_list);
                        responseError("error_get_certification");
                    });
                    return;
                }
                if (!utils.decompressArchive("certifications.zip")) {
                    Log.i("eror", "openvpn acrhive not decompressed");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_server_list);
                        responseError("error_get_certification");
                    });
                    return;
                }
                Timber.i("Сертификаты распакованы");

                if (!utils.isCertificationsExist()) {
                    Log.i("eror", "openvpn cert not exist");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_certifications);
                        Timber.i("Сертификаты не найдены");
                        responseError("error_get_certification");
                    });
                    return;
                }
                Timber.i("Сертификаты проверены");
            } catch (Exception e) {
                Log.i("eror", "openvpn excepption in try");
                new Handler(Looper.getMainLooper()).post(() -> {
                    sendMessage(R.string.error_getting_server_list);
                    responseError("Configuration exception");
                });
                return;
            }
            // Only reached when every step succeeded; the IKEv2 request is posted to the main
            // looper, not sent from this worker thread.
            executedRequiredTasks += 1;
            sendMessage(R.string.server_list_receiving);
            new Handler(Looper.getMainLooper()).post(() -> mApiController.getCertificationsIKev2(mKey));
        });
        asyncThread.start();
    }

    /**
     * Stage 3, the same save, replace, unpack and check sequence for the IKEv2 archive, in its own
     * folder. On success it requests the server list, which leads to onConfigListResponse.
     */
    @Override
    public void onCertificationIKev2Response(ResponseBody certificationsFile) {
        Thread asyncThread = new Thread(() -> {
            try {
                Timber.i("Начата проверка сертификатов");
                sendMessage(R.string.checking_certificates);
                String path = AppUtilsImpl.getApplicationFolder(context) + "/" + AppConstants.APP_FOLDER_NAME + "/iKev2Certifications.zip";
                if (!utils.saveResponseBodyAsFileByPath(certificationsFile, path)) {
                    Log.i("eror", "saveresponsebodyasfilebypath");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_server_list);
                        responseError("error_get_certification");
                    });
                    return;
                }
                utils.removeFolder(AppConstants.APP_FOLDER_NAME + "/IKev2certificationsFolder");

                if (!folderCreator.createFolder(AppConstants.APP_FOLDER_NAME
                        + "/IKev2certificationsFolder")) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_server_list);
                        responseError("error_get_certification");
                        Log.i("eror", "folder not created");
                    });
                    return;
                }
                if (!utils.decompressIKevArchive()) {
                    Log.i("eror", "ikev not decompressed");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_server_list);
                        responseError("error_get_certification");
                    });
                    return;
                }
                Timber.i("Сертификаты распакованы");

                if (!utils.isIKev2CertificationsExist()) {
                    Log.i("eror", "ikev ert not exist");
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendMessage(R.string.error_getting_certifications);
                        Timber.i("Сертификаты не найдены");
                        responseError("error_get_certification");
                    });
                    return;
                }
                Timber.i("Сертификаты проверены");
            } catch (Exception e) {
                Log.i("eror", "exception in try");
                new Handler(Looper.getMainLooper()).post(() -> {
                    sendMessage(R.string.error_getting_server_list);
                    responseError("Configuration exception");
                });
                return;
            }

            executedRequiredTasks += 1;
            sendMessage(R.string.server_list_receiving);
            new Handler(Looper.getMainLooper()).post(() -> mApiController.getListServers(mKey));
        });
        asyncThread.start();
    }

    /**
     * Success fires only when all four stages are counted; afterwards the counter goes back to 0
     * for the next attempt. The stored flag lets later server-list errors fall back to the saved
     * list.
     */
    private void isUserLogged() {
        if (executedRequiredTasks == 4) {
            preferencesUtils.setStringState("has_local_server_list", "has_local_server_list");
            callback.prepareSuccess();
            executedRequiredTasks = 0;
        }
    }

    /**
     * Sends the public-IP request from a background thread; the answer comes back through
     * onMyIpResponse.
     */
    private class LocationDataReceiver extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            mApiController.requestMyIp();
            return null;
        }
    }

    /**
     * The IP is the first ';'-separated field. It is used to request the location, stored with the
     * network type name as "type;ip", and written to the location table. Any exception, such as no
     * active network, clears the stored IP instead.
     */
    @Override
    public void onMyIpResponse(String ip) {
        try {
            String[] split = ip.split(";");
            mApiController.getLocation(split[0]);
            preferencesUtils.setStringState("internet_type", Connectivity.getNetworkInfo(context).getTypeName() + ";" + split[0]);
            queriesToDB.updateLocationIp(split[0]);
        } catch (Exception e) {
            ipError();
        }
        Timber.i("get Ip");
    }


    /**
     * Only a 6-field response is stored: fields 0, 2 and 1 go in that order, 4 and 5 are parsed as
     * latitude and longitude doubles, and the current remainingTime is added. Any other length or
     * a parse failure clears the stored country instead.
     */
    @Override
    public void onLocationResponse(String location) {
        try {
            yourLocation = location.split(";");
            if (yourLocation.length == 6)
                new Thread(() -> {
                    try {
                        queriesToDB.setRecordLocation(new LocationEntity(yourLocation[0], yourLocation[2],
                                yourLocation[1], Double.valueOf(yourLocation[4]), Double.valueOf(yourLocation[5]), remainingTime));
                    } catch (Exception e1) {
                        locationError();
                    }
                }).start();
            else locationError();
        } catch (Exception e) {
            locationError();
        }
    }


    /**
     * Clears the stored country code and country on a new thread so a failed lookup does not leave
     * the previous location in place.
     */
    private void locationError() {
        new Thread(() -> {
            queriesToDB.updateCountryLocationCode("");
            queriesToDB.updateCountryLocation("");
        }).start();

    }

    private void ipError() {
        queriesToDB.updateLocationIp("");
    }

    /**
     * Posts to the main looper so worker threads can update the status text shown by the callback.
     */
    private void sendMessage(int i) {
        new Handler(Looper.getMainLooper()).post(() -> callback.updateStatusEntering(i));
    }


    /**
     * A non-empty temporary code wins over the saved account key; with no temporary code the saved
     * key is returned.
     */
    @Override
    public String getAccountKey() {

        return !preferencesUtils.getStringState("temporary_code").isEmpty() ? preferencesUtils.getStringState("temporary_code")
                : preferencesUtils.getAccountKey();
    }

    @Override
    public InputViewStateEntity getViewParamsEntering() {
        return new InputViewStateEntity(R.color.text_entering_gray, false, R.drawable.bg_button_entering,
                View.GONE, R.string.entering, R.string.apply_network_params, 1, 0);
    }

    @Override
    public InputViewStateEntity getViewParamsStart() {
        return new InputViewStateEntity(android.R.color.black, true, R.drawable.bg_button_auth_screen,
                View.VISIBLE, R.string.enter, R.string.info_message, 3, View.INVISIBLE);
    }

    @Override
    public void setAutoConnectionListener(AutoConnectionListener listener) {
        autoConnectionListener = listener;
    }

    @Override
    public void saveTemporaryCode(String userCode) {
        preferencesUtils.setStringState("temporary_code", userCode);
    }

    @Override
    public void removeTemporaryCode() {
        preferencesUtils.removeTemporaryCode();
    }

    /**
     * Falls back to the in-memory code from changeUserCode when no temporary code is stored; the
     * result is null if neither was set.
     */
    @Override
    public String getTemporaryCode() {
        String userCode = preferencesUtils.getStringState("temporary_code");
        return userCode == null || userCode.isEmpty() ? this.userCode : userCode;
    }

    @Override
    public void changeUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public void resetClientCode() {
        userCode = "";
    }


    /**
     * Returns 1 only when the first settings row has auto-connection set to 1; an empty table or
     * any other value gives -1.
     */
    @Override
    public int getAutoConnected() {
        SettingsDb settingsDb = new SettingsDbImpl();
        List<SettingsEntity> settingsEntities = settingsDb.getRecords();
        if (settingsEntities.size() > 0) {
            if (settingsEntities.get(0).getAutoConnection() == 1)
                return 1;
        }
        return -1;
    }

    private void saveCurrentKey(String key) {
        preferencesUtils.saveAccountKey(key);
    }


    /**
     * Builds one configuration per server item that has a TUN service, and collects the public IPs
     * of all of them; the IPs are written to their table before the list is returned.
     */
    private List<ConfigurationServersEntity> getListConfigs(ServersEntity servers) {
        List<ConfigurationServersEntity> serversEntity = new ArrayList<>();
        removeEmptyTunConfigs(servers);
        for (int i = 0; i < servers.getItems().size(); i++) {
            ItemEntity item = servers.getItems().get(i);

            // A missing IPsec entry becomes an empty IP and, below, an IKEv2 priority of -9999.
            String ipsecIp = item.getServicesEntity().getIpsecEntity() == null
                    ? "" : item.getServicesEntity().getIpsecEntity().getIp();

            // A null tease stays null; the configuration stores whatever the item carries.
            String tease = item.getTease() == null
                    ? null : item.getTease();

            ConfigurationServersEntity configurationServersEntity = new ConfigurationServersEntity(
                    item.getId(),
                    item.getCountryCode(),
                    item.getLanIp(),
                    item.getNameEn(),
                    item.getNameRu(),
                    item.getServicesEntity().getOpenVpnTun().getServiceId(),
                    item.getServicesEntity().getOpenVpnTun().getIp(),
                    item.getServicesEntity().getOpenVpnTun().getPort(),
                    item.getServicesEntity().getOpenVpnTun().getVpnSubnet(),
                    item.getServicesEntity().getOpenVpnUdp().getServiceId(),
                    item.getServicesEntity().getOpenVpnUdp().getIp(),
                    item.getServicesEntity().getOpenVpnUdp().getPort(),
                    item.getServicesEntity().getOpenVpnUdp().getVpnSubnet(),
                    item.getServicesEntity().getOpenVpnUdp().getTlsCrypt(),
                    ipsecIp,
                    tease,
                    item.getRandomPriority(),
                    item.getServicesEntity().getHttpd().getIp(),
                    item.getServicesEntity().getHttpd().getPort(),
                    item.getServicesEntity().getOpenVpnTun().getTlsCrypt(),
                    item.getServicesEntity().getOpenVpnTun().getTlsCryptV2(),
                    item.getServicesEntity().getOpenVpnUdp().getTlsCryptV2(),
                    item.getServicesEntity().getOpenVpnUdp().getObfKey(),
                    item.getServicesEntity().getOpenVpnUdp().getObfPort(),
                    item.getServicesEntity().getOpenVpnTun().getWssEntity().getAddr(),
                    item.getServicesEntity().getOpenVpnTun().getWssEntity().getHost(),
                    item.getServicesEntity().getOpenVpnTun().getWssEntity().getSni(),
                    item.getServicesEntity().getOpenVpnTun().getWssEntity().getSeilfSigned(),
                    item.getServicesEntity().getOpenVpnTun().getWssEntity().getUrl(),
                    item.getServicesEntity().getWgEntity().getIp(),
                    item.getServicesEntity().getWgEntity().getPort(),
                    item.getServicesEntity().getWgEntity().getWgRandomPriority(),
                    item.getServicesEntity().getIpsecEntity() == null
                            ? -9999 : item.getServicesEntity().getIpsecEntity().getIkevRandomPriority(),
                    item.getServicesEntity().getOpenVpnTcp().getTcpRandomPriority(),
                    item.getServicesEntity().getOpenVpnTcp().getUdpRandomPriority());

            // Adds this item's IPs to the shared buffer, which is written once after the loop.
            addToCollectionIps(item.getPublicIpsEntity(), item.getId());
            serversEntity.add(configurationServersEntity);

        }
        saveDbIp();

        Timber.i("list config end");

        return serversEntity;
    }

    private void addToCollectionIps(PublicIpsEntity listIp, long id) {
        addIpAddress(listIp, id);
    }

    /**
     * Drops items with no services or no OpenVPN TUN service before the build loop, so that loop
     * can read the TUN fields without null checks.
     */
    private void removeEmptyTunConfigs(ServersEntity servers) {
        Iterator<ItemEntity> iterator = servers.getItems().iterator();
        while (iterator.hasNext()) {
            ItemEntity item = iterator.next();
            if (item.getServicesEntity() != null) {
                if (item.getServicesEntity().getOpenVpnTun() == null) iterator.remove();
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * "NOCODE" and "NOTFOUND" report wrong_code, and "EXPIRED" reports code_time_limit. A number
     * must be above zero: "0" returns false without any failure message. Any other text is passed
     * to the callback as the failure message itself.
     */
    private boolean checkRemainingTime(String response) {
        boolean isAccount;
        try {
            if (response.equals("NOCODE") || response.equals("NOTFOUND")) {
                callback.failure(R.string.wrong_code);
                isAccount = false;
            } else if (response.equals("EXPIRED")) {
                callback.failure(R.string.code_time_limit);
                isAccount = false;
            } else {
                isAccount = (Integer.valueOf(response) / (60f * 60f * 24f)) > 0.0f;
            }
        } catch (NumberFormatException e) {
            callback.failure(response);
            isAccount = false;
        }
        return isAccount;
    }

    /**
     * Runs on its own thread and writes the country-name map only when the table is empty, so
     * repeated logins insert it once.
     */
    private void saveCountriesNameRu() {
        Thread thread = new Thread(() -> {
            if (countriesRuDb.isEmptyTable()) {
                List<CountriesRuEntity> entities = new ArrayList<>();
                for (Map.Entry<String, String> entry : AppUtilsImpl.getCountryNameRu(context).entrySet()) {
                    entities.add(new CountriesRuEntity(entry.getKey(), entry.getValue()));
                }
                countriesRuDb.saveName(entities);
            }
        });
        thread.start();
    }


    /**
     * Maps error codes from the API controller and this class to callback actions. IP and location
     * errors only clear stored data and never fail sign-in, while the others report a failure to
     * the user.
     */
    @Override
    public void responseError(String errorCode) {
        switch (errorCode) {

            case "error_get_current_ip": {
                ipError();
                // With no IP known, the network type is saved with a "; " placeholder in place of
                // the IP.
                preferencesUtils.setStringState("internet_type", Connectivity.getNetworkInfo(context).getTypeName() + "; ");
                locationError();
                break;
            }

            case "Location": {
                locationError();
                break;
            }

            case "error_get_code_remain": {
                isError = true;
                callback.failure(R.string.error_getting_code_remain);
                callback.updateStatusEntering(R.string.error_getting_code_remain);
                break;
            }

            // If an earlier sign-in stored a server list, the error only shows a warning and
            // counts as the fourth stage. On the shortcut path the counter goes from 3 to 4 and
            // sign-in still succeeds with the old list.
            case "error_get_server_list": {
                isError = true;
                if (checkLocalServerList()) {
                    callback.showWarning(R.string.error_getting_server_list);
                    executedRequiredTasks++;
                    isUserLogged();
                } else {
                    executedRequiredTasks = 0;
                    callback.failure(R.string.error_getting_server_list);
                    callback.updateStatusEntering(R.string.error_getting_server_list);
                }
                break;
            }

            case "error_get_certification": {
                Log.e("error", "case error get certification");
                isError = true;
                // Resetting the counter means a later retry must finish all stages again, not
                // build on partial progress.
                executedRequiredTasks = 0;
                callback.failure(R.string.error_getting_certifications);
                callback.updateStatusEntering(R.string.error_getting_certifications);
                break;
            }
            case "java.net.UnknownHostException: Unable to resolve host \"api.example\": No address associated with hostname": {
                isError = true;
                callback.failure(context.getString(R.string.no_internet_connection));
                break;
            }
            case "java.net.SocketTimeoutException": {
                isError = true;
                callback.failure("InternetTimeoutException");
                break;
            }
            case "Configuration exception": {
                isError = true;
                callback.failure("Configuration exception: restart");
                break;
            }
            // Unknown codes, such as raw exception text from the API layer, are shown to the user
            // as they are.
            default: {
                callback.failure(errorCode);
                break;
            }
        }
    }

    /**
     * The flag is written by isUserLogged after the first complete sign-in.
     */
    private boolean checkLocalServerList() {
        return preferencesUtils.hasKey("has_local_server_list");
    }

    /**
     * Forwards status messages from the API controller straight to the callback, on whatever
     * thread delivers them.
     */
    @Override
    public void onMessage(int msg) {
        callback.updateStatusEntering(msg);
    }

}
