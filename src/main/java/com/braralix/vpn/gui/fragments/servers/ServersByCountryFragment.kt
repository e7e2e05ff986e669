/*
 * Shows VPN servers grouped by country, lets the user switch between automatic and manual server
 * selection, and passes the choice to the rest of the app through EventBus events.
 * fillServersAdapter rebuilds the list from ServersManager groups: it sorts them by localized
 * country name, adds placeholder groups from a saved JSON request list, and strips tease servers.
 * It runs when the view is created, on each repository Success state, and on each change of the
 * search text. A coroutine collecting ServersRepository.state switches the refresh button,
 * progress and page-loader views, and a countdown of up to one minute from the last refresh keeps
 * the refresh button hidden. Settings holds the shared state: auto-select flags, access session,
 * saved scroll position and last refresh time.
 */
package com.braralix.vpn.gui.fragments.servers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.RecyclerCollectionAdapter
import com.example.basemodule.gui.view.OnCountDownFinishedListener
import com.braralix.core.VpnClient
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.FragmentServersByCountryBinding
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.bus.events.StartVpnButtonClicked
import com.braralix.openvpn.bus.events.servers.ServerSelectOptimalFromListEvent
import com.braralix.openvpn.bus.events.servers.ServerSelectOptimalFromListEventForAutorun
import com.braralix.openvpn.bus.events.servers.UpdateAutoSelectServers
import com.braralix.openvpn.gui.adapter.decoration.SimpleDividerItemDecoration
import com.braralix.openvpn.models.ServersGroupByCountry
import com.braralix.vpn.core.extensions.observe
import com.braralix.vpn.core.extensions.showPremiumServerWarning
import com.braralix.vpn.core.extensions.showTempServerWarning
import com.braralix.vpn.core.platform.fragment.BaseFragment
import com.braralix.vpn.data.repository.LoadState
import com.braralix.vpn.data.repository.ServersRepository
import com.braralix.vpn.databinding.viewmodels.ServersByCountryFragmentViewModel
import com.braralix.vpn.eventbus.OnAutoSelectClicked
import com.braralix.vpn.eventbus.OnServerClickedEvent
import com.braralix.vpn.eventbus.UpdateRefreshServersTime
import com.braralix.vpn.gui.activity.main.FragmentCallback
import com.braralix.vpn.gui.activity.shop.ShopActivity
import com.braralix.vpn.gui.adapters.server.ServersByCountryRvAdapter
import com.braralix.vpn.gui.views.SelectionView
import com.braralix.vpn.models.RefreshListStatus
import com.braralix.vpn.rx.DefaultSchedulerTransformer
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.RecyclerViewDiffUtilCallback
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.DialogsCreator
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel
import com.braralix.core.utils.LogHandler
import com.google.gson.Gson
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import kotlin.comparisons.compareValues
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Acts as the click listener for its own buttons and as the selection listener for the two
 * automatic/manual SelectionViews, dispatching on view id in onClick and onSelection.
 */
@Suppress("MagicNumber")
class ServersByCountryFragment : BaseFragment(), View.OnClickListener, SelectionView.OnSelectionListener {

    /**
     * Holds the only running refresh countdown, so a new start can cancel the previous one and
     * onDestroyView can stop it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Invoked from the timer's onFinish; checkLastTimeRefreshedServers assigns it each time it
     * starts a countdown.
     */
    var countdownFinishedListener: OnCountDownFinishedListener? = null

    /**
     * Assigned in onAttach only when the host activity's toString contains "MainActivity", and
     * every use repeats that check, so the lateinit is never read otherwise.
     */
    private lateinit var fragmentCallback: FragmentCallback
    var mAdapter: ServersByCountryRvAdapter? = null
    private var mSettings: Settings? = null
    lateinit var mViewModel: MainConnectionViewModel
    lateinit var mBinding: FragmentServersByCountryBinding
    private var scrollYPosition: Int = 0
    private var mServersManager: ServersManager? = null

    @Inject
    lateinit var serversRepository: ServersRepository

