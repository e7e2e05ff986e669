/*
 * Abstract fragment base that connects a CodeInteractionViewModel to dialogs and navigation for
 * entering, activating and recovering codes. onCreate gets the view model and registers one
 * handler per observable output. Subclasses must supply renderError and renderInfo, and may
 * override handleCodes, handleState and codeEntrySuccess. Every dialog builder returns early when
 * the fragment is not added, then fills a WarningDialog and shows it through showDialogSafely
 * under its own tag. Each API error state is turned into a titled error dialog that shows the
 * endpoint, domain and build details, and is then followed by mViewModel.clearState().
 */
package com.braralix.vpn.gui.fragments.code

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.braralix.vpn.R
import com.braralix.vpn.billing.model.restore.Key
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.databinding.adapters.SettingsAttributeDataBindingAdapter
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.gui.activity.settings.SettingsActivity
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppRestart
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.ApiErrorFormatter
import com.braralix.vpn.utils.common.DialogErrorType
import com.braralix.vpn.utils.common.abbreviateDomain
import com.braralix.vpn.utils.common.buildVersionString
import com.braralix.vpn.viewmodel.code.ApiErrorState
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Locale

@AndroidEntryPoint
abstract class BaseCodeFragment : Hilt_BaseCodeFragment() {
    /**
     * Assigned only in onCreate; any handler or dialog that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit  var mViewModel: CodeInteractionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All eight observers are registered inside apply on the new view model, so each handler
        // receives that view model's values from this point on.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(CodeInteractionViewModel::class.java).apply {
            observe(optimalCode, ::handleOptimalCode)
            observe(expiredCode, ::handleExpiredCode)
            observe(codes, ::handleCodes)
            observe(state, ::handleState)
            observe(progressShown, ::renderProgress)
            observe(info, ::renderInfo)
            observe(error, ::renderError)
            observe(errorState, ::handleErrorState)
        }
    }

    /**
     * Builds the remaining-time text for the optimal-code dialog, for example 30 under en_US gives
     * "30 days", while 1, zero, negative values and every other locale go through
     * keyDurationString with the duration_days resource array.
     */
    private fun  getDaysFormat(days :Int):String {
        val lang = Locale.getDefault().toString()
        // US English plural form is built directly, other locales use the resource array
        if (lang == "en_US" && days > 1) {
            return String.format("%d days", days)
        }
        val loc = resources.getStringArray(R.array.duration_days)
        return with(SettingsAttributeDataBindingAdapter) { days.keyDurationString(loc) }
    }

    open fun handleCodes(codes : ArrayList<Key>?) {}

    private fun handleExpiredCode(codeName: String?) {}

    /**
     * Only three states lead to a dialog or callback; null and every other state are ignored.
     */
    protected open fun handleState(state: CodeInteractionViewModel.State?) {
        when (state) {
            CodeInteractionViewModel.State.CODE_AUTHORIZATION_SUCCESS -> codeEntrySuccess()
            CodeInteractionViewModel.State.CODES_RECOVERY_SUCCESS -> showSuccessRecovery()
            CodeInteractionViewModel.State.NO_CODES_FOR_ACTIVATION -> showNoCodesForActivate()
            else -> {
                //Ignore
            }
        }
    }

    open fun codeEntrySuccess() {

    }

    open fun codeRecoverySuccess() {
    }

    abstract fun renderError(error: String?)

    /**
     * The isAdded guard comes first because getString and requireContext need an attached
     * fragment.
     */
    private fun showApiError(type: DialogErrorType, error: String) {
        if (!isAdded) {
            return
        }
        // This when is an expression without an else branch, so every DialogErrorType needs a
        // title here or the code will not compile.
        val titleResId = when (type) {
            DialogErrorType.CheckCode -> R.string.warning_title_login_error
            DialogErrorType.OpenVpnConfig -> R.string.warning_title_configuration_error
            DialogErrorType.IKEv2Config -> R.string.warning_title_ikev2_configuration_error
            DialogErrorType.Servers -> R.string.warning_title_servers_error
            DialogErrorType.CodeRecovery -> R.string.warning_title_sign_in_error
            DialogErrorType.GooglePlayBilling -> R.string.warning_title_billing_error
            DialogErrorType.UserCodes -> R.string.warning_title_get_codes_error
            DialogErrorType.Tariff -> R.string.warning_title_tariffs_error
        }

        val title = getString(titleResId)
        val description = error
        val contactSupport = getString(R.string.warning_button_feedback)
        val close = getString(R.string.warning_button_cancel)
        // Each error type also carries its own string resource naming the endpoint, and this text
        // is shown in the dialog.
        val endpoint = getString(type.endpointNameRes)

        // Get build information from settings
        val context = requireContext()
        val settings = Settings.from(context)

        WarningDialog().apply {
            this.title = title
            this.description = description
            this.positiveText = contactSupport
            this.negativeText = close
            // The positive button opens the feedback page, and infoState is taken from the view
            // model when the dialog is built.
            onPositive = { onContactSupport() }
            this.infoState = mViewModel.infoState
            this.endpoint = endpoint
            this.domain = abbreviateDomain(ApiController.apiDomain)
            this.build = buildVersionString(settings)
        }.also {
            showDialogSafely(it, "apiError")
        }
    }


