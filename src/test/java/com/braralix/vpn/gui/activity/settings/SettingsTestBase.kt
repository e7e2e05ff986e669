package com.braralix.vpn.gui.activity.settings

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import backend.BackendStandIn
import com.braralix.core.VpnClient
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.start.DeviceHost
import com.braralix.vpn.core.di.ApplicationModule
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor
import com.braralix.vpn.data.network.interceptor.VpnSessionState
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.gui.widget.GlanceVpnWidget
import com.braralix.vpn.recievers.UpdateReceiver
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.utils.AppUtilsImpl
import dagger.hilt.android.EntryPointAccessors
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ProfileManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Settings jobs as the app opens them: the backend stand-in runs on this machine, a code and an
 * end date are stored (the state behind the access gate), and SettingsActivity is started with
 * the intent the main screen sends.
 */
abstract class SettingsTestBase {

    protected lateinit var backend: BackendStandIn
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val settings: Settings get() = Settings.from(app)!!
    private val controllers = mutableListOf<ActivityController<SettingsActivity>>()

    @Before
    fun startBackend() {
        DeviceHost.startProviders(app)
        backend = BackendStandIn.start()
        backend.pointAppAt(settings)
        settings.getAccess().accountKey = CODE
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 86_400).toString()
    }

    @After
    fun stopBackend() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        ComposeNodes.idle(500)
        // The night mode is process-wide (the theme job sets it): the next test starts from the default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        backend.stop()
    }

    /** The backend's server list fetched and stored by the app's own repository and manager. */
    protected fun storeServerList() = runBlocking {
        val interceptor = GlitchTipFailureInterceptor(object : VpnSessionState {
            override fun getVpnState() = "DISABLED"
            override fun getUserCode() = CODE
            override fun getActiveProtocol() = "ou"
            override fun getGeoRegion() = ""
            override fun getObfuscationInfo() = ""
        })
        val api = ApplicationModule().provideApplicationApi(ApplicationModule().provideRetrofit(settings, interceptor))
        val entity = ServersApiRepository(ApplicationService(settings, api, interceptor), settings)
            .fetchServers(CODE, "test", RetryPolicies.singleAttempt, "serverlist").getOrThrow()!!
        EntryPointAccessors.fromApplication(app, GlanceVpnWidget.GlanceProviderEntryPoint::class.java)
            .newServersManager().handleConfigListResponse(entity)
    }

    /**
     * Connect over OpenVPN UDP once the settings are chosen, as the main screen's button does: the
     * server list and the certificates loaded, then the connection manager's connect. Returns the
     * profile the OpenVPN engine started.
     */
    protected fun connectOpenVpn(): VpnProfile {
        storeServerList()
        ApplicationDataFolders.recreate(AppUtilsImpl())
        DeviceHost.bindEngines(app)
        val graph = EntryPointAccessors.fromApplication(app, UpdateReceiver.UpdateReceiverEntryPoint::class.java)
        val client = graph.vpnClient()
        runBlocking {
            client.bind(app) {}
            graph.certificates().fetchOpenVpnCertifications(CODE, app, RetryPolicies.singleAttempt, "test").getOrThrow()
            graph.connectionManager().connect(connectionType = 2)
        }
        waitUntil(20_000) { client.stateFlow.value == VpnClient.State.CONNECTED(VpnClient.ConnectionType.OpenVPN) }
        runBlocking { client.disconnect() }
        return ProfileManager.getTemporaryProfile()
    }

    /** SettingsActivity as MainFragment.openSettingsScreen starts it. */
    protected fun openSettings(action: String? = null): SettingsActivity {
        val intent = Intent(app, SettingsActivity::class.java).putExtra("isFromWg", "false").setAction(action)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        controllers += controller
        ComposeNodes.idle(500)
        return controller.get()
    }

    /** Clicks the row labelled [text] and waits until [F] is the visible settings screen. */
    protected inline fun <reified F : Fragment> SettingsActivity.open(text: String): F {
        waitUntil { ComposeNodes.hasText(this, text) }
        ComposeNodes.click(this, text)
        waitUntil { top() is F }
        return top() as F
    }

    protected fun SettingsActivity.top(): Fragment? =
        supportFragmentManager.findFragmentById(com.braralix.vpn.R.id.fragment_settings_container)

    protected fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        check(ComposeNodes.waitUntil(timeoutMs, condition)) { "condition not met within $timeoutMs ms" }
    }

    protected fun nextStarted(timeoutMs: Long = 10_000): Intent? = ComposeNodes.nextStarted(timeoutMs)

    protected fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    companion object {
        const val CODE = "TEST-CODE-0001"
    }
}
