/*
 * Shows one country's servers as a list of cities to pick from, with a bottom sheet that switches
 * between alphabetical and ping sorting. The arguments from newInstance pick the country, say
 * whether the screen was opened from settings, and say whether a fixed temp list is shown instead
 * of real servers. fillServersAdapter narrows the country's servers by the stored connection type
 * and protocol preferences before handing them to ServersByCityRvAdapter. Ping results arrive as
 * PingTestEvent over the EventBus while the fragment is registered, from onActivityCreated to
 * onDestroyView. A city tap either posts a selection event and navigates back, or shows a warning
 * dialog.
 */
package com.braralix.vpn.gui.fragments.servers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import com.example.basemodule.gui.adapter.RecyclerCollectionAdapter
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.bus.events.PingTestEvent
import com.braralix.openvpn.bus.events.servers.ServerSelectedCityEvent
import com.braralix.openvpn.bus.events.servers.ServerSelectedCityEventFromSettings
import com.braralix.openvpn.databinding.FragmentServersByCityBinding
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.gui.adapter.decoration.SimpleDividerItemDecoration
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.core.extensions.showConnectToServerDialog
import com.braralix.vpn.core.extensions.showPremiumServerWarning
import com.braralix.vpn.core.extensions.showTempServerWarning
import com.braralix.vpn.databinding.viewmodels.servers.ServersByCityFragmentViewModel
import com.braralix.vpn.eventbus.OnServerClickedEvent
import com.braralix.vpn.gui.adapters.server.ServersByCityRvAdapter
import com.braralix.vpn.settings.Settings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * All clicks go through one onClick that dispatches on view id; the root view and layoutMain also
 * get this listener, but their ids match no branch, so their taps are consumed and do nothing.
 */
class ServersByCityFragment : Fragment(), View.OnClickListener {

    private lateinit var mAdapter: ServersByCityRvAdapter
    private lateinit var mSortSheetBehaviour: BottomSheetBehavior<View>
    private lateinit var mBinding: FragmentServersByCityBinding

    /**
     * Built on first use because requireContext needs an attached fragment. NONE adds no locking,
     * so first use must stay on one thread; here that is the main thread, through
     * fillServersAdapter.
     */
    private val mServersManager: ServersManager by lazy(LazyThreadSafetyMode.NONE) {
        ServersManager(Settings.from(requireContext())?.proxySettings)
    }

    /**
     * Stays null until onViewCreated assigns it, which happens before initAdapter, so the
     * preference checks in fillServersAdapter see the loaded settings.
     */
    private var mSettings : Settings?=null

