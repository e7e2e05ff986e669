/*
 * Drives a RecyclerView list of servers that can each be ping- and speed-tested, keeping results
 * in per-row observable fields that the item layout binds to. A test on a row begins in startTest,
 * which disables the row, clears its ping and speed strings and hands the host to PingTest and
 * SpeedTest. Outside code feeds the outcomes back through putPingTestResult and
 * putSpeedTestResult. Once both strings are filled on a disabled row, they are joined into
 * testResult, the row is re-enabled and recorded in currentStartedTests, and a TestFinishEvent is
 * posted when no row is left disabled. A run over the whole list either queues servers in
 * serversForTest, which checkIsNeedToTest pops one at a time, or hands all of them to the testers
 * in one batch.
 */
package com.braralix.vpn.gui.adapters.server

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.databinding.ItemServerForSpeedTestBinding
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.utils.PingTest
import com.braralix.openvpn.utils.SpeedTest
import com.braralix.vpn.eventbus.TestFinishEvent
import com.braralix.vpn.models.TestResult
import com.braralix.vpn.models.TestResults
import com.braralix.vpn.settings.Settings
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Rows are ServerForSpeedTestEntity items held in the base class's mList; every lookup below scans
 * mList linearly and matches rows by ipAddress, which is taken from the server's ipTest.
 */
