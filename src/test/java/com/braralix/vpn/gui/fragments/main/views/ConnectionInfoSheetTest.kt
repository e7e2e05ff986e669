package com.braralix.vpn.gui.fragments.main.views

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.braralix.vpn.R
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

    private fun nodes(): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return WindowManagerGlobal.getInstance().windowViews.flatMap(::roots)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun texts() = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /** The sheet leaves with its activity, and the looper is left with nothing for the next test. */
    @org.junit.After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @OptIn(ExperimentalMaterial3Api::class)
    private fun show(oldXray: Boolean, onCopy: () -> Unit): ComponentActivity {
        // Frames come at their vsync time as the clock moves: the sheet's endless animations
        // would otherwise never let the looper go idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        activity.setContent {
            SettingsServerModalDialog(
                true, rememberModalBottomSheetState(skipPartiallyExpanded = true), {}, null, null, false,
                "00:01:05", 3L * 1024 * 1024, 2048L, "203.0.113.7", true, 0, false, {}, emptyList(), "",
                null, {}, {}, onCopy, emptyList(), {}, {}, { "OpenVPN (UDP): Basic" },
                MutableStateFlow(oldXray), remember { mutableStateOf(0L) }, false,
            )
        }
        idle()
        return activity
    }

    @Test(timeout = 60_000)
    fun showsAddressTimeAndTrafficAndCopiesTheAddress() {
        var copied = 0
        val activity = show(oldXray = false) { copied++ }
        val shown = texts()
        assertTrue(shown.contains("203.0.113.7"))
        assertTrue(shown.contains("00:01:05"))
        assertTrue(shown.contains("OpenVPN (UDP): Basic"))
        assertTrue(shown.any { it.contains("3.0 MB") && it.contains("2.0 KB") })

        val copy = activity.getString(R.string.copy)
        nodes().first {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(copy) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(1, copied)
    }
}
