/*
 * Writes boolean startup flags into the given Settings through a fresh PreferenceStore on each
 * call. mark writes the two shared cold-start flags from coldStartFlags plus four more autoconnect
 * flags. It then resets the shared AutoConnectGate and logs the current autoconnect-related
 * settings. markColdStart writes only the shared pair, so both paths store AppJustStarted=true and
 * BillingQueueCheckDone=false.
 */
package com.braralix.vpn.domain.startup

import com.braralix.vpn.connection.AutoConnectGate
import com.braralix.vpn.data.repository.settings.AccountSettingsRepository
import com.braralix.vpn.data.repository.settings.AutoConnectSettingsRepository
import com.braralix.vpn.data.repository.settings.LifecycleSettingsRepository
import com.braralix.vpn.data.repository.settings.SessionSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAutoConnect
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import kotlin.Pair
import kotlin.to

/**
 * Выставляет сохраняемые стартовые флаги для автоподключения на cold-start.
 */
object AppSessionStart {

    /**
     * Общие cold-start флаги автоподключения.
     */
    private fun coldStartFlags() = arrayOf<Pair<PreferenceKey.BoolKey, Boolean>>(
        SessionSettingsRepository.AppJustStarted to true,
        AccountSettingsRepository.BillingQueueCheckDone to false
    )

    /**
     * Выставляет cold-start флаги и флаги автоподключения, сбрасывает AutoConnectGate.
     */
    fun mark(settings: Settings) {
        // The spread passes the two shared pairs as varargs ahead of the four extra pairs in a
        // single setAll call. In total, five keys become true and BillingQueueCheckDone becomes
        // false.
        PreferenceStore(settings).setAll(
            *coldStartFlags(),
            SessionSettingsRepository.AppJustStartedForTimer to true,
            LifecycleSettingsRepository.FirstOnResume to true,
            SessionSettingsRepository.AppJustStartedForSetCon to true,
            AutoConnectSettingsRepository.TryConnectToAutostartServer to true
        )

        // AutoConnectGate.INSTANCE is one shared object, so this reset reaches every user of it,
        // not only this Settings.
        AutoConnectGate.INSTANCE.reset()

        // Each value is read after setAll, so the log shows whatever the store holds then. None of
        // the six flags written above appear in it.
        NewLogHandler.write(
            "[AUTOCONNECT] Splash.enableTryAutoStart set flag=true; isAutoConnect=${settings.getAutoConnect().autoConnect} " +
                "isChooseServerConnect=${settings.getAutoConnect().chooseServerAutoConnect} " +
                "isAutoSelectServer=${settings.getServers().autoSelectServer} " +
                "lastConnectionStatus=${settings.getSession().lastConnectionStatus} " +
                "isFirstStart=${settings.getLifecycle().firstStart} " +
                "isAccessSession=${settings.getAccess().hasAccess}"
        )
    }

    /**
     * Выставляет только общие cold-start флаги.
     */
    fun markColdStart(settings: Settings) {
        // AppJustStartedForTimer, FirstOnResume, AppJustStartedForSetCon and
        // TryConnectToAutostartServer keep their stored values here, and AutoConnectGate is not
        // reset.
        PreferenceStore(settings).setAll(*coldStartFlags())
    }
}
