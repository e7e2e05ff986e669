package com.braralix.vpn.account

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import backend.BackendStandIn
import com.braralix.vpn.R
import com.braralix.vpn.gui.activity.login.CodeActionsActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.start.DeviceHost
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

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
        DeviceHost.framesAtVsync()
        DeviceHost.startProviders(app)
        DeviceHost.online(app)
        backend = BackendStandIn.start()
        backend.pointAppAt(settings)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The device has no network. */
    protected fun offline() = DeviceHost.offline(app)

    /** CodeActionsActivity as the other screens open it for [action]. */
    protected fun openCodeActions(action: String): CodeActionsActivity = Robolectric.buildActivity(
        CodeActionsActivity::class.java,
        Intent(app, CodeActionsActivity::class.java).setAction(action),
    ).setup().get().also { ComposeNodes.idle(200) }

    /** The screen of [action] with [value] typed into its field and the button [button] pressed. */
    protected fun enter(value: String, action: String = CodeActionsActivity.ACTION_CODE_ENTRY, button: Int = R.string.ok) =
        openCodeActions(action).also {
            ComposeNodes.type(it, value)
            ComposeNodes.click(it, string(button))
        }

    protected fun nextStarted(timeoutMs: Long = 10_000): Intent? = ComposeNodes.nextStarted(timeoutMs)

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
