/*
 * Renders the connection-details sheet alone in a bare ComponentActivity with fixed values, then
 * checks the texts it shows and that its copy action calls back. show builds and starts the
 * activity, sets the sheet as its content and runs the main looper so composition settles. The
 * test reads texts from every window, not just the activity's, and clicks the node described by
 * the copy string. tearDown destroys the activity and runs the looper once more, so nothing queued
 * carries over into the next test.
 */
package com.braralix.vpn.gui.fragments.main.views

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.start.DeviceHost
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The connection-details sheet: exit IP, session time and traffic, and copying the IP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionInfoSheetTest {

    /**
     * Kept so tearDown can close the activity; it stays null if show was never called, and then
     * tearDown only idles.
     */
    private var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /** The sheet leaves with its activity, and the looper is left with nothing for the next test. */
    @org.junit.After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    /**
     * Twenty steps of 50 ms move the paused main looper on by up to one second of virtual time, so
     * frames and delayed work in that span run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun show(oldXray: Boolean, onCopy: () -> Unit): ComponentActivity {
        DeviceHost.framesAtVsync()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        // The values passed here are the ones the test looks for: the time text, the two byte
        // counts, the address and the label returned by the lambda. onCopy is passed through
        // unchanged, and the assertion on copied shows it reaches the copy action.
        activity.setContent {
            SettingsServerModalDialog(
                true, rememberModalBottomSheetState(skipPartiallyExpanded = true), {}, null, null, false,
                "00:01:05", 3L * 1024 * 1024, 2048L, "203.0.113.7", true, 0, false, {}, emptyList(), "",
                null, {}, {}, onCopy, emptyList(), {}, {}, { "OpenVPN (UDP): Basic" },
                MutableStateFlow(oldXray), remember { mutableStateOf(0L) }, false,
            )
        }
        // Without this, show would return before the first composition and layout, and the window
        // nodes could still be empty.
        idle()
        return activity
    }

    @Test(timeout = 60_000)
    fun showsAddressTimeAndTrafficAndCopiesTheAddress() {
        var copied = 0
        // A counter rather than a flag, so a second call to the callback would also fail the
        // assertEquals(1, copied).
        val activity = show(oldXray = false) { copied++ }
        val shown = ComposeNodes.texts(ComposeNodes.windowNodes())
        assertTrue(shown.contains("203.0.113.7"))
        assertTrue(shown.contains("00:01:05"))
        assertTrue(shown.contains("OpenVPN (UDP): Basic"))
        // 3L * 1024 * 1024 = 3,145,728 bytes is expected as "3.0 MB" and 2048 bytes as "2.0 KB",
        // which fixes 1024-based units with one decimal. Both values must appear in the same text.
        assertTrue(shown.any { it.contains("3.0 MB") && it.contains("2.0 KB") })

        // The button is found by its content description from the app's own string resource, so
        // the lookup follows whatever text that resource holds.
        ComposeNodes.clickDescribed(ComposeNodes.windowNodes(), activity.getString(R.string.copy))
        idle()
        // The idle before this lets the click's effects run; exactly one callback is expected.
        assertEquals(1, copied)
    }
}