    fun renderProgress(visible: Boolean?) {
        // A null value leaves the progress indicator as it is; only true or false switch it.
        if (visible == null) return

        if (visible) showProgress() else hideProgress()
    }

    /**
     * Opens the settings screen with an action string that asks for the shop history. The host
     * activity is finished only after startActivity has been called.
     */
    protected fun openShopHistory() {
        val intent = Intent(activity, SettingsActivity::class.java)
        intent.action = "action_open_shop_history"
        startActivity(intent)
        activity?.finish()
    }

    protected fun openSplashScreen() {
        AppRestart.toSplash(this.context)
    }

    abstract fun renderInfo(info: String?)

    /**
     * ActivityNotFoundException and SecurityException are caught and ignored, so tapping the
     * feedback button never crashes the app when no handler can open the page.
     */
    private fun onContactSupport() {
        val intent = Intent(Intent.ACTION_VIEW, feedbackUri)
        try {
            activity?.startActivity(intent)
        } catch (error: ActivityNotFoundException) {
            // Do nothing...
        } catch (error: SecurityException) {
            // Do nothing...
        }
    }

    /**
     * Asks the user to confirm the proposed code. Null values and calls on a detached fragment are
     * dropped.
     */
    protected fun handleOptimalCode(optimalCode : CodeModel?) {
        if(!isAdded) return;
        if(optimalCode == null) return;
        val days = getDaysFormat(optimalCode.leftTime.get().toInt())
        // For a code that still needs activating, the positive action records it as the entered
        // activation code before authorizing. Otherwise it only authorizes.
        val onPositive : () -> Unit = when(optimalCode.isActivate.get()){
            true-> {
                {
                    mViewModel.updateEnteredActivationCode(optimalCode)
                    mViewModel.authorize(codeModel = optimalCode)
                }
            }
            false->{
                {
                    mViewModel.authorize(codeModel = optimalCode)
                }
            }
        }

        // Uses the same isActivate flag as above, so the wording matches the action the positive
        // button will take.
        val descriptionResId =  when(optimalCode.isActivate.get()){
            true-> R.string.one_code_description_activate
            false->R.string.one_code_description
        }
        val title = getString(R.string.codes_activation_enter_title)
        // The format string receives the bought date first and the days text second. The !! throws
        // when boughtDate holds null.
        val description = String.format(getString(descriptionResId), optimalCode.boughtDate.get()!!, days)
        val yes = getString(R.string.one_code_yes)
        val no = getString(R.string.buy_vpn_no)
        WarningDialog().apply {
            this.title = title
            this.description = description
            this.positiveText = yes
            this.negativeText = no
            this.onPositive = onPositive
        }.also {
            showDialogSafely(it, "codeActivation")
        }
    }
    /**
     * On confirm, opens ShopActivity and passes on the host activity's intent action, so the shop
     * gets the same action that started this screen.
     */
    private fun showCodeExpiredDialog(codeName: String) {
        if (!isAdded) {
            return
        }

        val title = String.format(getString(R.string.code_expired_dialog_title), codeName)
        val description = getString(R.string.code_expired_dialog_message)
        val yes = getString(R.string.codes_activation_enter_yes)
        val no = getString(R.string.buy_vpn_no)
        WarningDialog().apply {
            this.title = title
            this.description = description
            this.positiveText = yes
            this.negativeText = no
            onPositive = {
                val intent = Intent(activity, ShopActivity::class.java)
                intent.action = activity?.intent?.action
                startActivity(intent)
            }
        }.also {
            showDialogSafely(it, "codeExpired")
        }
    }

