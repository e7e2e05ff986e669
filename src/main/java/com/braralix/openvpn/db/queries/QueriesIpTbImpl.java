/*
 * Keeps the IpAddressEntity table through ActiveAndroid: reading every row, replacing the whole
 * table in one transaction, and collecting the address strings for a given id_server.
 */
package com.braralix.openvpn.db.queries;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.braralix.openvpn.entities.IpAddressEntity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class QueriesIpTbImpl implements QueriesIpTb {

    @Override
    public List<IpAddressEntity> getRecords() {
        return new Select()
                .all()
                .from(IpAddressEntity.class)
                .execute();
    }

    @Override
    public void setRecords(List<IpAddressEntity> list) {
        // A null or empty list returns without touching the table, so the stored addresses are
        // kept rather than wiped.
        if (list != null) {

            if (list.isEmpty()) return;

            ActiveAndroid.beginTransaction();

            try {
                // The delete and the inserts share the transaction. A SecurityException is logged
                // and skips setTransactionSuccessful, so endTransaction restores the old rows.
                // Other exceptions propagate after the same rollback.
                new Delete().from(IpAddressEntity.class).execute();
                for (int i = 0; i < list.size(); i++) {
                    // Each new entity copies only the server id and address from the input item.
                    new IpAddressEntity(list.get(i).getIdServer(), list.get(i).getIpAddress()).save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } catch (SecurityException e) {
                Timber.e(e);
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
    }

    @SuppressWarnings("SqlDialectInspection")
    @Override
    public List<String> getListIpById(int idServer) {
        // Never returns null: with no matching rows, for example idServer 7 when nothing is stored
        // for it, the result is an empty list.
        List<String> ipList = new ArrayList<>();
        List<IpAddressEntity> servers = new Select().from(IpAddressEntity.class).where("id_server = " + idServer).execute();
        if (servers != null) {
            for (IpAddressEntity ip : servers) {
                ipList.add(ip.getIpAddress());
            }
        }
        return ipList;
    }
}
