/*
 * Static helpers for the PrivateIpsEntity table: add a list of addresses in one transaction,
 * delete every row, or read all rows back.
 */
package com.braralix.openvpn.db.queries;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.braralix.openvpn.entities.PrivateIpsEntity;

import java.util.List;

import timber.log.Timber;

public class PrivateIpsQuery {

    public static void setRecords(List<String> ipList) {
        ActiveAndroid.beginTransaction();
        try {
            // Rows are only added and existing ones stay, so replacing the set needs
            // clearPrivateIps first.
            for (int i = 0; i < ipList.size(); i++) {
                PrivateIpsEntity privateIps = new PrivateIpsEntity(ipList.get(i));
                Timber.i("Save private Ip: %s", privateIps);
                privateIps.save();
            }
            // Reached only if every save succeeded; otherwise endTransaction rolls back the
            // partial batch.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static void clearPrivateIps() {
        new Delete()
                .from(PrivateIpsEntity.class)
                .execute();
    }

    public static List<PrivateIpsEntity> getPrivateIps() {
        return new Select()
                .from(PrivateIpsEntity.class)
                .execute();
    }
}
