/*
 * Stores and reads CountriesRuEntity rows through ActiveAndroid: a batch save in one transaction,
 * a name lookup on the code column and an emptiness check by row count.
 */
package com.braralix.openvpn.db.queries;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.braralix.openvpn.entities.CountriesRuEntity;

import java.util.List;

public class CountriesRuDbImpl implements CountriesRuDb {
    @Override
    public void saveName(List<CountriesRuEntity> countryRuList) {
        // All saves share one transaction; if any save throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back the whole batch.
        ActiveAndroid.beginTransaction();
        try {
            for (CountriesRuEntity item : countryRuList) {
                item.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public String getCountryNameByCode(String countryCodeEn) {
        // Any query failure yields an empty string, as a missing code does, so callers cannot tell
        // the two apart; if several rows share a code, the first one returned wins.
        try {
            List<CountriesRuEntity> list = new Select().from(CountriesRuEntity.class).where("code = ?", countryCodeEn).execute();
            if (list.isEmpty()) {
                return "";
            }
            if (list.size() > 0) {
                return list.get(0).getName();
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public boolean isEmptyTable() {
        return new Select().from(CountriesRuEntity.class).count() == 0;
    }
}
