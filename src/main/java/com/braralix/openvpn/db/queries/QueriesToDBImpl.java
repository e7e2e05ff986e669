/*
 * Implements QueriesToDB on ActiveAndroid. Server rows are read ordered by a name column chosen
 * from the device's display language, then passed through AppUtilsImpl.sortServerByName. Writes
 * copy each incoming entity field by field into a new one and save it, either replacing the whole
 * table in one transaction or adding to it. The location table is kept to one row:
 * setRecordLocation deletes before saving, and each update method sets one column with no where
 * clause.
 */
package com.braralix.openvpn.db.queries;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.entities.LocationEntity;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.utils.UTimer;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("SingleStatementInBlock")
public class QueriesToDBImpl implements QueriesToDB {

    private UTimer uTimer = new UTimer("timer");

    @Override
    public List<ConfigurationServersEntity> getRecordsConfiguration() {
        // getDisplayLanguage names the default locale's language in that same language, so the
        // Russian case matches only under a Russian default locale; every other locale takes the
        // default branch.
        String currentLanguage = Locale.getDefault().getDisplayLanguage();
        switch (currentLanguage) {
            case "русский":
                // SQL orders by name_ru, and the detected language string is passed on to
                // sortServerByName.
                return AppUtilsImpl.sortServerByName(new Select()
                        .all()
                        .from(ConfigurationServersEntity.class)
                        .orderBy("name_ru ASC")
                        .execute(), currentLanguage);
            default:
                // All other languages order by name_en and pass the fixed string "english", not
                // the detected language.
                return AppUtilsImpl.sortServerByName(new Select()
                        .all()
                        .from(ConfigurationServersEntity.class)
                        .orderBy("name_en ASC")
                        .execute(), "english");
        }
    }

    @Override
    public List<LocationEntity> getRecordLocation() {
        return new Select().all().from(LocationEntity.class).execute();
    }

    @Override
    public void setRecordLocation(LocationEntity location) {
        // The delete and save run outside a transaction; afterwards the table holds only the row
        // just saved.
        new Delete().from(LocationEntity.class).execute();
        location.save();
    }


    @Override
    public void setRecordsConfiguration(List<ConfigurationServersEntity> configurationServers) {
        // Null or empty input returns before the delete, so the stored servers stay as they are.
        if (configurationServers != null) {
            if (configurationServers.isEmpty()) {
                return;
            }
            try {
                ActiveAndroid.beginTransaction();
                // The delete shares the inserts' transaction, so a rollback keeps the old rows.
                new Delete().from(ConfigurationServersEntity.class).execute();
                for (ConfigurationServersEntity item : configurationServers) {
                    // Items missing either country name are skipped without notice. The rest are
                    // rebuilt as new entities, so each save inserts a fresh row.
                    if (item.getCountryNameEn() != null && item.getCountryNameRu() != null) {
                        ConfigurationServersEntity savedRecord =
                                new ConfigurationServersEntity(
                                        item.getIdConfig(),
                                        item.getCountryCode(),
                                        item.getLanIp(),
                                        item.getCountryNameEn(),
                                        item.getCountryNameRu(),
                                        item.getIdServiceTun(),
                                        item.getIpTun(),
                                        item.getPortTun(),
                                        item.getSubnetTun(),
                                        item.getUdpId(),
                                        item.getUdpIp(),
                                        item.getUdpPort(),
                                        item.getUdpSubnet(),
                                        item.getUdpTlsCrypt(),
                                        item.getIpSecIp(),
                                        item.getTease(),
                                        item.getRandomPriority(6),
                                        item.getIpTest(),
                                        item.getPortTest(),
                                        item.getTlsCrypt(),
                                        item.getTlsCryptV2(),
                                        item.getUdpTlsCryptV2(),
                                        item.getObfKey(),
                                        item.getObfPort(),
                                        item.getWssAddr(),
                                        item.getWssHost(),
                                        item.getWssSni(),
                                        item.getWssSelfSigned(),
                                        item.getWssUrl(),
                                        item.getIpWg(),
                                        item.getPortWg(),
                                        item.getWgRandomPriority(),
                                        item.getIkevRandomPriority(),
                                        item.getTcpRandomPriority(),
                                        item.getUdpRandomPriority()
                                );

                        savedRecord.save();
                    }
                }
                // Reached only when every save succeeded. After a caught exception, endTransaction
                // rolls the delete and the inserts back.
                ActiveAndroid.setTransactionSuccessful();
            } catch (IndexOutOfBoundsException e) {
                // Only these two exception types are caught and printed, and the method then
                // returns normally. Any other exception still reaches the finally block and then
                // propagates to the caller.
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } finally {
                // If beginTransaction throws, no transaction was started. This check keeps
                // endTransaction from running without one.
                if (ActiveAndroid.inTransaction()) {
                    ActiveAndroid.endTransaction();
                }
            }
        }

    }

