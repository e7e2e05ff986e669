package com.braralix.vpn.gui.fragments.main

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.app.xraylib.service.TProxyService
import de.blinkt.openvpn.api.ExternalOpenVPNService
import de.blinkt.openvpn.api.IOpenVPNAPIService
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.VpnStateService
import android.os.Looper
import backend.BackendStandIn
import com.braralix.vpn.application.AndroidApplication
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.main.MainActivityArgs
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts MainActivity as the splash does, with the backend stand-in running and the app's settings
 * pointed at it; a test that sits behind the access gate stores a code and an end date first.
 */
abstract class MainScreenTestBase {

    protected lateinit var backend: BackendStandIn
    protected val app: AndroidApplication get() = RuntimeEnvironment.getApplication() as AndroidApplication
    protected val settings: Settings get() = app.mSettings
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun startBackend() {
        // Frames come at their vsync time as the clock moves, not all at once: the main screen's
        // endless animations would otherwise keep ActivityController.setup() busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        backend = BackendStandIn.start()
        backend.pointAppAt(settings)
        // The engines' services bind as the system binds them, and the user has given VPN consent.
        ShadowVpnService.setPrepareResult(null)
        bindable(Intent(app, VpnStateService::class.java), VpnStateService::class.java)
        bindable(Intent(IOpenVPNAPIService::class.java.name).setPackage(app.packageName), ExternalOpenVPNService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, TProxyService::class.java), ComponentName(app, TProxyService::class.java), null,
        )
    }

    private fun <T : Service> bindable(intent: Intent, type: Class<T>) {
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), service.onBind(intent))
    }

    @After
    fun stopAll() {
        controller?.let { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    /** Stores an activation code valid for a day: the state behind the access gate. */
    protected fun storeCode() {
        settings.getAccess().accountKey = "1234567890"
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 86_400).toString()
    }

    protected fun launch(args: MainActivityArgs = MainActivityArgs.Builder().build()): MainActivity {
        val intent = Intent(app, MainActivity::class.java).putExtras(args.toBundle())
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller!!.get()
    }

    protected val activity: MainActivity get() = controller!!.get()

    protected val fragment: MainFragment
        get() = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()

    /** The view model as the fragment got it from the graph. */
    protected val vm: MainConnectionViewModel get() = fragment.mViewModel

    protected fun idle(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Runs the main looper (background work runs on real threads) until [done] holds, at most [ms]. */
    protected fun waitUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            idle()
            Thread.sleep(20)
        }
        return done()
    }
}
