/*
 * Runs a settings screen that lists the user's bought codes and hosts a two-step recovery form:
 * the user types an email, the send button asks CodeInteractionViewModel to send a recovery code,
 * and then the form switches to code entry. Results come back through the observed codes and state
 * streams into handleKeys and handleStates. handleKeys resets the form and refills the adapter
 * with fetched keys followed by the cached purchased keys. A connectivity receiver, registered in
 * onViewCreated and unregistered in onDestroyView, starts the first fetch once a connection is
 * reported. mBinding must already be inflated before any watcher, click or network callback runs.
 */
package com.braralix.vpn.gui.fragments.settings

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders

import com.example.basemodule.viewmodel.NetworkConnectionViewModel
import com.braralix.openvpn.R
import com.braralix.openvpn.api.purchases.pojo.Restore.Key
import com.braralix.openvpn.databinding.FragmentShopHistorySettingsBinding
import com.braralix.openvpn.until.CodeRemainController
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.databinding.viewmodels.settings.ShopHistorySettingsModel
import com.braralix.vpn.gui.adapters.BoughtCodesRvAdapter
import com.braralix.vpn.gui.fragments.code.BaseCodeFragment
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.mappers.CodeModelMappers
import com.braralix.vpn.recievers.NetworkReceiver
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.viewmodel.code.CodeInteractionViewModel

import java.util.ArrayList

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

/**
 * Acts as its own click listener and network listener, so all button handling and connectivity
 * handling live in onClick and onNetworkConnectionChanged.
 */
