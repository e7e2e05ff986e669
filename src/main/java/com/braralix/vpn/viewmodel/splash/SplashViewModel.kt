/*
 * Runs the splash-screen startup and reports where the UI should go next. loadData repairs stored
 * settings, applies remote config and, when online, calls getCodeRemain; that path either trusts
 * the locally stored code expiry or asks the account service and passes the answer through
 * handleResponse, onCodeRemainResponse and isActivationCodeExpired. Every successful path waits in
 * awaitMandatoryFetches for servers and current-protocol certificates before publishing FIRST_TIME
 * or CODE_CONFIRM. Outcomes go to the UI as the integer codes in the companion object through
 * states, with progress in loadDataState and messages in failure. initTimer can publish
 * CODE_TIMEOUT independently of these calls.
 */
package com.braralix.vpn.viewmodel.splash

import javax.inject.Inject

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.content.getSystemService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.repository.FirstStartFetchRepository
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.account.AccountRepository
import com.braralix.vpn.data.repository.account.CodeRemainController
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getConfigCache
import com.braralix.vpn.data.repository.settings.getLifecycle
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getRateApp
import com.braralix.vpn.data.repository.settings.session
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.data.repository.settings.updates
import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.domain.connection.ObfuscationPolicy
import com.braralix.vpn.domain.startup.AppSessionStart
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.domain.startup.SplashTimeout
import com.braralix.vpn.domain.startup.StartupRepairs
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl
import com.braralix.vpn.gui.fragments.splash.LoadDataState
import com.braralix.vpn.models.ApiStatus
import com.braralix.vpn.models.TimeRemainingResponse
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtils
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.RemoteConfigManager
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.network.NetworkAvailability

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Every dependency is constructor-injected; the state flows declared near the end are initialized
 * at construction, so they exist before any public method runs.
 */
