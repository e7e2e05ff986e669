/*
 * Room DAO over config_table_new that stores servers in batches with REPLACE semantics and reads
 * them by id, by country code, as the first row or as the whole table. It also observes the table
 * through a Flow and wipes it with a single delete.
 */
package com.braralix.vpn.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface NewConfigurationServersEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertServers(@NotNull List<NewConfigurationServersEntity> list, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM config_table_new WHERE id_config = :id")
    @Nullable
    Object getServerById(long id, @NotNull Continuation<? super NewConfigurationServersEntity> continuation);

    /**
     * There is no ORDER BY, so which row SQLite returns is not fixed, and an empty table has no
     * row to return.
     */
    @Query("SELECT * FROM config_table_new LIMIT 1")
    @Nullable
    Object getFirstServer(@NotNull Continuation<? super NewConfigurationServersEntity> continuation);

    @Query("SELECT * FROM config_table_new")
    @Nullable
    Object getServers(@NotNull Continuation<? super List<NewConfigurationServersEntity>> continuation);

    @Query("SELECT * FROM config_table_new ")
    @NotNull
    Flow<List<NewConfigurationServersEntity>> getServersFlow();

    /**
     * When several servers share a country code, only one matching row is returned, again in no
     * defined order.
     */
    @Query("SELECT * FROM config_table_new WHERE country_code = :code LIMIT 1")
    @Nullable
    Object getServerByCode(@NotNull String code, @NotNull Continuation<? super NewConfigurationServersEntity> continuation);

    @Query("DELETE from config_table_new")
    @Nullable
    Object clearAllServers(@NotNull Continuation<? super Unit> continuation);
}
