/*
 * Drives a screen that lists the user's activation codes and authorizes the device with a newly
 * entered one. On creation it either fetches the account's codes from the server when a token is
 * stored, or builds a single entry from the saved account key. Authorization runs as a chain of
 * coroutines: a time-remaining check, then OpenVpn certificates, then IKev2 certificates, then the
 * server list, then server ingestion, with each step starting the next only on success. A failure
 * at any step is logged and emitted as a localized message on errorMessage. Every step after the
 * first reads the code from _enteredActivationCode, so that value must be set before the chain
 * starts.
 */
package com.braralix.vpn.viewmodel.settings.mycodes

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.data.network.dto.ServersEntity
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.account.AccountRepository
import com.braralix.vpn.data.repository.account.CodeRemainController
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.domain.code.AccountCode
import com.braralix.vpn.domain.code.ActivationCodeVerdict
import com.braralix.vpn.domain.code.ApiErrorMessage
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl
import com.braralix.vpn.models.TimeRemainingResponse
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtils
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.englishString
import com.braralix.vpn.utils.network.NetworkAvailability
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyCodesViewModel @Inject constructor(
    private val applicationContext: Context,
    private val settings: Settings,
    private val appUtils: AppUtils,
    private val account: AccountRepository,
    private val certificates: CertificatesRepository,
    private val serversApi: ServersApiRepository,
    private val authFacade: AuthorizationFacadeImpl,
    private val serversRepository: ServersRepository,
) : ViewModel() {

    // region State

    private val _codes = MutableStateFlow<List<Key>>(emptyList())
    /**
     * Mirrors settings' hasAccess flag, and changes only when refreshLogged is called.
     */
    private val _authState = MutableStateFlow(false)
    /**
     * Holds the code being authorized; the certificate fetches return without doing anything while
     * this is null.
     */
    private val _enteredActivationCode = MutableLiveData<String>()
    private val _state = MutableLiveData<CodeInteractionViewModel.State>()
    private val _progressShown = MutableStateFlow(false)
    /**
     * With no collector the message is dropped. The one-slot buffer lets tryEmit succeed from any
     * thread without suspending while a collector is busy; a second pending message is dropped.
     */
    private val _errorMessage =
        MutableSharedFlow<String>(extraBufferCapacity = 1)
    private var needLogoutWhenAuthorize = true

    // endregion

    init {
        // Only private backing fields may be touched here, because the public flows declared below
        // are assigned after this init block runs.
        onInit()
        refreshLogged()
    }

    // region Public properties

    val codes: StateFlow<List<Key>> = _codes.asStateFlow()
    val authState: StateFlow<Boolean> = _authState.asStateFlow()
    val state: LiveData<CodeInteractionViewModel.State> = _state
    val progressShow: StateFlow<Boolean> = _progressShown.asStateFlow()
    val errorMessage: SharedFlow<String> = _errorMessage.asSharedFlow()

    /**
     * Read from settings on each access, so it reflects an account key saved by onFetchServers
     * without any refresh.
     */
    val currentCode: String get() = settings.getAccess().accountKey

    val infoState: String get() = settings.infoState

    val referrer: String get() = settings.ui.urlTags

    // endregion

    // region Public API

    fun authorize(
        activationCode: String? = null,
        code: CodeModel? = null,
    ) {
        // The connectivity check comes first, so an offline user gets this message even when the
        // code is empty.
        if (!NetworkAvailability.isOnline(applicationContext)) {
            onNotifyError(R.string.need_connection_for_auth)
            return
        }

        // If both arguments are given, the CodeModel's value is applied second and ends up stored,
        // while finalCode below still prefers activationCode.
        activationCode?.let(::updateEnteredActivationCode)
        code?.let(::updateEnteredActivationCode)

        // Precedence runs explicit string, then the model's current text, then the last stored
        // code. For example, authorize(null, null) reuses a code entered earlier.
        val finalCode = activationCode
            ?: code?.currentCode?.get()
            ?: _enteredActivationCode.value.orEmpty()
        if (finalCode.isEmpty()) {
            onNotifyError(R.string.activation_code_empty_dlg)
            return
        }

        // Compares with the stored account key, so re-entering the code that is already active
        // stops here with no network call.
        if (sameAsPreviousActivationCode(finalCode)) {
            onNotifyError(R.string.account_already_authorized_error)
            return
        }
        // The state switches to CODE_AUTHORIZATION before the asynchronous check; success is
        // posted only at the end of handleServersResponse.
        _state.value = CodeInteractionViewModel.State.CODE_AUTHORIZATION

        onCheckActivationCodeTimeRemaining(finalCode)
    }

    fun saveCodeForAuth(code: String) {
        settings.getAccount().codeFromMyCodes = code
    }

    fun updateEnteredActivationCode(code: CodeModel) {
        code.currentCode.get()?.let { _enteredActivationCode.value = it }
    }

    fun handleTimeRemainingResponse(response: TimeRemainingResponse) {
        // A rejected verdict without a message ends the chain silently.
        when (val verdict = ActivationCodeVerdict.of(response.result, response.timeRemaining)) {
            is ActivationCodeVerdict.Verdict.Rejected -> verdict.message?.let { onNotifyError(it) }
            is ActivationCodeVerdict.Verdict.Usable -> {
                // Stores the code's end date from its remaining seconds; defaultKeyFor later reads
                // the same controller for a key's duration.
                CodeRemainController(applicationContext).addEndDate(verdict.secondsRemaining)
                log("Entered activation code is not expired and can be used")
                // Data folders are recreated before any certificates for the new code are fetched.
                ApplicationDataFolders.recreate(appUtils)
                onFetchOpenVpnCertifications()
            }
        }
    }

    // endregion

    fun log(@StringRes i: Int) = log(englishString(applicationContext, i))

    fun log(message: String) {
        NewLogHandler.write(message)
    }

    fun onFetchIKev2Certifications() {
        val code = _enteredActivationCode.value ?: return
        viewModelScope.launch {
            certificates
                .fetchIKev2Certifications(
                    accessCode = code,
                    context = applicationContext,
                    policy = RetryPolicies.firstFetchAndWgConfig,
                    logTag = "vpn_get_config_ipsec",
                )
                .onSuccess {
                    // The server list is requested only after both certificate sets have been
                    // fetched.
                    onFetchServers(code, "onFetchIKev2Certifications")
                }
                .onFailure { throwable ->
                    onNotifyError(
                        ApiErrorMessage.forCertificateFailure(
                            throwable,
                            ApiErrorMessage.CertificateKind.IKev2,
                        )
                    )
                    log("Exception while fetch ikev2 Certifications: " + throwable.message)
                }
        }
    }

    fun onCheckActivationCodeTimeRemaining(activationCode: String) {
        // The time-remaining check, and so the whole authorization chain, runs only while
        // needLogoutWhenAuthorize is true.
        if (needLogoutWhenAuthorize) {
            // The API call is marked before the request is sent, whatever its outcome.
            settings.getApi().markApiCall()
            log(R.string.activation_code_remain_time_check)
            viewModelScope.launch {
                account.fetchCodeRemain(
                    activationCode,
                    RetryPolicies.authAndShop,
                    "vpn_check_code",
                )
                    .onSuccess { timeRemainingResponse ->
                        log(R.string.activation_code_remain_time_check_success)
                        handleTimeRemainingResponse(timeRemainingResponse)
                    }
                    .onFailure { throwable ->
                        onNotifyError(ApiErrorMessage.forCodeRemainFailure(throwable))
                        log("Exception while fetch code time remaining: " + throwable.message)
                    }
            }
        }
    }

    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            authFacade.logout()
            // onDone runs in viewModelScope after logout returns, so it is skipped if the scope is
            // cancelled first.
            onDone()
        }
    }

    /**
     * Builds a list entry for a code the server did not return, using the remaining seconds stored
     * by CodeRemainController.
     */
    private fun defaultKeyFor(code: Long) = Key(code = code, duration = CodeRemainController(applicationContext).countRemainingSeconds)

    private fun fetchAllUserCodes() {
        // A null or empty user mail falls back to the temporary email.
        val email = settings.getAccount().userMail.takeUnless { it.isNullOrEmpty() }
            ?: settings.getAccount().tempEmail

        _progressShown.value = true

        viewModelScope.launch {
            val token = settings.getAccess().token.orEmpty()

            account.fetchAllUserCodes(email = email, token = token)
                .onSuccess { result ->
                    val list = result.toMutableList()
                    // A saved key that AccountCode.of cannot parse gives null, so nothing extra is
                    // added and the sort below treats no entry as saved.
                    val savedCode = AccountCode.of(settings.getAccess().accountKey)
                    if (savedCode != null && list.none { it.code == savedCode }) {
                        // Keeps the active code visible even when the server's list lacks it.
                        list += defaultKeyFor(savedCode)
                    }
                    // Sorted by days, with the currently saved code moved to the end
                    if (list.size > 1) list.sortBy { it.days }
                    // sortBy is stable and puts false before true, so the day order survives. For
                    // example, days [5 (saved), 2, 9] become [2, 5, 9] and then [2, 9, 5].
                    if (list.size > 1) list.sortBy { it.code == savedCode }
                    // Copies the list so that the value held by the StateFlow is not the mutable
                    // list built above.
                    _codes.value = list.toList()
                }
                .onFailure { error ->
                    log("MyCodes: fetching user codes failed: $error")
                    onNotifyError(ApiErrorMessage.forAuthFailure(error))
                }

            // Runs after either branch, so the spinner is hidden on success and on failure.
            _progressShown.value = false
        }
    }

    private fun onFetchServers(activationCode: String, from: String) {
        val from = "MyCodesViewModel-from:$from"
        viewModelScope.launch {
            val result =
                serversApi.fetchServers(
                    accessCode = activationCode,
                    debugMessage = from,
                    policy = RetryPolicies.firstFetchAndWgConfig,
                    operation = "serverlist",
                )

            result
                .onSuccess { dto ->
                    settings.getServers().autoSelectServer = true
                    // Saving the account key here is what later makes sameAsPreviousActivationCode
                    // reject this code.
                    settings.getAccess().accountKey = _enteredActivationCode.value ?: ""
                    // Records the refresh time and marks the API call only after the server list
                    // was fetched.
                    settings.getServers().lastRefreshServers = System.currentTimeMillis()
                    settings.getApi().markApiCall()
                    handleServersResponse(dto)
                }
                .onFailure { throwable ->
                    onNotifyError(ApiErrorMessage.forServerListFailure(throwable))
                    log("Exception while fetch servers: ${throwable.message}")
                }
        }
    }

    private fun onInit() {
        // A stored token takes priority. Without a token, an account with access shows only its
        // saved key, and otherwise the list stays empty.
        if (settings.getAccess().token.isNullOrEmpty().not()) {
            fetchAllUserCodes()
        } else if (settings.getAccess().hasAccess) {
            val accountCode = AccountCode.of(settings.getAccess().accountKey)
            _codes.value = accountCode
                ?.let { listOf(defaultKeyFor(it.toLong())) }
                ?: emptyList()
        }
    }

    fun onFetchOpenVpnCertifications() {
        val code = _enteredActivationCode.value ?: return
        viewModelScope.launch {
            certificates
                .fetchOpenVpnCertifications(
                    accessCode = code,
                    context = applicationContext,
                    policy = RetryPolicies.firstFetchAndWgConfig,
                    logTag = "vpn_get_config",
                )
                .onSuccess {
                    onFetchIKev2Certifications()
                }
                .onFailure { throwable ->
                    onNotifyError(
                        ApiErrorMessage.forCertificateFailure(
                            throwable,
                            ApiErrorMessage.CertificateKind.OpenVpn,
                        )
                    )
                    log("Exception while fetch OpenVpn Certifications: " + throwable.message)
                }
        }
    }

    fun onNotifyError(@StringRes resId: Int) {
        log(resId)
        // The log gets the English text, while the user gets the string in the device's locale.
        _errorMessage.tryEmit(applicationContext.getString(resId))
    }

    fun handleServersResponse(entity: ServersEntity?) {
        // Ingestion runs on the IO dispatcher, so the state is set with postValue; the error path
        // relies on tryEmit, which does not suspend.
        viewModelScope.launch(Dispatchers.IO) {
            val result = serversRepository.ingestServers(entity)
            // A false result from ingestion stops authorization before the success state is
            // posted.
            if (!result) {
                onNotifyError(R.string.servers_list_empty)
                log("Authorization stopped: server list is empty")
                return@launch
            }
            _state.postValue(CodeInteractionViewModel.State.CODE_AUTHORIZATION_SUCCESS)
        }
    }

    fun updateEnteredActivationCode(activationCode: String) {
        _enteredActivationCode.value = activationCode
    }

    private fun sameAsPreviousActivationCode(code: String?): Boolean {
        return code == settings.getAccess().accountKey
    }

    fun refreshLogged() {
        // Must be called again after login or logout, because nothing else updates authState.
        _authState.value = settings.getAccess().hasAccess
    }
}
