/*
 * Builds the settings and a network-backed repository when the worker is constructed, and doWork
 * reports success straight away. saveServer reads the first database record. If that record has a
 * tunnel IP, it rebuilds the settings table from the record's tunnel and IKEv2 addresses and
 * stores the record's config id as "your_server" when settings exist and that key is not yet set.
 */
package com.braralix.vpn.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.braralix.openvpn.db.queries.QueriesToDB
import com.braralix.openvpn.db.queries.SettingsDb
import com.braralix.openvpn.db.queries.SettingsDbImpl
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.common.DataRepository
import com.braralix.vpn.data.repository.common.NetworkRepository
import com.braralix.vpn.settings.Settings

import timber.log.Timber

class UpdateServersWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val mRepository: DataRepository
    private val mSettings: Settings?

    init {
        // Settings may be null; the repository and service receive it unchanged either way.
        mSettings = Settings.from(context)
        mRepository = NetworkRepository(ApplicationService(mSettings), mSettings)
    }

    override fun doWork(): Result {
        return Result.success()
    }

    private fun saveServer(queriesToDB: QueriesToDB) {
        val settingsDb: SettingsDb = SettingsDbImpl()
        val entity = queriesToDB.getFirstRecord()
        if (entity != null && entity.getIpTun() != null) {
            Timber.i("IP tun: %s, IKEv2: %s", entity.getIpTun(), entity.getIpSecIp())
            // The table is dropped before initTable, so afterwards it holds only this record's
            // addresses.
            settingsDb.dropTable()
            settingsDb.initTable(entity.getIpTun(), entity.getIpSecIp())
            // A write happens only when settings are non-null and lack "your_server", so an
            // existing choice is never overwritten.
            if (mSettings == null || !mSettings.hasKey("your_server")) mSettings?.setIntState("your_server", entity.getIdConfig().toInt())
            Timber.i("Servers successfully saved")
        } else {
            Timber.e("An error occurred while retrieving the list of servers")
        }
    }
}
