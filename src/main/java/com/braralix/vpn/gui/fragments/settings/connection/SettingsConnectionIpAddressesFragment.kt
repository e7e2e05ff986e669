/*
 * Shows either the IP addresses for the selected server, followed by the private IPs, or a
 * synchronization progress view. It picks between them from the stored sync flag and from
 * SynchronizationEvent messages on the default EventBus. The fragment is registered with the bus
 * only between onStart and onStop. onViewCreated picks the first view, and onStart catches up if
 * the flag became true while the fragment was stopped. A successful IpAddressChangedEvent or the
 * close button pops the parent manager's back stack.
 */
package com.braralix.vpn.gui.fragments.settings.connection

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.example.basemodule.viewmodel.ItemIpAddressViewModel
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.LayoutSettingsConnectionIpAddressesBinding
import com.braralix.openvpn.db.queries.PrivateIpsQuery
import com.braralix.openvpn.db.queries.QueriesIpTbImpl
import com.braralix.openvpn.entities.PrivateIpsEntity
import com.braralix.openvpn.utils.AppsFlyerEventHelper
import com.braralix.vpn.eventbus.IpAddressChangedEvent
import com.braralix.vpn.eventbus.SynchronizationEvent
import com.braralix.vpn.gui.adapters.IpAddressesAdapter
import com.braralix.vpn.settings.Settings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class SettingsConnectionIpAddressesFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, and every show method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var mBinding: LayoutSettingsConnectionIpAddressesBinding

    /**
     * Stays null until onViewCreated runs with a context; the safe call in onStart then skips the
     * catch-up check.
     */
    private var mSettings: Settings? = null
    /**
     * Replaced on every initAdapter call, so each showIpAddresses builds a new list rather than
     * appending to the old one.
     */
    private lateinit var mAdapter: IpAddressesAdapter

    companion object {
        private const val APPS_FLYER_CONTENT_NAME = "Connection Settings"
        const val TAG = "SettingsConnectionIpAddressesFragment"

        @JvmStatic
        fun newInstance(): SettingsConnectionIpAddressesFragment {
            return SettingsConnectionIpAddressesFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate<LayoutSettingsConnectionIpAddressesBinding>(
                inflater, R.layout.layout_settings_connection_ip_addresses, container, false
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.buttonCloseThis.setOnClickListener(this)

        // Without a context neither view is shown. If the sync flag is false here, the list
        // appears when a later event reports success or onStart finds the flag set.
        context?.let {
            mSettings = Settings.from(it)
            if (mSettings != null && mSettings!!.isSynchronizationSuccess) {
                showIpAddresses()
            } else {
                showSynchronization()
            }
        }

        // Sent on every view creation, so returning to this screen with a newly inflated view
        // reports the screen again; requireActivity throws if the fragment is detached.
        AppsFlyerEventHelper.onScreenView(requireActivity(), APPS_FLYER_CONTENT_NAME)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps a repeated onStart from registering twice. Events posted
        // while stopped are not received, so the stored sync flag is re-read here instead.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The visible progress bar shows the list is not on screen yet, so a restart after the
        // list is already shown does not rerun the queries.
        if (mSettings?.isSynchronizationSuccess == true && mBinding.progressBar.visibility == View.VISIBLE) {
            showIpAddresses()
        }
    }

    override fun onStop() {
        // Unregistered before super.onStop, so any event posted from here until the next onStart
        // is dropped for this fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onClick(view: View?) {
        // Only the close button's id is handled; any other id, or a null view, does nothing.
        when (view?.id) {
            R.id.button_close_this -> {
                Log.i("test", "pressed neededd button");
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Must run before fillAdapterByIpAddresses can use mAdapter; the recycler view is made visible
     * only after it has its items.
     */
    fun initAdapter() {
        mAdapter = IpAddressesAdapter()
        fillAdapterByIpAddresses()
        mBinding.recyclerViewIpAddresses.adapter = mAdapter
        mBinding.recyclerViewIpAddresses.visibility = View.VISIBLE
    }

    /**
     * Reads the selected server id from a new Settings and loads that server's addresses from the
     * IP table, which ConfigurationServersEntityMappers fills. It then loads the private IPs.
     * Server addresses go first with flag false and private ones follow with flag true, so two
     * server IPs and one private IP give three rows in that order.
     */
    fun fillAdapterByIpAddresses() {
        val queriesIpTb = QueriesIpTbImpl()
        val mSelectedServer = Settings(requireContext()).selectedServerId.toInt()
        val address: List<String> = queriesIpTb.getListIpById(mSelectedServer)
        val ips: List<PrivateIpsEntity?> = PrivateIpsQuery.getPrivateIps()

        address.forEach { mAdapter.addItem(ItemIpAddressViewModel(it, false)) }
        ips.forEach { mAdapter.addItem(ItemIpAddressViewModel(it!!.address, true)) }
    }

    fun showSynchronization() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.textViewSynchronization.visibility = View.VISIBLE
    }

    /**
     * Each call reruns both database queries through initAdapter.
     */
    fun showIpAddresses() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.textViewSynchronization.visibility = View.GONE
        initAdapter()
    }

    /**
     * Delivered on the main thread because both handlers change views; EventBus tells the two
     * onMessageEvent overloads apart by parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SynchronizationEvent) {
        Timber.i("onMessageEvent: %s", event)
        if (event.isSynchronized) {
            showIpAddresses()
        } else {
            showSynchronization()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IpAddressChangedEvent) {
        Timber.i("onMessageEvent: %s", event)
        // Only a successful change closes the screen; a failed one leaves it open with no other
        // reaction.
        if (event.isSuccessful)
            parentFragmentManager.popBackStack()
    }
}
