/*
 * Drives the purchase and free-trial screens: it validates an email and requests a test code, or
 * sends a store purchase to the billing backend for a key. Results reach the UI through LiveData
 * (event, new code, progress, error, email-check dialog) and StateFlows (selected item, retry
 * progress). A successful purchase appends the returned key, stamped with an activation time, to
 * the access's purchased keys, stores the billing code, marks an API call and removes the purchase
 * from the billing queue. A successful test code sends AppsFlyer and Facebook events and turns off
 * the account's trial flag.
 */
package com.braralix.vpn.viewmodel.purchase

import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.braralix.vpn.R
import com.braralix.vpn.billing.BillingQueueManager
import com.braralix.vpn.billing.model.VpnItem
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.data.repository.account.AccountRepository
import com.braralix.vpn.data.repository.billing.BillingApiRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.mappers.CodeModelMappers
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import java.util.regex.Pattern

class PurchaseViewModel @Inject constructor(
    private val applicationContext: Context,
    private val settings: Settings,
    private val account: AccountRepository,
    private val billing: BillingApiRepository
) : ViewModel() {

    private val _event = MutableLiveData<Event>()
    val event: LiveData<Event> = _event

    private val _newCode = MutableLiveData<CodeModel>()
    val newCode: LiveData<CodeModel> = _newCode

    private val _progressShown = MutableLiveData<Boolean?>()
    val progressShown: LiveData<Boolean?> = _progressShown

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _showCheckEmailDialog = MutableLiveData<Unit>()
    val showCheckEmailDialog: LiveData<Unit> = _showCheckEmailDialog

    private val _vpnItem = MutableStateFlow<VpnItem?>(null)
    val vpnItem: StateFlow<VpnItem?> = _vpnItem

    /**
     * Holds (current attempt, maximum attempts) while the billing request retries, and is reset to
     * null once the request succeeds or fails.
     */
    private val _retryAttempt = MutableStateFlow<Pair<Int, Int>?>(null)
    val retryAttempt: StateFlow<Pair<Int, Int>?> = _retryAttempt.asStateFlow()

    private var purchaseOriginalJson: String? = null

    /**
     * Builds a new list from the current purchased keys, or an empty one if there are none, and
     * writes it back with the key added. The key object itself is changed by stamping activated in
     * whole seconds, so 5_500 ms becomes 5.
     */
    private fun addIntoPurchasedKeys(key: Key) {
        val keys: MutableList<Key> = ArrayList()
        val purchasedKeys = settings.getAccess().purchasedKeys
        purchasedKeys?.let { keys.addAll(it) }
        key.activated = System.currentTimeMillis() / 1000
        keys.add(key)
        settings.getAccess().purchasedKeys = keys
    }

    /**
     * The key is stored before the UI gets its mapped CodeModel.
     */
    private fun handleNewCodeResponse(key: Key) {
        addIntoPurchasedKeys(key)
        _newCode.postValue(CodeModelMappers.createMapper().map(key))
    }

    private fun isCorrectEmailAddress(email: String?): Boolean {
        return if (email.isNullOrEmpty()) {
            false
        } else Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()
    }

    private fun obtainTestCode(email: String) {
        viewModelScope.launch {
            account.obtainTestCode(email)
                .onSuccess {
                    Timber.i("Title: %s", it.title)
                    Timber.i("Text: %s", it.text)
                    Timber.i("Type: %s", it.type)

                    // A response without a type counts as a rejected email, so neither analytics
                    // nor the trial flag change happens in that case.
                    it.type?.let {
                        sendAnalytic()
                        // Clearing the flag makes NotActivatedViewModel's trial check return false
                        // afterwards.
                        settings.getAccount().testTariffEnabled = false
                        _event.postValue(Event.OBTAIN_TEST_CODE_SUCCESS)
                    } ?: _error.postValue(applicationContext.resources.getString(R.string.error_wrong_email))
                }.onFailure {
                    Timber.e(it)
                    NewLogHandler.write("Obtaining test code failed: $it")
                    // Any failure, including network errors, shows the check-email message rather
                    // than the wrong-email one.
                    _error.postValue(applicationContext.resources.getString(R.string.check_email_dialog_message))
                }
        }
    }

    private fun sendAnalytic() {
        sendToAppsFlyer()
        sendToFacebook()
    }

    private fun sendToAppsFlyer() {
        val eventValues = HashMap<String, Any>()
        eventValues[AFInAppEventParameterName.REVENUE] = "0"
        eventValues[AFInAppEventParameterName.CONTENT_TYPE] = "Free tariff activated"
        AppsFlyerLib.getInstance().logEvent(applicationContext, "Add to cart", eventValues)
    }

    /**
     * Unlike the AppsFlyer call, this one is skipped when the Facebook SDK is not initialized; the
     * event carries a value of 0.0.
     */
    private fun sendToFacebook() {
        if (!FacebookSdk.isInitialized()) {
            Timber.i("sendToFacebook skipped: SDK is not initialized")
            return
        }
        val logger = AppEventsLogger.newLogger(applicationContext)
        val bundle = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "free_tariff")
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Free tariff activated")
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD")
        }
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, 0.0, bundle)
    }

    /**
     * The purchase is put in the billing queue before the request, so it stays queued unless the
     * request succeeds or gets a 4xx response; a 503 or a network error leaves it there.
     */
    fun obtainNewCode(purchaseOriginalJson: String, purchaseSignature: String, skuJson: String? = null) {
        _progressShown.postValue(true)
        if (skuJson == null) {
            this.purchaseOriginalJson = purchaseOriginalJson
        }
        NewLogHandler.write("Billing: /billing/googleplay.php call started skuPresent=${skuJson != null} emailPresent=${!settings.getAccount().userMail.isNullOrEmpty()}")
        BillingQueueManager.enqueue(settings, purchaseOriginalJson, purchaseSignature, skuJson, settings.getAccount().userMail)
        // Progress is turned off and retry state cleared on both outcomes.
        viewModelScope.launch {
            val result = billing.obtainNewCode(
                settings.getAccount().userMail,
                purchaseOriginalJson,
                purchaseSignature,
                skuJson,
                RetryPolicies.authAndShop,
                "obtain_new_code",
                { attempt, _ ->
                    _retryAttempt.value = attempt to RetryPolicies.authAndShop.maxAttempts
                }
            )

            result.onSuccess {
                NewLogHandler.write("Billing: /billing/googleplay.php succeeded, code obtained")
                val code = it.code.toString()
                code.let { value ->
                    settings.getAccount().codeFromBillingRetry = value
                }
                settings.getApi().markApiCall()
                _progressShown.postValue(false)
                _retryAttempt.value = null
                BillingQueueManager.markCompleted(settings, purchaseOriginalJson)
                NewLogHandler.write("Billing: purchase removed from queue after success")
                handleNewCodeResponse(it)
            }.onFailure {
                _progressShown.postValue(false)
                _retryAttempt.value = null
                Timber.e(it)
                // Non-HTTP errors such as timeouts log httpCode as null and are never removed from
                // the queue.
                val httpCode = if (it is HttpException) it.code() else null
                NewLogHandler.write("Billing: /billing/googleplay.php failed httpCode=$httpCode error=${it.message}")
                // Remove 4xx permanent failures from queue
                if (it is HttpException && it.code() in 400..499) {
                    BillingQueueManager.markCompleted(settings, purchaseOriginalJson)
                    NewLogHandler.write("Billing: permanent failure (${it.code()}), purchase removed from queue")
                }
                // The email-check dialog is shown for every failure, whatever the HTTP code.
                _showCheckEmailDialog.postValue(Unit)
            }
        }
    }

    /**
     * A null, empty or malformed email posts the same empty-field error; the non-null assertion
     * holds because validation already rejected null.
     */
    fun onObtainTestCode(email: String?) {
        if (isCorrectEmailAddress(email)) {
            obtainTestCode(email!!)
        } else {
            _error.postValue(applicationContext.resources.getString(R.string.error_emtpy_field))
        }
    }

    fun setVpnItem(vpnItem: VpnItem?) {
        _vpnItem.value = vpnItem
    }

    /**
     * OBTAIN_TEST_CODE_SUCCESS is the only event posted to event.
     */
    enum class Event {
        OBTAIN_TEST_CODE_SUCCESS
    }
}
