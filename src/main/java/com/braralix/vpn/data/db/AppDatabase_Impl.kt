/*
 * Defines a concrete Room database with five tables and hands out one shared DAO instance per
 * table group. The open delegate built in createOpenDelegate is what Room drives when the file is
 * opened. It creates the tables on a fresh install and drops them for destructive rebuilds. It
 * runs its pre- and post-migration hooks around any migration, then checks that every live table
 * still matches the expected shape. The invalidation tracker and clearAllTables both work on the
 * same five table names, and the DAO getters expose the lazily built implementations to callers.
 */
package com.braralix.vpn.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.braralix.vpn.data.db.dao.AppInfoDao
import com.braralix.vpn.data.db.dao.AppInfoDao_Impl
import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao
import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao_Impl
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao_Impl
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao_Impl
import com.braralix.vpn.data.db.dao.RequestServerDao
import com.braralix.vpn.data.db.dao.RequestServerDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is created on first access and then reused, so every caller of the matching getter
   * shares one instance bound to this database. Kotlin's default lazy is synchronized, so
   * concurrent first calls still build only one instance. The four fields below follow the same
   * pattern.
   */
  private val _requestServerDao: Lazy<RequestServerDao> = lazy {
    RequestServerDao_Impl(this)
  }

  private val _newConfigurationServersEntityDao: Lazy<NewConfigurationServersEntityDao> = lazy {
    NewConfigurationServersEntityDao_Impl(this)
  }

  private val _appInfoDao: Lazy<AppInfoDao> = lazy {
    AppInfoDao_Impl(this)
  }

  private val _newIpAddressEntityDao: Lazy<NewIpAddressEntityDao> = lazy {
    NewIpAddressEntityDao_Impl(this)
  }

  private val _newPrivateIpsEntityDao: Lazy<NewPrivateIpsEntityDao> = lazy {
    NewPrivateIpsEntityDao_Impl(this)
  }

  /**
   * Builds the delegate Room uses during open to create, migrate and validate the schema; the
   * returned object holds no state of its own.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2 is what Room compares against the file's stored user version to decide
    // whether migrations are needed. The first hash string must equal the one written into
    // room_master_table in createAllTables, or Room rejects the file on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "fda726fe6be0e097a56e400ffb04fc13", "87a6c676a44154439b0945ce8ec85a47") {
      // Runs only for a database with no tables yet, or after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS makes a repeated call leave existing tables and their rows alone.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `request_server` (`serverCountry` TEXT NOT NULL, PRIMARY KEY(`serverCountry`))")
        // The single primary key means inserting a second row with the same packageNameOrLink
        // conflicts, and the DAO's conflict strategy decides the outcome. icon is the only
        // nullable column here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `selected_apps` (`packageNameOrLink` TEXT NOT NULL, `displayName` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `icon` BLOB, PRIMARY KEY(`packageNameOrLink`))")
        // Only id_config is the key, so rows are unique by that number alone. Every column without
        // NOT NULL may hold null, and the validation map further down must list each one with
        // notNull false to match.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `config_table_new` (`id_config` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `lan_ip` TEXT NOT NULL, `country_name_en` TEXT, `country_name_ru` TEXT, `id_service_tun` INTEGER, `ip_tun` TEXT, `ip_sec_ip` TEXT, `port_tun` INTEGER, `subnet_tun` TEXT, `tease` TEXT, `random_priority` INTEGER NOT NULL, `ip_test` TEXT NOT NULL, `port_test` INTEGER NOT NULL, `tls_crypt` TEXT, `tls_crypt_v2` TEXT, `udp_id` INTEGER, `udp_ip` TEXT, `udp_port` INTEGER, `udp_subnet` TEXT, `udp_tls_crypt` TEXT, `udp_tls_crypt_v2` TEXT, `obf_key` TEXT, `obf_port` TEXT, `wss_addr` TEXT, `wss_host` TEXT, `wss_sni` TEXT, `wss_self_signed` INTEGER NOT NULL, `wss_url` TEXT, `ip_wg` TEXT, `port_wg` TEXT, `wg_random_priority` INTEGER, `ikev_random_priority` INTEGER, `tcp_random_priority` INTEGER, `udp_random_priority` INTEGER, `is_selected` INTEGER NOT NULL, `signal` INTEGER, `version` TEXT, PRIMARY KEY(`id_config`))")
        // The key is ipAddress, not idServer: two rows with the same idServer and different
        // addresses coexist, while reusing an address for another server conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ip_servers_new` (`idServer` INTEGER NOT NULL, `ipAddress` TEXT NOT NULL, PRIMARY KEY(`ipAddress`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `private_ips_table` (`address` TEXT NOT NULL, PRIMARY KEY(`address`))")
        // Room's bookkeeping table records which schema identity the file was built with. It is
        // created here alongside the entity tables so a fresh file always has it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 plus INSERT OR REPLACE keeps exactly one row, overwriting the old hash
        // instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fda726fe6be0e097a56e400ffb04fc13')")
      }

      // Removes only the five entity tables, leaving room_master_table in place; createAllTables
      // then rewrites its single row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `request_server`")
        connection.execSQL("DROP TABLE IF EXISTS `selected_apps`")
        connection.execSQL("DROP TABLE IF EXISTS `config_table_new`")
        connection.execSQL("DROP TABLE IF EXISTS `ip_servers_new`")
        connection.execSQL("DROP TABLE IF EXISTS `private_ips_table`")
      }

      // No extra setup is needed after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts invalidation tracking on every open, so observers of the five tables get notified
      // when later writes change them.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration and removes Room's full-text sync triggers, so migrations can
      // alter tables without those triggers getting in the way.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Runs after creation or migration. It builds the expected shape of each table, reads the
      // real shape from the connection and compares the two, one table at a time. The first
      // mismatch returns a failed result and stops the check, which Room turns into an error on
      // open, so later tables are not examined.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRequestServer: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, declared type, notNull, position in the primary key (0
        // meaning not part of it), default value and origin. Here serverCountry is the sole key
        // column, at position 1.
        _columnsRequestServer.put("serverCountry", TableInfo.Column("serverCountry", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRequestServer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRequestServer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRequestServer: TableInfo = TableInfo("request_server", _columnsRequestServer, _foreignKeysRequestServer, _indicesRequestServer)
        val _existingRequestServer: TableInfo = read(connection, "request_server")
        // TableInfo equality compares columns, foreign keys and indices. A changed type,
        // nullability or key position in the file therefore fails even when the column names all
        // match.
        if (!_infoRequestServer.equals(_existingRequestServer)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions. trimMargin strips everything up to each leading bar.
          return RoomOpenDelegate.ValidationResult(false, """
              |request_server(com.braralix.vpn.data.db.entities.RequestServer).
              | Expected:
              |""".trimMargin() + _infoRequestServer + """
              |
              | Found:
              |""".trimMargin() + _existingRequestServer)
        }
        // The expected shape must mirror the CREATE statement: for example, icon is BLOB with
        // notNull false, while the other three columns are NOT NULL.
        val _columnsSelectedApps: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSelectedApps.put("packageNameOrLink", TableInfo.Column("packageNameOrLink", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelectedApps.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelectedApps.put("isLink", TableInfo.Column("isLink", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSelectedApps.put("icon", TableInfo.Column("icon", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelectedApps: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSelectedApps: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSelectedApps: TableInfo = TableInfo("selected_apps", _columnsSelectedApps, _foreignKeysSelectedApps, _indicesSelectedApps)
        val _existingSelectedApps: TableInfo = read(connection, "selected_apps")
        if (!_infoSelectedApps.equals(_existingSelectedApps)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |selected_apps(com.braralix.vpn.data.db.entities.QuickLinkDb).
              | Expected:
              |""".trimMargin() + _infoSelectedApps + """
              |
              | Found:
              |""".trimMargin() + _existingSelectedApps)
        }
        // Each nullable column in the CREATE statement appears here with notNull false, and each
        // NOT NULL column with true. Editing one side alone makes every open fail validation.
        val _columnsConfigTableNew: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The key position 1 on id_config and 0 on all other columns reproduces PRIMARY
        // KEY(`id_config`).
        _columnsConfigTableNew.put("id_config", TableInfo.Column("id_config", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("country_code", TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("lan_ip", TableInfo.Column("lan_ip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("country_name_en", TableInfo.Column("country_name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("country_name_ru", TableInfo.Column("country_name_ru", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("id_service_tun", TableInfo.Column("id_service_tun", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("ip_tun", TableInfo.Column("ip_tun", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("ip_sec_ip", TableInfo.Column("ip_sec_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("port_tun", TableInfo.Column("port_tun", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("subnet_tun", TableInfo.Column("subnet_tun", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("tease", TableInfo.Column("tease", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("random_priority", TableInfo.Column("random_priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("ip_test", TableInfo.Column("ip_test", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("port_test", TableInfo.Column("port_test", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("tls_crypt", TableInfo.Column("tls_crypt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("tls_crypt_v2", TableInfo.Column("tls_crypt_v2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("udp_id", TableInfo.Column("udp_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("udp_ip", TableInfo.Column("udp_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("udp_port", TableInfo.Column("udp_port", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("udp_subnet", TableInfo.Column("udp_subnet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("udp_tls_crypt", TableInfo.Column("udp_tls_crypt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("udp_tls_crypt_v2", TableInfo.Column("udp_tls_crypt_v2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("obf_key", TableInfo.Column("obf_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("obf_port", TableInfo.Column("obf_port", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("wss_addr", TableInfo.Column("wss_addr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("wss_host", TableInfo.Column("wss_host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("wss_sni", TableInfo.Column("wss_sni", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("wss_self_signed", TableInfo.Column("wss_self_signed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("wss_url", TableInfo.Column("wss_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("ip_wg", TableInfo.Column("ip_wg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("port_wg", TableInfo.Column("port_wg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("wg_random_priority", TableInfo.Column("wg_random_priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("ikev_random_priority", TableInfo.Column("ikev_random_priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("tcp_random_priority", TableInfo.Column("tcp_random_priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("udp_random_priority", TableInfo.Column("udp_random_priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("is_selected", TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("signal", TableInfo.Column("signal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfigTableNew.put("version", TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysConfigTableNew: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConfigTableNew: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConfigTableNew: TableInfo = TableInfo("config_table_new", _columnsConfigTableNew, _foreignKeysConfigTableNew, _indicesConfigTableNew)
        val _existingConfigTableNew: TableInfo = read(connection, "config_table_new")
        if (!_infoConfigTableNew.equals(_existingConfigTableNew)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |config_table_new(com.braralix.vpn.data.db.entities.NewConfigurationServersEntity).
              | Expected:
              |""".trimMargin() + _infoConfigTableNew + """
              |
              | Found:
              |""".trimMargin() + _existingConfigTableNew)
        }
        // Column order in the map does not matter for the comparison; the key position does.
        val _columnsIpServersNew: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIpServersNew.put("idServer", TableInfo.Column("idServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 1 marks ipAddress as the only key column. That matches PRIMARY
        // KEY(`ipAddress`), even though idServer is listed first.
        _columnsIpServersNew.put("ipAddress", TableInfo.Column("ipAddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIpServersNew: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIpServersNew: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIpServersNew: TableInfo = TableInfo("ip_servers_new", _columnsIpServersNew, _foreignKeysIpServersNew, _indicesIpServersNew)
        val _existingIpServersNew: TableInfo = read(connection, "ip_servers_new")
        if (!_infoIpServersNew.equals(_existingIpServersNew)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ip_servers_new(com.braralix.vpn.data.db.entities.NewIpAddressEntity).
              | Expected:
              |""".trimMargin() + _infoIpServersNew + """
              |
              | Found:
              |""".trimMargin() + _existingIpServersNew)
        }
        // Rows here are unique by address alone.
        val _columnsPrivateIpsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrivateIpsTable.put("address", TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrivateIpsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPrivateIpsTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPrivateIpsTable: TableInfo = TableInfo("private_ips_table", _columnsPrivateIpsTable, _foreignKeysPrivateIpsTable, _indicesPrivateIpsTable)
        val _existingPrivateIpsTable: TableInfo = read(connection, "private_ips_table")
        if (!_infoPrivateIpsTable.equals(_existingPrivateIpsTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |private_ips_table(com.braralix.vpn.data.db.entities.NewPrivateIpsEntity).
              | Expected:
              |""".trimMargin() + _infoPrivateIpsTable + """
              |
              | Found:
              |""".trimMargin() + _existingPrivateIpsTable)
        }
        // Reached only when all five tables matched, so the open can proceed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are registered, so the tracker watches exactly the five real tables
   * named below.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A write to any of these tables marks it changed, and queries observing it are re-run. A
    // table left out of this list would never trigger updates.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "request_server", "selected_apps", "config_table_new", "ip_servers_new", "private_ips_table")
  }

  /**
   * Deletes rows from the five tables but keeps their structure. The false argument means no
   * foreign-key handling is done, which fits the empty foreign-key sets declared in validation.
   */
  public override fun clearAllTables() {
    super.performClear(false, "request_server", "selected_apps", "config_table_new", "ip_servers_new", "private_ips_table")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * at build time that every one of them was supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RequestServerDao::class, RequestServerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewConfigurationServersEntityDao::class, NewConfigurationServersEntityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppInfoDao::class, AppInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewIpAddressEntityDao::class, NewIpAddressEntityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewPrivateIpsEntityDao::class, NewPrivateIpsEntityDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty, so no auto-migration spec classes are required from the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so moving from another schema version relies only on migrations or
   * fallbacks configured when the database is built.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the shared lazily created instance. The first call constructs it, and
   * every later call returns that same object.
   */
  public override fun requestServerDao(): RequestServerDao = _requestServerDao.value

  public override fun newConfigurationServersEntityDao(): NewConfigurationServersEntityDao = _newConfigurationServersEntityDao.value

  public override fun appInfoDao(): AppInfoDao = _appInfoDao.value

  public override fun newIpAddressEntityDao(): NewIpAddressEntityDao = _newIpAddressEntityDao.value

  public override fun newPrivateIpsEntityDao(): NewPrivateIpsEntityDao = _newPrivateIpsEntityDao.value
}
