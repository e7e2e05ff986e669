package com.braralix.vpn.application

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.braralix.core.VpnClient
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.gui.fragments.settings.compose.theme.ThemeSettingsFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.workers.ServersRefreshWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The application: Hilt_AndroidApplication injects the three fields before super.onCreate()
 * returns, and the app's one-time set-up runs after it. It is also the WorkManager configuration,
 * so that @HiltWorker workers are built by the injected factory.
 */
@HiltAndroidApp
class AndroidApplication : Hilt_AndroidApplication(), Configuration.Provider {

    @Inject
    lateinit var mSettings: Settings

    @Inject
    lateinit var vpnClient: VpnClient

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // The theme chosen on the Theme screen holds from the first screen on.
        ThemeSettingsFragment.applyNightMode(mSettings.getUi().theme)

        NewLogHandler.init(this)
        ApiController.init(this)
        VpnClient.Builder(this).init()

        // The worker itself skips its run while there is no access; logout cancels it by name.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            ServersRefreshWorker.WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<ServersRefreshWorker>(SERVERS_REFRESH_HOURS, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
    }

    companion object {
        private const val SERVERS_REFRESH_HOURS = 1L

        var appContext: Context? = null
            private set
    }
}
