/*
 * Room DAO for private_ips_table that stores a batch with REPLACE on key conflict, reads every row
 * and clears the table.
 */
package com.braralix.vpn.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.braralix.vpn.data.db.entities.NewPrivateIpsEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface NewPrivateIpsEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertAll(@NotNull List<NewPrivateIpsEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM private_ips_table")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<NewPrivateIpsEntity>> continuation);

    /**
     * Not suspending: runs on the calling thread, and Room rejects it on the main thread unless
     * main-thread queries are allowed.
     */
    @Query("DELETE FROM private_ips_table")
    void deleteAll();
}