class ShopHistorySettingsFragment: BaseCodeFragment(), View.OnClickListener,
    NetworkReceiver.NetworkChangeReceiverListener {

    /**
     * Assigned in onCreateView; reading it before that throws because the property is lateinit.
     */
    lateinit var mBinding: FragmentShopHistorySettingsBinding
    /**
     * Created and registered once per view in initNetworkReceiver; onDestroyView unregisters this
     * same instance.
     */
    private lateinit var mNetworkReceiver: NetworkReceiver
    private val mAdapter by lazy { BoughtCodesRvAdapter() }
    /**
     * One watcher is shared by the email and code fields, so the send button reflects only the
     * field that last changed.
     */
    private val mOnTextWatcher by lazy {
        object: TextWatcher{

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text returns before the send button is touched.
                val length = text?.length ?: return

                // Typing "a" makes the length 1, which attaches the click handler and shows the
                // enabled icon; clearing the field to length 0 removes the handler, so taps on the
                // icon do nothing.
                if(length > 0){
                    mBinding.imageViewSend.setOnClickListener(this@ShopHistorySettingsFragment)
                    mBinding.imageViewSend.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_enabled))
                } else {
                    mBinding.imageViewSend.setOnClickListener(null)
                    mBinding.imageViewSend.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_send))
                }
            }

            override fun afterTextChanged(text: Editable?) { }
        }
    }
    /**
     * NONE means no locking, so the first access must come from the main thread; callers use safe
     * calls, so a null Settings skips every branch that needs it.
     */
    private val mSettings: Settings? by lazy(LazyThreadSafetyMode.NONE){
        Settings.from(requireContext())
    }

    private val mModel by lazy {
        ShopHistorySettingsModel()
    }

    companion object {

        /**
         * Screen name sent to AppsFlyer each time the view is created.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Order history"

        @JvmStatic
        fun newInstance(): ShopHistorySettingsFragment {
            return ShopHistorySettingsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model comes from the base class factory; mViewModel must be set here because
        // onClick and the network callback call it later.
        ViewModelProviders.of(this, getViewModelFactory()).get(CodeInteractionViewModel::class.java).apply {
            observe(codes, ::handleKeys)
            observe(state, ::handleStates)
            disableLogoutWhenAuthorize()
            mViewModel = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_history_settings, container, false)
        return mBinding.root
    }

    /**
     * initNetworkReceiver runs first because it creates networkConnectionModel, which renderKeys
     * and the network callback write to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNetworkReceiver()
        disableBaseProgress()
        mBinding.model = mModel
        // Any form state change resets only the send icon to its idle look; the click handler is
        // left as the text watcher last set it.
        mModel.getCurrentState().addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                mBinding.imageViewSend.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_send))
            }
        })
        mBinding.recyclerViewCodeList.adapter = mAdapter
        mBinding.editTextCodeEntry.addTextChangedListener(mOnTextWatcher)
        mBinding.editTextEmail.addTextChangedListener(mOnTextWatcher)
        mBinding.buttonBack.setOnClickListener(this)
        mBinding.textViewUpdatePurchaseHistory.setOnClickListener(this)
        mBinding.textViewDismissCode.setOnClickListener(this)

        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the registration in initNetworkReceiver, so each created view registers
        // exactly one receiver.
        context?.unregisterReceiver(mNetworkReceiver)
    }

    override fun onClick(v: View?) {
        // A null view returns without doing anything.
        when(v?.id ?: return){
            R.id.button_back -> {
                hideKeyboard()
                activity?.onBackPressed()
            }
            R.id.text_view_update_purchase_history -> {
                mModel.getCurrentState().set(ShopHistorySettingsModel.RecoveryState.EMAIL)
                showKeyboard(mBinding.editTextEmail)
            }
            R.id.text_view_dismiss_code -> {
                // Dismissing returns the form to the email step and clears any entered code.
                mModel.getCurrentState().set(ShopHistorySettingsModel.RecoveryState.EMAIL)
                mModel.getCode().set("")
            }
            R.id.imageViewSend -> {
                // In the EMAIL step the typed email is sent for recovery; in the CODE or DEFAULT
                // state the send button fetches all user codes instead.
                if(mModel.getCurrentState().get() == ShopHistorySettingsModel.RecoveryState.EMAIL){
                    mViewModel.onSendCodeForRecovery(mModel.getEmail().get())
                } else {
                    mViewModel.onFetchAllUserCodes()
                }
            }
        }
    }

    override fun renderInfo(info: String?) {
        Timber.i(info)
    }

    override fun renderError(error: String?) {
        Timber.e(error)

        // The error is always logged, but the dialog is shown only for a non-null message while
        // the fragment is attached, since getString and parentFragmentManager need that.
        if(error != null && isAdded){
            val title = getString(R.string.error)
            val positiveButton = getString(R.string.text_alert_button_ok)
            SingleActionDialog().apply {
                setTitle(title)
                setDescription(error)
                setPositiveText(positiveButton)
                show(parentFragmentManager, "shopHistoryError")
            }
        }
    }

    /**
     * Performs the same three steps as the successful-send state in handleStates: switch to CODE,
     * clear the email and focus the code field.
     */
    override fun codeRecoverySuccess() {
        super.codeRecoverySuccess()
        mModel.getCurrentState().set(ShopHistorySettingsModel.RecoveryState.CODE)
        mModel.getEmail().set("")
        showKeyboard(mBinding.editTextCodeEntry)
    }

    override fun codeEntrySuccess() {
        Timber.i("codeEntrySuccess")
    }

    /**
     * Only the send-request state turns the progress indicator on; every other state, including
     * null, is ignored here.
     */
    internal fun handleStates(state: CodeInteractionViewModel.State?) {
        when(state){
            CodeInteractionViewModel.State.REQUEST_FOR_RECOVERY_CODE_SEND -> {
                enableBaseProgress()
            }
            CodeInteractionViewModel.State.REQUEST_FOR_RECOVERY_CODE_SEND_SUCCESSFULLY -> {
                mModel.getCurrentState().set(ShopHistorySettingsModel.RecoveryState.CODE)
                mModel.getEmail().set("")
                showKeyboard(mBinding.editTextCodeEntry)
            }
            else -> { }
        }
    }

    internal fun handleKeys(keys: ArrayList<Key>) {
        // Resets the form to DEFAULT before rendering. The list is cleared, then the fetched keys
        // are appended first and the cached purchased keys after, so both end up in the adapter
        // once.
        mModel.getCurrentState().set(ShopHistorySettingsModel.RecoveryState.DEFAULT)
        mModel.getCode().set("")
        hideKeyboard()
        mAdapter.clear()
        renderKeys(keys)
        renderPurchasedKeys()
    }

    private fun renderKeys(keys: ArrayList<Key>?) {
        // A null or empty list logs and returns without setting isDataLoaded, so a later
        // connection callback can still trigger a fetch.
        if (keys.isNullOrEmpty()) {
            Timber.e("Keys are null or empty!")
            return
        }

        val models = CodeModelMappers.createMapperList().map(keys)
        mAdapter.addAll(models)
        // Setting isDataLoaded stops onNetworkConnectionChanged from fetching again on the next
        // reconnect.
        mBinding.networkConnectionModel?.isDataLoaded()?.set(true)
    }

    /**
     * Builds one row from the stored account key, falling back to an empty id when none is stored.
     * The key counts as expired only when the remaining days are exactly 0, so 3 remaining days
     * gives a row that is not expired with a count of 3. The cached purchased keys are then
     * appended after it.
     */
    private fun includeDefaultKey() {
        val controller = CodeRemainController(context)
        val keyId = mSettings?.getAccountKey() ?: ""
        val isExpired = controller.getCountRemainingDays() == 0L
        val countDays = controller.getCountRemainingDays()
        mAdapter.addItem(CodeModel(keyId, true, isExpired, countDays, 0L))
        renderPurchasedKeys()
    }

    private fun renderPurchasedKeys() {
        // A missing cache entry adds no rows.
        mSettings?.getKeysCache("purchased_keys")?.let {
            renderKeys(it)
        }
    }

    private fun initNetworkReceiver() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        mNetworkReceiver = NetworkReceiver()
        context?.registerReceiver(mNetworkReceiver, filter)
        // The listener is set on the NetworkReceiver class rather than on the instance, so this
        // fragment receives the callbacks.
        NetworkReceiver.setNetworkChangeReceiverListener(this)
        mBinding.networkConnectionModel = NetworkConnectionViewModel()
    }

    /**
     * With a token, a connection triggers a fetch only until data has loaded, and a lost
     * connection shows a toast. Without a token, an access session adds the default key once, and
     * the data is then marked loaded either way. For example, the first callback without a token
     * adds the default row, and the next callback finds isDataLoaded true and skips it.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        mBinding.networkConnectionModel?.isConnected()?.set(isConnected)

        if (mSettings?.getToken() != null) {
            if(isConnected) {
                // Fetch the codes only while they have not been loaded yet
                if (mBinding.networkConnectionModel == null || (mBinding.networkConnectionModel?.isDataLoaded()?.get() != true)) {
                    mViewModel.onFetchAllUserCodes()
                }
            } else {
                // Shows the toast only while a context exists, so requireContext cannot throw
                // inside the block.
                context?.let {
                    ToastCompat.makeText(requireContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
                }
            }
        } else {
            if(mSettings?.isAccessSession() == true && mBinding.networkConnectionModel?.isDataLoaded()?.get() != true){
                includeDefaultKey()
            }
            mBinding.networkConnectionModel?.isDataLoaded()?.set(true)
        }
    }

    private fun showKeyboard(editText: EditText) {
        // isFocusedByDefault exists only from API 26, so older versions just get the focusable
        // flags and the focus request.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            editText.isFocusedByDefault = true
        }

        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInputFromWindow(editText.windowToken, InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Uses the root view's window token, so the keyboard closes whichever field holds focus.
     */
    private fun hideKeyboard(){
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mBinding.root.windowToken, 0)
    }
}
