/*
 * Reads and writes the app's stored settings through SettingsDbImpl and shapes them for the
 * settings screen: plain flags, a checked DNS address, and spinner lists for connection type and
 * cipher. The constructor reads the first location record once, so the country code used by
 * setSettingChameleon is fixed for the life of the helper. Reads always use the first settings
 * record and fall back to defaults when the table is empty.
 */
package com.braralix.openvpn.helper;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.db.queries.QueriesToDB;
import com.braralix.openvpn.db.queries.QueriesToDBImpl;
import com.braralix.openvpn.db.queries.SettingsDbImpl;
import com.braralix.openvpn.entities.SettingsParamsEntity;
import com.braralix.openvpn.entities.SpinnerItem;
import com.braralix.vpn.database.entities.SettingsEntity;

import java.util.ArrayList;
import java.util.List;

public class SettingsHelper {

    /**
     * Stays "" when no location record exists, so the China branch in setSettingChameleon is then
     * never taken.
     */
    private String mCountryCode = "";
    private SettingsDbImpl mSettingsDb;

    public SettingsHelper() {
        mSettingsDb = new SettingsDbImpl();
        QueriesToDB queriesToDB = new QueriesToDBImpl();
        if (queriesToDB.getRecordLocation() != null && queriesToDB.getRecordLocation().size() > 0) {
            mCountryCode = queriesToDB.getRecordLocation().get(0).getShortNameCountry();
        }
    }

    public void setSettingAutoConn(boolean isAutoConn) {
        mSettingsDb.updateAutoConnection(isAutoConn ? 1 : 0);
    }

    public void setSettingAutoRun(boolean isAutoRun) {
        mSettingsDb.updateAutoRun(isAutoRun ? 1 : 0);
    }

    /**
     * For country code "CN" the chameleon value is also written to the China flag, so both columns
     * hold the same 1 or 0.
     */
    public void setSettingChameleon(boolean isChameleon) {
        if (mCountryCode.equals("CN")) {
            mSettingsDb.updateChameleon(isChameleon ? 1 : 0);
            mSettingsDb.updateCountryChina(isChameleon ? 1 : 0);
        } else {
            mSettingsDb.updateChameleon(isChameleon ? 1 : 0);
        }
    }

    public SettingsParamsEntity getInstalledSetting() {
        String serverDns;
        boolean isAutoRun;
        boolean isAutoConn;
        boolean isChameleon;

        List<SettingsEntity> records = mSettingsDb.getRecords();
        if (records != null && records.size() > 0) {
            isAutoRun = records.get(0).isAutoRun() == 1;
            isAutoConn = records.get(0).isAutoConnection() == 1;
            isChameleon = records.get(0).getChameleon() == 1;
            serverDns = records.get(0).getServerDns();
        } else {
            isAutoConn = false;
            isAutoRun = false;
            isChameleon = false;
            serverDns = "1.1.1.1";
        }
        SettingsParamsEntity settingsParams =
                new SettingsParamsEntity(serverDns, isAutoConn, isAutoRun, isChameleon);
        return settingsParams;
    }

    public boolean isAutoRunServer() {
        List<SettingsEntity> records = mSettingsDb.getRecords();
        return records != null && records.size() > 0 && records.get(0).isAutoRun() == 1;
    }

    public void updateDns(String dns) {
        mSettingsDb.updateDns(checkDns(dns));
    }

    private String checkDns(String dns) {
        if (dns.isEmpty()) return AppConstants.DEF_DNS;
        int count = 0;
        for (int i = 0; i < dns.length(); i++) {
            if (dns.charAt(i) == '.') count++;
        }
        if (count != 3) {
            return AppConstants.DEF_DNS;
        }
        return dns;
    }

    /**
     * Shown in the order Auto, IKEv2, OpenVPN, but stored as ids 1, 3, 2; only the item whose id
     * matches the stored type is marked selected, and none is when the table is empty.
     */
    public List<SpinnerItem> getConnectionTypes() {
        List<SpinnerItem> connTypeList = new ArrayList<>();
        connTypeList.add(new SpinnerItem(1, "Auto", isSelectedConnectionType(1)));
        connTypeList.add(new SpinnerItem(3, "IKEv2", isSelectedConnectionType(3)));
        connTypeList.add(new SpinnerItem(2, "OpenVPN", isSelectedConnectionType(2)));

        return connTypeList;
    }

    /**
     * Queries the records up to three times per call, once for each condition.
     */
    private boolean isSelectedConnectionType(int type) {
        return mSettingsDb.getRecords() != null &&
                mSettingsDb.getRecords().size() > 0 &&
                mSettingsDb.getRecords().get(0).getConnectionType() == type;
    }

    public void setConnectionType(int type) {
        mSettingsDb.updateConnectionType(type);
    }

    public List<SpinnerItem> getConnectionEncoding() {
        List<SpinnerItem> connEncodingList = new ArrayList<>();
        // The first cipher is always marked selected, whatever is stored.
        connEncodingList.add(new SpinnerItem(1, "AES-256-CBC (most secure)", true));
        connEncodingList.add(new SpinnerItem(2, "AES-128-CBC (faster)", false));
        connEncodingList.add(new SpinnerItem(3, "BF-CBC (old, not recommended)", false));

        return connEncodingList;
    }

    public int getConnectionType() {
        return mSettingsDb.getConnectionType();
    }
}
