/*
 * Runs each backend job against a local server from BackendStandIn, with the app's own Settings
 * pointed at it. The jobs are server list, statuses, activation code, billing retry, geo lookup,
 * certificate download and panel sign-in. setUp builds one ApplicationService per test from those
 * redirected settings. Each test drives a repository or manager through that service. It then
 * checks both the returned data and what the job left in Settings, the Room database or the
 * server's recorded routes. Tests that touch the database open it themselves and close it at the
 * end.
 */
package com.braralix.vpn.data

import android.os.Looper
import backend.BackendStandIn
import com.braralix.vpn.api.AppInnerAuthorization
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.application.AndroidApplication
import com.braralix.vpn.billing.BillingQueueManager
import com.braralix.vpn.core.di.ApplicationModule
import com.braralix.vpn.data.db.AppDatabase
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor
import com.braralix.vpn.data.network.interceptor.VpnSessionState
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.account.AccountRepository
import com.braralix.vpn.data.repository.billing.BillingApiRepository
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase
import com.braralix.vpn.domain.code.ActivationCodeVerdict
import com.braralix.vpn.domain.servers.ServerListFilter
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.gui.listeners.InnerAuthorizeCallback
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend jobs against the stand-in, with the app pointed at it through its own settings.
 */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so no state on the server carries from one
     * test to the next.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var app: AndroidApplication
    private lateinit var settings: Settings
    private lateinit var service: ApplicationService

    private val session = object : VpnSessionState {
        override fun getVpnState() = "DISABLED"
        override fun getUserCode() = ""
        override fun getActiveProtocol() = "ou"
        override fun getGeoRegion() = ""
        override fun getObfuscationInfo() = ""
    }

    @Before
    fun setUp() {
        // The server must be running before pointAppAt, because it supplies the address written
        // into settings.
        backend = BackendStandIn.start()
        app = RuntimeEnvironment.getApplication() as AndroidApplication
        settings = app.mSettings
        // The Retrofit instance is built from settings on the next lines, so the redirect has to
        // happen first.
        backend.pointAppAt(settings)
        val interceptor = GlitchTipFailureInterceptor(session)
        // The same interceptor goes into both the Retrofit client and ApplicationService.
        val api = ApplicationModule().provideApplicationApi(ApplicationModule().provideRetrofit(settings, interceptor))
        service = ApplicationService(settings, api, interceptor)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * JUnit fails the test if it runs longer than 60 seconds; every test here uses the same limit.
     */
    @Test(timeout = 60_000)
    fun serverListIsFetchedStoredAndGroupedByCountry() = runBlocking {
        // A single attempt with no retries, so a failed request surfaces at once; getOrThrow fails
        // the test on error and !! fails it on a null entity.
        val entity = ServersApiRepository(service, settings)
            .fetchServers("1234567890", "test", RetryPolicies.singleAttempt, "serverlist").getOrThrow()!!
        val db: AppDatabase = ApplicationModule().provideDatabase(app)
        val manager = serversManager(db)

        // The entity is stored in the database first, then grouped back out of it, so the grouping
        // reflects what was saved.
        manager.handleConfigListResponse(entity)
        val groups = manager.getServersGroupByCountry(ServerListFilter.NONE)

        // Sorting makes the check independent of the order in which groups come back.
        assertEquals(listOf("DE", "FI", "JP", "NL", "US"), groups.map { it.countryCode }.sorted())
        // Only the two DE servers, ids 11 and 12, may land in the DE group.
        assertEquals(listOf(11L, 12L), groups.single { it.countryCode == "DE" }.servers!!.map { it.idConfig }.sorted())
        // The control point of the list goes to the routing settings.
        assertEquals(backend.panelAddress, settings.getRouting().vpnControlPoint)
        // Reached only when every assertion passes.
        db.close()
    }

    @Test(timeout = 60_000)
    fun serverStatusesAreReadPerServer() = runBlocking {
        val statuses = ServersApiRepository(service, settings).fetchServersStatuses().getOrThrow()

        // One status per server; the entry for id 31 must carry the text "0".
        assertEquals(6, statuses.size)
        assertEquals("0", statuses.single { it.id == 31L }.status)
    }

    @Test(timeout = 60_000)
    fun refusedActivationCodeLeavesNoAccess() = runBlocking {
        // The served answer is expected to refuse the code.
        val answer = AccountRepository(service, settings)
            .fetchCodeRemain("1234567890", RetryPolicies.singleAttempt, "vpn_check_code").getOrThrow()

        assertTrue(ActivationCodeVerdict.of(answer.result, answer.timeRemaining) is ActivationCodeVerdict.Verdict.Rejected)
        // A refused code must not grant access in settings.
        assertFalse(settings.getAccess().hasAccess)
    }

    /** A purchase left in the billing queue is sent again; the licence server refuses it, so it leaves the queue. */
    @Test(timeout = 60_000)
    fun queuedPurchaseRefusedByTheBackendLeavesTheQueue() = runBlocking {
        // Puts one purchase in the queue kept in settings before the retry runs.
        BillingQueueManager.enqueue(settings, """{"orderId":"GPA.1"}""", "signature", "month", "user@example.com")

        // The use case is called through its invoke operator.
        val outcome = RetryBillingQueueUseCase(settings, BillingApiRepository(service, settings))()

        assertTrue(outcome is RetryBillingQueueUseCase.Outcome.Failed)
        assertTrue(BillingQueueManager.getQueue(settings).isEmpty())
        // No code from the retry may be saved when the purchase is refused.
        assertEquals("", settings.getAccount().codeFromBillingRetry)
    }

    @Test(timeout = 60_000)
    fun geoipBecomesTheUserLocation() = runBlocking {
        val location = NetworkInfoRepository(service).fetchUserLocation(RetryPolicies.singleAttempt, "geo_ip").getOrThrow()

        // The request comes over loopback, so the location carries 127.0.0.1.
        assertEquals("127.0.0.1", location.ip)
        assertEquals("DE", location.countryCode)
        assertEquals("Germany", location.countryName)
    }

    @Test(timeout = 60_000)
    fun certificateZipsAreUnpackedAndPassTheAppsChecks() = runBlocking {
        val utils = AppUtilsImpl()
        // Recreates the data folders so certificates from an earlier test cannot make the
        // existence checks pass.
        ApplicationDataFolders.recreate(utils)
        val certificates = CertificatesRepository(service, settings)

        certificates.fetchOpenVpnCertifications("1234567890", app, RetryPolicies.singleAttempt, "vpn_get_config").getOrThrow()
        certificates.fetchIKev2Certifications("1234567890", app, RetryPolicies.singleAttempt, "vpn_get_config_ipsec").getOrThrow()

        assertTrue(utils.isCertificationsExist())
        assertTrue(utils.isIKev2CertificationsExist())
        // The OpenVPN set is expected to read back as three entries.
        assertEquals(3, utils.readCertifications(app).size)
    }

    @Test(timeout = 60_000)
    fun certificatesInASubfolderAreRead() {
        val utils = AppUtilsImpl()
        ApplicationDataFolders.recreate(utils)
        val folder = File(AppUtilsImpl.getApplicationFolder(app) + "/app_data/certifications/openvpn")
        // The files go into the openvpn subfolder, not the certifications root.
        folder.mkdirs()
        File(folder, "ca.crt").writeText("ca\n")
        File(folder, "client.crt").writeText("cert\n")
        File(folder, "client.key").writeText("key\n")

        // The contents must come back in the order ca, cert, key.
        assertEquals(listOf("ca\n", "cert\n", "key\n"), utils.readCertifications(app).toList())
    }

    @Test(timeout = 60_000)
    fun panelSignInStoresPrivateAddressesAndSetsTheRoute() = runBlocking {
        val db: AppDatabase = ApplicationModule().provideDatabase(app)
        val manager = serversManager(db)
        val panel = AppInnerAuthorization(AppUtilsImpl(), manager, settings)
        val callback = object : InnerAuthorizeCallback {
            var token: String? = null
            var replaced = false
            override fun onSuccessAuth(token: String) { this.token = token }
            override fun onFailedReplace(message: String?) = Unit
            override fun onSuccessReplaceIp(newToken: String) { replaced = true }
            override fun onFailedAuth(errorMessage: String?) = Unit
        }

        panel.authorize("1234567890", callback)
        // The callbacks arrive on the main looper, so the test waits there; the token from sign-in
        // feeds replaceIp.
        awaitOnMain { callback.token != null }
        panel.replaceIp(callback.token, "10.8.0.5", callback)
        awaitOnMain { callback.replaced }
        // getPrivateIps suspends, so the condition lambda wraps it in runBlocking; the private
        // address may be saved after the replace callback fires.
        awaitOnMain { runBlocking { manager.getPrivateIps() }.isNotEmpty() }

        // The server must have received exactly one snat route to the new private address.
        assertEquals(listOf("snat 0.0.0.0/0 10.8.0.5"), backend.panelRoutes.toList())
        assertEquals(1, manager.getPrivateIps().size)
        db.close()
    }

    /**
     * Builds the manager over the three DAOs of the caller's database, so the caller stays in
     * charge of closing it.
     */
    private fun serversManager(db: AppDatabase) = NewServersManager(
        settings,
        ObfuscationSettingsRepository(PreferenceStore(settings)),
        db.newConfigurationServersEntityDao(),
        db.newIpAddressEntityDao(),
        db.newPrivateIpsEntityDao(),
    )

    /** Runs the main looper, where the panel's callbacks arrive, until [done] or ten seconds pass. */
    private fun awaitOnMain(done: () -> Boolean) {
        // The deadline is ten seconds from now, in milliseconds.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Robolectric holds posted main-thread work until the looper is idled, so each pass
            // runs whatever callbacks have arrived.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives background network work time to post its result.
            Thread.sleep(10)
        }
        // Fails the test if the deadline passed before the condition held.
        assertTrue(done())
    }
}
