package com.braralix.vpn.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Reads and drives the Compose screens of an activity through their semantics, as a user would. */
object ComposeNodes {

    fun idle(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Idles the main looper (and lets background work run) until the condition holds. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            idle()
            Thread.sleep(20)
        }
        return condition()
    }

    /** The next activity the app asked to start, waiting for background work up to the timeout. */
    fun nextStarted(timeoutMs: Long = 10_000): Intent? {
        var intent: Intent? = null
        waitUntil(timeoutMs) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent
    }

    private fun roots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the Compose layout pass that drawing runs on a device (Robolectric draws nothing): a lazy
     * list composes its rows only there.
     */
    fun layOut(activity: Activity) = roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }

    /** The same layout pass for every window shown (a sheet has its own). */
    fun layOutWindows() = WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow }.flatMap(::roots)
        .forEach { it.measureAndLayoutForTest() }

    fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    /** The nodes of one window (an activity's, a dialog's). */
    fun nodes(window: View): List<SemanticsNode> = roots(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /** The nodes of every window shown: an activity's and the sheets and dialogs above it. */
    fun windowNodes(): List<SemanticsNode> =
        WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow }.flatMap(::roots)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    fun texts(activity: Activity): List<String> = texts(nodes(activity))

    fun texts(nodes: List<SemanticsNode>): List<String> = nodes.flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    fun hasText(activity: Activity, text: String): Boolean = texts(activity).any { it.contains(text) }

    private fun nodeWithText(activity: Activity, text: String): SemanticsNode =
        nodes(activity).firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: error("no clickable node with text \"$text\" in ${texts(activity)}")

    fun click(activity: Activity, text: String) {
        // As a user waits for the screen to show what they tap (frames may still be composing it).
        waitUntil { runCatching { nodeWithText(activity, text) }.isSuccess }
        nodeWithText(activity, text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the clickable node labelled [description] for accessibility (an icon button). */
    fun clickDescribed(activity: Activity, description: String) = clickDescribed(nodes(activity), description)

    fun clickDescribed(nodes: List<SemanticsNode>, description: String) {
        val node = nodes.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: error("no clickable node described \"$description\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types into the first text field of the screen. */
    fun type(activity: Activity, value: String) = type(nodes(activity), value)

    fun type(nodes: List<SemanticsNode>, value: String) {
        val field = nodes.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }
}
