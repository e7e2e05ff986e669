package com.braralix.vpn.gui.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.example.basemodule.gui.dialogs.BaseInputDialogFragment
import com.example.basemodule.gui.view.OnCountDownFinishedListener
import com.example.basemodule.gui.view.SettingsSelectionView
import com.example.basemodule.viewmodel.ItemDialogSelectionViewModel
import com.braralix.core.VpnClient
import com.braralix.core.utils.LogHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.databinding.FragmentAdditionallySettingsBinding
import com.braralix.openvpn.entities.response.ItemEntity
import com.braralix.openvpn.entities.response.PagerServersEntity
import com.braralix.openvpn.entities.response.ServersEntity
import com.braralix.openvpn.models.ConnectionModelImpl
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.data.repository.common.NetworkRepository
import com.braralix.vpn.database.helpers.SettingsDatabaseHelper
import com.braralix.vpn.database.managers.SettingsDatabaseManager
import com.braralix.vpn.database.models.ConnectionEncodingModel
import com.braralix.vpn.database.models.SettingsDatabaseModel
import com.braralix.vpn.eventbus.RefreshObfuscationInfo
import com.braralix.vpn.eventbus.RefreshOptimalEvent
import com.braralix.vpn.eventbus.UpdateRefreshServersTime
import com.braralix.vpn.gui.activity.servers.ServersSpeedTestActivity
import com.braralix.vpn.gui.adapters.ItemDialogManySelectionRvAdapter
import com.braralix.vpn.gui.adapters.ItemDialogSelectionRvAdapter
import com.braralix.vpn.gui.dialogs.ManyChoiceDialogFragment
import com.braralix.vpn.gui.dialogs.ProgressDialogFragment
import com.braralix.vpn.gui.dialogs.ServerDnsInputDialogFragment
import com.braralix.vpn.gui.dialogs.SingleChoiceDialogFragment
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.api.DomainSelector
import com.braralix.vpn.utils.common.DialogsCreator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Acts as its own click, toggle and DNS-dialog save listener, so clickable items route through
 * onClick or onSelection by view id, and the DNS dialog calls back into onSaveSettings.
 */
