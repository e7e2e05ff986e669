/*
 * Room DAO for the request_server table: a suspending REPLACE insert of one row, a full read,
 * deletion of one row and deletion of all rows.
 */
package com.braralix.vpn.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.braralix.vpn.data.db.entities.RequestServer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RequestServerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull RequestServer requestServer, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * from request_server")
    @Nullable
    Object getAllRequestServers(@NotNull Continuation<? super List<RequestServer>> continuation);

    /**
     * Deletes by the entity's primary key, so only that field of the passed object has to match a
     * stored row; no match deletes nothing.
     */
    @Delete
    @Nullable
    Object delete(@NotNull RequestServer requestServer, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE from request_server")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
