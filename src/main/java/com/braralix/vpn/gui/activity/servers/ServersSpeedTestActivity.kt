/*
 * Hosts the speed-test list, keeps the screen on, and acts as the ConnectVpnListener for a
 * ConnectionModelImpl. When the model asks to connect with protocol 1 or 3,
 * VpnStartManagerImpl.connectOpenVpn is handed callbacks that route activity launches, results and
 * result delivery through this activity. The permission results come back in onActivityResult,
 * which reports them to the start manager and brings MainActivity forward. onStartConnection
 * records the chosen server and may swap in the autorun server id once. disconnectFromVpn posts a
 * disconnect event and saves the disconnected state.
 */
package com.braralix.vpn.gui.activity.servers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.example.basemodule.gui.activity.BaseActivity
import com.braralix.openvpn.ConnectVpnListener
import com.braralix.openvpn.R
import com.braralix.openvpn.api.ServersManager
import com.braralix.openvpn.bus.events.DisconnectVpnEvent
import com.braralix.openvpn.databinding.ActivityServersSpeedTestBinding
import com.braralix.openvpn.models.ConnectionModelImpl
import com.braralix.openvpn.vpn_start_manager.VpnStartManager
import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl
import com.braralix.vpn.database.managers.SettingsDatabaseManager
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.fragments.servers.ServersSpeedTestFragment
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.DeviceUtils
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Settings and the start manager are lateinit, so they are usable only after onCreate has run.
 */
class ServersSpeedTestActivity : BaseActivity(), View.OnClickListener, ConnectVpnListener {

    private lateinit var mBinding: ActivityServersSpeedTestBinding
    private lateinit var mVpnStartManager: VpnStartManagerImpl
    private var mConnectionModel: ConnectionModelImpl? = null

    private lateinit var mSettings: Settings
    private var mSettingsDatabaseManager: SettingsDatabaseManager? = null

    private val mServersManager: ServersManager by lazy(LazyThreadSafetyMode.NONE) {
        ServersManager(Settings.from(this)?.proxySettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityServersSpeedTestBinding>(this, R.layout.activity_servers_speed_test)

        // This keeps the display awake while this window is visible, for as long as the speed test
        // runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        DeviceUtils.setOrientation(this)

        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.frame_servers_container, ServersSpeedTestFragment.newInstance())
                    .commit()
        }

        mVpnStartManager = VpnStartManagerImpl(this)
        mConnectionModel = ConnectionModelImpl(this)
        // The non-null assertion holds because the model was assigned on the line above; the
        // model's listener callbacks now reach connectToVpn, disconnectFromVpn and
        // isConnectedToVpn here.
        mConnectionModel!!.connectVpnListener = this
        mSettingsDatabaseManager = SettingsDatabaseManager()
        mSettings = Settings(this)
        mBinding.imageButtonBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        if (v?.id == R.id.image_button_back) {
            onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.i("onActivityResult requestCode: %s, resultCode: %s, data: %s", requestCode, resultCode, data)

        // Only request codes 0 and 70 are handled. Each forwards a different argument to the start
        // manager and only acts on RESULT_OK. Any throwable is logged, so a failure leaves the
        // user on this screen.
        if (requestCode == 0) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    mVpnStartManager.onActivityResult(2)
                    val mainIntent = Intent(this, MainActivity::class.java)
                    // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking
                    // a new copy.
                    mainIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivityIfNeeded(mainIntent, 0)
                }
            } catch (t: Throwable) {
                Timber.e(t)
            }
        } else if (requestCode == 70) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    mVpnStartManager.onActivityResult(1)
                    val mainIntent = Intent(this, MainActivity::class.java)
                    mainIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivityIfNeeded(mainIntent, 0)
                } catch (t: Throwable) {
                    Timber.e(t)
                }
            }
        }
    }

    fun onStartConnection(serverId: Long) {
        Timber.i("onStartConnection")

        mServersManager.setSelectedServer(this, serverId)

        // The swap happens only when auto-connect is on and the one-shot flag is set. The autorun
        // id is then saved as the selected id after serverId was passed to the manager, and the
        // flag is cleared so later connections keep the user's pick.
        if (mSettings.isAutoConnect) {
            if (mSettings.isTryToConnectAutoStartServer) {
                mSettings.saveSelectedServerId(mSettings.selectedAutorunServerId)
                mSettings.setTryToConnectAutoStartServer(false)
            }
        }

        mSettings.isAccessSession
    }

    /**
     * This screen always reports itself as not connected.
     */
    override fun isConnectedToVpn() = false

    override fun connectToVpn(profile: String?, protocol: Int) {
        // Other protocol values are ignored, with no callback or error.
        if (protocol == 1 || protocol == 3) {
            mVpnStartManager.connectOpenVpn(profile, object : VpnStartManager.ActivityCallback{
                override fun onStartActivityForResult(intent: Intent, code: Int) {
                    this@ServersSpeedTestActivity.startActivityForResult(intent, code)
                }

                override fun setResult(code: Int, intent: Intent) {
                    this@ServersSpeedTestActivity.setResult(code, intent)
                }

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
                    // Results that the start manager produces itself are fed into this activity's
                    // onActivityResult, so they pass through the same request-code branches.
                    this@ServersSpeedTestActivity.onActivityResult(requestCode, resultCode, data)
                }
            })
        }
    }

    override fun disconnectFromVpn() {
        Timber.i("disconnect")

        EventBus.getDefault().post(DisconnectVpnEvent(true))

        // The state is stored as 0 under "connected_vpn_type", and the manual-disconnect flag is
        // set along with it.
        mSettings.setIntState("connected_vpn_type", 0)
        mSettings.saveManuallyDisconnect(true)
    }
}