class AdditionallySettingsFragment : RateAppFragment(), View.OnClickListener,
    SettingsSelectionView.OnSelectionListener, BaseInputDialogFragment.OnSaveSettingsListener {
    /**
     * Kept nullable so asynchronous callbacks can use safe calls; it is assigned once in
     * onCreateView.
     */
    @JvmField
    var mBinding: FragmentAdditionallySettingsBinding? = null

    /**
     * The injected fields are filled by appComponent.inject in onCreateView, so they are usable
     * only from onCreateView onward.
     */
    @Inject
    lateinit var mRepository: NetworkRepository

    @Inject
    lateinit var serversManager: ServersManager

    /**
     * Supplies the load state collected in initListener and the fetch started by onUpdateServers;
     * its cancelFetch is wired to the update item's cancel action.
     */
    @Inject
    lateinit var serversRepository: ServersRepository


    /**
     * Its stateFlow is collected continuously in startStateListener and read once per call in
     * isConnectedToVpn.
     */
    @Inject
    lateinit var vpnClient: VpnClient

    /**
     * Assigned in onViewCreated; most methods dereference it with !!, so they must not run before
     * that.
     */
    private var mSettings: Settings? = null
    private var mConnectionModel: ConnectionModelImpl? = null
    private var mSingleChoiceDialogFragment: SingleChoiceDialogFragment? = null
    private var manyChoiceDialogFragment: ManyChoiceDialogFragment? = null
    private var mSettingsDatabaseManager: SettingsDatabaseManager? = null
    private var mItemsConnectionTypeAdapter: ItemDialogSelectionRvAdapter? = null
    private lateinit var mItemsObfuscateTypeAdapter: ItemDialogManySelectionRvAdapter
    private var mItemsEncodingAdapter: ItemDialogSelectionRvAdapter? = null
    private var mVpnStartManager: VpnStartManagerImpl? = null
    private var mProgressDialog: ProgressDialogFragment? = null

    /**
     * Counts timed retries after UnknownHostException in onFetchServers and is set back to zero
     * once it passes three.
     */
    private var counter = 0

    private val disposables = CompositeDisposable()

    /**
     * Inflates through DataBindingUtil, casts to the generated binding type and then injects
     * dependencies, so the injected fields exist before onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_additionally_settings, container, false
        )
        mBinding = binding as FragmentAdditionallySettingsBinding
        appComponent.inject(this)
        return mBinding!!.root
    }

    /**
     * Launched in the view lifecycle scope on the IO dispatcher, so the collection is cancelled
     * along with the view and isConnected is written from a background thread; the safe calls skip
     * the write when mBinding or its model is absent.
     */
    private fun startStateListener() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // keep the screen model in sync with the VPN connection state
            vpnClient.stateFlow.collect { state ->
                mBinding?.model?.isConnected?.set(state is VpnClient.State.CONNECTED)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVpnStartManager = VpnStartManagerImpl(context)
        val disposable = CompositeDisposable()
        // Builds ConnectionModelImpl on an IO thread and hands it to mConnectionModel on the main
        // thread; a failure is only logged and leaves the field null.
        disposable.add(
            Single.create { emitter: SingleEmitter<ConnectionModelImpl?>? ->
                try {
                    emitter!!.onSuccess(ConnectionModelImpl(context))
                } catch (e: Exception) {
                    emitter!!.onError(e)
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { connectionModel: ConnectionModelImpl? ->
                        mConnectionModel = connectionModel
                    }) { e: Throwable? -> Timber.e(e) })
        subscribe()
        // The settings objects must exist before initModel, initAdapters and initListener, which
        // all read them.
        mSettingsDatabaseManager = SettingsDatabaseManager()
        mSettings = Settings(requireContext())
        SettingsDatabaseHelper().initTable("test", "test")
        // initModel reaches initAdapters through initObfModel, so the adapters are built there and
        // then built again by the next call.
        initModel()
        initAdapters()
        initListener()
        // The update item's cancel action stops the repository fetch through cancelFetch.
        mBinding?.settingsMenuItemUpdateServers?.setOnCancel {
            serversRepository.cancelFetch()
        }
        mBinding?.buttonBack?.setOnClickListener(this)
        mBinding?.settingsMenuItemServerDns?.setOnClickListener(this)
        mBinding?.settingsMenuItemConnectionType?.setOnClickListener(this)
        mBinding?.settingsMenuItemEncryption?.setSettingsOnClickListener(this)
        mBinding?.settingsSelectionViewBlockIpv6?.setOnSelectionListener(this)
        mBinding?.settingsMenuItemProxySettings?.setOnClickListener(this)
        mBinding?.settingsMenuItemVpnApps?.setSettingsOnClickListener(this)
        mBinding?.settingsMenuItemOptimalServer?.setOnClickListener(this)
        mBinding?.settingsMenuItemServersSpeedTest?.setOnClickListener(this)
        mBinding?.settingsMenuItemObfuscate?.setOnClickListener(this)
        mBinding?.settingsMenuItemKillSwitch?.setSettingsOnClickListener(this)
        mBinding?.settingsMenuItemUpdateServers?.setSettingsOnClickListener(this)
        mBinding?.settingsSelectionViewFactory?.setOnSelectionListener(this)
        mBinding?.settingsSelectionViewFactory?.setOnLongClickListener(View.OnLongClickListener {
            Log.e("test", "Long press detected")
            true
        })
        // The update item's inner refresh button is registered as well, and onClick treats its id
        // the same as the item's own id.
        mBinding?.settingsMenuItemUpdateServers?.mBinding?.buttonRefresh?.setOnClickListener(this)
        AppsFlyerEventHelper.onScreenView(requireContext(), APPS_FLYER_CONTENT_NAME)
        // Applies the refresh lock straight away instead of waiting for the repository state flow
        // to emit.
        checkLastTimeRefreshedServers()
        startStateListener()
    }

    /**
     * Sets the update item's enabled state, countdown and description from the stored time of the
     * last server refresh; when checkIsAuthorized fails it does nothing more, because that call
     * has already disabled the item.
     */
    fun checkLastTimeRefreshedServers() {
        if (checkIsAuthorized()) {
            // less than a minute since the last refresh: keep the button locked until the countdown ends
            if (mSettings!!.timeFromLastRefreshServers + 60000L > System.currentTimeMillis()) {
                mBinding?.settingsMenuItemUpdateServers?.isEnabled = false
                mBinding?.settingsMenuItemUpdateServers?.setViewEnabled(false)
                var simpleDateFormat = SimpleDateFormat("HH:mm")
                // 86 400 000 ms is 24 hours; a refresh older than that is shown with its date, a
                // newer one with only its time.
                if (System.currentTimeMillis() - 86400000 > mSettings!!.timeFromLastRefreshServers) {
                    simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
                }
                val lastRefresh = simpleDateFormat.format(
                    Date(
                        mSettings!!.timeFromLastRefreshServers
                    )
                )
                mBinding?.settingsMenuItemUpdateServers?.setDescripion(
                    getString(
                        R.string.text_settings_last_update,
                        lastRefresh
                    )
                )
                // Remaining lock in milliseconds: a refresh at T viewed at T+20 000 gives T+60
                // 000−(T+20 000) = 40 000 ms.
                mBinding?.settingsMenuItemUpdateServers?.startCountDownTimer(
                    mSettings!!.timeFromLastRefreshServers + 60000L - System.currentTimeMillis()
                )
                // When the countdown ends the item is re-enabled without checking authorization
                // again.
                mBinding?.settingsMenuItemUpdateServers?.setOnCountdownFinishedListener(object :
                    OnCountDownFinishedListener {
                    override fun onCountDownFinished() {
                        mBinding?.settingsMenuItemUpdateServers?.isEnabled = true
                        mBinding?.settingsMenuItemUpdateServers?.setViewEnabled(true)
                    }
                })
            } else {
                // Outside the one-minute lock no countdown starts, and the item's enabled state is
                // left as it was.
                var simpleDateFormat = SimpleDateFormat("HH:mm")
                if (System.currentTimeMillis() - 86400000 > mSettings!!.timeFromLastRefreshServers) {
                    simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
                }
                val lastRefresh = simpleDateFormat.format(
                    Date(
                        mSettings!!.timeFromLastRefreshServers
                    )
                )
                // A stored time of 0 counts as never refreshed, so the not-updated text is shown
                // instead of a formatted epoch time.
                if (mSettings!!.timeFromLastRefreshServers == 0L) {
                    mBinding?.settingsMenuItemUpdateServers?.setDescripion(
                        getString(
                            R.string.text_settings_not_updated_server_list
                        )
                    )
                } else {
                    mBinding?.settingsMenuItemUpdateServers?.setDescripion(
                        getString(
                            R.string.text_settings_last_update,
                            lastRefresh
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns whether Settings holds an access session; when the result is false it also disables
     * the update item and sets the not-updated description.
     */
    private fun checkIsAuthorized(): Boolean {
        return if (mSettings!!.isAccessSession) {
            true
        } else {
            mBinding?.settingsMenuItemUpdateServers?.isEnabled = false
            mBinding?.settingsMenuItemUpdateServers?.setViewEnabled(false)
            mBinding?.settingsMenuItemUpdateServers?.setDescripion(
                getString(
                    R.string.text_settings_not_updated_server_list
                )
            )
            false
        }
    }

    override fun onDestroy() {
        // Disposes any subscriptions held in disposables before the fragment is torn down.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Every load-state emission from the repository re-evaluates the update button. The collection
     * is tied to this fragment's view lifecycleScope.
     */
    fun initListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            serversRepository.state.collect { state ->
                Timber.i("servers load state: %s", state)
                checkLastTimeRefreshedServers()
            }
        }
    }

    /**
     * Dispatches by view id; any id not listed, including a null view, is ignored.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.button_back -> activity?.onBackPressed()
            R.id.settings_menu_item_server_dns -> {
                onChangeServerDns()
            }

            R.id.settings_menu_item_connection_type -> {
                onChangeConnectionType()
            }

            R.id.settings_menu_item_obfuscate -> {
                onChangeObfuscateType()
            }

            R.id.settings_menu_item_encryption -> {
                onChangeEncryption()
            }

            R.id.settings_menu_item_proxy_settings -> {
                onOpenProxySettings()
            }

            R.id.settings_menu_item_vpn_apps -> {
                onOpenVpnApps()
            }

            R.id.settings_menu_item_optimal_server -> {
                onOpenOptimalServerSettings()
            }

            R.id.settings_menu_item_kill_switch -> {
                onOpenKillSwitchDescription()
            }

            R.id.settings_menu_item_servers_speed_test -> {
                onOpenServersSpeedTest()
            }

            // Both the whole update item and its inner refresh button start a refresh.
            R.id.settings_menu_item_update_servers, R.id.button_refresh -> {
                onUpdateServers()
            }

            else -> {}
        }
    }

    /**
     * Resets the pager state, starts the item's progress animation and asks the repository to
     * fetch with the stored account key; the callback passed to startFetch re-applies the refresh
     * lock.
     */
    private fun onUpdateServers() {
        reinitPagerValues()
        mBinding?.settingsMenuItemUpdateServers?.startAnimation()
        serversRepository.startFetch(mSettings!!.accountKey, "fromAdditionalSettings") {
            checkLastTimeRefreshedServers()
        }
    }

    /**
     * Fetches the whole server list in one request. doOnSuccess runs before the subscriber, so the
     * refresh time and API-call time are saved, UpdateRefreshServersTime is posted and onSuccess
     * runs before handleServersResponse stores the servers. An error either moves to another
     * domain and retries, shows a dialog, or retries after one second.
     */
    fun onFetchServers(
        activationCode: String,
        debugMessage: String,
        onSuccess: () -> Unit,
    ) {
        // fetchServers may return null, hence the safe-call chain and addNullableDisposable below.
        val disposable = mRepository.fetchServers(
            activationCode,
            debugMessage
        )
            ?.doOnSuccess { _ ->
                mSettings!!.saveTimeFromLastRefreshServers()
                EventBus.getDefault().post(UpdateRefreshServersTime())
                mSettings!!.saveTimeFromLastApiCall()
                onSuccess.invoke()
                checkLastTimeRefreshedServers()
            }
            ?.subscribe({ model ->
                handleServersResponse(model)
            }, { e ->
                Log.e("test", "got exception : ${e.message}")
                // Host-resolution failures go through DomainSelector; setNextDomain receives
                // whether prefOverridenDomain is neither null nor empty, and a true result leads
                // to a timed retry.
                if (e is UnknownHostException) {
                    if (DomainSelector.setNextDomain(mSettings!!.prefOverridenDomain != null && mSettings!!.prefOverridenDomain != "")) {
                        // counter goes 0, 1, 2, 3 across four timed retries; the fifth such
                        // failure finds it at 4, resets it and shows the timeout dialog instead.
                        if (counter <= 3) {
                            counter++
                            Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    onFetchServers(
                                        activationCode,
                                        "fromAdditionalSettings",
                                        onSuccess,
                                    )
                                }
                        } else {
                            counter = 0
                            mBinding?.settingsMenuItemUpdateServers?.endAnimation()
                            context?.let { DialogsCreator.createTimeoutDialog(it) }?.show()
                        }
                    } else {
                        mBinding?.settingsMenuItemUpdateServers?.endAnimation()
                        // The unresolved-host dialog receives onFetchServers by reference,
                        // together with its arguments, so it can start the fetch again.
                        val dialog = DialogsCreator.createUnresolvedHostNameError(
                            context,
                            ::onFetchServers,
                            activationCode,
                            "createUnresolvedHostNameError  dialog",
                            onSuccess
                        )
                        dialog?.show()
                    }
                } else {
                    // Any other error retries after one second with the same arguments, and this
                    // path does not touch counter.
                    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            onFetchServers(
                                activationCode,
                                "fromAdditionalSettings",
                                onSuccess,
                            )
                        }
                }
            })
        // The repository keeps this request's disposable; the fragment's own disposables set is
        // not used for it.
        mRepository.addNullableDisposable(disposable)
    }

    /**
     * Fetches the server list one page at a time and chains the next page one second after each
     * response until currentPage passes maxPages. It reads and advances the pager fields, so
     * reinitPagerValues must run before a new sequence starts. handleServersResponsePager
     * finalizes a successful sequence; a failure shrinks the page size, skips the page, or
     * finalizes with whatever pages arrived.
     */
    fun onFetchServersPage(
        activationCode: String,
        from: String,
        onSuccess: () -> Unit,
    ) {
        val disposable = mRepository.fetchServerPage(
            activationCode,
            "CodeInteractionViewModel-from:" + from,
            currentPage,
            currentPerPage
        )
            ?.doOnSubscribe {
                NewLogHandler.write("AdditionalSettings: start api call")
            }
            ?.doOnSuccess {
                NewLogHandler.write("AdditionalSettings: page received")
            }?.doOnError {
                NewLogHandler.write("AdditionalSettings: page request failed")
            }
            ?.subscribe({ model ->
                LogHandler.writeToLogFile("paging here: handling response: $currentPage of $maxPages")
                handleServersResponsePager(model, onSuccess)
                // handleServersResponsePager has already advanced currentPage, so this compares
                // the next page number. Example: with maxPages 3, page 2 succeeds, currentPage
                // becomes 3 and page 3 is requested; after page 3 it is 4 and the chain stops.
                if (currentPage <= maxPages) {
                    NewLogHandler.write("AdditionalSettings: current page: ${currentPage} of $maxPages, will continue in 1 sec")
                    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            onFetchServersPage(
                                activationCode,
                                from,
                                onSuccess,
                            )
                        }
                }
            }, { e ->
                LogHandler.writeToLogFile("error handling ${currentPage} page of $maxPages pages")
                // A failure before the last known page leads to a retry or a skip; a failure at or
                // beyond it ends the sequence and saves whatever was gathered.
                if (currentPage < maxPages) {
                    Log.e("test", "current page less")
                    // retry the same page with fewer servers per page first, then skip it
                    if (currentPerPage != 2) {
                        Log.e("test", "per page not 2")
                        LogHandler.writeToLogFile("per page changed to 2, trying again")
                        // currentPerPage stays at 2 for the rest of the sequence; only
                        // reinitPagerValues sets it back to 4.
                        currentPerPage = 2
                        NewLogHandler.write("AdditionalSettings: current page: ${currentPage} of $maxPages, will continue in 1 sec")
                        Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                onFetchServersPage(
                                    activationCode,
                                    from,
                                    onSuccess,
                                )
                            }
                    } else {
                        LogHandler.writeToLogFile("per page is 2, trying again")
                        // A second failure at two items per page abandons this page and moves on
                        // to the next one.
                        currentPage += 1
                        NewLogHandler.write("AdditionalSettings: current page: ${currentPage} of $maxPages, will continue in 1 sec")
                        Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                onFetchServersPage(
                                    activationCode,
                                    from,
                                    onSuccess
                                )
                            }
                    }
                } else {
                    // Same save rule as handleServersResponsePager: a complete set replaces the
                    // stored servers and clears the not-full flag, while a partial set is stored
                    // only when the previous list was already marked not full and the new list is
                    // larger.
                    if (successfullPages > 0) {
                        NewLogHandler.write("Pager end reached, saving: ${pagerList.size}, successfull pages: ${successfullPages}" +
                                " of $maxPages " )
                        if (successfullPages >= maxPages){
                             NewLogHandler.write("Successfull pages: ${successfullPages} of $maxPages, got full servers, saving...")

                            serversManager.handleConfigListResponse(requireContext(), ServersEntity(pagerList))
                            mSettings!!.setIsServersNotFull(false)
                     } else {
                            if (mSettings!!.isServersNotFull && serversManager.serversSize < pagerList.size) {
                                NewLogHandler.write("Successfull pages: ${successfullPages} of $maxPages, not full response, but saving because more than previous")
                                serversManager.handleConfigListResponse(requireContext(), ServersEntity(pagerList))
                                mSettings!!.setIsServersNotFull(true)
                            }
                        }

                        LogHandler.writeToLogFile(" got $successfullPages succesful pages, proceeding")
                        mSettings!!.saveTimeFromLastRefreshServers()
                        EventBus.getDefault().post(UpdateRefreshServersTime())
                        mSettings!!.saveTimeFromLastApiCall()
                        onSuccess.invoke()
                        checkLastTimeRefreshedServers()
                        Log.e("test", " successfull page is not 0")
                    } else {
                        // Even with no successful page the refresh time is saved and onSuccess
                        // runs, so the one-minute lock starts whatever the outcome.
                        LogHandler.writeToLogFile(" got none succesful pages, proceeding")
                        mSettings!!.saveTimeFromLastRefreshServers()
                        mSettings!!.saveTimeFromLastApiCall()
                        onSuccess.invoke()
                        EventBus.getDefault().post(UpdateRefreshServersTime())
                        checkLastTimeRefreshedServers()
                        Log.e("test", " successfull page is 0")
                    }
                }
            })
        mRepository.addNullableDisposable(disposable)
    }

    /**
     * Stores the full response through ServersManager and then, while disconnected, picks an
     * optimal server, saves its id as nextRandomServerId and posts RefreshOptimalEvent. The method
     * does nothing when the fragment has no context.
     */
    fun handleServersResponse(response: ServersEntity?) {
        val context = context
        if (context != null) {
            serversManager.handleConfigListResponse(context, response)
            try {
                if (!isConnectedToVpn()) {
                    val entity = ServersManager.selectOptimalServer(context)
                    // A null selection throws on !! and is caught below, so no event is posted and
                    // only a log line is written.
                    mSettings!!.nextRandomServerId = entity!!.idConfig
                    addLog("servers updated, updating optimal server")
                    Log.i("HERE", "got random server id: ${entity.idConfig} on here")
                    EventBus.getDefault().post(RefreshOptimalEvent())
                }
            } catch (e: Exception) {
                addLog("Failed to assert next optimal server")
            }
        }
    }

    /**
     * Paging state shared by onFetchServersPage and handleServersResponsePager: maxPages is 1
     * until the first response gives the real page count, currentPage counts from 1,
     * currentPerPage starts at 4 and drops to 2 after a failed page, and pagerList gathers the
     * items of every successful page.
     */
    private var maxPages = 1
    private var currentPage = 1
    private var successfullPages = 0;
    private var currentPerPage = 4
    private val pagerList: MutableList<ItemEntity> = mutableListOf()

    /**
     * Restores the initial paging state and empties the gathered items; onUpdateServers calls it
     * before each refresh.
     */
    private fun reinitPagerValues() {
        maxPages = 1
        currentPage = 1
        successfullPages = 0
        currentPerPage = 4
        pagerList.clear()
    }

    /**
     * Advances currentPage first, so the caller sees the next page number even after a null
     * response. A non-null response sets maxPages from its pages field, counts as successful and
     * appends its items. Once currentPage passes maxPages, the gathered list is saved under the
     * full-or-partial rule, the timestamps are stored and onSuccess runs. Every response, final or
     * not, also re-selects the optimal server while disconnected.
     */
    private fun handleServersResponsePager(
        response: PagerServersEntity?,
        onSuccess: () -> Unit,
    ) {
        currentPage += 1
        if (context != null) {
            if (response != null) {
                maxPages = response.pages!!
                successfullPages += 1
                pagerList.addAll(response.items ?: emptyList())
            }
            // Example: with pages 2, after page 1 currentPage is 2, which is not past 2, so
            // nothing is saved; after page 2 it is 3 and the list is saved.
            if (currentPage > maxPages) {
                NewLogHandler.write("Pager end reached, saving: ${pagerList.size}, successfull pages: ${successfullPages}" +
                        " of $maxPages " )
                if (successfullPages >= maxPages){
                    NewLogHandler.write("Successfull pages: ${successfullPages} of $maxPages, got full servers, saving...")

                    serversManager.handleConfigListResponse(requireContext(), ServersEntity(pagerList))
                    mSettings!!.setIsServersNotFull(false)
                } else {
                    // A partial list replaces the stored servers only when the previous save was
                    // also partial and this list holds more items; otherwise the stored list
                    // stays.
                    if (mSettings!!.isServersNotFull && serversManager.serversSize < pagerList.size) {
                        NewLogHandler.write("Successfull pages: ${successfullPages} of $maxPages, not full response, but saving because more than previous")
                        serversManager.handleConfigListResponse(requireContext(), ServersEntity(pagerList))
                        mSettings!!.setIsServersNotFull(true)
                    }
                }
                mSettings!!.saveTimeFromLastRefreshServers()
                mSettings!!.saveTimeFromLastApiCall()
                EventBus.getDefault().post(UpdateRefreshServersTime())
                onSuccess.invoke()
                checkLastTimeRefreshedServers()
            }
            try {
                if (!isConnectedToVpn()) {
                    val entity = ServersManager.selectOptimalServer(context)
                    mSettings!!.nextRandomServerId = entity!!.idConfig
                    addLog("servers updated, updating optimal server")
                    EventBus.getDefault().post(RefreshOptimalEvent())
                }
            } catch (e: Exception) {
                addLog("Failed to assert next optimal server")
            }
        }
    }


    /**
     * Toggle callbacks from the factory and IPv6 selection views; isSelection is not used, because
     * each handler reads the view's checked state itself.
     */
    override fun onSelection(view: View, isSelection: Boolean) {
        when (view.id) {
            R.id.settings_selection_view_factory -> onChangeFactory()
            R.id.settings_selection_view_block_ipv6 -> onChangeBlockIp6()
        }
    }

    private fun initAdapters() {
        mItemsConnectionTypeAdapter = ItemDialogSelectionRvAdapter()
        for (connectionTypeModel in mSettingsDatabaseManager!!.connectionTypes) {
            val itemViewModel: ItemDialogSelectionViewModel = ItemDialogSelectionViewModel(
                connectionTypeModel.id,
                connectionTypeModel.title
            )
            // Only the item whose id equals Settings.connectionType starts selected.
            itemViewModel.isSelected.set(mSettings!!.connectionType == connectionTypeModel.id)
            mItemsConnectionTypeAdapter!!.addItem(itemViewModel)
        }
        mItemsObfuscateTypeAdapter = ItemDialogManySelectionRvAdapter()
        if (mSettings!!.connectionType == 2) {
            for (connectionTypeModel in mSettingsDatabaseManager!!.newUdpObfuscateTypes) {
                val itemViewModel = ItemDialogSelectionViewModel(
                    connectionTypeModel.id,
                    getString(connectionTypeModel.title)
                )
                // Ids 1, 2 and 3 follow prefIsChameleonEnabled, prefIsTlsEnabled and
                // prefIsTlsV2Enabled; any other id stays unselected.
                when (connectionTypeModel.id) {
                    1 -> itemViewModel.isSelected.set(mSettings!!.prefIsChameleonEnabled)
                    2 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsEnabled)
                    3 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsV2Enabled)
                }
                mItemsObfuscateTypeAdapter.addItem(itemViewModel)
            }
        } else {
            if (mSettings!!.prefIsWsEnabled || mSettings!!.prefOverridenWs == "true") {
                for (connectionTypeModel in mSettingsDatabaseManager!!.newWsObfuscateTypes) {
                    val itemViewModel = ItemDialogSelectionViewModel(
                        connectionTypeModel.id,
                        getString(connectionTypeModel.title)
                    )
                    when (connectionTypeModel.id) {
                        1 -> itemViewModel.isSelected.set(mSettings!!.prefIsChameleonEnabled)
                        2 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsEnabled)
                        3 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsV2Enabled)
                        // In this method only this branch maps id 6, to prefIsWsNewEnabled.
                        6 -> itemViewModel.isSelected.set(mSettings!!.prefIsWsNewEnabled)
                    }
                    mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                }
            } else {
                for (connectionTypeModel in mSettingsDatabaseManager!!.newObfuscateTypes) {
                    val itemViewModel = ItemDialogSelectionViewModel(
                        connectionTypeModel.id,
                        getString(connectionTypeModel.title)
                    )
                    when (connectionTypeModel.id) {
                        1 -> itemViewModel.isSelected.set(mSettings!!.prefIsChameleonEnabled)
                        2 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsEnabled)
                        3 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsV2Enabled)
                    }
                    mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                }
            }


        }
        mItemsObfuscateTypeAdapter.setOnSelectionListener { view, isSelected, id ->
            val selectedCount = mItemsObfuscateTypeAdapter.all.count { it.isSelected.get() }

            if (selectedCount == 0) {
                when (id) {
                    1 -> mItemsObfuscateTypeAdapter.getItem(0)?.isSelected?.set(true)
                    2 -> mItemsObfuscateTypeAdapter.getItem(1)?.isSelected?.set(true)
                    3 -> mItemsObfuscateTypeAdapter.getItem(2)?.isSelected?.set(true)
                    6 -> mItemsObfuscateTypeAdapter.getItem(3)?.isSelected?.set(true)
                }
            }

            if (id == 2 && mItemsObfuscateTypeAdapter.getItem(1)?.isSelected?.get() == true) {
                mItemsObfuscateTypeAdapter.getItem(2)?.isSelected?.set(false)
            }

            if (id == 3 && mItemsObfuscateTypeAdapter.getItem(2)?.isSelected?.get() == true) {
                mItemsObfuscateTypeAdapter.getItem(1)?.isSelected?.set(false)
            }
        }

        mItemsConnectionTypeAdapter!!.setOnSelectionListener { view: View?, isSelection: Boolean, id: Int ->
            mItemsObfuscateTypeAdapter.clear()
            when (id) {
                1 -> {
                    mSettings!!.lastSettingChangeDate = System.currentTimeMillis()

                    if (mSettings!!.prefIsWsEnabled || mSettings!!.prefOverridenWs == "true") {
                        for (connectionTypeModel in mSettingsDatabaseManager!!.newWsObfuscateTypes) {
                            val itemViewModel =
                                ItemDialogSelectionViewModel(
                                    connectionTypeModel.id,
                                    getString(connectionTypeModel.title)
                                )
                            when (connectionTypeModel.id) {
                                1 -> itemViewModel.isSelected.set(mSettings!!.prefIsChameleonEnabled)
                                2 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsEnabled)
                                3 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsV2Enabled)
                                6 -> itemViewModel.isSelected.set(mSettings!!.prefIsWsNewEnabled)
                            }
                            mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                        }
                        initObfModel()
                    } else {
                        for (connectionTypeModel in mSettingsDatabaseManager!!.newObfuscateTypes) {
                            val itemViewModel =
                                ItemDialogSelectionViewModel(
                                    connectionTypeModel.id,
                                    getString(connectionTypeModel.title)
                                )
                            when (connectionTypeModel.id) {
                                1 -> itemViewModel.isSelected.set(mSettings!!.prefIsChameleonEnabled)
                                2 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsEnabled)
                                3 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsV2Enabled)
                                6 -> itemViewModel.isSelected.set(mSettings!!.prefIsWsNewEnabled)
                            }
                            mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                        }
                        initObfModel()
                    }
                }

                2 -> {
                    mSettings!!.lastSettingChangeDate = System.currentTimeMillis()
                    initObfModel()
                    if (context?.packageManager?.hasSystemFeature("android.software.leanback") == true) {
                        for (connectionTypeModel in mSettingsDatabaseManager!!.newUdpObfuscateTypes) {
                            val itemViewModel =
                                ItemDialogSelectionViewModel(
                                    connectionTypeModel.id,
                                    getString(connectionTypeModel.title)
                                )
                            when (connectionTypeModel.id) {
                                1 -> itemViewModel.isSelected.set(mSettings!!.prefIsChameleonEnabled)
                                2 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsEnabled)
                                3 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsV2Enabled)
                                6 -> itemViewModel.isSelected.set(mSettings!!.prefIsWsNewEnabled)
                            }
                            mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                        }
                    } else {
                        for (connectionTypeModel in mSettingsDatabaseManager!!.newUdpObfuscateTypes) {
                            val itemViewModel = ItemDialogSelectionViewModel(
                                connectionTypeModel.id,
                                getString(connectionTypeModel.title)
                            )
                            when (connectionTypeModel.id) {
                                1 -> itemViewModel.isSelected.set(mSettings!!.prefIsChameleonEnabled)
                                2 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsEnabled)
                                3 -> itemViewModel.isSelected.set(mSettings!!.prefIsTlsV2Enabled)
                                6 -> itemViewModel.isSelected.set(mSettings!!.prefIsWsNewEnabled)
                            }
                            mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                        }
                    }
                }

                3 -> {
                    mSettings!!.lastSettingChangeDate = System.currentTimeMillis()
                    initObfModel()
                    for (connectionTypeModel in mSettingsDatabaseManager!!.ikevObfuscateTypes) {
                        val itemViewModel = ItemDialogSelectionViewModel(
                            connectionTypeModel.id,
                            getString(connectionTypeModel.title)
                        )
                        mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                    }
                }

                4 -> {
                    mSettings!!.lastSettingChangeDate = System.currentTimeMillis()
                    initObfModel()
                    for (connectionTypeModel in mSettingsDatabaseManager!!.wireGuardObfuscateTypes) {
                        val itemViewModel = ItemDialogSelectionViewModel(
                            connectionTypeModel.id,
                            getString(connectionTypeModel.title)
                        )
                        mItemsObfuscateTypeAdapter.addItem(itemViewModel)
                    }
                }
            }
            saveConnectionType(id)
            try {
                // Unlike handleServersResponse, this runs whether or not the VPN is connected; a
                // null result throws on !! and is only logged.
                val entity = ServersManager.selectOptimalServer(context)
                mSettings!!.nextRandomServerId = entity!!.idConfig
                addLog("settings change detected, updating optimal")
                EventBus.getDefault().post(RefreshOptimalEvent())
            } catch (e: Exception) {
                addLog("Failed to assert next optimal server")
            }
            closeAlertDialog()
        }

        // Encoding items are preselected from each model's own isSelected value, not from
        // Settings.
        mItemsEncodingAdapter = ItemDialogSelectionRvAdapter()
        for (connectionEncodingModel in mSettingsDatabaseManager!!.connectionEncodings) {
            val itemViewModel = ItemDialogSelectionViewModel(
                connectionEncodingModel.id,
                getString(connectionEncodingModel.title)
            )
            itemViewModel.isSelected.set(connectionEncodingModel.isSelected)
            mItemsEncodingAdapter!!.addItem(itemViewModel)
        }
        // A cipher choice is saved straight away and the single-choice dialog is dismissed.
        mItemsEncodingAdapter!!.setOnSelectionListener { view: View?, isSelection: Boolean, id: Int ->
            saveEncodingType(
                id
            )
            closeAlertDialog()
        }
    }

    /**
     * Does nothing while connected. It passes this fragment as the save listener, so confirming
     * the dialog calls onSaveSettings, which refreshes the displayed DNS.
     */
    private fun onChangeServerDns() {
        if (mBinding!!.model?.isConnected?.get() == true) {
            return
        }
        val dialogFragment = ServerDnsInputDialogFragment(
            resources.getString(R.string.hint_default_server_dns),
            resources.getString(R.string.text_settings_dns_server),
            this
        )
        dialogFragment.show(parentFragmentManager, ServerDnsInputDialogFragment.TAG)
    }

    /**
     * Opens the connection-type dialog only while disconnected, and keeps the dialog reference so
     * closeAlertDialog can dismiss it after a choice.
     */
    private fun onChangeConnectionType() {
        if (!mBinding!!.model?.isConnected?.get()!!) {
            mSingleChoiceDialogFragment = SingleChoiceDialogFragment.newInstance(
                R.string.text_settings_connection_type,
                R.string.text_settings_connection_type_description,
                mItemsConnectionTypeAdapter!!
            )
            mSingleChoiceDialogFragment?.show(
                parentFragmentManager,
                SingleChoiceDialogFragment.TAG
            )
        }
    }

    private fun onChangeObfuscateType() {
        if (!mBinding!!.model?.isConnected?.get()!!) {
            if (mSettings!!.connectionType == 3) {
                return
            }
            if (mSettings!!.connectionType == 4) {
                return
            }
            manyChoiceDialogFragment = ManyChoiceDialogFragment.newInstance(
                R.string.text_title_obfuscate,
                R.string.text_desc_obfuscate,
                mItemsObfuscateTypeAdapter,
                mSettings!!
            )
            manyChoiceDialogFragment?.dialog?.setOnDismissListener {
                Log.i("obf_test", "oigaldnefjknad jfsdn bjkadsnfajsnfk")
            }
            // Shown under SingleChoiceDialogFragment's tag, the same tag the other choice dialogs
            // use.
            manyChoiceDialogFragment?.show(
                parentFragmentManager,
                SingleChoiceDialogFragment.TAG
            )
            manyChoiceDialogFragment?.dialog?.setOnDismissListener {
                Log.i("obf_test", "oigaldnefjknad jfsdn bjkadsnfajsnfk")
            }
        }
    }

    /**
     * Unlike the connection-type dialog, this one opens whether or not the VPN is connected.
     */
    private fun onChangeEncryption() {
        mSingleChoiceDialogFragment = SingleChoiceDialogFragment.newInstance(
            R.string.text_settings_encryption,
            mItemsEncodingAdapter!!
        )
        mSingleChoiceDialogFragment?.show(parentFragmentManager, SingleChoiceDialogFragment.TAG)
    }

    /**
     * Copies the toggle into Settings, then reads it back from Settings into the model.
     */
    private fun onChangeFactory() {
        if (mBinding!!.settingsSelectionViewFactory != null) {
            mSettings!!.prefFactory = mBinding!!.settingsSelectionViewFactory!!.isChecked
            mBinding!!.model!!.isFactory.set(mSettings!!.prefFactory)
        }
    }

    /**
     * The new state goes to SettingsDatabaseManager first; the model and Settings then take the
     * value read back from it, so all three agree with what was stored.
     */
    private fun onChangeBlockIp6() {
        mSettingsDatabaseManager!!.setStateBlockIpv6(mBinding!!.settingsSelectionViewBlockIpv6.isChecked)
        mBinding!!.model?.isBlockedIpv6On?.set(mSettingsDatabaseManager!!.stateBlockIpv6)
        mSettings!!.saveBlockIpv6(mSettingsDatabaseManager!!.stateBlockIpv6)
    }

    /**
     * Replaces the content of frame_layout with the proxy settings screen and adds the transaction
     * to the back stack, so back returns here; the four animations fill the enter, exit, pop-enter
     * and pop-exit slots in that order.
     */
    private fun onOpenProxySettings() {

        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.animation_slide_from_right,
            R.anim.animation_slide_to_left,
            R.anim.animation_slide_from_left,
            R.anim.animation_slide_to_right
        )
        transaction.replace(R.id.frame_layout, ProxySettingsFragment.newInstance())
        transaction.addToBackStack(null).commit()
    }

    /**
     * Same navigation pattern as the proxy screen, opening the per-app VPN list.
     */
    private fun onOpenVpnApps() {

        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.animation_slide_from_right,
            R.anim.animation_slide_to_left,
            R.anim.animation_slide_from_left,
            R.anim.animation_slide_to_right
        )
        transaction.replace(R.id.frame_layout, VpnAppsListSettingsFragment.newInstance())
        transaction.addToBackStack(null).commit()
    }

    /**
     * Blocked while connected; otherwise it opens the optimal-server screen with the same
     * back-stack navigation.
     */
    private fun onOpenOptimalServerSettings() {
        if (mBinding!!.model?.isConnected?.get() == true) {
            return
        }
        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.animation_slide_from_right,
            R.anim.animation_slide_to_left,
            R.anim.animation_slide_from_left,
            R.anim.animation_slide_to_right
        )
        transaction.replace(R.id.frame_layout, OptimalServerSettingsFragment.newInstance())
        transaction.addToBackStack(null).commit()
    }

    /**
     * Opens the kill-switch description screen with the same slide animations and back-stack
     * entry.
     */
    private fun onOpenKillSwitchDescription() {

        val transaction = parentFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.animation_slide_from_right,
            R.anim.animation_slide_to_left,
            R.anim.animation_slide_from_left,
            R.anim.animation_slide_to_right
        )
        transaction.replace(
            R.id.frame_layout,
            KillSwitchDescriptionSettingsFragment.newInstance()
        )
        transaction.addToBackStack(null).commit()
    }

    /**
     * Launches the speed-test activity only while disconnected.
     */
    private fun onOpenServersSpeedTest() {
        if (!mBinding!!.model?.isConnected?.get()!!) {
            val intent = Intent(context, ServersSpeedTestActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private fun closeAlertDialog() {
        mSingleChoiceDialogFragment?.dismiss()
    }

    private fun saveCurrentObfuscationTypes() {
        when (mSettings!!.connectionType) {
            1 -> {
                mSettings!!.prevChamTcp = mSettings!!.prefIsChameleonEnabled
                mSettings!!.prevTlsTcp = mSettings!!.prefIsTlsEnabled
                mSettings!!.prevTls2Tcp = mSettings!!.prefIsTlsV2Enabled
                if (mSettings!!.prefIsWsEnabled || mSettings!!.prefOverridenWs == "true") {
                    mSettings!!.prevWsTcp = mSettings!!.prefIsWsNewEnabled
                }
            }

            2 -> {
                mSettings!!.prevChamUdp = mSettings!!.prefIsChameleonEnabled
                mSettings!!.prevTlsUdp = mSettings!!.prefIsTlsEnabled
                mSettings!!.prevTls2Udp = mSettings!!.prefIsTlsV2Enabled
            }
        }

    }

    /**
     * True when the stored UDP snapshot has none of TLS, TLS v2 or Chameleon enabled.
     */
    private fun checkIfAllUdpObfDisabled(): Boolean {
        val allDisabled =
            !mSettings!!.prevTlsUdp && !mSettings!!.prevTls2Udp && !mSettings!!.prevChamUdp
        return allDisabled
    }

    /**
     * prevWsTcp counts only under the same prefIsWsEnabled or prefOverridenWs condition used when
     * it is saved.
     */
    private fun checkIfAllTcpObfDisabled(): Boolean {
        val allDisabled = if (mSettings!!.prefIsWsEnabled || mSettings!!.prefOverridenWs == "true") {
            !mSettings!!.prevTlsTcp && !mSettings!!.prevTls2Tcp && !mSettings!!.prevChamTcp && !mSettings!!.prevWsTcp
        } else {
            !mSettings!!.prevTlsTcp && !mSettings!!.prevTls2Tcp && !mSettings!!.prevChamTcp
        }
        return allDisabled
    }

    private fun disableAllObf() {
        mSettings!!.prefIsChameleonEnabled = false
        mSettings!!.prefIsTlsEnabled = false
        mSettings!!.prefIsTlsV2Enabled = false
        mSettings!!.prefIsWsNewEnabled = false

    }

    /**
     * Switches the connection type: it saves the old type's flags, clears the live flags, then
     * restores the new type's snapshot or falls back to one default method. Example: on TCP with
     * TLS on, choosing UDP with an empty UDP snapshot stores prevTlsTcp true and enables only
     * Chameleon; switching back to TCP restores TLS from prevTlsTcp. The type is then written to
     * SettingsDatabaseManager, the model and Settings, and a manual disconnect is recorded.
     */
    private fun saveConnectionType(id: Int) {
        Timber.i("saveConnectionType: %s", id)
        saveCurrentObfuscationTypes()

        when (id) {
            2 -> {
                addLog(" Settings: set connection type to OpenVPN UDP")

                disableAllObf()
                // An empty UDP snapshot falls back to Chameleon, so one method stays enabled.
                if (checkIfAllUdpObfDisabled()) {
                    mSettings!!.prefIsChameleonEnabled = true
                } else {
                    mSettings!!.prefIsTlsEnabled = mSettings!!.prevTlsUdp
                    mSettings!!.prefIsTlsV2Enabled = mSettings!!.prevTls2Udp
                    mSettings!!.prefIsChameleonEnabled = mSettings!!.prevChamUdp
                }
            }

            1 -> {
                addLog(" Settings: set connection type to OpenVPN TCP")
                disableAllObf()
                // An empty TCP snapshot falls back to prefIsWsNewEnabled when the WS condition
                // holds and to Chameleon otherwise.
                if (checkIfAllTcpObfDisabled()) {
                    if (mSettings!!.prefIsWsEnabled || mSettings!!.prefOverridenWs == "true")
                        mSettings!!.prefIsWsNewEnabled = true
                    else
                        mSettings!!.prefIsChameleonEnabled = true
                } else {
                    if (mSettings!!.prefIsWsEnabled || mSettings!!.prefOverridenWs == "true") {
                        mSettings!!.prefIsWsNewEnabled = mSettings!!.prevWsTcp
                        mSettings!!.prefIsTlsEnabled = mSettings!!.prevTlsTcp
                        mSettings!!.prefIsTlsV2Enabled = mSettings!!.prevTls2Tcp
                        mSettings!!.prefIsChameleonEnabled = mSettings!!.prevChamTcp
                    } else {
                        mSettings!!.prefIsTlsEnabled = mSettings!!.prevTlsTcp
                        mSettings!!.prefIsTlsV2Enabled = mSettings!!.prevTls2Tcp
                        mSettings!!.prefIsChameleonEnabled = mSettings!!.prevChamTcp
                    }
                }
            }

            3 -> {
                addLog(" Settings: set connection type to IKeV2")
            }
        }
        mSettingsDatabaseManager!!.setConnectionType(id)
        mBinding!!.model?.connectionType?.set(mSettingsDatabaseManager!!.connectionType)
        // Settings stores the id read back from SettingsDatabaseManager, not the raw argument.
        mSettings!!.saveConnectionType(mSettingsDatabaseManager!!.connectionType.id)
        mSettings!!.saveManuallyDisconnect(true)

        mProgressDialog = ProgressDialogFragment.newInstance()
        initObfModel()
    }

    /**
     * Writes to the log file through LogHandler, passing the current context, which is null once
     * the fragment is detached.
     */
    private fun addLog(text: String) {
        LogHandler.writeToLogFile(
            context,
            text
        )
    }

    /**
     * Logs the chosen cipher by id and stores it through SettingsDatabaseManager. It then shows
     * the encoding reported by a fresh SettingsDatabaseHelper and saves the manager's encoding id
     * to Settings.
     */
    private fun saveEncodingType(id: Int) {
        when (id) {
            1 -> addLog("Settings: cipher selected auto")
            2 -> addLog("Settings: cipher selected AES-256-CBC")
            3 -> addLog("Settings: cipher selected AES-128-CBC")
            4 -> addLog("Settings: cipher selected BF-CBC")
            5 ->                 addLog("Settings: cipher selected AES-256-GCM")
            6 ->                 addLog("Settings: cipher selected AES-128-GCM")
        }
        val helper = SettingsDatabaseHelper()
        mSettingsDatabaseManager!!.setConnectionEncoding(id)
        mBinding!!.model!!.connectionEncoding.set(getCurrentEncoding(helper.connectionEncoding))
        mSettings!!.saveEncoding(mSettingsDatabaseManager!!.connectionEncoding.id)
    }

    /**
     * Searches by id in list order; an unknown id falls back to the first encoding, and an empty
     * list throws.
     */
    private fun getCurrentEncoding(databaseId: Int): ConnectionEncodingModel {
        for (encodingModel in mSettingsDatabaseManager!!.connectionEncodings) {
            if (databaseId == encodingModel.id) {
                return encodingModel
            }
        }
        return mSettingsDatabaseManager!!.connectionEncodings[0]
    }

    /**
     * Creates a fresh bound model and fills it from SettingsDatabaseManager, Settings and the
     * current VPN state.
     */
    private fun initModel() {
        val helper = SettingsDatabaseHelper()
        mBinding!!.model = SettingsDatabaseModel()
        mBinding!!.model!!.serverDns.set(mSettingsDatabaseManager!!.serverDns)
        // connectionTypes is indexed by connectionType − 1, so stored type 1 maps to index 0, and
        // a stored value outside 1 to the list size throws.
        mBinding!!.model!!.connectionType.set(
            mSettingsDatabaseManager!!.connectionTypes[mSettings!!.connectionType - 1]
        )
        mBinding!!.model!!.connectionEncoding.set(getCurrentEncoding(helper.connectionEncoding))
        initObfModel()
        mBinding!!.model!!.isBlockedIpv6On.set(mSettingsDatabaseManager!!.stateBlockIpv6)
        // Seeds isConnected from the current state; startStateListener keeps it updated from then
        // on.
        mBinding!!.model!!.isConnected.set(isConnectedToVpn())
        mBinding!!.model!!.isFactory.set(mSettings!!.prefFactory)
    }

    /**
     * Called by the DNS dialog after it saves, and reloads the displayed value from
     * SettingsDatabaseManager.
     */
    override fun onSaveSettings() {
        mBinding!!.model!!.serverDns.set(mSettingsDatabaseManager!!.serverDns)
    }

    /**
     * Reads the state flow's current value once, unlike the continuous collection in
     * startStateListener.
     */
    private fun isConnectedToVpn(): Boolean =
        vpnClient.stateFlow.value is VpnClient.State.CONNECTED

    private fun initObfModel() {
        var obfStatus = ""
        initAdapters()
        val isChamEnabled = mSettings!!.prefIsChameleonEnabled
        val isTls1Enabled = mSettings!!.prefIsTlsEnabled
        val isTls2Enabled = mSettings!!.prefIsTlsV2Enabled
        val isWsEnabled = mSettings!!.prefIsWsNewEnabled

        if (isChamEnabled) {
            // Connection type 2 uses a different Chameleon title from the other types.
            obfStatus += if (mSettings!!.connectionType == 2)
                getString(R.string.text_title_obfuscation_chameleon_2)
            else
                getString(R.string.text_title_obfuscation_chameleon)

            if (isTls1Enabled || isTls2Enabled || isWsEnabled) {
                obfStatus += ", "
            }
        }

        if (isTls1Enabled) {
            obfStatus += getString(R.string.text_title_obfuscation_basic)

            if (isTls2Enabled || isWsEnabled) {
                obfStatus += ", "
            }
        }
        if (isTls2Enabled) {
            obfStatus += getString(R.string.text_title_obfuscation_basic_v2)
            if (isWsEnabled) {

                obfStatus += ", "
            }
        }

        if (isWsEnabled) {
            obfStatus += getString(R.string.text_title_obfuscation_wss)
        }

        // This check runs after the label is built, so for types 3 and 4 the enabled flags have no
        // effect on what is shown.
        if (mSettings!!.connectionType == 3) {
            obfStatus = getString(R.string.text_title_obfuscation_not_using)
        } else if (mSettings!!.connectionType == 4) {
            obfStatus = getString(R.string.text_title_obfuscation_amnesia_wg)
        }

        mBinding!!.model!!.obfuscateStatus.set(obfStatus)
    }

    /**
     * Registers with the default EventBus only once, since EventBus throws if the same subscriber
     * is registered twice.
     */
    fun subscribe() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshObfuscationInfo) {
        Timber.i("onMessageEvent: %s", event)
        initObfModel()
    }

    companion object {
        @JvmField
        val DEFAULT_RECONNECT_COUNT: Int = 2
        private const val APPS_FLYER_CONTENT_NAME = "Additional settings"

        /**
         * Returns a new instance without an arguments bundle; all state is loaded from Settings
         * and the database in onViewCreated.
         */
        @JvmStatic
        fun newInstance(): AdditionallySettingsFragment {
            return AdditionallySettingsFragment()
        }
    }
}
