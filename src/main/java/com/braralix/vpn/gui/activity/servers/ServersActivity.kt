/*
 * Hosts the server list screen and closes itself once a server choice arrives over the default
 * EventBus. onCreate places ServersByCountryFragment in the container and passes it a flag saying
 * whether the screen was opened from settings. Between onStart and onStop the activity is
 * subscribed to selection events. Those handlers store the chosen server id as the autorun server
 * through a lazily created ServersManager and then finish. The optimal-server and auto-select
 * handlers save state but leave the screen open.
 */
package com.braralix.vpn.gui.activity.servers

import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.example.basemodule.gui.activity.BaseActivity
import com.braralix.core.utils.LogHandler
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.bus.events.servers.ServerAutorunSelectedEvent
import com.braralix.openvpn.bus.events.servers.ServerSelectOptimalFromListEvent
import com.braralix.openvpn.bus.events.servers.ServerSelectOptimalFromListEventForAutorun
import com.braralix.openvpn.bus.events.servers.ServerSelectedCityEvent
import com.braralix.openvpn.bus.events.servers.ServerSelectedCityEventFromSettings
import com.braralix.openvpn.databinding.ActivityServersBinding
import com.braralix.vpn.eventbus.OnAutoSelectClicked
import com.braralix.vpn.eventbus.OnServerClickedEvent
import com.braralix.vpn.gui.fragments.servers.ServersByCountryFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.DeviceUtils
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Activity for displaying vpn servers
 */
class ServersActivity : BaseActivity() {

    private lateinit var mBinding: ActivityServersBinding

    /**
     * LazyThreadSafetyMode.NONE skips locking, which works here because every use is in a
     * MAIN-thread subscriber; a null Settings gives null proxy settings.
     */
    private val mServersManager: ServersManager by lazy(LazyThreadSafetyMode.NONE) {
        ServersManager(Settings.from(this)?.proxySettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityServersBinding>(this, R.layout.activity_servers)

        DeviceUtils.setOrientation(this)

        val bundle = intent.extras
        // This is null when the intent has no extras, and false when the key is absent.
        val isFromSettings = bundle?.getBoolean("isFromSettings")

        val fragmentbundle = Bundle()
        fragmentbundle.putBoolean(ServersByCountryFragment.BUNDLE_IS_FROM_SETTINGS, isFromSettings ?: false)

        val fragment = ServersByCountryFragment()
        fragment.arguments = fragmentbundle

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a duplicate; the new fragment built above is then discarded.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.frame_servers_container, fragment)
                    .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so each register and unregister
        // is guarded; events posted while the activity is stopped are not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServerSelectedCityEvent) {
        Timber.i("onMessageEvent: %s", event)

        // If the event has no server, or the server has no idConfig, nothing is stored, but the
        // screen still closes.
        event.server?.idConfig?.let { mServersManager.setSelectedAutorunServer(this, it) }

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServerSelectedCityEventFromSettings) {
        Timber.i("onMessageEvent: %s", event)

        event.server?.idConfig?.let { mServersManager.setSelectedAutorunServer(this, it) }

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServerAutorunSelectedEvent) {
        Timber.i("onMessageEvent: %s", event)
        LogHandler.writeToLogFile("Got ServerAutorunSelectedEvent, server: ${event.server?.countryNameEn}")

        event.server?.idConfig?.let { mServersManager.setSelectedAutorunServer(this, it) }

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServerSelectOptimalFromListEvent) {
        Timber.i("onMessageEvent: %s", event)
        Log.i("EVENT_TEST", "GOT EVENT IN servers activity optimal for autorun")
        // This is handled the same way as the ForAutorun variant below, through the static
        // ServersManager call, and the activity stays open.
        event.servers?.let { ServersManager.selectOptimalServerForAutorun(this, it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ServerSelectOptimalFromListEventForAutorun) {
        Timber.i("onMessageEvent: %s", event)
        event.servers?.let { ServersManager.selectOptimalServerForAutorun(this, it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnAutoSelectClicked) {
        Timber.i("onMessageEvent: %s", event)

        // This only saves the auto-select flag; the list stays visible.
        mServersManager.setSettingsIsAutoselect(this, event.isSelect)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnServerClickedEvent) {
        Timber.i("onMessageEvent: %s", event)

        // The click is already handled elsewhere, so this only closes the screen.
        finish()
    }
}