class ServersForSpeedTestRvAdapter : BaseRecyclerListAdapter<ServersForSpeedTestRvAdapter.ServerForSpeedTestEntity,
        ServersForSpeedTestRvAdapter.ServersForSpeedTestViewHolder>() {

    /**
     * Set through setOnServerForSpeedTestListener; row clicks check isInitialized, so a click
     * before a listener is set does nothing.
     */
    private lateinit var mOnServerForSpeedTestListener: OnServerForSpeedTestListener
    private val mPingTest = PingTest()
    private val mSpeedTest = SpeedTest()

    /**
     * Results gathered from rows that finished during the current run; startTestOnAllServers
     * resets it, and setStartedSpeedTest can seed it with a saved partial set.
     */
    private var currentStartedTests: TestResults = TestResults()
    private var currentCountOfTests = 0

    /**
     * Queue of servers still to test one by one; the head is started right away, checkIsNeedToTest
     * takes each next one, and stopTestOnAllServers empties it.
     */
    private var serversForTest: List<ServerForSpeedTestEntity> = listOf()
    /**
     * Values of updateAll's connectionType that switch on filtering by udpIp or by ipSecIp.
     */
    private val UDP_CONNECTION_TYPE = 2
    private val IKEv2_CONNECTION_TYPE = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServersForSpeedTestViewHolder {
        val binding = ItemServerForSpeedTestBinding.inflate(WeakReference(LayoutInflater.from(parent.context)).get()!!, parent, false)
        return ServersForSpeedTestViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ServersForSpeedTestViewHolder, position: Int) {

        Timber.i("onBindViewHolder: %s", position)

        // Setting serverEntity lets the layout observe the row's ObservableFields directly, so
        // later result updates redraw the row without another bind.
        holder.mBinding?.serverEntity = mList[position]

        // Tapping the refresh area starts a test for this row's server and keeps every row with
        // the same ipAddress disabled until its results come back.
        holder.mBinding?.refreshArea?.setOnClickListener {
            startTest(holder.mBinding?.serverEntity?.server?.ipTest!!,
                    holder.mBinding?.serverEntity?.server?.portTest!!.toString())
            for (i in 0 until mList.size) {
                if (mList[i].ipAddress == holder.mBinding?.serverEntity?.ipAddress!!) {
                    mList[i].isEnabled.set(false)
                }
            }
        }

        // Same action as the refresh area.
        holder.mBinding?.buttonRefresh?.setOnClickListener {
            startTest(holder.mBinding?.serverEntity?.server?.ipTest!!,
                    holder.mBinding?.serverEntity?.server?.portTest!!.toString())
            for (i in 0 until mList.size) {
                if (mList[i].ipAddress == holder.mBinding?.serverEntity?.ipAddress!!) {
                    mList[i].isEnabled.set(false)
                }
            }
        }

        // Picking a server turns off automatic server selection in Settings before the listener is
        // told; if Settings.from yields null, only the listener call happens.
        holder.mBinding?.root?.setOnClickListener { v: View ->
            if (::mOnServerForSpeedTestListener.isInitialized) {
                val settings = Settings.from(v.context)
                settings?.disableAutoSelectServer()
                mOnServerForSpeedTestListener.onServerClicked(holder.mBinding?.serverEntity!!)
            }
        }
    }

    fun setOnServerForSpeedTestListener(onServerForSpeedTestListener: OnServerForSpeedTestListener) {
        mOnServerForSpeedTestListener = onServerForSpeedTestListener
    }

    inner class ServersForSpeedTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns the binding already attached to a layout root, so this is
         * the binding inflated in onCreateViewHolder.
         */
        val mBinding: ItemServerForSpeedTestBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Copies each result's text into the first row whose ipAddress matches, then stops scanning
     * for that result; results for unknown addresses are dropped.
     */
    fun updateResults(testResults: TestResults) {
        if (mList == null || mList.isEmpty()) {
            return
        }

        for (result in testResults.results) {
            for (i in 0 until mList.size) {
                if (mList[i].ipAddress == result.ipAddress) {
                    mList[i].testResult.set(result.result)
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Receives a ping outcome for serverIp. result is indexed up to 2 before status is checked, so
     * it needs at least three values, read as min, avg and max. Every row with that ipAddress is
     * updated, not only the first.
     */
    fun putPingTestResult(serverIp: String, status: Int, vararg result: Float) {
        if (mList.isEmpty()) {
            return
        }
        for (i in 0 until mList.size) {
            if (mList[i].ipAddress != serverIp) {
                continue
            }
            val min = result[0]
            val avg = result[1]
            val max = result[2]
            // Status 3 is success. On any other status testResult is reset and the ping is
            // recorded as zeros, as a failed speed test is, so the row can still finish.
            if (status == 3) {
                // With min 12.04, avg 15.3 and max 20 this gives "12.0 min 15.3 avg 20.0 max";
                // String.format uses the default locale, so the decimal mark can differ by device.
                mList[i].pingTestResult.set(String.format("%.1f min %.1f avg %.1f max", min, avg, max))
            } else {
                mList[i].testResult.set("...")
                mList[i].pingTestResult.set(String.format("%.1f min %.1f avg %.1f max", 0f, 0f, 0f))
            }
            // A row completes only while it is still disabled, so a late second callback for a row
            // that already finished does not add its result twice.
            if (isTestDone(mList[i]) && !mList[i].isEnabled.get()) {
                // Completion joins the two strings into testResult, re-enables the row, appends
                // its result to currentStartedTests and may post TestFinishEvent.
                mList[i].updateTestResult()
                notifyItemChanged(i)
                mList[i].isEnabled.set(true)
                val testResult = TestResult()
                testResult.result =  mList[i].testResult.get()
                testResult.ipAddress = mList[i].ipAddress
                currentStartedTests.addResult(testResult)
                checkTestDone()
            }
        }
    }

    /**
     * Receives a speed outcome; serverIp may be the bare ipTest or ipTest:portTest, the two forms
     * the starters use to address SpeedTest. result[0] is the measured value passed to
     * getStringBits.
     */
    fun putSpeedTestResult(serverIp: String, status: Int, vararg result: Double) {
        if (mList.isEmpty()) {
            return
        }
        for (i in 0 until mList.size) {
            if (mList[i].server.ipTest + ":" + mList[i].server.portTest != serverIp && mList[i].server.ipTest != serverIp) {
                continue
            }

            val speed = result[0]

            // Status 3 formats the value, and 0 or 4 record zero so the row can finish; any other
            // status leaves speedTestResult as it was, and a row whose string is still empty
            // cannot complete.
            if (status == 3) {
                mList[i].speedTestResult.set(getStringBits(speed))
            } else if (status == 0 || status == 4) {
                mList[i].speedTestResult.set(getStringBits(0.0))
            }

            if (isTestDone(mList[i]) && !mList[i].isEnabled.get()) {

                mList[i].updateTestResult()
                notifyItemChanged(i)
                mList[i].isEnabled.set(true)

                val testResult = TestResult()
                testResult.result =  mList[i].testResult.get()
                testResult.ipAddress = mList[i].ipAddress
                currentStartedTests.addResult(testResult)
                checkTestDone()
            }
        }
    }

    /**
     * Resets every row's combined result to the placeholder without touching the ping or speed
     * strings.
     */
    fun clearSpeedTestsResults() {
        if (mList != null && mList.size > 0) {
            for (i in 0 until mList.size) {
                mList[i].testResult.set("...")
                notifyItemChanged(i)
            }
        }
    }

    /*------------------------------------------ servers test ----------------------------------------------------*/

    fun startTestOnAllServers() {
        Log.e("test", "Starting testin on all servers")
        Timber.i("startTestOnAllServers")
        // Starts a sequential run: it resets the collected results, queues every row and tests
        // only the first one now; the rest wait in serversForTest until checkIsNeedToTest is
        // called.
        currentCountOfTests = mList.size * 2
        currentStartedTests = TestResults()
        serversForTest = mList.filterNotNull().toMutableList()
        // An empty list returns here with the queue empty, so no test starts.
        if (serversForTest.isEmpty()) return
        startTest(serversForTest.get(0).ipAddress, serversForTest.get(0).port.toString())
        serversForTest = serversForTest.drop(1)
    }

    /**
     * Pops the next queued server and tests it; once the queue is empty it does nothing, so a
     * caller can invoke it after each finished test.
     */
    fun checkIsNeedToTest() {
        if (serversForTest.isEmpty()) return
        val randServer = serversForTest.get(0)
        serversForTest = serversForTest.drop(1)
        startTest(randServer.ipAddress, randServer.port.toString())
    }

    /**
     * Resumes a sequential run from saved results when the set has fewer entries than the list:
     * rows with a saved result get it back and the others are queued. A null or full-size set
     * falls back to a complete run.
     */
    fun startTestOnAllServersExcept(testResults: TestResults?) {
        if (testResults != null && testResults.results.size < mList.size) {
            if (mList.isEmpty()) return
            val testedServers = mutableListOf<String?>()
            for (i in 0 until mList.size) {
                var exist = false;
                for (test in testResults.results) {
                    if (test.ipAddress == mList.get(i).ipAddress) {
                        mList.get(i).testResult.set(test.result)
                        notifyItemChanged(i)
                        exist = true
                    }
                }
                // testedServers collects the addresses that have no saved result.
                if (!exist) testedServers.add(mList.get(i).ipAddress)
            }

            // Keeps the rows whose ipAddress, or ipAddress:port, is in that list; because the list
            // holds bare addresses, rows match by ipAddress. Rows A, B and C with a saved result
            // only for B leave A and C queued.
            val serversWithoutTest = mList.mapNotNull { server -> testedServers.find { test -> (test == server.ipAddress + ":" + server.port || test== server.ipAddress)}?.let { server } }.filterNotNull()
            serversForTest = serversWithoutTest.toMutableList()
            if (serversForTest.isEmpty()) return

            startTest(serversForTest.first().ipAddress, serversForTest.first().port.toString())
            serversForTest = serversForTest.drop(1)
        } else {
            startTestOnAllServers()
        }
    }

    /**
     * Batch variant driven by currentStartedTests: if it has fewer entries than the list, the
     * untested servers go to both testers at once instead of being queued; otherwise a full
     * sequential run starts.
     */
    fun startTestOnAllServersExcept() {
        if (currentStartedTests.results.size < mList.size) {
            Timber.i("startTestOnAllServersExcept size: " + currentStartedTests.results.size);
            onStartPingTestOnAllServersExcept(currentStartedTests)
            onStartSpeedTestOnAllServersExcept(currentStartedTests)
        } else {
            startTestOnAllServers()
        }
    }

    /**
     * The queue is emptied first so no further sequential test starts; then both testers are
     * cleared and all rows are re-enabled.
     */
    fun stopTestOnAllServers() {
        serversForTest = listOf()
        onStopPingTestOnAllServers()
        onStopSpeedTestOnAllServers()
    }

    /**
     * Restores saved results onto matching rows and passes the remaining bare addresses to
     * PingTest in a single call.
     */
    fun onStartPingTestOnAllServersExcept(testResults: TestResults) {
        if (mList.isEmpty()) return
        val testedServers = mutableListOf<String>()
        for (i in 0 until mList.size) {
            var exist = false;
            for (test in testResults.results) {
                if (test.ipAddress == mList.get(i).ipAddress) {
                    mList.get(i).testResult.set(test.result)
                    notifyItemChanged(i)
                    exist = true
                }
            }
            if (!exist) testedServers.add(mList.get(i).ipAddress)
        }
        mPingTest.onRunTest(testedServers)
    }

    fun onStartPingTestOnAllServers() {
        if (mList.isEmpty()) return
        val servers = mutableListOf<String>()
        mList.forEach {
            servers.add(it.ipAddress)
        }
        mPingTest.onRunTest(servers)
    }

    fun onStopPingTestOnAllServers() {
        mPingTest.clear()
    }

    /**
     * Disables every row, then sends all servers to SpeedTest at once; port 80 or 0 uses the bare
     * address, any other port is sent as ip:port, and putSpeedTestResult accepts both forms.
     */
    fun onStartSpeedTestOnAllServers() {
        if (mList.isEmpty()) return
        setEnabledAllFields(false)
        val servers = mutableListOf<String>()
        mList.forEach {
            if (it.port.toString() == "80" || it.port.toString() == "" || it.port.toString() == "0") {
                servers.add(it.ipAddress)
            } else {
                servers.add(it.ipAddress + ":" + it.port)
            }
        }
        mSpeedTest.onRunTest(servers)
    }

    /**
     * Like onStartSpeedTestOnAllServers, but rows with a saved result, matched by address or
     * address:port, get it back and are re-enabled at once; only the others stay disabled and go
     * to SpeedTest.
     */
    fun onStartSpeedTestOnAllServersExcept(testResults: TestResults) {
        if (mList.isEmpty()) return
        setEnabledAllFields(false)
        val servers = mutableListOf<String>()
        for (i in 0 until mList.size) {

            val server = mList.get(i)
            var exist = false;
            for (test in testResults.results) {
                if (test.ipAddress == server.ipAddress + ":" + server.port || test.ipAddress == server.ipAddress) {
                    server.testResult.set(test.result)
                    server.isEnabled.set(true)
                    notifyItemChanged(i)
                    exist = true
                }
            }

            if (server.port.toString() == "80" || server.port.toString() == "" || server.port.toString() == "0") {
                if (!exist) {
                    servers.add(server.ipAddress)
                }
            } else {
                if (!exist) {
                    servers.add(server.ipAddress + ":" + server.port)
                }
            }
        }
        mSpeedTest.onRunTest(servers)
    }

    /**
     * Rows are re-enabled here, so a result that still arrives afterwards fills its string but no
     * longer completes the row, since completion needs a disabled row.
     */
    fun onStopSpeedTestOnAllServers() {
        setEnabledAllFields(true);
        mSpeedTest.clear()
    }

    fun setEnabledAllFields(isEnabled: Boolean) {
        for (st in mList) {
            st.isEnabled.set(isEnabled)
        }
    }

    /**
     * Every row with serverIp is disabled and its ping and speed strings are emptied, so
     * isTestDone stays false until both new results arrive. Ping always gets the bare address; the
     * speed test gets ip:port unless port is 80, 0 or empty.
     */
    fun startTest(serverIp: String, port: String) {
        for (i in 0 until mList.size) {
            if (mList[i].ipAddress == serverIp) {
                mList[i].isEnabled.set(false)
                mList[i].pingTestResult.set("")
                mList[i].speedTestResult.set("")
            }
        }
        onStartPingTest(serverIp)
        when (port) {
            "80", "", "0" -> {
                onStartSpeedTest(serverIp)
            }
            else -> {
                onStartSpeedTest("$serverIp:$port")
            }
        }

    }

    fun onStartPingTest(serverIp: String) {
        mPingTest.onRunTest(serverIp)
    }

    fun onStartSpeedTest(serverIp: String) {
        mSpeedTest.onRunTest(serverIp)
    }

    /**
     * Collects only rows holding a real result, skipping the placeholder and empty strings; the
     * set can be passed back to updateAll or setStartedSpeedTest.
     */
    fun getSpeedTestResults() : TestResults {
        val results = TestResults()
        for (server in mList) {
            if (server.testResult.get() != "...") {
                if (server.testResult.get()!!.length > 0) {
                    val result  = TestResult()
                    result.ipAddress = server.ipAddress
                    result.result = server.testResult.get()
                    results.addResult(result)
                }
            }
        }
        return results
    }

    /**
     * Only a non-empty set with fewer entries than the list is kept as in progress; anything else
     * starts from an empty set.
     */
    fun setStartedSpeedTest(testResults: TestResults?) {
        if (testResults != null && !testResults.results.isEmpty() && testResults.results.size < mList.size) {
            currentStartedTests = testResults
        } else {
            currentStartedTests = TestResults()
        }
    }

    /**
     * Returns the in-progress results while their count differs from the list size, so null means
     * the count equals the list size.
     */
    fun getStartedSpeedTest() : TestResults? {
        if (currentStartedTests.results.size != mList.size) {
            return currentStartedTests;
        } else {
            return null
        }
    }

    /**
     * Posts TestFinishEvent only when no row is disabled; rows never started count as finished
     * because rows start enabled.
     */
    private fun checkTestDone() {
        for (test in mList) {
            if (!test.isEnabled.get()) {
                return
            }
        }

        EventBus.getDefault().post(TestFinishEvent(true))
    }

    /**
     * startTest empties both strings, so this is true only once both callbacks for the current
     * test have filled them.
     */
    private fun isTestDone(serverForSpeedTestEntity: ServerForSpeedTestEntity) : Boolean {
        return serverForSpeedTestEntity.pingTestResult.get()!!.length > 0 &&
                serverForSpeedTestEntity.speedTestResult.get()!!.length > 0
    }

    /**
     * Multiplies the value by 8 and picks the largest unit whose value exceeds 0.01. For 1,250,000
     * this is 10,000,000 bits, shown as "10.00 Mbps"; for 1,000, 0.008 Mbps is too small, giving
     * "8.00 Kbps"; for 1 it gives "8.00 bps".
     */
    fun getStringBits(bytes: Double): String {

        var mbps = bytes * 8 / 1000.0 / 1000.0
        var kbps = bytes * 8 / 1000.0
        var bps: String

        val showMbps = mbps > 0.01
        val showKbps = kbps > 0.01

        if (showMbps) {
            bps = "Mbps"
        } else if (showKbps) {
            bps = "Kbps"
            // mbps is reused to hold whichever value gets printed.
            mbps = kbps;
        } else {
            bps = "bps"
            mbps = bytes * 8;
        }

        val result = String.format("%.2f %s", mbps, bps)

        return result
    }

    /*------------------------------------------ lists -----------------------------------------------------*/

    fun updateAllBy(data: Collection<ConfigurationServersEntity>?) {
        // Rebuilds the list with fresh rows whose results all start as the placeholder; null data
        // leaves the list empty.
        clear()
        data?.let {
            for (entity in it) {
                val serverForSpeedTestEntity = ServerForSpeedTestEntity(entity)
                addItem(serverForSpeedTestEntity)
            }
        }
    }

    /**
     * Rebuilds the list, filtering by connectionType: type 2 skips servers whose udpIp equals the
     * sentinel compared below, type 3 does the same on ipSecIp, and null or any other value keeps
     * every server. Each kept server gets the first saved result whose ipAddress equals its
     * ipTest, or the placeholder if there is none.
     */
    fun updateAll(data: Collection<ConfigurationServersEntity>?, testResults: TestResults?, connectionType: Int?) {
        clear()
        data?.let {
            for (server in it) {
                if (connectionType != null && connectionType.equals(UDP_CONNECTION_TYPE)) {
                    if (server.udpIp != "e.m.p.t.y") {
                        if (testResults != null) {
                            val testResult = testResults.results.firstOrNull { it.ipAddress == server.ipTest }
                            if (testResult != null) {
                                val serverForSpeedTestEntity = ServerForSpeedTestEntity(server, testResult)
                                addItem(serverForSpeedTestEntity)
                            } else {
                                val serverForSpeedTestEntity = ServerForSpeedTestEntity(server)
                                addItem(serverForSpeedTestEntity)
                            }
                        } else {
                            val serverForSpeedTestEntity = ServerForSpeedTestEntity(server)
                            addItem(serverForSpeedTestEntity)
                        }
                    }
                } else if (connectionType != null && connectionType.equals(IKEv2_CONNECTION_TYPE)) {
                    if (server.ipSecIp != "e.m.p.t.y") {
                        if (testResults != null) {
                            val testResult = testResults.results.firstOrNull { it.ipAddress == server.ipTest }
                            if (testResult != null) {
                                val serverForSpeedTestEntity = ServerForSpeedTestEntity(server, testResult)
                                addItem(serverForSpeedTestEntity)
                            } else {
                                val serverForSpeedTestEntity = ServerForSpeedTestEntity(server)
                                addItem(serverForSpeedTestEntity)
                            }
                        } else {
                            val serverForSpeedTestEntity = ServerForSpeedTestEntity(server)
                            addItem(serverForSpeedTestEntity)
                        }
                    }
                } else {
                    if (testResults != null) {
                        val testResult = testResults.results.firstOrNull { it.ipAddress == server.ipTest }
                        if (testResult != null) {
                            val serverForSpeedTestEntity = ServerForSpeedTestEntity(server, testResult)
                            addItem(serverForSpeedTestEntity)
                        } else {
                            val serverForSpeedTestEntity = ServerForSpeedTestEntity(server)
                            addItem(serverForSpeedTestEntity)
                        }
                    } else {
                        val serverForSpeedTestEntity = ServerForSpeedTestEntity(server)
                        addItem(serverForSpeedTestEntity)
                    }
                }
            }
        }
    }

    fun onSortByAlphabet() {
    }

    /**
     * Orders by country code; if either entry is null or has an empty code, the pair compares as
     * equal.
     */
    inner class AlphabetComparator : Comparator<ServerForSpeedTestEntity> {
        override fun compare(first: ServerForSpeedTestEntity?, second: ServerForSpeedTestEntity?): Int {
            return if (first != null && second != null) {
                if (!TextUtils.isEmpty(first.codeCountry) && !TextUtils.isEmpty(second.codeCountry)) {
                    first.codeCountry.compareTo(second.codeCountry)
                } else 0
            } else 0
        }
    }

    /*------------------------------------------ model class ----------------------------------------------------*/

    inner class ServerForSpeedTestEntity(val server: ConfigurationServersEntity) {

        val cityName: String
        val ipAddress: String
        val codeCountry: String
        val port: Int

        /**
         * false marks a row whose test is running; the completion logic in both put callbacks acts
         * only on disabled rows.
         */
        val isEnabled: ObservableBoolean
        val isPremiumServer: Boolean

        /**
         * Filled by the put callbacks and emptied by startTest; when both are non-empty, the row's
         * test is done.
         */
        val pingTestResult: ObservableField<String>
        val speedTestResult: ObservableField<String>

        /**
         * Combined text shown for the row; "..." is the placeholder that getSpeedTestResults
         * skips.
         */
        var testResult: ObservableField<String>

        init {
            cityName = ServersManager.fetchCityName(server)
            ipAddress = server.ipTest
            codeCountry = server.countryCode
            port = server.portTest
            isEnabled = ObservableBoolean(true)
            // A row counts as premium when tease is non-null and not blank.
            isPremiumServer = server.tease != null && server.tease.isNotBlank()
            pingTestResult = ObservableField("")
            speedTestResult = ObservableField("")
            testResult = ObservableField("...")
        }

        /**
         * Runs init first, then replaces testResult with a new field that holds the saved result
         * text.
         */
        constructor(server: ConfigurationServersEntity, test: TestResult) : this(server) {
            testResult = ObservableField(test.result)
        }

        /**
         * Yields text such as "12.0 min 15.3 avg 20.0 max 10.00 Mbps".
         */
        fun updateTestResult() {
            testResult.set(String.format("%s %s", pingTestResult.get(), speedTestResult.get()))
        }
    }

    /**
     * Receives the tapped row after automatic server selection has been turned off.
     */
    interface OnServerForSpeedTestListener {
        fun onServerClicked(serverEntity: ServerForSpeedTestEntity)
    }
}
