/*
 * Persists pairs of server id and IP address in the ip_servers_new table and reads them back
 * through Room's driver API. A single OR REPLACE insert adapter built in init handles batch
 * inserts. The reads prepare a SELECT, look up column indices by name and build one
 * NewIpAddressEntity per row. Writes run in a transaction via performSuspending, reads run
 * read-only without one, and every prepared statement is closed in a finally block.
 */
package com.braralix.vpn.data.db.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ELVIS_NULL_NOT_NULL"])
public class NewIpAddressEntityDao_Impl(
  __db: RoomDatabase,
) : NewIpAddressEntityDao {
  private val __db: RoomDatabase

  /**
   * Binds idServer to the first placeholder and ipAddress to the second. A row that conflicts on a
   * unique constraint is replaced rather than causing a failure.
   */
  private val __insertAdapterOfNewIpAddressEntity: EntityInsertAdapter<NewIpAddressEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfNewIpAddressEntity = object :
        EntityInsertAdapter<NewIpAddressEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ip_servers_new` (`idServer`,`ipAddress`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NewIpAddressEntity) {
        statement.bindLong(1, entity.idServer)
        statement.bindText(2, entity.ipAddress)
      }
    }
  }

  /**
   * Inserts every item inside one write transaction. An empty list writes nothing.
   */
  public override suspend fun insertList(items: List<NewIpAddressEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNewIpAddressEntity.insert(_connection, items)
  }

  /**
   * Returns every row in the table, or an empty list when the table is empty.
   */
  public override suspend fun getAllIps(): List<NewIpAddressEntity> {
    val _sql: String = "SELECT * FROM  ip_servers_new"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfIdServer: Int = getColumnIndexOrThrow(_stmt, "idServer")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
        val _result: MutableList<NewIpAddressEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewIpAddressEntity
          val _tmpIdServer: Long
          _tmpIdServer = _stmt.getLong(_columnIndexOfIdServer)
          val _tmpIpAddress: String
          _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          _item = NewIpAddressEntity(_tmpIdServer,_tmpIpAddress)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all rows whose idServer equals the argument, as a list that is empty when none match.
   */
  public override suspend fun getIpById(idServer: Long): List<NewIpAddressEntity> {
    val _sql: String = "SELECT * FROM ip_servers_new WHERE idServer = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite placeholders are numbered from 1, so the single ? in the query is index 1.
        _stmt.bindLong(_argIndex, idServer)
        val _columnIndexOfIdServer: Int = getColumnIndexOrThrow(_stmt, "idServer")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
        val _result: MutableList<NewIpAddressEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewIpAddressEntity
          val _tmpIdServer: Long
          _tmpIdServer = _stmt.getLong(_columnIndexOfIdServer)
          val _tmpIpAddress: String
          _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          _item = NewIpAddressEntity(_tmpIdServer,_tmpIpAddress)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole table in one write transaction.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE  FROM ip_servers_new"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because idServer and ipAddress map directly to integer and text, so no
     * type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
