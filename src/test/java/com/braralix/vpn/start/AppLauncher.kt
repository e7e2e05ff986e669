package com.braralix.vpn.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.domain.region.RegionReadiness
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.billing.BillingServicesUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import java.io.Closeable
import java.io.File
import java.time.Duration

/**
 * Starts the app as a launcher does: the backend stand-in runs on a free port of this machine, the
 * app's api-domain and control-point settings point at it (no other app state is set), and the
 * MAIN/LAUNCHER activity of the manifest is started with the launch intent. Activities that the
 * app starts afterwards are started in turn, so the app moves between its screens by itself. The
 * device has Google Play services and the Play Store (account/PlayStore.kt): the class that launches
 * takes their stand-ins in its @Config.
 */
class AppLauncher private constructor(
    val app: Application,
    private var backend: BackendStandIn,
) : Closeable {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Activities sent to the back by a later one; they come back to the front when it finishes. */
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    /** The activity on top: the last one started that is not finishing. */
    val current: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /**
     * Runs the main looper in steps of simulated time, giving the app's background threads real
     * time in between, and starts each activity that the app asked for.
     */
    fun settle(millis: Long = STEP_MS) {
        var left = millis
        while (left > 0) {
            Thread.sleep(REAL_SLEEP_MS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            startRequestedActivities()
            left -= STEP_MS
        }
    }

    /** Settles until [done] holds, for at most [millis] of simulated time; returns whether it held. */
    fun settleUntil(millis: Long = FOLLOW_MS, done: (AppLauncher) -> Boolean): Boolean {
        var elapsed = 0L
        while (!done(this)) {
            if (elapsed >= millis) return false
            settle()
            elapsed += STEP_MS
        }
        return true
    }

    private fun startRequestedActivities() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val className = intent.component?.className ?: continue
            val cls = Class.forName(className).asSubclass(Activity::class.java)
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                controllers.forEach { it.get().finish() }
            }
            controllers.lastOrNull { !it.get().isFinishing }?.let { stopped += it.pause().stop() }
            controllers += Robolectric.buildActivity(cls, intent).setup()
        }
        // Finished activities leave; the one under a finished top comes back to the front.
        val finished = controllers.filter { it.get().isFinishing }
        if (finished.isNotEmpty()) {
            finished.forEach { c -> runCatching { if (!stopped.remove(c)) c.pause().stop(); c.destroy() } }
            controllers -= finished.toSet()
            controllers.lastOrNull()?.let { top -> if (stopped.remove(top)) top.restart().start().resume() }
        }
    }

    /** A first start's onboarding, skipped as its user taps Skip; returns whether the main screen came. */
    fun skipOnboardingToMain(): Boolean =
        settleUntil { it.screenName().contains("OnboardingFragment") } &&
            clickText(app.getString(R.string.app_intro_slider_skip)) &&
            // Onboarding holds the user until the region check settles, at most for its ceiling.
            settleUntil(RegionReadiness.CEILING_MILLIS + 5_000) { it.current is MainActivity }

    /** The device loses its network: the system reports no internet and the backend cannot be reached. */
    fun offline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        backend.stop()
    }

    /**
     * The network comes back: the backend is reached again (a new stand-in, which the settings point at), the
     * device's Wi-Fi reaches the internet and the system broadcasts the change.
     */
    fun online() {
        backend = BackendStandIn.start().also { it.pointAppAt(Settings.of(app)) }
        DeviceHost.online(app)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** The activity and the fragments shown in it, innermost last: one name for each screen. */
    fun screenName(): String {
        val activity = current ?: return "none"
        val names = mutableListOf(activity.javaClass.simpleName)
        if (activity is FragmentActivity) {
            var fragments = activity.supportFragmentManager.fragments
            while (true) {
                val shown = fragments.lastOrNull { it.isVisible } ?: break
                if (shown.javaClass.name.startsWith("androidx.navigation")) {
                    fragments = shown.childFragmentManager.fragments
                    continue
                }
                names += shown.javaClass.simpleName
                fragments = shown.childFragmentManager.fragments
            }
        }
        return names.joinToString("-")
    }

    /** Draws the top activity's window into a PNG file. */
    fun screenshot(file: File): File {
        val root = current!!.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Follows the screens the app opens for [millis] of simulated time, or until [until] holds, and
     * saves a PNG of each new screen to [dir]. Adds the screen names to [shown] in the order shown.
     */
    fun follow(
        dir: File,
        millis: Long = FOLLOW_MS,
        shown: MutableList<String> = mutableListOf(),
        until: (AppLauncher) -> Boolean = { false },
    ): MutableList<String> {
        var elapsed = 0L
        while (elapsed <= millis) {
            val name = screenName()
            if (name != shown.lastOrNull() && current != null) {
                shown += name
                // The new window's first frame hands the insets to its views; the next one draws with them.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
                screenshot(File(dir, "%02d-%s.png".format(shown.size, name)))
            }
            if (until(this)) break
            settle()
            elapsed += STEP_MS
        }
        return shown
    }

    /** Clicks the first clickable Compose node of the top activity whose text contains [text]. */
    fun clickText(text: String): Boolean {
        // The innermost clickable node that holds the text: the button rather than a container.
        val node = composeNodes().filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                nodeText(node).contains(text, ignoreCase = true)
        }.minByOrNull { nodeText(it).length } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** Every text of a Compose node and of the nodes under it. */
    private fun nodeText(node: SemanticsNode): String =
        (listOfNotNull(
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" "),
        ) + node.children.map { nodeText(it) }).joinToString(" ")

    private fun composeNodes(): List<SemanticsNode> = current?.let { ComposeNodes.nodes(it) }.orEmpty()

    override fun close() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        backend.stop()
        System.clearProperty(BIND_REAL_SERVICES)
    }

    companion object {
        private const val STEP_MS = 250L
        private const val REAL_SLEEP_MS = 20L
        private const val FOLLOW_MS = 15_000L
        private const val BIND_REAL_SERVICES = "robolectric.bindRealServices"

        /** Fresh install under Robolectric: the app is created, pointed at the stand-in and launched. */
        fun launch(): AppLauncher {
            DeviceHost.framesAtVsync()
            // A bound service is created and its onBind answers, as on a device; by default
            // Robolectric answers every bindService with a null component and binder.
            System.setProperty(BIND_REAL_SERVICES, "true")
            val app = RuntimeEnvironment.getApplication()
            // A device has Google Play services and the Play Store: the class that launches takes their stand-ins.
            check(BillingServicesUtil.isGmsAvailable(app)) { "no Play services: @Config(shadows = [PlayServices::class, PlayStore.Connection::class])" }
            DeviceHost.startProviders(app)
            // The app's native code, where the package installer puts it: the Xray core.
            DeviceHost.installXrayCore(app)
            // A device is online, and its user gave the VPN consent when the app first asked for it.
            DeviceHost.online(app)
            ShadowVpnService.setPrepareResult(null)
            val backend = BackendStandIn.start()
            backend.pointAppAt(Settings.of(app))
            val launcher = AppLauncher(app, backend)
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no MAIN/LAUNCHER activity in the manifest")
            launcher.controllers += Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent,
            ).setup()
            return launcher
        }
    }
}
