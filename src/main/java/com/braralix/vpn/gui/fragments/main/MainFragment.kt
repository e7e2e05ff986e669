/*
 * Drives the main VPN screen: it hosts a Compose UI whose callbacks land in this fragment, and
 * turns view-model events, loader flags and WireGuard errors into dialogs, activity launches and
 * connection actions. The view model is created in onCreate and must exist before anything else
 * runs. onCreate also reacts to a deep-link auth code and starts a one-off billing check, and
 * every branch of that check calls the view model's billing queue retry. Each onResume rebinds the
 * view model to the host activity, refreshes server and access state, retries a pending APK
 * install and may offer an auto-update dialog, while onPause reports the app as backgrounded.
 * Dialogs are built by setting properties and callbacks, then shown through showDialogSafely or
 * directly on the parent fragment manager.
 */
package com.braralix.vpn.gui.fragments.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryPurchasesParams
import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.copyText
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.openWebLinkByCustomTabs
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.core.extensions.toast
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.updates
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel.Event
import com.braralix.vpn.databinding.viewmodels.main.MainActivityModel.WireGuardResponse
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity
import com.braralix.vpn.gui.activity.settings.SettingsActivity
import com.braralix.vpn.gui.fragments.favourites.FavouritesFragment
import com.braralix.vpn.gui.views.dialogs.NotificationDialog
import com.braralix.vpn.gui.views.dialogs.RequestServerDialog
import com.braralix.vpn.gui.views.dialogs.ServerUnavailableDialog
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.gui.views.dialogs.TempServerAddedDialog
import com.braralix.vpn.gui.views.dialogs.UpdateDialog
import com.braralix.vpn.gui.views.dialogs.WarningDialog
import com.braralix.vpn.models.NewServersGroupByCountry
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.ApkUpdater
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.utils.DistributionChannel
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.RemoteConfigManager
import com.braralix.vpn.utils.SiteUrl
import com.braralix.vpn.utils.ToastHelper
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    /**
     * Assigned in onCreate, before onCreateView and before every callback that reads it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: MainConnectionViewModel

    /**
     * Built from the context in onCreate and null until then, which is why checkAutoUpdate and the
     * billing check test it before use.
     */
    private var mSettings: Settings? = null

    /**
     * One-shot guard: the first non-null temporary server passed to handleTemp shows its dialog
     * and flips this to false, so later ones for this fragment instance are only cleared, never
     * shown.
     */
    private var isNeedToShowTempServerAddedDialog = true

    /**
     * Source of the downloaded-APK state that retryInstallIfReady reads and installApk resets
     * after a successful launch.
     */
    @Inject
    lateinit var apkUpdater: ApkUpdater

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * True only when the distribution channel permits APK installs and, from Android 8.0 (API 26)
     * on, the user has also granted this app the install-unknown-apps permission; below API 26 the
     * channel flag alone decides.
     */
    private fun canInstallPackages(): Boolean {
        return DistributionChannel.current.canInstallApk &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || requireContext().packageManager.canRequestPackageInstalls())
    }

    /**
     * Runs from onResume, so after the user comes back from granting the install permission, an
     * APK already in ReadyToInstall goes to the installer without a new prompt; any other updater
     * state does nothing.
     */
    private fun retryInstallIfReady() {
        if (!canInstallPackages()) return
        val state = apkUpdater.state.value
        if (state is ApkUpdater.State.ReadyToInstall) {
            installApk(state.file)
        }
    }

    /**
     * Hands the APK to the system installer. The file is exposed through FileProvider under the
     * authority <packageName>.provider, which must match a provider declared in the manifest or
     * getUriForFile throws. The updater is reset only after startActivity returns, so a failed
     * launch leaves it in ReadyToInstall for the next retryInstallIfReady, and the exception
     * message (or a fallback string) is toasted.
     */
    private fun installApk(file: File) {
        // Guards against calls from dialog callbacks after the fragment is detached, where
        // requireContext would throw.
        if (!isAdded) return
        try {
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI, which it
                // cannot open otherwise.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
            apkUpdater.reset()
        } catch (e: Exception) {
            toast(e.message ?: getString(R.string.error_install_apk))
        }
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view lifecycle rather than to window attachment, so
            // it is torn down together with onDestroyView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                // System bar insets are read as Dp and passed down, so the content can pad itself
                // clear of the status and navigation bars.
                val paddingTop = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
                }
                val paddingBottom = with(LocalDensity.current) {
                    WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    // The fragment itself is passed in so the Compose content can call the
                    // internal handlers below.
                    MainFragmentPadded(paddingTop, paddingBottom, this@MainFragment).Content()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the instance is kept across configuration changes; subscribe
        // here is balanced by unsubscribe in onDestroyView.
        mViewModel = ViewModelProvider(this, viewModelFactory)[MainConnectionViewModel::class.java]
        mViewModel.subscribe()

        // Loader visibility is observed from onCreate onward, independently of the view-bound
        // collection started in onViewCreated.
        observe(mViewModel.loaderEnabled, LoaderEnabledHandler(this))

        mViewModel.startNetworkListener()
        // requireActivity is cast to AppCompatActivity, so the host must be one; the same bind is
        // repeated in each onResume.
        mViewModel.initBind(requireActivity() as AppCompatActivity)
        mViewModel.refreshSelectedServer()
        // Set before the billing check launched below, which needs it when sending a purchase for
        // checking.
        mSettings = Settings(requireContext())

        checkForCodeAuth()

        // The billing check starts once per fragment creation, not on every resume.
        lifecycleScope.launch {
            checkUnacknowledgedAndRetryQueue()
        }
    }

    /**
     * Decides what to do with an auth code delivered by a deep link. With a non-empty code and an
     * active session that still needs a check, it shows a confirmation dialog and clears the flag.
     * With a non-empty code and no session, code entry opens at once and the flag is cleared. An
     * active session whose flag is already false does nothing, so the dialog never appears twice,
     * and an empty code also does nothing.
     */
    private fun checkForCodeAuth() {
        val authCode = mViewModel.newAuthCode
        val isAccess = mViewModel.isAccessSession
        val isNeedToCheck = mViewModel.isNeedToCheckCode

        // Only the last four characters and the length of the code reach the debug log, and the
        // file log gets only presence and length; a 12-character code ending in 7F3A logs as
        // ***7F3A (len=12).
        Timber.tag("DeepLinkAuth").d("checkForCodeAuth: authCode=${if (authCode.isNotEmpty()) "***${authCode.takeLast(4)} (len=${authCode.length})" else "(empty)"} isAccessSession=$isAccess isNeedToCheckCode=$isNeedToCheck")
        NewLogHandler.write("DeepLinkAuth: checkForCodeAuth authCode=${if (authCode.isNotEmpty()) "present len=${authCode.length}" else "empty"} isAccessSession=$isAccess isNeedToCheckCode=$isNeedToCheck")

        if (authCode.isNotEmpty()) {
            if (isAccess) {
                if (isNeedToCheck) {
                    Timber.tag("DeepLinkAuth").d("checkForCodeAuth: active session + needs check → showNewQrCodeAlert")
                    NewLogHandler.write("DeepLinkAuth: active session + needs check → showing new QR code alert dialog")
                    showNewQrCodeAlert()
                    // Cleared right after showing, so a later check against the same view model
                    // takes the skipping branch.
                    mViewModel.isNeedToCheckCode = false
                } else {
                    Timber.tag("DeepLinkAuth").d("checkForCodeAuth: active session but isNeedToCheckCode=false → skipping")
                    NewLogHandler.write("DeepLinkAuth: active session but isNeedToCheckCode=false — not showing dialog")
                }
            } else {
                Timber.tag("DeepLinkAuth").d("checkForCodeAuth: no active session → opening CodeEntryFragment")
                NewLogHandler.write("DeepLinkAuth: no active session → opening CodeEntryFragment directly")
                onOpenEntryCode()
                mViewModel.isNeedToCheckCode = false
            }
        } else {
            Timber.tag("DeepLinkAuth").d("checkForCodeAuth: authCode empty — nothing to do")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED: it is cancelled on stop and
            // started again on the next start, so the collectors in observeViewModel are restarted
            // each time and nothing is handled while the screen is hidden.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeViewModel(this)
            }
        }

        // Reports one screen view each time the view is created.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onResume() {
        super.onResume()

        // Repeats the bind from onCreate, then refreshes servers, connection state and access
        // using the current internet value, so changes made while another screen was on top are
        // picked up.
        mViewModel.initBind(requireActivity() as AppCompatActivity)

        mViewModel.refreshServersInfo()
        mViewModel.refreshState()
        mViewModel.checkAccess(mViewModel.internet.value)
        mViewModel.fetchServerList()
        mViewModel.refreshFastLinksState()

        mViewModel.refreshServers(false)

        // Paired with onAppBackgrounded in onPause.
        mViewModel.onAppForegrounded()
        retryInstallIfReady()
        checkAutoUpdate()
    }

    /**
     * Shows the update dialog at most once while autoUpdateModalShown stays set. It returns early
     * when settings are missing, the API is not the APK variant, auto-update is not actually
     * available, the modal was already shown or the APK URL is blank. The flag is set before the
     * dialog is shown, so a dialog dismissed with Later still counts as shown, and a downloaded
     * file goes straight to installApk.
     */
    internal fun checkAutoUpdate() {
        val settings = mSettings ?: return
        if (!settings.getApi().isApkVariant) return

        val updateSettings = settings.updates
        if (!updateSettings.isAutoUpdateActuallyAvailable) return

        if (updateSettings.autoUpdateModalShown) return

        val newVersion = updateSettings.autoUpdateNewVersion
        val apkUrl = updateSettings.autoUpdateApkUrl
        if (apkUrl.isBlank()) return

        updateSettings.autoUpdateModalShown = true

        val dialog = UpdateDialog()
        dialog.newVersion = newVersion
        dialog.apkUrl = apkUrl
        dialog.onLater = { }
        dialog.onReadyToInstall = { file -> installApk(file) }
        // The toast uses the dialog's own context and is skipped once the dialog is detached,
        // where requireContext would throw.
        dialog.onError = { msg ->
            if (dialog.isAdded) {
                Toast.makeText(dialog.requireContext(), msg, Toast.LENGTH_LONG).show()
            }
        }
        showDialogSafely(dialog, "autoUpdateDialog")
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onAppBackgrounded()
    }

    override fun onDestroyView() {
        // Counterpart of subscribe in onCreate, called before super tears the view down.
        mViewModel.unsubscribe()
        super.onDestroyView()
    }

    /**
     * Maps one-shot view-model events to UI. Without a context it returns before clearEvents,
     * leaving the event uncleared; otherwise every event, including null and unhandled ones, is
     * cleared at the end so it is not handled again.
     */
    internal fun handleEvents(event: Event?) {
        val context = context ?: return
        when (event) {
            Event.OPEN_NOT_ACTIVATED -> openNotActivatedScreen()
            Event.REFRESH_SERVERS_SUCCEEDED -> showRefreshSuccessDialog()
            Event.REFRESH_SERVERS_FAILED -> showRefreshFailedDialog()
            Event.SHOW_PROTOCOL_ERROR -> showErrorDialog(
                title = context.getString(R.string.error_touch_access),
                description = context.getString(R.string.error_open_vpn_udp_description),
                positive = context.getString(R.string.button_ok)
            )
            Event.SHOW_AUTO_PROTOCOL_ERROR -> showErrorDialog(
                title = context.getString(R.string.error_touch_access),
                description = context.getString(R.string.error_auto_description),
                positive = context.getString(R.string.button_ok)
            )
            Event.SHOW_OBFUSCATION_UNAVAILABLE -> showErrorDialog(
                title = context.getString(R.string.error_touch_access),
                description = context.getString(R.string.obfuscation_feature_not_available),
                positive = context.getString(R.string.button_ok)
            )
            // This cast requires the host to be MainActivity; any other host throws
            // ClassCastException.
            Event.SHOW_EXPIRED_CODE -> {
                (requireActivity() as MainActivity).showExpiredCodeMessage()
            }
            // The three missing-server cases differ only in dialog type, the server state shown as
            // the replacement and the replacement mode. MISSING_REPLACE uses replaceServerState
            // with doReplacement(1), MISSING_OPTIMAL uses replaceServerState with 2, and
            // MISSING_OPTIMAL_SERVER uses optimalServerState with 2. The replacement is requested
            // right after the dialog is queued, not from a button.
            Event.MISSING_REPLACE -> {
                val dialog = ServerUnavailableDialog()
                dialog.type = 1
                dialog.previousServerName = mViewModel.tempServerName.value
                dialog.replaceServer = mViewModel.replaceServerState.value
                dialog.infoState = mViewModel.infoState.value
                showDialogSafely(dialog, "new auth warn")
                mViewModel.doReplacement(1)
            }
            Event.MISSING_OPTIMAL -> {
                val dialog = ServerUnavailableDialog()
                dialog.type = 2
                dialog.previousServerName = mViewModel.tempServerName.value
                dialog.replaceServer = mViewModel.replaceServerState.value
                dialog.infoState = mViewModel.infoState.value
                showDialogSafely(dialog, "new auth warn")
                mViewModel.doReplacement(2)
            }
            Event.MISSING_OPTIMAL_SERVER -> {
                val dialog = ServerUnavailableDialog()
                dialog.type = 3
                dialog.previousServerName = mViewModel.tempServerName.value
                dialog.replaceServer = mViewModel.optimalServerState.value
                dialog.infoState = mViewModel.infoState.value
                showDialogSafely(dialog, "new auth warn")
                mViewModel.doReplacement(2)
            }
            // onOpenBillingRetryCode clears events itself before launching, and the clearEvents
            // below then runs a second time.
            Event.OPEN_CODE_ENTRY_FOR_BILLING_RETRY -> {
                onOpenBillingRetryCode()
            }
            // Here the negative button is the action: positive only closes with OK, while negative
            // connects over WireGuard instead.
            Event.MISSING_CERT -> {
                val dialog = WarningDialog()
                dialog.type = 3
                dialog.title = context.getString(R.string.error_server_not_supported_wireguard)
                dialog.description = context.getString(R.string.error_server_not_supported_wireguard_description)
                dialog.positiveText = context.getString(R.string.ok)
                dialog.negativeText = context.getString(R.string.button_connect)
                dialog.onNegative = { mViewModel.connectViaWireguard() }
                dialog.infoState = mViewModel.infoState.value
                showDialogSafely(dialog, "missingCert")
            }
            // Same layout as MISSING_CERT, but the fallback connection goes through OpenVPN UDP.
            Event.XRAY_NOT_SUPPORTED -> {
                val dialog = WarningDialog()
                dialog.type = 3
                dialog.title = context.getString(R.string.error_touch_access_server)
                dialog.description = context.getString(R.string.error_server_not_supported_xray_description)
                dialog.positiveText = context.getString(R.string.ok)
                dialog.negativeText = context.getString(R.string.button_connect)
                dialog.onNegative = { mViewModel.connectViaOpenVpnUdp() }
                dialog.infoState = mViewModel.infoState.value
                showDialogSafely(dialog, "xrayNotSupported")
            }
            else -> Unit
        }
        mViewModel.clearEvents()
    }

    /**
     * null counts as disabled, so a missing value hides the progress indicator.
     */
    internal fun handleLoaderEnabled(enabled: Boolean?) {
        if (enabled == true)
            showProgress()
        else
            hideProgress()
    }

    /**
     * Only WireGuardResponse.Error produces a dialog. codeResponse 999 and 200 each get a fixed
     * message, and any other code is formatted into the status message, so 404 yields
     * error_getting_info_response_status with "404". response.second is passed on as the server
     * name.
     */
    internal fun handleWireGuardResponseError(response: WireGuardResponse?) {
        val context = context ?: return
        if (response is WireGuardResponse.Error) {
            when {
                response.codeResponse == 999 -> {
                    showWgConfigError(
                        response.codeResponse,
                        context.getString(R.string.error_getting_info),
                        response.second
                    )
                }
                response.codeResponse == 200 -> {
                    showWgConfigError(
                        response.codeResponse,
                        context.getString(R.string.error_getting_info_response),
                        response.second
                    )
                }
                else -> {
                    showWgConfigError(
                        response.codeResponse,
                        context.getString(R.string.error_getting_info_response_status, response.codeResponse.toString()),
                        response.second
                    )
                }
            }
        }
    }

    /**
     * Builds the description as three lines: the given message, the server name and a try-again
     * hint. The single button goes through startConnection, which switches to OpenVPN and
     * connects.
     */
    private fun showWgConfigError(errorCode: Int?, description: String, serverName: String?) {
        val context = context ?: return
        val title = context.getString(R.string.hint_add_server)
        val description = description + "\n" + serverName + "\n" + context.getString(R.string.try_again)
        val positive = context.getString(R.string.button_connect_server)

        val dialog = SingleActionDialog()
        dialog.title = title
        dialog.description = description
        dialog.positiveText = positive
        dialog.onPositive = { startConnection() }
        dialog.infoState = mViewModel.infoState.value
        showDialogSafely(dialog, "wg_error")
    }

    private fun startConnection() {
        mViewModel.changeToOpenVpnAndLaunch()
    }

    /**
     * Picks up subscriptions bought earlier but never acknowledged. A short-lived BillingClient
     * queries owned SUBS purchases, sends only the first unacknowledged one to
     * checkSubscriptionFromGoogle, then calls checkAndRetryBillingQueue. That retry is also called
     * on missing settings, failed setup, a failed query, an empty result or a lost service
     * connection, so the queue is retried even when Play Billing cannot be reached.
     */
    private fun checkUnacknowledgedAndRetryQueue() {
        Timber.tag("BillingQueue").d("checkUnacknowledged: starting BillingClient connection")
        NewLogHandler.write("BillingQueue: startup — querying Google Play for unacknowledged purchases")

        val settings = mSettings ?: run {
            Timber.tag("BillingQueue").w("checkUnacknowledged: mSettings is null, skipping unacknowledged check, going straight to queue retry")
            NewLogHandler.write("BillingQueue: settings unavailable, skipping unacknowledged purchase check")
            mViewModel.checkAndRetryBillingQueue()
            return
        }

        // The listener is empty because this client only queries; the library requires
        // pending-purchase support to be enabled before build.
        val billingClient = BillingClient.newBuilder(requireActivity())
            .setListener { _, _ -> }
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.tag("BillingQueue").d("checkUnacknowledged: BillingClient connected, querying unacknowledged purchases")
                    NewLogHandler.write("BillingQueue: connected to Google Play, querying unacknowledged purchases")
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    ) { result, purchases ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            // With 3 owned subscriptions, 2 of them unacknowledged, this logs "2
                            // of 3", writes one line per unacked order and sends only the first of
                            // the two; the other is not sent in this pass.
                            val unackedPurchases = purchases.filter { !it.isAcknowledged }
                            Timber.tag("BillingQueue").d("checkUnacknowledged: found ${unackedPurchases.size} of ${purchases.size} unacknowledged purchases")
                            NewLogHandler.write("BillingQueue: found ${unackedPurchases.size} unacknowledged purchases out of ${purchases.size} total")
                            unackedPurchases.forEachIndexed { index, purchase ->
                                NewLogHandler.write("BillingQueue: unacked purchase #${index + 1} orderId=${purchase.orderId} product=${purchase.products.firstOrNull()}")
                            }
                            if (unackedPurchases.isNotEmpty()) {
                                Timber.tag("BillingQueue").d("checkUnacknowledged: sending first unacknowledged to server for acknowledgement")
                                NewLogHandler.write("BillingQueue: sending first unacknowledged purchase to server for acknowledgement")
                                mViewModel.checkSubscriptionFromGoogle(settings, unackedPurchases.first())
                                mViewModel.checkAndRetryBillingQueue()
                            } else {
                                Timber.tag("BillingQueue").d("checkUnacknowledged: no unacknowledged purchases, going to queue retry")
                                NewLogHandler.write("BillingQueue: no unacknowledged purchases found, proceeding to queue retry")
                                mViewModel.checkAndRetryBillingQueue()
                            }
                        } else {
                            Timber.tag("BillingQueue").e("checkUnacknowledged: queryPurchasesAsync failed: code=${result.responseCode} message=${result.debugMessage}")
                            NewLogHandler.write("BillingQueue: queryPurchasesAsync failed: code=${result.responseCode} message=${result.debugMessage}")
                            mViewModel.checkAndRetryBillingQueue()
                        }
                        // The connection is closed once the query result has been handled,
                        // whichever branch ran.
                        billingClient.endConnection()
                    }
                } else {
                    Timber.tag("BillingQueue").e("checkUnacknowledged: billing setup failed: code=${billingResult.responseCode} message=${billingResult.debugMessage}")
                    NewLogHandler.write("BillingQueue: billing setup failed code=${billingResult.responseCode} message=${billingResult.debugMessage}")
                    mViewModel.checkAndRetryBillingQueue()
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.tag("BillingQueue").e("checkUnacknowledged: billing service disconnected, going straight to queue retry")
                NewLogHandler.write("BillingQueue: billing service disconnected, going straight to queue retry")
                mViewModel.checkAndRetryBillingQueue()
            }
        })
    }

    /**
     * Consumes the temp-server value. The dialog appears only for the first non-null item in this
     * fragment's life, but while the fragment is added clearTemp runs on every call, so a value is
     * not handled twice. Connect in the dialog selects the server through the view model.
     */
    internal fun handleTemp(item: NewServersGroupByCountry?) {
        if (!isAdded) return
        if (item != null && isNeedToShowTempServerAddedDialog) {
            isNeedToShowTempServerAddedDialog = false
            // Shown directly on the parent fragment manager rather than through showDialogSafely.
            val fm = parentFragmentManager
            val dialog = TempServerAddedDialog()
            dialog.item = item
            dialog.onConnect = { mViewModel.selectServer(it) }
            dialog.infoState = mViewModel.infoState.value
            dialog.show(fm, "TempServer")
        }
        mViewModel.clearTemp()
    }

    /**
     * Does nothing when detached; otherwise copies the view model's current IP with the label
     * ip_address.
     */
    internal fun onCopyIpAddress() {
        context?.apply {
            copyText(mViewModel.currentIp.value, label = "ip_address")
        }
    }

    /**
     * Shown when a disabled server is tapped: positive connects anyway by selecting it, and
     * negative OK just closes.
     */
    internal fun onDisabledServer(server: NewConfigurationServersEntity) {
        val context = context ?: return

        val positiveText = context.getString(R.string.button_connect_anyway)
        val negativeText = context.getString(R.string.ok)
        val title = context.getString(R.string.error_touch_access)
        val description = context.getString(R.string.server_disabled_description)

        val dialog = WarningDialog()
        dialog.onPositive = { mViewModel.selectServer(server) }
        dialog.type = 3
        dialog.positiveText = positiveText
        dialog.negativeText = negativeText
        dialog.title = title
        dialog.description = description
        dialog.infoState = mViewModel.infoState.value
        showDialogSafely(dialog, "onDisabledServer")
    }

    /**
     * Opens settings with the ACTION_OPEN_QUICK_LINKS action and a slide-up entry;
     * openSettingsScreen opens the same activity with the same animation and an isFromWg extra
     * instead.
     */
    internal fun onOpenQuickSettings() {
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        intent.action = "ACTION_OPEN_QUICK_LINKS"
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out)
    }

    /**
     * A link is opened with ACTION_VIEW on the parsed URI, and any failure there, such as no app
     * able to handle it, is logged and toasted. Otherwise packageNameOrLink is treated as a
     * package name: getLaunchIntentForPackage returns null when no launchable app is found, which
     * gives the not-installed toast. Without a context nothing happens.
     */
    internal fun onQuickLinkClick(link: QuickLink) {
        if (link.isLink) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.packageNameOrLink))
                startActivity(intent)
            } catch (e: Exception) {
                NewLogHandler.write("Failed to open ${link.displayName}")
                toast(getString(R.string.error_open_link))
            }
        } else {
            try {
                val pm = context?.packageManager
                pm?.let {
                    val launchIntent = it.getLaunchIntentForPackage(link.packageNameOrLink)
                    if (launchIntent != null) {
                        startActivity(launchIntent)
                    } else {
                        toast(getString(R.string.error_app_not_installed))
                    }
                }
            } catch (e: Exception) {
                NewLogHandler.write("Error opening: ${link.displayName}")
                toast(getString(R.string.error_opening_app))
            }
        }
    }

    /**
     * The request button always opens the feedback page, but the server request is recorded only
     * when there is an access session and an item.
     */
    internal fun onTempServerPressed(item: NewServersGroupByCountry?) {
        if (!isAdded) return
        val fm = parentFragmentManager
        val dialog = RequestServerDialog()
        dialog.item = item
        dialog.onRequest = {
            if (mViewModel.isAccessSession && item != null) {
                mViewModel.addRequestServer(item)
            }
            onOpenContact()
        }
        dialog.infoState = mViewModel.infoState.value
        dialog.show(fm, "TempServer")
    }

    internal fun openSettingsScreen() {
        val intent = Intent(requireContext(), SettingsActivity::class.java)
        // isFromWg is passed as the string "false", not as a boolean.
        intent.putExtra("isFromWg", "false")
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out)
    }

    /**
     * Adds Favourites on top rather than replacing this fragment, and caps this one at STARTED so
     * it gets onPause (and so onAppBackgrounded) while covered. Popping the back stack reverses
     * the caps, so onResume runs again and refreshes state.
     */
    internal fun openFavourites() {
        val fragment = FavouritesFragment.newInstance()
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.stay, R.anim.stay, R.anim.fade_out)
            .add(R.id.fragment_container, fragment)
            .setMaxLifecycle(this, Lifecycle.State.STARTED)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .addToBackStack(FavouritesFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Shown only when the fragment is added and the view model reports notification time; Later
     * hands the choice back to the view model to store.
     */
    internal fun openNotificationDialog() {
        if (isAdded && mViewModel.isNotificationTime()) {
            val dialog = NotificationDialog()
            dialog.onLater = { mViewModel.saveNotificationLaterTime() }
            dialog.infoState = mViewModel.infoState.value
            showDialogSafely(dialog, "notification")
        }
    }

    /**
     * Opens the site's feedback page in a Custom Tab.
     */
    private fun onOpenContact() {
        requireContext().openWebLinkByCustomTabs(
            SiteUrl.page(requireContext(), "feedback"),
            getString(R.string.open_browser_title)
        )
    }

    /**
     * Clears queued toasts first, then opens CodeActionsActivity in code-check mode.
     */
    private fun onOpenEntryCode(key: String? = null) {
        ToastHelper.killAllToasts()

        if (key == null) {
            val intent = Intent(context, CodeActionsActivity::class.java)
            intent.action = "action_code_check"
            startActivity(intent)
        }
    }

    /**
     * Clears events before leaving, so OPEN_CODE_ENTRY_FOR_BILLING_RETRY is not handled again when
     * this screen comes back; the activity opens in billing-retry mode.
     */
    private fun onOpenBillingRetryCode() {
        ToastHelper.killAllToasts()
        mViewModel.clearEvents()

        val intent = Intent(context, CodeActionsActivity::class.java)
        intent.action = "action_code_billing_retry"
        startActivity(intent)
    }

    /**
     * Slides the not-activated screen in from the right, with isFromWg set to the string "false".
     */
    internal fun openNotActivatedScreen() {
        val intent = Intent(requireContext(), MainNotActivatedActivity::class.java)
        intent.putExtra("isFromWg", "false")
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay)
    }

    /**
     * Acknowledgement after a successful server refresh; OK only dismisses.
     */
    private fun showRefreshSuccessDialog() {
        val context = context ?: return

        val positiveText = context.getString(R.string.button_ok)
        val title = context.getString(R.string.error_touch_access)
        val description = context.getString(R.string.refresh_servers_success_inner)

        val dialog = SingleActionDialog()
        dialog.onPositive = { }
        dialog.positiveText = positiveText
        dialog.title = title
        dialog.description = description
        dialog.infoState = mViewModel.infoState.value
        showDialogSafely(dialog, "successRefresh")
    }

    private fun showListNotFullDialog() {
        val context = context ?: return

        val positiveText = context.getString(R.string.update)
        val negativeText = context.getString(R.string.no)
        val title = context.getString(R.string.error_touch_access)
        val description = context.getString(R.string.refresh_servers_not_full_inner)

        val dialog = WarningDialog()
        // Passes forceReset = true, unlike the false used in onResume.
        dialog.onPositive = { mViewModel.refreshServers(forceReset = true) }
        dialog.type = 3
        dialog.positiveText = positiveText
        dialog.negativeText = negativeText
        dialog.title = title
        dialog.description = description
        dialog.infoState = mViewModel.infoState.value
        showDialogSafely(dialog, "successRefresh")
    }

    private fun showEmptyServerListError() {
        val context = context ?: return

        val title = context.getString(R.string.server_list_empty)
        val description = context.getString(R.string.server_list_empty_description)
        val positiveText = context.getString(R.string.button_ok)

        val dialog = SingleActionDialog()
        dialog.title = title
        dialog.description = description
        dialog.positiveText = positiveText
        showDialogSafely(dialog, "emptyServerList")
    }

    /**
     * Same as the success dialog but with the refresh error text and its own tag.
     */
    private fun showRefreshFailedDialog() {
        val context = context ?: return

        val positiveText = context.getString(R.string.button_ok)
        val title = context.getString(R.string.error_touch_access)
        val description = context.getString(R.string.refresh_servers_error_inner)

        val dialog = SingleActionDialog()
        dialog.onPositive = { }
        dialog.positiveText = positiveText
        dialog.title = title
        dialog.description = description
        dialog.infoState = mViewModel.infoState.value
        showDialogSafely(dialog, "failedRefresh")
    }

    /**
     * Asks whether to use a newly delivered code while a session is active: Use opens code entry,
     * and Cancel clears the stored auth code in the view model.
     */
    private fun showNewQrCodeAlert() {
        val context = context ?: return

        val title = context.getString(R.string.error_new_active_code)
        val description = context.getString(R.string.error_new_active_code_description)
        val positiveText = context.getString(R.string.button_use)
        val negativeText = context.getString(R.string.button_cancel_no)

        val dialog = WarningDialog()
        dialog.title = title
        dialog.description = description
        dialog.type = 3
        dialog.positiveText = positiveText
        dialog.negativeText = negativeText
        dialog.onPositive = { onOpenEntryCode() }
        dialog.onNegative = { mViewModel.clearAuthCode() }
        dialog.infoState = mViewModel.infoState.value
        showDialogSafely(dialog, "new auth warn")
    }

    /**
     * No-op when detached; the three protocol error events in handleEvents all route through here
     * with an OK-only dialog.
     */
    internal fun showErrorDialog(title: String, description: String, positive: String) {
        if (!isAdded) return
        val dialog = SingleActionDialog()
        dialog.title = title
        dialog.description = description
        dialog.positiveText = positive
        dialog.onPositive = { }
        dialog.infoState = mViewModel.infoState.value
        showDialogSafely(dialog, "new auth warn")
    }

    // Compares only the digits of both versions; true when the installed version is not older.
    @Throws(IOException::class)
    private fun checkUpdated(newVersion: String): Boolean {
        return try {
            val new = newVersion.filter { it.isDigit() }.toInt()
            val pattern = "3.2.96".filter { it.isDigit() }.toInt()
            pattern >= new
        } catch (e: RuntimeException) {
            Timber.e(e, "MainFragment: periodic check failed")
            true
        }
    }

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Main screen"

        /**
         * Plain factory with no arguments; Hilt injection still happens when the fragment
         * attaches.
         */
        @JvmStatic
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    internal val _showUpdateDot = MutableStateFlow(false)
}
