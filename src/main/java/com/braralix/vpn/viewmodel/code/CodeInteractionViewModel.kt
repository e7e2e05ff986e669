package com.braralix.vpn.viewmodel.code

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.R
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.billing.BillingQueueManager
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.account.AccountRepository
import com.braralix.vpn.data.repository.account.CodeRemainController
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.servers.ServersApiRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.domain.billing.RetryBillingQueueUseCase
import com.braralix.vpn.domain.code.ActivationCodeVerdict
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl
import com.braralix.vpn.models.TimeRemainingResponse
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.rx.RetryPolicy
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtils
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.common.buildVersionString
import com.braralix.vpn.utils.network.NetworkAvailability
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shared by the code screens (entry, reset, recovery, choose code, purchase): checks an activation
 * code against the backend, restores codes by e-mail (confirmation letter, PIN, code list) and
 * retries unconfirmed purchases. The account key is stored only after the backend accepted the
 * code and the server list arrived.
 */
class CodeInteractionViewModel @Inject constructor(
    val applicationContext: Context,
    private val settings: Settings,
    private val appUtils: AppUtils,
    private val auth: AuthorizationFacadeImpl,
    private val account: AccountRepository,
    val certificates: CertificatesRepository,
    private val serversApi: ServersApiRepository,
    private val newServersManager: NewServersManager,
    private val serversRepository: ServersRepository,
    private val retryBillingQueue: RetryBillingQueueUseCase,
) : ViewModel() {

    enum class State {
        CODE_AUTHORIZATION,
        CODE_AUTHORIZATION_SUCCESS,
        REQUEST_FOR_RECOVERY_CODE_SEND_SUCCESSFULLY,
        CODES_RECOVERY_SUCCESS,
        NO_CODES_FOR_ACTIVATION,
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _progressShown = MutableLiveData<Boolean>()
    val progressShown: LiveData<Boolean> = _progressShown

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _info = MutableLiveData<String>()
    val info: LiveData<String> = _info

    private val _errorState = MutableLiveData<ApiErrorState>(ApiErrorState.None)
    val errorState: LiveData<ApiErrorState> = _errorState

    private val _codes = MutableLiveData<ArrayList<Key>>()
    val codes: LiveData<ArrayList<Key>> = _codes

    private val _optimalCode = MutableLiveData<CodeModel>()
    val optimalCode: LiveData<CodeModel> = _optimalCode

    private val _expiredCode = MutableLiveData<String>()
    val expiredCode: LiveData<String> = _expiredCode

    private val _showCheckEmailDialog = MutableLiveData<Unit>()
    val showCheckEmailDialog: LiveData<Unit> = _showCheckEmailDialog

    private val _billingRestoreLoading = MutableLiveData<Boolean>()
    val billingRestoreLoading: LiveData<Boolean> = _billingRestoreLoading

    private val _codeFromQr = MutableStateFlow("")
    /** A code handed over by a deep link, My codes or a purchase; the entry field starts with it. */
    val codeFromQr: StateFlow<String> = _codeFromQr.asStateFlow()

    private val _retryAttempt = MutableStateFlow<Pair<Int, Int>?>(null)
    val retryAttempt: StateFlow<Pair<Int, Int>?> = _retryAttempt.asStateFlow()

    private val _fullscreenLoading = MutableStateFlow(false)
    val fullscreenLoading: StateFlow<Boolean> = _fullscreenLoading.asStateFlow()

    private var enteredActivationCode: String? = null
    private var authorizationJob: Job? = null

    val certRetryPolicy: RetryPolicy get() = RetryPolicies.firstFetchAndWgConfig

    val infoState: String get() = settings.infoState

    val version: String get() = buildVersionString(settings)

    /** Seconds left before "restore codes" may be pressed again (one minute after the last retry). */
    val restoreCodeRemainingSeconds: Int
        get() {
            val elapsed = (System.currentTimeMillis() - settings.getAccount().restoreCodeLastPressed) / 1000
            return (RESTORE_COOLDOWN_SECONDS - elapsed).coerceIn(0, RESTORE_COOLDOWN_SECONDS).toInt()
        }

    fun getTempEmail(): String = settings.getAccount().tempEmail

    fun hasQueueEntries(): Boolean = BillingQueueManager.getQueue(settings).isNotEmpty()

    fun addLog(message: String) {
        NewLogHandler.write(message)
    }

    fun clearState() {
        _errorState.value = ApiErrorState.None
    }

    fun clearError() {
        _error.value = null
    }

    fun updateEnteredActivationCode(code: CodeModel) {
        code.currentCode.get()?.let { enteredActivationCode = it }
    }

    // region Activation

    /**
     * Checks the code with the backend; a usable code gets its end date stored, then the server
     * list and the current protocol's certificates are fetched, and only then the key is saved.
     */
    fun authorize(code: String? = null, codeModel: CodeModel? = null) {
        if (!NetworkAvailability.isOnline(applicationContext)) {
            notifyError(R.string.need_connection_for_auth)
            return
        }
        val finalCode = (code ?: codeModel?.currentCode?.get() ?: enteredActivationCode.orEmpty()).trim()
        if (finalCode.isEmpty()) {
            notifyError(R.string.activation_code_empty_dlg)
            return
        }
        if (finalCode == settings.getAccess().accountKey) {
            notifyError(R.string.account_already_authorized_error)
            return
        }
        enteredActivationCode = finalCode
        _error.value = null
        _state.value = State.CODE_AUTHORIZATION
        _progressShown.value = true
        settings.getApi().markApiCall()
        addLog("Code entry: checking the remaining time of the entered code")
        authorizationJob?.cancel()
        authorizationJob = viewModelScope.launch {
            account.fetchCodeRemain(finalCode, RetryPolicies.authAndShop, "vpn_check_code")
                .onSuccess { handleTimeRemaining(finalCode, it) }
                .onFailure {
                    addLog("Code entry: code check failed: ${it.message}")
                    _progressShown.value = false
                    _errorState.value = ApiErrorState.CheckCode(it)
                }
        }
    }

    fun cancelAuthorization() {
        authorizationJob?.cancel()
        authorizationJob = null
        _progressShown.value = false
    }

    private suspend fun handleTimeRemaining(code: String, response: TimeRemainingResponse) {
        when (val verdict = ActivationCodeVerdict.of(response.result, response.timeRemaining)) {
            is ActivationCodeVerdict.Verdict.Rejected -> {
                _progressShown.value = false
                notifyError(verdict.message ?: R.string.wrong_code)
                if (response.result == "EXPIRED") _expiredCode.value = code
            }
            is ActivationCodeVerdict.Verdict.Usable -> {
                CodeRemainController(applicationContext).addEndDate(verdict.secondsRemaining)
                ApplicationDataFolders.recreate(appUtils)
                // The other protocol family is fetched in the background; its failure is logged only.
                viewModelScope.launch {
                    when (settings.getObfuscation().connectionType) {
                        3 -> fetchOpenVpnCertificate(code)
                        else -> fetchIKev2Certificate(code)
                    }
                }
                val certError = when (settings.getObfuscation().connectionType) {
                    3 -> certificates.fetchIKev2Certifications(code, applicationContext, certRetryPolicy, "cert_fetch").exceptionOrNull()
                    else -> certificates.fetchOpenVpnCertifications(code, applicationContext, certRetryPolicy, "cert_fetch").exceptionOrNull()
                }
                if (certError != null) {
                    _progressShown.value = false
                    _errorState.value = if (settings.getObfuscation().connectionType == 3)
                        ApiErrorState.IKEv2Config(certError) else ApiErrorState.OpenVpnConfig(certError)
                    return
                }
                serversRepository.startFetch(code, "CodeEntry", {}, { attempt, max -> _retryAttempt.value = attempt to max })
                val loaded = serversRepository.state.first { isLoadFinished(it) }
                _retryAttempt.value = null
                _progressShown.value = false
                if (newServersManager.getFirstServer() == null) {
                    _errorState.value = ApiErrorState.Servers(IllegalStateException(loaded.toString()))
                    return
                }
                settings.getServers().autoSelectServer = true
                settings.getAccess().accountKey = code
                addLog("Code entry: code accepted")
                _state.value = State.CODE_AUTHORIZATION_SUCCESS
            }
        }
    }

    // endregion

    // region Hand-over codes

    /** Opened from the deep link: the stored code is checked once, then forgotten. */
    fun checkForFetch(isNeedToCheck: Boolean) {
        if (!isNeedToCheck) return
        takeCode(settings.getAccount().codeFromQr) { settings.getAccount().codeFromQr = "" }
        settings.getAccount().needToCheckCode = false
    }

    /** Opened from My codes with a code chosen there. */
    fun checkForFetchMyCodes(isNeedToCheck: Boolean) {
        if (!isNeedToCheck) return
        takeCode(settings.getAccount().codeFromMyCodes) { settings.getAccount().codeFromMyCodes = "" }
    }

    /** Opened for unconfirmed purchases: a code the backend already gave is used, else the queue is retried. */
    fun checkForBillingQueueRetry() {
        val code = settings.getAccount().codeFromBillingRetry
        if (code.isNotEmpty()) {
            takeCode(code) { settings.getAccount().codeFromBillingRetry = "" }
        } else if (hasQueueEntries()) {
            forceRetryBillingQueue()
        }
    }

    fun forceRetryBillingQueue() {
        settings.getAccount().restoreCodeLastPressed = System.currentTimeMillis()
        _billingRestoreLoading.value = true
        _fullscreenLoading.value = true
        viewModelScope.launch {
            val outcome = retryBillingQueue(RetryBillingQueueUseCase.Trigger.CODE_ENTRY) { attempt, max ->
                _retryAttempt.value = attempt to max
            }
            _retryAttempt.value = null
            _billingRestoreLoading.value = false
            _fullscreenLoading.value = false
            when (outcome) {
                // The delivered code was stored for the retry; it is checked like an entered one.
                is RetryBillingQueueUseCase.Outcome.CodeReady -> checkForBillingQueueRetry()
                is RetryBillingQueueUseCase.Outcome.Failed -> _showCheckEmailDialog.value = Unit
                else -> Unit
            }
        }
    }

    private fun takeCode(code: String, forget: () -> Unit) {
        if (code.isEmpty()) return
        forget()
        _codeFromQr.value = code
        authorize(code)
    }

    // endregion

    // region Recovery by e-mail

    /** Asks the backend to mail a confirmation PIN; "OK" remembers the address for the PIN step. */
    fun onSendCodeForRecovery(email: String) {
        _error.value = null
        _progressShown.value = true
        viewModelScope.launch {
            account.sendCodeForRecovery(email)
                .onSuccess { body ->
                    _progressShown.value = false
                    when (body) {
                        "OK" -> {
                            settings.getAccount().tempEmail = email
                            _info.value = applicationContext.getString(R.string.recovery_code_is_sent)
                            _state.value = State.REQUEST_FOR_RECOVERY_CODE_SEND_SUCCESSFULLY
                        }
                        "ERROR: Incorrect email" -> notifyError(R.string.text_error_incorrect_email)
                        "ERROR: IP limit" -> notifyError(R.string.text_error_too_many_requests)
                        else -> _error.value = body
                    }
                }
                .onFailure {
                    _progressShown.value = false
                    _errorState.value = ApiErrorState.CodeRecovery(it)
                }
        }
    }

    /** Trades the mailed PIN for a token, then lists the codes bought with that e-mail. */
    fun onFetchAllUserCodesWithCode(pin: String) {
        val email = getTempEmail()
        _error.value = null
        _progressShown.value = true
        viewModelScope.launch {
            val token = account.fetchApiToken(email, pin).getOrElse {
                _progressShown.value = false
                _errorState.value = ApiErrorState.CodeRecovery(it)
                return@launch
            }
            val tokenError = TOKEN_ERRORS[token]
            if (tokenError != null) {
                _progressShown.value = false
                notifyError(tokenError)
                return@launch
            }
            settings.getAccess().token = token
            settings.getAccount().userMail = email
            account.fetchAllUserCodes(email = email, token = token)
                .onSuccess { keys ->
                    _progressShown.value = false
                    if (keys.isEmpty()) {
                        _state.value = State.NO_CODES_FOR_ACTIVATION
                    } else {
                        _codes.value = ArrayList(keys)
                    }
                }
                .onFailure {
                    _progressShown.value = false
                    _errorState.value = ApiErrorState.UserCodes(it)
                }
        }
    }

    // endregion

    private fun notifyError(@StringRes resId: Int) {
        addLog(applicationContext.getString(resId))
        _error.value = applicationContext.getString(resId)
    }

    companion object {
        private const val RESTORE_COOLDOWN_SECONDS = 60L

        /** Bodies of the token request that are answers, not tokens. */
        private val TOKEN_ERRORS = mapOf(
            "ERROR: Incorrect email" to R.string.text_error_incorrect_email,
            "ERROR: Incorrect code" to R.string.text_error_incorrect_verification_code,
            "EXPIRED" to R.string.text_error_code_expired,
            "NOTFOUND" to R.string.text_error_code_not_found,
        )
    }
}
