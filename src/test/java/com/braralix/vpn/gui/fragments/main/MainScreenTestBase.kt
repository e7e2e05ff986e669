package com.braralix.vpn.gui.fragments.main

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import backend.BackendStandIn
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.application.AndroidApplication
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.main.MainActivityArgs
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.start.DeviceHost
import com.braralix.vpn.domain.startup.ApplicationDataFolders
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Rule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts MainActivity as the splash does, with the backend stand-in running and the app's settings
 * pointed at it; a test that sits behind the access gate stores a code and an end date first.
 */
abstract class MainScreenTestBase {

    protected lateinit var backend: BackendStandIn
    protected val app: AndroidApplication get() = RuntimeEnvironment.getApplication() as AndroidApplication
    protected val settings: Settings get() = app.mSettings
    private var controller: ActivityController<MainActivity>? = null

    /** On a failure, the end of the app's own log tells what the app did. */
    @get:Rule
    val appLog = object : TestWatcher() {
        override fun failed(e: Throwable?, description: Description?) {
            app.filesDir.listFiles { f -> f.name.endsWith(".file") }?.forEach { f ->
                println("---- ${f.name}\n" + f.readLines().takeLast(60).joinToString("\n"))
            }
        }
    }

    @Before
    fun startBackend() {
        // Animations off, as on a test device: the main screen's endless animations would
        // otherwise keep every frame asking for the next one.
        android.provider.Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Each test stands for a fresh app process: no EventBus left over from an earlier test, whose
        // main-thread poster would serve that test's looper.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        DeviceHost.startProviders(app)
        backend = BackendStandIn.start()
        backend.pointAppAt(settings)
        DeviceHost.online(app)
        DeviceHost.bindEngines(app)
    }

    @After
    fun stopAll() {
        controller?.let { runCatching { it.pause().stop().destroy() } }
        // Runs what the main looper still holds, so Compose's UI dispatcher is left with nothing
        // scheduled when the looper is cleared for the next test.
        repeat(5) { idle(100) }
        backend.stop()
    }

    /**
     * Stores an activation code valid for a day, as code entry does (with its fresh data folder):
     * the state behind the access gate.
     */
    protected fun storeCode() {
        settings.getAccess().accountKey = "1234567890"
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 86_400).toString()
        ApplicationDataFolders.recreate(AppUtilsImpl())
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

    protected fun idle(ms: Long = 50) = ComposeNodes.idle(ms)

    /** Runs the main looper (background work runs on real threads) until [done] holds, at most [ms]. */
    protected fun waitUntil(ms: Long = 10_000, done: () -> Boolean): Boolean = ComposeNodes.waitUntil(ms, done)

    /** Compose nodes of every window: the activity and the sheets and dialogs above it. */
    protected fun nodes(): List<SemanticsNode> = ComposeNodes.windowNodes()

    protected fun texts(): List<String> = ComposeNodes.texts(nodes())

    private fun clickable(last: Boolean = false, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it) }
            .let { if (last) it.lastOrNull() else it.firstOrNull() }

    /** Clicks the clickable node with the text [text], else the first whose texts hold it. */
    protected fun click(text: String, last: Boolean = false) {
        fun texts(n: SemanticsNode) =
            if (n.config.getOrNull(SemanticsActions.SetText) != null) emptyList()
            else n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        val node = clickable(last) { n -> texts(n).any { it == text } } ?: clickable(last) { n -> texts(n).any { it.contains(text) } }
            ?: error("no clickable node with \"$text\" in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the clickable node described [description] for accessibility. */
    protected fun clickDescribed(description: String) = ComposeNodes.clickDescribed(nodes(), description)

    /** Types into the first text field shown. */
    protected fun type(value: String) = ComposeNodes.type(nodes(), value)

    /** The dialog fragment shown under [tag] by the main screen or its activity. */
    protected fun dialog(tag: String): Fragment? =
        activity.supportFragmentManager.findFragmentByTag(tag)
            ?: fragment.childFragmentManager.findFragmentByTag(tag)

    /** The next activity the app asked for, left in the queue. */
    protected fun nextStarted(): Intent? = shadowOf(app).peekNextStartedActivity()
}
