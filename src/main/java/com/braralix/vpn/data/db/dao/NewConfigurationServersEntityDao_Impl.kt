/*
 * Stores NewConfigurationServersEntity objects as rows of the config_table_new SQLite table and
 * reads them back, using Room's connection-based API. All writes go through one
 * EntityInsertAdapter, built once in the constructor, which binds the 38 entity properties to the
 * placeholders of an INSERT OR REPLACE statement; clearing the table runs a plain DELETE. Each
 * read prepares a SELECT *, finds column positions by name, and then decodes rows field by field,
 * turning SQL NULL into Kotlin null and stored integers into booleans. The suspend methods run on
 * a connection from performSuspending, while getServersFlow hands the same decoding to createFlow
 * so it reruns when the table changes.
 */
package com.braralix.vpn.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase that owns config_table_new. Every method reaches SQLite only through this
 * database, either by borrowing a connection with performSuspending or by registering an observed
 * query with createFlow. Nothing here opens, migrates or closes the database; the instance is only
 * stored and passed on.
 */
public class NewConfigurationServersEntityDao_Impl(
    __db: RoomDatabase,
    ) : NewConfigurationServersEntityDao {

    /**
     * Database handle passed to performSuspending and createFlow on every call. It is assigned
     * exactly once in init and never reassigned, so all methods of one instance share the same
     * database and its connection pool and invalidation tracking.
     */
    private val __db: RoomDatabase

    /**
     * Insert helper shared by every call to insertServers. It holds only the SQL text and the
     * binding logic, not a prepared statement, so keeping a single instance for the life of the
     * DAO carries no per-connection state between calls.
     */
    private val __insertAdapterOfNewConfigurationServersEntity:
            EntityInsertAdapter<NewConfigurationServersEntity>

    /**
     * Both fields are plain vals assigned here rather than in their declarations, and the database
     * must be stored before any method can run. The adapter does not touch the database while it
     * is built; it only receives a connection later, when insertServers hands one over.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfNewConfigurationServersEntity =
                object : EntityInsertAdapter<NewConfigurationServersEntity>() {
                    // Lists the 38 columns in a fixed order, with one ? placeholder per column.
                    // INSERT OR REPLACE means that when a new row clashes with an existing one on
                    // a primary or unique key, SQLite deletes the old row and inserts the new one
                    // instead of failing. Adding, removing or reordering a column here requires
                    // the same change to the placeholder count and to the indices used in bind, or
                    // values will land in the wrong columns.
                    protected override fun createQuery(): String =
                            "INSERT OR REPLACE INTO `config_table_new` (`id_config`,`country_code`,`lan_ip`,`country_name_en`,`country_name_ru`,`id_service_tun`,`ip_tun`,`ip_sec_ip`,`port_tun`,`subnet_tun`,`tease`,`random_priority`,`ip_test`,`port_test`,`tls_crypt`,`tls_crypt_v2`,`udp_id`,`udp_ip`,`udp_port`,`udp_subnet`,`udp_tls_crypt`,`udp_tls_crypt_v2`,`obf_key`,`obf_port`,`wss_addr`,`wss_host`,`wss_sni`,`wss_self_signed`,`wss_url`,`ip_wg`,`port_wg`,`wg_random_priority`,`ikev_random_priority`,`tcp_random_priority`,`udp_random_priority`,`is_selected`,`signal`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                    // Fills the placeholders for one entity before the adapter steps the
                    // statement. Indices are 1-based and follow the column list in createQuery:
                    // for example, index 4 is country_name_en and index 38 is version. The adapter
                    // calls this once per entity, so the statement is bound again for each row
                    // being inserted.
                    protected override fun bind(statement: SQLiteStatement, entity: NewConfigurationServersEntity) {
                        // id_config, country_code and lan_ip are non-nullable on the entity, so
                        // they are bound directly with no null branch. Every later property whose
                        // type allows null gets an explicit bindNull instead.
                        statement.bindLong(1, entity.idConfig)
                        statement.bindText(2, entity.countryCode)
                        statement.bindText(3, entity.lanIp)
                        // Each nullable property is copied into a local variable before the null
                        // check, so the smart cast to a non-null String is valid and the value
                        // cannot change between the check and the bind. A null here is stored as
                        // SQL NULL, not as an empty string.
                        val _tmpCountryNameEn: String? = entity.countryNameEn
                        if (_tmpCountryNameEn == null) {
                            statement.bindNull(4)
                        } else {
                            statement.bindText(4, _tmpCountryNameEn)
                        }
                        val _tmpCountryNameRu: String? = entity.countryNameRu
                        if (_tmpCountryNameRu == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindText(5, _tmpCountryNameRu)
                        }
                        // Nullable Long values take the same path but use bindLong. A null
                        // id_service_tun becomes SQL NULL, which the readers below turn back into
                        // null rather than 0.
                        val _tmpIdServiceTun: Long? = entity.idServiceTun
                        if (_tmpIdServiceTun == null) {
                            statement.bindNull(6)
                        } else {
                            statement.bindLong(6, _tmpIdServiceTun)
                        }
                        // The tunnel address, subnet and related text fields bind as TEXT without
                        // any format check. Whatever string the entity holds is stored unchanged.
                        val _tmpIpTun: String? = entity.ipTun
                        if (_tmpIpTun == null) {
                            statement.bindNull(7)
                        } else {
                            statement.bindText(7, _tmpIpTun)
                        }
                        val _tmpIpSecIp: String? = entity.ipSecIp
                        if (_tmpIpSecIp == null) {
                            statement.bindNull(8)
                        } else {
                            statement.bindText(8, _tmpIpSecIp)
                        }
                        val _tmpPortTun: Long? = entity.portTun
                        if (_tmpPortTun == null) {
                            statement.bindNull(9)
                        } else {
                            statement.bindLong(9, _tmpPortTun)
                        }
                        val _tmpSubnetTun: String? = entity.subnetTun
                        if (_tmpSubnetTun == null) {
                            statement.bindNull(10)
                        } else {
                            statement.bindText(10, _tmpSubnetTun)
                        }
                        val _tmpTease: String? = entity.tease
                        if (_tmpTease == null) {
                            statement.bindNull(11)
                        } else {
                            statement.bindText(11, _tmpTease)
                        }
                        // random_priority is a non-null Int, so it is widened to Long for SQLite
                        // with no null branch. A value of 5 is stored as the integer 5. Reading it
                        // back narrows it to Int again, so the round trip is exact for any Int.
                        statement.bindLong(12, entity.randomPriority.toLong())
                        // ip_test is non-nullable text and port_test a non-nullable Int. Together
                        // with id_config, country_code, lan_ip, random_priority and the two
                        // boolean columns, they form the eight values this binder writes without a
                        // null check.
                        statement.bindText(13, entity.ipTest)
                        statement.bindLong(14, entity.portTest.toLong())
                        // The TLS key fields are bound as opaque text. Nothing here checks or
                        // reshapes their content, so the stored value is the entity's string
                        // exactly as given.
                        val _tmpTlsCrypt: String? = entity.tlsCrypt
                        if (_tmpTlsCrypt == null) {
                            statement.bindNull(15)
                        } else {
                            statement.bindText(15, _tmpTlsCrypt)
                        }
                        val _tmpTlsCryptV2: String? = entity.tlsCryptV2
                        if (_tmpTlsCryptV2 == null) {
                            statement.bindNull(16)
                        } else {
                            statement.bindText(16, _tmpTlsCryptV2)
                        }
                        // The udp_* group repeats the tunnel pattern. Its id and port are nullable
                        // Longs and its address, subnet and crypt fields are nullable text, each
                        // stored as SQL NULL when absent.
                        val _tmpUdpId: Long? = entity.udpId
                        if (_tmpUdpId == null) {
                            statement.bindNull(17)
                        } else {
                            statement.bindLong(17, _tmpUdpId)
                        }
                        val _tmpUdpIp: String? = entity.udpIp
                        if (_tmpUdpIp == null) {
                            statement.bindNull(18)
                        } else {
                            statement.bindText(18, _tmpUdpIp)
                        }
                        val _tmpUdpPort: Long? = entity.udpPort
                        if (_tmpUdpPort == null) {
                            statement.bindNull(19)
                        } else {
                            statement.bindLong(19, _tmpUdpPort)
                        }
                        val _tmpUdpSubnet: String? = entity.udpSubnet
                        if (_tmpUdpSubnet == null) {
                            statement.bindNull(20)
                        } else {
                            statement.bindText(20, _tmpUdpSubnet)
                        }
                        val _tmpUdpTlsCrypt: String? = entity.udpTlsCrypt
                        if (_tmpUdpTlsCrypt == null) {
                            statement.bindNull(21)
                        } else {
                            statement.bindText(21, _tmpUdpTlsCrypt)
                        }
                        val _tmpUdpTlsCryptV2: String? = entity.udpTlsCryptV2
                        if (_tmpUdpTlsCryptV2 == null) {
                            statement.bindNull(22)
                        } else {
                            statement.bindText(22, _tmpUdpTlsCryptV2)
                        }
                        val _tmpObfKey: String? = entity.obfKey
                        if (_tmpObfKey == null) {
                            statement.bindNull(23)
                        } else {
                            statement.bindText(23, _tmpObfKey)
                        }
                        // obf_port is held as a String, not a number, so it is bound with
                        // bindText. The readers decode it with getText as well, so any text
                        // survives the round trip unchanged.
                        val _tmpObfPort: String? = entity.obfPort
                        if (_tmpObfPort == null) {
                            statement.bindNull(24)
                        } else {
                            statement.bindText(24, _tmpObfPort)
                        }
                        // The wss_* text fields at indices 25 to 27 and 29 are independent
                        // nullables. Any of them may be stored as NULL while the others hold
                        // values.
                        val _tmpWssAddr: String? = entity.wssAddr
                        if (_tmpWssAddr == null) {
                            statement.bindNull(25)
                        } else {
                            statement.bindText(25, _tmpWssAddr)
                        }
                        val _tmpWssHost: String? = entity.wssHost
                        if (_tmpWssHost == null) {
                            statement.bindNull(26)
                        } else {
                            statement.bindText(26, _tmpWssHost)
                        }
                        val _tmpWssSni: String? = entity.wssSni
                        if (_tmpWssSni == null) {
                            statement.bindNull(27)
                        } else {
                            statement.bindText(27, _tmpWssSni)
                        }
                        // SQLite has no boolean type, so wss_self_signed is stored as the integer
                        // 1 for true and 0 for false. For example, wssSelfSigned = true binds 1 at
                        // index 28. The readers treat any nonzero value as true.
                        val _tmp: Int = if (entity.wssSelfSigned) 1 else 0
                        statement.bindLong(28, _tmp.toLong())
                        val _tmpWssUrl: String? = entity.wssUrl
                        if (_tmpWssUrl == null) {
                            statement.bindNull(29)
                        } else {
                            statement.bindText(29, _tmpWssUrl)
                        }
                        val _tmpIpWg: String? = entity.ipWg
                        if (_tmpIpWg == null) {
                            statement.bindNull(30)
                        } else {
                            statement.bindText(30, _tmpIpWg)
                        }
                        // Like obf_port, port_wg is stored as text rather than as an integer.
                        val _tmpPortWg: String? = entity.portWg
                        if (_tmpPortWg == null) {
                            statement.bindNull(31)
                        } else {
                            statement.bindText(31, _tmpPortWg)
                        }
                        // The four protocol priority fields are nullable Ints, widened to Long
                        // only when present. For example, wgRandomPriority = 3 stores 3 at index
                        // 32, and null stores SQL NULL. The non-null random_priority at index 12
                        // stays a separate column.
                        val _tmpWgRandomPriority: Int? = entity.wgRandomPriority
                        if (_tmpWgRandomPriority == null) {
                            statement.bindNull(32)
                        } else {
                            statement.bindLong(32, _tmpWgRandomPriority.toLong())
                        }
                        val _tmpIkevRandomPriority: Int? = entity.ikevRandomPriority
                        if (_tmpIkevRandomPriority == null) {
                            statement.bindNull(33)
                        } else {
                            statement.bindLong(33, _tmpIkevRandomPriority.toLong())
                        }
                        val _tmpTcpRandomPriority: Int? = entity.tcpRandomPriority
                        if (_tmpTcpRandomPriority == null) {
                            statement.bindNull(34)
                        } else {
                            statement.bindLong(34, _tmpTcpRandomPriority.toLong())
                        }
                        val _tmpUdpRandomPriority: Int? = entity.udpRandomPriority
                        if (_tmpUdpRandomPriority == null) {
                            statement.bindNull(35)
                        } else {
                            statement.bindLong(35, _tmpUdpRandomPriority.toLong())
                        }
                        // is_selected uses the same 1/0 encoding as wss_self_signed. Nothing in
                        // this binder stops several rows from being stored with is_selected = 1.
                        val _tmp_1: Int = if (entity.isSelected) 1 else 0
                        statement.bindLong(36, _tmp_1.toLong())
                        // signal is a nullable Int widened to Long. A missing value stays NULL
                        // rather than being written as 0.
                        val _tmpSignal: Int? = entity.signal
                        if (_tmpSignal == null) {
                            statement.bindNull(37)
                        } else {
                            statement.bindLong(37, _tmpSignal.toLong())
                        }
                        // version is the last placeholder, index 38. Its index must match both the
                        // column count in createQuery and the number of ? marks there.
                        val _tmpVersion: String? = entity.version
                        if (_tmpVersion == null) {
                            statement.bindNull(38)
                        } else {
                            statement.bindText(38, _tmpVersion)
                        }
                    }
                }
    }

    /**
     * Runs on a writable connection (isReadOnly = false) inside a transaction (inTransaction =
     * true). The DELETE has no WHERE clause, so it removes every row, and on an empty table it
     * simply deletes nothing. Because the table is written to, Room's invalidation tracking causes
     * getServersFlow collectors to be sent a fresh, empty list.
     */
    public override suspend fun clearAllServers(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE from config_table_new"
        // use closes the prepared statement even if step throws. A single step is enough for a
        // DELETE, which returns no rows.
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Inserts the whole list inside one write transaction, so either all of the rows are stored
     * or, if an exception escapes, the transaction does not commit any of them. An empty list
     * writes nothing. When two entities in the list clash on a key, the later one replaces the
     * earlier because of INSERT OR REPLACE. Rows already in the table that do not clash are kept,
     * so callers wanting a full replacement must call clearAllServers first.
     */
    public override suspend fun insertServers(list: List<NewConfigurationServersEntity>): Unit =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfNewConfigurationServersEntity.insert(_connection, list)
    }

    /**
     * Returns every row of config_table_new as a new list. The order is whatever SQLite returns,
     * because the query has no ORDER BY.
     */
    public override suspend fun getServers(): List<NewConfigurationServersEntity> {
        val _sql: String = "SELECT * FROM config_table_new"
        // Read-only (true) and not wrapped in a transaction (false), so this may run on a reader
        // connection and sees the table as it is when the query steps.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The statement is closed in finally rather than with use so that the result
            // expression can be returned from the try block. Closing happens whether decoding
            // succeeds or throws.
            try {
                // Positions are looked up by column name once, before stepping, and reused for
                // every row. getColumnIndexOrThrow throws if a name is missing from the result, so
                // renaming a column in the table without updating these strings fails at query
                // time, not silently.
                val _columnIndexOfIdConfig: Int = getColumnIndexOrThrow(_stmt, "id_config")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfLanIp: Int = getColumnIndexOrThrow(_stmt, "lan_ip")
                val _columnIndexOfCountryNameEn: Int = getColumnIndexOrThrow(_stmt, "country_name_en")
                val _columnIndexOfCountryNameRu: Int = getColumnIndexOrThrow(_stmt, "country_name_ru")
                val _columnIndexOfIdServiceTun: Int = getColumnIndexOrThrow(_stmt, "id_service_tun")
                val _columnIndexOfIpTun: Int = getColumnIndexOrThrow(_stmt, "ip_tun")
                val _columnIndexOfIpSecIp: Int = getColumnIndexOrThrow(_stmt, "ip_sec_ip")
                val _columnIndexOfPortTun: Int = getColumnIndexOrThrow(_stmt, "port_tun")
                val _columnIndexOfSubnetTun: Int = getColumnIndexOrThrow(_stmt, "subnet_tun")
                val _columnIndexOfTease: Int = getColumnIndexOrThrow(_stmt, "tease")
                val _columnIndexOfRandomPriority: Int = getColumnIndexOrThrow(_stmt, "random_priority")
                val _columnIndexOfIpTest: Int = getColumnIndexOrThrow(_stmt, "ip_test")
                val _columnIndexOfPortTest: Int = getColumnIndexOrThrow(_stmt, "port_test")
                val _columnIndexOfTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "tls_crypt")
                val _columnIndexOfTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "tls_crypt_v2")
                val _columnIndexOfUdpId: Int = getColumnIndexOrThrow(_stmt, "udp_id")
                val _columnIndexOfUdpIp: Int = getColumnIndexOrThrow(_stmt, "udp_ip")
                val _columnIndexOfUdpPort: Int = getColumnIndexOrThrow(_stmt, "udp_port")
                val _columnIndexOfUdpSubnet: Int = getColumnIndexOrThrow(_stmt, "udp_subnet")
                val _columnIndexOfUdpTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt")
                val _columnIndexOfUdpTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt_v2")
                val _columnIndexOfObfKey: Int = getColumnIndexOrThrow(_stmt, "obf_key")
                val _columnIndexOfObfPort: Int = getColumnIndexOrThrow(_stmt, "obf_port")
                val _columnIndexOfWssAddr: Int = getColumnIndexOrThrow(_stmt, "wss_addr")
                val _columnIndexOfWssHost: Int = getColumnIndexOrThrow(_stmt, "wss_host")
                val _columnIndexOfWssSni: Int = getColumnIndexOrThrow(_stmt, "wss_sni")
                val _columnIndexOfWssSelfSigned: Int = getColumnIndexOrThrow(_stmt, "wss_self_signed")
                val _columnIndexOfWssUrl: Int = getColumnIndexOrThrow(_stmt, "wss_url")
                val _columnIndexOfIpWg: Int = getColumnIndexOrThrow(_stmt, "ip_wg")
                val _columnIndexOfPortWg: Int = getColumnIndexOrThrow(_stmt, "port_wg")
                val _columnIndexOfWgRandomPriority: Int = getColumnIndexOrThrow(_stmt, "wg_random_priority")
                val _columnIndexOfIkevRandomPriority: Int = getColumnIndexOrThrow(_stmt, "ikev_random_priority")
                val _columnIndexOfTcpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "tcp_random_priority")
                val _columnIndexOfUdpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "udp_random_priority")
                val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
                val _columnIndexOfSignal: Int = getColumnIndexOrThrow(_stmt, "signal")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                // Starts empty, so an empty table yields an empty list rather than null.
                val _result:
                        MutableList<NewConfigurationServersEntity> =
                        mutableListOf<NewConfigurationServersEntity>()
                // Each step() advances to the next row and returns false once the rows run out.
                // The loop therefore builds one entity per row, in the order SQLite returns them.
                while (_stmt.step()) {
                    val _item: NewConfigurationServersEntity
                    val _tmpIdConfig: Long
                    // Non-nullable entity fields are read without an isNull check. The Long from
                    // id_config is used as is, while the text columns go straight into non-null
                    // Strings.
                    _tmpIdConfig = _stmt.getLong(_columnIndexOfIdConfig)
                    val _tmpCountryCode: String
                    _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpLanIp: String
                    _tmpLanIp = _stmt.getText(_columnIndexOfLanIp)
                    // For nullable fields, isNull is checked first so that SQL NULL becomes Kotlin
                    // null. Without this check, getText or getLong would be called on a NULL
                    // column instead.
                    val _tmpCountryNameEn: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameEn)) {
                        _tmpCountryNameEn = null
                    } else {
                        _tmpCountryNameEn = _stmt.getText(_columnIndexOfCountryNameEn)
                    }
                    val _tmpCountryNameRu: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameRu)) {
                        _tmpCountryNameRu = null
                    } else {
                        _tmpCountryNameRu = _stmt.getText(_columnIndexOfCountryNameRu)
                    }
                    val _tmpIdServiceTun: Long?
                    if (_stmt.isNull(_columnIndexOfIdServiceTun)) {
                        _tmpIdServiceTun = null
                    } else {
                        _tmpIdServiceTun = _stmt.getLong(_columnIndexOfIdServiceTun)
                    }
                    val _tmpIpTun: String?
                    if (_stmt.isNull(_columnIndexOfIpTun)) {
                        _tmpIpTun = null
                    } else {
                        _tmpIpTun = _stmt.getText(_columnIndexOfIpTun)
                    }
                    val _tmpIpSecIp: String?
                    if (_stmt.isNull(_columnIndexOfIpSecIp)) {
                        _tmpIpSecIp = null
                    } else {
                        _tmpIpSecIp = _stmt.getText(_columnIndexOfIpSecIp)
                    }
                    val _tmpPortTun: Long?
                    if (_stmt.isNull(_columnIndexOfPortTun)) {
                        _tmpPortTun = null
                    } else {
                        _tmpPortTun = _stmt.getLong(_columnIndexOfPortTun)
                    }
                    val _tmpSubnetTun: String?
                    if (_stmt.isNull(_columnIndexOfSubnetTun)) {
                        _tmpSubnetTun = null
                    } else {
                        _tmpSubnetTun = _stmt.getText(_columnIndexOfSubnetTun)
                    }
                    val _tmpTease: String?
                    if (_stmt.isNull(_columnIndexOfTease)) {
                        _tmpTease = null
                    } else {
                        _tmpTease = _stmt.getText(_columnIndexOfTease)
                    }
                    val _tmpRandomPriority: Int
                    // SQLite integers are 64-bit, so they are narrowed to Int with toInt. A stored
                    // 7 reads back as 7, but a value outside the Int range would wrap, keeping
                    // only its low 32 bits. Values written through bind never exceed the Int range
                    // because they started as Ints.
                    _tmpRandomPriority = _stmt.getLong(_columnIndexOfRandomPriority).toInt()
                    val _tmpIpTest: String
                    _tmpIpTest = _stmt.getText(_columnIndexOfIpTest)
                    val _tmpPortTest: Int
                    _tmpPortTest = _stmt.getLong(_columnIndexOfPortTest).toInt()
                    val _tmpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfTlsCrypt)) {
                        _tmpTlsCrypt = null
                    } else {
                        _tmpTlsCrypt = _stmt.getText(_columnIndexOfTlsCrypt)
                    }
                    val _tmpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfTlsCryptV2)) {
                        _tmpTlsCryptV2 = null
                    } else {
                        _tmpTlsCryptV2 = _stmt.getText(_columnIndexOfTlsCryptV2)
                    }
                    val _tmpUdpId: Long?
                    if (_stmt.isNull(_columnIndexOfUdpId)) {
                        _tmpUdpId = null
                    } else {
                        _tmpUdpId = _stmt.getLong(_columnIndexOfUdpId)
                    }
                    val _tmpUdpIp: String?
                    if (_stmt.isNull(_columnIndexOfUdpIp)) {
                        _tmpUdpIp = null
                    } else {
                        _tmpUdpIp = _stmt.getText(_columnIndexOfUdpIp)
                    }
                    val _tmpUdpPort: Long?
                    if (_stmt.isNull(_columnIndexOfUdpPort)) {
                        _tmpUdpPort = null
                    } else {
                        _tmpUdpPort = _stmt.getLong(_columnIndexOfUdpPort)
                    }
                    val _tmpUdpSubnet: String?
                    if (_stmt.isNull(_columnIndexOfUdpSubnet)) {
                        _tmpUdpSubnet = null
                    } else {
                        _tmpUdpSubnet = _stmt.getText(_columnIndexOfUdpSubnet)
                    }
                    val _tmpUdpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCrypt)) {
                        _tmpUdpTlsCrypt = null
                    } else {
                        _tmpUdpTlsCrypt = _stmt.getText(_columnIndexOfUdpTlsCrypt)
                    }
                    val _tmpUdpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCryptV2)) {
                        _tmpUdpTlsCryptV2 = null
                    } else {
                        _tmpUdpTlsCryptV2 = _stmt.getText(_columnIndexOfUdpTlsCryptV2)
                    }
                    val _tmpObfKey: String?
                    if (_stmt.isNull(_columnIndexOfObfKey)) {
                        _tmpObfKey = null
                    } else {
                        _tmpObfKey = _stmt.getText(_columnIndexOfObfKey)
                    }
                    val _tmpObfPort: String?
                    if (_stmt.isNull(_columnIndexOfObfPort)) {
                        _tmpObfPort = null
                    } else {
                        _tmpObfPort = _stmt.getText(_columnIndexOfObfPort)
                    }
                    val _tmpWssAddr: String?
                    if (_stmt.isNull(_columnIndexOfWssAddr)) {
                        _tmpWssAddr = null
                    } else {
                        _tmpWssAddr = _stmt.getText(_columnIndexOfWssAddr)
                    }
                    val _tmpWssHost: String?
                    if (_stmt.isNull(_columnIndexOfWssHost)) {
                        _tmpWssHost = null
                    } else {
                        _tmpWssHost = _stmt.getText(_columnIndexOfWssHost)
                    }
                    val _tmpWssSni: String?
                    if (_stmt.isNull(_columnIndexOfWssSni)) {
                        _tmpWssSni = null
                    } else {
                        _tmpWssSni = _stmt.getText(_columnIndexOfWssSni)
                    }
                    // The boolean is rebuilt by narrowing to Int and comparing with zero. A stored
                    // 1 reads as true and 0 as false, and any other nonzero value, such as 2, also
                    // reads as true.
                    val _tmpWssSelfSigned: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfWssSelfSigned).toInt()
                    _tmpWssSelfSigned = _tmp != 0
                    val _tmpWssUrl: String?
                    if (_stmt.isNull(_columnIndexOfWssUrl)) {
                        _tmpWssUrl = null
                    } else {
                        _tmpWssUrl = _stmt.getText(_columnIndexOfWssUrl)
                    }
                    val _tmpIpWg: String?
                    if (_stmt.isNull(_columnIndexOfIpWg)) {
                        _tmpIpWg = null
                    } else {
                        _tmpIpWg = _stmt.getText(_columnIndexOfIpWg)
                    }
                    val _tmpPortWg: String?
                    if (_stmt.isNull(_columnIndexOfPortWg)) {
                        _tmpPortWg = null
                    } else {
                        _tmpPortWg = _stmt.getText(_columnIndexOfPortWg)
                    }
                    // These priorities keep null distinct from zero: NULL yields null, and only a
                    // present integer is narrowed to Int.
                    val _tmpWgRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfWgRandomPriority)) {
                        _tmpWgRandomPriority = null
                    } else {
                        _tmpWgRandomPriority =
                            _stmt.getLong(_columnIndexOfWgRandomPriority).toInt()
                    }
                    val _tmpIkevRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfIkevRandomPriority)) {
                        _tmpIkevRandomPriority = null
                    } else {
                        _tmpIkevRandomPriority =
                            _stmt.getLong(_columnIndexOfIkevRandomPriority).toInt()
                    }
                    val _tmpTcpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfTcpRandomPriority)) {
                        _tmpTcpRandomPriority = null
                    } else {
                        _tmpTcpRandomPriority =
                            _stmt.getLong(_columnIndexOfTcpRandomPriority).toInt()
                    }
                    val _tmpUdpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfUdpRandomPriority)) {
                        _tmpUdpRandomPriority = null
                    } else {
                        _tmpUdpRandomPriority =
                            _stmt.getLong(_columnIndexOfUdpRandomPriority).toInt()
                    }
                    // is_selected is decoded the same way as wss_self_signed. The temporary is
                    // named _tmp_1 only to avoid clashing with _tmp in the same block.
                    val _tmpIsSelected: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                    _tmpIsSelected = _tmp_1 != 0
                    val _tmpSignal: Int?
                    if (_stmt.isNull(_columnIndexOfSignal)) {
                        _tmpSignal = null
                    } else {
                        _tmpSignal = _stmt.getLong(_columnIndexOfSignal).toInt()
                    }
                    val _tmpVersion: String?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                    }
                    // Arguments are positional, so their order must match the primary constructor
                    // of NewConfigurationServersEntity exactly. Swapping two same-typed
                    // neighbours, such as ip_tun and ip_sec_ip, would still compile but would put
                    // values into the wrong fields.
                    _item = NewConfigurationServersEntity(_tmpIdConfig,_tmpCountryCode,_tmpLanIp,_tmpCountryNameEn,_tmpCountryNameRu,_tmpIdServiceTun,_tmpIpTun,_tmpIpSecIp,_tmpPortTun,_tmpSubnetTun,_tmpTease,_tmpRandomPriority,_tmpIpTest,_tmpPortTest,_tmpTlsCrypt,_tmpTlsCryptV2,_tmpUdpId,_tmpUdpIp,_tmpUdpPort,_tmpUdpSubnet,_tmpUdpTlsCrypt,_tmpUdpTlsCryptV2,_tmpObfKey,_tmpObfPort,_tmpWssAddr,_tmpWssHost,_tmpWssSni,_tmpWssSelfSigned,_tmpWssUrl,_tmpIpWg,_tmpPortWg,_tmpWgRandomPriority,_tmpIkevRandomPriority,_tmpTcpRandomPriority,_tmpUdpRandomPriority,_tmpIsSelected,_tmpSignal,_tmpVersion)
                    _result.add(_item)
                }
                // The try block's value becomes the lambda's result, which performSuspending
                // returns to the caller after finally has closed the statement.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one row by exact country_code match. It returns null when no row matches, including
     * when the table is empty.
     */
    public override suspend fun getServerByCode(code: String): NewConfigurationServersEntity? {
        // LIMIT 1 stops after the first match. Without an ORDER BY, which row is chosen when
        // several share a code is up to SQLite, so callers should not rely on a particular one.
        val _sql: String = "SELECT * FROM config_table_new WHERE country_code = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The code is bound at placeholder 1 before the first step, as SQLite requires.
                // Passing it as a bound value rather than splicing it into the SQL means any
                // characters in it are compared literally.
                _stmt.bindText(1, code)
                val _columnIndexOfIdConfig: Int = getColumnIndexOrThrow(_stmt, "id_config")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfLanIp: Int = getColumnIndexOrThrow(_stmt, "lan_ip")
                val _columnIndexOfCountryNameEn: Int = getColumnIndexOrThrow(_stmt, "country_name_en")
                val _columnIndexOfCountryNameRu: Int = getColumnIndexOrThrow(_stmt, "country_name_ru")
                val _columnIndexOfIdServiceTun: Int = getColumnIndexOrThrow(_stmt, "id_service_tun")
                val _columnIndexOfIpTun: Int = getColumnIndexOrThrow(_stmt, "ip_tun")
                val _columnIndexOfIpSecIp: Int = getColumnIndexOrThrow(_stmt, "ip_sec_ip")
                val _columnIndexOfPortTun: Int = getColumnIndexOrThrow(_stmt, "port_tun")
                val _columnIndexOfSubnetTun: Int = getColumnIndexOrThrow(_stmt, "subnet_tun")
                val _columnIndexOfTease: Int = getColumnIndexOrThrow(_stmt, "tease")
                val _columnIndexOfRandomPriority: Int = getColumnIndexOrThrow(_stmt, "random_priority")
                val _columnIndexOfIpTest: Int = getColumnIndexOrThrow(_stmt, "ip_test")
                val _columnIndexOfPortTest: Int = getColumnIndexOrThrow(_stmt, "port_test")
                val _columnIndexOfTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "tls_crypt")
                val _columnIndexOfTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "tls_crypt_v2")
                val _columnIndexOfUdpId: Int = getColumnIndexOrThrow(_stmt, "udp_id")
                val _columnIndexOfUdpIp: Int = getColumnIndexOrThrow(_stmt, "udp_ip")
                val _columnIndexOfUdpPort: Int = getColumnIndexOrThrow(_stmt, "udp_port")
                val _columnIndexOfUdpSubnet: Int = getColumnIndexOrThrow(_stmt, "udp_subnet")
                val _columnIndexOfUdpTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt")
                val _columnIndexOfUdpTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt_v2")
                val _columnIndexOfObfKey: Int = getColumnIndexOrThrow(_stmt, "obf_key")
                val _columnIndexOfObfPort: Int = getColumnIndexOrThrow(_stmt, "obf_port")
                val _columnIndexOfWssAddr: Int = getColumnIndexOrThrow(_stmt, "wss_addr")
                val _columnIndexOfWssHost: Int = getColumnIndexOrThrow(_stmt, "wss_host")
                val _columnIndexOfWssSni: Int = getColumnIndexOrThrow(_stmt, "wss_sni")
                val _columnIndexOfWssSelfSigned: Int = getColumnIndexOrThrow(_stmt, "wss_self_signed")
                val _columnIndexOfWssUrl: Int = getColumnIndexOrThrow(_stmt, "wss_url")
                val _columnIndexOfIpWg: Int = getColumnIndexOrThrow(_stmt, "ip_wg")
                val _columnIndexOfPortWg: Int = getColumnIndexOrThrow(_stmt, "port_wg")
                val _columnIndexOfWgRandomPriority: Int = getColumnIndexOrThrow(_stmt, "wg_random_priority")
                val _columnIndexOfIkevRandomPriority: Int = getColumnIndexOrThrow(_stmt, "ikev_random_priority")
                val _columnIndexOfTcpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "tcp_random_priority")
                val _columnIndexOfUdpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "udp_random_priority")
                val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
                val _columnIndexOfSignal: Int = getColumnIndexOrThrow(_stmt, "signal")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                // Declared without a value and assigned exactly once on each branch below, so the
                // compiler can prove it is set before it is returned.
                val _result: NewConfigurationServersEntity?
                if (_stmt.step()) {
                    val _tmpIdConfig: Long
                    _tmpIdConfig = _stmt.getLong(_columnIndexOfIdConfig)
                    val _tmpCountryCode: String
                    _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpLanIp: String
                    _tmpLanIp = _stmt.getText(_columnIndexOfLanIp)
                    val _tmpCountryNameEn: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameEn)) {
                        _tmpCountryNameEn = null
                    } else {
                        _tmpCountryNameEn = _stmt.getText(_columnIndexOfCountryNameEn)
                    }
                    val _tmpCountryNameRu: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameRu)) {
                        _tmpCountryNameRu = null
                    } else {
                        _tmpCountryNameRu = _stmt.getText(_columnIndexOfCountryNameRu)
                    }
                    val _tmpIdServiceTun: Long?
                    if (_stmt.isNull(_columnIndexOfIdServiceTun)) {
                        _tmpIdServiceTun = null
                    } else {
                        _tmpIdServiceTun = _stmt.getLong(_columnIndexOfIdServiceTun)
                    }
                    val _tmpIpTun: String?
                    if (_stmt.isNull(_columnIndexOfIpTun)) {
                        _tmpIpTun = null
                    } else {
                        _tmpIpTun = _stmt.getText(_columnIndexOfIpTun)
                    }
                    val _tmpIpSecIp: String?
                    if (_stmt.isNull(_columnIndexOfIpSecIp)) {
                        _tmpIpSecIp = null
                    } else {
                        _tmpIpSecIp = _stmt.getText(_columnIndexOfIpSecIp)
                    }
                    val _tmpPortTun: Long?
                    if (_stmt.isNull(_columnIndexOfPortTun)) {
                        _tmpPortTun = null
                    } else {
                        _tmpPortTun = _stmt.getLong(_columnIndexOfPortTun)
                    }
                    val _tmpSubnetTun: String?
                    if (_stmt.isNull(_columnIndexOfSubnetTun)) {
                        _tmpSubnetTun = null
                    } else {
                        _tmpSubnetTun = _stmt.getText(_columnIndexOfSubnetTun)
                    }
                    val _tmpTease: String?
                    if (_stmt.isNull(_columnIndexOfTease)) {
                        _tmpTease = null
                    } else {
                        _tmpTease = _stmt.getText(_columnIndexOfTease)
                    }
                    val _tmpRandomPriority: Int
                    _tmpRandomPriority = _stmt.getLong(_columnIndexOfRandomPriority).toInt()
                    val _tmpIpTest: String
                    _tmpIpTest = _stmt.getText(_columnIndexOfIpTest)
                    val _tmpPortTest: Int
                    _tmpPortTest = _stmt.getLong(_columnIndexOfPortTest).toInt()
                    val _tmpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfTlsCrypt)) {
                        _tmpTlsCrypt = null
                    } else {
                        _tmpTlsCrypt = _stmt.getText(_columnIndexOfTlsCrypt)
                    }
                    val _tmpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfTlsCryptV2)) {
                        _tmpTlsCryptV2 = null
                    } else {
                        _tmpTlsCryptV2 = _stmt.getText(_columnIndexOfTlsCryptV2)
                    }
                    val _tmpUdpId: Long?
                    if (_stmt.isNull(_columnIndexOfUdpId)) {
                        _tmpUdpId = null
                    } else {
                        _tmpUdpId = _stmt.getLong(_columnIndexOfUdpId)
                    }
                    val _tmpUdpIp: String?
                    if (_stmt.isNull(_columnIndexOfUdpIp)) {
                        _tmpUdpIp = null
                    } else {
                        _tmpUdpIp = _stmt.getText(_columnIndexOfUdpIp)
                    }
                    val _tmpUdpPort: Long?
                    if (_stmt.isNull(_columnIndexOfUdpPort)) {
                        _tmpUdpPort = null
                    } else {
                        _tmpUdpPort = _stmt.getLong(_columnIndexOfUdpPort)
                    }
                    val _tmpUdpSubnet: String?
                    if (_stmt.isNull(_columnIndexOfUdpSubnet)) {
                        _tmpUdpSubnet = null
                    } else {
                        _tmpUdpSubnet = _stmt.getText(_columnIndexOfUdpSubnet)
                    }
                    val _tmpUdpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCrypt)) {
                        _tmpUdpTlsCrypt = null
                    } else {
                        _tmpUdpTlsCrypt = _stmt.getText(_columnIndexOfUdpTlsCrypt)
                    }
                    val _tmpUdpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCryptV2)) {
                        _tmpUdpTlsCryptV2 = null
                    } else {
                        _tmpUdpTlsCryptV2 = _stmt.getText(_columnIndexOfUdpTlsCryptV2)
                    }
                    val _tmpObfKey: String?
                    if (_stmt.isNull(_columnIndexOfObfKey)) {
                        _tmpObfKey = null
                    } else {
                        _tmpObfKey = _stmt.getText(_columnIndexOfObfKey)
                    }
                    val _tmpObfPort: String?
                    if (_stmt.isNull(_columnIndexOfObfPort)) {
                        _tmpObfPort = null
                    } else {
                        _tmpObfPort = _stmt.getText(_columnIndexOfObfPort)
                    }
                    val _tmpWssAddr: String?
                    if (_stmt.isNull(_columnIndexOfWssAddr)) {
                        _tmpWssAddr = null
                    } else {
                        _tmpWssAddr = _stmt.getText(_columnIndexOfWssAddr)
                    }
                    val _tmpWssHost: String?
                    if (_stmt.isNull(_columnIndexOfWssHost)) {
                        _tmpWssHost = null
                    } else {
                        _tmpWssHost = _stmt.getText(_columnIndexOfWssHost)
                    }
                    val _tmpWssSni: String?
                    if (_stmt.isNull(_columnIndexOfWssSni)) {
                        _tmpWssSni = null
                    } else {
                        _tmpWssSni = _stmt.getText(_columnIndexOfWssSni)
                    }
                    val _tmpWssSelfSigned: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfWssSelfSigned).toInt()
                    _tmpWssSelfSigned = _tmp != 0
                    val _tmpWssUrl: String?
                    if (_stmt.isNull(_columnIndexOfWssUrl)) {
                        _tmpWssUrl = null
                    } else {
                        _tmpWssUrl = _stmt.getText(_columnIndexOfWssUrl)
                    }
                    val _tmpIpWg: String?
                    if (_stmt.isNull(_columnIndexOfIpWg)) {
                        _tmpIpWg = null
                    } else {
                        _tmpIpWg = _stmt.getText(_columnIndexOfIpWg)
                    }
                    val _tmpPortWg: String?
                    if (_stmt.isNull(_columnIndexOfPortWg)) {
                        _tmpPortWg = null
                    } else {
                        _tmpPortWg = _stmt.getText(_columnIndexOfPortWg)
                    }
                    val _tmpWgRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfWgRandomPriority)) {
                        _tmpWgRandomPriority = null
                    } else {
                        _tmpWgRandomPriority =
                            _stmt.getLong(_columnIndexOfWgRandomPriority).toInt()
                    }
                    val _tmpIkevRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfIkevRandomPriority)) {
                        _tmpIkevRandomPriority = null
                    } else {
                        _tmpIkevRandomPriority =
                            _stmt.getLong(_columnIndexOfIkevRandomPriority).toInt()
                    }
                    val _tmpTcpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfTcpRandomPriority)) {
                        _tmpTcpRandomPriority = null
                    } else {
                        _tmpTcpRandomPriority =
                            _stmt.getLong(_columnIndexOfTcpRandomPriority).toInt()
                    }
                    val _tmpUdpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfUdpRandomPriority)) {
                        _tmpUdpRandomPriority = null
                    } else {
                        _tmpUdpRandomPriority =
                            _stmt.getLong(_columnIndexOfUdpRandomPriority).toInt()
                    }
                    val _tmpIsSelected: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                    _tmpIsSelected = _tmp_1 != 0
                    val _tmpSignal: Int?
                    if (_stmt.isNull(_columnIndexOfSignal)) {
                        _tmpSignal = null
                    } else {
                        _tmpSignal = _stmt.getLong(_columnIndexOfSignal).toInt()
                    }
                    val _tmpVersion: String?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                    }
                    // Builds the same 38-argument entity as the list readers. Any change to the
                    // constructor order has to be mirrored in every reader in this class.
                    _result = NewConfigurationServersEntity(_tmpIdConfig,_tmpCountryCode,_tmpLanIp,_tmpCountryNameEn,_tmpCountryNameRu,_tmpIdServiceTun,_tmpIpTun,_tmpIpSecIp,_tmpPortTun,_tmpSubnetTun,_tmpTease,_tmpRandomPriority,_tmpIpTest,_tmpPortTest,_tmpTlsCrypt,_tmpTlsCryptV2,_tmpUdpId,_tmpUdpIp,_tmpUdpPort,_tmpUdpSubnet,_tmpUdpTlsCrypt,_tmpUdpTlsCryptV2,_tmpObfKey,_tmpObfPort,_tmpWssAddr,_tmpWssHost,_tmpWssSni,_tmpWssSelfSigned,_tmpWssUrl,_tmpIpWg,_tmpPortWg,_tmpWgRandomPriority,_tmpIkevRandomPriority,_tmpTcpRandomPriority,_tmpUdpRandomPriority,_tmpIsSelected,_tmpSignal,_tmpVersion)
                } else {
                    // No matching row, so null is returned to the caller.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Fetches the row whose id_config equals id, or null when none exists.
     */
    public override suspend fun getServerById(id: Long): NewConfigurationServersEntity? {
        // This query has no LIMIT, but only one step is taken below, so at most the first matching
        // row is decoded even if several rows share the id.
        val _sql: String = "SELECT * FROM config_table_new WHERE id_config = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A var index is used so that more parameters could be bound in sequence. With a
                // single parameter it stays 1.
                var _argIndex: Int = 1
                // The id is bound as a 64-bit integer, matching how id_config is written by bind
                // at index 1.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfIdConfig: Int = getColumnIndexOrThrow(_stmt, "id_config")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfLanIp: Int = getColumnIndexOrThrow(_stmt, "lan_ip")
                val _columnIndexOfCountryNameEn: Int = getColumnIndexOrThrow(_stmt, "country_name_en")
                val _columnIndexOfCountryNameRu: Int = getColumnIndexOrThrow(_stmt, "country_name_ru")
                val _columnIndexOfIdServiceTun: Int = getColumnIndexOrThrow(_stmt, "id_service_tun")
                val _columnIndexOfIpTun: Int = getColumnIndexOrThrow(_stmt, "ip_tun")
                val _columnIndexOfIpSecIp: Int = getColumnIndexOrThrow(_stmt, "ip_sec_ip")
                val _columnIndexOfPortTun: Int = getColumnIndexOrThrow(_stmt, "port_tun")
                val _columnIndexOfSubnetTun: Int = getColumnIndexOrThrow(_stmt, "subnet_tun")
                val _columnIndexOfTease: Int = getColumnIndexOrThrow(_stmt, "tease")
                val _columnIndexOfRandomPriority: Int = getColumnIndexOrThrow(_stmt, "random_priority")
                val _columnIndexOfIpTest: Int = getColumnIndexOrThrow(_stmt, "ip_test")
                val _columnIndexOfPortTest: Int = getColumnIndexOrThrow(_stmt, "port_test")
                val _columnIndexOfTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "tls_crypt")
                val _columnIndexOfTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "tls_crypt_v2")
                val _columnIndexOfUdpId: Int = getColumnIndexOrThrow(_stmt, "udp_id")
                val _columnIndexOfUdpIp: Int = getColumnIndexOrThrow(_stmt, "udp_ip")
                val _columnIndexOfUdpPort: Int = getColumnIndexOrThrow(_stmt, "udp_port")
                val _columnIndexOfUdpSubnet: Int = getColumnIndexOrThrow(_stmt, "udp_subnet")
                val _columnIndexOfUdpTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt")
                val _columnIndexOfUdpTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt_v2")
                val _columnIndexOfObfKey: Int = getColumnIndexOrThrow(_stmt, "obf_key")
                val _columnIndexOfObfPort: Int = getColumnIndexOrThrow(_stmt, "obf_port")
                val _columnIndexOfWssAddr: Int = getColumnIndexOrThrow(_stmt, "wss_addr")
                val _columnIndexOfWssHost: Int = getColumnIndexOrThrow(_stmt, "wss_host")
                val _columnIndexOfWssSni: Int = getColumnIndexOrThrow(_stmt, "wss_sni")
                val _columnIndexOfWssSelfSigned: Int = getColumnIndexOrThrow(_stmt, "wss_self_signed")
                val _columnIndexOfWssUrl: Int = getColumnIndexOrThrow(_stmt, "wss_url")
                val _columnIndexOfIpWg: Int = getColumnIndexOrThrow(_stmt, "ip_wg")
                val _columnIndexOfPortWg: Int = getColumnIndexOrThrow(_stmt, "port_wg")
                val _columnIndexOfWgRandomPriority: Int = getColumnIndexOrThrow(_stmt, "wg_random_priority")
                val _columnIndexOfIkevRandomPriority: Int = getColumnIndexOrThrow(_stmt, "ikev_random_priority")
                val _columnIndexOfTcpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "tcp_random_priority")
                val _columnIndexOfUdpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "udp_random_priority")
                val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
                val _columnIndexOfSignal: Int = getColumnIndexOrThrow(_stmt, "signal")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _result: NewConfigurationServersEntity?
                if (_stmt.step()) {
                    val _tmpIdConfig: Long
                    _tmpIdConfig = _stmt.getLong(_columnIndexOfIdConfig)
                    val _tmpCountryCode: String
                    _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpLanIp: String
                    _tmpLanIp = _stmt.getText(_columnIndexOfLanIp)
                    val _tmpCountryNameEn: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameEn)) {
                        _tmpCountryNameEn = null
                    } else {
                        _tmpCountryNameEn = _stmt.getText(_columnIndexOfCountryNameEn)
                    }
                    val _tmpCountryNameRu: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameRu)) {
                        _tmpCountryNameRu = null
                    } else {
                        _tmpCountryNameRu = _stmt.getText(_columnIndexOfCountryNameRu)
                    }
                    val _tmpIdServiceTun: Long?
                    if (_stmt.isNull(_columnIndexOfIdServiceTun)) {
                        _tmpIdServiceTun = null
                    } else {
                        _tmpIdServiceTun = _stmt.getLong(_columnIndexOfIdServiceTun)
                    }
                    val _tmpIpTun: String?
                    if (_stmt.isNull(_columnIndexOfIpTun)) {
                        _tmpIpTun = null
                    } else {
                        _tmpIpTun = _stmt.getText(_columnIndexOfIpTun)
                    }
                    val _tmpIpSecIp: String?
                    if (_stmt.isNull(_columnIndexOfIpSecIp)) {
                        _tmpIpSecIp = null
                    } else {
                        _tmpIpSecIp = _stmt.getText(_columnIndexOfIpSecIp)
                    }
                    val _tmpPortTun: Long?
                    if (_stmt.isNull(_columnIndexOfPortTun)) {
                        _tmpPortTun = null
                    } else {
                        _tmpPortTun = _stmt.getLong(_columnIndexOfPortTun)
                    }
                    val _tmpSubnetTun: String?
                    if (_stmt.isNull(_columnIndexOfSubnetTun)) {
                        _tmpSubnetTun = null
                    } else {
                        _tmpSubnetTun = _stmt.getText(_columnIndexOfSubnetTun)
                    }
                    val _tmpTease: String?
                    if (_stmt.isNull(_columnIndexOfTease)) {
                        _tmpTease = null
                    } else {
                        _tmpTease = _stmt.getText(_columnIndexOfTease)
                    }
                    val _tmpRandomPriority: Int
                    _tmpRandomPriority = _stmt.getLong(_columnIndexOfRandomPriority).toInt()
                    val _tmpIpTest: String
                    _tmpIpTest = _stmt.getText(_columnIndexOfIpTest)
                    val _tmpPortTest: Int
                    _tmpPortTest = _stmt.getLong(_columnIndexOfPortTest).toInt()
                    val _tmpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfTlsCrypt)) {
                        _tmpTlsCrypt = null
                    } else {
                        _tmpTlsCrypt = _stmt.getText(_columnIndexOfTlsCrypt)
                    }
                    val _tmpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfTlsCryptV2)) {
                        _tmpTlsCryptV2 = null
                    } else {
                        _tmpTlsCryptV2 = _stmt.getText(_columnIndexOfTlsCryptV2)
                    }
                    val _tmpUdpId: Long?
                    if (_stmt.isNull(_columnIndexOfUdpId)) {
                        _tmpUdpId = null
                    } else {
                        _tmpUdpId = _stmt.getLong(_columnIndexOfUdpId)
                    }
                    val _tmpUdpIp: String?
                    if (_stmt.isNull(_columnIndexOfUdpIp)) {
                        _tmpUdpIp = null
                    } else {
                        _tmpUdpIp = _stmt.getText(_columnIndexOfUdpIp)
                    }
                    val _tmpUdpPort: Long?
                    if (_stmt.isNull(_columnIndexOfUdpPort)) {
                        _tmpUdpPort = null
                    } else {
                        _tmpUdpPort = _stmt.getLong(_columnIndexOfUdpPort)
                    }
                    val _tmpUdpSubnet: String?
                    if (_stmt.isNull(_columnIndexOfUdpSubnet)) {
                        _tmpUdpSubnet = null
                    } else {
                        _tmpUdpSubnet = _stmt.getText(_columnIndexOfUdpSubnet)
                    }
                    val _tmpUdpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCrypt)) {
                        _tmpUdpTlsCrypt = null
                    } else {
                        _tmpUdpTlsCrypt = _stmt.getText(_columnIndexOfUdpTlsCrypt)
                    }
                    val _tmpUdpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCryptV2)) {
                        _tmpUdpTlsCryptV2 = null
                    } else {
                        _tmpUdpTlsCryptV2 = _stmt.getText(_columnIndexOfUdpTlsCryptV2)
                    }
                    val _tmpObfKey: String?
                    if (_stmt.isNull(_columnIndexOfObfKey)) {
                        _tmpObfKey = null
                    } else {
                        _tmpObfKey = _stmt.getText(_columnIndexOfObfKey)
                    }
                    val _tmpObfPort: String?
                    if (_stmt.isNull(_columnIndexOfObfPort)) {
                        _tmpObfPort = null
                    } else {
                        _tmpObfPort = _stmt.getText(_columnIndexOfObfPort)
                    }
                    val _tmpWssAddr: String?
                    if (_stmt.isNull(_columnIndexOfWssAddr)) {
                        _tmpWssAddr = null
                    } else {
                        _tmpWssAddr = _stmt.getText(_columnIndexOfWssAddr)
                    }
                    val _tmpWssHost: String?
                    if (_stmt.isNull(_columnIndexOfWssHost)) {
                        _tmpWssHost = null
                    } else {
                        _tmpWssHost = _stmt.getText(_columnIndexOfWssHost)
                    }
                    val _tmpWssSni: String?
                    if (_stmt.isNull(_columnIndexOfWssSni)) {
                        _tmpWssSni = null
                    } else {
                        _tmpWssSni = _stmt.getText(_columnIndexOfWssSni)
                    }
                    val _tmpWssSelfSigned: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfWssSelfSigned).toInt()
                    _tmpWssSelfSigned = _tmp != 0
                    val _tmpWssUrl: String?
                    if (_stmt.isNull(_columnIndexOfWssUrl)) {
                        _tmpWssUrl = null
                    } else {
                        _tmpWssUrl = _stmt.getText(_columnIndexOfWssUrl)
                    }
                    val _tmpIpWg: String?
                    if (_stmt.isNull(_columnIndexOfIpWg)) {
                        _tmpIpWg = null
                    } else {
                        _tmpIpWg = _stmt.getText(_columnIndexOfIpWg)
                    }
                    val _tmpPortWg: String?
                    if (_stmt.isNull(_columnIndexOfPortWg)) {
                        _tmpPortWg = null
                    } else {
                        _tmpPortWg = _stmt.getText(_columnIndexOfPortWg)
                    }
                    val _tmpWgRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfWgRandomPriority)) {
                        _tmpWgRandomPriority = null
                    } else {
                        _tmpWgRandomPriority =
                            _stmt.getLong(_columnIndexOfWgRandomPriority).toInt()
                    }
                    val _tmpIkevRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfIkevRandomPriority)) {
                        _tmpIkevRandomPriority = null
                    } else {
                        _tmpIkevRandomPriority =
                            _stmt.getLong(_columnIndexOfIkevRandomPriority).toInt()
                    }
                    val _tmpTcpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfTcpRandomPriority)) {
                        _tmpTcpRandomPriority = null
                    } else {
                        _tmpTcpRandomPriority =
                            _stmt.getLong(_columnIndexOfTcpRandomPriority).toInt()
                    }
                    val _tmpUdpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfUdpRandomPriority)) {
                        _tmpUdpRandomPriority = null
                    } else {
                        _tmpUdpRandomPriority =
                            _stmt.getLong(_columnIndexOfUdpRandomPriority).toInt()
                    }
                    val _tmpIsSelected: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                    _tmpIsSelected = _tmp_1 != 0
                    val _tmpSignal: Int?
                    if (_stmt.isNull(_columnIndexOfSignal)) {
                        _tmpSignal = null
                    } else {
                        _tmpSignal = _stmt.getLong(_columnIndexOfSignal).toInt()
                    }
                    val _tmpVersion: String?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                    }
                    _result = NewConfigurationServersEntity(_tmpIdConfig,_tmpCountryCode,_tmpLanIp,_tmpCountryNameEn,_tmpCountryNameRu,_tmpIdServiceTun,_tmpIpTun,_tmpIpSecIp,_tmpPortTun,_tmpSubnetTun,_tmpTease,_tmpRandomPriority,_tmpIpTest,_tmpPortTest,_tmpTlsCrypt,_tmpTlsCryptV2,_tmpUdpId,_tmpUdpIp,_tmpUdpPort,_tmpUdpSubnet,_tmpUdpTlsCrypt,_tmpUdpTlsCryptV2,_tmpObfKey,_tmpObfPort,_tmpWssAddr,_tmpWssHost,_tmpWssSni,_tmpWssSelfSigned,_tmpWssUrl,_tmpIpWg,_tmpPortWg,_tmpWgRandomPriority,_tmpIkevRandomPriority,_tmpTcpRandomPriority,_tmpUdpRandomPriority,_tmpIsSelected,_tmpSignal,_tmpVersion)
                } else {
                    // Reached when no row has the requested id.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns any one row of the table, or null when it is empty. Nothing in the shown code
     * guarantees which row this is.
     */
    public override suspend fun getFirstServer(): NewConfigurationServersEntity? {
        // LIMIT 1 without ORDER BY returns whichever row SQLite produces first. It does not pick
        // by id, selection or priority.
        val _sql: String = "SELECT * FROM config_table_new LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfIdConfig: Int = getColumnIndexOrThrow(_stmt, "id_config")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfLanIp: Int = getColumnIndexOrThrow(_stmt, "lan_ip")
                val _columnIndexOfCountryNameEn: Int = getColumnIndexOrThrow(_stmt, "country_name_en")
                val _columnIndexOfCountryNameRu: Int = getColumnIndexOrThrow(_stmt, "country_name_ru")
                val _columnIndexOfIdServiceTun: Int = getColumnIndexOrThrow(_stmt, "id_service_tun")
                val _columnIndexOfIpTun: Int = getColumnIndexOrThrow(_stmt, "ip_tun")
                val _columnIndexOfIpSecIp: Int = getColumnIndexOrThrow(_stmt, "ip_sec_ip")
                val _columnIndexOfPortTun: Int = getColumnIndexOrThrow(_stmt, "port_tun")
                val _columnIndexOfSubnetTun: Int = getColumnIndexOrThrow(_stmt, "subnet_tun")
                val _columnIndexOfTease: Int = getColumnIndexOrThrow(_stmt, "tease")
                val _columnIndexOfRandomPriority: Int = getColumnIndexOrThrow(_stmt, "random_priority")
                val _columnIndexOfIpTest: Int = getColumnIndexOrThrow(_stmt, "ip_test")
                val _columnIndexOfPortTest: Int = getColumnIndexOrThrow(_stmt, "port_test")
                val _columnIndexOfTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "tls_crypt")
                val _columnIndexOfTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "tls_crypt_v2")
                val _columnIndexOfUdpId: Int = getColumnIndexOrThrow(_stmt, "udp_id")
                val _columnIndexOfUdpIp: Int = getColumnIndexOrThrow(_stmt, "udp_ip")
                val _columnIndexOfUdpPort: Int = getColumnIndexOrThrow(_stmt, "udp_port")
                val _columnIndexOfUdpSubnet: Int = getColumnIndexOrThrow(_stmt, "udp_subnet")
                val _columnIndexOfUdpTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt")
                val _columnIndexOfUdpTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt_v2")
                val _columnIndexOfObfKey: Int = getColumnIndexOrThrow(_stmt, "obf_key")
                val _columnIndexOfObfPort: Int = getColumnIndexOrThrow(_stmt, "obf_port")
                val _columnIndexOfWssAddr: Int = getColumnIndexOrThrow(_stmt, "wss_addr")
                val _columnIndexOfWssHost: Int = getColumnIndexOrThrow(_stmt, "wss_host")
                val _columnIndexOfWssSni: Int = getColumnIndexOrThrow(_stmt, "wss_sni")
                val _columnIndexOfWssSelfSigned: Int = getColumnIndexOrThrow(_stmt, "wss_self_signed")
                val _columnIndexOfWssUrl: Int = getColumnIndexOrThrow(_stmt, "wss_url")
                val _columnIndexOfIpWg: Int = getColumnIndexOrThrow(_stmt, "ip_wg")
                val _columnIndexOfPortWg: Int = getColumnIndexOrThrow(_stmt, "port_wg")
                val _columnIndexOfWgRandomPriority: Int = getColumnIndexOrThrow(_stmt, "wg_random_priority")
                val _columnIndexOfIkevRandomPriority: Int = getColumnIndexOrThrow(_stmt, "ikev_random_priority")
                val _columnIndexOfTcpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "tcp_random_priority")
                val _columnIndexOfUdpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "udp_random_priority")
                val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
                val _columnIndexOfSignal: Int = getColumnIndexOrThrow(_stmt, "signal")
                val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                // Assigned on both branches below and then returned. A null result means the table
                // held no rows when the query ran.
                val _result: NewConfigurationServersEntity?
                if (_stmt.step()) {
                    val _tmpIdConfig: Long
                    _tmpIdConfig = _stmt.getLong(_columnIndexOfIdConfig)
                    val _tmpCountryCode: String
                    _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpLanIp: String
                    _tmpLanIp = _stmt.getText(_columnIndexOfLanIp)
                    val _tmpCountryNameEn: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameEn)) {
                        _tmpCountryNameEn = null
                    } else {
                        _tmpCountryNameEn = _stmt.getText(_columnIndexOfCountryNameEn)
                    }
                    val _tmpCountryNameRu: String?
                    if (_stmt.isNull(_columnIndexOfCountryNameRu)) {
                        _tmpCountryNameRu = null
                    } else {
                        _tmpCountryNameRu = _stmt.getText(_columnIndexOfCountryNameRu)
                    }
                    val _tmpIdServiceTun: Long?
                    if (_stmt.isNull(_columnIndexOfIdServiceTun)) {
                        _tmpIdServiceTun = null
                    } else {
                        _tmpIdServiceTun = _stmt.getLong(_columnIndexOfIdServiceTun)
                    }
                    val _tmpIpTun: String?
                    if (_stmt.isNull(_columnIndexOfIpTun)) {
                        _tmpIpTun = null
                    } else {
                        _tmpIpTun = _stmt.getText(_columnIndexOfIpTun)
                    }
                    val _tmpIpSecIp: String?
                    if (_stmt.isNull(_columnIndexOfIpSecIp)) {
                        _tmpIpSecIp = null
                    } else {
                        _tmpIpSecIp = _stmt.getText(_columnIndexOfIpSecIp)
                    }
                    val _tmpPortTun: Long?
                    if (_stmt.isNull(_columnIndexOfPortTun)) {
                        _tmpPortTun = null
                    } else {
                        _tmpPortTun = _stmt.getLong(_columnIndexOfPortTun)
                    }
                    val _tmpSubnetTun: String?
                    if (_stmt.isNull(_columnIndexOfSubnetTun)) {
                        _tmpSubnetTun = null
                    } else {
                        _tmpSubnetTun = _stmt.getText(_columnIndexOfSubnetTun)
                    }
                    val _tmpTease: String?
                    if (_stmt.isNull(_columnIndexOfTease)) {
                        _tmpTease = null
                    } else {
                        _tmpTease = _stmt.getText(_columnIndexOfTease)
                    }
                    val _tmpRandomPriority: Int
                    _tmpRandomPriority = _stmt.getLong(_columnIndexOfRandomPriority).toInt()
                    val _tmpIpTest: String
                    _tmpIpTest = _stmt.getText(_columnIndexOfIpTest)
                    val _tmpPortTest: Int
                    _tmpPortTest = _stmt.getLong(_columnIndexOfPortTest).toInt()
                    val _tmpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfTlsCrypt)) {
                        _tmpTlsCrypt = null
                    } else {
                        _tmpTlsCrypt = _stmt.getText(_columnIndexOfTlsCrypt)
                    }
                    val _tmpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfTlsCryptV2)) {
                        _tmpTlsCryptV2 = null
                    } else {
                        _tmpTlsCryptV2 = _stmt.getText(_columnIndexOfTlsCryptV2)
                    }
                    val _tmpUdpId: Long?
                    if (_stmt.isNull(_columnIndexOfUdpId)) {
                        _tmpUdpId = null
                    } else {
                        _tmpUdpId = _stmt.getLong(_columnIndexOfUdpId)
                    }
                    val _tmpUdpIp: String?
                    if (_stmt.isNull(_columnIndexOfUdpIp)) {
                        _tmpUdpIp = null
                    } else {
                        _tmpUdpIp = _stmt.getText(_columnIndexOfUdpIp)
                    }
                    val _tmpUdpPort: Long?
                    if (_stmt.isNull(_columnIndexOfUdpPort)) {
                        _tmpUdpPort = null
                    } else {
                        _tmpUdpPort = _stmt.getLong(_columnIndexOfUdpPort)
                    }
                    val _tmpUdpSubnet: String?
                    if (_stmt.isNull(_columnIndexOfUdpSubnet)) {
                        _tmpUdpSubnet = null
                    } else {
                        _tmpUdpSubnet = _stmt.getText(_columnIndexOfUdpSubnet)
                    }
                    val _tmpUdpTlsCrypt: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCrypt)) {
                        _tmpUdpTlsCrypt = null
                    } else {
                        _tmpUdpTlsCrypt = _stmt.getText(_columnIndexOfUdpTlsCrypt)
                    }
                    val _tmpUdpTlsCryptV2: String?
                    if (_stmt.isNull(_columnIndexOfUdpTlsCryptV2)) {
                        _tmpUdpTlsCryptV2 = null
                    } else {
                        _tmpUdpTlsCryptV2 = _stmt.getText(_columnIndexOfUdpTlsCryptV2)
                    }
                    val _tmpObfKey: String?
                    if (_stmt.isNull(_columnIndexOfObfKey)) {
                        _tmpObfKey = null
                    } else {
                        _tmpObfKey = _stmt.getText(_columnIndexOfObfKey)
                    }
                    val _tmpObfPort: String?
                    if (_stmt.isNull(_columnIndexOfObfPort)) {
                        _tmpObfPort = null
                    } else {
                        _tmpObfPort = _stmt.getText(_columnIndexOfObfPort)
                    }
                    val _tmpWssAddr: String?
                    if (_stmt.isNull(_columnIndexOfWssAddr)) {
                        _tmpWssAddr = null
                    } else {
                        _tmpWssAddr = _stmt.getText(_columnIndexOfWssAddr)
                    }
                    val _tmpWssHost: String?
                    if (_stmt.isNull(_columnIndexOfWssHost)) {
                        _tmpWssHost = null
                    } else {
                        _tmpWssHost = _stmt.getText(_columnIndexOfWssHost)
                    }
                    val _tmpWssSni: String?
                    if (_stmt.isNull(_columnIndexOfWssSni)) {
                        _tmpWssSni = null
                    } else {
                        _tmpWssSni = _stmt.getText(_columnIndexOfWssSni)
                    }
                    val _tmpWssSelfSigned: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfWssSelfSigned).toInt()
                    _tmpWssSelfSigned = _tmp != 0
                    val _tmpWssUrl: String?
                    if (_stmt.isNull(_columnIndexOfWssUrl)) {
                        _tmpWssUrl = null
                    } else {
                        _tmpWssUrl = _stmt.getText(_columnIndexOfWssUrl)
                    }
                    val _tmpIpWg: String?
                    if (_stmt.isNull(_columnIndexOfIpWg)) {
                        _tmpIpWg = null
                    } else {
                        _tmpIpWg = _stmt.getText(_columnIndexOfIpWg)
                    }
                    val _tmpPortWg: String?
                    if (_stmt.isNull(_columnIndexOfPortWg)) {
                        _tmpPortWg = null
                    } else {
                        _tmpPortWg = _stmt.getText(_columnIndexOfPortWg)
                    }
                    val _tmpWgRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfWgRandomPriority)) {
                        _tmpWgRandomPriority = null
                    } else {
                        _tmpWgRandomPriority =
                            _stmt.getLong(_columnIndexOfWgRandomPriority).toInt()
                    }
                    val _tmpIkevRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfIkevRandomPriority)) {
                        _tmpIkevRandomPriority = null
                    } else {
                        _tmpIkevRandomPriority =
                            _stmt.getLong(_columnIndexOfIkevRandomPriority).toInt()
                    }
                    val _tmpTcpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfTcpRandomPriority)) {
                        _tmpTcpRandomPriority = null
                    } else {
                        _tmpTcpRandomPriority =
                            _stmt.getLong(_columnIndexOfTcpRandomPriority).toInt()
                    }
                    val _tmpUdpRandomPriority: Int?
                    if (_stmt.isNull(_columnIndexOfUdpRandomPriority)) {
                        _tmpUdpRandomPriority = null
                    } else {
                        _tmpUdpRandomPriority =
                            _stmt.getLong(_columnIndexOfUdpRandomPriority).toInt()
                    }
                    val _tmpIsSelected: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                    _tmpIsSelected = _tmp_1 != 0
                    val _tmpSignal: Int?
                    if (_stmt.isNull(_columnIndexOfSignal)) {
                        _tmpSignal = null
                    } else {
                        _tmpSignal = _stmt.getLong(_columnIndexOfSignal).toInt()
                    }
                    val _tmpVersion: String?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                    }
                    _result = NewConfigurationServersEntity(_tmpIdConfig,_tmpCountryCode,_tmpLanIp,_tmpCountryNameEn,_tmpCountryNameRu,_tmpIdServiceTun,_tmpIpTun,_tmpIpSecIp,_tmpPortTun,_tmpSubnetTun,_tmpTease,_tmpRandomPriority,_tmpIpTest,_tmpPortTest,_tmpTlsCrypt,_tmpTlsCryptV2,_tmpUdpId,_tmpUdpIp,_tmpUdpPort,_tmpUdpSubnet,_tmpUdpTlsCrypt,_tmpUdpTlsCryptV2,_tmpObfKey,_tmpObfPort,_tmpWssAddr,_tmpWssHost,_tmpWssSni,_tmpWssSelfSigned,_tmpWssUrl,_tmpIpWg,_tmpPortWg,_tmpWgRandomPriority,_tmpIkevRandomPriority,_tmpTcpRandomPriority,_tmpUdpRandomPriority,_tmpIsSelected,_tmpSignal,_tmpVersion)
                } else {
                    _result = null
                }
                // Returned after finally closes the statement, as in the other single-row readers.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Not a suspend function: it returns a cold Flow that does nothing until it is collected.
     * While collected, it emits the full list and emits again after each change to
     * config_table_new, including changes made through insertServers and clearAllServers.
     */
    public override fun getServersFlow(): Flow<List<NewConfigurationServersEntity>> {
        // Same query as getServers; the trailing space has no effect on the SQL.
        val _sql: String = "SELECT * FROM config_table_new "
        // false means the query is not run inside a transaction. The table-name array tells Room's
        // invalidation tracker which table to watch, so a write to config_table_new triggers a new
        // run. A write to any other table does not, even if it were related.
        return createFlow(__db, false, arrayOf("config_table_new")) {
                    _connection ->
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                // Column lookup and decoding happen on each run, so an emission always reflects
                // the row set at the moment the query steps.
                try {
                    val _columnIndexOfIdConfig: Int = getColumnIndexOrThrow(_stmt, "id_config")
                    val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                    val _columnIndexOfLanIp: Int = getColumnIndexOrThrow(_stmt, "lan_ip")
                    val _columnIndexOfCountryNameEn: Int = getColumnIndexOrThrow(_stmt, "country_name_en")
                    val _columnIndexOfCountryNameRu: Int = getColumnIndexOrThrow(_stmt, "country_name_ru")
                    val _columnIndexOfIdServiceTun: Int = getColumnIndexOrThrow(_stmt, "id_service_tun")
                    val _columnIndexOfIpTun: Int = getColumnIndexOrThrow(_stmt, "ip_tun")
                    val _columnIndexOfIpSecIp: Int = getColumnIndexOrThrow(_stmt, "ip_sec_ip")
                    val _columnIndexOfPortTun: Int = getColumnIndexOrThrow(_stmt, "port_tun")
                    val _columnIndexOfSubnetTun: Int = getColumnIndexOrThrow(_stmt, "subnet_tun")
                    val _columnIndexOfTease: Int = getColumnIndexOrThrow(_stmt, "tease")
                    val _columnIndexOfRandomPriority: Int = getColumnIndexOrThrow(_stmt, "random_priority")
                    val _columnIndexOfIpTest: Int = getColumnIndexOrThrow(_stmt, "ip_test")
                    val _columnIndexOfPortTest: Int = getColumnIndexOrThrow(_stmt, "port_test")
                    val _columnIndexOfTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "tls_crypt")
                    val _columnIndexOfTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "tls_crypt_v2")
                    val _columnIndexOfUdpId: Int = getColumnIndexOrThrow(_stmt, "udp_id")
                    val _columnIndexOfUdpIp: Int = getColumnIndexOrThrow(_stmt, "udp_ip")
                    val _columnIndexOfUdpPort: Int = getColumnIndexOrThrow(_stmt, "udp_port")
                    val _columnIndexOfUdpSubnet: Int = getColumnIndexOrThrow(_stmt, "udp_subnet")
                    val _columnIndexOfUdpTlsCrypt: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt")
                    val _columnIndexOfUdpTlsCryptV2: Int = getColumnIndexOrThrow(_stmt, "udp_tls_crypt_v2")
                    val _columnIndexOfObfKey: Int = getColumnIndexOrThrow(_stmt, "obf_key")
                    val _columnIndexOfObfPort: Int = getColumnIndexOrThrow(_stmt, "obf_port")
                    val _columnIndexOfWssAddr: Int = getColumnIndexOrThrow(_stmt, "wss_addr")
                    val _columnIndexOfWssHost: Int = getColumnIndexOrThrow(_stmt, "wss_host")
                    val _columnIndexOfWssSni: Int = getColumnIndexOrThrow(_stmt, "wss_sni")
                    val _columnIndexOfWssSelfSigned: Int = getColumnIndexOrThrow(_stmt, "wss_self_signed")
                    val _columnIndexOfWssUrl: Int = getColumnIndexOrThrow(_stmt, "wss_url")
                    val _columnIndexOfIpWg: Int = getColumnIndexOrThrow(_stmt, "ip_wg")
                    val _columnIndexOfPortWg: Int = getColumnIndexOrThrow(_stmt, "port_wg")
                    val _columnIndexOfWgRandomPriority: Int = getColumnIndexOrThrow(_stmt, "wg_random_priority")
                    val _columnIndexOfIkevRandomPriority: Int = getColumnIndexOrThrow(_stmt, "ikev_random_priority")
                    val _columnIndexOfTcpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "tcp_random_priority")
                    val _columnIndexOfUdpRandomPriority: Int = getColumnIndexOrThrow(_stmt, "udp_random_priority")
                    val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "is_selected")
                    val _columnIndexOfSignal: Int = getColumnIndexOrThrow(_stmt, "signal")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                    // A new list is built for every emission, so a list a collector already
                    // received is never changed afterwards. An empty table emits an empty list.
                    val _result:
                            MutableList<NewConfigurationServersEntity> =
                            mutableListOf<NewConfigurationServersEntity>()
                    // Walks every row in the order SQLite returns them, converting each one
                    // exactly as getServers does.
                    while (_stmt.step()) {
                        val _item: NewConfigurationServersEntity
                        val _tmpIdConfig: Long
                        _tmpIdConfig = _stmt.getLong(_columnIndexOfIdConfig)
                        val _tmpCountryCode: String
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                        val _tmpLanIp: String
                        _tmpLanIp = _stmt.getText(_columnIndexOfLanIp)
                        val _tmpCountryNameEn: String?
                        if (_stmt.isNull(_columnIndexOfCountryNameEn)) {
                            _tmpCountryNameEn = null
                        } else {
                            _tmpCountryNameEn = _stmt.getText(_columnIndexOfCountryNameEn)
                        }
                        val _tmpCountryNameRu: String?
                        if (_stmt.isNull(_columnIndexOfCountryNameRu)) {
                            _tmpCountryNameRu = null
                        } else {
                            _tmpCountryNameRu = _stmt.getText(_columnIndexOfCountryNameRu)
                        }
                        val _tmpIdServiceTun: Long?
                        if (_stmt.isNull(_columnIndexOfIdServiceTun)) {
                            _tmpIdServiceTun = null
                        } else {
                            _tmpIdServiceTun = _stmt.getLong(_columnIndexOfIdServiceTun)
                        }
                        val _tmpIpTun: String?
                        if (_stmt.isNull(_columnIndexOfIpTun)) {
                            _tmpIpTun = null
                        } else {
                            _tmpIpTun = _stmt.getText(_columnIndexOfIpTun)
                        }
                        val _tmpIpSecIp: String?
                        if (_stmt.isNull(_columnIndexOfIpSecIp)) {
                            _tmpIpSecIp = null
                        } else {
                            _tmpIpSecIp = _stmt.getText(_columnIndexOfIpSecIp)
                        }
                        val _tmpPortTun: Long?
                        if (_stmt.isNull(_columnIndexOfPortTun)) {
                            _tmpPortTun = null
                        } else {
                            _tmpPortTun = _stmt.getLong(_columnIndexOfPortTun)
                        }
                        val _tmpSubnetTun: String?
                        if (_stmt.isNull(_columnIndexOfSubnetTun)) {
                            _tmpSubnetTun = null
                        } else {
                            _tmpSubnetTun = _stmt.getText(_columnIndexOfSubnetTun)
                        }
                        val _tmpTease: String?
                        if (_stmt.isNull(_columnIndexOfTease)) {
                            _tmpTease = null
                        } else {
                            _tmpTease = _stmt.getText(_columnIndexOfTease)
                        }
                        val _tmpRandomPriority: Int
                        _tmpRandomPriority = _stmt.getLong(_columnIndexOfRandomPriority).toInt()
                        val _tmpIpTest: String
                        _tmpIpTest = _stmt.getText(_columnIndexOfIpTest)
                        val _tmpPortTest: Int
                        _tmpPortTest = _stmt.getLong(_columnIndexOfPortTest).toInt()
                        val _tmpTlsCrypt: String?
                        if (_stmt.isNull(_columnIndexOfTlsCrypt)) {
                            _tmpTlsCrypt = null
                        } else {
                            _tmpTlsCrypt = _stmt.getText(_columnIndexOfTlsCrypt)
                        }
                        val _tmpTlsCryptV2: String?
                        if (_stmt.isNull(_columnIndexOfTlsCryptV2)) {
                            _tmpTlsCryptV2 = null
                        } else {
                            _tmpTlsCryptV2 = _stmt.getText(_columnIndexOfTlsCryptV2)
                        }
                        val _tmpUdpId: Long?
                        if (_stmt.isNull(_columnIndexOfUdpId)) {
                            _tmpUdpId = null
                        } else {
                            _tmpUdpId = _stmt.getLong(_columnIndexOfUdpId)
                        }
                        val _tmpUdpIp: String?
                        if (_stmt.isNull(_columnIndexOfUdpIp)) {
                            _tmpUdpIp = null
                        } else {
                            _tmpUdpIp = _stmt.getText(_columnIndexOfUdpIp)
                        }
                        val _tmpUdpPort: Long?
                        if (_stmt.isNull(_columnIndexOfUdpPort)) {
                            _tmpUdpPort = null
                        } else {
                            _tmpUdpPort = _stmt.getLong(_columnIndexOfUdpPort)
                        }
                        val _tmpUdpSubnet: String?
                        if (_stmt.isNull(_columnIndexOfUdpSubnet)) {
                            _tmpUdpSubnet = null
                        } else {
                            _tmpUdpSubnet = _stmt.getText(_columnIndexOfUdpSubnet)
                        }
                        val _tmpUdpTlsCrypt: String?
                        if (_stmt.isNull(_columnIndexOfUdpTlsCrypt)) {
                            _tmpUdpTlsCrypt = null
                        } else {
                            _tmpUdpTlsCrypt = _stmt.getText(_columnIndexOfUdpTlsCrypt)
                        }
                        val _tmpUdpTlsCryptV2: String?
                        if (_stmt.isNull(_columnIndexOfUdpTlsCryptV2)) {
                            _tmpUdpTlsCryptV2 = null
                        } else {
                            _tmpUdpTlsCryptV2 = _stmt.getText(_columnIndexOfUdpTlsCryptV2)
                        }
                        val _tmpObfKey: String?
                        if (_stmt.isNull(_columnIndexOfObfKey)) {
                            _tmpObfKey = null
                        } else {
                            _tmpObfKey = _stmt.getText(_columnIndexOfObfKey)
                        }
                        val _tmpObfPort: String?
                        if (_stmt.isNull(_columnIndexOfObfPort)) {
                            _tmpObfPort = null
                        } else {
                            _tmpObfPort = _stmt.getText(_columnIndexOfObfPort)
                        }
                        val _tmpWssAddr: String?
                        if (_stmt.isNull(_columnIndexOfWssAddr)) {
                            _tmpWssAddr = null
                        } else {
                            _tmpWssAddr = _stmt.getText(_columnIndexOfWssAddr)
                        }
                        val _tmpWssHost: String?
                        if (_stmt.isNull(_columnIndexOfWssHost)) {
                            _tmpWssHost = null
                        } else {
                            _tmpWssHost = _stmt.getText(_columnIndexOfWssHost)
                        }
                        val _tmpWssSni: String?
                        if (_stmt.isNull(_columnIndexOfWssSni)) {
                            _tmpWssSni = null
                        } else {
                            _tmpWssSni = _stmt.getText(_columnIndexOfWssSni)
                        }
                        val _tmpWssSelfSigned: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfWssSelfSigned).toInt()
                        _tmpWssSelfSigned = _tmp != 0
                        val _tmpWssUrl: String?
                        if (_stmt.isNull(_columnIndexOfWssUrl)) {
                            _tmpWssUrl = null
                        } else {
                            _tmpWssUrl = _stmt.getText(_columnIndexOfWssUrl)
                        }
                        val _tmpIpWg: String?
                        if (_stmt.isNull(_columnIndexOfIpWg)) {
                            _tmpIpWg = null
                        } else {
                            _tmpIpWg = _stmt.getText(_columnIndexOfIpWg)
                        }
                        val _tmpPortWg: String?
                        if (_stmt.isNull(_columnIndexOfPortWg)) {
                            _tmpPortWg = null
                        } else {
                            _tmpPortWg = _stmt.getText(_columnIndexOfPortWg)
                        }
                        val _tmpWgRandomPriority: Int?
                        if (_stmt.isNull(_columnIndexOfWgRandomPriority)) {
                            _tmpWgRandomPriority = null
                        } else {
                            _tmpWgRandomPriority =
                                _stmt.getLong(_columnIndexOfWgRandomPriority).toInt()
                        }
                        val _tmpIkevRandomPriority: Int?
                        if (_stmt.isNull(_columnIndexOfIkevRandomPriority)) {
                            _tmpIkevRandomPriority = null
                        } else {
                            _tmpIkevRandomPriority =
                                _stmt.getLong(_columnIndexOfIkevRandomPriority).toInt()
                        }
                        val _tmpTcpRandomPriority: Int?
                        if (_stmt.isNull(_columnIndexOfTcpRandomPriority)) {
                            _tmpTcpRandomPriority = null
                        } else {
                            _tmpTcpRandomPriority =
                                _stmt.getLong(_columnIndexOfTcpRandomPriority).toInt()
                        }
                        val _tmpUdpRandomPriority: Int?
                        if (_stmt.isNull(_columnIndexOfUdpRandomPriority)) {
                            _tmpUdpRandomPriority = null
                        } else {
                            _tmpUdpRandomPriority =
                                _stmt.getLong(_columnIndexOfUdpRandomPriority).toInt()
                        }
                        val _tmpIsSelected: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                        _tmpIsSelected = _tmp_1 != 0
                        val _tmpSignal: Int?
                        if (_stmt.isNull(_columnIndexOfSignal)) {
                            _tmpSignal = null
                        } else {
                            _tmpSignal = _stmt.getLong(_columnIndexOfSignal).toInt()
                        }
                        val _tmpVersion: String?
                        if (_stmt.isNull(_columnIndexOfVersion)) {
                            _tmpVersion = null
                        } else {
                            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                        }
                        // The same positional constructor call as the other readers. It must stay
                        // in step with both the entity and the bind order above.
                        _item = NewConfigurationServersEntity(_tmpIdConfig,_tmpCountryCode,_tmpLanIp,_tmpCountryNameEn,_tmpCountryNameRu,_tmpIdServiceTun,_tmpIpTun,_tmpIpSecIp,_tmpPortTun,_tmpSubnetTun,_tmpTease,_tmpRandomPriority,_tmpIpTest,_tmpPortTest,_tmpTlsCrypt,_tmpTlsCryptV2,_tmpUdpId,_tmpUdpIp,_tmpUdpPort,_tmpUdpSubnet,_tmpUdpTlsCrypt,_tmpUdpTlsCryptV2,_tmpObfKey,_tmpObfPort,_tmpWssAddr,_tmpWssHost,_tmpWssSni,_tmpWssSelfSigned,_tmpWssUrl,_tmpIpWg,_tmpPortWg,_tmpWgRandomPriority,_tmpIkevRandomPriority,_tmpTcpRandomPriority,_tmpUdpRandomPriority,_tmpIsSelected,_tmpSignal,_tmpVersion)
                        _result.add(_item)
                    }
                    // The list becomes the value createFlow emits for this run.
                    _result
                } finally {
                    // Closed in finally, so a decoding error cannot leave the statement open while
                    // the flow reports the failure.
                    _stmt.close()
                }
            }
    }

    /**
     * Holds class-level metadata that Room reads rather than per-instance state.
     */
    public companion object {
        /**
         * Returns an empty list because every column maps directly to Long, Int, String or
         * Boolean. None of them needs a type converter to be stored or read.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