    companion object {

        const val BUNDLE_COUNTRY_CODE = "bundle_country_code"
        const val BUNDLE_IS_FROM_SETTINGS = "is_from_settings"
        const val BUNDLE_IS_TEMP_SERVER = "is_temp_server"

        private const val APPS_FLYER_CONTENT_NAME = "Server selection by city"

        /**
         * Stores the three values in the arguments Bundle so they survive fragment recreation;
         * they are read back in onActivityCreated, the item click handler, getIsFromSettings and
         * fillServersAdapter.
         */
        @JvmStatic
        fun newInstance(countryCode: String, isFromSettings: Boolean, isTempServers: Boolean): ServersByCityFragment {
            val fragment = ServersByCityFragment()
            val args = Bundle().apply {
                putString(BUNDLE_COUNTRY_CODE, countryCode)
                putBoolean(BUNDLE_IS_FROM_SETTINGS, isFromSettings)
                putBoolean(BUNDLE_IS_TEMP_SERVER, isTempServers)
            }
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the lateinit fields, across configuration changes,
        // although the view is still rebuilt and onViewCreated runs its setup again.
        retainInstance = true

        // Turn off soft keyboard
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the focused view's window token to close a keyboard left open by the previous
        // screen; with no focused view the token is null.
        inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_servers_by_city, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(this)

        mSettings = Settings.from(requireContext())

        mBinding.model = ServersByCityFragmentViewModel()
        // The starting label matches the alphabetical sort that fillServersAdapter applies at its
        // end.
        mBinding.model?.sortBy?.set(getString(R.string.text_server_sort_by_abc123))

        // The order matters: initAdapter creates mAdapter, which initListeners attaches to, and
        // initSortBy must set mSortSheetBehaviour before onResume and onClick use it.
        initAdapter()
        initSortBy()
        initListeners()

        mBinding.actionView?.setOnClickListener(this)
        mBinding.textViewSortByAlphabet.setOnClickListener(this)
        mBinding.textViewSortByPing.setOnClickListener(this)
        mBinding.imageButtonBack.setOnClickListener(this)
        mBinding.layoutMain.setOnClickListener(this)

        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.i("onActivityCreated")
        // Pinging runs only for the real server list; with temp servers, or with no arguments at
        // all, no ping test starts.
        if (arguments != null && !(arguments!!.getBoolean(BUNDLE_IS_TEMP_SERVER))) {
            mAdapter.onStartPingTestOnAllServers()
        }

        // The guard matters because EventBus throws when the same subscriber is registered twice,
        // which could happen when the view is recreated on a retained instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the sort sheet on every resume so the screen always comes back with it closed.
        mSortSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors onActivityCreated: it stops the pings and unregisters, so PingTestEvent no
        // longer reaches an adapter whose view is gone.
        mAdapter.onStopPingTestOnAllServers()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_view_sort_by_alphabet -> onSortByAlphabet()
            R.id.text_view_sort_by_ping -> onSortByPing()
            R.id.action_view -> {
                // Moves focus to the first sort option as the sheet opens.
                mBinding.textViewSortByAlphabet.requestFocus()
                mSortSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
            R.id.image_button_back -> fragmentManager?.popBackStack()
        }
    }

    private fun initAdapter() {
        mAdapter = ServersByCityRvAdapter()
        mBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SimpleDividerItemDecoration(
                context, com.example.basemodule.R.dimen.margin_dp_80, com.example.basemodule.R.dimen.margin_dp_16))

        // Fills the list right after the adapter is attached, so the servers are present before
        // the listeners and the ping test are set up.
        fillServersAdapter()
    }

    private fun initListeners() {
        mAdapter.setOnItemClickListener(object : RecyclerCollectionAdapter.OnItemClickListener {

            override fun onItemClick(item: Any) {
                // Assumes every item is a ServerByCityEntity; any other item type makes this cast
                // throw.
                val cityTemp= item as ServersByCityRvAdapter.ServerByCityEntity
                val server = cityTemp.server
                if (server == null) {
                    Timber.e("ConfigurationServersEntity cannot be null")
                }

                val context = context
                if (context != null) {


                    // In temp mode, tapping any city always shows the warning and never selects a
                    // server.
                    if (arguments != null && arguments!!.getBoolean(BUNDLE_IS_TEMP_SERVER)) {
                        onShowTempServersAlertDialog()
                    } else {
                        onCityClick(context, server!!)
                    }
                }
            }

            override fun onItemClick(item: Any, view: View) {

            }

            override fun onItemClick(view: View) {
            }
        })
    }

    private fun onShowTempServersAlertDialog() {
        context?.let { it.showTempServerWarning("") }
    }

    private fun onCityClick(context: Context, server: ConfigurationServersEntity) {
        // Counts as premium only when tease is non-empty and the session has access. For example,
        // tease "x" with access gives true, while a null or empty tease gives false whatever the
        // session.
        val isPremiumServerClicked = if (server.tease != null && server.tease!!.isNotEmpty()) {
            Settings.from(context)?.isAccessSession ?: false
        } else {
            false
        }

        // With an access session a server is selected only if it is not premium and ServersManager
        // reports it enabled; otherwise a warning or the connect dialog is shown instead.
        if (Settings(requireContext()).isAccessSession) {
            if (isPremiumServerClicked) {
                showPremiumServerWarning(context)
            } else if (ServersManager.isEnabledStatus(context, server.idConfig)) {
                // Compared with true because getIsFromSettings is nullable; with no arguments the
                // plain ServerSelectedCityEvent is posted.
                if (getIsFromSettings() == true) {
                    EventBus.getDefault().post(ServerSelectedCityEventFromSettings(server))
                } else {
                    EventBus.getDefault().post(ServerSelectedCityEvent(server))
                }
                // Back runs twice, so navigation leaves both this screen and the one under it
                // after a selection.
                activity?.onBackPressed()
                activity?.onBackPressed()
            } else {
                showConnectToServerDialog(context, server)
            }
        } else {

            /** Specifically saving the selected server for free access */
            Settings.from(requireContext())?.saveSelectedServerId(server.idConfig)
            // Without an access session the id is saved directly, OnServerClickedEvent(true) is
            // posted, and navigation steps back only once.
            EventBus.getDefault().post(OnServerClickedEvent(true))

            activity?.onBackPressed()
        }
    }

