/*
 * Stores app settings as SettingsEntity rows in an ActiveAndroid table and treats the first row as
 * the current settings. initTable writes a default row only when the table is empty. Each update
 * method rewrites one column with an UPDATE that has no WHERE clause, so it changes every row. The
 * getters read index 0 of getRecords, and dropTable clears the table only while isTestSettings
 * holds.
 */
package com.braralix.openvpn.db.queries;

import android.text.TextUtils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.braralix.openvpn.AppConstants;
import com.braralix.vpn.database.entities.SettingsEntity;

import java.util.List;

import timber.log.Timber;

public class SettingsDbImpl implements SettingsDb {
    /**
     * Loads every row on each call, although the getters below use only the first.
     */
    @Override
    public List<SettingsEntity> getRecords() {
        return new Select()
                .all()
                .from(SettingsEntity.class)
                .execute();
    }

    /**
     * Inserts a default row only when the table has no rows, so calling it again keeps the stored
     * settings. It passes the fixed value 3 in the position where the other overload passes its
     * connectionType argument.
     */
    @Override
    public void initTable(String serverIp, String serverReplaceIp) {
        if (!isExistTable()) {
            SettingsEntity settingsEntity = new SettingsEntity(
                    AppConstants.DEF_DNS,
                    serverIp,
                    serverReplaceIp,
                    "",
                    0,
                    0,
                    0,
                    0,
                    -1,
                    "",
                    "",
                    3,
                    1,
                    false
            );
            settingsEntity.save();
        }
    }

    /**
     * Same as the two-argument overload, except that the eighth constructor argument is 1 instead
     * of 0 and the connection type comes from the caller.
     */
    @Override
    public void initTable(String serverIp, String serverReplaceIp, int connectionType) {
        if (!isExistTable()) {
            SettingsEntity settingsEntity = new SettingsEntity(
                    AppConstants.DEF_DNS,
                    serverIp,
                    serverReplaceIp,
                    "",
                    0,
                    0,
                    0,
                    1,
                    -1,
                    "",
                    "",
                    connectionType,
                    1,
                    false
            );
            settingsEntity.save();
        }
    }

    /**
     * Deletes every row only when isTestSettings returns true, and otherwise does nothing. The log
     * line reports the row count read back after the delete, which is 0 when the delete succeeded.
     */
    @Override
    public void dropTable() {
        boolean isTest = isTestSettings();
        if (isTest) {
            new Delete().from(SettingsEntity.class).execute();
            Timber.i("Drop table: %s", getRecords().size());
        }
    }

    /**
     * True when the table is empty or when the first row's server IP is exactly "test". For
     * example, a first row holding "test" counts as test settings, so dropTable will clear the
     * table.
     */
    public boolean isTestSettings() {
        List<SettingsEntity> list = getRecords();
        if (list.size() < 1)
            return true;
        else
            return list.get(0).getServerIp().equals("test");
    }

    public boolean isExistTable() {
        // Uses a COUNT query instead of loading the rows.
        int count = new Select().from(SettingsEntity.class).count();
        return count != 0;
    }

    /**
     * Unlike updateIp, this has no empty check, so the DNS value is written exactly as given.
     */
    @Override
    public void updateDns(String dns) {
        new Update(SettingsEntity.class).set("server_dns = ?", dns).execute();
    }

    @Override
    public void updateIp(String ip) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so neither one
        // overwrites the stored IP.
        if (TextUtils.isEmpty(ip))
            return;
        new Update(SettingsEntity.class).set("server_ip = ?", ip).execute();
    }

    /**
     * Uses the same guard as updateIp, but writes the ip_sec_server_ip column.
     */
    public void updateIpSecIp(String ipSec) {
        if (TextUtils.isEmpty(ipSec))
            return;
        new Update(SettingsEntity.class).set("ip_sec_server_ip = ?", ipSec).execute();
    }

    @Override
    public void updateReplaceIp(String replaceIp) {
        new Update(SettingsEntity.class).set("server_replace_ip = ?", replaceIp).execute();
    }

    @Override
    public void updateAutoRun(int isAuto) {
        new Update(SettingsEntity.class).set("auto_run = ?", isAuto).execute();
    }

    @Override
    public void updateAutoConnection(int isAuto) {
        new Update(SettingsEntity.class).set("auto_connection = ?", isAuto).execute();
    }

    @Override
    public void updateRepeatIp(int repeatIp) {
        new Update(SettingsEntity.class).set("repeat_ip = ?", repeatIp).execute();
    }

    @Override
    public void updateChameleon(int isActive) {
        new Update(SettingsEntity.class).set("chameleon = ?", isActive).execute();
    }

    @Override
    public void updateCountryChina(int isActive) {
        new Update(SettingsEntity.class).set("country_china = ?", isActive).execute();
    }

    @Override
    public void updateCountryCode(String code){
        new Update(SettingsEntity.class).set("country_code = ?", code).execute();
    }

    @Override
    public void updateCountryName(String name){
        new Update(SettingsEntity.class).set("country_name = ?", name).execute();
    }

    @Override
    public void updateConnectionType(int type){
        new Update(SettingsEntity.class).set("connection_type = ?", type).execute();
    }

    /**
     * Needs at least one row, because get(0) on an empty list throws IndexOutOfBoundsException;
     * the two getters below return 0 in that case instead.
     */
    @Override
    public int getStateChameleon() {
        return getRecords().get(0).getChameleon();
    }

    @Override
    public int getStateCountryChina() {
        List<SettingsEntity> list = getRecords();
        // Stays 0 when the table is empty, so a call made before initTable gets 0.
        int result = 0;
        if (list.size() > 0)
            result = list.get(0).getCountryChina();
        return result;
    }

    @Override
    public int getConnectionType() {
        List<SettingsEntity> list = getRecords();
        int result = 0;
        if (list.size() > 0)
            result = list.get(0).getConnectionType();
        return result;
    }

}
