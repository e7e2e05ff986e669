/*
 * Reads and writes stored RequestServer rows by delegating each call directly to RequestServerDao.
 */
package com.braralix.vpn.data.repository

import com.braralix.vpn.data.db.dao.RequestServerDao
import com.braralix.vpn.data.db.entities.RequestServer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RequestServersRepository @Inject constructor(
    private val dao: RequestServerDao,
) {
    /**
     * Callers always get a list: a null result from the DAO becomes empty.
     */
    suspend fun getAll(): List<RequestServer> = dao.getAllRequestServers().orEmpty()

    suspend fun add(app: RequestServer) {
        dao.insert(app)
    }

    suspend fun remove(app: RequestServer) {
        dao.delete(app)
    }

    suspend fun removeAll() {
        dao.deleteAll()
    }
}