    private fun getIsFromSettings(): Boolean? {
        // Gives null only when there are no arguments; if the key is missing, getBoolean returns
        // false.
        return arguments?.getBoolean(BUNDLE_IS_FROM_SETTINGS)
    }

    private fun showPremiumServerWarning(context: Context) {
        context.showPremiumServerWarning()
    }

    private fun showConnectToServerDialog(context: Context, server: ConfigurationServersEntity) {
        context.showConnectToServerDialog(server)
    }

    private fun initSortBy() {
        mSortSheetBehaviour = BottomSheetBehavior.from(mBinding.layoutSheet)
    }

    private fun fillServersAdapter() {

        // With no arguments or no country code, nothing is filled and no sort runs, so the list
        // stays empty.
        if (arguments != null) {
            val countryCode = arguments!!.getString(BUNDLE_COUNTRY_CODE)

            if (countryCode != null) {
                if (arguments!!.getBoolean(BUNDLE_IS_TEMP_SERVER)) {
                    mAdapter.updateAllBy(getTempServerList())
                } else {
                    if (Settings.from(requireContext())?.isAccessSession == true) {
                        // In an access session, servers with a non-empty tease are dropped first.
                        // A null result from getServersByCountry is carried through every ?. step,
                        // and updateAllBy then receives null.
                        var serversList: List<ConfigurationServersEntity>? =
                                mServersManager.getServersByCountry(countryCode)?.filter { it.tease.isNullOrEmpty() }
                            // connectionType 3 keeps only servers whose ipSecIp differs from the
                            // compared literal.
                            if (Settings.from(requireContext())?.connectionType == 3) {
                                serversList =         serversList?.filter { it.ipSecIp != "e.m.p.t.y" }?.toMutableList()
                                mAdapter.updateAllBy(serversList)
                            } else if (Settings.from(requireContext())?.connectionType == 2) {
                                // connectionType 2 filters on udpIp, and the preferences then
                                // narrow it further. For example, with Chameleon on, a server
                                // whose obfPort equals the literal is dropped even when its udpIp
                                // passes.
                                var tempServer = serversList?.filter { it.udpIp!="e.m.p.t.y" }
                                if (mSettings?.prefIsChameleonEnabled == true) {
                                    tempServer = tempServer?.filter { it.obfKey!="e.m.p.t.y"&&it.obfPort!="e.m.p.t.y" }
                                }

                                if (mSettings?.prefIsTlsEnabled==true) {
                                    tempServer = tempServer?.filter { it.udpTlsCrypt!="e.m.p.t.y" }
                                }
                                if (mSettings?.prefIsTlsV2Enabled==true) {
                                    tempServer = tempServer?.filter { it.udpTlsCryptV2!="e.m.p.t.y" }
                                }
                                mAdapter.updateAllBy(tempServer?.toMutableList())
                            } else if (Settings.from(requireContext())?.connectionType == 1) {
                                // connectionType 1 filters on ipTun, then optionally on tlsCrypt
                                // and tlsCryptV2, and these checks stack, so both TLS preferences
                                // on require both fields to pass.
                                var tempServer = serversList?.filter { it.ipTun!="e.m.p.t.y" }

                                if (mSettings?.prefIsTlsEnabled==true) {
                                    tempServer = tempServer?.filter { it.tlsCrypt!="e.m.p.t.y" }
                                }

                                if (mSettings?.prefIsTlsV2Enabled==true) {
                                    tempServer = tempServer?.filter { it.tlsCryptV2!="e.m.p.t.y" }
                                }

                                // A server stays only if all four wss fields are non-null and
                                // non-empty; one missing field removes it.
                                if (mSettings?.prefIsWsNewEnabled == true) {
                                    tempServer = tempServer?.filter { !it.wssHost.isNullOrEmpty() }
                                    tempServer = tempServer?.filter { !it.wssSni.isNullOrEmpty() }
                                    tempServer = tempServer?.filter { !it.wssUrl.isNullOrEmpty() }
                                    tempServer = tempServer?.filter { !it.wssAddr.isNullOrEmpty() }
                                }
                                mAdapter.updateAllBy(tempServer?.toMutableList())
                            } else if (Settings.from(requireContext())?.connectionType == 4) {
                                // connectionType 4 keeps servers with a non-empty ipWg. Any
                                // connectionType outside 1 to 4 calls updateAllBy in no branch, so
                                // the adapter keeps what it held before.
                                val tempServer = serversList?.filter {( !it.ipWg.isNullOrEmpty())}
                                mAdapter.updateAllBy(tempServer?.toMutableList())
                            }

                    } else {
                        // Without an access session the country's full list is shown, with no
                        // tease or protocol filtering.
                        mAdapter.updateAllBy(mServersManager.getServersByCountry(countryCode))
                    }
                }

                // Runs after whichever branch filled the adapter, so the list always opens sorted
                // alphabetically.
                mAdapter.onSortByAlphabet()
            }
        }
    }

