/*
 * Room DAO for ip_servers_new rows: a REPLACE batch insert, a full read, a lookup of every address
 * linked to one server id, and a table wipe.
 */
package com.braralix.vpn.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.braralix.vpn.data.db.entities.NewIpAddressEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface NewIpAddressEntityDao {
    @Query("SELECT * FROM  ip_servers_new")
    @Nullable
    Object getAllIps(@NotNull Continuation<? super List<NewIpAddressEntity>> continuation);

    /**
     * Filters on the idServer column and returns a list because several rows may carry the same
     * idServer; no match gives an empty list.
     */
    @Query("SELECT * FROM ip_servers_new WHERE idServer = :id")
    @Nullable
    Object getIpById(long id, @NotNull Continuation<? super List<NewIpAddressEntity>> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertList(@NotNull List<NewIpAddressEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE  FROM ip_servers_new")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
