/*
 * Drives an account-restore screen in two stages: the user enters an email and asks the backend
 * for a confirmation code, then sends the email and code to get a token. onCreateView binds the
 * views and builds the user-agent string, and onActivityCreated loads Settings and the host
 * activity as EventListener; both backend calls use these values. Which stage is showing is kept
 * only in view visibility: btnConfirm and edCode visible means the code stage. Each request runs
 * as a coroutine, wrapped in showDialog(true) and showDialog(false) calls to the listener. Its
 * plain-string reply is matched against fixed error lists, and a token reply is saved and passed
 * to the listener.
 */
package com.braralix.openvpn.gui.fragment

import android.accounts.AccountManager
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.braralix.openvpn.DialogChange
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.BackendApiService
import com.braralix.openvpn.api.purchases.RetrofitFactory
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.openvpn.utils.UserAgentData
import com.braralix.vpn.settings.Settings
import com.google.android.gms.common.AccountPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.support.toast.ToastCompat
import okhttp3.MultipartBody
import timber.log.Timber

class RestoreFragment : Fragment(), View.OnClickListener {
    /**
     * These two request codes tell the two activity results apart in onActivityResult. Code 7
     * fills in the email from the account picker, and code 16 resets the screen after the
     * DialogChange activity returns OK.
     */
    val REQUEST_CODE_PICK_ACCOUNT = 7
    val REQUEST_CODE_ALERT_USER = 16
    /**
     * Stays empty until onCreateView runs, and is then sent as the first argument of both backend
     * calls.
     */
    var userAgentData: String = ""

    lateinit var edCode: EditText
    lateinit var edEmail: EditText
    lateinit var btnGetCode: Button
    lateinit var btnConfirm: Button

    /**
     * Stays null when the host activity does not implement EventListener. Every showDialog and
     * onHistory call then does nothing, because each one goes through a safe call.
     */
    private var eventListener: EventListener? = null
    private var mPreferencesUtils: Settings? = null

    /**
     * Confirmation-request replies that count as known errors. contains uses exact string
     * equality, so a reply with different case or extra whitespace falls through to the generic
     * branch.
     */
    private val errorGetCodeArr = arrayListOf(
        "ERROR: Incorrect email",
        "ERROR: IP limit"
    )

    /**
     * Token-request replies that count as failures. Any match returns the screen to the email
     * stage and clears the code field.
     */
    private val errorGetKeysArr = arrayListOf(
        "ERROR: Incorrect email",
        "ERROR: Incorrect code",
        "EXPIRED",
        "NOTFOUND"
    )

