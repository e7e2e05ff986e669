/*
 * Keeps a set of address strings in private_ips_table and reads them back through Room's driver
 * API. Inserts go through an OR REPLACE adapter built in init, getAll maps each row to a
 * NewPrivateIpsEntity, and deleteAll clears the table. Unlike the other two methods, deleteAll is
 * not a suspend function and uses performBlocking, so it holds the calling thread until the delete
 * has run.
 */
package com.braralix.vpn.data.db.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.braralix.vpn.data.db.entities.NewPrivateIpsEntity
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ELVIS_NULL_NOT_NULL"])
public class NewPrivateIpsEntityDao_Impl(
  __db: RoomDatabase,
) : NewPrivateIpsEntityDao {
  private val __db: RoomDatabase

  /**
   * Binds address as the only column. A row that conflicts on a unique constraint is replaced.
   */
  private val __insertAdapterOfNewPrivateIpsEntity: EntityInsertAdapter<NewPrivateIpsEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfNewPrivateIpsEntity = object :
        EntityInsertAdapter<NewPrivateIpsEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `private_ips_table` (`address`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: NewPrivateIpsEntity) {
        statement.bindText(1, entity.address)
      }
    }
  }

  /**
   * The whole list is inserted in one write transaction, and an empty list writes nothing.
   */
  public override suspend fun insertAll(ips: List<NewPrivateIpsEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfNewPrivateIpsEntity.insert(_connection, ips)
  }

  /**
   * performBlocking runs the write transaction on the caller's thread, so the caller waits until
   * every row is gone.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM private_ips_table"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs read-only and returns an empty list when the table is empty. The statement is closed in
   * finally even if reading fails.
   */
  public override suspend fun getAll(): List<NewPrivateIpsEntity> {
    val _sql: String = "SELECT * FROM private_ips_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _result: MutableList<NewPrivateIpsEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewPrivateIpsEntity
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          _item = NewPrivateIpsEntity(_tmpAddress)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