    /**
     * Returns a new list each call with four fixed RU entries, ids 1 to 4; they are shown only in
     * temp mode, where tapping one shows the temp warning.
     */
    private fun getTempServerList(): ArrayList<ConfigurationServersEntity> {
        return ArrayList<ConfigurationServersEntity>().apply {
            add(ConfigurationServersEntity(1, "RU", "999999", "Moscow R1", "Москва R1", 999999, "999999", 999999, "999999", 9999999, "9999999", 9999999, "99999999", "999999", "99999","9999", 0, "", 80,"","","","","","","","",false,"","","",null,null,null,null))
            add(ConfigurationServersEntity(2, "RU", "999999", "Moscow R2", "Москва R2", 999999, "999999", 999999, "9999999", 9999999, "9999999", 9999999, "99999999", "999999", "99999","9999", 0, "", 80,"","","","","","","","",false,"","","",null,null,null,null))
            add(ConfigurationServersEntity(3, "RU", "999999", "Moscow R3", "Москва R3", 999999, "999999", 999999, "999999", 9999999, "9999999", 9999999, "99999999", "999999", "99999","9999", 0, "", 80,"","","","","","","","",false,"","","",null,null,null,null))
            add(ConfigurationServersEntity(4, "RU", "999999", "Moscow R4", "Москва R4", 999999, "999999", 999999, "999999", 9999999, "9999999", 9999999, "99999999", "999999", "99999","9999", 0, "", 80,"","","","","","","","",false,"","","",null,null,null,null))
        }
    }

    private fun onSortByAlphabet() {
        // Each sort choice hides the sheet, updates the label through the binding model and
        // re-sorts the adapter, in that order.
        mSortSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        mBinding.model?.sortBy?.set(getString(R.string.text_server_sort_by_abc123))
        mAdapter.onSortByAlphabet()
    }

    private fun onSortByPing() {
        mSortSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        mBinding.model?.sortBy?.set(getString(R.string.text_server_sort_by_ping))
        mAdapter.onSortByPingTest()
    }

    /**
     * MAIN thread mode delivers each result on the main thread, so the adapter is only touched
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PingTestEvent) {
        Timber.i("onMessageEvent: %s", event)
        // The adapter matches each result to a list entry by serverIp, and the min, avg and max
        // values come from the same event.
        mAdapter.putPingTestResult(event.serverIp, event.status, event.min, event.avg, event.max)
    }

    private fun onServerClick() {

    }
}