    @Override
    public void setRecordsConfigurationPager(List<ConfigurationServersEntity> configurationServers) {
        if (configurationServers != null) {
            if (configurationServers.isEmpty()) {
                return;
            }
            try {
                ActiveAndroid.beginTransaction();
                for (ConfigurationServersEntity item : configurationServers) {
                    if (item.getCountryNameEn() != null && item.getCountryNameRu() != null) {
                        ConfigurationServersEntity savedRecord =
                                new ConfigurationServersEntity(
                                        item.getIdConfig(),
                                        item.getCountryCode(),
                                        item.getLanIp(),
                                        item.getCountryNameEn(),
                                        item.getCountryNameRu(),
                                        item.getIdServiceTun(),
                                        item.getIpTun(),
                                        item.getPortTun(),
                                        item.getSubnetTun(),
                                        item.getUdpId(),
                                        item.getUdpIp(),
                                        item.getUdpPort(),
                                        item.getUdpSubnet(),
                                        item.getUdpTlsCrypt(),
                                        item.getIpSecIp(),
                                        item.getTease(),
                                        item.getRandomPriority(6),
                                        item.getIpTest(),
                                        item.getPortTest(),
                                        item.getTlsCrypt(),
                                        item.getTlsCryptV2(),
                                        item.getUdpTlsCryptV2(),
                                        item.getObfKey(),
                                        item.getObfPort(),
                                        item.getWssAddr(),
                                        item.getWssHost(),
                                        item.getWssSni(),
                                        item.getWssSelfSigned(),
                                        item.getWssUrl(),
                                        item.getIpWg(),
                                        item.getPortWg(),
                                        item.getWgRandomPriority(),
                                        item.getIkevRandomPriority(),
                                        item.getTcpRandomPriority(),
                                        item.getUdpRandomPriority()
                                );

                        savedRecord.save();
                    }
                }
                // Reached only when every save in this page succeeded.
                ActiveAndroid.setTransactionSuccessful();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } finally {
                // endTransaction runs only when beginTransaction actually opened a transaction.
                if (ActiveAndroid.inTransaction()) {
                    ActiveAndroid.endTransaction();
                }
            }
        }

    }

    @SuppressWarnings("ConstantConditions")
    @Override

    public ConfigurationServersEntity getServerById(long id) {
        // If several rows share an id_config, the first one returned is used.
        List<ConfigurationServersEntity> servers = new Select()
                .all()
                .from(ConfigurationServersEntity.class)
                .where("id_config=" + id)
                .execute();
        if (servers.size() > 0) {
            return servers.get(0);
        }
        // No match returns a new empty entity rather than null, so callers must check its fields,
        // not test for null.
        return new ConfigurationServersEntity();
    }

    @Override
    public ConfigurationServersEntity getFirstRecord() {
        // executeSingle gives one row with no ordering, or null when the table is empty.
        return new Select()
                .from(ConfigurationServersEntity.class)
                .executeSingle();
    }

    @Override
    public void updateLocationIp(String ip) {
        // With no where clause, the column is written on every LocationEntity row, which is the
        // single row setRecordLocation keeps.
        new Update(LocationEntity.class).set("ip_address = ?", ip).execute();
    }

    @Override
    public void updateCountryLocation(String country) {
        // A whole-table update, like updateLocationIp, for the country name.
        new Update(LocationEntity.class).set("name_country = ?", country).execute();
    }

    @Override
    public void updateCountryLocationCode(String countryCode) {
        // A whole-table update for the short country code.
        new Update(LocationEntity.class).set("short_name_country = ?", countryCode).execute();
    }

    @Override
    public void updateCodeRemain(int state) {
        // A whole-table update that stores the integer state in code_remain.
        new Update(LocationEntity.class).set("code_remain = ?", state).execute();
    }

    @Override
    public void clearServerList() {
        // Removes every server row outside any transaction. Unlike an empty list passed to
        // setRecordsConfiguration, this does leave the table empty.
        new Delete()
                .from(ConfigurationServersEntity.class)
                .execute();
    }

}
