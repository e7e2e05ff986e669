/*
 * Runs the account-recovery and code-entry flows of a VPN client screen, and leaves input fields
 * and message display to subclasses through abstract hooks. Recovery goes in three steps:
 * onSendResetCode posts an email and stores it as the temporary email, getToken trades that email
 * and the typed recovery code for a token, and getKeys fetches the account's codes as XML that
 * parseXml turns into Key objects for onFetchKeysSuccess. Code entry starts in onLogin or a dialog
 * button and goes through authorizeUser, the OpenVPN and IKEv2 certificate downloads and
 * getListServers, ending in codeEntrySuccess. Each step starts the next one from its own response
 * callback, so the order is fixed. All steps share one progress dialog and the replaceable service
 * field. Each network step reacts to an error status or a failed call by asking DomainSelector for
 * the next domain and retrying, or by offering a retry dialog when no domain is left.
 */
package com.braralix.vpn.gui.fragments.code

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import com.braralix.openvpn.AppConstants
import com.braralix.openvpn.R
import com.braralix.openvpn.api.RestClient
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.api.purchases.BackendApiService
import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.openvpn.api.purchases.pojo.Restore.Key
import com.braralix.openvpn.entities.response.ServersEntity
import com.braralix.openvpn.files_manager.folder_creator.FoldersCreatorImpl
import com.braralix.openvpn.until.AppUtilsImpl
import com.braralix.openvpn.until.CodeRemainController
import com.braralix.openvpn.until.Connectivity
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.gui.activity.settings.SettingsActivity
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.dialogs.ProgressDialogFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.api.DomainSelector
import com.braralix.vpn.utils.common.DialogsCreator
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.support.toast.ToastCompat
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Subclasses supply the typed codes and decide how errors, progress text and fetched keys are
 * shown. The base class sends every request and writes every certificate file.
 */
abstract class BaseRecoveryCodeFragment : BaseFragment() {

    /**
     * Built in onCreate. Calling any flow method before onCreate throws
     * UninitializedPropertyAccessException, because these fields are lateinit.
     */
    private lateinit var mRestClient: RestClient
    private lateinit var mServersManager: ServersManager
    /**
     * A single dialog instance is reused by every step. Each show is guarded by isAdded, so a
     * retry that runs the same step again does not add the fragment a second time.
     */
    private lateinit var mProgressDialog: ProgressDialogFragment
    private lateinit var mAppUtils: AppUtilsImpl
    /**
     * The value is resolved on first access, which needs an attached context, or requireContext
     * throws. NONE means there is no locking, so access is expected on the main thread, where the
     * coroutines and Retrofit callbacks here run. Settings.from can return null, so every use goes
     * through a safe call.
     */
    private val mSettings by lazy(LazyThreadSafetyMode.NONE) { Settings.from(requireContext()) }
    /**
     * Replaced with a fresh RetrofitFactory instance whenever DomainSelector moves to another
     * domain. getToken, getKeys and onSendResetCode read this field each time they build a
     * request.
     */
    var service: BackendApiService = RetrofitFactory.makeRetrofitService()
    /**
     * Response bodies that getToken treats as error statuses instead of a token. getKeys checks
     * the same list plus two key-specific messages. Matching is exact string equality, so any
     * other text, including these strings with extra whitespace, is taken as a token.
     */
    private val errorGetKeysArr =
        arrayListOf(
            "ERROR: Incorrect email",
            "ERROR: Incorrect code",
            "EXPIRED",
            "NOTFOUND"
        )
    /**
     * Bodies that onSendResetCode maps to localized toasts instead of the raw text.
     */
    private val errorGetCodeArr =
        arrayListOf(
            "ERROR: Incorrect email",
            "ERROR: IP limit"
        )

    /**
     * The code typed into the entry field. onLogin reads it, the expired-code dialog shows it, and
     * the IKEv2 step uses it to request the server list.
     */
    abstract fun getEntryCode(): String

    /**
     * Sent to the token request together with the temporary email stored by onSendResetCode.
     */
    abstract fun getRecoveryCode(): String

    /**
     * Receives text that is already resolved. The showError overload that takes an Int resolves
     * the string resource first, and only while the fragment is attached.
     */
    abstract fun showError(error: String)

    /**
     * Called from parseXml after the progress dialog is dismissed. The list keeps document order
     * and may be empty. getCodeViewModelsFromKeys and selectOptimalCode are there to turn it into
     * a choice for the user.
     */
    abstract fun onFetchKeysSuccess(keys: ArrayList<Key>)

    /**
     * Receives progress text such as the license-period and certificate-check messages.
     */
    abstract fun showInfo(info: String)

    /**
     * The last step of the code-entry chain, reached only after the server list has been parsed
     * and handed to ServersManager.
     */
    abstract fun codeEntrySuccess()

    /**
     * Runs after the server answers "OK" to the reset request and the email has been stored as
     * tempEmail. The default does nothing.
     */
    open fun onSendRecoveryCodeSuccess() = Unit