class SplashViewModel @Inject constructor(
    private val mSettings: Settings,
    private val applicationContext: Context,
    private val account: AccountRepository,
    private val certificates: CertificatesRepository,
    private val serversApi: ServersApiRepository,
    private val appUtils: AppUtils,
    private val newServersManager: NewServersManager,
    private val authFacade: AuthorizationFacadeImpl,
    private val firstStartFetchRepository: FirstStartFetchRepository,
    private val serversRepository: ServersRepository,
    private val remoteConfigManager: RemoteConfigManager,
) : ViewModel() {
    /**
     * Stores the running version code; loadData calls this only when the updates settings report
     * the app as updated.
     */
    private fun checkAppUpdated() {
        mSettings.updates.rememberApplicationVersionCode()
    }

    /**
     * Runs the connection-type policy check under the caller tag "Splash".
     */
    private fun checkAndFixObfuscationCompatibility() {
        ObfuscationPolicy.enforce(mSettings, "Splash")
    }

    /**
     * Fallback used when the remote code-remain request fails, so the decision rests only on the
     * expiry stored by CodeRemainController.
     */
    private fun checkLocaleRemainingTime() {
        if (CodeRemainController(applicationContext).isCodeTimeOut()) {
            unAuthorize()
            _states.value = CODE_EXPIRED
            return
        }
        // Without a stored key no state is published here, so states keeps its previous value.
        val key = mSettings.getAccess().accountKey ?: return
        val firstStart = mSettings.getLifecycle().firstStart
        // Captures firstStart before the suspending fetches, so the destination reflects the flag
        // as it was when this method ran.
        viewModelScope.launch(Dispatchers.IO) {
            awaitMandatoryFetches(key)
            _states.value = if (firstStart) FIRST_TIME else CODE_CONFIRM
        }
    }

    /** Starts background certificate fetches, then waits for the server list and the current protocol's certificates. */
    private suspend fun awaitMandatoryFetches(key: String) {
        // Connection types 1 and 2 use OpenVPN certificates, 3 uses IKEv2.
        val protocol = mSettings.getObfuscation().connectionType
        // Example: type 3 skips the background IKEv2 fetch and starts only OpenVPN; type 1 or 2
        // starts only IKEv2; any other type starts both.
        val requestingIkev = protocol == 3
        // These background fetches run in viewModelScope and are not awaited, so certificates for
        // the inactive protocols can still be loading when the splash finishes.
        if (protocol != 1 && protocol != 2) {
            viewModelScope.launch {
                certificates.fetchOpenVpnCertifications(key, applicationContext, certRetryPolicy, "cert_fetch")
                    .onFailure { addLog("BG OpenVPN cert failed: ${it.message}") }
            }
        }
        if (!requestingIkev) {
            viewModelScope.launch {
                certificates.fetchIKev2Certifications(key, applicationContext, certRetryPolicy, "cert_fetch")
                    .onFailure { addLog("BG IKEv2 cert failed: ${it.message}") }
            }
        }

        // Server status map
        loadServersStatuses()

        // A stored internalVersion that differs from this literal counts as an app update and
        // forces a server refetch.
        val appUpdated = mSettings.updates.internalVersion != "3.2.96"
        val needsServerFetch = appUpdated || newServersManager.getFirstServer() == null
        // coroutineScope returns only after both children finish, so the server refresh and the
        // current-protocol certificate fetch run in parallel, and the caller publishes its state
        // after both are done.
        coroutineScope {
            launch {
                if (needsServerFetch) {
                    if (mSettings.updates.internalVersion != "3.2.96") {
                        addLog("Splash: App update detected, updating servers...")
                        // Saving the literal right away means the next start skips the refetch
                        // unless the server table is empty.
                        mSettings.updates.internalVersion = "3.2.96"
                    } else {
                        addLog("Splash: No servers in DB, updating servers...")
                    }
                    serversRepository.startFetch(key, "SplashParallel", {})
                    // An Error ends the wait just as Success does, so a failed server fetch does
                    // not block the splash; if state already holds either value, first returns at
                    // once.
                    serversRepository.state.first { it is LoadState.Success || it is LoadState.Error }
                }
            }
            launch {
                // Only the certificate set the current protocol needs is awaited; types outside 1
                // to 3 await nothing here.
                val certErr = when (protocol) {
                    1,
                    2 -> certificates.fetchOpenVpnCertifications(key, applicationContext, certRetryPolicy, "cert_fetch").exceptionOrNull()
                    3 -> certificates.fetchIKev2Certifications(key, applicationContext, certRetryPolicy, "cert_fetch").exceptionOrNull()
                    else -> null
                }
                // Certificate failures are only logged and never stop the splash from moving on.
                if (certErr != null) addLog("Splash: cert fetch for protocol $protocol failed: $certErr")
            }
        }
    }

    /**
     * Returns true when the code must be treated as expired, and sets failure to the matching
     * message; returns false only for a positive endTime, which is stored as the new end date.
     */
    private fun isActivationCodeExpired(result: String, endTime: Int?): Boolean {
        // "NOCODE" and "NOTFOUND" fail regardless of endTime and get their own message.
        val invalidResult = result == "NOCODE" || result == "NOTFOUND"
        if (invalidResult) {
            _failure.value = applicationContext.getString(2131953563)
            return true
        }
        if (endTime == null) {
            _failure.value = applicationContext.getString(2131951834)
            return true
        }
        // Cases: ("EXPIRED", -5) fails here; ("EXPIRED", 100) reaches the next branch and passes;
        // ("OK", 0) matches neither and fails below.
        if (result == "EXPIRED" && endTime < 0) {
            _failure.value = applicationContext.getString(2131951834)
            return true
        } else if (endTime > 0) {
            CodeRemainController(applicationContext).addEndDate(endTime)
            return false
        }
        _failure.value = applicationContext.getString(2131951834)
        return true
    }

    private fun isInternetConnected(context: Context): Boolean = NetworkAvailability.isOnline(context)

    /**
     * Handles the parsed code-remain reply; the decision order is timeout first, then expiry, then
     * key replacement, then the mandatory fetches.
     */
    private fun onCodeRemainResponse(
        result: String,
        endTime: Int?,
        newVpnCode: String?,
    ) {
        // A TIMEOUT reply neither logs out nor fetches; if the splash timer has already published
        // CODE_TIMEOUT, it is left as it is.
        if (result == "TIMEOUT") {
            val current = _states.value
            if (current != CODE_TIMEOUT) {
                _states.value = if (mSettings.getLifecycle().firstStart) FIRST_TIME else CODE_TIMEOUT
            }
            return
        }

        // An expired or unknown code logs out in the background and sends the UI to CODE_EXPIRED
        // at once.
        if (isActivationCodeExpired(result, endTime)) {
            unAuthorize()
            _states.value = CODE_EXPIRED
            return
        }

        // Store the code from the new result
        if (newVpnCode != null &&
            newVpnCode.isNotEmpty() &&
            newVpnCode != mSettings.getAccess().accountKey
        ) {
            Timber.i("Entered activation code is not expired and can be used")
            mSettings.getAccess().accountKey = newVpnCode
            // Replacing the key recreates the application data folders, so data tied to the
            // previous key does not carry over.
            ApplicationDataFolders.recreate(appUtils)
        }

        // Proceed to main app after successful validation
        val key = mSettings.getAccess().accountKey ?: return
        val firstStart = mSettings.getLifecycle().firstStart
        viewModelScope.launch(Dispatchers.IO) {
            awaitMandatoryFetches(key)
            _states.value = if (firstStart) FIRST_TIME else CODE_CONFIRM
        }
    }

    private fun unAuthorize() {
        viewModelScope.launch(Dispatchers.IO) {
            authFacade.logout()
        }
    }

    /**
     * Entry point for the splash screen; all work runs on the IO dispatcher.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            _loadDataState.value = LoadDataState.Loading
            // The startup repairs run before anything reads the access key, the device ABI support
            // flag or the IKEv2 setting.
            StartupRepairs.trimStoredCode(mSettings)
            StartupRepairs.markXrayDeviceSupported(mSettings, Build.SUPPORTED_ABIS?.toList().orEmpty())
            StartupRepairs.alignIkev2WithLocale(mSettings)
            // An empty firebaseCountry marks a start where the region check has not yet stored a
            // country.
            val isFresh = mSettings.getApi().firebaseCountry.isEmpty()

            if (isFresh) {
                NewLogHandler.write("Splash: Initiating region check")
                firstStartFetchRepository.checkFirstIp()
                NewLogHandler.write("Splash: Fetching servers firebase country logic")
                // Passes an empty callback and does not wait; awaitMandatoryFetches later waits on
                // the same serversRepository state.
                if (mSettings.getAccess().hasAccess) serversRepository.startFetch(mSettings.getAccess().accountKey, "UpdateDetected", {})
            }

            // fetchAndApply runs before the connection-type policy check, so the check sees the
            // settings as they are after that call.
            remoteConfigManager.fetchAndApply()
            checkAndFixObfuscationCompatibility()
            remoteConfigManager.startRetryLoopIfNeeded()
            AppSessionStart.markColdStart(mSettings)
            if (mSettings.getApi().overriddenDomain.isNotEmpty()) {
                ApiController.saveApiDomain(mSettings.getApi().overriddenDomain)
            }

            // The code check runs in a separate coroutine, so loadData's own coroutine ends
            // without waiting for it.
            if (isInternetConnected(applicationContext)) {
                viewModelScope.launch(Dispatchers.IO) {
                    if (mSettings.updates.isAppUpdated) checkAppUpdated()
                    getCodeRemain()
                }
            } else {
                // Offline, a first start still goes to FIRST_TIME; otherwise the UI gets
                // CODE_NO_INTERNET.
                _states.value = if (mSettings.getLifecycle().firstStart) FIRST_TIME else CODE_NO_INTERNET
            }
        }
    }

    /**
     * Public so the UI can call it again, for example for a retry after CODE_NO_INTERNET.
     */
    fun getCodeRemain() {
        _loadDataState.value = LoadDataState.CodeRemain
        // Without access there is no code to check; NONE leaves the routing decision to the UI.
        if (!mSettings.getAccess().hasAccess) {
            _states.value = if (mSettings.getLifecycle().firstStart) FIRST_TIME else NONE
            return
        }
        // While the locally stored expiry has not passed, the network check is skipped and the app
        // goes straight to the mandatory fetches.
        if (!CodeRemainController(applicationContext).isCodeTimeOut()) {
            val key = mSettings.getAccess().accountKey ?: return
            val firstStart = mSettings.getLifecycle().firstStart
            viewModelScope.launch(Dispatchers.IO) {
                awaitMandatoryFetches(key)
                _states.value = if (firstStart) FIRST_TIME else CODE_CONFIRM
            }
            return
        }
        // Runs on viewModelScope's default dispatcher; a failed request falls back to the local
        // expiry check.
        viewModelScope.launch {
            account
                .fetchCodeRemain(
                    mSettings.getAccess().accountKey,
                    RetryPolicies.background,
                    "code_remain",
                ).onSuccess { handleResponse(it) }
                .onFailure { checkLocaleRemainingTime() }
        }
    }

    /**
     * A getter, so each certificate call reads RetryPolicies.firstFetchAndWgConfig afresh.
     */
    private val certRetryPolicy: RetryPolicy get() = RetryPolicies.firstFetchAndWgConfig

    private fun handleResponse(response: TimeRemainingResponse) {
        // The rating prompt is allowed only when the server marks the user eligible and the app
        // has not been rated yet; any other case clears the flag.
        if (response.feedbackEligible && !mSettings.getRateApp().ratedApp) {
            mSettings.getRateApp().canUserRateApp = true
        } else {
            mSettings.getRateApp().canUserRateApp = false
        }

        // A null result becomes an empty string, which isActivationCodeExpired treats by endTime
        // alone.
        onCodeRemainResponse(response.result ?: "", response.timeRemaining, response.newVpnCode)
    }

    private fun handleFailure(throwable: Throwable) {
        Timber.e(throwable)
        _failure.value = throwable.message.toString()
    }

    private fun addLog(message: String) {
        NewLogHandler.write(message)
    }

    fun markSessionStart() {
        AppSessionStart.mark(mSettings)
    }

    /**
     * Uses the post times of currently shown notifications as the connection start time when the
     * last session ended connected with type 1 or 2.
     */
    fun setupTimer(context: Context) {
        val notificationManager = context.getSystemService<NotificationManager>()
        val notifications = notificationManager?.activeNotifications
        // No filter on package or id is applied, so each matching notification overwrites the
        // value and the last one iterated wins.
        notifications?.forEach { notification ->
            Timber.d(
                "Splash: notification from %s (id=%s) posted at %s",
                notification.packageName,
                notification.id,
                notification.postTime,
            )
            if (
                (
                    mSettings.getObfuscation().connectionType == 2 ||
                        mSettings.getObfuscation().connectionType == 1
                ) &&
                mSettings.session.lastConnectionStatus == LastConnectionStatus.Connected
            ) {
                mSettings.session.startConnectionTime = notification.postTime
            }
        }
    }

    /**
     * Stores the server status map as JSON under "server_statuses_v2"; a failure is only logged
     * and keeps whatever was stored before.
     */
    fun loadServersStatuses() {
        viewModelScope.launch(Dispatchers.IO) {
            serversApi.fetchServersStatuses().fold(
                onSuccess = { response ->
                    mSettings.setStringState(
                        "server_statuses_v2",
                        Gson().toJson(response),
                    )
                },
                onFailure = { e ->
                    addLog("Splash: server statuses unavailable — ${e.javaClass.simpleName}")
                },
            )
        }
    }

    /**
     * True when a code from a QR scan is stored and not empty.
     */
    fun isNeedToCheckForQr(): Boolean {
        val contains = mSettings.getAccount().codeFromQr
        return !contains.isNullOrEmpty()
    }

    fun stopAnimation() {
        _isStop.value = true
    }

    // State exposed to the UI
    private val _loadDataState = MutableStateFlow<LoadDataState>(LoadDataState.None)
    val loadDataState = _loadDataState.asStateFlow()

    /**
     * Holds one of the companion constants; starts at NONE until a startup path or the timer
     * publishes a result.
     */
    private val _states = MutableStateFlow(NONE)
    val states = _states.asStateFlow()

    private val _isStop = MutableStateFlow(false)
    val isStop = _isStop.asStateFlow()

    val firstCheckStateFlow: StateFlow<ApiStatus> = firstStartFetchRepository.status

    private val _failure = MutableStateFlow("")
    val failure = _failure.asStateFlow()

    /**
     * The timer runs in viewModelScope, so it is cancelled together with this ViewModel.
     */
    private val timeout = SplashTimeout(viewModelScope)

    /**
     * Example: lastLetter "a" and country "DE" give "aDE"; without xray device support the result
     * is "aDE-ns".
     */
    fun getVersionLetter(): String {
        val country = mSettings.getApi().lastLetter + mSettings.getApi().firebaseCountry
        return if (!mSettings.getConfigCache().xrayDeviceSupported) "$country-ns" else country
    }

    fun getAccessStatus(): Boolean = mSettings.getAccess().hasAccess

    fun getRiveEnabled(): Boolean = mSettings.ui.riveAvailable

    /**
     * When the timeout fires, a first start goes to FIRST_TIME and any other start to
     * CODE_TIMEOUT, whatever the code check has reached.
     */
    fun initTimer() {
        timeout.start {
            _states.value = if (mSettings.getLifecycle().firstStart) FIRST_TIME else CODE_TIMEOUT
        }
    }

    fun getAccessState(): Boolean = mSettings.getAccess().hasAccess

    fun stopTimer() {
        timeout.stop()
    }

    /**
     * Codes published through states; FIRST_TIME wins over the others on paths that check
     * firstStart.
     */
    companion object {
        const val FIRST_TIME = -2
        const val NONE = -1
        const val CODE_CONFIRM = 0
        const val CODE_EXPIRED = 1
        const val CODE_TIMEOUT = 2
        const val CODE_NO_INTERNET = 3
        const val CODE_UNAUTHORIZED = 4
    }
}
