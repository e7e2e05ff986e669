/*
 * Wraps each ConfigurationServersEntity in a ServerByCityEntity that holds a city name, a mutable
 * ping result and a premium flag, and lists these wrappers in a RecyclerView. updateAllBy rebuilds
 * the contents, onStartPingTestOnAllServers hands every server's ipTun to one shared PingTest, and
 * putPingTestResult writes results into the rows whose address matches and refreshes them. The two
 * sort methods reorder the list through RxJava with the comparators below and then rebind all
 * rows. Sorting by ping only uses results already stored by putPingTestResult. Row clicks are
 * passed to mOnItemClickListener.
 */
package com.braralix.vpn.gui.adapters.server

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.databinding.ItemServerByCityBinding
import com.braralix.openvpn.entities.ConfigurationServersEntity
import com.braralix.openvpn.models.TestPingResult
import com.braralix.openvpn.utils.PingTest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import timber.log.Timber

class ServersByCityRvAdapter : BaseRecyclerListAdapter<ServersByCityRvAdapter.ServerByCityEntity, ServersByCityRvAdapter.ServerByCityViewHolder>() {

    /**
     * cityName is computed once, when the wrapper is built, so the comparators read a cached
     * value. Each row gets its own TestPingResult, which is later changed in place.
     */
    inner class ServerByCityEntity(val server: ConfigurationServersEntity) {
        val cityName: String = ServersManager.fetchCityName(server)
        val pingResult = TestPingResult()
        /**
         * Both null and empty tease count as not premium.
         */
        val isPremiumServer = (server.tease != null && server.tease.isNotEmpty())
    }

    /**
     * Start and stop share this one instance, so onStopPingTestOnAllServers clears the test that
     * onStartPingTestOnAllServers began.
     */
    private val mPingTest = PingTest()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerByCityViewHolder {
        val inflater = WeakReference(LayoutInflater.from(parent.context)).get()
        val binding = ItemServerByCityBinding.inflate(inflater!!, parent, false)
        return ServerByCityViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ServerByCityViewHolder, position: Int) {
        Timber.i("onBindViewHolder: %s", position)
        holder.mBinding?.serverEntity = getItem(position)
        // Each bind sets a new listener, replacing the one left by the item this row showed
        // before.
        holder.mBinding?.root?.setOnClickListener {
            println("onbindviewholder")
            // The click reports the item at the holder's current position.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mOnItemClickListener.onItemClick(getItem(currentPosition))
        }
    }

    fun putPingTestResult(serverIp: String, status: Int, vararg result: Float) {
        Timber.i("putPingTestResult: %s, %s, %s", serverIp, status, result)

        if (getAll().isEmpty()) {
            return
        }

        // Rows are matched by ipTun, so every row with that address gets the same values and is
        // refreshed at its own index. An address with no matching row changes nothing.
        getAll().forEachIndexed { index, it ->
            if (it.server.ipTun == serverIp) {
                it.pingResult.status = status
                // The clone keeps the row's values in its own array, separate from the array
                // passed in.
                it.pingResult.result = result.clone()

                notifyItemChanged(index)
            }
        }
    }

    fun onStartPingTestOnAllServers() {
        Timber.i("onStartPingTestOnAllServers")
        if (getAll().isEmpty()) {
            return
        }

        // Addresses are collected in list order, and duplicates are kept.
        val hosts = mutableListOf<String>()
        getAll().forEach {
            hosts.add(it.server.ipTun)
        }
        mPingTest.onRunTest(hosts)
    }

    fun onStopPingTestOnAllServers() {
        mPingTest.clear()
    }

    fun onSortByAlphabet() {
        Timber.i("onSortByAlphabet")
        // The sorted copy replaces mList completely. notifyDataSetChanged rebinds every row
        // because any position may have moved.
        Observable
            .fromIterable(getAll())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .sorted(AlphabetComparatorNew())
            .toList().subscribe({
                mList.clear()
                mList.addAll(it)
                notifyDataSetChanged()
            }, { Timber.e(it) })
    }

    fun onSortByPingTest() {
        Timber.i("onSortByPingTest")
        // Before any results arrive, every avg is 0 and every comparison returns 0, so the list
        // keeps its current order.
        Observable
            .fromIterable(getAll())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .sorted(TestPingComparator())
            .toList().subscribe({
                mList.clear()
                mList.addAll(it)
                notifyDataSetChanged()
            }, { Timber.e(it) })
    }

    fun updateAllBy(data: Collection<ConfigurationServersEntity>?) {
        // The list is cleared first, so passing null leaves the adapter empty.
        clear()
        data?.forEach {
            Timber.i("SERVER: %s", it.getCountryCode());
            addItem(ServerByCityEntity(it))
        }
    }

    // Servers without a ping result (avg == 0) are placed last
    inner class TestPingComparator : Comparator<ServerByCityEntity> {
        override fun compare(first: ServerByCityEntity?, second: ServerByCityEntity?): Int {
            var res = 0
            if (first != null && second != null) {
                // Worked example: averages 0, 40 and 25 sort to 25, 40, 0. Equal non-zero
                // averages, or a null argument, give 0.
                if (first.pingResult.avg == 0f && second.pingResult.avg == 0f) {
                    res = 0
                } else if ((first.pingResult.avg == 0f)) {
                    res = 1
                } else if (second.pingResult.avg == 0f) {
                    res = -1
                } else if (first.pingResult.avg > second.pingResult.avg) {
                    res = 1
                } else if (first.pingResult.avg < second.pingResult.avg) {
                    res = -1
                }
            }

            return res
        }
    }

    // Natural order: text parts compared as strings, digit parts as numbers
    inner class AlphabetComparatorNew : Comparator<ServerByCityEntity> {

        /**
         * Each find() takes one run of non-digits followed by one run of digits. Either group may
         * be empty.
         */
        private val pattern = Pattern.compile("(\\D*)(\\d*)")

        override fun compare(first: ServerByCityEntity?, second: ServerByCityEntity?): Int {
            var res = 0

            if (first != null && second != null) {
                val str1 = first.cityName ?: return res
                val str2 = second.cityName ?: return res

                val matcher1 = pattern.matcher(str1)
                val matcher2 = pattern.matcher(str2)

                // The loop ends as soon as either name has no chunk left. For "Berlin 2" and
                // "Berlin 10", the text "Berlin " is equal, then 2 and 10 are compared as ints and
                // give -8, so "Berlin 2" comes first.
                while (matcher1.find() && matcher2.find()) {
                    val text1 = matcher1.group(1)
                    val text2 = matcher2.group(1)

                    val comparison = text1.compareTo(text2)
                    if (comparison != 0) {
                        return comparison
                    } else {
                        val num1 = matcher1.group(2)
                        val num2 = matcher2.group(2)

                        if (num1.isEmpty() && num2.isEmpty()) {
                            continue
                        } else if (num1.isEmpty()) {
                            return -1
                        } else if (num2.isEmpty()) {
                            return 1
                        } else {
                            val i1 = num1.toInt()
                            val i2 = num2.toInt()

                            if (i1 != i2) {
                                // Only the sign of the difference matters to the sort.
                                return i1 - i2
                            }
                        }
                    }
                }
                // Reached when every chunk compared equal. "Rome 01" and "Rome 1" both parse to 1,
                // so the result is 7 - 6 = 1 and "Rome 1" comes first.
                return str1.length - str2.length
            }
            return res
        }
    }

    inner class ServerByCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is looked up again from the root view that onCreateViewHolder inflated.
         */
        val mBinding = DataBindingUtil.bind<ItemServerByCityBinding>(itemView)
    }
}