    /**
     * When an override returns false, authorizeUser does nothing at all, so neither onLogin nor
     * the code dialogs start any request.
     */
    open fun isNeedLogOut() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The proxy settings are read once at creation. If Settings.from returns null, both
        // clients are built with null proxy settings.
        mRestClient = RestClient(Settings.from(requireContext())?.proxySettings)
        mServersManager = ServersManager(Settings.from(requireContext())?.proxySettings)
        mAppUtils = AppUtilsImpl()
        // One instance lives for the whole fragment and is shown and dismissed by many steps.
        mProgressDialog = ProgressDialogFragment.newInstance()
    }

    /**
     * Checks run in this order: no connection, then an empty code, then a code equal to the stored
     * account key. Each of these shows an error and sends no request. Any other code shows the
     * progress dialog and starts the chain through authorizeUser or getListServers.
     */
    protected fun onLogin() {
        if (!Connectivity.isConnected(context)) showError(R.string.no_internet_connection)
        else {
            val key = getEntryCode()

            // When the fragment is detached, context is null and the whole block is skipped
            // without any message.
            context?.apply {

                if (key.isEmpty()) showError(R.string.error_empty_code)
                else if (key == Settings.from(this)?.accountKey) {

                    showError(R.string.text_already_used_key)
                } else {
                    // Shown before the first request so that every later step can dismiss the same
                    // instance.
                    if (!mProgressDialog.isAdded)
                        mProgressDialog.show(parentFragmentManager, ProgressDialogFragment.TAG)
                    showInfo(getString(R.string.check_the_license_period))
                    // When both certificate sets already exist, the code goes straight to the
                    // server list. Otherwise authorizeUser runs the full chain, which downloads
                    // both archives again.
                    if (!checkLastLogin(key)) authorizeUser(key)
                    else {
                        if (checkCertifications()) {
                            showInfo(getString(R.string.checking_certificates))
                            getListServers(key)
                        } else {
                            authorizeUser(key)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares with the stored account key. When Settings.from returns null, the comparison is
     * against null, so the result is false.
     */
    private fun checkLastLogin(key: String) = key == Settings.from(requireContext())?.accountKey

    /**
     * True only when both the OpenVPN certificates and the IKEv2 certificates are present on disk.
     */
    private fun checkCertifications(): Boolean {
        if (mAppUtils.isCertificationsExist() && mAppUtils.isIKev2CertificationsExist()) return true
        return false
    }

    /**
     * The second recovery step. It posts the temporary email and the recovery code, stores the
     * returned token and the email in Settings, then calls getKeys. A status body from
     * errorGetKeysArr shows a matching toast and stops.
     */
    protected fun getToken() {
        context?.apply {
            // Tells DomainSelector whether the user has an overridden domain set; it is called at
            // the start of every request in this class.
            DomainSelector.checkTimeForBaseDomain(isCustomDomain = !mSettings?.prefOverridenDomain.isNullOrEmpty())
        }
        if (!mProgressDialog.isAdded) {
            mProgressDialog.show(parentFragmentManager, ProgressDialogFragment.TAG)
        }
        // Built in the form "projectVersion (type; androidVersion; language; timeZone) vpnVersion"
        // and sent as the user-agent argument of the backend call.
        val userAgent =
            (UserAgentData.projectVersion() + " (" + UserAgentData.type + "; " + UserAgentData.androidVersion + "; " + UserAgentData.language + "; " + UserAgentData.timeZone + ") " + UserAgentData.vpnVersion)
        // When no temporary email was stored, the form sends an empty string for the email field.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", mSettings?.tempEmail ?: "")
            .addFormDataPart("code", getRecoveryCode())
            .build()
        // The coroutine runs on the main thread, so responses can touch the UI directly.
        // GlobalScope does not follow the fragment lifecycle, which is why every UI step below
        // first checks context.
        GlobalScope.launch(Dispatchers.Main) {
            val request = service.getToken(
                userAgent,
                requestBody,
                "xml"
            )
            try {
                // await suspends until the call ends. A network failure or conversion error is
                // thrown here and handled by the catch blocks below.
                val response = request.await()
                if (response.isSuccessful) {
                    // The body is a plain string, and membership in the list decides whether it is
                    // an error status or the token.
                    if (response.body() in errorGetKeysArr) {

                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }

                        // The toast only appears while the fragment is attached. A body in the
                        // list with no branch here shows nothing.
                        context?.apply {
                            when (response.body()) {
                                "ERROR: Incorrect email" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_incorrect_email), Toast.LENGTH_LONG).show()
                                "ERROR: Incorrect code" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_incorrect_verification_code), Toast.LENGTH_LONG).show()
                                "EXPIRED" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_code_expired), Toast.LENGTH_LONG).show()
                                "NOTFOUND" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_code_not_found), Toast.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        // Any other non-null body is the token. It is saved together with the
                        // temporary email before getKeys runs, so getKeys receives the same values
                        // that were stored.
                        response.body()?.also {
                            val email = mSettings?.tempEmail ?: ""
                            mSettings?.apply {
                                token = it
                                saveUserEmail(email)
                            }

                            getKeys(it, email)
                        } ?: run {
                            if (mProgressDialog.isResumed) {
                                mProgressDialog.dismiss()
                            }
                        }
                    }
                } else {
                    // On an HTTP error status this path dismisses the dialog when it is added.
                    // Most other paths check isResumed instead.
                    if (mProgressDialog.isAdded) {
                        mProgressDialog.dismiss()
                    }

                    // A 404 shows its own toast, and the domain switch below still runs.
                    if (response.code() == 404 && context != null) {
                        ToastCompat.makeText(requireContext(), "Page not found", Toast.LENGTH_LONG).show()
                    }

                    context?.apply {
                        // When another domain is available, the service is rebuilt and getToken
                        // starts again from scratch, reading tempEmail and getRecoveryCode afresh.
                        // When none is left, the dialog's action calls getToken again.
                        if (DomainSelector.setNextDomain(
                                !mSettings?.prefOverridenDomain.isNullOrEmpty()
                            )
                        ) {
                            service = RetrofitFactory.makeRetrofitService()
                            getToken()
                        } else {
                            DialogsCreator.createUnresolvedHostNameError(
                                requireContext(),
                                this@BaseRecoveryCodeFragment::getToken
                            )?.show()
                        }
                    }
                }
            } catch (exception: Exception) {
                if (mProgressDialog.isAdded) {
                    mProgressDialog.dismiss()
                }
                Timber.d("exeption: %s", exception.toString())

                context?.apply {
                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG)
                        .show()
                }
            } catch (throwable: Throwable) {

                if (mProgressDialog.isAdded) {
                    mProgressDialog.dismiss()
                }
                Timber.d("throwable: %s", throwable.toString())

                context?.apply {
                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * The third recovery step. It posts the email and token and passes the returned XML list of
     * codes to parseXml.
     */
    protected fun getKeys(token: String, email: String) {

        Timber.i("Token received")

        context?.apply {
            DomainSelector.checkTimeForBaseDomain(isCustomDomain = !mSettings?.prefOverridenDomain.isNullOrEmpty())
        }
        val userAgent =
            UserAgentData.projectVersion() + " (" + UserAgentData.type + "; " + UserAgentData.androidVersion + "; " + UserAgentData.language + "; " + UserAgentData.timeZone + ") " + UserAgentData.vpnVersion

        // The token is sent in a form field named "key", next to the email.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("key", token)
            .build()
        GlobalScope.launch(Dispatchers.Main) {
            val request = service.getCodes(
                userAgent,
                requestBody,
                "xml"
            )
            try {
                val response = request.await()
                if (response.isSuccessful) {
                    // Accepts the getToken statuses plus two key-specific messages as errors.
                    // Anything else counts as XML.
                    if (response.body() in errorGetKeysArr || response.body() == "ERROR: Incorrect key" || response.body() == "ERROR: The API key is invalid") {
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }

                        context?.apply {
                            // A listed status without a branch here, such as "ERROR: Incorrect
                            // code", only dismisses the progress dialog and shows no toast.
                            when (response.body()) {
                                "ERROR: Incorrect key" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_incorrect_key), Toast.LENGTH_LONG)
                                        .show()
                                "ERROR: Incorrect email" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_incorrect_email), Toast.LENGTH_LONG)
                                        .show()
                                "ERROR: The API key is invalid" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_api_key_invalid), Toast.LENGTH_LONG)
                                        .show()
                                "EXPIRED" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_code_expired), Toast.LENGTH_LONG)
                                        .show()
                                "NOTFOUND" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_code_not_found), Toast.LENGTH_LONG)
                                        .show()
                            }
                        }
                    } else {
                        // parseXml dismisses the progress dialog itself and then calls
                        // onFetchKeysSuccess. A null body only dismisses the dialog.
                        if (response.body() != null) {
                            parseXml(response.body().toString())
                            Timber.d("body received")
                        } else {
                            if (mProgressDialog.isResumed) {
                                mProgressDialog.dismiss()
                            }
                        }
                    }
                } else {
                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }

                    if (response.code() == 404 && context != null) {
                        ToastCompat.makeText(requireContext(), "Page not found", Toast.LENGTH_LONG).show()
                    }

                    context?.apply {
                        // The retry reuses the same token and email, so the token step is not
                        // repeated.
                        if (DomainSelector.setNextDomain(
                                !mSettings?.prefOverridenDomain.isNullOrEmpty()
                            )
                        ) {
                            service = RetrofitFactory.makeRetrofitService()
                            getKeys(token, email)
                        } else {
                            // The retry action passes the same token and email back into getKeys.
                            DialogsCreator.createUnresolvedHostNameError(
                                requireContext(),
                                this@BaseRecoveryCodeFragment::getKeys, token, email
                            )?.show()
                        }
                    }
                }
            } catch (exception: Exception) {
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                Timber.d("exeption: %s", exception.toString())

                context?.apply {
                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG)
                        .show()
                }
            } catch (throwable: Throwable) {

                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                Timber.d("throwable: %s", throwable.toString())

                context?.apply {
                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Reads the keys from xml like:
     * <item>
     *   <code></code>
     *   <days></days>
     *   <generated></generated>
     *   <activated></activated>
     * </item>
     */
    private fun parseXml(xmlString: String) {
        // Namespace processing is turned off, so tags are matched by their plain local names.
        val parser = XmlPullParserFactory.newInstance().newPullParser()

        parser.apply {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // The string is read as UTF-8 bytes. The null encoding argument lets the pull parser
            // detect the encoding from the document.
            setInput(xmlString.byteInputStream(Charset.forName("UTF-8")), null)
        }

        var eventType = parser.eventType
        // Child tags that appear before the first item are written into this placeholder, which is
        // never added to the list.
        var currentItem = Key()
        val items = arrayListOf<Key>()

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                // Each item tag appends a new Key right away, so the following child tags fill the
                // most recently appended Key. For example, two item blocks give a list of two Keys
                // in document order. Any other tag is skipped.
                XmlPullParser.START_TAG -> when {
                    parser.name == "item" -> {
                        currentItem = Key()
                        items.add(currentItem)
                    }
                    parser.name == "code" -> {
                        // nextText returns the element's text. Empty or non-numeric text makes
                        // toLong or toInt throw NumberFormatException, which getKeys catches and
                        // reports as an invalid API response, and onFetchKeysSuccess is then never
                        // called.
                        currentItem.code = parser.nextText().toLong()
                    }
                    parser.name == "days" ->
                        currentItem.days = parser.nextText().toInt()
                    parser.name == "generated" ->
                        currentItem.generated = parser.nextText().toLong()
                    parser.name == "activated" ->
                        currentItem.activated = parser.nextText().toLong()
                }
            }
            // A document with no item tags still reaches the end, and onFetchKeysSuccess receives
            // an empty list.
            eventType = parser.next()
        }

        if (mProgressDialog.isResumed) {
            mProgressDialog.dismiss()
        }
        onFetchKeysSuccess(items)
    }

    /**
     * Turns each Key into a CodeModel holding the code text, the purchase date and a left-time
     * value. Key times are Unix seconds, so the current time is divided down to seconds to match.
     */
    protected fun getCodeViewModelsFromKeys(keys: ArrayList<Key>): ArrayList<CodeModel> {
        val currentTime = System.currentTimeMillis() / 1000L
        val items = arrayListOf<CodeModel>()
        for (key in keys) {
            val item = CodeModel()

            item.currentCode.set(key.code.toString())
            // Both flags start false. isActivate marks an activated code that still has time left,
            // and isDetermined marks an activated code that has run out.
            item.isActivate().set(false)
            item.isDetermined().set(false)

            // generated is in seconds and is multiplied by 1000 for Date. It is formatted as
            // dd.MM.yyyy in the default locale and time zone.
            val date = Date(key.generated * 1000L)
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            item.boughtDate.set(format.format(date))

            // A code that was never activated (activated == 0) keeps its full number of days.
            if (key.activated == 0L) {
                item.leftTime.set(key.days)
            } else {
                // For example, with days = 30 and activated = 1000000, endTime = 1000000 + 2592000
                // = 3592000. At currentTime = 1432100 there is time left, diff = 432100 / 86400 =
                // 5, and leftTime = 25.
                val endTime = key.activated + (key.days * 86400)
                if (endTime - currentTime > 0) {
                    // Integer division drops partial days, so a code activated 5.9 days ago counts
                    // as 5 days used.
                    val diff = (currentTime - key.activated) / 86400
                    val leftTime = key.days.minus(diff).toInt()
                    item.isActivate().set(true)
                    item.leftTime.set(leftTime)
                } else {
                    // For an expired code, leftTime holds the expiry instant in Unix seconds
                    // rather than a day count. isDetermined keeps such codes out of
                    // selectOptimalCode.
                    val expireTime = key.activated + (key.days * 86400)
                    item.isDetermined().set(true)
                    item.leftTime.set(expireTime)
                }
            }

            items.add(item)
        }

        return items
    }

    /**
     * Decides which dialog to show after the keys are fetched. If an active session already uses
     * one of the listed codes, recovery ends with the success dialog. Otherwise the best code that
     * has not expired is offered, and when none exists the no-codes dialog opens.
     */
    protected fun selectOptimalCode(codeModels: ArrayList<CodeModel>) {

        var isAccountKeyActive = false
        val settings = Settings.from(requireContext())

        // The account-key match is checked only when Settings exists and isAccessSession is set.
        // Otherwise the code goes straight to selection.
        if (settings != null && settings.isAccessSession) {
            for (codeModel in codeModels) {
                // A model whose code is null counts as not matching.
                val isActive = codeModel.currentCode.get()?.let { checkLastLogin(it) } ?: false
                if (isActive)
                    isAccountKeyActive = true
            }
        }
        if (isAccountKeyActive) {
            showSuccessRecovery()
        } else {
            // Select optimal code
            val unusedCodeModels = arrayListOf<CodeModel>()
            val usedCodeModels = arrayListOf<CodeModel>()

            for (code in codeModels) {
                // Expired codes are dropped. The rest are split into activated codes that are
                // still running and codes never activated.
                if (!code.isDetermined().get()) {
                    if (code.isActivate().get())
                        usedCodeModels.add(code)
                    else
                        unusedCodeModels.add(code)
                }
            }

            // An activated code is preferred over an unused one. Sorting by leftTime in descending
            // order puts the longest-running code first; for left times 3, 25 and 10 the order
            // becomes 25, 10, 3, and the 25-day code is offered.
            if (usedCodeModels.size > 0) {
                // Activated codes with the most days left come first
                Collections.sort(usedCodeModels) { first, second ->
                    (second.leftTime.get() as Int).compareTo(first.leftTime.get() as Int)
                }
                createCodeActivationAlertDialog(usedCodeModels[0])?.show()
            } else if (unusedCodeModels.size > 0) {
                // With no running code, the first unused code in server order is offered.
                createUnusedCodeActivationAlertDialog(unusedCodeModels[0])?.show()
            } else {
                // This is the only branch that dismisses the progress dialog here. The other
                // branches leave it to the dialog buttons.
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                showNoCodesForActivate()
            }
        }
    }

    /**
     * The first code-entry step. It asks the server how much time the key has left. A positive
     * answer leads through onCodeRemainResponse to the certificate downloads, and any other answer
     * shows an error.
     */
    protected fun authorizeUser(key: String) {
        if (isNeedLogOut()) {
            context?.apply {
                DomainSelector.checkTimeForBaseDomain(isCustomDomain = !mSettings?.prefOverridenDomain.isNullOrEmpty())
            }
            // Sends the key with the "time_remaining" action. Retrofit delivers the callbacks
            // below on the main thread.
            mRestClient.restService().getCodeRemain(
                UserAgentData.params,
                "time_remaining",
                key
            ).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        // checkApiError decides from the HTTP status code alone. The response body
                        // is not read on this path.
                        if (mRestClient.checkApiError(response.code())) {
                            context?.apply {
                                // When the next domain is available, the service is rebuilt and
                                // authorizeUser runs again. The error below is still shown and the
                                // progress dialog dismissed, even when a retry was started.
                                if (DomainSelector.setNextDomain(
                                        !mSettings?.prefOverridenDomain.isNullOrEmpty()
                                    )
                                )
                                {
                                    service = RetrofitFactory.makeRetrofitService()
                                    authorizeUser(key)
                                } else {
                                    DialogsCreator.createUnresolvedHostNameError(
                                        requireContext(),
                                        this@BaseRecoveryCodeFragment::authorizeUser, key
                                    )?.show()
                                }
                            }
                            logError(R.string.error_getting_code_remain)
                            showError(R.string.error_getting_code_remain)
                            if (mProgressDialog.isResumed) {
                                mProgressDialog.dismiss()
                            }
                            return
                        }

                        // The body is read into a string, and onCodeRemainResponse interprets it
                        // as a number of seconds or a status word.
                        onCodeRemainResponse(response.body()?.string()!!, key)
                    } catch (exception: IOException) {
                        Timber.e(exception)
                        var error =
                            (getString(R.string.error_getting_code_remain) + "=>" + exception.localizedMessage)
                        logError(error, true)
                        showError(error)
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                    }
                }

                // A failure with no response, for example an unreachable host, goes through the
                // same domain switch and error display as an error status.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    context?.apply {
                        if (DomainSelector.setNextDomain(
                                !mSettings?.prefOverridenDomain.isNullOrEmpty()
                            )
                        )
                        {
                            service = RetrofitFactory.makeRetrofitService()
                            authorizeUser(key)
                        } else {
                            DialogsCreator.createUnresolvedHostNameError(
                                requireContext(),
                                this@BaseRecoveryCodeFragment::authorizeUser, key
                            )?.show()
                        }
                    }

                    logError(R.string.error_getting_code_remain, true)
                    showError(R.string.error_getting_code_remain)
                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }
                }
            })


            // Runs as soon as the call is enqueued, before any response arrives.
            showInfo(getString(R.string.check_the_license_period))
        }
    }


    /**
     * Continues the chain only when checkRemainingTime accepts the server value. In that case it
     * stores the remaining time and the account key, deletes the old OpenVPN certificates,
     * recreates the app folder and starts getCertifications.
     */
    private fun onCodeRemainResponse(strTime: String, key: String) {

        Timber.i("onCodeRemainResponse: $strTime")
        if (checkRemainingTime(strTime)) {

            // Cannot fail here, because checkRemainingTime has already parsed the same string as a
            // positive Int.
            val leftTime = strTime.toInt()
            CodeRemainController(context).addEndDate(leftTime)
            val settings = Settings.from(requireContext())
            // The key must be saved before the certificate steps, because getCertificationsIKev2
            // reads it back from Settings rather than taking a parameter.
            settings?.saveAccountKey(key)

            // Removing previous certifications
            removeUserData()

            // Creating application folder for certification

            FoldersCreatorImpl().createFolder(AppConstants.APP_FOLDER_NAME)
            logInfo(R.string.obtaining_certificates)
            // Starts the OpenVPN certificate download with the key that was just authorized.
            getCertifications(key)
        } else if (mProgressDialog.isResumed) {
            mProgressDialog.dismiss()
        }
    }

    /**
     * @param strTime - remaining time or error status returned by the server
     * @return true if the remaining time is positive
     */
    private fun checkRemainingTime(strTime: String): Boolean {
        // Worked cases: "120" returns true. "0" or "-5" shows the time-limit error and the
        // expired-code dialog. "EXPIRED" does the same through its own branch. "NOTFOUND" and
        // "NOCODE" show the wrong-code error. "abc" gives null from toIntOrNull, shows nothing and
        // returns false.
        try {
            when (strTime) {
                "EXPIRED" -> {
                    logError(R.string.code_time_limit)
                    showError(R.string.code_time_limit)
                    // The dialog shows the typed entry code and offers to open the shop.
                    showCodeExpiredDialog(getEntryCode())
                }
                "NOTFOUND" -> {
                    logError(R.string.wrong_code)
                    showError(R.string.wrong_code)
                }
                "NOCODE" -> {
                    logError(R.string.wrong_code)
                    showError(R.string.wrong_code)
                }
                else -> {
                    // The return inside the lambda leaves checkRemainingTime itself, because also
                    // is inline.
                    strTime.toIntOrNull()?.also { leftTime ->
                        if (leftTime > 0) return true
                        else {
                            logError(R.string.code_time_limit)
                            showError(R.string.code_time_limit)
                            showCodeExpiredDialog(getEntryCode())
                        }
                    }
                }
            }


        } catch (exception: NumberFormatException) {
            logError(strTime)
        }
        return false
    }

    /**
     * Downloads the OpenVPN certificate archive for the code, using the "onlycert" option. On
     * success the chain continues in onCertificationResponse.
     */
    internal fun getCertifications(code: String) {
        Timber.i("getCertifications")
        logInfo(R.string.loading_certification, true)
        context?.apply {
            DomainSelector.checkTimeForBaseDomain(isCustomDomain = !mSettings?.prefOverridenDomain.isNullOrEmpty())
        }
        mRestClient.restService().getConfigs(UserAgentData.params, code, "onlycert")
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        // An error status switches domain and retries with the same code, or
                        // offers a retry dialog. The error is then shown either way.
                        if (mRestClient.checkApiError(response.code())) {
                            context?.apply {
                                if (DomainSelector.setNextDomain(
                                        !mSettings?.prefOverridenDomain.isNullOrEmpty()
                                    )
                                )
                                {
                                    service = RetrofitFactory.makeRetrofitService()
                                    getCertifications(code)
                                } else {
                                    DialogsCreator.createUnresolvedHostNameError(
                                        requireContext(),
                                        this@BaseRecoveryCodeFragment::getCertifications, code
                                    )?.show()
                                }
                            }
                            logError(R.string.error_getting_certifications)
                            showError(R.string.error_getting_certifications)
                            if (mProgressDialog.isResumed) {
                                mProgressDialog.dismiss()
                            }
                            return
                        }

                        // Exceptions thrown while the archive is saved or unpacked inside
                        // onCertificationResponse are caught there. This catch covers the rest of
                        // the callback.
                        onCertificationResponse(response.body())
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        logError(R.string.error_getting_certifications)
                        showError(R.string.error_getting_certifications)
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                    }
                }

                // A call that gets no response uses the same domain switch and retry as an error
                // status.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    context?.apply {
                        if (DomainSelector.setNextDomain(
                                !mSettings?.prefOverridenDomain.isNullOrEmpty()
                            )
                        )
                        {
                            service = RetrofitFactory.makeRetrofitService()
                            getCertifications(code)
                        } else {
                            DialogsCreator.createUnresolvedHostNameError(
                                requireContext(),
                                this@BaseRecoveryCodeFragment::getCertifications, code
                            )?.show()
                        }
                    }

                    logError(R.string.error_getting_certifications)
                    showError(R.string.error_getting_certifications)
                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }
                }
            })
    }

    /**
     * Saves the archive as certifications.zip under the app folder, unpacks it into an emptied
     * certifications folder and checks the result. Then it starts the IKEv2 download.
     */
    private fun onCertificationResponse(responseBody: ResponseBody?) {
        Timber.i("onCertificationResponse")
        // A null body ends the chain here without a message.
        if (responseBody == null) return
        try {
            Timber.i("Начата проверка сертификатов")
            logInfo(R.string.checking_certificates)
            // Called before any file work. An exception it throws is handled by the catch below
            // like a file failure.
            mServersManager.saveCountriesNameRu(context)
            val destinationPath =
                AppUtilsImpl.getApplicationFolder(requireContext()) + "/" + AppConstants.APP_FOLDER_NAME + "/certifications.zip"
            // When the zip cannot be written, the chain stops after dismissing the progress
            // dialog. No showError message is shown on this path.
            if (!mAppUtils.saveResponseBodyAsFileByPath(
                    responseBody,
                    destinationPath
                )
            ) {
                logError(R.string.error_getting_certifications, true)
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                return
            }

            // Unpacking app certifications
            mAppUtils.removeFolder(AppConstants.APP_FOLDER_NAME + "/certifications")
            // The folder is deleted and created again, so no files from an earlier unpack stay
            // mixed with the new ones.
            if (!mAppUtils.createFolder(AppConstants.APP_FOLDER_NAME + "/certifications")) {
                logError(R.string.error_getting_certifications, true)
                showError(R.string.error_getting_certifications)
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                return
            }

            // A failed unpack stops the chain with the certificate error.
            if (!mAppUtils.decompressArchive("certifications.zip")) {
                logError(R.string.error_getting_certifications, true)
                showError(R.string.error_getting_certifications)
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                return
            }

            Timber.i("Сертификаты распакованы")
            // The same check onLogin uses. If it fails, the chain stops here even though the
            // archive was unpacked.
            val res = mAppUtils.isCertificationsExist()
            if (!res) {
                logError(R.string.error_getting_certifications, true)
                showError(R.string.error_getting_certifications)
                Timber.e("Сертификаты не найдены")
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                return
            }
            Timber.i("Сертификаты проверены")
        } catch (e: Exception) {
            // Any exception during saving, unpacking or checking ends the chain with the generic
            // certificate error.
            logError(R.string.error_getting_certifications, true)
            showError(R.string.error_getting_certifications)
            if (mProgressDialog.isResumed) {
                mProgressDialog.dismiss()
            }
            return
        }
        logInfo(R.string.server_list_receiving, true)
        // The OpenVPN set is in place, so the IKEv2 set is fetched next.
        getCertificationsIKev2()
    }

    /**
     * Downloads the IKEv2 certificate archive. It takes the key from Settings, so it relies on
     * onCodeRemainResponse having saved it. Each retry reads the key from Settings again.
     */
    internal fun getCertificationsIKev2() {
        context?.apply {
            DomainSelector.checkTimeForBaseDomain(isCustomDomain = !mSettings?.prefOverridenDomain.isNullOrEmpty())
        }
        logInfo(R.string.loading_certification, true)
        val key = Settings.from(requireContext())?.accountKey
        mRestClient.restService().getConfigsIKev2(UserAgentData.params, key, "onlycert")
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {

                    try {
                        // An error status switches domain and retries, or offers a retry dialog,
                        // and the error is shown in both cases.
                        if (mRestClient.checkApiError(response.code())) {
                            context?.apply {
                                if (DomainSelector.setNextDomain(
                                        !mSettings?.prefOverridenDomain.isNullOrEmpty()
                                    )
                                )
                                {
                                    service = RetrofitFactory.makeRetrofitService()
                                    getCertificationsIKev2()
                                } else {
                                    DialogsCreator.createUnresolvedHostNameError(
                                        requireContext(),
                                        this@BaseRecoveryCodeFragment::getCertificationsIKev2
                                    )
                                        ?.show()
                                }
                            }
                            logError(R.string.error_getting_certifications, true)
                            showError(R.string.error_getting_certifications)
                            if (mProgressDialog.isResumed) {
                                mProgressDialog.dismiss()
                            }
                            return
                        }

                        logInfo(R.string.cert_received, true)
                        // The IKEv2 archive is handed on for saving, unpacking and checking.
                        onCertificationIKev2Response(response.body())
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        logError(R.string.error_getting_certifications, true)
                        showError(R.string.error_getting_certifications)
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                    }
                }

                // A failure with no response is logged through Timber and handled like an error
                // status.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    context?.apply {
                        if (DomainSelector.setNextDomain(
                                !mSettings?.prefOverridenDomain.isNullOrEmpty()
                            )
                        )
                        {
                            service = RetrofitFactory.makeRetrofitService()
                            getCertificationsIKev2()
                        } else {
                            DialogsCreator.createUnresolvedHostNameError(
                                requireContext(),
                                this@BaseRecoveryCodeFragment::getCertificationsIKev2
                            )
                                ?.show()
                        }
                    }


                    Timber.e(t)
                    logError(R.string.error_getting_certifications, true)
                    showError(R.string.error_getting_certifications)
                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }
                }
            })
    }

    /**
     * Works like onCertificationResponse but for the IKEv2 archive and folder. On success it
     * requests the server list.
     */
    private fun onCertificationIKev2Response(responseBody: ResponseBody?) {
        if (responseBody == null) return
        try {
            Timber.i("Начата проверка сертификатов")
            logInfo(R.string.checking_certificates, true)
            // Uses context instead of requireContext, so a detached fragment passes null to
            // getApplicationFolder.
            val destinationPath =
                AppUtilsImpl.getApplicationFolder(context) + "/" + AppConstants.APP_FOLDER_NAME + "/iKev2Certifications.zip"
            if (!mAppUtils.saveResponseBodyAsFileByPath(
                    responseBody,
                    destinationPath
                )
            ) {
                logError(R.string.error_getting_certifications, true)
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                return
            }

            // Unpacking app certifications
            mAppUtils.removeFolder(AppConstants.APP_FOLDER_NAME + "/IKev2certificationsFolder")
            if (!mAppUtils.createFolder(AppConstants.APP_FOLDER_NAME + "/IKev2certificationsFolder")) {
                logError(R.string.error_getting_certifications, true)
                showError(R.string.error_getting_certifications)
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                return
            }

            // Unlike the OpenVPN step, this unpack call takes no archive name.
            if (!mAppUtils.decompressIKevArchive()) {
                logError(R.string.error_getting_certifications, true)
                showError(R.string.error_getting_certifications)
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                return
            }

            Timber.i("Сертификаты распакованы")
            // isIKev2CertificationsExist is the second half of the check in checkCertifications.
            // If it fails, the chain stops here.
            val res = mAppUtils.isIKev2CertificationsExist()
            if (!res) {
                logError(R.string.error_getting_certifications, true)
                showError(R.string.error_getting_certifications)
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }

                Timber.i("Сертификаты не найдены")
                return
            }
            Timber.i("Сертификаты проверены")
        } catch (e: Exception) {
            logError(R.string.error_getting_certifications, true)
            showError(R.string.error_getting_certifications)
            if (mProgressDialog.isResumed) {
                mProgressDialog.dismiss()
            }
            return
        }
        logInfo(R.string.server_list_receiving, true)
        // The server list is requested with the code currently typed in the entry field.
        val entryCode = getEntryCode()
        getListServers(entryCode)
    }

    /**
     * Fetches the server list in XML for the key. It decodes the list, checks it, parses it and
     * hands it to ServersManager, then calls codeEntrySuccess.
     */
    internal fun getListServers(key: String) {
        context?.apply {
            DomainSelector.checkTimeForBaseDomain(isCustomDomain = !mSettings?.prefOverridenDomain.isNullOrEmpty())
        }
        mRestClient.restService().getServers(
            UserAgentData.params,
            "xml",
            key,
            "1",
            "from BaseRecoveryCodeFramgent(should not used)"
        ).enqueue(object : Callback<ResponseBody> {
            // Failures that arrive after the fragment is detached are ignored entirely, including
            // the domain switch.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (isAdded) {
                    context?.apply {
                        if (DomainSelector.setNextDomain(
                                !mSettings?.prefOverridenDomain.isNullOrEmpty()
                            )
                        ) {
                            service = RetrofitFactory.makeRetrofitService()
                            getListServers(key)
                        } else {
                            DialogsCreator.createUnresolvedHostNameError(
                                requireContext(),
                                this@BaseRecoveryCodeFragment::getListServers, key
                            )
                                ?.show()
                        }
                    }

                    logError(R.string.error_parsing_server_list, true)
                    showError(R.string.error_parsing_server_list)
                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }
                }
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    // This message is shown before the status check, so it also appears just
                    // before an error.
                    showInfo(getString(R.string.server_list_received))
                    if (mRestClient.checkApiError(response.code())) {
                        context?.apply {
                            if (DomainSelector.setNextDomain(
                                    !mSettings?.prefOverridenDomain.isNullOrEmpty()
                                )
                            ) {
                                service = RetrofitFactory.makeRetrofitService()
                                getListServers(key)
                            } else {
                                DialogsCreator.createUnresolvedHostNameError(
                                    requireContext(),
                                    this@BaseRecoveryCodeFragment::getListServers, key
                                )
                                    ?.show()
                            }
                        }

                        logError(R.string.error_parsing_server_list, true)
                        showError(R.string.error_parsing_server_list)
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                        return
                    }

                    // The whole body is read into memory and decoded as windows-1251 rather than
                    // UTF-8.
                    val response =
                        String(
                            response.body()?.source()?.readByteArray()!!,
                            charset("windows-1251")
                        )
                    // The server can answer with this plain-text status instead of XML. It is
                    // checked before XML validation.
                    if (response == "Unsupported output format") {
                        logError(R.string.error_parsing_server_list, true)
                        showError(R.string.error_parsing_server_list)
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                        Timber.e("servers: Unsupported output format")
                        return
                    }

                    // The XML is validated before it is parsed. A null result from xmlParser stops
                    // the chain with the same parsing error.
                    val isValidXml = AppUtilsImpl.xmlValidator(response)
                    if (!isValidXml) {
                        logError(R.string.error_parsing_server_list, true)
                        showError(R.string.error_parsing_server_list)
                        Timber.e("Servers are not valid")

                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                        return
                    }
                    logInfo(R.string.server_list_parsing)
                    val itemEntities = mAppUtils.xmlParser(response)
                    if (itemEntities == null) {
                        Timber.e("servers: NULL")
                        logError(R.string.error_parsing_server_list, true)
                        showError(R.string.error_parsing_server_list)
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                        return
                    }

                    logInfo(R.string.server_list_saving)
                    // Parsed entries are wrapped in ServersEntity and passed to ServersManager
                    // together with the context.
                    mServersManager.handleConfigListResponse(
                        requireContext(),
                        ServersEntity(itemEntities)
                    )

                    logInfo(R.string.text_servers_received, true)
                    // The end of the code-entry chain.
                    codeEntrySuccess()
                } catch (exception: IOException) {
                    if (isAdded) {
                        logError(R.string.error_parsing_server_list, true)
                        showError(R.string.error_parsing_server_list)
                        if (mProgressDialog.isResumed) {
                            mProgressDialog.dismiss()
                        }
                    }
                }
            }
        })
    }

    /**
     * The first recovery step. It posts only the email and stores that email as tempEmail on an
     * "OK" answer, which is where getToken later reads it.
     */
    protected fun onSendResetCode(email: String) {
        context?.apply {
            DomainSelector.checkTimeForBaseDomain(isCustomDomain = !mSettings?.prefOverridenDomain.isNullOrEmpty())
        }
        if (!mProgressDialog.isAdded) {
            mProgressDialog.show(parentFragmentManager, ProgressDialogFragment.TAG)
        }
        val userAgent =
            UserAgentData.projectVersion() + " (" + UserAgentData.type + "; " + UserAgentData.androidVersion + "; " + UserAgentData.language + "; " + UserAgentData.timeZone + ") " + UserAgentData.vpnVersion
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .build()
        GlobalScope.launch(Dispatchers.Main) {
            val request = service.getConfirmation(
                userAgent,
                requestBody
            )
            try {
                val response = request.await()

                // Shows the body as a toast and dismisses the progress dialog when the deferred
                // reports itself cancelled after await.
                if (request.isCancelled) {

                    context?.apply {
                        response.body()?.also { ToastCompat.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
                    }

                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }
                }


                // Any successful response dismisses the progress dialog before its body is looked
                // at.
                if (response.isSuccessful) {
                    if (mProgressDialog.isResumed) {
                        mProgressDialog.dismiss()
                    }

                    if (response.body() in errorGetCodeArr) {

                        context?.apply {
                            when (response.body()) {
                                "ERROR: Incorrect email" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_incorrect_email), Toast.LENGTH_LONG)
                                        .show()
                                "ERROR: IP limit" ->
                                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_too_many_requests), Toast.LENGTH_LONG)
                                        .show()
                            }
                        }
                    } else {
                        // Only the exact body "OK" counts as success and calls
                        // onSendRecoveryCodeSuccess.
                        if (response.body() == "OK") {

                            context?.apply {
                                ToastCompat.makeText(requireContext(), requireContext().getString(R.string.text_response_ok), Toast.LENGTH_LONG)
                                    .show()
                            }


                            val settings = Settings.from(requireContext())
                            settings?.tempEmail = email
                            onSendRecoveryCodeSuccess()
                        } else {

                            // Any other body is shown to the user as raw text.
                            context?.apply {
                                response.body()?.also { ToastCompat.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
                            }
                        }
                    }
                } else {
                    // On an HTTP error status the progress dialog stays up. The retry's isAdded
                    // guard keeps it from being shown twice.
                    context?.apply {
                        if (DomainSelector.setNextDomain(
                                !mSettings?.prefOverridenDomain.isNullOrEmpty()
                            )
                        ) {
                            service = RetrofitFactory.makeRetrofitService()
                            onSendResetCode(email)
                        } else {
                            DialogsCreator.createUnresolvedHostNameError(
                                requireContext(),
                                this@BaseRecoveryCodeFragment::onSendResetCode, email
                            )
                                ?.show()
                        }
                    }
                }
            } catch (exception: Exception) {
                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }
                Timber.d("exeption: %s", exception.toString())

                context?.apply {
                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG)
                        .show()
                }
            } catch (throwable: Throwable) {

                if (mProgressDialog.isResumed) {
                    mProgressDialog.dismiss()
                }

                context?.apply {
                    ToastCompat.makeText(requireContext(), getString(R.string.text_error_invalid_api_response), Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Resolves the string resource and forwards it to the subclass's showInfo.
     */
    protected fun showInfo(@StringRes info: Int) {
        showInfo(getString(info))
    }

    protected fun logError(@StringRes error: Int, isLogging: Boolean = false) {
        context?.apply { }
    }

    protected fun logError(error: String, isLogging: Boolean = false) {
        context?.apply { }
    }

    protected fun logInfo(@StringRes info: Int, isLogging: Boolean = false) {
        context?.apply { }
    }

    /**
     * Forwards to showInfo only while the fragment is attached.
     */
    protected fun logInfo(info: String) {
        context?.apply {
            showInfo(info)
        }
    }

    private fun getEngResource(id: Int): String {
        val configuration = resources.configuration
        val curLocale = configuration.locale
        configuration.locale = Locale("en")
        resources.updateConfiguration(configuration, null)
        val string = resources.getString(id)
        configuration.locale = curLocale
        resources.updateConfiguration(configuration, null)
        return string
    }

    /**
     * Resolves the resource only while attached. A detached fragment shows nothing.
     */
    protected fun showError(@StringRes error: Int) {
        context?.apply { showError(getString(error)) }
    }

    /**
     * Removes only the OpenVPN certificate folder and its zip. The IKEv2 files are replaced in
     * their own step.
     */
    private fun removeUserData() {

        // Removing app certification
        mAppUtils.removeFolder(AppConstants.APP_FOLDER_NAME + "/certifications")
        mAppUtils.removeFile(AppConstants.APP_FOLDER_NAME + "/certifications.zip")
    }

    /**
     * Returns null when detached. The positive button shows the progress dialog and runs
     * authorizeUser with this code, which starts the whole code-entry chain. The negative button
     * dismisses the progress dialog and closes the dialog.
     */
    private fun createUnusedCodeActivationAlertDialog(code: CodeModel): AlertDialog? {
        context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx)

            builder.setTitle(R.string.dialog_recovery_success_title)
            // For a never-activated code, leftTime holds its full number of days.
            val daysString = getDaysFormat(code.leftTime.get() as Int)
            val msg = getString(R.string.dialog_recovery_unused_code)
            // The message resource gets the purchase date and the day text as its two format
            // arguments, in that order.
            builder.setMessage(String.format(msg, code.boughtDate.get()!!, daysString))
            builder.setPositiveButton(R.string.action_use_code) { _, _ ->
                if (!mProgressDialog.isAdded)
                    mProgressDialog.show(parentFragmentManager, ProgressDialogFragment.TAG)
                val currentCode = code.currentCode.get()!!
                authorizeUser(currentCode)
            }
            builder.setNegativeButton(R.string.action_do_nothing) { dialog, _ ->
                if (mProgressDialog.isResumed)
                    mProgressDialog.dismiss()
                dialog.cancel()
            }

            return builder.create()
        } ?: return null
    }

    /**
     * Returns null when detached. It is built like the unused-code dialog but with its own message
     * resource, and is offered for an activated code that still has days left.
     */
    private fun createCodeActivationAlertDialog(code: CodeModel): AlertDialog? {
        context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx)

            builder.setTitle(R.string.dialog_recovery_success_title)
            // For an activated code, leftTime is the number of whole days remaining, worked out in
            // getCodeViewModelsFromKeys.
            val daysString = getDaysFormat(code.leftTime.get() as Int)
            val msg = getString(R.string.dialog_recovery_activate_code)
            builder.setMessage(String.format(msg, code.boughtDate.get()!!, daysString))
            builder.setPositiveButton(R.string.action_use_code) { _, _ ->
                if (!mProgressDialog.isAdded)
                    mProgressDialog.show(parentFragmentManager, ProgressDialogFragment.TAG)

                val currentCode = code.currentCode.get()!!
                authorizeUser(currentCode)
            }
            builder.setNegativeButton(R.string.action_do_nothing) { dialog, _ ->
                if (mProgressDialog.isResumed)
                    mProgressDialog.dismiss()
                dialog.cancel()
            }

            return builder.create()
        } ?: return null
    }

    /**
     * In the en_US locale, counts above 1 are formatted directly, so 25 becomes "25 days". Every
     * other locale, and en_US with 1 or fewer days, goes through the duration_in_days array and
     * keyDurationString.
     */
    private fun getDaysFormat(days: Int): String {
        val locale = Locale.getDefault()
        if (locale.toString() == "en_US" && days > 1) {
            return String.format("%d days", days)
        } else {
            val durations = resources.getStringArray(R.array.duration_in_days)
            return SettingsAttributeDataBindingAdapter.keyDurationString(days, durations)
        }
    }

    /**
     * Opens SettingsActivity with the shop-history action and finishes the current activity.
     */
    private fun openShopHistory() {
        val intent = Intent(activity, SettingsActivity::class.java)
        intent.action = "action_open_shop_history"
        startActivity(intent)
        activity?.finish()
    }

    /**
     * The dialog's callback receives a context and starts ShopActivity, copying the current
     * activity's intent action.
     */
    private fun showCodeExpiredDialog(code: String) {
        DialogsCreator.createCodeExpiredAlertDialog(requireContext(), code) {
            val intent = Intent(it, ShopActivity::class.java)
            intent.action = activity?.intent?.action
            it.startActivity(intent)
        }?.show()
    }

    /**
     * Shown by selectOptimalCode when no listed code is usable. It opens ShopActivity in the same
     * way as the expired-code dialog.
     */
    private fun showNoCodesForActivate() {
        DialogsCreator.createNoCodesForActivate(requireContext()) {
            val intent = Intent(it, ShopActivity::class.java)
            intent.action = activity?.intent?.action
            it.startActivity(intent)
        }?.show()
    }

    /**
     * Shown when an active session already uses one of the fetched codes. Its action opens the
     * shop history.
     */
    private fun showSuccessRecovery() {
        DialogsCreator.createSuccessRecovery(requireContext()) {
            openShopHistory()
        }?.show()
    }


}
