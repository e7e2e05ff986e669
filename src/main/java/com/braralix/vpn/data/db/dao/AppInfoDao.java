/*
 * Room DAO for the selected_apps table holding QuickLinkDb rows: suspending single and batch
 * writes, a one-shot read, and a Flow that observers collect for live updates.
 */
package com.braralix.vpn.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.braralix.vpn.data.db.entities.QuickLinkDb;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface AppInfoDao {

    /**
     * REPLACE: a row with an equal primary key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertApp(@NotNull QuickLinkDb quickLinkDb, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object deleteApp(@NotNull QuickLinkDb quickLinkDb, @NotNull Continuation<? super Unit> continuation);

    /**
     * Uses Room's default ABORT conflict strategy, unlike insertApp, so a row whose primary key
     * already exists makes the batch fail with a constraint exception.
     */
    @Insert
    @Nullable
    Object insertAll(@NotNull List<QuickLinkDb> list, @NotNull Continuation<? super Unit> continuation);

    /**
     * Rows are matched by primary key, and items with no matching stored row are left unchanged
     * without error.
     */
    @Update
    @Nullable
    Object updateItems(@NotNull List<QuickLinkDb> list, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM selected_apps")
    @Nullable
    Object getAllAppsOnce(@NotNull Continuation<? super List<QuickLinkDb>> continuation);

    /**
     * Emits the current list on collection and again whenever selected_apps changes.
     */
    @Query("SELECT * FROM selected_apps")
    @NotNull
    Flow<List<QuickLinkDb>> getAllApps();

    @Query("DELETE FROM selected_apps")
    @Nullable
    Object deleteAllApps(@NotNull Continuation<? super Unit> continuation);
}
