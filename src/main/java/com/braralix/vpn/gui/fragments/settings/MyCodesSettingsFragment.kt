/*
 * Shows the user's activation code, the days left on it and the number of connected devices, and
 * offers buying, entering or restoring a code, shop history, sign-out and a hidden developer-mode
 * switch. On view creation it parses site domains from settings and checks whether the code has
 * expired, which may log the user out before initModel fills the CodeModel bound to the layout.
 * The device count comes from cached settings and may be refreshed through an Rx request that
 * switches domains on DNS failure. While started, the fragment also takes device-count updates
 * from EventBus. Most menu actions run only when ApiController reports the API as available.
 */
package com.braralix.vpn.gui.fragments.settings

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.braralix.core.VpnClient
import com.braralix.core.utils.LogHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.bus.events.DisconnectVpnEvent
import com.braralix.openvpn.databinding.FragmentMyCodesSettingsBinding
import com.braralix.openvpn.gui.widget.VpnConnectionAppWidget
import com.braralix.openvpn.menu.LogOutFacadeImpl
import com.braralix.openvpn.until.CodeRemainController
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.common.NetworkRepository
import com.braralix.vpn.databinding.viewmodels.purchase.CodeModel
import com.braralix.vpn.eventbus.UpdateConnectedDevicesEvent
import com.braralix.vpn.facade.authorization.AuthorizationFacadeImpl
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.models.SiteDomains
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.getBaseUrlWithLocale
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.api.DomainSelector
import com.braralix.vpn.utils.common.DialogsCreator
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import java.util.ArrayList
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.drakeet.support.toast.ToastCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import kotlin.text.substringAfter
import kotlin.text.substringBefore

/**
 * Menu items are wired to this fragment as their click listener, and onClick dispatches on view
 * id.
 */
class MyCodesSettingsFragment : RateAppFragment(), View.OnClickListener {

    /**
     * Injected in onCreate; it supplies the session-count request and keeps its disposable.
     */
    @Inject
    lateinit var mRepository: NetworkRepository

    /**
     * Its pending fetch is cancelled during unAuthorize.
     */
    @Inject
    lateinit var serverRepository: ServersRepository

    /**
     * Its state is read in initModel to choose the device-count text, and it is disconnected in
     * unAuthorize.
     */
    @Inject lateinit var vpnClient: VpnClient

    /**
     * Created on first access through requireContext, so the first access must happen while the
     * fragment is attached; NONE means the lazy initializer takes no lock.
     */
    private val mSettings: Settings? by lazy(LazyThreadSafetyMode.NONE) {
        Settings.from(requireContext())
    }
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentMyCodesSettingsBinding
    /**
     * Stays null until onViewCreated, and vibrate() does nothing while it is null.
     */
    private var vibrator: Vibrator? = null
    private var isLongPressTriggered = false

    /**
     * Stays an empty list when no domain set is stored or parsing fails; onOpenWebShop builds its
     * URL from it.
     */
    var _siteDomains: List<SiteDomains> = ArrayList()

    /**
     * Bound to the main looper so the long-press runnable runs on the UI thread, where it touches
     * the binding and shows a toast.
     */
    val handler = Handler(Looper.getMainLooper())

