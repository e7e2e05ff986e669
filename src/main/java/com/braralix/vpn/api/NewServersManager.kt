package com.braralix.vpn.api

import com.braralix.vpn.data.db.dao.NewConfigurationServersEntityDao
import com.braralix.vpn.data.db.dao.NewIpAddressEntityDao
import com.braralix.vpn.data.db.dao.NewPrivateIpsEntityDao
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.NewIpAddressEntity
import com.braralix.vpn.data.db.entities.NewPrivateIpsEntity
import com.braralix.vpn.data.network.dto.ServersEntity
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.servers.ServerListParser
import com.braralix.vpn.domain.servers.OptimalServerCriteria
import com.braralix.vpn.domain.servers.OptimalServerSelection
import com.braralix.vpn.domain.servers.PingTest
import com.braralix.vpn.domain.servers.ServerCountryGrouping
import com.braralix.vpn.domain.servers.ServerListFilter
import com.braralix.vpn.domain.servers.ServerStatuses
import com.braralix.vpn.models.LastConnectedServers
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppLanguage
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.openvpn.utils.UserAgentData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class NewServersManager
    @Inject
    constructor(
        private val mSettings: Settings,
        private val obfuscation: ObfuscationSettingsRepository,
        private val serversDao: NewConfigurationServersEntityDao,
        private val ipDao: NewIpAddressEntityDao,
        private val privateIpDao: NewPrivateIpsEntityDao,
    ) {
        private val sParams: String = UserAgentData.getParams()
        // Held only so finishTest can clear it.
        private var pingTest = PingTest()
        // Holds the most recent pick from selectOptimalServer. It is overwritten on each
        // successful call and left unchanged when no server is eligible.
        private var bestOptimalServer: NewConfigurationServersEntity? = null

        // Reads the same setting as getActiveServer but returns only the id, with no database
        // lookup. In random mode it returns nextRandomServerId, otherwise selectedServerId. A
        // result of 0 is what the getters below treat as "no server".
        fun activeServerId(): Long {
            val id = if (
                mSettings.getServers().autoSelectServer
            ) {
                mSettings.getServers().nextRandomServerId
            } else {
                mSettings.getServers().selectedServerId
            }
            return id
        }

        suspend fun clearFeaturedServers() {
            mSettings.getServers().clearFeaturedServers()
        }

        // Private-address writes take this lock in call order (each coroutine starts in the caller
        // up to the lock), so a clear followed by an insert never ends with the table empty.
        private val privateIpWrites = Mutex()

        // The delete runs in its own coroutine and this returns before it finishes.
        fun clearPrivateIps() {
            CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
                privateIpWrites.withLock { privateIpDao.deleteAll() }
            }
        }

        suspend fun clearServers() {
            serversDao.clearAllServers()
            NewLogHandler.write("Clearing all servers")
        }

        // The servers list is nullable; a null list returns an empty list.
        @Suppress("USELESS_ELVIS")
        suspend fun fetchFeaturedServers(): List<NewConfigurationServersEntity> {
            // The result keeps the order of the featured ids. Ids missing from the filtered list
            // are dropped, and a repeated id yields a repeated entry. For example, featured [5, 2,
            // 9] with only 2 and 5 cached gives [server 5, server 2].
            val featuredIds: LastConnectedServers = mSettings.getServers().featuredServers
            val serverLists: MutableList<NewConfigurationServersEntity> = ArrayList()
            // The list is built and logged before the null check below, so it is loaded even when
            // there are no featured ids.
            val allServers = getListServers()

            val arrayOfLong = featuredIds.servers ?: return emptyList()
            val arraySize = arrayOfLong.size
            var i = 0

            while (i < arraySize) {
                val id = arrayOfLong[i]
                for (element in allServers) {
                    if (id == element.idConfig) {
                        serverLists.add(element)
                        break
                    }
                }
                i++
            }
            return serverLists
        }

        fun finishTest() {
            pingTest.clear()
        }

        // The two branches differ on an unset id. In random mode an id of 0 falls back to the
        // first cached server, while in selected mode it returns null.
        suspend fun getActiveServer(): NewConfigurationServersEntity? =
            if (mSettings.getServers().autoSelectServer) {
                getRandomSelectedServer()
            } else {
                getSelectedServer()
            }

        suspend fun getAllIps(): List<NewIpAddressEntity> = ipDao.getAllIps().orEmpty()

        suspend fun getConnectedServer(): NewConfigurationServersEntity? {
            val id = mSettings.getServers().connectedServerId
            // An id of 0 means nothing is recorded as connected, so the database is not queried.
            if (id == 0L) {
                return null
            } else {
                return serversDao.getServerById(id)
            }
        }

        suspend fun getFirstServer(): NewConfigurationServersEntity? = serversDao.getFirstServer()

        suspend fun getIpsById(id: Long): List<NewIpAddressEntity> = ipDao.getIpById(id).orEmpty()

        // Servers without both country names are skipped; the rest are de-duplicated
        // and sorted by the country name in the app language.
        suspend fun getListServers(): List<NewConfigurationServersEntity> {
            val isRussianLocale = AppLanguage.isRussian()

            // Works on a mutable copy so rows that lack a country name can be dropped before
            // sorting.
            val servers = serversDao.getServers().orEmpty().toMutableList()
            val serversToRemove= emptyList<NewConfigurationServersEntity>().toMutableList()
            for (server in servers) {
                if (server.countryNameRu == null || server.countryNameEn == null) {
                    serversToRemove.add(server)
                }
            }

            // Logged before the removal, so "all" is the raw row count. For example, 10 rows with
            // 2 missing a name log "skipped: 2 … of all 10".
            NewLogHandler.write("Fetching servers: skipped: ${serversToRemove.size} servers of all ${servers.size} servers")
            servers.removeAll(serversToRemove)

            // De-duplication relies on the entity's equals and hashCode. The HashSet discards
            // order, so servers with the same country name can come out in any relative order
            // after the sort.
            val serverList = HashSet(servers).toList()

            // Both names were checked non-null above, so the sort key is never null.
            return serverList.sortedBy { if (isRussianLocale) it.countryNameRu else it.countryNameEn }
        }


        suspend fun getPriorityServerFromGroup(filter: ServerListFilter): NewConfigurationServersEntity? {
            // Groups are ranked by the sum of their servers' randomPriority. A group with a null
            // server list gets a null key, which sorts last in descending order.
            val groupByCountry = getServersGroupByCountry(filter)
                .sortedByDescending { it.servers?.sumOf { server -> server.randomPriority } }

            // Only the top group is searched. If none of its servers has a positive priority, the
            // result is null even when other groups have positive servers. For example, groups
            // with priorities [0, 3] and [1, 1] sum to 3 and 2, so the first group wins and its
            // priority-3 server is returned.
            return groupByCountry.firstOrNull()?.servers?.firstOrNull{ server -> server.randomPriority > 0 }
        }

        suspend fun getPrivateIps(): List<NewPrivateIpsEntity> = privateIpDao.getAll().orEmpty()

        suspend fun getRandomSelectedServer(): NewConfigurationServersEntity? {
            val id = mSettings.getServers().nextRandomServerId
            Timber.i("getSelectedServer: %s", id)
            // An unset id (0) falls back to the first cached row. A non-zero id with no matching
            // row returns null, with no fallback.
            if (id == 0L){
                NewLogHandler.write("Invalid random selected server id, returning first available server...")
                return serversDao.getFirstServer()
            }else {
                val server = serversDao.getServerById(id)
                NewLogHandler.write("Random Selected Server is ${server?.idConfig}")
                Timber.i("Server: %s", server)
                if (server == null) {
                    NewLogHandler.write("Random selected server id=$id not found in cache (stale after refresh?), returning null")
                }
                return server
            }
        }

        suspend fun getSelectedAutorunServer(): NewConfigurationServersEntity? {
            val id = mSettings.getServers().selectedAutorunServerId
            Timber.i("getSelectedAutorunServer: %s", id)
            // No fallback here: an unset autorun id gives null.
            if (id == 0L){
                return null
            }else {
                val server = serversDao.getServerById(id)
                Timber.i("Server: %s", server)
                return server
            }
        }

        suspend fun getSelectedServer(): NewConfigurationServersEntity? {
            val id = mSettings.getServers().selectedServerId
            Timber.i("getSelectedServer: %s", id)
            // Unlike getRandomSelectedServer, an unset id returns null rather than the first
            // server.
            if (id == 0L){
                NewLogHandler.write("Invalid selected server id, returning null (no fallback to first server)")
                return null
            }else {
                val server = serversDao.getServerById(id)
                Timber.i("Server: %s", server)
                NewLogHandler.write("Selected server is ${server?.idConfig}")
                return server
            }
        }

        suspend fun getServerByCode(code: String): NewConfigurationServersEntity? {
            NewLogHandler.write("NewServersManager: Choosing another server by code: $code")
            val server = serversDao.getServerByCode(code)
            NewLogHandler.write("NewServersManager: Found server by code: ${server?.countryNameEn}")
            return server
        }

        suspend fun getServerById(id: Long): NewConfigurationServersEntity? {
            return serversDao.getServerById(id)
        }

        suspend fun getServerSize(): Int {
            // Counts raw rows, including those getListServers would skip for a missing country
            // name or as duplicates.
            val servers = serversDao.getServers().orEmpty()
            return servers.size
        }

        suspend fun getServersGroupByCountry(
            filter: ServerListFilter,
        ): List<NewServersGroupByCountry> = ServerCountryGrouping.groupByCountry(getListServers(), filter)

        suspend fun handleConfigListResponse(entity : ServersEntity) {
            NewLogHandler.write("Fetching servers...")

            val parsed = ServerListParser.parse(entity)

            // Parse failures are only logged. The valid part of the response is still stored.
            parsed.failures.forEach(NewLogHandler::write)

            NewLogHandler.write("Fetching servers: premium servers count: ${parsed.premiumCount}")
            NewLogHandler.write("Fetching servers: total servers count: ${parsed.servers.size}")
            NewLogHandler.write("Fetching servers: Ip count= ${parsed.ips.size}")

            // The IP table is replaced before the server table. An exception from any DAO call
            // ends the method before markServersLoaded runs.
            ipDao.deleteAll()
            ipDao.insertList(parsed.ips)

            clearServers()

            serversDao.insertServers(parsed.servers)

            // Only checks and logs whether a first row can be read back. It writes nothing.
            saveServer()

            // Runs even when saveServer found no rows.
            mSettings.getServers().markServersLoaded()
        }

        suspend fun insertIps(list: List<NewIpAddressEntity>) {
            // Appends without clearing, unlike the replace in handleConfigListResponse.
            ipDao.insertList(list)
        }

        fun insertPrivateIps(list: List<NewPrivateIpsEntity>) {
            // Takes the same lock as clearPrivateIps, so an insert requested after a clear runs
            // after it.
            CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
                privateIpWrites.withLock { privateIpDao.insertAll(list) }
            }
        }

        fun isEnabledStatus(id: Long): Boolean =
            ServerStatuses.isEnabled(
                statusJson = if (mSettings.hasKey("server_statuses_v2")) {
                    mSettings.getStringState("server_statuses_v2")
                } else {
                    null
                },
                serverId = id,
            )

        fun isExistFeaturedConnectedServer(): Boolean {
            // Checks the selected id, not connectedServerId. A null featured list gives false.
            val connectedId = mSettings.getServers().selectedServerId
            val featuredServers = mSettings.getServers().featuredServers
            return featuredServers?.isExistServer(connectedId) ?: false
        }

        fun removeFeaturedServer() {
            Timber.i("removeLastConnectedServer")
            val connectedId = mSettings.getServers().selectedServerId
            val featuredServers = mSettings.getServers().featuredServers
            // The list is changed in place and then assigned back so the settings store keeps the
            // change. A null list stays null.
            featuredServers?.removeServer(connectedId)
            mSettings.getServers().featuredServers = featuredServers
            NewLogHandler.write("Removing current selected featured server: $connectedId")
        }

        fun saveFeaturedServer() {
            Timber.i("saveLastConnectedServer")
            val connectedId = mSettings.getServers().selectedServerId
            val featuredServers = mSettings.getServers().featuredServers
            featuredServers?.putServer(connectedId)
            mSettings.getServers().featuredServers = featuredServers
            NewLogHandler.write("Saving current selected featured server: $connectedId")
        }

        // Same read, change and write-back pattern as the featured methods, applied to the
        // last-connected list and without a log entry.
        fun saveLastConnectedServer() {
            Timber.i("saveLastConnectedServer")
            val connectedId = mSettings.getServers().selectedServerId
            val lastConnectedServers = mSettings.getServers().lastConnectedServers
            lastConnectedServers?.putServer(connectedId)
            mSettings.getServers().lastConnectedServers = lastConnectedServers
        }

        suspend fun selectOptimalServer(): NewConfigurationServersEntity? {
            Timber.i("selectOptimalServer")
            // Optimal selection applies only in auto-select mode. Otherwise null is returned
            // without reading the cache.
            if (!mSettings.getServers().autoSelectServer) {
                Timber.w("selectOptimalServer: null — isAutoSelectServer=false")
                return null
            }

            val listServers = mutableListOf<NewConfigurationServersEntity>()

            listServers.addAll(getListServers())

            val originalSize = listServers.size

            val eligible = OptimalServerSelection.eligible(
                servers = listServers,
                criteria = OptimalServerCriteria(
                    connectionType = mSettings.getObfuscation().connectionType,
                    chameleonEnabled = obfuscation.chameleon,
                    tlsEnabled = obfuscation.tls,
                    tlsV2Enabled = obfuscation.tlsV2,
                    wsNewEnabled = obfuscation.wsNew,
                    excludedServerIds = mSettings.getServers()
                        .excludedFromOptimalSelection
                        .toList(),
                ),
                isEnabled = { id -> this.isEnabledStatus(id) },
            )
            // For example, 40 cached servers with 12 eligible gives removed = 28.
            val removed = originalSize - eligible.size

            if (eligible.isEmpty()) {
                // The reason is only logged. Callers get null in every case.
                val reason = when {
                    listServers.isEmpty() -> "server cache is empty"
                    removed == listServers.size -> "all ${listServers.size} servers filtered out (connectionType=${mSettings.getObfuscation().connectionType})"
                    else -> "no valid servers after filtering (total=${listServers.size} removed=$removed connectionType=${mSettings.getObfuscation().connectionType})"
                }
                Timber.w("selectOptimalServer: null — $reason")
                return null
            }

            // The weighted pick uses only the eligible servers and the current connection type.
            bestOptimalServer = OptimalServerSelection.pickWeighted(
                servers = eligible,
                connectionType = mSettings.getObfuscation().connectionType,
            )

            return bestOptimalServer
        }

        fun setSelectedServer(id: Long) {
            // Stores the id without checking that such a server exists, so later lookups can
            // return null.
            mSettings.getServers().selectedServerId = id
            NewLogHandler.write("Saving selected server id: $id")
        }

        private suspend fun saveServer() {
            // Reads back the first row to confirm the insert left at least one server. Both
            // branches only log.
            serversDao.getFirstServer()?.let {
                NewLogHandler.write(" saveServer: first server is not null, saving...")
                NewLogHandler.write("Servers successfully saved")
                Timber.i("Servers successfully saved")
            } ?: run {
                NewLogHandler.write("An error occurred while retrieving the list of servers")
                Timber.e("An error occurred while retrieving the list of servers")
            }
        }

        // Same as the no-argument version, but it removes the given item's id instead of the
        // selected one.
        fun removeFeaturedServer(item: NewConfigurationServersEntity) {
            Timber.i("removeLastConnectedServer")
            val serverId = item.idConfig
            val featuredServers = mSettings.getServers().featuredServers
            featuredServers?.removeServer(serverId)
            mSettings.getServers().featuredServers = featuredServers
            NewLogHandler.write("Removing featured server: $serverId")
        }

        // Same as the no-argument version, but it adds the given item's id. A null featured list
        // stays null and nothing is saved.
        fun saveFeaturedServer(item: NewConfigurationServersEntity) {
            Timber.i("saveLastConnectedServer")
            val serverId = item.idConfig
            val featuredServers = mSettings.getServers().featuredServers
            featuredServers?.putServer(serverId)
            mSettings.getServers().featuredServers = featuredServers
            NewLogHandler.write("Saving featured server: ${item.idConfig}")
        }

    }
