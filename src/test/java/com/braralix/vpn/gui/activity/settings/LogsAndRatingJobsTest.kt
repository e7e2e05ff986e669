/*
 * Drives the logs screen and the rate-the-app prompt. The log tests write a unique line into each
 * channel's file through NewLogHandler and open the logs screen. They then use the tab, copy,
 * share and clear rows and check the clipboard, the started share intent and the files on disk.
 * The rating test takes the dialog RateAppFragment queues and calls its two callbacks directly,
 * checking the started intents and the stored rating state. The last test sets the rate-app fields
 * by hand and checks when the prompt is due.
 */
package com.braralix.vpn.gui.activity.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getRateApp
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.gui.fragments.rateapp.RateAppFragment
import com.braralix.vpn.gui.fragments.settings.compose.logs.LogsSettingsFragment
import com.braralix.vpn.gui.views.dialogs.NewRatingDialog
import com.braralix.vpn.utils.NewLogHandler
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The logs screen (a tab per channel, copy, share, clear) and the rate-the-app prompt, from SettingsActivity. */
@RunWith(RobolectricTestRunner::class)
class LogsAndRatingJobsTest : SettingsTestBase() {

    /**
     * The nano-time suffix makes each line unique to this test instance, so a match can only come
     * from this run, not from text written earlier.
     */
    private val appLine = "app line ${System.nanoTime()}"
    private val wgLine = "wg line ${System.nanoTime()}"

    /** Lines written through the app's own log handler (the application's onCreate initialised it). */
    private fun writeLines() {
        // The two channels go through separate calls and land in applogs.file and wglogs.file; the
        // wait covers writes that finish after the call returns.
        NewLogHandler.write(appLine)
        NewLogHandler.writeWg(wgLine)
        waitUntil { file("applogs.file").contains(appLine) && file("wglogs.file").contains(wgLine) }
    }

    /**
     * Returns "" for a missing file, so a channel not yet written reads as empty instead of
     * throwing.
     */
    private fun file(name: String) = File(app.filesDir, name).takeIf { it.exists() }?.readText().orEmpty()

    /**
     * Lines are written before the screen opens, and waiting for appLine means the tab shown first
     * is the app log and its list has loaded.
     */
    private fun openLogs(): SettingsActivity {
        writeLines()
        val activity = openSettings()
        activity.open<LogsSettingsFragment>(string(R.string.logs))
        waitUntil { activity.showsLine(appLine) }
        return activity
    }

    /**
     * Done only when the tab's own line is visible and the other channel's line is gone; e.g. the
     * wireguard tab must show wgLine and hide appLine.
     */
    private fun SettingsActivity.showTab(label: Int, line: String, hidden: String) {
        ComposeNodes.click(this, string(label))
        waitUntil { showsLine(line) && !ComposeNodes.hasText(this, hidden) }
    }

    /** Scrolls the visible tab's list past the configuration header (item 0) to its first line. */
    private fun SettingsActivity.showsLine(line: String): Boolean {
        // Every vertically scrollable node is asked to scroll to index 1, and runCatching keeps a
        // failing node from stopping the others. The idle lets the scroll settle before the text
        // check.
        ComposeNodes.nodes(this)
            .filter { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }
            .forEach { runCatching { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(1) } }
        ComposeNodes.idle()
        return ComposeNodes.hasText(this, line)
    }

    @Test(timeout = 60_000)
    fun eachChannelTabShowsItsOwnLogLines() {
        val activity = openLogs()
        activity.showTab(R.string.wireguard, wgLine, appLine)
        activity.showTab(R.string.app_logs, appLine, wgLine)
    }

    @Test(timeout = 60_000)
    fun copyPutsTheVisibleChannelsLogOnTheClipboard() {
        val activity = openLogs()
        activity.showTab(R.string.wireguard, wgLine, appLine)
        ComposeNodes.click(activity, string(R.string.copy))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // toString turns a missing clip into the string "null", which then fails the contains
        // check with the copied text as its message.
        val copied = clipboard.primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(copied, copied.contains(wgLine))
        // Copy takes only the visible tab, so the app line must be absent after switching to
        // wireguard.
        assertFalse(copied.contains(appLine))
    }

    @Test(timeout = 60_000)
    fun shareSendsTheVisibleChannelsLogAsAFile() {
        val activity = openLogs()
        ComposeNodes.click(activity, string(R.string.share))
        // The share row starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file travels as a content URI under this provider authority, and its last path
        // segment names the file placed in the cache directory.
        assertEquals("com.braralix.openvpn.provider", uri.authority)
        val shared = File(app.cacheDir, uri.lastPathSegment!!)
        // No tab was switched, so the shared file is the app log, named with the AppLogs_ prefix.
        assertTrue(shared.name, shared.name.startsWith("AppLogs_"))
        assertTrue(shared.readText().contains(appLine))
    }

    @Test(timeout = 60_000)
    fun clearEmptiesOnlyTheVisibleChannel() {
        val activity = openLogs()
        activity.showTab(R.string.wireguard, wgLine, appLine)
        ComposeNodes.click(activity, string(R.string.clear))
        // Waits until the wireguard list no longer shows its line, then checks the disk: only
        // wglogs.file has lost its line.
        waitUntil { !activity.showsLine(wgLine) }
        assertFalse(file("wglogs.file").contains(wgLine))
        assertTrue(file("applogs.file").contains(appLine))
    }