    @Inject
    lateinit var vpnClient: VpnClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first so serversRepository and vpnClient are set before any later
        // lifecycle method uses them.
        getAppComponent().inject(this)

        mSettings = Settings(requireContext())

        mServersManager = ServersManager(Settings.from(requireContext())?.proxySettings)

        // The adapter is created here rather than in onCreateView, so it outlives view recreation
        // and initAdapter just reattaches it to the new RecyclerView.
        mAdapter = ServersByCountryRvAdapter(RecyclerViewDiffUtilCallback())
        mAdapter?.clearAndAddAll(listOf())

        mViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(MainConnectionViewModel::class.java)

        // Binds the view model's refreshState LiveData to handleRefreshState for this fragment's
        // lifecycle.
        observe(this, mViewModel.refreshState, this::handleRefreshState)
    }

    fun initVersion() {
        // Depends on mBinding, so it is only valid after onCreateView has inflated the layout.
        mBinding.versionText.text = mViewModel.version
    }

    fun setTimerText(text: String) {
        mBinding.countDownTimer?.text = text
    }

    /**
     * Replaces any running countdown with one that ticks every second; the refresh button is
     * hidden while the timer text shows, and onFinish reverses that.
     */
    private fun startCountDownTimer(timeInMillis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timeInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Formats whole seconds left with integer division, e.g. 7500 ms gives 7, which is
                // below 10 and shows as "00:07", while 45000 ms shows as "00:45"; the format only
                // covers values under 100 seconds.
                if (millisUntilFinished / 1000 < 10) {
                    setTimerText("00:0" + millisUntilFinished / 1000)
                } else {
                    setTimerText("00:" + millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                // Puts the refresh button back once time is up, then lets the listener apply its
                // own UI changes.
                mBinding.refreshButton?.visibility = View.VISIBLE
                mBinding.countDownTimer?.visibility = View.GONE
                countdownFinishedListener?.onCountDownFinished()
            }
        }
        mBinding.refreshButton?.visibility = View.GONE
        mBinding.countDownTimer?.visibility = View.VISIBLE
        countDownTimer?.start()
    }

    /**
     * Starts a countdown only if the last refresh was under 60000 ms ago, e.g. a refresh 15000 ms
     * ago leaves 60000 - 15000 = 45000 ms on the timer; otherwise it leaves the views as they are.
     */
    internal fun checkLastTimeRefreshedServers() {
        try {
            if (mSettings!!.getTimeFromLastRefreshServers() + 60000L >
                System.currentTimeMillis()
            ) {
                val minuteToMillis = 60000L
                startCountDownTimer(
                    mSettings!!.getTimeFromLastRefreshServers() +
                        minuteToMillis - System.currentTimeMillis()
                )

                // Assigned after the timer starts, which is enough because onFinish only reads it
                // when the countdown ends; it also re-enables the refresh button.
                countdownFinishedListener = object : OnCountDownFinishedListener {
                    override fun onCountDownFinished() {
                        mBinding.refreshButton?.isEnabled = true
                        mBinding.refreshButton?.visibility = View.VISIBLE
                        mBinding.countDownTimer?.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including mSettings being null for the !! above, is only written to the
            // log, so the countdown is simply skipped.
            NewLogHandler.write("Logging: failed to check last time refershed at servers by country fragment")
        }
    }

    private fun initServerRepositoryListener() {
        // Collection runs in the view's lifecycleScope, so it continues until the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each state sets the visibility of the refresh button, the refresh progress and the
            // page loader so that at most one of them shows, and also refreshes the warning,
            // unauthorized and countdown views.
            serversRepository.state.collect { state ->
                Log.e("test", "catch state: " + state)
                when (state) {
                    is LoadState.Idle -> {
                        // Idle and Error leave only the refresh button visible so the user can
                        // start a new fetch.
                        mBinding.refreshButton?.visibility = View.VISIBLE
                        mBinding.refreshProgress?.visibility = View.GONE
                        mBinding.pageLoader?.visibility = View.GONE
                        initWarningUi()
                        initUnauthorizedUi()
                        checkLastTimeRefreshedServers()
                        mBinding.textWarning?.text = getString(R.string.text_refresh_servers)
                    }
                    is LoadState.Loading -> {
                        initWarningUi()
                        initUnauthorizedUi()
                        mBinding.refreshButton?.visibility = View.GONE
                        mBinding.pageLoader?.visibility = View.GONE
                        // While a fetch runs, the plain progress indicator replaces the refresh
                        // button.
                        mBinding.refreshProgress?.visibility = View.VISIBLE
                        mBinding.textWarning?.text = getString(R.string.text_refreshing)
                        checkLastTimeRefreshedServers()
                    }
                    is LoadState.Success -> {
                        // A finished fetch rebuilds the list from the newly stored data;
                        // initAdapter reparses the saved request JSON and re-queries
                        // ServersManager.
                        initAdapter()
                        mBinding.refreshButton?.visibility = View.GONE
                        mBinding.refreshProgress?.visibility = View.GONE
                        mBinding.pageLoader?.visibility = View.GONE
                        checkLastTimeRefreshedServers()
                        initWarningUi()
                        initUnauthorizedUi()
                        mBinding.textWarning?.text = getString(R.string.text_refresh_servers)
                    }
                    is LoadState.Error -> {
                        mBinding.refreshButton?.visibility = View.VISIBLE
                        mBinding.refreshProgress?.visibility = View.GONE
                        mBinding.pageLoader?.visibility = View.GONE
                        initWarningUi()
                        initUnauthorizedUi()
                        checkLastTimeRefreshedServers()
                        mBinding.textWarning?.text = getString(R.string.text_refresh_servers)
                    }
                    is LoadState.LoadingPager -> {
                        // Progress counts the pages already finished, e.g. page 3 of maxPage 5
                        // with perPage 20 gives (3 - 1) * 20 = 40 of 5 * 20 = 100 items, shown as
                        // "40%".
                        val maxPager = state.maxPage * state.perPage
                        val page = (state.page - 1) * state.perPage
                        val percent = page.toFloat() * 100 / (maxPager).toFloat()
                        initWarningUi()
                        initUnauthorizedUi()
                        mBinding.refreshButton?.visibility = View.GONE
                        mBinding.refreshProgress?.visibility = View.GONE
                        mBinding.pageLoader?.visibility = View.VISIBLE
                        mBinding.percentView?.text = "${percent.toInt()}%"
                        // Shows the current attempt against a fixed maximum of 10 next to the
                        // percentage.
                        mBinding.tryView?.text = "${state.tryNumb}/10"
                        mBinding.textWarning?.text = getString(R.string.text_refreshing)
                        checkLastTimeRefreshedServers()
                        Log.e(
                            "test",
                            "got ${state.page} of ${state.maxPage}, try: ${state.tryNumb}"
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding is kept in mBinding, which most other methods read, so none of them
        // may run before this.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_servers_by_country,
            container,
            false
        ) as FragmentServersByCountryBinding
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Matches on the activity's toString text, so only the main activity is cast to
        // FragmentCallback; other hosts leave fragmentCallback unset.
        if (requireActivity().toString().contains("MainActivity")) {
            fragmentCallback = requireActivity() as FragmentCallback
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new view model is attached for every created view, so the search callback and the
        // auto-select flag are set up again each time.
        mBinding.setModel(
            ServersByCountryFragmentViewModel()
        )

        mBinding.model?.apply {
            search?.addOnPropertyChangedCallback(FilterPropertyChangedCallback())
            // Seeds the binding's auto-at-start flag from Settings, false when settings are
            // missing.
            isAutomaticallyAtStart()?.set(mSettings?.isAutoSelectServer ?: false)
        }

        // Order matters: the event subscription and adapter come first, checkAutoSelectServer sets
        // the initial checked states before this fragment becomes the selection listener, and the
        // repository collector starts before the first warning and countdown refresh.
        subscribe()
        initAdapter()

        initVersion()

        checkAutoSelectServer()
        initListeners()
        initServerRepositoryListener()
        initWarningUi()
        initUnauthorizedUi()
        checkLastTimeRefreshedServers()

        mBinding.mainLayout.setOnClickListener(this)
        mBinding.viewSelectionAutomatically.setOnSelectionListener(this)
        mBinding.viewSelectionManually.setOnSelectionListener(this)
        mBinding.refreshButton.setOnClickListener(this)
        mBinding.cancelButton?.setOnClickListener(this)
        mBinding.loginButton.setOnClickListener(this)
        mBinding.imageButtonBack.setOnClickListener(this)

        // When auto-select is on and the host is the main activity, the host is told to hide its
        // constrained part right away, as onSelectAutomatically does.
        if (mSettings?.isAutoSelectServer == true &&
            requireActivity().toString().contains("MainActivity")
        ) {
            fragmentCallback.onChangeConstraintHide()
        }
    }

    internal fun initWarningUi() {
        // Shows the incomplete-list banner whenever Settings flags the server list as not full.
        if (mSettings?.isServersNotFull == true) {
            mBinding.viewIncomplete?.visibility = View.VISIBLE
        } else {
            mBinding.viewIncomplete?.visibility = View.GONE
        }
    }

    internal fun initUnauthorizedUi() {
        // The unauthorized banner is hidden only for an access session; null settings count as
        // unauthorized.
        if (mSettings?.isAccessSession == true) {
            mBinding.unauthorizedView?.visibility = View.GONE
        } else {
            mBinding.unauthorizedView?.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the root content visible only once the activity is created.
        mBinding.mainLayout.visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onDestroyView() {
        // Cancelling stops ticks and onFinish from touching this view's binding after it is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        // Undoes the registration made by subscribe() in onViewCreated, so events stop arriving
        // while no view exists.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Sends UpdateAutoSelectServers(true) after any selection change, whether the view was checked
     * or unchecked.
     */
    override fun onSelection(view: View, isSelection: Boolean) {
        when (view.id) {
            R.id.view_selection_automatically -> onSelectAutomatically(isSelection)
            R.id.view_selection_manually -> onSelectManually(isSelection)
        }
        EventBus.getDefault().post(UpdateAutoSelectServers(true))
    }

    fun subscribe() {
        // EventBus rejects registering the same subscriber twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_button_back -> {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                activity?.onBackPressed()
            }
            // Asks the view model to refetch; the resulting LoadState changes arrive through the
            // repository collector.
            R.id.refresh_button -> mViewModel.refreshServers(true)
            // Cancels a fetch in progress through the repository.
            R.id.cancel_button -> serversRepository.cancelFetch()
            R.id.login_button -> {
                onActivate()
            }
        }
    }

    private fun onActivate() {
        // The shop is opened only when the API is reachable; otherwise a dialog explains it is
        // not.
        if (ApiController.isAvailableApi()) {
            startActivity(Intent(requireContext(), ShopActivity::class.java))
        } else {
            DialogsCreator.createInaccessibleApiDialog(childFragmentManager)
        }
    }

    internal fun initAdapter() {
        // Rebuilds the list only when a saved request JSON exists; otherwise the adapter keeps its
        // current items.
        mSettings?.getPrefJsonRequestServers()?.let { fillServersAdapter(it) }
        mBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        val adapter = mBinding.recyclerView.adapter
        // Applies to whichever adapter is attached before the swap below, which is null on the
        // first call.
        adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        mBinding.recyclerView.adapter = mAdapter
        // initAdapter runs again on every Success state, so the divider is added only when none
        // exists yet.
        if (mBinding.recyclerView.itemDecorationCount == 0) {
            mBinding.recyclerView.addItemDecoration(
                SimpleDividerItemDecoration(
                    context,
                    R.dimen.margin_dp_80,
                    R.dimen.margin_dp_16
                )
            )
        }
    }

    private fun initListeners() {
        // Only the item-and-view overload acts; the other two callbacks do nothing.
        mAdapter?.setOnItemClickListener(object : RecyclerCollectionAdapter.OnItemClickListener {
            override fun onItemClick(item: Any?) {
            }

            override fun onItemClick(view: View?) {
            }

            override fun onItemClick(item: Any?, view: View?) {
                /** Click handling */
                val serversGroup = item as ServersGroupByCountry?
                if (serversGroup == null) {
                    Timber.e("ServerItem cannot be null")
                }
                when (view?.id) {
                    R.id.parentLayout -> {
                        // Saves the first visible row before navigating, so returning to the list
                        // can scroll back to it.
                        mSettings?.saveRecyclerPosition(
                            getCurrentPosition(
                                mBinding.recyclerView
                            )
                        )

                        onServerGroupClick(serversGroup!!)
                    }
                    R.id.image_view_chevron -> {
                        mSettings?.saveRecyclerPosition(
                            getCurrentPosition(
                                mBinding.recyclerView
                            )
                        )
                        // Placeholder groups have no city list, so their chevron acts like a tap
                        // on the group itself.
                        if (serversGroup!!.isServerTemp().get() == true) {
                            onServerGroupClick(serversGroup)
                        } else {
                            onServerCityClick(view!!, serversGroup)
                        }
                    }
                }
            }
        })
    }

    private fun addLog(msg: String) {
        LogHandler.writeToLogFile(context, msg)
    }

    /**
     * Uses the first server's country name for the temp-server warning, in Russian when the
     * default locale language is Russian.
     */
    private fun onServerGroupClick(serversGroup: ServersGroupByCountry) {
        context?.let { context ->

            var country = if (Locale.getDefault().language == Locale("ru").language) {
                serversGroup.servers?.first()!!.countryNameRu
            } else {
                serversGroup.servers?.first()!!.countryNameEn
            }

            // Users with an access session are checked in order: premium groups get the premium
            // dialog first, then temp groups get the temp warning, then enabled groups are chosen;
            // disabled groups do nothing.
            if (Settings(context).isAccessSession) {

                addLog("Pressed on servers group, code = ${serversGroup.countryCode}")

                if (serversGroup.isPremiumServers().get() == true) {
                    onShowPremiumServersAlertDialog()
                } else if (serversGroup.isServerTemp().get() == true) {
                    onShowTempServersAlertDialog(country)

                } else if (serversGroup.isEnabledServers().get() == true) {
                    // Opening from settings posts the autorun variant with all servers of the
                    // group; otherwise the regular optimal-server event is posted, and either way
                    // the screen is closed.
                    if (getIsFromSettings() == true) {
                        addLog("Pressed from settings")
                        EventBus.getDefault().post(
                            ServerSelectOptimalFromListEventForAutorun(
                                serversGroup.servers as ArrayList<ConfigurationServersEntity>
                            )
                        )
                    } else {
                        addLog("Pressed not from settings")
                        Log.e("test", "many servers${serversGroup.servers}")
                        EventBus.getDefault().post(
                            ServerSelectOptimalFromListEvent(
                                serversGroup.servers as ArrayList<ConfigurationServersEntity>
                            )
                        )
                    }
                    activity?.onBackPressed()
                }
            } else {
                // Without an access session, a real group saves its first server's idConfig as the
                // selection and posts OnServerClickedEvent(true) instead of choosing among all the
                // group's servers.
                if (serversGroup.isServerTemp().get() == true) {
                    onShowTempServersAlertDialog(country)
                } else {
                    Settings.from(context)?.saveSelectedServerId(serversGroup.servers?.get(0)?.idConfig!!)
                    EventBus.getDefault().post(OnServerClickedEvent(true))
                    activity?.onBackPressed()
                }
            }
        }
    }

    private fun onServerCityClick(view: View, serversGroup: ServersGroupByCountry) {
        // Disables the tapped view while the transaction is built to block repeated taps, then
        // re-enables it.
        view.isEnabled = false

        // Passes the group's temp flag on to ServersByCityFragment together with the country code.
        val tempServer = serversGroup.isServerTemp().get()

        // Replaces the servers container with the city list and adds it to the back stack, so Back
        // returns here with the slide-out animation.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_nothing,
                R.anim.animation_slide_nothing,
                R.anim.animation_slide_to_right
            )
            ?.replace(
                R.id.frame_servers_container,
                ServersByCityFragment.newInstance(
                    serversGroup.countryCode ?: "",
                    getIsFromSettings() ?: false,
                    tempServer
                ),
                "ServersByCityFragment"
            )
            ?.addToBackStack("ServersByCityFragment")
            ?.commit()

        view.isEnabled = true
    }

    private fun getIsFromSettings(): Boolean? {
        // Returns null when no arguments were set, as with newInstance(), and false when the key
        // is absent; callers treat both as not from settings.
        return arguments?.getBoolean(BUNDLE_IS_FROM_SETTINGS)
    }

    private fun onShowPremiumServersAlertDialog() {
        context?.showPremiumServerWarning()
    }

    private fun onShowTempServersAlertDialog(country: String) {
        context?.showTempServerWarning(country)
    }

    /**
     * Tells the main host to hide its constrained part and hides the keyboard even when the view
     * was unchecked; the other steps run only on selection.
     */
    private fun onSelectAutomatically(isSelection: Boolean) {
        Timber.i("onSelectAutomatically")
        if (requireActivity().toString().contains("MainActivity")) {
            fragmentCallback.onChangeConstraintHide()
        }
        hideKeyboard()

        if (isSelection) {
            mBinding.model?.apply { automatically?.set(true) }

            // Keeps the two options mutually exclusive by unchecking the manual view.
            mBinding.viewSelectionManually.setChecked(false)

            enableAutoSelect()

            EventBus.getDefault().post(OnAutoSelectClicked(true))

            // Shared by both selection handlers after the setting is saved.
            checkConnected()
        }
    }

    private fun checkConnected() {
        // Only when the VPN is connected does it post StartVpnButtonClicked and close this screen.
        if (vpnClient.stateFlow.value is VpnClient.State.CONNECTED) {
            EventBus.getDefault().post(StartVpnButtonClicked())
            activity?.onBackPressed()
        }
    }

    private fun enableAutoSelect() {
        mSettings?.enableAutoSelectServer()
    }

    private fun disableAutoSelect() {
        mSettings?.disableAutoSelectServer()
    }

    private fun onSelectManually(isSelection: Boolean) {
        // Unlike the automatic path, this asks the main host to show its constrained part.
        if (requireActivity().toString().contains("MainActivity")) {
            fragmentCallback.onChangeConstraintShow()
        }

        if (isSelection) {
            mBinding.model?.apply { manually?.set(true) }

            mBinding.viewSelectionAutomatically.setChecked(false)

            disableAutoSelect()

            EventBus.getDefault().post(OnAutoSelectClicked(false))

            checkConnected()
        }
    }

    /**
     * The initial choice comes from isSettingsAutoSelect when opened from settings and from
     * isAutoSelectServer otherwise; the model flag and both views are always set so exactly one
     * option is checked.
     */
    private fun checkAutoSelectServer() {
        Timber.i("checkAutoSelectServer")
        val isFromSettings: Boolean? = getIsFromSettings()
        if (isFromSettings == true) {
            if (mSettings != null && mSettings!!.isSettingsAutoSelect) {
                mBinding.model?.apply { automatically?.set(true) }
                mBinding.viewSelectionAutomatically.setChecked(true)
                mBinding.viewSelectionManually.setChecked(false)
            } else {
                mBinding.model?.apply { manually?.set(true) }
                mBinding.viewSelectionManually.setChecked(true)
                mBinding.viewSelectionAutomatically.setChecked(false)
            }
        } else {
            if (mSettings != null && mSettings!!.isAutoSelectServer) {
                mBinding.model?.apply { automatically?.set(true) }
                mBinding.viewSelectionAutomatically.setChecked(true)
                mBinding.viewSelectionManually.setChecked(false)
            } else {
                mBinding.model?.apply { manually?.set(true) }
                mBinding.viewSelectionManually.setChecked(true)
                mBinding.viewSelectionAutomatically.setChecked(false)
            }
        }
    }

    /**
     * Parses the saved request JSON into RequestServerModel entries; an empty string or a parse
     * failure leaves the list null, so no placeholder groups are added.
     */
    private fun fillServersAdapter(requestServersJson: String) {
        val gson = Gson()
        var requestServers: List<RequestServerModel>? = null

        try {
            if (requestServersJson.isNotEmpty()) {
                requestServers =
                    gson.fromJson(requestServersJson, Array<RequestServerModel>::class.java)
                        .toList()
            }
        } catch (ex: Exception) {
            Log.i("error", ex.toString())
        }

        Timber.i("fillServersAdapter")

        mSettings?.let {
            mServersManager?.setFilterConnectedType(it.getConnectionType())
        }

        mSettings?.let {
            mServersManager?.setFilterObfuscateTypes(
                it.prefIsChameleonEnabled,
                it.prefIsTlsEnabled,
                it.prefIsTlsV2Enabled,
                it.prefIsWsNewEnabled
            )
        }

        // The groups are read once when the Observable is built; the transformer only decides
        // where the subscriber runs.
        io.reactivex.Observable.just(mServersManager?.getServersGroupByCountry())
            .compose(DefaultSchedulerTransformer())
            .subscribe({ serversByCountry ->
                val isRussian = Locale.getDefault().displayLanguage == "русский"

                // Sorts by the first server's country name, Russian names when the display
                // language equals the Russian literal, English names otherwise; compareValues
                // places null names first.
                if (serversByCountry!!.size > 1) {
                    Collections.sort(
                        serversByCountry,
                        kotlin.Comparator { c1: ServersGroupByCountry, c2: ServersGroupByCountry ->

                            val p1 = if (isRussian) {
                                c1.servers?.get(0)?.countryNameRu
                            } else {
                                c1.servers?.get(0)?.countryNameEn
                            }

                            val p2 = if (isRussian) {
                                c2.servers?.get(0)?.countryNameRu
                            } else {
                                c2.servers?.get(0)?.countryNameEn
                            }

                            return@Comparator compareValues(p1, p2)
                        }
                    )
                }

                // Adds a placeholder group for each requested country code not already present,
                // after the sort, so placeholders appear at the end in request order.
                requestServers?.forEach {
                    if (!checkIsServerPresent(serversByCountry, it.code)) {
                        serversByCountry.add(getTempServersEntity(it))
                    }
                }

                // Tease servers are removed only after placeholders are added, so placeholder
                // groups go through the same filter.
                val filtredServerList = filterTeaseServers(serversByCountry)

                // The adapter is refilled with the filtered list, then scrolled to the last saved
                // position, or 0 when none is available.
                mAdapter?.clear()
                mAdapter?.clearAndAddAll(filtredServerList)
                mBinding.recyclerView.scrollToPosition(
                    getCorrectedRecyclerPosition() ?: 0
                )
            }, { e ->
                Timber.e(e)
            })
    }

    /**
     * Returns true when at least one group has the given country code; duplicates count the same
     * as one.
     */
    internal fun checkIsServerPresent(mutableList: MutableList<ServersGroupByCountry>, code: String): Boolean {
        val servers = mutableListOf<ServersGroupByCountry>()
        mutableList.forEach {
            if (it.countryCode == code) {
                servers.add(it)
            }
        }
        return servers.isNotEmpty()
    }

    /**
     * Applies only to access sessions: each server with a non-empty tease is dropped, and any
     * server without one marks its country as not premium. For example, servers A (no tease) and B
     * (tease "x") leave [A] with premium false, and a country whose servers all have tease ends up
     * empty and is removed.
     */
    internal fun filterTeaseServers(serversGroupByCountries: MutableList<ServersGroupByCountry>): MutableList<ServersGroupByCountry> {
        val settings = Settings.from(requireContext())
        if (settings != null && settings.isAccessSession) {
            for (serverCountry in serversGroupByCountries) {
                // List variable for server group in country
                val filteredServersInCountry: MutableList<ConfigurationServersEntity>? =
                    serverCountry.servers?.toMutableList()
                // Loop through servers group
                serverCountry.servers?.forEach { server ->
                    if (server.tease.isNullOrEmpty()) {
                        // If there is no tease key, then mark the country as not premium
                        serverCountry.isPremiumServers().set(false)
                    } else {
                        // Remove filtered server from the country list
                        filteredServersInCountry?.remove(server)
                    }
                }
                // set the updated filtered server in the country list
                serverCountry.servers = filteredServersInCountry
            }
            // Remove servers groups without servers
            val filteredServersByCountry =
                serversGroupByCountries.filter { it.servers?.isNotEmpty() == true }
                    .toMutableList()
            return filteredServersByCountry
        } else {
            return serversGroupByCountries
        }
    }

    /**
     * Builds a single-server placeholder group from a request entry using its code and both names;
     * it is flagged enabled, not premium and temp, which the click handlers use to show the temp
     * warning.
     */
    internal fun getTempServersEntity(model: RequestServerModel): ServersGroupByCountry {
        val serverGroup = ServersGroupByCountry(model.code)
        val serverList = mutableListOf<ConfigurationServersEntity>()
        serverList.add(
            ConfigurationServersEntity(
                1L, model.code,
                "999999", model.nameEn, model.nameRu, 999999L, "999999",
                999999L, "999999", 9999999L, "9999999",
                9999999L, "99999999", "999999", "99999",
                null, 0, "", 80, "", "", "", "", "", "", "", "",
                false, "", "", "", null, null, null, null
            )
        )
        serverGroup.isEnabledServers().set(true)
        serverGroup.isPremiumServers().set(false)
        serverGroup.isServerTemp().set(true)
        serverGroup.servers = serverList

        return serverGroup
    }

    internal fun getCorrectedRecyclerPosition(): Int? {
        // Falls back to 0 when mSettings is null.
        return mSettings?.lastRecyclerPosition ?: 0
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only when a row is visible, because findFirstVisibleItemPosition
        // returns -1 when nothing is laid out.
        if (getCurrentPosition(mBinding.recyclerView) != -1) {
            mSettings?.saveRecyclerPosition(
                getCurrentPosition(
                    mBinding.recyclerView
                )
            )
        }
    }

    private fun getCurrentPosition(recyclerView: RecyclerView?): Int {
        // Gives 0 when the view is null or its layout manager is not a LinearLayoutManager.
        return (recyclerView?.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition() ?: 0
    }

    private fun doFilterServers() {
        val search = mBinding.model?.search?.get()

        // The search text is kept in ServersManager as the country filter, and the whole list is
        // then rebuilt from the saved JSON.
        mServersManager?.setFilterCountry(search)

        mSettings?.getPrefJsonRequestServers()?.let { fillServersAdapter(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpdateRefreshServersTime) {
        Timber.i("onMessageEvent: %s", event)
        checkLastTimeRefreshedServers()
    }

    internal fun handleRefreshState(refreshStatus: RefreshListStatus?) {
    }

    /**
     * Attached to the model's search observable, so every change of the search text rebuilds the
     * list.
     */
    inner class FilterPropertyChangedCallback : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(
            sender: Observable?,
            propertyId: Int
        ) {
            doFilterServers()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = ServersByCountryFragment()

        private const val APPS_FLYER_CONTENT_NAME = "Server selection by country"

        /**
         * Argument key read by getIsFromSettings to choose the settings flag and the autorun
         * event.
         */
        const val BUNDLE_IS_FROM_SETTINGS = "is_from_settings"
    }
}
