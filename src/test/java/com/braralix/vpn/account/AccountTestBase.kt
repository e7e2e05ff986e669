package com.braralix.vpn.account

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import com.braralix.vpn.settings.Settings
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * The account screens against the backend stand-in: the app's own settings point it at 127.0.0.1,
 * nothing else is set up.
 */
abstract class AccountTestBase {

    protected lateinit var backend: BackendStandIn
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val settings: Settings get() = Settings.of(app)

    @Before
    fun startBackend() {
        freshChoreographer()
        framesAtVsync()
        startProviders()
        online()
        backend = BackendStandIn.start()
        backend.pointAppAt(settings)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The device's Wi-Fi reaches the internet (Robolectric's default network has no capabilities). */
    private fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Frames come at their vsync time as the clock moves, as on a display: unpaused, an endless
     * animation (onboarding's setup gears) keeps one idle() running forever.
     */
    private fun framesAtVsync() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /**
     * A new process has a Choreographer and a Compose main dispatcher with nothing pending. In
     * Robolectric both outlive a test on the main thread, and the frame or dispatch that an earlier
     * test's window had posted is dropped with the looper's queue: they would wait for it and never
     * run this test's compositions.
     */
    private fun freshChoreographer() {
        val choreographer = Choreographer.getInstance()
        ReflectionHelpers.setField(choreographer, "mFrameScheduled", false)
        val receiver = ReflectionHelpers.getField<Any>(choreographer, "mDisplayEventReceiver")
        ReflectionHelpers.setField(receiver, "mHavePendingVsync", false)
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(compose, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(compose, "scheduledFrameDispatch", false)
    }

    /** The device has no network. */
    protected fun offline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setDefaultNetworkActive(false)
    }

    /**
     * Starts the content providers of the manifest, as the system does when the app's process starts
     * (Robolectric does not): FirebaseInitProvider sets up the FirebaseApp that remote config needs.
     */
    private fun startProviders() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        info.providers.orEmpty().forEach { provider ->
            (Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, provider)
        }
    }

    /** The next activity the app started, waiting for background work up to the timeout. */
    protected fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        var intent: Intent? = null
        ComposeNodes.waitUntil(timeoutMs) {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent
    }

    /** The dialogs showing over the activity, in any fragment manager. */
    protected fun dialogs(activity: FragmentActivity): List<DialogFragment> {
        fun walk(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
            listOfNotNull(f as? DialogFragment) + walk(f.childFragmentManager)
        }
        return walk(activity.supportFragmentManager)
    }

    protected fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    protected fun Activity.waitForText(text: String, timeoutMs: Long = 10_000) =
        ComposeNodes.waitUntil(timeoutMs) { ComposeNodes.hasText(this, text) }
}