    /**
     * The prompt RateAppFragment opens: the dialog is taken from the pending transaction before it
     * shows (a Material bottom sheet can keep Robolectric's looper busy), then its choices are run
     * as its button runs them: a low rating sends feedback by mail, a high one opens the store page.
     */
    @Test(timeout = 60_000)
    fun lowRatingSendsFeedbackAndHighRatingOpensTheStore() {
        val activity = openSettings()
        // The screen on top right after openSettings is taken as RateAppFragment; its private
        // onRateApp, called by reflection, queues the rating dialog.
        val screen = activity.top() as RateAppFragment
        RateAppFragment::class.java.getDeclaredMethod("onRateApp").apply { isAccessible = true }.invoke(screen)
        val dialog = takePendingDialog(activity.supportFragmentManager)
        ComposeNodes.idle()
        // Opening the prompt records when it was shown, within the last minute, without setting
        // never-show-again.
        assertTrue(System.currentTimeMillis() - settings.getRateApp().lastShownAt < 60_000)
        assertFalse(settings.getRateApp().neverShowAgain)

        @Suppress("UNCHECKED_CAST")
        val onFeedBack = field(dialog, "onFeedBack") as (Int, String) -> Unit
        // A rating of 2 with a comment starts a chooser carrying a mail intent. Its text is the
        // comment, its subject is feedback_about_app filled with 2, and afterwards the app counts
        // as rated.
        onFeedBack(2, "too slow")
        val mail = nextStarted()?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Intent.ACTION_SEND, mail?.action)
        assertEquals("too slow", mail?.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(string(R.string.feedback_about_app, 2), mail?.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(settings.getRateApp().ratedApp)

        // Cleared again so the check after onRate proves that onRate sets it itself.
        settings.getRateApp().ratedApp = false
        @Suppress("UNCHECKED_CAST")
        val onRate = field(dialog, "onRate") as () -> Unit
        onRate()
        val store = nextStarted()
        assertEquals(Intent.ACTION_VIEW, store?.action)
        // The store page is a market URI with this package's name as the id.
        assertEquals("market://details?id=" + app.packageName, store?.data.toString())
        assertTrue(settings.getRateApp().ratedApp)
    }

    /** When the prompt is due: after 10 minutes of use, 5 days after it was shown, a year after "never again", not once rated. */
    @Test(timeout = 60_000)
    fun thePromptWaitsForUseAndItsPauses() {
        // A day is 86,400,000 ms. A maxConnectedTime of exactly 600,000 ms is not enough to need
        // the prompt; 600,001 ms is, and it is then also due.
        val rate = settings.getRateApp()
        val day = 86_400_000L
        rate.canUserRateApp = true
        settings.getSession().maxConnectedTime = 10 * 60_000L
        assertFalse(rate.isNeedToShowRateApp())
        settings.getSession().maxConnectedTime = 10 * 60_000L + 1
        assertTrue(rate.isNeedToShowRateApp() && rate.isTimeToShowRateApp())

        // markShown(false) leaves the prompt neither needed nor due at once; moving lastShownAt
        // six days back makes it both again.
        rate.markShown(false)
        assertFalse(rate.isNeedToShowRateApp() || rate.isTimeToShowRateApp())
        rate.lastShownAt = System.currentTimeMillis() - 6 * day
        assertTrue(rate.isNeedToShowRateApp() && rate.isTimeToShowRateApp())

        // After markShown(true) six days are not enough, while 366 days make the prompt due again.
        rate.markShown(true)
        rate.lastShownAt = System.currentTimeMillis() - 6 * day
        assertFalse(rate.isTimeToShowRateApp())
        rate.lastShownAt = System.currentTimeMillis() - 366 * day
        assertTrue(rate.isTimeToShowRateApp())

        // Being rated turns need off, even with times that made the prompt due above.
        rate.ratedApp = true
        assertFalse(rate.isNeedToShowRateApp())
    }

    /**
     * Reads a private field by reflection; here it fetches the dialog's callbacks.
     */
    private fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /** The NewRatingDialog that show() queued, with the queued transaction dropped. */
    private fun takePendingDialog(manager: FragmentManager): NewRatingDialog {
        // Reads FragmentManager's queue of pending transactions. Each entry's mOps list names the
        // fragment each op carries, and the first NewRatingDialog found is returned.
        @Suppress("UNCHECKED_CAST")
        val pending = FragmentManager::class.java.getDeclaredField("mPendingActions")
            .apply { isAccessible = true }.get(manager) as ArrayList<Any>
        // Reads and clears the list under its own lock. Clearing drops the show transaction, so
        // the dialog is never attached and the looper is not held by the sheet.
        synchronized(pending) {
            val dialog = pending.flatMap { record ->
                val ops = FragmentTransaction::class.java.getDeclaredField("mOps").apply { isAccessible = true }.get(record) as List<*>
                ops.map { op -> op!!.javaClass.getDeclaredField("mFragment").apply { isAccessible = true }.get(op) as Fragment? }
            }.filterIsInstance<NewRatingDialog>().firstOrNull()
            // Fails with this message when show() queued no rating dialog.
            assertNotNull("no rating dialog queued", dialog)
            pending.clear()
            return dialog!!
        }
    }
}
