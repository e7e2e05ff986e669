/*
 * Stores and reads QuickLinkDb rows in the selected_apps table through Room's SQLite driver API.
 * The init block builds four statement adapters, each pairing one SQL string with a binder that
 * maps the entity's fields onto numbered placeholders. The DAO methods hand these adapters a
 * connection from performSuspending, which runs writes inside a transaction and reads as
 * read-only. Reads map each result row back to a QuickLinkDb by column index, either once or as a
 * Flow that re-queries when the table changes. isLink is stored as a 0/1 integer and a null icon
 * as SQL NULL, and reading reverses both mappings.
 */
package com.braralix.vpn.data.db.dao

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.braralix.vpn.data.db.entities.QuickLinkDb
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ELVIS_NULL_NOT_NULL"])
public class AppInfoDao_Impl(
  __db: RoomDatabase,
) : AppInfoDao {
  private val __db: RoomDatabase

  /**
   * Used by insertApp; with OR REPLACE, a row that conflicts on a unique constraint is replaced
   * instead of making the insert fail.
   */
  private val __insertAdapterOfQuickLinkDb: EntityInsertAdapter<QuickLinkDb>

  /**
   * Used by insertAll; with OR ABORT, any conflict throws, and because insertAll runs in a
   * transaction the exception rolls back the whole batch.
   */
  private val __insertAdapterOfQuickLinkDb_1: EntityInsertAdapter<QuickLinkDb>

  /**
   * Matches rows only on packageNameOrLink, so the entity's other fields play no part in which row
   * is removed.
   */
  private val __deleteAdapterOfQuickLinkDb: EntityDeleteOrUpdateAdapter<QuickLinkDb>

  /**
   * Used by updateItems; OR ABORT makes a constraint conflict during the update throw rather than
   * be resolved.
   */
  private val __updateAdapterOfQuickLinkDb: EntityDeleteOrUpdateAdapter<QuickLinkDb>

  init {
    this.__db = __db
    this.__insertAdapterOfQuickLinkDb = object : EntityInsertAdapter<QuickLinkDb>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `selected_apps` (`packageNameOrLink`,`displayName`,`isLink`,`icon`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: QuickLinkDb) {
        statement.bindText(1, entity.packageNameOrLink)
        statement.bindText(2, entity.displayName)
        // SQLite has no boolean type, so isLink is written as 1 for true and 0 for false.
        val _tmp: Int = if (entity.isLink) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpIcon: ByteArray? = entity.icon
        // A null icon is bound as SQL NULL, because bindBlob needs a non-null array.
        if (_tmpIcon == null) {
          statement.bindNull(4)
        } else {
          statement.bindBlob(4, _tmpIcon)
        }
      }
    }
    this.__insertAdapterOfQuickLinkDb_1 = object : EntityInsertAdapter<QuickLinkDb>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `selected_apps` (`packageNameOrLink`,`displayName`,`isLink`,`icon`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: QuickLinkDb) {
        statement.bindText(1, entity.packageNameOrLink)
        statement.bindText(2, entity.displayName)
        val _tmp: Int = if (entity.isLink) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpIcon_1: ByteArray? = entity.icon
        if (_tmpIcon_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindBlob(4, _tmpIcon_1)
        }
      }
    }
    this.__deleteAdapterOfQuickLinkDb = object : EntityDeleteOrUpdateAdapter<QuickLinkDb>() {
      protected override fun createQuery(): String =
          "DELETE FROM `selected_apps` WHERE `packageNameOrLink` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: QuickLinkDb) {
        statement.bindText(1, entity.packageNameOrLink)
      }
    }
    this.__updateAdapterOfQuickLinkDb = object : EntityDeleteOrUpdateAdapter<QuickLinkDb>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `selected_apps` SET `packageNameOrLink` = ?,`displayName` = ?,`isLink` = ?,`icon` = ? WHERE `packageNameOrLink` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: QuickLinkDb) {
        statement.bindText(1, entity.packageNameOrLink)
        statement.bindText(2, entity.displayName)
        val _tmp: Int = if (entity.isLink) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmpIcon: ByteArray? = entity.icon
        if (_tmpIcon == null) {
          statement.bindNull(4)
        } else {
          statement.bindBlob(4, _tmpIcon)
        }
        // Placeholder 5 is the WHERE key and gets the same value as placeholder 1, so an update
        // rewrites the other columns but never moves a row to a new key. An entity whose key has
        // no row updates nothing.
        statement.bindText(5, entity.packageNameOrLink)
      }
    }
  }

  /**
   * The false and true arguments mark this as a write that runs inside a transaction.
   */
  public override suspend fun insertApp(db: QuickLinkDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfQuickLinkDb.insert(_connection, db)
  }

  public override suspend fun insertAll(apps: List<QuickLinkDb>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfQuickLinkDb_1.insert(_connection, apps)
  }

  /**
   * Removes the row whose key equals db.packageNameOrLink. If no row matches, nothing is deleted
   * and no error is raised.
   */
  public override suspend fun deleteApp(db: QuickLinkDb): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfQuickLinkDb.handle(_connection, db)
  }

  /**
   * Runs read-only without a transaction and returns an empty list when the table has no rows.
   */
  public override suspend fun getAllAppsOnce(): List<QuickLinkDb> {
    val _sql: String = "SELECT * FROM selected_apps"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once, before the loop. A missing column throws here
        // instead of reading the wrong field.
        val _columnIndexOfPackageNameOrLink: Int = getColumnIndexOrThrow(_stmt, "packageNameOrLink")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfIsLink: Int = getColumnIndexOrThrow(_stmt, "isLink")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _result: MutableList<QuickLinkDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: QuickLinkDb
          val _tmpPackageNameOrLink: String
          _tmpPackageNameOrLink = _stmt.getText(_columnIndexOfPackageNameOrLink)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpIsLink: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLink).toInt()
          // Any nonzero value maps to true; a stored 2, for example, reads as true.
          _tmpIsLink = _tmp != 0
          val _tmpIcon: ByteArray?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
          }
          _item = QuickLinkDb(_tmpPackageNameOrLink, _tmpDisplayName, _tmpIsLink, _tmpIcon)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * No WHERE clause, so a single step removes every row, inside a write transaction.
   */
  public override suspend fun deleteAllApps(): Unit {
    val _sql: String = "DELETE FROM selected_apps"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * handleMultiple binds and runs the update once per item, all in one transaction. An empty list
   * changes nothing.
   */
  public override suspend fun updateItems(items: List<QuickLinkDb>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfQuickLinkDb.handleMultiple(_connection, items)
  }

  public override fun getAllApps(): Flow<List<QuickLinkDb>> {
    val _sql: String = "SELECT * FROM selected_apps"
    // The query runs when the Flow is collected and again each time a write invalidates
    // selected_apps, emitting a fresh full list each time. The false argument means the query is
    // not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("selected_apps")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageNameOrLink: Int = getColumnIndexOrThrow(_stmt, "packageNameOrLink")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfIsLink: Int = getColumnIndexOrThrow(_stmt, "isLink")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _result: MutableList<QuickLinkDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: QuickLinkDb
          val _tmpPackageNameOrLink: String
          _tmpPackageNameOrLink = _stmt.getText(_columnIndexOfPackageNameOrLink)
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpIsLink: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLink).toInt()
          _tmpIsLink = _tmp != 0
          val _tmpIcon: ByteArray?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
          }
          _item = QuickLinkDb(_tmpPackageNameOrLink, _tmpDisplayName, _tmpIsLink, _tmpIcon)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to text, integer or blob, so no
     * type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
