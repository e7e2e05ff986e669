package com.braralix.vpn.gui.activity.settings

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.braralix.vpn.R
import com.braralix.vpn.account.ComposeNodes
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getAccount
import com.braralix.vpn.gui.fragments.settings.compose.mycodes.MyCodesSettingsFragment
import com.braralix.vpn.gui.views.dialogs.SingleActionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My codes as the main settings open it: the stored code with its time left, and the refused code list. */
@RunWith(RobolectricTestRunner::class)
class MyCodesJobTest : SettingsTestBase() {

    @Test(timeout = 60_000)
    fun storedCodeIsListedWithTheTimeLeftUntilItsEndDate() {
        settings.getAccess().accountKey = MY_CODE
        // Three days and two hours left: the card shows whole days.
        settings.getAccess().endDateCertificate = (System.currentTimeMillis() / 1000 + 3 * 86_400 + 7_200).toString()
        val activity = openSettings()
        activity.open<MyCodesSettingsFragment>(string(R.string.menu_my_keys))

        waitUntil { ComposeNodes.hasText(activity, MY_CODE) }
        val daysLeft = activity.resources.getQuantityString(R.plurals.days, 3, 3).trim()
        assertTrue(ComposeNodes.texts(activity).toString(), ComposeNodes.texts(activity).contains(daysLeft))
        // The code in use is the selected one.
        val described = ComposeNodes.nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(described.toString(), activity.getString(R.string.selected) in described)
    }

    @Test(timeout = 60_000)
    fun refusedCodeListShowsTheErrorAndKeepsTheAccess() {
        // Signed in by e-mail: the screen asks the licence server for the account's codes, which it refuses.
        settings.getAccess().accountKey = MY_CODE
        settings.getAccess().token = "token"
        settings.getAccount().userMail = "user@example.com"
        val activity = openSettings()
        val screen = activity.open<MyCodesSettingsFragment>(string(R.string.menu_my_keys))

        // The app shows its error sheet; the test reads the sheet's message rather than its composed text.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("myCodesError") != null }
        val error = activity.supportFragmentManager.findFragmentByTag("myCodesError") as SingleActionDialog
        assertEquals(string(R.string.error_incorrect_login), error.description)
        assertFalse(screen.mViewModel.progressShow.value)
        assertEquals(emptyList<Any>(), screen.mViewModel.codes.value)
        assertTrue(settings.getAccess().hasAccess)
    }

    companion object {
        const val MY_CODE = "9876543210987"
    }
}