    /**
     * Shown for NO_CODES_FOR_ACTIVATION. Its positive action goes to the shop in the same way as
     * the expired-code dialog.
     */
    private fun showNoCodesForActivate() {
        if (!isAdded) {
            return
        }

        val message = getString(R.string.codes_activation_enter_title)
        val subMessage = getString(R.string.code_restored_no_codes_submessage)
        val yes = getString(R.string.codes_activation_enter_yes)
        val no = getString(R.string.buy_vpn_no)
        WarningDialog().apply {
            this.title = message
            this.description = subMessage
            this.positiveText = yes
            this.negativeText = no
            onPositive = {
                val intent = Intent(activity, ShopActivity::class.java)
                intent.action = activity?.intent?.action
                startActivity(intent)
            }
        }.also {
            showDialogSafely(it, "noCodesForActivate")
        }
    }

    /**
     * Shown for CODES_RECOVERY_SUCCESS. Confirming calls openShopHistory, which also finishes the
     * host activity.
     */
    private fun showSuccessRecovery() {
        if (!isAdded) {
            return
        }

        val message = getString(R.string.codes_activation_enter_title)
        val subMessage = getString(R.string.code_restored_good_more_submessage)
        val yes = getString(R.string.code_restored_good_yes)
        val no = getString(R.string.buy_vpn_no)
        WarningDialog().apply {
            this.title = message
            this.description = subMessage
            this.positiveText = yes
            this.negativeText = no
            onPositive = {
                openShopHistory()
            }
        }.also {
            showDialogSafely(it, "successRecovery")
        }
    }


    /**
     * Inside apply the receiver is the WarningDialog, so the qualified this@BaseCodeFragment makes
     * the positive action call the fragment's onContactSupport.
     */
    protected fun showServerInaccessibleDialog() {
        if (!isAdded) {
            return
        }

        val title = getString(R.string.warning_title_login_error)
        val description =   getString(R.string.warning_description_inaccessible)
        val feedbackPositiveText = getString(R.string.warning_button_feedback)
        val negativeText = getString(R.string.cancel)
        WarningDialog().apply {
            this.title = title
            this.description =  description
            this.positiveText = feedbackPositiveText
            this.negativeText = negativeText
            onPositive = { this@BaseCodeFragment.onContactSupport() }
            this.infoState = mViewModel.infoState
        }.also {
            showDialogSafely(it, "serverInaccessible")
        }
    }


    /**
     * Each ApiErrorState subtype maps to the DialogErrorType of the same name, with its message
     * formatted by ApiErrorFormatter. GooglePlayBilling and Tariff are never reached from here,
     * and null or unmatched states do nothing.
     */
    private fun handleErrorState(errorState: ApiErrorState?) {
        if (!isAdded) {
            return
        }

        val context = requireContext()

        when (errorState) {
            is ApiErrorState.CheckCode -> {
                showApiError(DialogErrorType.CheckCode, ApiErrorFormatter.formatError(context, errorState.error))
                // clearState runs after every dialog that is shown.
                mViewModel.clearState()
            }
            is ApiErrorState.OpenVpnConfig -> {
                showApiError(DialogErrorType.OpenVpnConfig, ApiErrorFormatter.formatError(context, errorState.error))
                mViewModel.clearState()
            }
            is ApiErrorState.IKEv2Config -> {
                showApiError(DialogErrorType.IKEv2Config, ApiErrorFormatter.formatError(context, errorState.error))
                mViewModel.clearState()
            }
            is ApiErrorState.Servers -> {
                showApiError(DialogErrorType.Servers, ApiErrorFormatter.formatError(context, errorState.error))
                mViewModel.clearState()
            }
            is ApiErrorState.CodeRecovery -> {
                showApiError(DialogErrorType.CodeRecovery, ApiErrorFormatter.formatError(context, errorState.error))
                mViewModel.clearState()
            }
            is ApiErrorState.UserCodes -> {
                showApiError(DialogErrorType.UserCodes, ApiErrorFormatter.formatError(context, errorState.error))
                mViewModel.clearState()
            }
            else -> {}
        }
    }


    /**
     * The URI is recomputed on each read from SiteUrl's "feedback" page, and requireContext throws
     * when the fragment is detached.
     */
    private val feedbackUri: Uri
        get() {
            val page = "feedback"
            val feedbackUrl = SiteUrl.page(requireContext(), page)
            return Uri.parse(feedbackUrl)
        }
}
