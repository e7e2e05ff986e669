/*
 * Determines the user's region on first start and then loads the server list. checkFirstIp probes
 * user-info at TEST_DOMAIN. On success, the country code is mapped to a region, remote config is
 * fetched and applied, and servers are downloaded. On failure, a domain from the RU remote config
 * is used for a second probe, and if that also fails the region is set to "ru" as a fallback.
 * Servers come from the cached response (JSON, then XML) or from the network, and every path hands
 * them to ServersRepository on the shared IO scope.
 */
package com.braralix.vpn.data.repository

import android.content.Context
import com.braralix.vpn.data.network.dto.ServersEntity
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.servers.ServerListXmlParser
import com.braralix.vpn.domain.network.UserLocation
import com.braralix.vpn.domain.region.RegionReadiness
import com.braralix.vpn.eventbus.RefreshFirstFetch
import com.braralix.vpn.eventbus.UpdateRefreshServersTime
import com.braralix.vpn.models.ApiStatus
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.parseRemoteJson
import com.braralix.vpn.utils.RemoteConfigManager
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.api.DomainSelector
import com.braralix.vpn.utils.common.DebounceKey
import com.braralix.vpn.utils.common.Debouncer
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class FirstStartFetchRepository @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val networkInfo: NetworkInfoRepository,
    private val serversApi: ServersApiRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val serversRepository: ServersRepository,
    private val regionReadiness: RegionReadiness,
) {

    companion object {
        /**
         * Domain for the first user-info probe (tag region_probe_global); the second probe uses a
         * domain chosen from remote config instead.
         */
        const val TEST_DOMAIN = "https://region.example/"
    }

    /**
     * Set to Loading by checkFirstIp and to Success only in initFireBase, after remote config has
     * been applied; no other value is written here.
     */
    private val _status = MutableStateFlow<ApiStatus>(ApiStatus.Idle)
    val status: StateFlow<ApiStatus> = _status

    private var maxPages = 1
    private var currentPage = 1
    private var currentPerPage = 4
    private var successfullPages = 0

    /**
     * Shared by both region probes and the server fetch; each step passes its own DebounceKey and
     * delay.
     */
    private val debouncer = Debouncer()

    /**
     * All work runs on Dispatchers.IO in this one scope, and nothing joins the launched
     * coroutines, so the public methods return before their work finishes.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    private fun addLog(text: String) {
        NewLogHandler.write(text)
    }


    // ———————————————————————————————————————————————————————————————
    //  1) СТАРТОВАЯ ПРОВЕРКА РЕГИОНА: ЗАПРОС К user-info
    // ———————————————————————————————————————————————————————————————
    fun checkFirstIp() {
        // Loading is set at call time, before the one-second debounce delay, so observers see it
        // immediately.
        _status.value = ApiStatus.Loading
        // The probe is handed to the debouncer under RegionProbeGlobal with a one-second delay.
        debouncer.debounce(DebounceKey.RegionProbeGlobal, {
            scope.launch {
                // Запрос к user-info делаем через NetworkInfoRepository
                val resultInfo: Result<UserLocation> =
                    networkInfo.fetchUserLocationDomain(
                        domain = TEST_DOMAIN,
                        policy = RetryPolicies.regionProbe,
                        tag = "region_probe_global",
                    )
                // A Result is either success or failure, so exactly one of this block and the
                // exceptionOrNull block below runs.
                if (resultInfo.isSuccess) {
                    val info = resultInfo.getOrThrow()
                    // The API call time is marked only when the probe succeeds.
                    mSettings.getApi().markApiCall()
                    addLog("Region: Success with global check")
                    addLog("Region: Got UserInfo => IP = ${info.ip}, Country = ${info.countryCode}")

                    // 1.2) Определяем регион по коду страны из ответа
                    handleCountry(info.countryCode)

                    // 1.3) Скачиваем список серверов
                    downloadServers()
                }

                // Any failure of the global probe hands control to the RU remote-config path; no
                // region is written here.
                resultInfo.exceptionOrNull()?.let {
                    NewLogHandler.write("Region: Failed global check, trying ru domain...")
                    checkFbRuDomain()
                    return@launch
                }
            }
        }, 1L, TimeUnit.SECONDS)
    }


    // ———————————————————————————————————————————————————————————————
    //  8) РЕЗУЛЬТАТ «country» → НАСТРОЙКА APP SETTINGS
    // ———————————————————————————————————————————————————————————————
    private fun handleCountry(countryCode: String, isSecond: Boolean = false) {
        // checkType only labels the log line.
        val checkType = if (isSecond) "second" else "global"
        val normalized = countryCode.lowercase()
        // Only cn, ru and tm are kept as their own region; anything else becomes global. Example:
        // "RU" gives "ru", and "DE" gives "global".
        val resolvedCountry = if (normalized in listOf("cn", "ru", "tm")) {
            countryCode.lowercase()
        } else {
            "global"
        }
        addLog("Region: Handling country $countryCode ($checkType check) -> $resolvedCountry")

        // The source is always "probe" here; only the failure path of the second check writes
        // "fallback".
        applyRegion(resolvedCountry, "probe")

        // The region is stored before remote config is fetched, so the readiness gate in
        // initFireBase reports the new region.
        initFireBase()
    }

    /**
     * Применяет результат определения региона: сохраняет регион и его источник в Settings.API.
     */
    private fun applyRegion(region: String, source: String) {
        // Both values are overwritten on every call, so the last call wins.
        mSettings.getApi().regionSource = source
        mSettings.getApi().firebaseCountry = region
    }


    // ———————————————————————————————————————————————————————————————
    //  3) ЗАПРОС К RU-DOMAIN И ПОВТОРНЫЙ ЗАПРОС К user-info
    // ———————————————————————————————————————————————————————————————
    private fun checkFbRuDomain() {
        scope.launch {
            // The config instance is read only later, in checkRuDomains, after fetchOnly has
            // completed.
            val remoteConfig = Firebase.remoteConfig

            // 3.1) Загружаем конфиг
            val ruSuccess = remoteConfigManager.fetchOnly()
            // The domain comes from the parsed RU config if the fetch succeeded; otherwise it is
            // the first entry of DomainSelector.domains, which checkRuDomains also returns when
            // parsing fails.
            val domain: String = if (ruSuccess) {
                addLog("Region: success ru fb, trying ru domain")
                checkRuDomains(remoteConfig)
            } else {
                addLog("Region:  failure ru fb, trying default domain")
                DomainSelector.domains.first()
            }

            // 3.3) Делаем повторный запрос к user-info с этим (возможно, новым) доменом
            checkFbSecondTime(domain)
        }
    }

    /**
     * Блоки 3.3 и 6: повторный запрос к user-info после получения русского домена.
     * При успехе — определяем страну и инициализируем Firebase. При неудаче — фолбэк на "ru".
     */
    private fun checkFbSecondTime(domain: String) {
        // Uses its own key, RegionProbeRu, with a one-second delay, separate from the global
        // probe.
        debouncer.debounce(DebounceKey.RegionProbeRu, {
            scope.launch {
                val secondResult: Result<UserLocation> =
                    networkInfo.fetchUserLocationDomain(
                        domain = domain,
                        policy = RetryPolicies.regionProbe,
                        tag = "region_probe_ru",
                    )
                // Mirrors the first probe, except that the country name is logged and
                // handleCountry is told this is the second check.
                if (secondResult.isSuccess) {
                    val info2 = secondResult.getOrThrow()
                    addLog("Region: Success second check")
                    // Помечаем время вызова только при успехе
                    mSettings.getApi().markApiCall()
                    addLog("Region: Got UserInfo => IP = ${info2.ip}, Country = ${info2.countryName}")
                    handleCountry(info2.countryCode, isSecond = true)
                    downloadServers()
                }
                // On failure the region is forced to "ru" with source "fallback". Servers are
                // requested before remote config here, the reverse of the order used on the
                // success path.
                secondResult.exceptionOrNull()?.let {
                    addLog("Region: Failed second check, setting ru region by fallback")
                    applyRegion("ru", "fallback")
                    downloadServers()
                    initFireBase()
                }
            }
        }, 1L, TimeUnit.SECONDS)
    }


    /**
     * Returns the domain for the second probe. If the remote_config_android_dom_ru JSON does not
     * parse, the result is the first default domain. Otherwise handleRemoteDomain applies the
     * config and the resulting ApiController.apiDomain is returned.
     */
    private fun checkRuDomains(remoteConfig: FirebaseRemoteConfig): String {

        // 3.2) Парсим «remote_config_android_dom_ru»
        val json = remoteConfig.getString("remote_config_android_dom_ru")
        val domsControl = parseRemoteJson(
            json,
            RemoteConfigManager.DomainsControl::class.java,
            "remote_config_android_dom_ru"
        )

        if (domsControl == null) {
            // Запасной вариант — первый домен из списка
            return DomainSelector.domains.first()
        }

        // 3.2.1) Применяем домены из RU-конфига
        remoteConfigManager.handleRemoteDomain(domsControl)

        // 3.2.2) После вызова handleRemoteDomain ApiController.apiDomain содержит выбранный домен
        val finalDomain: String = ApiController.apiDomain

        addLog("Region: ru domain adopted as API domain -> $finalDomain")
        return finalDomain
    }

    // ———————————————————————————————————————————————————————————————
    //  5) FIREBASE → ЗАПРОС НАСТРОЕК (initFireBase)
    // ———————————————————————————————————————————————————————————————
    private fun initFireBase() {
        // The finally block runs even if fetchAndApply throws or the coroutine is cancelled, so
        // the region gate is released in every case. Success and RefreshFirstFetch happen only
        // when the apply returns normally.
        scope.launch {
            try {
                // 1) Ждём fetch + apply до конца.
                remoteConfigManager.fetchAndApply()

                // 2) После завершения apply выставляем статус успеха.
                _status.value = ApiStatus.Success("done")

                // 3) Сообщаем о завершении первичной загрузки.
                EventBus.getDefault().post(RefreshFirstFetch())
            } finally {
                // Регион выяснен (или отменён) — снимаем гейт.
                regionReadiness.markSettled("region=${mSettings.getApi().firebaseCountry}")
            }
        }
    }

    // ———————————————————————————————————————————————————————————————
    //  7) СКАЧИВАЕМ СПИСОК СЕРВЕРОВ (downloadServers)
    // ———————————————————————————————————————————————————————————————
    fun downloadServers() {
        // Without access, nothing is parsed, fetched or logged.
        if (!mSettings.getAccess().hasAccess) return

        val servers = mSettings.getServers().lastServersResponse
        addLog("Region: Fetching Servers")
        // Order: cached JSON parse, then cached XML parse, then the network; each successful step
        // returns early.
        if (servers.isNotEmpty()) {
            addLog("Region: Fetching Servers, saved servers are not empty, parsing local save")

            val parseServerList =
                AppUtilsImpl().parseServerList(servers)

            // The routing control point and routes are updated only from a JSON cache that has
            // items; the XML path leaves them unchanged.
            if (parseServerList?.items.isNullOrEmpty().not()) {
                val vpncp = parseServerList?.vpncp
                if (vpncp != null) mSettings.getRouting().vpnControlPoint = vpncp

                parseServerList?.routes?.let { mSettings.getRouting().vpnRoutes = it }

                handleServersResponse(ServersEntity(parseServerList?.items))
                return
            }

            // XML fallback for cached data
            val trimmed = servers.trim()
            // XML is tried only when the trimmed cache starts with "<"; any other text that fails
            // JSON parsing goes straight to the network.
            if (trimmed.startsWith("<")) {
                addLog("Region: JSON parse failed, trying XML fallback for cached response")
                val xmlServers = ServerListXmlParser().parse(servers)
                if (!xmlServers.isNullOrEmpty()) {
                    addLog("Region: XML fallback succeeded, ${xmlServers.size} servers loaded")
                    handleServersResponse(ServersEntity(xmlServers))
                    return
                }
            }

            addLog("Region: Error, saved servers are null — fetching online")
            Timber.i("Servers are null")
            // The from label separates this case from an empty cache in the request's debug
            // message.
            onFetchServers(mSettings.getAccess().accountKey, "CachedParseFailedFallback")
        } else {
            addLog("Region: Local save is empty, downloading servers")
            onFetchServers(mSettings.getAccess().accountKey, "UpdateDetected")
        }
    }


    private fun onFetchServers(
        accountKey: String, from:String
    ) {
        // Example: from = "UpdateDetected" gives "SplashViewModel-from:UpdateDetected".
        val debugMessage = "SplashViewModel-from:$from"

        // Server list requests wait two seconds under the ServerList key.
        debouncer.debounce(DebounceKey.ServerList, {
            scope.launch {
                // 1) Запрашиваем список серверов через ServersApiRepository
                val resultServers: Result<ServersEntity?> =
                    serversApi.fetchServers(
                        accessCode = accountKey,
                        debugMessage = debugMessage,
                        policy = RetryPolicies.background,
                        operation = "serverlist",
                    )
                // The refresh time, API call mark and UpdateRefreshServersTime event are set only
                // on success; the entity may still be null and is passed on as it is.
                if (resultServers.isSuccess) {
                    val serversEntity = resultServers.getOrThrow()
                    addLog("Region: Success servers request")
                    mSettings.getServers().lastRefreshServers = System.currentTimeMillis()
                    mSettings.getApi().markApiCall()
                    EventBus.getDefault().post(UpdateRefreshServersTime())


                    handleServersResponse(serversEntity)


                }
                 // A failure is only logged; there is no follow-up fetch here.
                 resultServers.exceptionOrNull()?.let {
                    addLog("Region: Failure to download servers: ${it.message}")
                }
            }
        }, 2L, TimeUnit.SECONDS)
    }


    /**
     * Returns immediately; ingestion runs on the IO scope, so callers cannot wait for it.
     */
    fun handleServersResponse(serversEntity: ServersEntity?) {
        scope.launch {
            serversRepository.ingestServers(serversEntity)
        }
    }
}