    // Enables developer mode after the hidden button has been held down long enough
    private val longPressRunnable = Runnable {
        isLongPressTriggered = true

        // Persisting the flag keeps developer mode on across screens, and setting the bound model
        // shows the developer menu item right away.
        mSettings?.setPrefDeveloperEnabled(true)
        mBinding.model?.isDeveloperMode?.set(true)

        vibrate()
        // requireContext throws IllegalStateException when the fragment is not attached, and this
        // catch keeps that from crashing the app.
        try {
            ToastCompat.makeText(
                requireContext(),
                "Developer mode enabled!",
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Drops a pending long press so the runnable cannot fire after the fragment is gone;
        // removing a callback that is not queued has no effect.
        handler.removeCallbacks(longPressRunnable)
        super.onDestroy()
    }

    override fun onDetach() {
        // Repeats the removal from onDestroy so a press still held when the fragment detaches does
        // not fire later.
        handler.removeCallbacks(longPressRunnable)
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, which onViewCreated and later callbacks need.
        appComponent.inject(this)
    }

    /**
     * Vibrates for 200 ms, using VibrationEffect on API 26 and above and the older long overload
     * below that.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(200L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_my_codes_settings, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: checkExpiredCode may clear the stored session through unAuthorize, so
        // initModel runs after it and reads the logged-out state.
        getSiteDomains()
        checkExpiredCode()
        initModel()

        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // The hidden button is nullable in the binding, so the touch listener is attached only
        // when the view exists.
        mBinding.hiddenButton?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Only a press held for the whole 10 s delay lets the runnable fire; releasing
                    // earlier removes it.
                    isLongPressTriggered = false
                    // Start the timer for the long press
                    handler.postDelayed(longPressRunnable, 10_000) // 10 seconds delay
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Released or cancelled before the delay elapsed: cancel the pending long press
                    handler.removeCallbacks(longPressRunnable)
                }
            }
            true // Consume the event to prevent further processing
        }

        mBinding.buttonBack.setOnClickListener(this)
        mBinding.settingsMenuDeveloperMode?.setOnClickListener(this)
        mBinding.imageViewCopy.setOnClickListener(this)
        mBinding.settingsMenuItemBuy.setOnClickListener(this)
        mBinding.settingsMenuItemEntryCode.setOnClickListener(this)
        mBinding.settingsMenuItemRestoreCode.setOnClickListener(this)
        mBinding.settingsMenuItemShopHistory.setOnClickListener(this)
        // Without an access session no listener is set, so tapping sign-out does nothing.
        if (mSettings?.isAccessSession() == true) {
            mBinding.settingsMenuItemSignOut.setOnClickListener(this)
        }

        AppsFlyerEventHelper.onScreenView(requireActivity(), "My codes")
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard avoids EventBus throwing on a second register; events posted
        // while stopped are not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * A null view matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_back -> {
                activity?.onBackPressed()
            }

            R.id.image_view_copy -> {
                onCopyActivationCode()
            }

            R.id.settings_menu_item_buy -> {
                // With the API available the native shop opens; otherwise the web shop opens in a
                // browser instead of the inaccessible dialog.
                checkForAvailableApi(
                    action = ::onOpenShopScreen,
                    alternativeAction = ::onOpenWebShop
                )
            }

            R.id.settings_menu_item_entry_code -> {
                checkForAvailableApi(action = ::onOpenEntryCode)
            }

            R.id.settings_menu_developer_mode -> {
                onOpenDeveloperSettings()
            }

            R.id.settings_menu_item_restore_code -> {
                checkForAvailableApi(action = ::onOpenRestoreCode)
            }

            R.id.settings_menu_item_shop_history -> {
                checkForAvailableApi(action = ::onOpenShopHistory)
            }

            R.id.settings_menu_item_sign_out -> {
                onSignOut()
            }
        }
    }

    /**
     * Runs only with an access session; a timed-out code logs the user out locally through
     * unAuthorize.
     */
    private fun checkExpiredCode() {
        if (mSettings?.isAccessSession() == true) {
            val controller = CodeRemainController(requireContext())

            if (controller.isCodeTimeOut()) {
                unAuthorize()
            }
        }
    }

    /**
     * Reads the changelogs, internal version, first-start flag and test-tariff flag before
     * clearDataForLogout, then writes them back, so those values survive logout. Reading them
     * after the clear would lose them. Nothing happens when the fragment has no context.
     */
    private fun unAuthorize() {
        context?.let { context ->
            val ruPrefRemoteChangelog: String? = mSettings?.getRuPrefRemoteChangelog()
            val enPrefRemoteChangelog: String? = mSettings?.getEnPrefRemoteChangelog()
            val internalVersion: String? = mSettings?.getInternalVersion()
            val isFirstStart: Boolean? = mSettings?.isFirstStart()
            val isTestTariffEnabled: Boolean? = mSettings?.isTestTariffEnabled()

            mSettings?.clearDataForLogout()

            mSettings?.setIsTestTariffEnabled(isTestTariffEnabled ?: false)
            mSettings?.saveRuPrefRemoteChangelog(ruPrefRemoteChangelog)
            mSettings?.saveEnPrefRemoteChangelog(enPrefRemoteChangelog)
            mSettings?.setInternalVersion(internalVersion)
            // The first-start flag is restored only if a value was read.
            if (isFirstStart != null) {
                mSettings?.setFirstStart(isFirstStart)
            }

            Timber.i("logout")
            Timber.i("Exit step 1")

            // Tears down in sequence: posts a disconnect event, runs the logout facade,
            // disconnects the client, cancels the server fetch and tells the widget to show that
            // authorization is needed.
            EventBus.getDefault().post(DisconnectVpnEvent(true))
            Timber.i("Exit step 2")
            LogOutFacadeImpl(context).logout()
            // A new IO scope is used instead of a lifecycle scope, so the disconnect continues
            // after this screen closes.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch { vpnClient.disconnect() }
            serverRepository.cancelFetch()

            val intent = Intent(context, VpnConnectionAppWidget::class.java)
            intent.action = "com.braralix.openvpn.ACTION_VPN_NEED_AUTHORIZATION"
            activity?.sendBroadcast(intent)
        }
    }

    /**
     * The model is non-null only after initModel. Without a session the copied text is the
     * placeholder set there. The toast appears only when the code is non-null.
     */
    private fun onCopyActivationCode() {
        val currentCode: String? = mBinding.model!!.currentCode.get()
        val clipboard: ClipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("activation_code", currentCode)
        clipboard.setPrimaryClip(clip)
        if (currentCode != null && context != null) {
            ToastCompat.makeText(requireContext(), currentCode, Toast.LENGTH_LONG).show()
        }
    }

    private fun onOpenShopScreen() {
        val intent = Intent(context, ShopActivity::class.java).apply {
            // ShopActivity receives this action string with the explicit intent.
            action = "action_hide_button"
        }
        activity?.startActivity(intent)
    }

    private fun onOpenWebShop() {
        val intent = Intent(Intent.ACTION_VIEW)
        val tags: String? = mSettings?.getPrefUrlTags()
        // The URL is the locale base URL of the parsed domains, followed by /order/vpn/ and the
        // stored URL tags.
        val siteUrl = "${_siteDomains.getBaseUrlWithLocale()}/order/vpn/$tags"
        intent.setData(Uri.parse(siteUrl))

        activity?.startActivity(intent) ?: return
    }

    private fun onOpenDeveloperSettings() {
        // Replaces the frame_layout content and adds the transaction to the back stack so Back
        // returns here; the four animations are enter, exit, pop-enter and pop-exit.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(R.id.frame_layout, DeveloperSettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenEntryCode() {
        // Both code screens open the same activity; the action string selects entry or reset, and
        // FROM_SETTINGS marks the launch origin.
        val intent = Intent(context, CodeActionsActivity::class.java).apply {
            putExtra(FROM_SETTINGS, true)
            action = "action_code_entry"
        }
        activity?.startActivity(intent)
    }

    private fun onOpenRestoreCode() {
        val intent = Intent(context, CodeActionsActivity::class.java).apply {
            putExtra(FROM_SETTINGS, true)
            action = "action_code_reset"
        }
        activity?.startActivity(intent)
    }

    private fun onOpenShopHistory() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(R.id.frame_layout, ShopHistorySettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Button styling is applied in the show listener because getButton returns null until the
     * dialog is shown.
     */
    private fun onSignOut() {
        createSignOutAlertDialog().apply {
            setOnShowListener {
                getButton(AlertDialog.BUTTON_NEGATIVE)?.foreground = resources.getDrawable(com.example.basemodule.R.drawable.ripple)
                getButton(AlertDialog.BUTTON_POSITIVE)?.foreground = resources.getDrawable(com.example.basemodule.R.drawable.ripple)
                getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
        }.show()
    }

    /**
     * The positive button runs logout; the negative button only cancels the dialog.
     */
    private fun createSignOutAlertDialog(): AlertDialog {
        val builder = AlertDialog.Builder(context)

        return builder.setTitle(R.string.text_attention)
            .setMessage(R.string.text_message_sign_out)
            .setPositiveButton(R.string.text_dialog_sign_out_yes) { _, _ ->
                logout()
            }
            .setNegativeButton(R.string.text_dialog_sign_out_no) { dialog, _ ->
                dialog.cancel()
            }
            .create()
    }

    /**
     * After the server-side logout and the local unAuthorize, MainActivity restarts with
     * CLEAR_TASK and NEW_TASK, so the settings screens are removed from the back stack.
     */
    private fun logout() {
        LogHandler.writeToLogFile(context, "System: Logout submited")
        AuthorizationFacadeImpl.logout(requireContext())
        unAuthorize()

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * Builds a new CodeModel on each view creation. With a session, isDetermined is true when zero
     * days remain, for example 0L days left gives true and 3L gives false. The device text is the
     * cached count, or the inaccessible string when the API is down. Without a session, leftTime
     * is 0 and a placeholder code is shown.
     */
    private fun initModel() {
        val controller = CodeRemainController(requireContext())

        mBinding.model = CodeModel()
        mBinding.model?.isActivate?.set(mSettings?.isAccessSession() == true)
        mBinding.model?.isDeveloperMode?.set(mSettings?.getPrefDeveloperEnabled() == true)

        if (mSettings?.isAccessSession() == true) {
            mBinding.model?.isDetermined?.set(controller.getCountRemainingDays() == 0L)
            mBinding.model?.leftTime?.set(controller.getCountRemainingDays())
            val connectedDevice: String = if (ApiController.isAvailableApi()) {
                mSettings?.getLastCountConnectedDevices().toString()
            } else {
                getString(R.string.text_inaccessible)
            }
            mBinding.model?.connectedDevices?.set(connectedDevice)
            mBinding.model?.currentCode?.set((mSettings?.getAccountKey()))
        } else {
            mBinding.model?.leftTime?.set(0L)
            mBinding.model?.currentCode?.set("XXX-XX-XX-XXX")
        }

        // This block runs whether or not there is a session and overrides the device text set
        // above when the API is available.
        if (ApiController.isAvailableApi()) {
            // For example, with synchronization not successful and the VPN connected, the specify
            // text is shown and no request is made.
            if (mSettings?.isSynchronizationSuccess() == true || vpnClient.stateFlow.value !is VpnClient.State.CONNECTED) {
                mBinding.model?.connectedDevices?.set(
                    mSettings?.getLastCountConnectedDevices().toString()
                )

                // The network request is made only when settings report that enough time has
                // passed since the last call.
                if (mSettings?.isTimeForGetConnectedDevices() == true) {
                    getCountOfConnectedDevicesFromApi()
                }
            } else {
                mBinding.model?.connectedDevices?.set(getString(R.string.text_specify))
            }
        }
    }

    /**
     * doOnSuccess records the call time before the subscriber runs. On success the subscriber
     * shows the count only while the API is available, but always caches the count and its time.
     */
    fun getCountOfConnectedDevicesFromApi() {
        Timber.i("getCountOfConnectedDevices")

        val countConnectedDevicesDisposable: Disposable? =
            mRepository.fetchSessionCount(mSettings?.getAccountKey())?.doOnSuccess {
                mSettings?.saveTimeFromLastApiCall()
            }?.subscribe({ countConnectedDevices ->
                Timber.i("Count of connected devices: $countConnectedDevices")
                if (ApiController.isAvailableApi()) {
                    mBinding.model?.connectedDevices?.set(
                        countConnectedDevices.toString()
                    )
                }
                mSettings?.saveLastCountConnectedDevices(countConnectedDevices)
                mSettings?.saveLastTimeConnectedDevices()
            }, { e ->
                Log.e("MyCodesFrag", "Exception: ${e.message}")
                // On a DNS failure, reset is true when an overridden domain is stored and
                // non-empty. If DomainSelector moves to another domain, the request is repeated;
                // otherwise the cached count is shown.
                if (e is UnknownHostException) {
                    val reset: Boolean =
                        mSettings?.getPrefOverridenDomain() != null && mSettings?.getPrefOverridenDomain() != ""
                    if (DomainSelector.setNextDomain(reset)) {
                        getCountOfConnectedDevicesFromApi()
                    } else {
                        if (ApiController.isAvailableApi()) {
                            mBinding.model?.connectedDevices?.set(
                                mSettings?.getLastCountConnectedDevices().toString()
                            )
                        }
                    }
                }
                // This runs for every error, including after a retry has been started, so the
                // cached count stays shown until a retry succeeds.
                Timber.e(e)
                if (ApiController.isAvailableApi()) {
                    mBinding.model?.connectedDevices?.set(
                        mSettings?.getLastCountConnectedDevices().toString()
                    )
                }
            })
        // The disposable may be null when fetchSessionCount returns null, and the repository
        // accepts nullable entries.
        mRepository.addNullableDisposable(arrayOf(countConnectedDevicesDisposable))
    }

    /**
     * Each stored entry is split at its first colon, so "a:b:c" gives ("a", "b:c"); an entry
     * without a colon puts the whole string in both fields.
     */
    private fun getSiteDomains() {
        try {
            val siteDomaisList: Set<String>? = mSettings?.getPrefAppDomainsList()

            if (siteDomaisList != null) {
                _siteDomains = siteDomaisList.map {
                    SiteDomains(
                        it.substringBefore(":"),
                        it.substringAfter(":")
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Runs the action when the API is available; otherwise it shows the inaccessible-API dialog in
     * the parent fragment manager.
     */
    protected fun checkForAvailableApi(action: () -> Unit) {
        if (ApiController.isAvailableApi()) {
            action()
        } else {
            DialogsCreator.createInaccessibleApiDialog(parentFragmentManager)
        }
    }

    /**
     * Unlike the single-action overload, this one never shows a dialog and runs alternativeAction
     * when the API is unavailable.
     */
    protected fun checkForAvailableApi(action: () -> Unit, alternativeAction: () -> Unit) {
        if (ApiController.isAvailableApi()) {
            action()
        } else {
            alternativeAction()
        }
    }

    /**
     * Delivered on the main thread while registered between onStart and onStop. When the API is
     * available it shows the event's count if synchronized, or the specify text if not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateConnectedDevicesEvent) {
        Timber.i("onMessageEvent: %s", event)
        if (ApiController.isAvailableApi()) {
            if (event.isSynchronized) {
                mBinding.model?.connectedDevices?.set(
                    event.countOfConnectedDevices.toString()
                )
            } else {
                mBinding.model?.connectedDevices?.set(
                    getString(R.string.text_specify)
                )
            }
        }
    }

    companion object {

        private const val APPS_FLYER_CONTENT_NAME = "My codes"

        /**
         * Intent extra key set to true when the code screens are opened from here.
         */
        const val FROM_SETTINGS = "from_settings"

        /**
         * Takes no arguments and sets no bundle.
         */
        @JvmStatic
        fun newInstance(): MyCodesSettingsFragment {
            return MyCodesSettingsFragment()
        }
    }
}
