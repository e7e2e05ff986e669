/*
 * Shows the server list sorted by country and then city, runs ping and speed tests on those
 * servers through the adapter, and connects to a server when the user taps it. onViewCreated
 * registers with EventBus, builds the adapter and registers the connectivity receivers, and
 * onDestroyView undoes all three after stopping any running test. Test results arrive as EventBus
 * events and go into the adapter. stopTest and the TestFinishEvent handler save partial results to
 * Settings, so a later run can resume from them. The isTestStarted and isTestContinued flags on
 * the binding's model decide what the test button does next.
 */
package com.braralix.vpn.gui.fragments.servers

import android.app.AlertDialog
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator

import com.example.basemodule.viewmodel.NetworkConnectionViewModel
import com.braralix.openvpn.ConnectivityChangeReceiver
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.bus.events.PingTestEvent
import com.braralix.openvpn.bus.events.SpeedTestEvent
import com.braralix.openvpn.bus.events.servers.ServerSelectedCityEvent
import com.braralix.openvpn.databinding.FragmentServersTestSpeedBinding
import com.braralix.openvpn.gui.adapter.decoration.SimpleDividerItemDecoration
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.databinding.adapters.ServersByCityDataBindingAdapter
import com.braralix.vpn.databinding.viewmodels.ServersTestSpeedViewModel
import com.braralix.vpn.eventbus.TestFinishEvent
import com.braralix.vpn.eventbus.UpdateDataEvent
import com.braralix.vpn.gui.activity.servers.ServersSpeedTestActivity
import com.braralix.vpn.gui.adapters.server.ServersForSpeedTestRvAdapter
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.models.TestResults
import com.braralix.vpn.recievers.NetworkReceiver
import com.braralix.vpn.rx.DefaultSchedulerTransformer
import com.braralix.vpn.settings.Settings

