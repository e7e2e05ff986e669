/*
 * Reads and writes the settings table as if it held one row. initTable inserts a default row only
 * while the table is empty. Every update* call is a table-wide UPDATE without a WHERE clause, so
 * it changes all rows and does nothing until a row exists, so initTable must run first. Every
 * getter reruns a full select, reads row 0 and falls back to a fixed value when the table is
 * empty.
 */
package com.braralix.vpn.database.helpers;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.braralix.openvpn.AppConstants;
import com.braralix.vpn.database.entities.SettingsEntity;

import java.util.List;

import timber.log.Timber;

public class SettingsDatabaseHelper {

    /**
     * Returns every row with no ORDER BY; the getters below all read index 0.
     */
    public List<SettingsEntity> getRecords(){
        return new Select()
                .all()
                .from(SettingsEntity.class)
                .execute();
    }

    /**
     * Skips the insert once any row exists, so repeated calls do not add duplicates. Only
     * SecurityException is caught; any other failure from the query or save() reaches the caller.
     */
    public void initTable(String serverIp, String serverIpSec) {
        try {
            if (!isExistTable()) {
                SettingsEntity settingsEntity =
                        new SettingsEntity(AppConstants.DEF_DNS,
                                serverIp,
                                serverIpSec,
                                "",
                                0,
                                0,
                                0,
                                1,
                                -1,
                                "",
                                "",
                                2,
                                2,
                                false);
                settingsEntity.save();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes every row; the log then reports the remaining count, which should be 0.
     */
    public void dropTable() {
        if(isExistTable()) {
            new Delete().from(SettingsEntity.class).execute();
            Timber.i("Drop table: %s", getRecords().size());
        }
    }

    /**
     * Counts rows and does not check whether the table exists: it returns true once at least one
     * row is present.
     */
    public boolean isExistTable(){
        return new Select()
                .from(SettingsEntity.class)
                .count() == 0 ? false : true;
    }


    /**
     * Unlike updateIp, this writes any value, including an empty string or null.
     */
    public void updateDns(String serverDns) {
        new Update(SettingsEntity.class).set("server_dns = ?", serverDns).execute();
    }

    /**
     * A null or empty address is ignored, so the stored IP is never blanked through this method.
     */
    public void updateIp(String serverIp) {
        if (TextUtils.isEmpty(serverIp))
            return;
        new Update(SettingsEntity.class).set("server_ip = ?", serverIp).execute();
    }

    public void updateIpSecIp(String ipSecServerIp) {
        if (TextUtils.isEmpty(ipSecServerIp))
            return;
        new Update(SettingsEntity.class).set("ip_sec_server_ip = ?", ipSecServerIp).execute();
    }

    /**
     * No emptiness check here, so passing "" clears the replacement address.
     */
    public void updateReplaceIp(String serverIp) {
        new Update(SettingsEntity.class).set("server_replace_ip = ?", serverIp).execute();
    }

    public void updateAutoRun(int autoRun) {
        new Update(SettingsEntity.class).set("auto_run = ?", autoRun).execute();
    }

    public void updateAutoConnection(int autoConnection) {
        new Update(SettingsEntity.class).set("auto_connection = ?", autoConnection).execute();
    }

    public void updateRepeatIp(int repeatIp) {
        new Update(SettingsEntity.class).set("repeat_ip = ?", repeatIp).execute();
    }

    public void updateChameleon(int chameleon){
        new Update(SettingsEntity.class).set("chameleon = ?", chameleon).execute();
    }

    public void updateObfuscateType(int obfuscateType){
        new Update(SettingsEntity.class).set("obfuscate_type = ?", obfuscateType).execute();
    }

    public void updateCountryChina(int countryChina){
        new Update(SettingsEntity.class).set("country_china = ?", countryChina).execute();
    }

    public void updateCountryCode(String countryCode) {
        new Update(SettingsEntity.class).set("country_code = ?", countryCode).execute();
    }

    public void updateCountryName(String countryName) {
        new Update(SettingsEntity.class).set("country_name = ?", countryName).execute();
    }

    public void updateConnectionType(int connectionType) {
        new Update(SettingsEntity.class).set("connection_type = ?", connectionType).execute();
    }

    public void updateConnectionEncoding(int connectionEncoding) {
        new Update(SettingsEntity.class).set("connection_encoding = ?", connectionEncoding).execute();
    }

    public void updateBlockIpv6(boolean blockIpv6) {
        // The boolean is converted to 1 or 0 before it is bound as the SQL argument.
        new Update(SettingsEntity.class).set("block_ipv6 = ?", blockIpv6 ? 1 : 0).execute();
    }

    public String getServerDns() {
        List<SettingsEntity> records = getRecords();
        if (records.size()==0)
            return "1.1.1.1";
        return records.get(0).getServerDns();
    }

    public int getStateChameleon(){
        List<SettingsEntity> records = getRecords();
        if(records.size() > 0)
            return records.get(0).getChameleon();
        else return 0;
    }

    public boolean getStateBlockIpv6() {
        List<SettingsEntity> records = getRecords();
        if (records.size() > 0)
            return records.get(0).isBlockIpv6();
        else
            return false;
    }

    public int getStateCountryChina(){
        List<SettingsEntity> records = getRecords();
        if(records.size() > 0)
            return records.get(0).getCountryChina();
        else return 0;
    }

    public int getConnectionType() {
        List<SettingsEntity> records = getRecords();
        if (records.size() > 0)
            return records.get(0).getConnectionType();
        else
            return 0;
    }

    /**
     * The fallback is 1 but initTable seeds 2, so this returns 1 before initTable and 2 right
     * after it.
     */
    public int getConnectionEncoding() {
        List<SettingsEntity> records = getRecords();
        if (records.size() > 0)
            return records.get(0).getConnectionEncoding();
        else
            return 1;
    }

    public String getServerReplaceIp(){
        List<SettingsEntity> records = getRecords();
        if(records.size() > 0)
            return records.get(0).getServerReplaceIp();
        else return "";
    }

    /**
     * True only when a row exists and its stored value is exactly 1; no row, 0 or 2 all give
     * false.
     */
    public boolean isRepeatIp(){
        List<SettingsEntity> records = getRecords();
        return records.size() > 0 && records.get(0).getIsRepeatIp()==1;
    }
}
