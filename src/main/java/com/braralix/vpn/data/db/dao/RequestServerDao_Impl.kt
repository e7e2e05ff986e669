/*
 * Implements RequestServerDao against the request_server table, where each row holds only a
 * serverCountry key. Adapters built once in init bind the entity's serverCountry into insert and
 * delete statements. Each suspend method runs its SQL on a connection supplied by
 * performSuspending, with the writes wrapped in a transaction and the read done on a read-only
 * connection.
 */
package com.braralix.vpn.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.braralix.vpn.data.db.entities.RequestServer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RequestServerDao_Impl(
  __db: RoomDatabase,
) : RequestServerDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRequestServer: EntityInsertAdapter<RequestServer>

  private val __deleteAdapterOfRequestServer: EntityDeleteOrUpdateAdapter<RequestServer>
  init {
    this.__db = __db
    // INSERT OR REPLACE means inserting a country that is already present replaces that row
    // instead of failing, so the table holds each country at most once.
    this.__insertAdapterOfRequestServer = object : EntityInsertAdapter<RequestServer>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `request_server` (`serverCountry`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: RequestServer) {
        statement.bindText(1, entity.serverCountry)
      }
    }
    this.__deleteAdapterOfRequestServer = object : EntityDeleteOrUpdateAdapter<RequestServer>() {
      // Deletes by key only; a server whose country is absent matches no row and leaves the table
      // unchanged.
      protected override fun createQuery(): String = "DELETE FROM `request_server` WHERE `serverCountry` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: RequestServer) {
        statement.bindText(1, entity.serverCountry)
      }
    }
  }

  /**
   * The flags request a writable connection inside a transaction.
   */
  public override suspend fun insert(server: RequestServer): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfRequestServer.insert(_connection, server)
  }

  public override suspend fun delete(server: RequestServer): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfRequestServer.handle(_connection, server)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE from request_server"
    // A single step runs the statement; it returns no rows, so nothing is read back.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun getAllRequestServers(): List<RequestServer> = performSuspending(__db,
      true, false) { _connection ->
    val _sql: String = "SELECT * from request_server"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfServerCountry: Int = getColumnIndexOrThrow(_stmt, "serverCountry")
      val _result: MutableList<RequestServer> = mutableListOf()
      while (_stmt.step()) {
        val _item: RequestServer
        val _tmpServerCountry: String
        _tmpServerCountry = _stmt.getText(_columnIndexOfServerCountry)
        _item = RequestServer(_tmpServerCountry)
        _result.add(_item)
      }
      _result
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
