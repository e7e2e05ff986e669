/*
 * Thin pass-through over AppInfoDao for stored quick links. Reads come either as a Flow that
 * tracks the table or as a one-off list, and writes go straight to the DAO.
 */
package com.braralix.vpn.data.repository

import com.braralix.vpn.data.db.dao.AppInfoDao
import com.braralix.vpn.data.db.entities.QuickLinkDb
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class QuickLinksRepository @Inject constructor(
    private val dao: AppInfoDao,
) {
    fun observeAll(): Flow<List<QuickLinkDb>> = dao.getAllApps()

    /**
     * A null result from the DAO becomes an empty list.
     */
    suspend fun getAll(): List<QuickLinkDb> = dao.getAllAppsOnce().orEmpty()

    suspend fun add(app: QuickLinkDb) = dao.insertApp(app)

    suspend fun addAll(apps: List<QuickLinkDb>) = dao.insertAll(apps)

    suspend fun remove(app: QuickLinkDb) = dao.deleteApp(app)

    suspend fun removeAll() = dao.deleteAllApps()

    /**
     * Deletes first, then inserts, so the table ends up holding just apps; an empty list leaves it
     * empty.
     */
    suspend fun replaceAll(apps: List<QuickLinkDb>) {
        dao.deleteAllApps()
        dao.insertAll(apps)
    }
}
