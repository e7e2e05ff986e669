package com.braralix.vpn.gui.fragments.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.gui.activity.main.MainActivityArgs
import com.braralix.vpn.gui.activity.main.MainNotActivatedActivity
import com.braralix.vpn.gui.views.dialogs.NotificationDialog
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import com.braralix.vpn.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's jobs as MainActivity hosts them: each test starts the activity as the splash
 * does and drives MainFragment or its view model the way the screen's callbacks do.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val settings: Settings get() = Settings(context)

    /** Stores an activation code valid for a day: the state behind the access gate. */
    private fun storeCode() {
        settings.getAccess().accountKey = "TEST-CODE-0001"
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 86_400).toString()
    }

    private fun launch(args: MainActivityArgs = MainActivityArgs.Builder().build()): ActivityScenario<MainActivity> =
        ActivityScenario.launch(Intent(context, MainActivity::class.java).putExtras(args.toBundle()))

    /** Runs the main looper until [done] holds; view-model work runs on other dispatchers. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ActivityScenario<MainActivity>.fragment(): MainFragment {
        var fragment: MainFragment? = null
        onActivity { activity ->
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        }
        return fragment!!
    }

    @Test
    fun withoutCodeTheMainButtonOpensTheNotActivatedScreen() {
        launch().use { scenario ->
            val fragment = scenario.fragment()
            fragment.mViewModel.onActionClicked(false)
            var started: Intent? = null
            waitFor {
                scenario.onActivity { started = shadowOf(it).peekNextStartedActivity() }
                started?.component?.className == MainNotActivatedActivity::class.java.name
            }
            assertEquals(MainNotActivatedActivity::class.java.name, started?.component?.className)
        }
    }

    @Test
    fun expiredCodeArgumentOffersTheShop() {
        storeCode()
        launch(MainActivityArgs.Builder().setIsExpiredCode(true).build()).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                assertTrue(activity.supportFragmentManager.findFragmentByTag("expired_dialog") is SingleActionDialog)
            }
        }
    }

    @Test
    fun timeoutAndNoInternetArgumentsReachTheSettings() {
        storeCode()
        launch(MainActivityArgs.Builder().setIsTimeout(true).setIsInternet(false).build()).use {
            assertTrue(settings.getApi().timeout)
            assertFalse(settings.getSession().internet)
        }
        launch().use {
            assertFalse(settings.getApi().timeout)
            assertTrue(settings.getSession().internet)
        }
    }

    @Test
    fun notificationPromptShowsUntilPostponed() {
        storeCode()
        launch().use { scenario ->
            val fragment = scenario.fragment()
            scenario.onActivity { fragment.openNotificationDialog() }
            waitFor { fragment.parentFragmentManager.findFragmentByTag("notification") != null }
            val dialog = fragment.parentFragmentManager.findFragmentByTag("notification") as NotificationDialog
            dialog.onLater!!.invoke()
            assertFalse(fragment.mViewModel.isNotificationTime())
        }
    }

    @Test
    fun quickLinkOpensItsAddressAndFollowsTheSetting() {
        storeCode()
        settings.getUi().quickLinksEnabled = true
        launch().use { scenario ->
            val fragment = scenario.fragment()
            waitFor { fragment.mViewModel.fastLinkState.value }
            assertTrue(fragment.mViewModel.fastLinkState.value)
            scenario.onActivity {
                fragment.onQuickLinkClick(QuickLink("https://example.org/", "Example", true, null))
            }
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertEquals("https://example.org/", started.dataString)
            }
        }
    }

    @Test
    fun copyIpPutsTheShownAddressOnTheClipboard() {
        storeCode()
        settings.getApi().currentApiAddress = "203.0.113.7"
        launch().use { scenario ->
            val fragment = scenario.fragment()
            waitFor { fragment.mViewModel.currentIp.value.isNotEmpty() }
            val shown = fragment.mViewModel.currentIp.value
            scenario.onActivity { fragment.onCopyIpAddress() }
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            assertEquals(shown, clipboard.primaryClip!!.getItemAt(0).text.toString())
        }
    }
}