import io.reactivex.Observable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class ServersSpeedTestFragment : RateAppFragment(),
        View.OnClickListener,
        ServersForSpeedTestRvAdapter.OnServerForSpeedTestListener ,
        NetworkReceiver.NetworkChangeReceiverListener{

    private lateinit var mAdapter: ServersForSpeedTestRvAdapter
    private lateinit var mBinding: FragmentServersTestSpeedBinding
    /**
     * Both receivers listen for the same CONNECTIVITY_ACTION filter. Being lazy, the instance that
     * gets registered is the same one that gets unregistered later.
     */
    private val connectivityChangeReceiver: ConnectivityChangeReceiver by lazy {
        ConnectivityChangeReceiver()
    }
    private val mNetworkReceiver: NetworkReceiver by lazy {
        NetworkReceiver()
    }

    @Inject
    lateinit var mSettings: Settings

    /**
     * The first read needs an attached fragment, because requireContext throws otherwise.
     */
    private val  mServersManager: ServersManager by lazy(LazyThreadSafetyMode.NONE) {
        ServersManager(Settings.from(requireContext())?.proxySettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so that mSettings is ready before any EventBus handler reads it.
        getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_servers_test_speed, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.model = ServersTestSpeedViewModel()
        // EventBus throws if a subscriber registers twice, so this guard allows onViewCreated to
        // run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initAdapter()
        initNetworkReceivers()
        mBinding.buttonTestAction.setOnClickListener(this)
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The test is stopped before the receivers and the bus are unregistered, so partial
        // results are saved while the context is still available.
        stopTest()
        unregisterReceivers()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // networkConnectionModel is assigned in initNetworkReceivers. The !! throws if that
            // model or its connected value is null.
            R.id.button_test_action -> if (mBinding.networkConnectionModel?.isConnected()?.get()!!) {
                onStartOrStopTest()
            } else {
                context?.let {
                    Toast.makeText(it, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onServerClicked(serverEntity: ServersForSpeedTestRvAdapter.ServerForSpeedTestEntity) {
        context?.let {
            // A premium server during an access session only shows a warning and returns, so no
            // connection is started.
            if (serverEntity.isPremiumServer() && Settings.from(it)?.isAccessSession()==true) {
                ServersByCityDataBindingAdapter.showPremiumServerWarning(it)
                return
            }
            (activity as ServersSpeedTestActivity).onStartConnection(serverEntity.server.idConfig)
            EventBus.getDefault().post(UpdateDataEvent(true))
        }
    }
    private fun initNetworkReceivers() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(mNetworkReceiver, intentFilter)
        context?.registerReceiver(connectivityChangeReceiver, intentFilter)
        NetworkReceiver.setNetworkChangeReceiverListener(this)
        mBinding.networkConnectionModel = NetworkConnectionViewModel()

    }

    private fun unregisterReceivers() {
        context?.unregisterReceiver(mNetworkReceiver)
        context?.unregisterReceiver(connectivityChangeReceiver)
    }

    /**
     * Losing the connection also stops the test, which saves whatever results exist so far.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        mBinding.networkConnectionModel!!.isConnected().set(isConnected)
        if (!isConnected) {
            stopTest()
        }
    }

    private fun initAdapter() {
        mAdapter = ServersForSpeedTestRvAdapter()
        mBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SimpleDividerItemDecoration(context,
                com.example.basemodule.R.dimen.margin_dp_80, com.example.basemodule.R.dimen.margin_dp_16))
        fillServersAdapter()
        mAdapter.setOnServerForSpeedTestListener(this)
    }

    private fun fillServersAdapter() {
        // Observable.just takes a value that is already computed, so getListServers runs on the
        // calling thread when the chain is built.
        Observable.just(ServersManager.getListServers())
                .compose(DefaultSchedulerTransformer())
                .doOnTerminate {
                    // doOnTerminate runs after both completion and error, so the adapter is sorted
                    // even if loading fails.
                    mAdapter.onSortByAlphabet()
                }
                .subscribe({ servers ->
                    // ordered by country, cities of one country keep their alphabetical order
                    val sortedByCity = servers.sortedBy {
                        ServersManager.fetchCityName(it)
                    }
                    // sortedBy is stable, so a second sort by country keeps the city order inside
                    // each country. For example, Paris/France, Berlin/Germany and Lyon/France sort
                    // by city to Berlin, Lyon, Paris, and then by country to Lyon, Paris, Berlin.
                    val sortedByCountry = sortedByCity.sortedBy {
                        ServersManager.fetchCountryName(it)
                    }

                    // get last speed test results
                    val lastSpeedTestResults: TestResults? = Settings.from(requireContext())?.speedTestResults

                    mAdapter.updateAll(sortedByCountry.toMutableList(), lastSpeedTestResults, Settings.from(requireContext())?.connectionType)
                    lastSpeedTestResults?.let {
                        // The test counts as continuable only when the saved results cover some
                        // but not all servers. For example, 3 results for 10 servers sets the
                        // flag, while 0 or 10 results leave it unchanged.
                        if (it.results.size < mAdapter.itemCount && it.results.size != 0) {
                            mBinding.model?.isTestContinued()?.set(true)
                        }
                    }
                    mAdapter.onSortByAlphabet()
                }, { throwable -> Timber.e(throwable) })
    }

    /**
     * A running test is stopped. A continuable test resumes without asking only if the network has
     * not been marked as changed and the last used connection type equals the mobile type;
     * otherwise the user chooses in a dialog. In any other case every server is tested again.
     */
    private fun onStartOrStopTest() {
        if (mBinding.model!!.isTestStarted().get()) {
            stopTest()
        } else {
            if (mBinding.model!!.isTestContinued().get()) {
                context?.let { context ->
                    if (Settings.from(context)?.isChangedNetwork != true
                            && Settings.from(context)?.getUsedConnectionType() == Settings.from(context)?.mobileConnectionType) {
                        startTest()
                    } else {
                        showDialogForStartTest()
                    }
                }
            } else {
                startFullTest()
            }
        }
    }

    private fun showDialogForStartTest() {
        createStartTestAlertDialog()?.show()
    }

    /**
     * Returns null when the fragment is detached. The positive button resumes the partial test and
     * the negative button starts a full test.
     */
    protected fun createStartTestAlertDialog(): AlertDialog? {
        return context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.dialog_title_test))
            builder.setMessage(getString(R.string.dialog_description_test))
            builder.setPositiveButton(R.string.text_continue_test) { _, _ -> startTest() }
            builder.setNegativeButton(getString(R.string.action_start_again)) { _, _ -> startFullTest() }
            return@let builder.create()
        }
    }

    /**
     * Resumes the test, skipping the servers that already have saved results. It then clears the
     * changed-network flag and records the connection type, which onStartOrStopTest compares on
     * the next press. The started flag is set even when the context is null.
     */
    private fun startTest() {
        mBinding.model?.isTestStarted()?.set(true)
        context?.let { context ->
            val speedTestResults = Settings.from(requireContext())?.speedTestResults
            mAdapter.startTestOnAllServersExcept(speedTestResults)
            Settings.from(context)?.saveChangedNetwork(false)
            Settings.from(context)?.saveUsedConnectionType()
        }
    }

    private fun startFullTest() {
        mBinding.model?.isTestStarted()?.set(true)
        context?.let { context ->
            mAdapter.clearSpeedTestsResults()
            mAdapter.startTestOnAllServers()
            Settings.from(context)?.saveChangedNetwork(false)
            Settings.from(context)?.saveUsedConnectionType()
        }
    }

    /**
     * Stops the adapter and saves both its results and its started-test data. It then reads the
     * saved results back into startedSpeedTest. Unlike the check during loading, this one has no
     * zero-size test, and nothing here runs while the fragment is detached.
     */
    private fun stopTest() {
        context?.let { context ->
            mBinding.model?.isTestStarted()?.set(false)
            mAdapter.stopTestOnAllServers()
            Settings.from(context)?.saveSpeedTestResults(mAdapter.speedTestResults)
            Settings.from(context)?.saveStartedTestResults(mAdapter.startedSpeedTest)
            Settings.from(context)?.speedTestResults?.let { lastTestResults ->
                mAdapter.startedSpeedTest = lastTestResults
                if (lastTestResults.results.size < mAdapter.itemCount) {
                    mBinding.model?.isTestContinued()?.set(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PingTestEvent) {
        Timber.i("onMessageEvent: %s", event)
        // Only statuses 3, 4 and 0 reach the adapter. Any other status is only logged.
        if (event.status == 3 ||
                event.status == 4 ||
                event.status == 0 ) {
            val server = event.serverIp
            mAdapter.putPingTestResult(server, event.status, event.min,
                    event.avg, event.max)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SpeedTestEvent) {
        Timber.i("onMessageEvent: %s", event)
        if (event.status == 3) {
            val server = event.serverIp
            mAdapter.putSpeedTestResult(server, event.status, event.speed)
        }
        // For status 4 a speed of 0.0 is stored instead of the event's value.
        if (event.status == 4) {
            val server = event.serverIp
            mAdapter.putSpeedTestResult(server, event.status, 0.0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TestFinishEvent) {
        Timber.i("onMessageEvent: %s", event)
        // The adapter decides whether testing should go on. The continued flag is then recomputed
        // from the saved results using the same partial-coverage rule as during loading, and the
        // started-test data is saved.
        mAdapter.checkIsNeedToTest()
        mSettings.speedTestResults?.let { lastTestResults ->
            mBinding.model?.isTestContinued()?.apply {
                set(lastTestResults.results.size < mAdapter.itemCount && lastTestResults.results.size != 0)
            }
        }
        mSettings.saveStartedTestResults(mAdapter.startedSpeedTest)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServerSelectedCityEvent) {
        Timber.i("onMessageEvent: %s", event)
    }

    companion object {

        /**
         * Screen name sent to AppsFlyerEventHelper.onScreenView in onViewCreated.
         */
        private const val APPS_FLYER_CONTENT_NAME = "Server speed test"

        @JvmStatic
        fun newInstance(): ServersSpeedTestFragment {
            return ServersSpeedTestFragment()
        }
    }
}
