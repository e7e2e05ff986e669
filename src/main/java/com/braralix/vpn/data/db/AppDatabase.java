/*
 * Room database definition that registers five entity tables and exposes one DAO per table group.
 * Room generates the concrete subclass, and callers obtain each DAO from the built instance rather
 * than creating DAOs themselves.
 */
package com.braralix.vpn.data.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.braralix.vpn.data.db.dao.AppInfoDao;
import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao;
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao;
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao;
import com.braralix.vpn.data.db.dao.RequestServerDao;
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity;
import com.braralix.vpn.data.db.entities.NewIpAddressEntity;
import com.braralix.vpn.data.db.entities.NewPrivateIpsEntity;
import com.braralix.vpn.data.db.entities.QuickLinkDb;
import com.braralix.vpn.data.db.entities.RequestServer;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@Database(entities = {RequestServer.class, QuickLinkDb.class, NewConfigurationServersEntity.class, NewIpAddressEntity.class, NewPrivateIpsEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 0;

    @NotNull
    public abstract RequestServerDao requestServerDao();

    @NotNull
    public abstract AppInfoDao appInfoDao();

    @NotNull
    public abstract NewConfigurationServersEntityDao newConfigurationServersEntityDao();

    @NotNull
    public abstract NewIpAddressEntityDao newIpAddressEntityDao();

    @NotNull
    public abstract NewPrivateIpsEntityDao newPrivateIpsEntityDao();
}
