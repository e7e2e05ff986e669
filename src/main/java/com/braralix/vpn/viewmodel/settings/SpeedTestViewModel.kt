/*
 * Runs ping and throughput tests against a list of servers and publishes each server's results as
 * StateFlows for a settings screen. The server list comes from NewServersManager, merged with
 * results stored in settings. Tests start through PingTest and KotlinSpeedTest, and their outcomes
 * arrive as EventBus events on the main thread. Each event writes into the shared TestResults, and
 * once a server has both a speed and an average ping, its list item is updated, the results are
 * persisted and the list is re-sorted. During a full or continued run, the next queued server is
 * then started.
 */
package com.braralix.vpn.viewmodel.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getDeveloper
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.domain.connection.ServerDisplayName
import com.braralix.vpn.domain.servers.KotlinSpeedTest
import com.braralix.vpn.domain.servers.PingTest
import com.braralix.vpn.eventbus.PingTestEvent
import com.braralix.vpn.eventbus.SpeedTestEvent
import com.braralix.vpn.models.SpeedTestServerItem
import com.braralix.vpn.models.TestResult
import com.braralix.vpn.models.TestResults
import com.braralix.vpn.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode

class SpeedTestViewModel(
    private val mSettings: Settings,
    private val newServersManager: NewServersManager,
    ) : ViewModel() {

    /**
     * Tester instances are cleared and replaced with fresh ones whenever a run is reset or
     * stopped, so results from an abandoned run have no tester left to report them.
     */
    private var mPingTest = PingTest()
    private var mSpeedTest = KotlinSpeedTest()
    private var testResults = TestResults()
    /**
     * Queue of servers still waiting in a full or continued run. checkIsNeedToTestNextServer
     * starts the head and then removes it.
     */
    private val startedServers = mutableListOf<SpeedTestServerItem>()


    // StateFlow for all servers and their speed test status
    private val _allServers = MutableStateFlow<List<SpeedTestServerItem>>(emptyList())
    val allServers: StateFlow<List<SpeedTestServerItem>> = _allServers

    // StateFlow for full test state
    private val _fullTestState = MutableStateFlow(false)
    val fullTestState: StateFlow<Boolean> = _fullTestState

    // StateFlow for the current sort filter
    private val _currentFilter = MutableStateFlow(FILTER_ASC)
    val currentFilter: StateFlow<Int> = _currentFilter

    // StateFlow for whether the test can be continued
    private val _isContinue = MutableStateFlow(false)
    val isContinue: StateFlow<Boolean> = _isContinue

    /**
     * Read once from the access settings during init and not refreshed afterwards.
     */
    private val _currentAuthorizationState = MutableStateFlow(false)
    val currentAuthorizationState: StateFlow<Boolean> = _currentAuthorizationState

    /**
     * Registration comes first so no test event is missed. fetchAllServers fills the list inside a
     * coroutine, so checkContinueStatus here only sees what the list holds at that moment.
     */
    init {
        subscribe()
        fetchAllServers()
        checkContinueStatus()
        _currentAuthorizationState.value = mSettings.getAccess().hasAccess
    }

    // Check if the test can be continued
    private fun checkContinueStatus() {
        val list = _allServers.value.filter { it.speed != null }
        _isContinue.value = list.isNotEmpty()
    }

    /**
     * Acts only while a full run is active. The head is started with needToStopFullTest = false so
     * that starting it does not cancel the run itself. An empty queue ends the run, which clears
     * fullTestState.
     */
    private fun checkIsNeedToTestNextServer() {
        if (_fullTestState.value) {
            if (startedServers.isNotEmpty()) {
                startTest(startedServers.first(), false)
                startedServers.removeAt(0)
            } else {
                _fullTestState.value = false
            }
        }
        checkContinueStatus()
    }

    // Once both ping and speed results are known, the server item is updated and the next one is tested
    private fun checkIsTestFinished(serverIp: String) {
        val currentServer =
            _allServers.value.firstOrNull { "${it.serverIp}:${it.port}" == serverIp || it.serverIp == serverIp }
        currentServer?.let { serverItem ->
            val result =
                testResults.results.firstOrNull { it.ipAddress == serverItem.serverIp || it.ipAddress == "${serverItem.serverIp}:${serverItem.port}" }
            result?.let {
                // A server counts as finished only when both halves are in. Whichever event
                // arrives first just stores its part and waits for the other.
                if (result.speed != null && result.avgPing != null) {
                    val updatedServers = _allServers.value.map {
                        if (it.serverIp == serverIp || "${it.serverIp}:${it.port}" == serverIp) {
                            it.copy(
                                isTesting = false,
                                minPing = result.minPing,
                                maxPing = result.maxPing,
                                avgPing = result.avgPing,
                                speed = result.speed
                            )
                        } else {
                            it
                        }
                    }
                    _allServers.value = updatedServers
                    // Results are persisted and the list re-sorted before the next queued server
                    // starts.
                    onSpeedTestFinished()
                    checkIsNeedToTestNextServer()
                }
            }
        }
        checkContinueStatus()
    }

    // Fetch and update the list of servers
    private fun fetchAllServers() {
        // Stored results replace the in-memory TestResults. Servers with a blank ipTest are
        // dropped. Each remaining server picks up a stored result matched by "ipTest:portTest" or
        // bare ipTest, and starts with isTesting false.
        viewModelScope.launch {
            val testResultsStored = mSettings.getServers().speedTestResults
            if (testResultsStored != null) {
                testResults = testResultsStored
            }
            val list = newServersManager.getListServers()
            val serverList = list.filterNot { it.ipTest.isBlank() }
                .map { srv ->
                    val serverCity = ServerDisplayName.city(srv)
                    val serverCountry = ServerDisplayName.country(srv)
                    val serverCode = ServerDisplayName.code(srv)
                    val testResult =
                        testResultsStored?.results?.firstOrNull { it.ipAddress == "${srv.ipTest}:${srv.portTest}" || it.ipAddress == srv.ipTest }
                    SpeedTestServerItem(
                        serverCity,
                        serverCountry,
                        srv.countryCode,
                        serverCode,
                        srv.ipTest,
                        srv.portTest.toString(),
                        false,
                        testResult?.minPing,
                        testResult?.maxPing,
                        testResult?.avgPing,
                        testResult?.speed
                    )
                }
            _allServers.value = serverList
        }
    }


    /**
     * Merges ping figures into the TestResult for the matching server, creating one keyed by
     * serverIp as received if none exists. Events for an ip that matches no listed server are
     * ignored and store nothing.
     */
    private fun onPutPingTestResult(serverIp: String, min: Float, max: Float, avg: Float) {
        val currentServer =
            _allServers.value.firstOrNull { "${it.serverIp}:${it.port}" == serverIp || it.serverIp == serverIp }
        currentServer?.let { serverItem ->
            val result =
                testResults.results.firstOrNull { it.ipAddress == "${serverItem.serverIp}:${serverItem.port}" || it.ipAddress == serverItem.serverIp }
            if (result != null) {
                result.minPing = min
                result.maxPing = max
                result.avgPing = avg
                testResults.addResult(result)
                checkIsTestFinished(serverIp)
            } else {
                val newResult = TestResult()
                newResult.ipAddress = serverIp
                newResult.minPing = min
                newResult.maxPing = max
                newResult.avgPing = avg
                testResults.addResult(newResult)
                checkIsTestFinished(serverIp)
            }
        }
        checkContinueStatus()
    }

    /**
     * Same merge as onPutPingTestResult, but for the speed value. A speed of 0.0 still counts as
     * present, so failed speed tests let the server finish.
     */
    private fun onPutSpeedTestResult(serverIp: String, speed: Double) {
        val currentServer =
            _allServers.value.firstOrNull { "${it.serverIp}:${it.port}" == serverIp || it.serverIp == serverIp }
        currentServer?.let { serverItem ->
            val result =
                testResults.results.firstOrNull { it.ipAddress == "${serverItem.serverIp}:${serverItem.port}" || it.ipAddress == serverItem.serverIp }
            if (result != null) {
                result.speed = speed
                testResults.addResult(result)
                checkIsTestFinished(serverIp)
            } else {
                val newResult = TestResult()
                newResult.ipAddress = serverIp
                newResult.speed = speed
                testResults.addResult(newResult)
                checkIsTestFinished(serverIp)
            }
        }
        checkContinueStatus()
    }

    /**
     * Persists the whole TestResults object, not just the latest server.
     */
    private fun onSpeedTestFinished() {
        mSettings.getServers().speedTestResults = testResults
        onSort(_currentFilter.value) // Apply current filter after the test
    }

    // Subscribes to the event bus
    private fun subscribe() {
        EventBus.getDefault().register(this)
    }

    fun disableFirstTest() {
        mSettings.getDeveloper().disableFirstTest()
    }

    fun getInfoState(): String = mSettings.getInfoState()

    fun getIsFirstTest(): Boolean = mSettings.getDeveloper().firstTest

    fun getIsRiveAvailable(): Boolean = mSettings.getUi().riveAvailable

    /**
     * Returns true if the session flagged a network change or the current mobile connection type
     * differs from the one recorded at the last test start. It also refreshes isContinue as a side
     * effect.
     */
    fun isChangedNetwork(): Boolean {
        checkContinueStatus()
        return mSettings.getSession().networkChanged ||
                mSettings.getSession().usedConnectionType != mSettings.getSession().mobileConnectionType
    }

    /**
     * Resets every list item and replaces both testers. It also empties the queue and the results,
     * and saves the empty results, which turns isContinue false. fullTestState is left untouched.
     */
    fun onClear() {
        val list = _allServers.value.map { server ->
            server.copy(
                isTesting = false,
                minPing = null,
                maxPing = null,
                avgPing = null,
                speed = null,
            )
        }
        mPingTest.clear()
        mPingTest = PingTest()
        mSpeedTest.clear()
        mSpeedTest = KotlinSpeedTest()
        startedServers.clear()
        testResults.clear()
        mSettings.getServers().speedTestResults = testResults
        _allServers.value = list
        checkContinueStatus()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        mSpeedTest.clear()
        mPingTest.clear()
    }

    /**
     * Queues only servers without a speed, so earlier results are kept and the run resumes where
     * it stopped. Example: with four servers of which one has a speed, three are queued.
     */
    fun onContinueTest() {
        _fullTestState.value = true
        val serversToTest = _allServers.value.filter { server ->
            server.speed == null
        }
        mSpeedTest.clear()
        mSpeedTest = KotlinSpeedTest()
        startedServers.clear()
        startedServers.addAll(serversToTest)
        checkIsNeedToTestNextServer()
        checkContinueStatus()
    }

    /**
     * fullTestState is set before onClear, and onClear does not reset it, so the run stays active.
     * Because the list was just cleared, every server gets queued.
     */
    fun onFullTest() {
        _fullTestState.value = true
        onClear()
        mSpeedTest.clear()
        mSpeedTest = KotlinSpeedTest()
        mPingTest.clear()
        mPingTest = PingTest()
        startedServers.addAll(_allServers.value)
        checkIsNeedToTestNextServer()
        // Starting a run counts as testing on the current network, so the change flag is reset and
        // the connection type recorded.
        mSettings.getSession().networkChanged = false
        mSettings.getSession().markUsedConnectionType()
        checkContinueStatus()
    }

    /**
     * Status 3 carries a measured speed converted to megabits and rounded to two decimals. Status
     * 4 records 0.0 so the server can still complete. Other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SpeedTestEvent) {
        Timber.i("onMessageEvent: %s", event)
        if (event.status == 3) {
            onPutSpeedTestResult(
                event.serverIp,
                BigDecimal(event.speed.toMegabits()).setScale(2, RoundingMode.HALF_UP).toDouble()
            )
        }
        if (event.status == 4) {
            onPutSpeedTestResult(event.serverIp, 0.0)
        }
    }

    /**
     * Servers that already have a speed are placed ahead of untested ones, which are ordered by
     * country. FILTER_ASC and any unrecognised value instead sort the whole list by country,
     * mixing tested and untested servers.
     */
    fun onSort(sort: Int) {
        _currentFilter.value = sort
        val serversWithoutTestResults =
            _allServers.value.filter { server -> server.speed == null }
        val serversWithTestResult = _allServers.value.filter { server -> server.speed != null }
        when (sort) {
            FILTER_PING -> {
                // sortedBy puts null values first, so a tested item whose avgPing is null leads
                // this order.
                _allServers.value =
                    serversWithTestResult.sortedBy { it.avgPing } + serversWithoutTestResults.sortedBy { it.country }
            }

            FILTER_SPEED -> {
                val servers = serversWithTestResult.sortedBy { it.speed }
                val withoutTestResults = serversWithoutTestResults.sortedBy { it.country }
                // Reversing an ascending sort gives the fastest first. Example: speeds 5.0, 40.0
                // and 12.5 become 40.0, 12.5, 5.0.
                _allServers.value = servers.reversed() + withoutTestResults
            }

            else -> {
                _allServers.value =
                    (serversWithTestResult + serversWithoutTestResults).sortedBy { it.country }
            }
        }
    }

    fun onStartPingTest(serverIp: String) {
        mPingTest.onRunTest(serverIp)
    }

    fun onStartSpeedTest(serverIp: String) {
        mSpeedTest.runTest(serverIp)
    }

    /**
     * A manual start ends any running full test by default. The item is matched by code rather
     * than ip, marked as testing, and its values are cleared.
     */
    fun startTest(server: SpeedTestServerItem, needToStopFullTest: Boolean = true) {
        if (needToStopFullTest) {
            if (_fullTestState.value) {
                stopFullTest()
            }
        }
        val uList = _allServers.value.map { listServer ->
            if (listServer.code == server.code) {
                listServer.copy(
                    isTesting = true,
                    minPing = null,
                    maxPing = null,
                    avgPing = null,
                    speed = null,
                )
            } else {
                listServer
            }
        }
        _allServers.value = uList
        // avgPing and speed are cleared in the stored result so checkIsTestFinished waits for
        // fresh values of both. minPing and maxPing are left as they were.
        testResults.results.firstOrNull { it.ipAddress == "${server.serverIp}:${server.port}" || it.ipAddress == server.serverIp }
            ?.let {
                it.avgPing = null
                it.speed = null
            }
        onStartPingTest(server.serverIp)
        // Example: port "8080" starts the speed test on "ip:8080", while port "80" starts it on
        // the bare ip.
        if (server.port != "80" && server.port != "" && server.port != "0") {
            onStartSpeedTest("${server.serverIp}:${server.port}")
        } else {
            onStartSpeedTest("${server.serverIp}")
        }
        mSettings.getSession().networkChanged = false
        mSettings.getSession().markUsedConnectionType()
        checkContinueStatus()
    }

    /**
     * Discards the queue and replaces both testers, then clears isTesting on every item. Partial
     * results already in TestResults stay.
     */
    fun stopFullTest() {
        _fullTestState.value = false
        startedServers.clear()
        mSpeedTest.clear()
        mSpeedTest = KotlinSpeedTest()
        mPingTest.clear()
        mPingTest = PingTest()
        val list = _allServers.value.map { listServer ->
            listServer.copy(
                isTesting = false,
            )
        }
        _allServers.value = list
        checkContinueStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(serverEvent: PingTestEvent) {
        // Statuses 3, 4 and 0 all deliver min, max and avg, each rounded to two decimals with
        // half-up rounding. Example: 23.456 becomes 23.46.
        if (serverEvent.status == 3 || serverEvent.status == 4 || serverEvent.status == 0) {
            onPutPingTestResult(
                serverEvent.serverIp,
                BigDecimal(serverEvent.min.toDouble()).setScale(2, RoundingMode.HALF_UP)
                    .toFloat(),
                BigDecimal(serverEvent.max.toDouble()).setScale(2, RoundingMode.HALF_UP)
                    .toFloat(),
                BigDecimal(serverEvent.avg.toDouble()).setScale(2, RoundingMode.HALF_UP)
                    .toFloat()
            )
        }
    }

    /**
     * Treats the value as bytes: times 8 gives bits, and dividing by one million gives megabits.
     * Example: 12,500,000 becomes 100.0.
     */
    fun Double.toMegabits(): Double {
        return (this * 8) / 1000 / 1000
    }

    /**
     * Sort codes accepted by onSort. FILTER_ASC is the initial value of currentFilter.
     */
    companion object {
        const val FILTER_ASC = 1
        const val FILTER_PING = 2
        const val FILTER_SPEED = 3
    }
}
