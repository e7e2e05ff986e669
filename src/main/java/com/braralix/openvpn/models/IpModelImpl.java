/*
 * MVP model for IP replacement: it reads the selected server id from preferences and that server's
 * IP list from the IP table. replaceIp sends a replace request through ApiInnerAuthorizeImpl,
 * which reports back to this object, unless the settings repeat flag is set. Progress goes to the
 * ReplaceListener, and both the success and failure callbacks end with finishReplaceIp.
 */
package com.braralix.openvpn.models;

import android.content.Context;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.api.ApiInnerAuthorize;
import com.braralix.openvpn.api.ApiInnerAuthorizeImpl;
import com.braralix.openvpn.db.queries.QueriesIpTb;
import com.braralix.openvpn.db.queries.QueriesIpTbImpl;
import com.braralix.openvpn.db.queries.SettingsDb;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.listeners.ReplaceListener;
import com.braralix.vpn.database.entities.SettingsEntity;
import com.braralix.vpn.settings.Settings;

import java.util.List;

/**
 * Модель в MVP
 */
public class IpModelImpl implements IpModel {

    private QueriesIpTb queriesIpTb;
    private SettingsDb settingsDb;
    private Settings mPreferences;
    private ApiInnerAuthorize innerAuthorize;
    private ReplaceListener replaceListener;

    public IpModelImpl(Context context,ReplaceListener replaceListener){
        queriesIpTb = new QueriesIpTbImpl();
        settingsDb = new SettingsDbImpl();
        mPreferences = Settings.from(context);
        // The API object receives this model as its callback, so results arrive in
        // onSuccessReplaceIp or onFailedReplace.
        innerAuthorize = new ApiInnerAuthorizeImpl(this);
        this.replaceListener = replaceListener;
    }

    @Override
    public List<String> getServerIp() {
        return getListIpServer(getSelectedServerId());
    }

    @Override
    public void setIpRepeated() {
        // Setting the flag to 1 makes the next replaceIp take the replaceIpRepeat branch instead
        // of calling the API.
        settingsDb.updateRepeatIp(1);
    }

    @Override
    public void replaceIp() {
        List<SettingsEntity> entities = settingsDb.getRecords();
        String token = mPreferences.getStringState(AppConstants.INNER_AUTHORIZE_KEY);

        // Needs at least one settings record and uses only the first. The token may be empty once
        // removeInnerAuthKey has cleared it.
        if(entities.get(0).getIsRepeatIp() != 1)   {
            innerAuthorize.replaceIp(token, entities.get(0).getServerReplaceIp());
            replaceListener.startReplaceIp();
        }else{
            replaceListener.replaceIpRepeat();
        }
    }

    private int getSelectedServerId() {
        return mPreferences.getIntState("your_server");
    }

    private List<String> getListIpServer(int id){
        return queriesIpTb.getListIpById(id);
    }

    @Override
    public void onSuccessReplaceIp(String data) {

        replaceListener.finishReplaceIp();
    }

    @Override
    public void onFailedReplace(String data) {

        replaceListener.finishReplaceIp();
    }

    @Override
    public void onSuccessAuth(String data) {

    }

    @Override
    public void onFailedAuth(String data) {

    }

}