    /**
     * Created when the fragment is constructed, before any view exists, and shared by getCode and
     * getToken.
     */
    val service: BackendApiService = RetrofitFactory.makeRetrofitService()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_restore, container, false)

        edCode = view.findViewById(R.id.edCode)
        edEmail = view.findViewById(R.id.edEmail)
        // Tapping the email field is the way back from the code stage: onClick opens DialogChange
        // only when btnConfirm is visible.
        edEmail.setOnClickListener(this)
        btnGetCode = view.findViewById(R.id.btnGetCode)
        btnGetCode.setOnClickListener(this)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        btnConfirm.setOnClickListener(this)

        // The result has the form "<projectVersion> (<type>; <androidVersion>; <language>;
        // <timeZone>) <vpnVersion>", with the separators written exactly as shown.
        userAgentData = UserAgentData.projectVersion() + " (" + UserAgentData.getType() + "; " +
                UserAgentData.getAndroidVersion() + "; " + UserAgentData.getLanguage() + "; " +
                UserAgentData.getTimeZone() + ") " + UserAgentData.getVpnVersion()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set up here, after the view exists. getToken reaches mPreferencesUtils through safe
        // calls, so if it is still null the token and email are simply not stored.
        mPreferencesUtils = Settings.from(requireContext())
        if (activity is EventListener) {
            eventListener = activity as EventListener?
        }
    }

    /**
     * Opens the Google account chooser. The chosen name comes back through onActivityResult with
     * REQUEST_CODE_PICK_ACCOUNT. If the activity cannot start, the failure is only logged.
     */
    private fun getEmail() {
        val intent = AccountPicker.newChooseAccountIntent(
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            null
        )


        try {
            startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT)
        } catch (e: Exception) {
            Timber.d("Exeption: %s", e.toString())
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                // Null when the result carries no account-name extra; setText(null) then leaves
                // the field empty.
                val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                edEmail.setText(accountName)
            }
        }
        // On OK from DialogChange, returns to the email stage: clears the email, hides the code
        // field and the confirm button, and shows the get-code button. The code text itself is not
        // cleared here.
        if (requestCode == REQUEST_CODE_ALERT_USER) {
            if (resultCode == RESULT_OK) {
                edEmail.setText("")
                btnConfirm.visibility = View.GONE
                btnGetCode.visibility = View.VISIBLE
                edCode.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        Timber.d("click")
        // v is nullable, so a null view matches no branch and the click is ignored.
        when (v?.id) {
            R.id.edEmail -> {
                edEmail.error = null
                if (btnConfirm.visibility == View.VISIBLE) {
                    showDialog()
                }
            }
            R.id.btnGetCode -> {
                if (isValidEmail(edEmail.text)) {
                    // The switch to the code stage happens before the request returns, so a failed
                    // getCode still leaves the code stage showing.
                    edCode.visibility = View.VISIBLE
                    btnConfirm.visibility = View.VISIBLE
                    btnGetCode.visibility = View.GONE
                    getCode()
                } else {
                    edEmail.error = this.getString(R.string.text_email_validation_error)
                }
            }
            R.id.btnConfirm -> {
                // A blank code, including one made only of whitespace, or an invalid email makes
                // the tap do nothing, with no message.
                if ((isValidEmail(edEmail.text)) && !edCode.text.isBlank())
                    getToken()
            }
        }
    }

    private fun showDialog() {
        // This no-argument overload starts the DialogChange activity, unlike showDialog(Boolean),
        // which forwards a flag to the listener.
        startActivityForResult(Intent(context, DialogChange::class.java), REQUEST_CODE_ALERT_USER)
    }

    /**
     * Runs on Dispatchers.Main, so view and toast calls happen on the main thread. GlobalScope is
     * not tied to the fragment's lifecycle, so results can arrive after it has detached; each
     * toast therefore checks context for null before calling requireContext.
     */
    private fun getCode() {
        showDialog(true)
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", edEmail.text.toString())
            .build()

        GlobalScope.launch(Dispatchers.Main) {
            // Returns a Deferred. await throws on a transport failure, and the outer catch blocks
            // handle that.
            val deferred = service.getConfirmation(userAgentData, body)
            try {
                val response = deferred.await()

                try {
                    if (deferred.isCancelled) {
                        showDialog(false)
                        if (context != null)
                            ToastCompat.makeText(
                                requireContext(),
                                response.body() ?: getString(R.string.text_error_invalid_api_response),
                                Toast.LENGTH_LONG
                            ).show()
                    }

                    // A non-successful HTTP status shows no toast here; the dialog is still hidden
                    // by the showDialog(false) call that follows.
                    if (response.isSuccessful) {
                        if (errorGetCodeArr.contains(response.body())) {
                            when (response.body()) {
                                "ERROR: Incorrect email" -> {
                                    if (context != null)
                                        ToastCompat.makeText(
                                            requireContext(),
                                            getString(R.string.text_error_incorrect_email),
                                            Toast.LENGTH_LONG
                                        ).show()
                                }
                                "ERROR: IP limit" -> {
                                    if (context != null)
                                        ToastCompat.makeText(
                                            requireContext(),
                                            getString(R.string.text_error_too_many_requests),
                                            Toast.LENGTH_LONG
                                        ).show()
                                }
                            }
                        } else {
                            // Only the exact reply "OK" shows the localized success text. Any
                            // other body is shown as received, and a null body falls back to the
                            // invalid-response message.
                            if ("OK" == response.body()) {
                                if (context != null)
                                    ToastCompat.makeText(
                                        requireContext(),
                                        requireContext().getString(R.string.text_response_ok),
                                        Toast.LENGTH_LONG
                                    ).show()
                            } else {
                                if (context != null)
                                    ToastCompat.makeText(
                                        requireContext(),
                                        response.body() ?: getString(R.string.text_error_invalid_api_response),
                                        Toast.LENGTH_LONG
                                    ).show()
                            }
                        }
                    }
                    showDialog(false)
                } catch (e: Exception) {
                    Timber.d("exeption: %s", e.toString())
                    if (context != null)
                        ToastCompat.makeText(
                            requireContext(),
                            getString(R.string.text_error_invalid_api_response),
                            Toast.LENGTH_LONG
                        ).show()
                    showDialog(false)
                } catch (e: Throwable) {
                    if (context != null)
                        ToastCompat.makeText(
                            requireContext(),
                            getString(R.string.text_error_invalid_api_response),
                            Toast.LENGTH_LONG
                        ).show()
                    showDialog(false)
                }
            } catch (e: Exception) {
                Timber.d("exeption: %s", e.toString())
                if (context != null)
                    ToastCompat.makeText(
                        requireContext(),
                        getString(R.string.text_error_invalid_api_response),
                        Toast.LENGTH_LONG
                    ).show()
                showDialog(false)
            } catch (e: Throwable) {
                if (context != null)
                    ToastCompat.makeText(
                        requireContext(),
                        getString(R.string.text_error_invalid_api_response),
                        Toast.LENGTH_LONG
                    ).show()
                showDialog(false)
            }
        }
    }

    /**
     * Sends the email and code as form parts, with "xml" passed as the third argument. The reply
     * body is either one of errorGetKeysArr or the token.
     */
    private fun getToken() {
        showDialog(true)
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("email", edEmail.text.toString())
            .addFormDataPart("code", edCode.text.toString())
            .build()

        GlobalScope.launch(Dispatchers.Main) {
            val token = service.getToken(userAgentData, body, "xml")

            try {
                val response = token.await()

                try {
                    if (response.isSuccessful) {
                        // Unlike the DialogChange reset, this path keeps the email text, so the
                        // user can request a new code straight away.
                        if (errorGetKeysArr.contains(response.body())) {

                            btnGetCode.visibility = View.VISIBLE
                            btnConfirm.visibility = View.GONE
                            edCode.visibility = View.GONE
                            edCode.text = null

                            when (response.body()) {
                                "ERROR: Incorrect email" -> {
                                    if (context != null)
                                        ToastCompat.makeText(
                                            requireContext(),
                                            getString(R.string.text_error_incorrect_email),
                                            Toast.LENGTH_LONG
                                        ).show()
                                }
                                "ERROR: Incorrect code" -> {
                                    if (context != null)
                                        ToastCompat.makeText(
                                            requireContext(),
                                            getString(R.string.text_error_incorrect_verification_code),
                                            Toast.LENGTH_LONG
                                        ).show()
                                }
                                "EXPIRED" -> {
                                    if (context != null)
                                        ToastCompat.makeText(
                                            requireContext(),
                                            getString(R.string.text_error_code_expired),
                                            Toast.LENGTH_LONG
                                        ).show()
                                }
                                "NOTFOUND" -> {
                                    if (context != null)
                                        ToastCompat.makeText(
                                            requireContext(),
                                            getString(R.string.text_error_code_not_found),
                                            Toast.LENGTH_LONG
                                        ).show()
                                }
                            }
                            showDialog(false)
                        } else {
                            // Any other non-null body is treated as the token. It is saved along
                            // with the current email text, and both go to the listener's
                            // onHistory.
                            if (response.body() != null) {
                                val token = response.body().toString()
                                val email = edEmail.text.toString()

                                mPreferencesUtils?.setToken(token)
                                mPreferencesUtils?.saveUserEmail(email)

                                eventListener?.onHistory(token, email)
                            } else {
                                showDialog(false)
                            }
                        }
                    } else {
                        // A 404 shows a fixed English message. Other failing codes show nothing;
                        // either way the dialog is hidden.
                        if (response.code() == 404) {
                            if (context != null)
                                ToastCompat.makeText(requireContext(), "Page not found", Toast.LENGTH_LONG).show()
                            showDialog(false)
                        }
                        showDialog(false)
                    }

                } catch (e: Exception) {
                    Timber.d("exeption: %s", e.toString())
                    if (context != null)
                        ToastCompat.makeText(
                            requireContext(),
                            getString(R.string.text_error_invalid_api_response),
                            Toast.LENGTH_LONG
                        ).show()
                    showDialog(false)
                } catch (e: Throwable) {
                    Timber.d("throwable: %s", e.toString())
                    showDialog(false)
                    if (context != null)
                        ToastCompat.makeText(
                            requireContext(),
                            getString(R.string.text_error_invalid_api_response),
                            Toast.LENGTH_LONG
                        ).show()
                }
            } catch (e: Exception) {
                Timber.d("exeption: %s", e.toString())
                if (context != null)
                    ToastCompat.makeText(
                        requireContext(),
                        getString(R.string.text_error_invalid_api_response),
                        Toast.LENGTH_LONG
                    ).show()
                showDialog(false)
            } catch (e: Throwable) {
                Timber.d("throwable: %s", e.toString())
                showDialog(false)
                if (context != null)
                    ToastCompat.makeText(
                        requireContext(),
                        getString(R.string.text_error_invalid_api_response),
                        Toast.LENGTH_LONG
                    ).show()
            }
        }
    }

    /**
     * Uses the platform's Patterns.EMAIL_ADDRESS. The isEmpty check returns false early for an
     * empty input.
     */
    fun isValidEmail(target: CharSequence): Boolean {
        return (!TextUtils.isEmpty(target)
                && Patterns.EMAIL_ADDRESS.matcher(target).matches())
    }

    /**
     * Forwards true before a request and false after it. If there is no listener, nothing happens.
     */
    private fun showDialog(status: Boolean) {
        eventListener?.showDialog(status)
    }

    companion object {
        /**
         * Screen name reported to AppsFlyerEventHelper.onScreenView from onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Order recovery"
    }
}
