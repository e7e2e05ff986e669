package com.braralix.vpn.utils

import android.content.Context
import android.content.pm.PackageManager
import com.adapty.Adapty
import com.adapty.models.AdaptyFlow
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ImmutableMap
import com.adapty.utils.TimeInterval
import com.braralix.vpn.R
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.UpdateSettingsRepository
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.domain.connection.BypassAppEntry
import com.braralix.vpn.domain.connection.BypassApps
import com.braralix.vpn.domain.connection.Ikev2Availability
import com.braralix.vpn.domain.connection.ObfuscationPolicy
import com.braralix.vpn.eventbus.RefreshConnectionTypeEvent
import com.braralix.vpn.eventbus.RemoteConfigUpdatedEvent
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.api.DomainSelector
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus

/**
 * Singleton, so the retry job, the coroutine scope and the auto-update flow are shared by all
 * callers. The application context is used only to ask the package manager for the leanback (TV)
 * feature.
 */
@Singleton
class RemoteConfigManager @Inject constructor(
    private val mSettings: Settings,
    private val obfuscation: ObfuscationSettingsRepository,
    private val updates: UpdateSettingsRepository,
    @ApplicationContext private val context: Context
) {

    /**
     * Placement id passed to both Adapty.getFlow calls, so the full fetch and the protocol-only
     * fetch read the same flow.
     */
    private val ADAPTY_PLACEMENT = "SPLASH_ID"
    /**
     * Handle of the current retry coroutine; startRetryLoopIfNeeded cancels it before launching a
     * new one, so two loops it started do not run side by side.
     */
    private var retryJob: Job? = null
    /**
     * Owned by this singleton and never cancelled here; SupervisorJob keeps one failed child from
     * cancelling the other coroutines in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Seeded from the repository at construction; checkAutoUpdate and onAutoUpdateEnabledChanged
     * keep it in step with the repository afterwards.
     */
    private val _autoUpdateAvailable = MutableStateFlow(updates.isAutoUpdateActuallyAvailable)
    val autoUpdateAvailable: StateFlow<Boolean> = _autoUpdateAvailable

    /**
     * Returns true only when Firebase gave fresh or throttled data and it was applied. On Firebase
     * failure it reapplies cached values and returns false for a known group, or returns the
     * Adapty result otherwise. force drops the minimum fetch interval to zero.
     */
    suspend fun fetchAndApply(force: Boolean = false): Boolean {
        val remoteConfig = Firebase.remoteConfig
        val success = fetchFirebase(remoteConfig, force)
        // Runs whether or not the fetch succeeded, so the auto-connect priority JSON is always
        // rewritten from whatever values the config holds at this point.
        checkAutoProtocolSequence(remoteConfig)

        if (!success) {
            // The failure listener in fetchFirebase may already have set this to 'z' when no a..j
            // group was stored, which sends this call down the Adapty path below.
            val group = mSettings.getApi().lastLetter
            // A group letter a..j means a config was applied before; reuse it.
            if (group.length == 1 && group[0] in 'a'..'j') {
                val region = mSettings.getApi().firebaseCountry
                log("Firebase failed, re-applying cached config for group=$group, region=$region")
                // initializeLastLetter=false keeps the stored group letter and makes the bypass
                // step replay the saved list instead of reading Firebase.
                applyAll(remoteConfig, region, initializeLastLetter = false)
                return false
            }
            log("Firebase failed, no cached group, trying Adapty")
            // Restores the last saved split-tunnel list before Adapty is tried, since the Adapty
            // path has no bypass-apps step.
            loadBypassAppsFromSettings()
            return fetchFromAdapty()
        }

        val region = mSettings.getApi().firebaseCountry
        log("Firebase success, region=$region")
        // Replaces any 'z', 'y' or 'w' marker with the channel or device group letter, which ends
        // a running retry loop at its next check.
        initLastLetter()
        applyAll(remoteConfig, region)
        return true
    }

    /**
     * Fetches without applying anything; the caller decides when the new values are used.
     */
    suspend fun fetchOnly(force: Boolean = false): Boolean {
        return fetchFirebase(Firebase.remoteConfig, force)
    }

    suspend fun applyDefaultProtocol() {
        val remoteConfig = Firebase.remoteConfig
        if (fetchFirebase(remoteConfig)) {
            log("applyDefaultProtocol: Firebase")
            step("defaultModels") { checkDefaultModels(remoteConfig, mSettings.getApi().firebaseCountry) }
        } else {
            log("applyDefaultProtocol: Firebase failed, trying Adapty")
            applyDefaultProtocolFromAdapty()
        }
        ObfuscationPolicy.enforce(mSettings, "RemoteConfig: reset settings")
        EventBus.getDefault().post(RefreshConnectionTypeEvent())
    }

    fun getRemoteDomainFromGroup(jsonModel: DomainsControl): String {
        val url = jsonModel.groupAt(DeviceGroup.index)
        return if (isValidUrl(url)) checkLink(url) else DomainSelector.getDomainsArray().first()
    }

    /**
     * Call after the user toggles auto-update, so the flow reflects the repository's current
     * availability value.
     */
    fun onAutoUpdateEnabledChanged() {
        _autoUpdateAvailable.value = updates.isAutoUpdateActuallyAvailable
    }

    /**
     * Does nothing unless the stored group is 'z'. The first time it runs per install it makes
     * three quick forced fetches, then hands over to the 30-minute loop; on later runs it goes
     * straight to that loop.
     */
    fun startRetryLoopIfNeeded() {
        val group = mSettings.getApi().lastLetter
        // Only 'z' passes this check; every other value, including 'y' and 'w', returns here.
        if (group == "y" || group == "w" || group != "z") return

        retryJob?.cancel()

        // The flag is marked before the coroutine starts, so a restart during the fast phase does
        // not repeat it.
        if (!mSettings.getApi().firstStartFbRetryDone) {
            mSettings.getApi().markFirstStartFbRetryDone()
            log("FirstStartRetry: group is 'z' on first install, starting fast retries")
            retryJob = scope.launch {
                // Delays run between attempts, so fetches happen roughly 5, 15 and 30 seconds
                // after launch, plus the time each fetch takes.
                val delays = listOf(5_000L, 10_000L, 15_000L)
                for ((index, delayMs) in delays.withIndex()) {
                    delay(delayMs)
                    // Another caller may have resolved the group meanwhile; the coroutine then
                    // stops without posting the event.
                    if (mSettings.getApi().lastLetter != "z") return@launch
                    log("FirstStartRetry: attempt ${index + 1}/${delays.size}")
                    val success = fetchAndApply(force = true)
                    // Both a successful fetch and a letter other than 'z' are required; a success
                    // that leaves 'z' stored counts as another failed attempt.
                    if (success && mSettings.getApi().lastLetter != "z") {
                        log("FirstStartRetry: resolved to group '${mSettings.getApi().lastLetter}'")
                        // Sticky, so a subscriber that registers later still receives the update.
                        EventBus.getDefault().postSticky(RemoteConfigUpdatedEvent())
                        return@launch
                    }
                }
                log("FirstStartRetry: all attempts failed, falling back to 30-min loop")
                startBackgroundRetryLoop()
            }
            return
        }
        startBackgroundRetryLoop()
    }

    /**
     * Prefixes every message so these lines can be picked out in the shared log.
     */
    fun log(message: String) {
        NewLogHandler.write("RemoteConfig: $message")
    }

    /**
     * Runs one apply step and turns any Exception into a log line, so a malformed value for one
     * key does not stop the steps after it. Being inline, the block runs in the caller's frame
     * with no lambda object.
     */
    private inline fun step(name: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            log("step '$name' failed and was skipped — ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    /**
     * Steps run in this fixed order, each isolated by step. Build override runs after default
     * models and stamps the current time as the change date, so default models with an older
     * updateDate are refused on later runs.
     */
    private fun applyAll(
        remoteConfig: FirebaseRemoteConfig,
        region: String,
        initializeLastLetter: Boolean = true
    ) {
        step("defaultModels") { checkDefaultModels(remoteConfig, region) }
        step("buildOverride") { checkBuildOverride(remoteConfig, region) }
        step("update") { checkUpdate(remoteConfig, region) }
        step("autoUpdate") { checkAutoUpdate(remoteConfig, region) }
        step("requestServers") { checkRequestServers(remoteConfig, region) }
        step("domains") { checkDomains(remoteConfig, region) }
        step("bypassApps") {
            // An empty region becomes 'global' here and in checkBuildOverride; the other steps
            // append the region as it is.
            if (initializeLastLetter) checkBypassApps(remoteConfig, region.ifEmpty { "global" })
            else loadBypassAppsFromSettings()
        }
    }

    /**
     * A channel's fixed letter takes precedence over the per-device group letter.
     */
    private fun initLastLetter() {
        mSettings.getApi().lastLetter = DistributionChannel.current.fixedGroupLetter ?: DeviceGroup.letter
    }

    /**
     * Refetches with force every 30 minutes while the group is 'z'. If the group changes without
     * this loop's own successful fetch, the coroutine returns at the check without posting; only
     * the break after a resolving fetch posts the sticky event.
     */
    private fun startBackgroundRetryLoop() {
        log("RetryLoop: group is 'z', starting 30-min retry loop")
        retryJob = scope.launch {
            while (true) {
                // The wait comes before the first check, so the first retry happens 30 minutes
                // after the loop starts.
                delay(30 * 60 * 1_000L)
                if (mSettings.getApi().lastLetter != "z") return@launch
                log("RetryLoop: still 'z', attempting Firebase fetch")
                val success = fetchAndApply(force = true)
                if (success && mSettings.getApi().lastLetter != "z") break
            }
            log("RetryLoop: resolved to group '${mSettings.getApi().lastLetter}', stopping")
            EventBus.getDefault().postSticky(RemoteConfigUpdatedEvent())
        }
    }

    /**
     * Suspends until one fetch completes and returns whether the values can be treated as current:
     * true for a fresh successful fetch or for one skipped as throttled, false otherwise. A fetch
     * failure also records the 'z' fallback through doWhenFailureFirebase before returning.
     */
    private suspend fun fetchFirebase(
        remoteConfig: FirebaseRemoteConfig,
        force: Boolean = false
    ): Boolean {
        // Defaults are reloaded on every call and the wait ignores failure, so the frequency key
        // below reads at least its XML default.
        awaitQuietly(remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults))
        // The refresh frequency comes from the config itself; RemoteConfigRefreshPolicy turns it
        // into the minimum interval handed to the SDK.
        val freqSeconds = remoteConfig.getLong("FRC_UPDATE_FREQUENCY_ANDROID")
        // A forced fetch uses a zero minimum interval so it is not throttled.
        val minimumFetchInterval = if (force) 0L else RemoteConfigRefreshPolicy.intervalSeconds(freqSeconds)
        awaitQuietly(
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = minimumFetchInterval
                // Five-second timeout bounds how long each caller, including the retry loops,
                // waits on one fetch.
                fetchTimeoutInSeconds = 5L
            })
        )

        // Timestamp of the previous successful fetch, taken before fetching so the listener can
        // tell new data from old. Example: t0 = 1000; a real fetch raises fetchTimeMillis above
        // 1000 and isNewData holds, while a throttled call leaves it at 1000.
        val t0 = remoteConfig.info.fetchTimeMillis

        return suspendCancellableCoroutine { continuation ->
            remoteConfig.fetch()
                .addOnSuccessListener {
                    // Guards against resuming a continuation that was cancelled or already
                    // resumed.
                    if (!continuation.isCompleted) {
                        val newTime = remoteConfig.info.fetchTimeMillis
                        val isNewData = remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS &&
                                newTime > t0
                        // When the interval has not elapsed the call counts as a success, so
                        // callers apply the values already held instead of taking the failure
                        // path.
                        val isThrottled =
                            RemoteConfigRefreshPolicy.isThrottled(System.currentTimeMillis(), t0, minimumFetchInterval)
                        val isSuccess = isNewData || isThrottled
                        log("Firebase fetch complete: success=$isSuccess, newTs=$newTime, t0=$t0, " +
                            "status=${remoteConfig.info.lastFetchStatus}, interval=${minimumFetchInterval}s")
                        continuation.resume(isSuccess)
                    }
                }
                .addOnFailureListener {
                    log("Firebase fetch failed — ${it.javaClass.simpleName}: ${it.message}")
                    // Runs before resuming, so by the time fetchAndApply reads the group letter it
                    // may already be 'z'.
                    doWhenFailureFirebase()
                    if (continuation.isActive) continuation.resume(false)
                }
        }
    }

    /**
     * Waits for a Task to finish and ignores its result or exception; used for setup calls whose
     * failure should not block the fetch.
     */
    private suspend fun <T> awaitQuietly(task: Task<T>) {
        suspendCancellableCoroutine { continuation ->
            task.addOnCompleteListener {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * TV devices read the tv key and other devices the phone key. Either way handleDefaultModels
     * refuses the values when the factory flag is off or the stored change date is not older.
     */
    private fun checkDefaultModels(remoteConfig: FirebaseRemoteConfig, region: String) {
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            val key = "default_params_android_tv_checkbox_$region"
            parseRemoteJson(remoteConfig.getString(key), DefaultValues::class.java, key)
                ?.let { handleDefaultModels(it, showPreset = false) }
        } else {
            val key = "default_params_android_checkbox_$region"
            if (mSettings.getLifecycle().factory) {
                parseRemoteJson(remoteConfig.getString(key), DefaultValues::class.java, key)
                    ?.let { handleDefaultModels(it, showPreset = false) }
            }
        }
    }

    /**
     * Stores the raw string unparsed, replacing any earlier value; a key with no value stores an
     * empty string.
     */
    private fun checkRequestServers(remoteConfig: FirebaseRemoteConfig, region: String) {
        val jsonString = remoteConfig.getString("servers_by_request_android_$region")
        mSettings.getServers().jsonRequestServers = jsonString
    }

    /**
     * A null parse result leaves domains untouched; otherwise handleRemoteDomain chooses this
     * device's group URL.
     */
    private fun checkDomains(remoteConfig: FirebaseRemoteConfig, region: String) {
        val key = "remote_config_android_dom_$region"
        parseRemoteJson(remoteConfig.getString(key), DomainsControl::class.java, key)
            ?.let { handleRemoteDomain(it) }
    }

    /**
     * Only a range in the parsed list that covers the running version can raise the update notice;
     * see handleRemoteUpdate.
     */
    private fun checkUpdate(remoteConfig: FirebaseRemoteConfig, region: String) {
        val key = "remote_update_android_$region"
        parseRemoteJson(remoteConfig.getString(key), VersionList::class.java, key)
            ?.let { handleRemoteUpdate(it) }
    }

    /**
     * Applies only to the APK variant. A region key wins over the global key; with both empty, the
     * stored auto-update state is left as it is.
     */
    private fun checkAutoUpdate(remoteConfig: FirebaseRemoteConfig, region: String) {
        if (!mSettings.getApi().isApkVariant) return

        val rawJson = remoteConfig.getString("autoupdate_android_$region").takeIf { it.isNotEmpty() }
            ?: remoteConfig.getString("autoupdate_android_global").takeIf { it.isNotEmpty() }
            ?: return

        try {
            val info = parseRemoteJson(rawJson, AutoUpdateInfo::class.java, "autoupdate_android_$region")

            // An entry missing url or newVersion is ignored without touching stored state.
            if (info == null || info.url.isBlank() || info.newVersion.isBlank()) return

            // The running version is written into the code; a published version that is not newer
            // hides the notice and clears the flow.
            if (!AppVersion.isNewerThan(info.newVersion, "3.2.96")) {
                updates.needToShowAutoUpdate = false
                _autoUpdateAvailable.value = false
                return
            }

            // Absolute URLs are kept. A relative path is joined to SiteUrl.base() with its
            // trailing slashes trimmed, so a base ending in '/' and a path '/f.apk' meet with one
            // slash.
            val resolvedUrl = if (info.url.startsWith("http")) {
                info.url
            } else {
                SiteUrl.base().trimEnd('/') + info.url
            }

            // Compared before the store below overwrites it; only a changed version resets the
            // shown flag, so the modal appears once per published version.
            val isNewVersion = info.newVersion != updates.autoUpdateNewVersion
            updates.autoUpdateApkUrl = resolvedUrl
            updates.autoUpdateNewVersion = info.newVersion
            updates.needToShowAutoUpdate = true
            if (isNewVersion) {
                updates.autoUpdateModalShown = false
            }
            // Publishes the repository's computed value rather than a literal true.
            _autoUpdateAvailable.value = updates.isAutoUpdateActuallyAvailable
            log("AutoUpdate: new version ${info.newVersion} available at $resolvedUrl")
        } catch (e: Exception) {
            log("AutoUpdate: failed to parse JSON — ${e.message}")
        }
    }

    /**
     * Applies a protocol fixed for this exact build at most once per version. The marker written
     * on success stops later calls; a missing, unsupported or refused entry leaves it unwritten.
     */
    internal fun checkBuildOverride(remoteConfig: FirebaseRemoteConfig, region: String) {
        val currentVersion = "3.2.96"

        if (mSettings.getProtocol().appliedBuildOverrideVersion == currentVersion) return
        if (!mSettings.getLifecycle().factory) {
            log("BuildOverride: skipped, user turned basic settings off")
            return
        }

        val key = REMOTE_CONFIG_KEY_BUILD_OVERRIDE_PREFIX + region.ifEmpty { "global" }
        val rawJson = remoteConfig.getString(key)

        // The JSON is an array of entries; a null parse becomes an empty list and ends the step.
        val overrides = parseRemoteJson(rawJson, Array<BuildOverride>::class.java, key)?.toList().orEmpty()

        if (overrides.isEmpty()) return

        // Versions are compared trimmed, so ' 3.2.96 ' matches; the first matching entry wins.
        val entry = overrides.firstOrNull { it.version.trim() == currentVersion }
        if (entry == null) {
            log("BuildOverride: no entry for $currentVersion in $key (entries: ${overrides.joinToString { it.version.trim() }})")
            return
        }

        if (entry.protocol !in SUPPORTED_OVERRIDE_PROTOCOLS) {
            log("BuildOverride: unknown protocol '${entry.protocol}' for $currentVersion — not applied")
            return
        }

        log("BuildOverride: applying ${entry.protocol}/${entry.obfuscation} for $currentVersion")
        // Using the current time as updateDate leaves the stored change date older in almost every
        // case, so the override wins over earlier default models.
        val applied = handleDefaultModels(
            DefaultValues(list = listOf(DefaultValue(entry.protocol, entry.obfuscation)), time = System.currentTimeMillis()),
            showPreset = false
        )
        if (!applied) {
            log("BuildOverride: '${entry.protocol}'/${entry.obfuscation} for $currentVersion was not applied — marker not written, a console fix can still land")
            return
        }
        // Written only after a successful apply.
        mSettings.getProtocol().appliedBuildOverrideVersion = currentVersion
        ObfuscationPolicy.enforce(mSettings, "RemoteConfig: build override")
    }

    /**
     * Each entry is split by trafficThrough: false goes to the bypass set, true to the forced set,
     * and toSet merges duplicate package names.
     */
    internal fun checkBypassApps(remoteConfig: FirebaseRemoteConfig, region: String) {
        val keyName = "$REMOTE_CONFIG_KEY_BYPASS_APPS_PREFIX$region"
        val rawJson = remoteConfig.getString(keyName)
        // Logs at most the first 200 characters of the raw value.
        log("BypassApps: key=$keyName source=${if (rawJson.isBlank() || rawJson == "[]") "default" else "console"} raw=${rawJson.take(200)}")
        // Only an empty string keeps the current list; '[]' is parsed and applies two empty sets.
        if (rawJson.isEmpty()) {
            log("BypassApps: remote config empty, keeping current list")
            return
        }

        val outType = object : TypeToken<List<BypassAppEntry>>() {}.type
        val entries: List<BypassAppEntry> = try {
            Gson().fromJson(rawJson, outType)
        } catch (e: Exception) {
            log("BypassApps: parse error — ${e.message}")
            return
        }
        val bypass = entries.filter { !it.trafficThrough }.map { it.app }.toSet()
        val forced = entries.filter { it.trafficThrough }.map { it.app }.toSet()
        // The raw JSON is saved only after it parsed, so loadBypassAppsFromSettings replays the
        // last list that could be read.
        mSettings.getRouting().bypassAppsRemote = rawJson
        BypassApps.updatePackages(bypass, forced)
        log("BypassApps: applied ${bypass.size} bypass + ${forced.size} forced apps")
    }

    /**
     * Offline counterpart of checkBypassApps: the same split and update, using the JSON saved by
     * the last successful console read. With nothing saved it leaves BypassApps unchanged.
     */
    internal fun loadBypassAppsFromSettings() {
        log("BypassApps: Firebase unavailable, loading from settings")
        val rawJson = mSettings.getRouting().bypassAppsRemote
        if (rawJson.isEmpty()) {
            log("BypassApps: no saved list, using fallback")
            return
        }

        val outType = object : TypeToken<List<BypassAppEntry>>() {}.type
        val entries: List<BypassAppEntry> = try {
            Gson().fromJson(rawJson, outType)
        } catch (e: Exception) {
            log("BypassApps: parse error loading from settings — ${e.message}")
            return
        }
        val bypass = entries.filter { !it.trafficThrough }.map { it.app }.toSet()
        val forced = entries.filter { it.trafficThrough }.map { it.app }.toSet()
        BypassApps.updatePackages(bypass, forced)
        log("BypassApps: applied ${bypass.size} bypass + ${forced.size} forced apps from settings")
    }

    /**
     * Stores the global priority string as is, with no region variant and no parsing.
     */
    private fun checkAutoProtocolSequence(remoteConfig: FirebaseRemoteConfig) {
        mSettings.getProtocol().autoProtocolJson = remoteConfig.getString("autoconnect_priority_android_global")
    }

    /**
     * Fallback when Firebase gave nothing usable. On success it sets the group letter and applies
     * default parameters, update info, request servers and a channel-dependent domain step, then
     * resumes with true even if a step threw, because the resume sits in finally. On error it runs
     * the channel's failure handling and resumes with false.
     */
    private suspend fun fetchFromAdapty(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            Adapty.getFlow(ADAPTY_PLACEMENT, loadTimeout = TimeInterval.seconds(5)) { result ->
                when (result) {
                    is AdaptyResult.Success -> {
                        log("Adapty success")
                        try {
                            val remoteConfig: ImmutableMap<String, Any?>? =
                                result.value.remoteConfigOf()
                            // Sets the group from the channel or device, replacing a 'z' left by
                            // the Firebase failure so retry loops can stop.
                            initLastLetter()
                            step("adapty.defaultParams") { applyAdaptyDefaultParams(remoteConfig) }
                            step("adapty.update") {
                                parseRemoteJson(remoteConfig?.get("remote_update_android") as? String, VersionList::class.java, "adapty:remote_update_android")
                                    ?.let { handleRemoteUpdate(it) }
                            }
                            // Not wrapped in step; a missing or non-string value stores an empty
                            // string.
                            mSettings.getServers().jsonRequestServers =
                                remoteConfig?.get("servers_by_request_android") as? String ?: ""
                            step("adapty.domains") {
                                // Only the store channel reads a domain from Adapty; the other
                                // channels pin their own API domain and group letter.
                                when (DistributionChannel.current) {
                                    DistributionChannel.STORE -> {
                                        parseRemoteJson(remoteConfig?.get("remote_config_android_dom") as? String, DomainsControl::class.java, "adapty:remote_config_android_dom")
                                            ?.let { handleRemoteDomain(it) }
                                    }
                                    DistributionChannel.SITE -> doWhenSiteVersion()
                                    DistributionChannel.HUAWEI -> doWhenHuaweiVersion()
                                }
                            }
                        } finally {
                            if (continuation.isActive) continuation.resume(true)
                        }
                    }

                    is AdaptyResult.Error -> {
                        log("Adapty failure")
                        step("adapty.failure") {
                            when (DistributionChannel.current) {
                                // Store builds fall back to the default domain and 'z', unless an
                                // a..j group is already stored.
                                DistributionChannel.STORE -> doWhenFailureFirebase()
                                DistributionChannel.SITE -> doWhenSiteVersion()
                                DistributionChannel.HUAWEI -> doWhenHuaweiVersion()
                            }
                        }
                        if (continuation.isActive) continuation.resume(false)
                    }
                }
            }
        }
    }

    /**
     * Adapty counterpart used by applyDefaultProtocol: applies only the default parameters, and
     * resumes in every case so the caller goes on to the policy check.
     */
    private suspend fun applyDefaultProtocolFromAdapty() {
        suspendCancellableCoroutine<Unit> { continuation ->
            Adapty.getFlow(ADAPTY_PLACEMENT, loadTimeout = TimeInterval.seconds(5)) { result ->
                if (result is AdaptyResult.Success) {
                    step("adapty.defaultParams") { applyAdaptyDefaultParams(result.value.remoteConfigOf()) }
                } else {
                    log("applyDefaultProtocol: Adapty failed, keeping current protocol")
                }
                if (continuation.isActive) continuation.resume(Unit)
            }
        }
    }

    /**
     * Passes showPreset=true, which only changes the log prefix to AD. Unlike the Firebase keys,
     * these names carry no region suffix.
     */
    private fun applyAdaptyDefaultParams(remoteConfig: ImmutableMap<String, Any?>?) {
        val adaptyKey = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK))
            "default_params_android_tv_checkbox"
        else
            "default_params_android_checkbox"
        // Checked before parsing, though handleDefaultModels checks the factory flag again.
        if (!mSettings.getLifecycle().factory) return
        val values = parseRemoteJson(remoteConfig?.get(adaptyKey) as? String, DefaultValues::class.java, "adapty:$adaptyKey")
            ?: return
        handleDefaultModels(values, showPreset = true)
    }

    /**
     * Marks the group 'y' and pins this channel's API endpoint: it is registered with
     * DomainSelector and saved unless the user overrode the domain.
     */
    private fun doWhenSiteVersion() {
        mSettings.getApi().lastLetter = "y"
        DomainSelector.addRemoteDomain("https://api.tertiary.example/")
        if (mSettings.getApi().overriddenDomain.isNullOrEmpty()) ApiController.saveApiDomain("https://api.tertiary.example/")
    }

    /**
     * Same as doWhenSiteVersion with group 'w' and this channel's own endpoint.
     */
    private fun doWhenHuaweiVersion() {
        mSettings.getApi().lastLetter = "w"
        DomainSelector.addRemoteDomain("https://api.secondary.example/")
        if (mSettings.getApi().overriddenDomain.isNullOrEmpty()) ApiController.saveApiDomain("https://api.secondary.example/")
    }

    /**
     * Records the 'z' fallback only when no a..j group is stored, so a device that once applied a
     * config keeps its group and cached domain across later failures.
     */
    private fun doWhenFailureFirebase() {
        val group = mSettings.getApi().lastLetter
        if (!(group.length == 1 && group[0] in 'a'..'j')) {
            mSettings.getApi().lastLetter = "z"
            DomainSelector.addRemoteDomain(DEFAULT_DOMAIN)
            if (mSettings.getApi().overriddenDomain.isNullOrEmpty()) ApiController.saveApiDomain(DEFAULT_DOMAIN)
        }
    }

    /**
     * Example: ' abc' becomes 'abc/', while 'abc/' is returned unchanged. Callers pass only
     * strings starting with http, so last() always has a character to read.
     */
    private fun checkLink(link: String): String {
        val trimmed = link.trim()
        return if (trimmed.last() == '/') trimmed else "$trimmed/"
    }

    private fun handleDefaultModels(values: DefaultValues, showPreset: Boolean): Boolean {
        if (mSettings.getProtocol().lastSettingChangeDate >= values.time) return false
        if (!mSettings.getLifecycle().factory) return false

        val prefix = if (showPreset) "AD" else "FB"
        var applied = false
        for (config in values.list) {
            when (config.protocol) {
                "auto" -> try {
                    log("${prefix}Config: auto")
                    mSettings.getProtocol().lastSettingChangeDate = values.time
                    setAutoConnectionType()
                } catch (e: Exception) {
                    skip("auto", config.obfuscation, e)
                    continue
                }
                "wg" -> try {
                    when (config.obfuscation.firstOrNull() ?: continue) {
                        "awg" -> log("${prefix}Config: WireGuard (awg=2)").also {
                            mSettings.getProtocol().lastSettingChangeDate = values.time
                            setWireGuardConnectionType()
                            setAwgVersion(2)
                        }
                        "awg2" -> log("${prefix}Config: WireGuard (awg=3)").also {
                            mSettings.getProtocol().lastSettingChangeDate = values.time
                            setWireGuardConnectionType()
                            setAwgVersion(3)
                        }
                        "awg2s4" -> log("${prefix}Config: WireGuard (awg=4)").also {
                            mSettings.getProtocol().lastSettingChangeDate = values.time
                            setWireGuardConnectionType()
                            setAwgVersion(4)
                        }
                        else -> throw Exception("Unsupported obfuscate type")
                    }
                } catch (e: Exception) {
                    skip("wg", config.obfuscation, e); continue
                }
                "xray" -> try {
                    // Only vless is accepted; any other first token is skipped through the catch.
                    if ((config.obfuscation.firstOrNull() ?: continue) != "vless") throw Exception("Unsupported obfuscate type")
                    log("${prefix}Config: Xray (vless)")
                    mSettings.getProtocol().lastSettingChangeDate = values.time
                    setXrayConnectionType()
                } catch (e: Exception) {
                    skip("xray", config.obfuscation, e); continue
                }
                "ikev2" -> {
                    log("${prefix}Config: IKEv2")
                    mSettings.getProtocol().lastSettingChangeDate = values.time
                    // An IKEv2 entry never throws here; when IKEv2 is blocked it still counts as
                    // applied but selects Xray.
                    if (Ikev2Availability.isBlocked(mSettings)) setXrayConnectionType()
                    else setIkev2ConnectionType()
                }
                "ovpn_tcp" -> try {
                    var tls = false
                    var tlsV2 = false
                    var ws = false
                    var chameleon = false
                    // Any unknown token, or pure-ws while WS is unavailable, aborts the whole
                    // entry through the catch.
                    for (obf in config.obfuscation) {
                        when (obf) {
                            "basic-1" -> tls = true
                            "basic-2" -> tlsV2 = true
                            "pure-ws" -> if (ObfuscationPolicy.isWsAvailable(mSettings)) ws = true else throw Exception("Unsupported obfuscate type")
                            "chameleon-1" -> chameleon = true
                            else -> throw Exception("Unsupported obfuscate type")
                        }
                    }
                    // Skips an entry with both TLS variants or with no recognised option. Example:
                    // ['basic-1','chameleon-1'] gives TCP with TLS and Chameleon;
                    // ['basic-1','basic-2'] is skipped.
                    if (tls && tlsV2 || !ObfuscationPolicy.isWsAvailable(mSettings) && ws || !chameleon && !tls && !tlsV2 && !ws) continue
                    log("${prefix}Config: OpenVPN(TCP)")
                    mSettings.getProtocol().lastSettingChangeDate = values.time
                    setTCPConnectionType()
                    setChameleonEnabled(chameleon)
                    setIsTlsEnabled(tls)
                    setIsTlsV2Enabled(tlsV2)
                    setIsWsEnabled(ws)
                } catch (e: Exception) {
                    skip("ovpn_tcp", config.obfuscation, e); continue
                }
                "ovpn_udp" -> try {
                    var tls = false
                    var tlsV2 = false
                    var chameleon = false
                    for (obf in config.obfuscation) {
                        when (obf) {
                            "basic-1" -> tls = true
                            "basic-2" -> tlsV2 = true
                            "chameleon-2" -> chameleon = true
                            else -> throw Exception("Unsupported obfuscate type")
                        }
                    }
                    // Same rule as TCP: both TLS variants together, or none of the three options,
                    // skips the entry.
                    if (tls && tlsV2 || !chameleon && !tls && !tlsV2) continue
                    // Keep the current TCP obfuscation settings before switching to UDP.
                    if (mSettings.getObfuscation().connectionType == 1) {
                        obfuscation.chameleonTcp = obfuscation.chameleon
                        obfuscation.tlsTcp = obfuscation.tls
                        obfuscation.tlsV2Tcp = obfuscation.tlsV2
                        if (ObfuscationPolicy.isWsAvailable(mSettings)) {
                            obfuscation.wsNewTcp = obfuscation.wsNew
                        }
                    }
                    log("${prefix}Config: OpenVPN(UDP)")
                    mSettings.getProtocol().lastSettingChangeDate = values.time
                    setUDPConnectionType()
                    setChameleonEnabled(chameleon)
                    setIsTlsEnabled(tls)
                    setIsTlsV2Enabled(tlsV2)
                    // WS is TCP-only; turn it off.
                    obfuscation.wsNew = false
                } catch (e: Exception) {
                    skip("ovpn_udp", config.obfuscation, e); continue
                }
                else -> {
                    // Unknown protocol: fall back to Xray with Chameleon, record the
                    // update date and go on with the remaining entries.
                    log("${prefix}Config: unknown protocol, falling back to Xray+Chameleon")
                    mSettings.getProtocol().lastSettingChangeDate = values.time
                    disableEverything()
                    setXrayConnectionType()
                    setChameleonEnabled(true)
                    // The fallback does not end the loop: a later supported entry overrides it and
                    // returns, and if none follows, this flag makes the call return true.
                    applied = true
                    continue
                }
            }
            // Reached only after a branch applied its entry; skipped entries leave through
            // continue.
            return true
        }
        // False when every entry was skipped and no unknown-protocol fallback ran.
        return applied
    }

    private fun disableEverything() {
        obfuscation.chameleon = false
        obfuscation.tls = false
        obfuscation.tlsV2 = false
        obfuscation.wsNew = false
    }

    private fun skip(label: String, obfuscation: List<String>, e: Exception) {
        log("skipped '$label' — ${e.message}; obfuscation=$obfuscation")
    }

    /**
     * A valid group URL is normalised and stored as remoteDomain. Otherwise only DEFAULT_DOMAIN is
     * added to the selector, and remoteDomain keeps its earlier value, which the next step then
     * saves.
     */
    fun handleRemoteDomain(control: DomainsControl) {
        val url = control.groupAt(DeviceGroup.index)
        if (isValidUrl(url)) saveDomain(url) else DomainSelector.addRemoteDomain(DEFAULT_DOMAIN)
        // Don't overwrite a domain the user set manually.
        if (mSettings.getApi().overriddenDomain.isNullOrEmpty()) {
            mSettings.getApi().remoteDomain?.takeIf { it.isNotEmpty() }
                ?.let { ApiController.saveApiDomain(it) }
        }
    }

    /**
     * Same trailing-slash rule as checkLink; the URL is non-empty because isValidUrl passed.
     */
    private fun saveDomain(url: String) {
        val trimmed = url.trim()
        val clean = if (trimmed.last() != '/') "$trimmed/" else trimmed
        mSettings.getApi().remoteDomain = clean
        DomainSelector.addRemoteDomain(clean)
    }

    private fun isValidUrl(url: String): Boolean =
        url.startsWith("http://") || url.startsWith("https://")

    /**
     * Walks the ranges in order, acts on the first that contains the running version, and stops
     * there even if nothing changed. The notice is raised only when either changelog differs from
     * the stored one, so the same text is not shown twice.
     */
    private fun handleRemoteUpdate(versionList: VersionList) {
        val currentVersion = "3.2.96"
        for (control in versionList.list) {
            if (!AppVersion.isWithin(currentVersion, control.startVersion, control.finishVersion)) continue
            if (updates.ruChangelog != control.changeLogRus || updates.enChangelog != control.changeLogEng) {
                updates.remoteVersion = control.finishVersion
                updates.needToShowUpdate = true
                updates.ruChangelog = control.changeLogRus
                updates.enChangelog = control.changeLogEng
            }
            break
        }
    }

    /**
     * Prefers the config whose locale is 'en', ignoring case, then the first one; with no configs
     * the result is null and every lookup by the caller yields null.
     */
    private fun AdaptyFlow.remoteConfigOf(): ImmutableMap<String, Any?>? =
        (remoteConfigs.firstOrNull { it.locale.equals("en", ignoreCase = true) }
            ?: remoteConfigs.firstOrNull())
            ?.dataMap

    private fun setAwgVersion(version: Int) {
        mSettings.getObfuscation().awgVersion = version
    }

    /**
     * The connection-type codes are written exactly as these setters give them; the check before
     * the UDP switch compares against the TCP setter's value.
     */
    private fun setAutoConnectionType() {
        mSettings.getObfuscation().connectionType = 6
    }

    private fun setWireGuardConnectionType() {
        mSettings.getObfuscation().connectionType = 4
    }

    private fun setIkev2ConnectionType() {
        mSettings.getObfuscation().connectionType = 3
    }

    private fun setXrayConnectionType() {
        mSettings.getObfuscation().connectionType = 5
    }

    private fun setChameleonEnabled(value: Boolean) {
        obfuscation.chameleon = value
    }

    private fun setUDPConnectionType() {
        mSettings.getObfuscation().connectionType = 2
    }

    private fun setIsTlsEnabled(value: Boolean) {
        obfuscation.tls = value
    }

    private fun setTCPConnectionType() {
        mSettings.getObfuscation().connectionType = 1
    }

    private fun setIsTlsV2Enabled(value: Boolean) {
        obfuscation.tlsV2 = value
    }

    /**
     * When WS is unavailable the stored flag is left unchanged rather than set to false.
     */
    private fun setIsWsEnabled(value: Boolean) {
        if (ObfuscationPolicy.isWsAvailable(mSettings)) obfuscation.wsNew = value
    }

    /**
     * Every field has a default, so Kotlin generates a no-arg constructor and Gson keeps these
     * defaults for keys missing from the JSON.
     */
    data class AutoUpdateInfo(
        @SerializedName("url") val url: String = "",
        @SerializedName("newVersion") val newVersion: String = ""
    )

    /**
     * One URL per device group; groupAt maps an index 0..9 to its field and any other index to an
     * empty string, which isValidUrl rejects.
     */
    data class DomainsControl(
        @SerializedName("group0") val group0: String = "",
        @SerializedName("group1") val group1: String = "",
        @SerializedName("group2") val group2: String = "",
        @SerializedName("group3") val group3: String = "",
        @SerializedName("group4") val group4: String = "",
        @SerializedName("group5") val group5: String = "",
        @SerializedName("group6") val group6: String = "",
        @SerializedName("group7") val group7: String = "",
        @SerializedName("group8") val group8: String = "",
        @SerializedName("group9") val group9: String = ""
    ) {
        fun groupAt(index: Int): String = when (index) {
            0 -> group0
            1 -> group1
            2 -> group2
            3 -> group3
            4 -> group4
            5 -> group5
            6 -> group6
            7 -> group7
            8 -> group8
            9 -> group9
            else -> ""
        }
    }

    /**
     * One update range with its changelogs; handleRemoteUpdate compares both changelog strings to
     * decide whether to raise the notice.
     */
    data class VersionControl(
        @SerializedName("startVersion") val startVersion: String = "",
        @SerializedName("finishVersion") val finishVersion: String = "",
        @SerializedName("changeLogRus") val changeLogRus: String = "",
        @SerializedName("changeLogEng") val changeLogEng: String = ""
    )

    /**
     * The JSON array sits under the key 'update'.
     */
    data class VersionList(@SerializedName("update") val list: List<VersionControl> = emptyList())

    data class DefaultValue(
        @SerializedName("protocol") val protocol: String,
        @SerializedName("obfuscation") val obfuscation: List<String>
    )

    /**
     * An absent updateDate reads as 0, which handleDefaultModels refuses whenever the stored
     * change date is 0 or later.
     */
    data class DefaultValues(
        @SerializedName("protocol-obfuscation") val list: List<DefaultValue> = emptyList(),
        @SerializedName("updateDate") val time: Long = 0L
    )

    /**
     * Entry of the build-override array, matched by trimmed version against the running build.
     */
    data class BuildOverride(
        @SerializedName("version") val version: String = "",
        @SerializedName("protocol") val protocol: String = "",
        @SerializedName("obfuscation") val obfuscation: List<String> = emptyList()
    )

    companion object {
        /**
         * Endpoint used by the store-channel failure path and whenever a console group URL is
         * invalid.
         */
        const val DEFAULT_DOMAIN = "https://api.primary.example/"

        /**
         * The region, or 'global' when it is empty, is appended to form the full key.
         */
        const val REMOTE_CONFIG_KEY_BUILD_OVERRIDE_PREFIX = "params_android_checkbox_one_build_"

        /**
         * checkBypassApps appends the region, which applyAll turns into 'global' when empty.
         */
        const val REMOTE_CONFIG_KEY_BYPASS_APPS_PREFIX = "split_tunnel_default_"

        // Protocol keys accepted in build override entries; an entry with any
        // other protocol is reported and not applied.
        val SUPPORTED_OVERRIDE_PROTOCOLS =
            setOf("auto", "ovpn_tcp", "ovpn_udp", "wg", "xray", "ikev2")
    }
}
