package com.braralix.vpn.data

import backend.BackendStandIn
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.application.AndroidApplication
import com.braralix.vpn.core.di.ApplicationModule
import com.braralix.vpn.data.db.AppDatabase
import com.braralix.vpn.data.network.interceptor.GlitchTipFailureInterceptor
import com.braralix.vpn.data.network.interceptor.VpnSessionState
import com.braralix.vpn.data.network.services.common.ApplicationService
import com.braralix.vpn.data.repository.account.AccountRepository
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.domain.code.ActivationCodeVerdict
import com.braralix.vpn.domain.servers.ServerListFilter
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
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

/**
 * The backend jobs against the stand-in, with the app pointed at it through its own settings.
 */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {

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
        backend = BackendStandIn.start()
        app = RuntimeEnvironment.getApplication() as AndroidApplication
        settings = app.mSettings
        backend.pointAppAt(settings)
        val interceptor = GlitchTipFailureInterceptor(session)
        val api = ApplicationModule().provideApplicationApi(ApplicationModule().provideRetrofit(settings, interceptor))
        service = ApplicationService(settings, api, interceptor)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun serverListIsFetchedStoredAndGroupedByCountry() = runBlocking {
        val entity = ServersApiRepository(service, settings)
            .fetchServers("1234567890", "test", RetryPolicies.singleAttempt, "serverlist").getOrThrow()!!
        val db: AppDatabase = ApplicationModule().provideDatabase(app)
        val manager = NewServersManager(
            settings,
            ObfuscationSettingsRepository(PreferenceStore(settings)),
            db.newConfigurationServersEntityDao(),
            db.newIpAddressEntityDao(),
            db.newPrivateIpsEntityDao(),
        )

        manager.handleConfigListResponse(entity)
        val groups = manager.getServersGroupByCountry(ServerListFilter.NONE)

        assertEquals(listOf("DE", "FI", "JP", "NL", "US"), groups.map { it.countryCode }.sorted())
        assertEquals(listOf(11L, 12L), groups.single { it.countryCode == "DE" }.servers!!.map { it.idConfig }.sorted())
        // The control point of the list goes to the routing settings.
        assertEquals(backend.panelAddress, settings.getRouting().vpnControlPoint)
        db.close()
    }

    @Test
    fun refusedActivationCodeLeavesNoAccess() = runBlocking {
        val answer = AccountRepository(service, settings)
            .fetchCodeRemain("1234567890", RetryPolicies.singleAttempt, "vpn_check_code").getOrThrow()

        assertTrue(ActivationCodeVerdict.of(answer.result, answer.timeRemaining) is ActivationCodeVerdict.Verdict.Rejected)
        assertFalse(settings.getAccess().hasAccess)
    }

    @Test
    fun geoipBecomesTheUserLocation() = runBlocking {
        val location = NetworkInfoRepository(service).fetchUserLocation(RetryPolicies.singleAttempt, "geo_ip").getOrThrow()

        assertEquals("127.0.0.1", location.ip)
        assertEquals("DE", location.countryCode)
        assertEquals("Germany", location.countryName)
    }

    @Test
    fun certificateZipsAreUnpackedAndPassTheAppsChecks() = runBlocking {
        val utils = AppUtilsImpl()
        ApplicationDataFolders.recreate(utils)
        val certificates = CertificatesRepository(service, settings)

        certificates.fetchOpenVpnCertifications("1234567890", app, RetryPolicies.singleAttempt, "vpn_get_config").getOrThrow()
        certificates.fetchIKev2Certifications("1234567890", app, RetryPolicies.singleAttempt, "vpn_get_config_ipsec").getOrThrow()

        assertTrue(utils.isCertificationsExist())
        assertTrue(utils.isIKev2CertificationsExist())
        assertEquals(3, utils.readCertifications(app).size)
    }
}
