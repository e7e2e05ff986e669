/*
 * Works out the user's region on first start and then loads the VPN server list. checkFirstIp asks
 * a location endpoint for the IP and country. If that fails, it reads Firebase Remote Config to
 * pick a fallback domain and asks again there, and if that also fails it settles on "global".
 * Every path that ends in a country stores it in Settings and runs initFireBase, which applies
 * remote config, moves status to Success and posts RefreshFirstFetch. downloadServers reuses the
 * cached server response when it can be parsed and otherwise fetches it online; both routes end in
 * handleServersResponse, which passes the servers to NewServersManager and posts
 * RefreshServersEvent.
 */
package com.braralix.vpn.utils

import android.content.Context
import com.braralix.openvpn.R
import com.braralix.openvpn.entities.response.ServersEntity
import com.braralix.openvpn.until.AppUtils
import com.braralix.openvpn.until.AppUtilsImpl
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.repository.common.DataRepository
import com.braralix.vpn.eventbus.RefreshFirstFetch
import com.braralix.vpn.eventbus.RefreshServersEvent
import com.braralix.vpn.eventbus.UpdateRefreshServersTime
import com.braralix.vpn.models.ApiStatus
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.withRetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.DomainSelector
import com.braralix.vpn.utils.common.Debouncer
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class FirstStartFetchRepository @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val repository: DataRepository,
    val newServersManager: NewServersManager,
    private val remoteConfigManager: RemoteConfigManager,
) {

    /**
     * In this class status starts as Idle, becomes Loading in checkFirstIp and becomes Success
     * only in initFireBase; nothing here sets a failure state.
     */
    private val _status = MutableStateFlow<ApiStatus>(ApiStatus.Idle)
    val status: StateFlow<ApiStatus> = _status
    private var successfullPages = 0
    private var maxPages = 1
    private var currentPage = 1
    private var currentPerPage = 4

    /**
     * The same Debouncer instance wraps the first location check, the second location check and
     * the online server fetch.
     */
    private val debouncer = Debouncer()

    /**
     * Waits on a 1-second debounce, then gives the location request 3000 ms; any error, including
     * that timeout, goes to the Remote Config fallback in checkFbRuDomain.
     */
    fun checkFirstIp() {
        _status.value = ApiStatus.Loading
        // Try global domain check first
        debouncer.debounce<Void>({
            repository.addNullableDisposable(
                repository.fetchUserLocationDomain(TEST_DOMAIN)
                    ?.timeout(3000, TimeUnit.MILLISECONDS)
                    ?.observeOn(Schedulers.io())
                    ?.subscribe({ userInfo ->
                        mSettings.saveTimeFromLastApiCall()
                        addLog("Region: Success with global check")
                        // Index 0 of userInfo is logged as the IP and index 1 as the country; only
                        // index 1 decides the region.
                        addLog("Region: Got UserInfo => IP = ${userInfo[0]}, Country = ${userInfo[1]}")
                        // The region is stored and initFireBase is launched before the server
                        // download starts.
                        handleCountry(userInfo[1])
                        downloadServers()
                    }, {
                        NewLogHandler.write("Region: Failed global check, trying ru domain...")
                        checkFbRuDomain()
                    })
            )
        }, 1, TimeUnit.SECONDS)
    }

    fun downloadServers() {
        // Without an access session this method does nothing, so no servers are loaded and no
        // event is posted.
        if (mSettings.isAccessSession) {
            val savedServers = mSettings.lastServersResponse
            addLog("Region: Fetching Servers")

            if (savedServers.isNotEmpty()) {
                addLog("Region: Fetching Servers, saved servers are not empty, parsing local save")

                val utils = WeakReference<AppUtils>(AppUtilsImpl()).get()!!
                val parsedResponse = utils.parseServerList(savedServers)
                // The cached JSON is accepted only if it has at least one item; vpncp and routes
                // are saved only when they are present.
                if (parsedResponse != null && !parsedResponse.items.isNullOrEmpty()) {
                    parsedResponse.vpncp?.let { mSettings.saveVpnControlPoint(it) }
                    parsedResponse.routes?.let { mSettings.saveVpnRoutes(it) }
                    val serversResult = ServersEntity(items = parsedResponse.items)
                    handleServersResponse(serversResult)
                    return
                }

                // The XML parser is tried only when the trimmed cache starts with "<", so any
                // other text that failed JSON parsing goes straight to the online fetch.
                if (savedServers.trim().startsWith("<")) {
                    addLog("Region: JSON parse failed, trying XML fallback for cached response")
                    val serversList = utils.xmlParser(savedServers)
                    if (!serversList.isNullOrEmpty()) {
                        addLog("Region: XML fallback succeeded, ${serversList.size} servers loaded")
                        val serversResult = ServersEntity(items = serversList)
                        handleServersResponse(serversResult)
                        return
                    }
                }

                addLog("Region: Error, saved servers are null — fetching online")
                Timber.i("Servers are null")
                val activationCode = mSettings.accountKey
                // The from tag ends up in the request source string, for example
                // "SplashViewModel-from:CachedParseFailedFallback".
                onFetchServers(activationCode, "CachedParseFailedFallback")
            } else {
                addLog("Region: Local save is empty, downloading servers")
                val activationCode = mSettings.accountKey
                onFetchServers(activationCode, "UpdateDetected")
            }
        }
    }

    /**
     * Runs after a 2-second debounce. doOnSuccess sits before withRetryPolicy, so the timestamps
     * and UpdateRefreshServersTime are recorded only when a request actually succeeds. A failure
     * that remains after the retry policy is only logged, and the cache is left as it was.
     */
    private fun onFetchServers(activationCode: String, from: String) {
        debouncer.debounce<Void>({
            repository.addNullableDisposable(
                repository.fetchServers(activationCode, "SplashViewModel-from:$from")
                    ?.doOnSubscribe { }
                    ?.doOnSuccess {
                        addLog("Region: Success servers request")
                        mSettings.saveTimeFromLastRefreshServers()
                        mSettings.saveTimeFromLastApiCall()
                        EventBus.getDefault().post(UpdateRefreshServersTime())
                    }
                    ?.withRetryPolicy(RetryPolicies.background, "serverlist")
                    ?.subscribe({ it: ServersEntity ->
                        handleServersResponse(it)
                    }, {
                        addLog("Region: Failure to download servers...")
                    })
            )
        }, 2, TimeUnit.SECONDS)
    }

    /**
     * Each call starts a new IO coroutine scope that this class never cancels; a null response is
     * dropped inside the coroutine, so no RefreshServersEvent is posted for it.
     */
    fun handleServersResponse(it: ServersEntity?) {
        val job = SupervisorJob()
        CoroutineScope(Dispatchers.IO + job).launch {
            if (it == null) return@launch
            newServersManager.handleConfigListResponse(it)
            EventBus.getDefault().post(RefreshServersEvent())
        }
    }

    /**
     * On a successful fetchAndActivate the domain comes from Remote Config through checkRuDomains;
     * on failure the first entry of DomainSelector.domains is used instead.
     */
    private fun checkFbRuDomain(){
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate().apply {
            addOnSuccessListener {
                addLog("Region: success ru fb, trying ru domain")
                checkFbSecondTime(checkRuDomains(remoteConfig))
            }
            addOnFailureListener {
                addLog("Region:  failure ru fb, trying default domain")
                checkFbSecondTime(DomainSelector.domains.first())
            }
        }
    }

    /**
     * Repeats the location check against the chosen domain with the same 3000 ms timeout. On
     * failure the region is forced to "global", and downloadServers runs before initFireBase,
     * which is the reverse of the order on the success path.
     */
    private fun checkFbSecondTime(domain: String){
        debouncer.debounce<Void>({
            repository.addNullableDisposable(
                repository.fetchUserLocationDomain(domain)
                    ?.timeout(3000, TimeUnit.MILLISECONDS)
                    ?.observeOn(Schedulers.io())
                    ?.subscribe({ userInfo ->
                        addLog("Region: Success second check")
                        mSettings.saveTimeFromLastApiCall()
                        addLog("Region: Got UserInfo => IP = ${userInfo[0]}, Country = ${userInfo[1]}")
                        handleRuCountry(userInfo[1])
                        downloadServers()
                    }, {
                        addLog("Region: Failed second check, setting global region")
                        mSettings.prefFirebaseCountry = "global"
                        downloadServers()
                        initFireBase()
                    })
            )
        }, 1, TimeUnit.SECONDS)
    }

    /**
     * The country is lowercased with Locale.ROOT, so "RU" and "ru" both match. Only ru, tm and cn
     * are kept; any other code, such as "de", becomes "global". Every branch calls initFireBase,
     * so status always reaches Success.
     */
    private fun handleCountry(country: String) {
        when (country.lowercase(Locale.ROOT)) {
            "ru" -> {
                addLog("Region: Handling country ru")
                mSettings.prefFirebaseCountry = "ru"
                initFireBase()
            }

            "tm" -> {
                addLog("Region: Handling country tm")
                mSettings.prefFirebaseCountry = "tm"
                initFireBase()
            }

            "cn" -> {
                addLog("Region: Handling country cn")
                mSettings.prefFirebaseCountry = "cn"
                initFireBase()
            }

            else -> {
                addLog("Region: Handling country $country, got else")
                mSettings.prefFirebaseCountry = "global"
                initFireBase()
            }
        }
    }

    /**
     * Maps countries exactly as handleCountry does and differs only in the else log text; it is
     * used after the second check.
     */
    private fun handleRuCountry(country: String) {
        when (country.lowercase(Locale.ROOT)) {
            "ru" -> {
                addLog("Region: Handling country ru")
                mSettings.prefFirebaseCountry = "ru"
                initFireBase()
            }

            "tm" -> {
                addLog("Region: Handling country tm")
                mSettings.prefFirebaseCountry = "tm"
                initFireBase()
            }

            "cn" -> {
                addLog("Region: Handling country cn")
                mSettings.prefFirebaseCountry = "cn"
                initFireBase()
            }

            else -> {
                addLog("Region: Handling country $country else but second check so set global(temporary) region")
                mSettings.prefFirebaseCountry = "global"
                initFireBase()
            }
        }
    }

    /**
     * Success("done") and RefreshFirstFetch happen only after remoteConfigManager.fetchAndApply
     * has returned inside the coroutine.
     */
    private fun initFireBase() {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            remoteConfigManager.fetchAndApply()
            _status.value = ApiStatus.Success("done")
            EventBus.getDefault().post(RefreshFirstFetch())
        }
    }

    /**
     * Reads the "remote_config_android_dom_ru" key. An empty string, or JSON that Gson turns into
     * null, falls back to the first DomainSelector domain; otherwise the domain is chosen by
     * remoteConfigManager.getRemoteDomainFromGroup.
     */
    private fun checkRuDomains(remoteConfig: FirebaseRemoteConfig): String {
        val gson = Gson()
        // Get remote config
        val profilesJson =
            remoteConfig.getString("remote_config_android_dom_ru")

        if (profilesJson.isEmpty()) return DomainSelector.domains.first()

        val domainsControl = gson.fromJson(profilesJson, RemoteConfigManager.DomainsControl::class.java)
            ?: return DomainSelector.domains.first()

        return remoteConfigManager.getRemoteDomainFromGroup(domainsControl)
    }

    private fun addLog(text: String) { NewLogHandler.write(text) }

    companion object {
        /**
         * Used only by the first location check in checkFirstIp.
         */
        const val TEST_DOMAIN = "https://region-check.example/"
    }
}
